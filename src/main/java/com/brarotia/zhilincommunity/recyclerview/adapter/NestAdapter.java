package com.brarotia.zhilincommunity.recyclerview.adapter;

import com.brarotia.zhilincommunity.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The inner list of a type 5 shelf in NestAdapter_2: text rows. No reply of the server feeds it,
 * so it starts empty.
 */
public class NestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NestAdapter() {
        super(R.layout.item_nest_list, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        android.widget.TextView text = helper.getView(R.id.nest_item_text);
        text.setText(item);
    }
}
