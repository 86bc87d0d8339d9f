/*
 * Lays out count icon cells, even when the list is shorter. Cells inside the list bind a name and
 * a Glide image. Cells past the end are cleared, return a null item and are disabled, so the grid
 * can keep a full shape.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;

import java.util.List;

/**
 * Life-encyclopedia category icons. count cells are laid out; cell i shows list item i, and cells
 * past the end of the list stay blank and take no taps.
 */
public class ShbkGridViewAdapter extends BaseAdapter {

    /**
     * With count 8 and 5 entries, cells 5 to 7 are blank.
     */
    int count;
    List<ShenghuobaikeBean.DataBean.IconBean> list;
    Context context;
    RequestOptions options = new RequestOptions();

    public ShbkGridViewAdapter(int count, List<ShenghuobaikeBean.DataBean.IconBean> list, Context context) {
        this.count = count;
        this.list = list;
        this.context = context;
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // The cell count comes from the caller, not from the list size.
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Positions past the list give null rather than an exception.
        return i < list.size() ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int i) {
        // Blank cells take no taps.
        return i < list.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Without a holder, findViewById runs on every bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_icon, null);
        }
        TextView tv = (TextView) view.findViewById(R.id.icon_text);
        ImageView iv = (ImageView) view.findViewById(R.id.icon_img);
        // The same bound check as getItem and isEnabled.
        if (i < list.size()) {
            tv.setText(list.get(i).getClass_name());
            Glide.with(context).load(list.get(i).getIcon()).apply(options).into(iv);
        } else {
            // A recycled cell may still carry an earlier icon, so both the text and the image are
            // cleared.
            tv.setText("");
            iv.setImageDrawable(null);
        }
        return view;
    }
}
