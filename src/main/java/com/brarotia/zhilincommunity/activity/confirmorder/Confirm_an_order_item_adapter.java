/*
 * Fills one row per goods line inside a shop's grid: image loaded by Glide with a placeholder,
 * name, attribute text, price and quantity. A points panel is always shown, with its text and
 * checkbox visibility chosen by is_score_price. is_sp separately decides the checkbox icon,
 * whether the price is plain or points-based, and whether the price badge is visible. Views are
 * cached in a ViewHolder stored as the row's tag.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;

import java.util.List;

import zuo.biao.library.util.Log;

public class Confirm_an_order_item_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    List<Confirm_an_order_bean.dataBean.listBean.goodlistBean> list;
    Context context;

    public Confirm_an_order_item_adapter(List<Confirm_an_order_bean.dataBean.listBean.goodlistBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // This logs on every getCount call, and the list view calls getCount often.
        Log.e("list.size():", "" + list.size());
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dingdanqueren_goods_linear_item2, null);
            viewHolder.is_check_jifen = (RelativeLayout) convertView.findViewById(R.id.is_check_jifen);
            viewHolder.check_jifen_txt = (TextView) convertView.findViewById(R.id.check_jifen_txt);
            viewHolder.check_jifen_img = (ImageView) convertView.findViewById(R.id.check_jifen_img);
            viewHolder.price_img = (ImageView) convertView.findViewById(R.id.price_img);
            viewHolder.dingdan_goods_img = (ImageView) convertView.findViewById(R.id.dingdan_goods_img);
            viewHolder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.goods_shuxing = (TextView) convertView.findViewById(R.id.goods_shuxing);
            viewHolder.goods_money2 = (TextView) convertView.findViewById(R.id.goods_money2);
            viewHolder.goods_num2 = (TextView) convertView.findViewById(R.id.goods_num2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        // The placeholder image is shown in the view while the goods image loads.
        Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.dingdan_goods_img);
        viewHolder.goods_name.setText(list.get(position).getGoods_name());
        viewHolder.goods_shuxing.setText(list.get(position).getPropertyname());
        // This price text is always replaced below by one of the two is_sp branches.
        viewHolder.goods_money2.setText("¥" + list.get(position).getGoods_price());
        viewHolder.goods_num2.setText("X" + list.get(position).getNumber());
        Log.e("________" + ":" + position, "" + list.get(position).getIs_score_price());

        // "1" shows the panel with its checkbox image, "0" shows a note without the image, and any
        // other value shows a not-participating note. Calling equals on the value means a null
        // is_score_price throws NullPointerException.
        if (list.get(position).getIs_score_price().equals("1")) {
            viewHolder.is_check_jifen.setVisibility(View.VISIBLE);
            viewHolder.check_jifen_img.setVisibility(View.VISIBLE);
            viewHolder.check_jifen_txt.setText("是否使用挚邻币");
        } else if (list.get(position).getIs_score_price().equals("0")) {
            viewHolder.is_check_jifen.setVisibility(View.VISIBLE);
            viewHolder.check_jifen_img.setVisibility(View.GONE);
            viewHolder.check_jifen_txt.setText("本品附赠挚邻币");
        } else {
            viewHolder.is_check_jifen.setVisibility(View.VISIBLE);
            viewHolder.check_jifen_img.setVisibility(View.GONE);
            viewHolder.check_jifen_txt.setText("本品不参与积分活动");
        }
        // "0" shows the plain goods price, the blank checkbox icon and no price badge. Any other
        // value shows price plus points, e.g. sp_price 10 and sp_score 200 give "¥10 + 200". The
        // icon set here only shows when is_score_price is "1".
        if (list.get(position).getIs_sp().equals("0")) {
            viewHolder.check_jifen_img.setImageResource(R.mipmap.ic_blank);
            viewHolder.goods_money2.setText("¥" + list.get(position).getGoods_price());
            viewHolder.price_img.setVisibility(View.GONE);
        } else {
            viewHolder.check_jifen_img.setImageResource(R.mipmap.ic_blank_pre);
            viewHolder.goods_money2.setText("¥" + String.valueOf(list.get(position).getSp_price() + " + " + list.get(position).getSp_score()));
            viewHolder.price_img.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView dingdan_goods_img, check_jifen_img, price_img;
        RelativeLayout is_check_jifen;
        TextView goods_name, check_jifen_txt, goods_shuxing, goods_money2, goods_num2;

    }
}
