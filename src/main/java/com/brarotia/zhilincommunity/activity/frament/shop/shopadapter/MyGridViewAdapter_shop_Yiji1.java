/*
 * Fills a grid of brand icons; each cell shows a brand name and a Glide-loaded picture with a
 * shared error image. The cell count is supplied by the caller rather than read from the list, so
 * it must not exceed the list size. Cells are recycled through a ViewHolder kept in the view tag.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;

import java.util.List;

/**
 * 生活易接品牌图标
 */
public class MyGridViewAdapter_shop_Yiji1 extends BaseAdapter {

    /**
     * Fixed at construction, so changing the list later does not change how many cells appear.
     */
    int count;
    Context context;
    List<Shop_Yiji_bean.dataBean.brandBean> list;
    /**
     * Shared by every image load in this adapter; its error image is set in the constructor.
     */
    RequestOptions options = new RequestOptions();

    public MyGridViewAdapter_shop_Yiji1(int count, List<Shop_Yiji_bean.dataBean.brandBean> list, Context context) {
        this.count = count;
        this.context = context;
        this.list = list;
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_icon, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.icon_text);
            viewHolder.iv = (ImageView) view.findViewById(R.id.icon_img);
            // Later binds read the holder back from the tag instead of searching the layout again.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv.setText(list.get(i).getName());
        // Glide replaces any load still pending on a recycled ImageView, so fast scrolling does
        // not leave an older brand's picture in the cell.
        Glide.with(context).load(list.get(i).getPic()).apply(options).into(viewHolder.iv);
        return view;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
