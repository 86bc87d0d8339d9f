/*
 * Binds a list of saved address records to list rows. Each row shows name and phone on one line
 * and address and door number on the other, and a recycled row view only has those two texts
 * reset. getCount treats a null list as empty, but getItem and getView index the list directly.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Express_user_info;

import java.util.List;

/**
 * Saved address rows: name and phone, then the region and the street and door.
 */
public class Express_User_info_adapter extends BaseAdapter {

    private List<Express_user_info.dataBean> list;
    private Context context;

    public Express_User_info_adapter(List<Express_user_info.dataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks getView for an item.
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
            // Inflated without a parent on first use; later binds reuse convertView and overwrite
            // both texts, so no stale values remain.
            convertView = View.inflate(context, R.layout.express_user_info_item, null);
        }
        Express_user_info.dataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.user_name_phone)).setText(item.getName() + "  " + item.getPhone());
        ((TextView) convertView.findViewById(R.id.user_address)).setText(item.getAddress() + "　" + item.getDoor_number());
        return convertView;
    }
}
