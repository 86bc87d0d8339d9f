/*
 * Turns each category into a tab cell that shows only its name; a null list yields no tabs.
 * Nothing in this adapter marks which tab is selected.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;

import java.util.List;

/**
 * 生活易接页签：每个分类一个页签
 */
public class Shop_yiji_yeqian_gridview_adapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list appear after the adapter is notified of a
     * data change.
     */
    private List<Shop_Yiji_bean.dataBean.sortlistBean> list;
    private Context context;

    public Shop_yiji_yeqian_gridview_adapter(List<Shop_Yiji_bean.dataBean.sortlistBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
            // Inflated without a parent; a recycled view only has its name text reset.
            convertView = View.inflate(context, R.layout.shop_yeqian_item, null);
        }
        ((TextView) convertView.findViewById(R.id.yeqian_name)).setText(list.get(position).getName());
        return convertView;
    }
}
