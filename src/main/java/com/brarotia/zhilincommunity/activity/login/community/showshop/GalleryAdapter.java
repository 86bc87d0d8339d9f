/*
 * Binds parallel lists of shop names and image URLs to a RecyclerView, each item showing a
 * circular image with a caption. getItemCount follows name, so img needs at least as many entries.
 * Taps on an image are forwarded to the listener set through setOnItemClickListener.
 */
package com.brarotia.zhilincommunity.activity.login.community.showshop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<String> name;
    private List<String> img;
    Context context;

    public GalleryAdapter(Context context, List<String> name, List<String> img) {
        mInflater = LayoutInflater.from(context);
        this.name = name;
        this.img = img;
        this.context = context;
    }

    /**
     * Callback for item taps; the position passed is the holder's layout position at the moment of
     * the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view;
        // The layout depends on the size of the whole list, not on the item, so every item uses
        // the same one: 5 names give gallery_item, while 4 or fewer give gallery_item2.
        if (name.size() > 4) {
            view = mInflater.inflate(R.layout.gallery_item, viewGroup, false);   //item 是 图片加文字 这是item布局。
        } else {
            view = mInflater.inflate(R.layout.gallery_item2, viewGroup, false);   //item 是 图片加文字 这是item布局。
        }

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.gallery_txt);
        viewHolder.mImg = (CircleImageView) view.findViewById(R.id.gallery_img);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mImg;
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img2);
        options.error(R.mipmap.no_img2);
        // Glide shows no_img2 while loading and when the load fails.
        Glide.with(context).load(img.get(i)).apply(options).into(viewHolder.mImg);
        viewHolder.mTxt.setText(name.get(i));
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks are ignored. The position is read at click time
                // rather than taken from i, so it stays correct if items move after binding.
                if (onItemClickListener != null) {
                    int pos = viewHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(viewHolder.itemView, pos);
                }
            }
        });
    }
}
