/*
 * Fills a grid of specialty category cells from the list entries of the specialty home reply. Each
 * cell shows the entry's name and loads its image with Glide, which falls back to a fixed no-image
 * picture if the load fails. Each inflated view keeps a ViewHolder in its tag, so the two
 * findViewById lookups run once per view rather than on every bind.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.adapter;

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
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_TechanBean;

import java.util.List;

/**
 * 特产首页分类格子：图标 + 名称
 */
public class Act_TeChan_adapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list object itself. Later changes to that list show only
     * after the owner calls notifyDataSetChanged.
     */
    List<Act_TechanBean.dataBean.listBean> list;
    Context context;
    RequestOptions options = new RequestOptions();

    public Act_TeChan_adapter(List<Act_TechanBean.dataBean.listBean> list, Context context) {
        this.list = list;
        this.context = context;
        // The options are built once and shared by every getView call. Only an error image is set;
        // there is no placeholder.
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable if the list is reordered or changed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // A null parent means the layout_ attributes on the item's root are not applied. This
            // is standard LayoutInflater behaviour.
            view = LayoutInflater.from(context).inflate(R.layout.item_icon, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.icon_text);
            viewHolder.iv = (ImageView) view.findViewById(R.id.icon_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The text and image are set on every call, including for recycled views, so a reused cell
        // takes the content of its new position.
        viewHolder.tv.setText(list.get(i).getName());
        Glide.with(context).load(list.get(i).getImage()).apply(options).into(viewHolder.iv);
        return view;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
