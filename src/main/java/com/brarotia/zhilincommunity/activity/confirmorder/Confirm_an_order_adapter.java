/*
 * Fills one list row per shop in the order being confirmed: shop name, delivery fee with an
 * optional threshold note, formatted goods total, coupon line and any points earned. Each bind
 * builds a Confirm_an_order_item_adapter over that shop's goods and attaches it to the row's
 * embedded grid. Taps are passed back to the hosting context, which must be a Confirm_an_order for
 * the casts to succeed. A coupon tap opens Coupon with request code 200 and hands over the row
 * index and the shop's coupons as JSON. A goods tap calls Change_adapter with the shop row and the
 * tapped item index.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;
import com.brarotia.zhilincommunity.bean.goods_id_bean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Confirm_an_order_adapter extends BaseAdapter {
    Context context;
    public LayoutInflater inflater;
    List<Confirm_an_order_bean.dataBean.listBean> list;
    Confirm_an_order_item_adapter confirm_an_order_item_adapter;
    List<goods_id_bean> list_goods = new ArrayList<>();
    goods_id_bean goods_id_bean;

    public Confirm_an_order_adapter(List<Confirm_an_order_bean.dataBean.listBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * The pattern always gives at least one integer digit and exactly two decimals, so a goods
     * money of "12.5" shows as "12.50" and "0.3" as "0.30".
     */
    DecimalFormat df = new DecimalFormat("0.00");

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The grid listener below has its own parameter named position, which hides the outer one,
        // so this copy is how that listener still knows which shop row it belongs to.
        final int currentPosition = position;
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shop_name_item, null);
            viewHolder.dingdan_score = (TextView) convertView.findViewById(R.id.dingdan_score);
            viewHolder.youhuiquan_linaer = (LinearLayout) convertView.findViewById(R.id.youhuiquan_linaer);
            viewHolder.dingdan_youhuiquan = (TextView) convertView.findViewById(R.id.dingdan_youhuiquan);
            viewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.dingdan_peisong = (TextView) convertView.findViewById(R.id.dingdan_peisong);
            viewHolder.dingdan_moeny = (TextView) convertView.findViewById(R.id.dingdan_moeny);
            viewHolder.dingdan_item_grid = (GridViewForScrollView) convertView.findViewById(R.id.dingdan_item_grid);
            viewHolder.beizhu = (TextView) convertView.findViewById(R.id.beizhu);
            // The layout's original coupon text colours are captured once, when the row is first
            // inflated, so a recycled row can get them back after the hint colour below was
            // applied.
            viewHolder.youhuiquan_color = viewHolder.dingdan_youhuiquan.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.shop_name.setText(list.get(position).getNickname());
        // Rows are recycled, so the note is cleared first; otherwise a previous shop's threshold
        // note would remain on a free-delivery row or one with no threshold.
        viewHolder.beizhu.setText("");
        // A delivery price of zero or less shows the free-delivery label. Otherwise the fee is
        // shown, plus a threshold note when the starting price is positive, e.g. delivery 5 and
        // starting price 99 give "¥5" and "(满99包邮）".
        if (list.get(position).getDelivery_price() <= 0) {
            viewHolder.dingdan_peisong.setText("包邮");
        } else {
            // Double.valueOf throws NumberFormatException if the starting price text is not a
            // number.
            if (Double.valueOf(list.get(position).getStarting_price()) > 0) {
                viewHolder.beizhu.setText("(满" + list.get(position).getStarting_price() + "包邮）");
            }
            viewHolder.dingdan_peisong.setText("¥" + String.valueOf(list.get(position).getDelivery_price()));
        }
        viewHolder.dingdan_moeny.setText("¥" + df.format(Double.valueOf(list.get(position).getGoodsmoney())));
        // A new item adapter is built on every bind, and this field keeps only the one for the row
        // bound most recently.
        confirm_an_order_item_adapter = new Confirm_an_order_item_adapter(list.get(position).getGoodlist(), context);

        // The coupon area appears only when the shop has coupons. A nonzero coupon money shows as
        // "-¥" plus the amount in the original colour; zero shows the selection hint in the hint
        // colour.
        if (list.get(position).getCouponlist().size() > 0) {
            viewHolder.youhuiquan_linaer.setVisibility(View.VISIBLE);
            if (list.get(position).getCouponmoney() != 0) {
                viewHolder.dingdan_youhuiquan.setText("-¥" + list.get(position).getCouponmoney());
                viewHolder.dingdan_youhuiquan.setTextColor(viewHolder.youhuiquan_color);
            } else {
                viewHolder.dingdan_youhuiquan.setText("请选择优惠券");
                viewHolder.dingdan_youhuiquan.setTextColor(context.getResources().getColor(R.color.text_color_light_hint));
            }
        } else {
            viewHolder.youhuiquan_linaer.setVisibility(View.GONE);
        }

        viewHolder.dingdan_youhuiquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The shop's coupon list is serialised here and parsed back into Coupon_bean
                // objects by Coupon, so the JSON field names of the two types must match.
                String jsonStr = gson.toJson(list.get(currentPosition).getCouponlist());
                Log.e("jsonStr:", "" + jsonStr);
                Intent intent = new Intent(context, Coupon.class);
                // The row index travels as a string and Coupon returns it unchanged under
                // "position2".
                intent.putExtra("position", String.valueOf(currentPosition));
                intent.putExtra("json", jsonStr);
                ((Confirm_an_order) context).startActivityForResult(intent, 200);
            }
        });
        viewHolder.dingdan_item_grid.setAdapter(confirm_an_order_item_adapter);
        viewHolder.dingdan_item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Confirm_an_order) context).Change_adapter(currentPosition, position);
            }
        });
        // Only a positive score shows the "+ N" points text; otherwise it is hidden so a recycled
        // row does not keep another shop's value.
        if (list.get(position).getScore() > 0) {
            viewHolder.dingdan_score.setVisibility(View.VISIBLE);
            viewHolder.dingdan_score.setText(" + " + list.get(position).getScore() + "挚邻币");
        } else {
            viewHolder.dingdan_score.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView beizhu, dingdan_youhuiquan, shop_name, dingdan_peisong, dingdan_moeny, dingdan_score;
        GridViewForScrollView dingdan_item_grid;
        LinearLayout youhuiquan_linaer;
        ColorStateList youhuiquan_color;

    }
}
