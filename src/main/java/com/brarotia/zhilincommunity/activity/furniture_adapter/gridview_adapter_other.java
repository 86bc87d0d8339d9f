/*
 * Fills a grid of goods cells from a list of theme children and turns a tap on a cell's picture
 * into an Activity launch. getView inflates a cell only when no recycled view is passed in, and
 * keeps that cell's four views in a ViewHolder stored as the view's tag. It then binds the picture
 * through Glide with the shared options, along with the name, price and sales text for that
 * position. The picture's click listener passes the child's type and url to go_page, which picks
 * the target Activity.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YiJi_bean;

import java.util.List;

/**
 * The horizontal goods row of a category tab theme (Furniture_adapter_other): one cell per child (picture, name, price, monthly sales); a picture tap opens its page.
 */
public class gridview_adapter_other extends BaseAdapter {
    public LayoutInflater inflater;
    List<ShouYe_frament_YiJi_bean.DataBean.themeBean.childBean> list;
    Context context;
    /**
     * Shared by every cell. The constructor sets no_img1 as both the placeholder and the error
     * image, so a cell shows it while its picture loads and again if the load fails.
     */
    RequestOptions options = new RequestOptions();

    public gridview_adapter_other(List<ShouYe_frament_YiJi_bean.DataBean.themeBean.childBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // The cell count is the list's size; the list must be non-null by the time the grid asks
        // for it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are stable only while the list's order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so inflating and the four
        // findViewById lookups run only for newly created cells.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied against the grid.
            convertView = inflater.inflate(R.layout.furniture_seven_img_item, null);
            viewHolder.f_7_img = (ImageView) convertView.findViewById(R.id.f_7_img);
            viewHolder.f_7_content = (TextView) convertView.findViewById(R.id.f_7_content);
            viewHolder.price = (TextView) convertView.findViewById(R.id.f_7_price);
            viewHolder.slales_volume = (TextView) convertView.findViewById(R.id.f_7_slales_volume);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind starts a new load; Glide ties the request to the ImageView, so a recycled
        // cell's earlier request is replaced and cannot overwrite the new picture.
        Glide.with(context).load(list.get(position).getPic()).apply(options).into(viewHolder.f_7_img);
        viewHolder.f_7_content.setText(list.get(position).getName());
        viewHolder.price.setText(list.get(position).getPrice());
        // The sale value is placed between the fixed prefix and suffix, so sale "12" shows as
        // 月销12件; a null sale shows as the text null.
        viewHolder.slales_volume.setText("月销" + list.get(position).getSale() + "件");
        // A new listener is set on each bind and replaces the one left from the view's previous
        // position, so a recycled cell opens its current child.
        viewHolder.f_7_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type and url are read from the list by position when the tap happens, not when
                // the cell was bound.
                go_page(list.get(position).getType(), list.get(position).getUrl(), position);
            }
        });
        return convertView;
    }

    /** Type "2" opens Jiaju_Two_Classify, "3" Jiaju_Goods_info and "4" Jiaju_ZhuTi, with url as their id. */
    public void go_page(String type, String url, int position) {
        // The constant comes first in each equals, so a null type falls through with no exception;
        // a type other than 2, 3 or 4 starts nothing.
        if ("2".equals(type)) {
            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            // The category page receives the url as its two_sort_id, with an empty name and the
            // tapped cell's position.
            intent.putExtra("two_sort_id", url);
            intent.putExtra("name", "");
            intent.putExtra("position", position);
            // Started from the context that was given to the constructor.
            context.startActivity(intent);
        } else if ("3".equals(type)) {
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            intent.putExtra("id", url);
            context.startActivity(intent);
        } else if ("4".equals(type)) {
            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
            intent.putExtra("subjectid", url);
            context.startActivity(intent);
        }
    }

    /**
     * Holds one cell's views so that rebinding a recycled view skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView f_7_img;
        TextView f_7_content;
        TextView slales_volume;
        TextView price;
    }
}
