/*
 * Turns a list of category beans into BaseAdapter rows. getCount treats a null list as empty. Row
 * views are reused, but each getView rebinds the name and builds a fresh grid adapter, so no
 * per-row state survives recycling.
 */
package com.brarotia.zhilincommunity.activity.login.community.bianmin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;

import java.util.List;

/**
 * The right-hand list of the convenience-service page: one row per category, its name over a grid
 * of its sub-categories (HomeItemAdapter_bianmin).
 */
public class HomeAdapter_bianmin extends BaseAdapter {
    private Context context;
    private List<Jiaju_Home_Fenlei.DataBean> list;

    public HomeAdapter_bianmin(Context context, List<Jiaju_Home_Fenlei.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, so the list view asks for no rows and getItem is
        // never reached.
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
            convertView = View.inflate(context, R.layout.item_home_bianmin, null);
        }
        Jiaju_Home_Fenlei.DataBean category = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_home_bianmin_name)).setText(category.getName());
        ((GridView) convertView.findViewById(R.id.item_home_bianmin_grid)).setAdapter(new HomeItemAdapter_bianmin(context, category.getChild()));
        return convertView;
    }
}
