/*
 * Builds one row per category, showing its name above a GridView. That grid gets a new
 * HomeItemAdapter_zhoubian over the category's child list on every bind.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Zhoubianshangjia_fenlei_bean;

import java.util.List;

/**
 * The right-hand list of the nearby-merchant category page: one row per category, its name over a
 * grid of its child categories (HomeItemAdapter_zhoubian).
 */
public class HomeAdapter_zhoubian extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes show after notifyDataSetChanged.
     */
    private List<Zhoubianshangjia_fenlei_bean.dataBean> list;

    public HomeAdapter_zhoubian(Context context, List<Zhoubianshangjia_fenlei_bean.dataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to rebind.
            convertView = View.inflate(context, R.layout.item_home_zhoubian, null);
        }
        // The item is fetched once and used for both the name and the grid.
        Zhoubianshangjia_fenlei_bean.dataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_home_zhoubian_name)).setText(item.getName());
        GridView grid = (GridView) convertView.findViewById(R.id.item_home_zhoubian_grid);
        // A new child adapter is set on each bind, so a recycled row's grid shows this category's
        // children, not the last ones.
        grid.setAdapter(new HomeItemAdapter_zhoubian(context, item.getChild()));
        return convertView;
    }
}
