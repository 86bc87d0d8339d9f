/*
 * Binds goods beans to grid cells, inflating a cell once and caching its three child views in a
 * ViewHolder stored as the view's tag, so recycled cells skip findViewById. Every bind sets all
 * three views again, which keeps a recycled cell from showing the previous item.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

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

import java.util.List;

/**
 * Pay_Success grid: the recommended "full purchase" goods, image, name and panic price.
 */
public class Success_gridview_adapter extends BaseAdapter {

    List<pay_success_bean.dataBean.goodsBean> list;
    Context context;
    /**
     * One RequestOptions, given a fallback image for load errors in the constructor, is shared by
     * every cell's Glide request.
     */
    RequestOptions options = new RequestOptions();

    public Success_gridview_adapter(List<pay_success_bean.dataBean.goodsBean> list, Context context) {
        this.list = list;
        this.context = context;
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // size() is called directly, so the list passed in must not be null.
        return list.size();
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
            view = LayoutInflater.from(context).inflate(R.layout.success_gridview_item, null);
            viewHolder.iv = (ImageView) view.findViewById(R.id.success_item_img);
            viewHolder.name = (TextView) view.findViewById(R.id.success_item_name);
            viewHolder.price = (TextView) view.findViewById(R.id.success_item_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(list.get(i).getGoods_name());
        // The price is the "¥" sign joined to the raw string, so a panic_price of "12.50" shows as
        // ¥12.50, with no number formatting.
        viewHolder.price.setText("¥" + list.get(i).getPanic_price());
        Glide.with(context).load(list.get(i).getImg()).apply(options).into(viewHolder.iv);
        return view;
    }

    class ViewHolder {
        ImageView iv;
        TextView name;
        TextView price;
    }
}
