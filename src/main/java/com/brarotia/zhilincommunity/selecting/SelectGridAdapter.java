/*
 * Shows the caller's picture paths in a GridView as square picture cells, and adds an add cell
 * after them while there is room. The adapter reads the caller's list on every call and never
 * changes it, so the grid shows changes to that list when it is next redrawn. One delete listener
 * is shared by all cells. It finds out which picture was tapped from the position stored in the
 * delete mark's tag.
 */
package com.brarotia.zhilincommunity.selecting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarotia.zhilincommunity.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The row of picked pictures in a publish form: one cell per path, each with a delete mark whose
 * tag is the cell's position, and while fewer than SelectPicActivity.MAX_PICS are held a trailing
 * "add" cell.
 */
public class SelectGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int type;
    private int selectedPosition = -1;
    private View.OnClickListener delOnClickListener;

    /** type: the callers' cell style (1 or 2); both show the same cells here. */
    public SelectGridAdapter(Context context, List<String> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setDelOnClickListener(View.OnClickListener delOnClickListener) {
        this.delOnClickListener = delOnClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // For example, 3 paths give 4 cells with the add cell at position 3, while 9 paths give 9
        // cells and no add cell.
        return list.size() < SelectPicActivity.MAX_PICS ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so its position gives null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled between cells, so both branches below must reset the image, the
        // visibility and the listener, or a reused cell keeps the state of its last picture.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_grid, null);
        }
        // The column width is 0 until the grid has been laid out, so sizing is skipped then.
        if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
            int side = ((GridView) parent).getColumnWidth();
            convertView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.select_grid_pic);
        ImageView del = (ImageView) convertView.findViewById(R.id.select_grid_del);
        if (position < list.size()) {
            Glide.with(context).load(list.get(position)).into(pic);
            del.setVisibility(View.VISIBLE);
            // The tag is how the shared delete listener knows which list position to remove.
            del.setTag(position);
            del.setOnClickListener(delOnClickListener);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view, which could
            // otherwise replace the add icon when it finishes.
            Glide.with(context).clear(pic);
            pic.setImageResource(R.drawable.select_grid_add);
            del.setVisibility(View.GONE);
            del.setOnClickListener(null);
        }
        return convertView;
    }
}
