/*
 * Works by comparing list.size() with selectMax: getItemCount adds one cell while the list is
 * short, getItemViewType marks the cell at index list.size() as the add cell, and onBindViewHolder
 * binds each cell by that type. setList and setSelectMax only store values and send no change
 * notice, so callers must refresh the view after calling them.
 */
package com.brarotia.zhilincommunity.activity.neighbours.until;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarotia.zhilincommunity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked media in a publish form: one cell per item with a delete mark, and while
 * fewer than selectMax are held a trailing "add" cell that calls onAddPicClick.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE a media cell; both inflate the same layout.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    /**
     * Starts empty, so the grid shows just the add cell before setList is called. setList stores
     * the caller's list itself, so deletions made here change that list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 items give 4 cells and 9 items give 9, so the add cell disappears
        // once the list is full.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Clearing Glide on a recycled holder cancels a pending photo load that could
            // otherwise paint over the add icon.
            Glide.with(context).clear(holder.pic);
            holder.pic.setImageResource(R.drawable.select_grid_add);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        Glide.with(context).load(media.getPath()).apply(new RequestOptions().centerCrop()).into(holder.pic);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live position, because the one passed to onBindViewHolder goes stale
                // after earlier removals. NO_POSITION, or an index past the end of the list, means
                // the cell is already gone.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Dropping from selectMax to selectMax - 1 items brings the add cell back; for
                    // example, going from 9 to 8 items inserts it at index 8.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds the cells from index onward so they show their shifted items.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition may return NO_POSITION while a layout is pending, so
                    // listeners should check it before indexing the list.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        ImageView del;

        public ViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.fiv);
            del = (ImageView) view.findViewById(R.id.iv_del);
        }
    }
}
