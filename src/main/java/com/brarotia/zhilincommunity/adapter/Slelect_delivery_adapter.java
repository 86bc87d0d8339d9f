/*
 * Lists couriers by name, one row per entry of the given list.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Delivery_data_bean;

import java.util.List;

/**
 * Courier rows of the "choose courier" popup.
 */
public class Slelect_delivery_adapter extends BaseAdapter {

    /**
     * Held by reference, so changes show after notifyDataSetChanged.
     */
    private List<Delivery_data_bean.dataBean> list;
    private Context context;

    public Slelect_delivery_adapter(List<Delivery_data_bean.dataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a click handler can read fields beyond the name.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated once and then reused; only the name is rebound.
            convertView = View.inflate(context, R.layout.slelect_delivery_item, null);
        }
        ((TextView) convertView.findViewById(R.id.delivery_name)).setText(list.get(position).getName());
        return convertView;
    }
}
