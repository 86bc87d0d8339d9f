/*
 * Shows insurance options as a value label and a price. Only the row whose position equals
 * selectItem is drawn in the highlight colour; every other row uses gray.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Delivery_baojia_bean;

import java.util.List;

/**
 * Insurance option rows; the chosen row (setSelectItem, -1 = none) is highlighted.
 */
public class Delivery_baojia_adapter extends BaseAdapter {

    private List<Delivery_baojia_bean.dataBean> list;
    private Context context;
    /**
     * -1 matches no position, so the initial state highlights no row.
     */
    private int selectItem = -1;

    public Delivery_baojia_adapter(List<Delivery_baojia_bean.dataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only stores the index. The highlight appears after the caller calls notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
            convertView = View.inflate(context, R.layout.delivery_baojia_item, null);
        }
        TextView value = (TextView) convertView.findViewById(R.id.bj_value);
        TextView price = (TextView) convertView.findViewById(R.id.bj_price);
        // Gives, for example, "500元保价" for a value of 500.
        value.setText(list.get(position).getValue() + "元保价");
        price.setText("￥" + list.get(position).getPrice());
        // The colour is chosen on every bind, so a recycled row loses an old highlight.
        int color = context.getResources().getColor(position == selectItem ? R.color.cF38A32 : R.color.gray_deep);
        value.setTextColor(color);
        price.setTextColor(color);
        return convertView;
    }
}
