/*
 * Adapts a list of Childsort_bean entries to a GridView. Each cell shows the entry's picture,
 * loaded by Glide with a fallback image on error, along with its name. Tapping the picture opens
 * Jiaju_Two_Classify with the entry's id, name and position. Cell views are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.brarotia.zhilincommunity.recyclerview.adapter;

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
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.furniture_adapter.gridview_banner_below_adapter;
import com.brarotia.zhilincommunity.recyclerview.Childsort_bean;

import java.util.List;

public class gridview_banner_below_adapter2 extends BaseAdapter implements View.OnClickListener {
    private gridview_banner_below_adapter.Callback mCallback;
    List<Childsort_bean> list;
    public LayoutInflater inflater;
    /**
     * One options object is shared by every image load, so the error image set in the constructor
     * applies to each cell.
     */
    RequestOptions options = new RequestOptions();

    Context context;

    public gridview_banner_below_adapter2(List<Childsort_bean> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        options.error(R.mipmap.no_img1);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params of the cell layout's root are not
            // applied.
            view = inflater.inflate(R.layout.gridview_banner_below, null);
            viewHolder.banner_below_img = view.findViewById(R.id.banner_below_img);
            viewHolder.banner_below_txt = view.findViewById(R.id.banner_below_txt);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(list.get(position).getPic()).apply(options).into(viewHolder.banner_below_img);
        viewHolder.banner_below_txt.setText(list.get(position).getName());
        // A fresh listener is set on every bind because a recycled view may now show a different
        // position. The listener captures that position and reads the list when tapped.
        viewHolder.banner_below_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Jiaju_Two_Classify.class);
                // NEW_TASK is required by startActivity when the given context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("two_sort_id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("position", position);
                context.startActivity(intent);

            }
        });
        return view;
    }

    public void onClick(View v) {
        mCallback.click(v);
    }

    /**
     * Keeps the two child views found at inflation, so recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView banner_below_img;
        TextView banner_below_txt;
    }


    public interface Callback {
        public void click(View v);
    }
}
