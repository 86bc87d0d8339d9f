/*
 * Adapter that draws express order rows with order number, order time, state text, name plus
 * phone, and address, reusing rows through a ViewHodler kept in the view tag. It reads from the
 * list passed to the constructor on each call and picks the color of the state text from the
 * order's state code.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Express_order_list_bean;

import java.util.List;

public class Express_order_list_adapter extends BaseAdapter {

    private Context context;
    private List<Express_order_list_bean.dataBean> list;

    public Express_order_list_adapter(Context context, List<Express_order_list_bean.dataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // A new row inflates express_order_list_item and caches its five text views in the tag; a
        // recycled row reuses them.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = View.inflate(context, R.layout.express_order_list_item, null);
            hodler.order_id = (TextView) convertView.findViewById(R.id.order_id);
            hodler.order_ctime = (TextView) convertView.findViewById(R.id.order_ctime);
            hodler.order_state_str = (TextView) convertView.findViewById(R.id.order_state_str);
            hodler.order_name_phone = (TextView) convertView.findViewById(R.id.order_name_phone);
            hodler.order_address = (TextView) convertView.findViewById(R.id.order_address);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        hodler.order_id.setText("订单编号:" + list.get(position).getOrder_id());
        hodler.order_ctime.setText("下单时间:" + list.get(position).getCtime());
        hodler.order_state_str.setText(list.get(position).getState_str());
        // Name and phone are joined with no separator, so name "A" and phone "123" give "A123".
        hodler.order_name_phone.setText(list.get(position).getName() + list.get(position).getPhone());
        hodler.order_address.setText(list.get(position).getAddress());

        // State "1" or "2" colors the text with cF38A32, while "3" and every other state use
        // gray_deep; the color is set on every call so a recycled row never keeps the color of the
        // row it showed before.
        if (list.get(position).getState().equals("1") || list.get(position).getState().equals("2")) {
            hodler.order_state_str.setTextColor(context.getResources().getColor(R.color.cF38A32));
        } else if (list.get(position).getState().equals("3")) {
            hodler.order_state_str.setTextColor(context.getResources().getColor(R.color.gray_deep));
        } else {
            hodler.order_state_str.setTextColor(context.getResources().getColor(R.color.gray_deep));
        }


        return convertView;
    }

    class ViewHodler {
        private TextView order_id, order_ctime, order_state_str, order_name_phone, order_address;
    }
}
