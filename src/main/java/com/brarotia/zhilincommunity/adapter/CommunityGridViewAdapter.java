/*
 * Fills the second page of the home icon grid. Cell i shows entry i + 10 of the shared list, with
 * its name and its image loaded by Glide. The number of cells is fixed by the count given to the
 * constructor.
 */
package com.brarotia.zhilincommunity.adapter;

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
import com.brarotia.zhilincommunity.bean.Community_fragmentBean;

import java.util.List;

/**
 * Home icon grid, second page: count entries of the home "tb" list from index 10 on.
 */
public class CommunityGridViewAdapter extends BaseAdapter {

    /**
     * count cells need at least count + 10 entries in the list. For count 5, cells 0 to 4 read
     * entries 10 to 14.
     */
    int count;
    Context context;
    List<Community_fragmentBean.DataBean.TbBean> list;
    /**
     * One options object serves every image load of this adapter.
     */
    RequestOptions options = new RequestOptions();

    public CommunityGridViewAdapter(int count, List<Community_fragmentBean.DataBean.TbBean> list, Context context) {
        this.count = count;
        this.context = context;
        this.list = list;
        // The fallback picture is shown when an image load fails.
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        // The offset of 10 skips the entries shown on the first page.
        return list.get(i + 10);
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
            // Inflating with a null parent means layout params from the item root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_icon, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.icon_text);
            viewHolder.iv = (ImageView) view.findViewById(R.id.icon_img);
            // The holder is stored on the view, so a recycled view skips findViewById.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Text and image are set on each bind, so a recycled cell drops the previous entry.
        viewHolder.tv.setText(list.get(i + 10).getPlate_name());
        Glide.with(context).load(list.get(i + 10).getPlate_img()).apply(options).into(viewHolder.iv);
        return view;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
