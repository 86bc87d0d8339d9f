/*
 * Shows search results as goods cards with an image, name, price, monthly sales and recommendation
 * text. getView reuses a ViewHolder kept in the view tag, then aligns the card inside its cell by
 * whether the position is even or odd. It then fills the card from the DataBean at that position.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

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
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Search_bean;

import java.util.List;

public class Search_List_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    List<Jiaju_Search_bean.DataBean> list;
    Context context;

    /**
     * list must be non-null, because getCount calls size on it directly.
     */
    public Search_List_adapter(List<Jiaju_Search_bean.DataBean> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.goods_gridview_item, null);

            // item_grid_vip is the card whose alignment changes on each bind.
            viewHolder.item_grid_vip = (RelativeLayout) convertView.findViewById(R.id.item_grid_vip);

            viewHolder.goods_img_2 = (ImageView) convertView.findViewById(R.id.goods_img_2);
            viewHolder.goods_content_2 = (TextView) convertView.findViewById(R.id.goods_content_2);
            viewHolder.goods_price_2 = (TextView) convertView.findViewById(R.id.goods_price_2);


            viewHolder.goods_content_recommend= (TextView) convertView.findViewById(R.id.goods_content_recommend);



            viewHolder.goods_slales_volume_2 = (TextView) convertView.findViewById(R.id.goods_slales_volume_2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Even positions align the card to the right edge with a 5 px right margin, and odd
        // positions to the left edge with a 5 px left margin. For example, position 0 goes right
        // and position 3 goes left.
        if (position % 2 == 0) {

            //1.复制控件当前的布局参数
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHolder.item_grid_vip.getLayoutParams());
            //2.设置规则
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = 5;
            //3.设置
            viewHolder.item_grid_vip.setLayoutParams(layoutParams);


        } else {
            //1.复制控件当前的布局参数
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHolder.item_grid_vip.getLayoutParams());
            //2.设置规则
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = 5;
            //3.设置
            viewHolder.item_grid_vip.setLayoutParams(layoutParams);

        }


        // New options are built on every bind: no_img1 shows while loading and no_img2 on error.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img2);
        //设置图片
        Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.goods_img_2);
        //设置标题
        viewHolder.goods_content_2.setText(list.get(position).getGoods_name());
        //设置价格
        viewHolder.goods_price_2.setText(list.get(position).getGoods_price());

        //月销
        viewHolder.goods_slales_volume_2.setText("月销" + list.get(position).getSold_num() + "笔");


        //推荐语
        viewHolder.goods_content_recommend.setText(list.get(position).getRecommend());


        return convertView;
    }

    /**
     * Holds the card views looked up once per inflated item.
     */
    class ViewHolder {
        RelativeLayout item_grid_vip;
        ImageView goods_img_1;
        ImageView goods_img_2;
        TextView goods_content_1;
        TextView goods_content_2;
        TextView goods_price_1;
        TextView goods_price_2;
        TextView goods_slales_volume_2;
        TextView goods_content_recommend;
    }
}
