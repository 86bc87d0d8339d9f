/*
 * Shows the server categories that come after the eight fixed ones. The cell count is count minus
 * 8, and cell i reads entry i of the list, which holds only the added categories. Each cell shows
 * a name and a Glide image.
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
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;

import java.util.List;

/**
 * Flea-market categories the server adds after the eight fixed ones. count is the number of all
 * categories, the eight fixed ones included; cell i shows list item i.
 */
public class TsscGridViewAdapter extends BaseAdapter {

    /**
     * This total includes the eight fixed categories.
     */
    int count;
    List<TiaosaoshichangBean.DataBean.IconBean> list;
    Context context;
    RequestOptions options = new RequestOptions();

    public TsscGridViewAdapter(int count, List<TiaosaoshichangBean.DataBean.IconBean> list, Context context) {
        this.count = count;
        this.list = list;
        this.context = context;
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // count 11 gives 3 cells reading list entries 0 to 2. count must be at least 8, and the
        // list must hold at least count − 8 entries.
        return count - 8;
    }

    @Override
    public Object getItem(int i) {
        // No offset is applied, because the list does not contain the fixed categories.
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
            // Inflating with a null parent drops the layout params of the item root.
            view = LayoutInflater.from(context).inflate(R.layout.item_icon, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.icon_text);
            viewHolder.iv = (ImageView) view.findViewById(R.id.icon_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Text and image are rebound on each call, so recycled cells show the current entry.
        viewHolder.tv.setText(list.get(i).getClass_name());
        Glide.with(context).load(list.get(i).getIcon()).apply(options).into(viewHolder.iv);
        return view;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
