/*
 * Renders the right-hand category list: one row per top-level category, with its name as the title
 * and a grid of its children below. Each getView call builds a fresh HomeItemAdapter_shop for the
 * child grid, so a recycled row never shows the previous category's children. A null list counts
 * as empty.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;

import java.util.List;

/**
 * 商城分类右侧列表：每个一级分类一行，标题加二级分类网格
 */
public class HomeAdapter_shop extends BaseAdapter {
    private Context context;
    private List<Jiaju_Home_Fenlei.DataBean> foodDatas;

    public HomeAdapter_shop(Context context, List<Jiaju_Home_Fenlei.DataBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        return foodDatas == null ? 0 : foodDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home, null);
        }
        Jiaju_Home_Fenlei.DataBean dataBean = foodDatas.get(position);
        ((TextView) convertView.findViewById(R.id.blank)).setText(dataBean.getName());
        // The grid is looked up again on every bind rather than cached in a holder.
        GridViewForScrollView gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
        // A new adapter per bind keeps the grid in step with position, at the cost of one
        // allocation for each row shown.
        gridView.setAdapter(new HomeItemAdapter_shop(context, dataBean.getChild()));
        return convertView;
    }
}
