/*
 * Binds the child categories to grid cells. getView inflates gridview_banner_below only for new
 * views and keeps the picture and name views in a ViewHolder tag. On every call it loads the
 * category's pic through Glide and sets its name. As a View.OnClickListener, the adapter passes
 * any clicked view unchanged to the Callback supplied in the constructor.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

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
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YiJi_bean;

import java.util.List;

/**
 * The horizontal child-category grid under a category tab's banner: a picture and a name per cell.
 * Taps reach the grid's OnItemClickListener; the Callback gets clicks handed to onClick.
 */
public class gridview_banner_below_adapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Stored as given; onClick calls it with no null check, so it must be non-null wherever this
     * adapter is set as a click listener.
     */
    private Callback mCallback;
    List<ShouYe_frament_YiJi_bean.DataBean.childsortBean> list;
    public LayoutInflater inflater;
    /**
     * Only an error image is set, unlike the goods grid, so no_img1 appears only when a load
     * fails, not while a picture is loading.
     */
    RequestOptions options = new RequestOptions();
    Context context;

    public gridview_banner_below_adapter(List<ShouYe_frament_YiJi_bean.DataBean.childsortBean> list, Context context, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.mCallback = callback;
        options.error(R.mipmap.no_img1);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The row id is the position, matching the list index.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view brings its ViewHolder in the tag, so the layout is inflated and its
        // views looked up once per view.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the grid.
            view = inflater.inflate(R.layout.gridview_banner_below, null);
            viewHolder.banner_below_img = view.findViewById(R.id.banner_below_img);
            viewHolder.banner_below_txt = view.findViewById(R.id.banner_below_txt);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Glide replaces any earlier request on a recycled ImageView, so an old picture cannot
        // land in a reused cell.
        Glide.with(context).load(list.get(position).getPic()).apply(options).into(viewHolder.banner_below_img);
        viewHolder.banner_below_txt.setText(list.get(position).getName());
        return view;
    }

    /**
     * Forwards the clicked view as it is; the receiver has to work out from the view itself which
     * cell or control was clicked.
     */
    public void onClick(View v) {
        mCallback.click(v);
    }

    class ViewHolder {
        ImageView banner_below_img;
        TextView banner_below_txt;
    }

    /**
     * The single hook that onClick forwards to; click receives the view that was clicked.
     */
    public interface Callback {
        public void click(View v);
    }
}
