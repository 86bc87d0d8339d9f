/*
 * Binds goods items to grid cells for the two-column category grid. getView reuses each cell's
 * views through a ViewHolder, aligns even positions to the right edge and odd positions to the
 * left, each with a margin of half of lin_width_2, and sizes the image as a square. Example: width
 * 1080, lin_width 40 and lin_width_2 20 give a side of (1080-20-40)/2 = 510 px and a 10 px margin.
 * Both widths are read once from preferences when the adapter is built, so later changes to them
 * are not picked up.
 */
package com.brarotia.zhilincommunity.activity.login.score;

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

import zuo.biao.library.util.PreferenceUtils;

public class Shop_Frament_adapter extends BaseAdapter {
    List<Shop_Frament_Bean.dataBean> list;
    public LayoutInflater inflater;
    Context context;
    /**
     * One LayoutParams object per column, created from the first cell bound in that column and
     * then assigned to every later cell in the same column.
     */
    RelativeLayout.LayoutParams params_left, params_right;
    int width;
    int lin_width;
    int lin_width_2;

    /**
     * list is kept by reference, not copied, so the owner's addAll plus notifyDataSetChanged is
     * enough to show new rows.
     */
    public Shop_Frament_adapter(List<Shop_Frament_Bean.dataBean> list, Context context, int width) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.width = width;
        // Both widths default to 0 when never saved; then the margins are 0 and the image side is
        // width/2.
        lin_width = PreferenceUtils.getPrefInt(this.context, "lin_width", 0);
        lin_width_2 = PreferenceUtils.getPrefInt(this.context, "lin_width_2", 0);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when none is recycled; otherwise the holder stored in its tag
        // avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.act_fuli_shop_item, null);
            holder.item_grid = (RelativeLayout) convertView.findViewById(R.id.item_grid);
            holder.goods_describe = (TextView) convertView.findViewById(R.id.goods_describe);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.slales_volume = (TextView) convertView.findViewById(R.id.slales_volume);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // even positions sit in the left column, odd ones in the right column
        if (position % 2 == 0) {
            if (params_left == null) {
                // Copies the inflated cell's size, so only the alignment rule and margin change.
                params_left = new RelativeLayout.LayoutParams(holder.item_grid.getLayoutParams());
                params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_left.rightMargin = lin_width_2/2;
                holder.item_grid.setLayoutParams(params_left);

            } else {
                // Rules and margin are reapplied on every bind; setting the same values again
                // leaves them unchanged.
                params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_left.rightMargin = lin_width_2/2;
                holder.item_grid.setLayoutParams(params_left);
            }
        } else {
            if (params_right == null) {
                params_right = new RelativeLayout.LayoutParams(holder.item_grid.getLayoutParams());
                params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params_right.leftMargin = lin_width_2/2;
                holder.item_grid.setLayoutParams(params_right);
            } else {
                params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params_right.leftMargin = lin_width_2/2;
                holder.item_grid.setLayoutParams(params_right);
            }
        }


        // Side = (screen width - both saved widths) / 2, in integer pixels, so an odd remainder is
        // dropped.
        holder.goods_img.setLayoutParams(new RelativeLayout.LayoutParams((width - lin_width_2 - lin_width) / 2,
                (width - lin_width_2 - lin_width) / 2));

         RequestOptions options=new RequestOptions();
         // Glide shows no_img1 if the image fails to load.
         options.error(R.mipmap.no_img1);
        Glide.with(context).load(list.get(position).getImg()).apply(options).into(holder.goods_img);
        holder.goods_name.setText(list.get(position).getGoods_name());
        // Shows cash and points together, e.g. sp_price "10" and sp_score "200" give "￥10 + 200".
        holder.goods_price.setText("￥" + list.get(position).getSp_price() + " + " + list.get(position).getSp_score());
        // Sales label is "月销" followed by sold_num and then company, with no separator.
        holder.slales_volume.setText("月销" + list.get(position).getSold_num() + list.get(position).getCompany());
        holder.goods_describe.setText(list.get(position).getRecommend());
        return convertView;
    }

    class ViewHolder {
        TextView goods_name, goods_describe, goods_price, goods_content_2, goods_price_2, slales_volume;
        ImageView goods_img,goods_img_2;
        RelativeLayout item_grid;
    }
}
