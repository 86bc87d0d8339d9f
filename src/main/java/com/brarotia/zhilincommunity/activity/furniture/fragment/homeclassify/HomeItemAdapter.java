/*
 * The cells have no ViewHolder, so each bind looks up the picture and name views again. It then
 * loads the child's pic with Glide and replaces the cell's click listener. The listener starts
 * Jiaju_Two_Classify with the child's id under "two_sort_id", along with its name and its index in
 * this grid.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The grid of one category's children: picture and name. A tap opens the second-level category
 * screen for the child, as the home shelf's category strip does.
 */
public class HomeItemAdapter extends BaseAdapter {
    private Context context;
    private List<Jiaju_Home_Fenlei.DataBean.childBean> list;

    public HomeItemAdapter(Context context, List<Jiaju_Home_Fenlei.DataBean.childBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // The view is inflated only when there is no recycled one. Everything below runs on
            // every call.
            convertView = View.inflate(context, R.layout.homeclassify_item, null);
        }
        final Jiaju_Home_Fenlei.DataBean.childBean child = list.get(position);
        ImageView pic = (ImageView) convertView.findViewById(R.id.homeclassify_item_pic);
        TextView name = (TextView) convertView.findViewById(R.id.homeclassify_item_name);
        name.setText(child.getName());
        // New options are built on each bind. The same loading drawable serves as both placeholder
        // and error image.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.imagepager_loading).error(R.drawable.imagepager_loading);
        Glide.with(context).load(child.getPic()).apply(options).into(pic);
        // The listener is set again on every bind, so a recycled cell opens the child it now
        // shows, not the one it first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Jiaju_Two_Classify.class);
                intent.putExtra("two_sort_id", child.getId());
                intent.putExtra("name", child.getName());
                // The position is the index within this child grid, not within the outer category
                // list.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
