/*
 * The caller's adapter is wrapped in a HeaderAdapter that puts headers.size() × columns cells
 * ahead of the caller's items. Each position is mapped back by subtracting headerCellCount. Adding
 * a header calls setAdapter again so the wrapper is rebuilt. The click listener is wrapped in the
 * same way, so callers see only their own positions.
 */
package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views that scroll with the grid. Each header takes one whole row: the
 * first cell of the row holds it at the grid's full width and the other cells of the row are
 * hidden spacers of the same height. Item clicks report the position in the caller's adapter.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Headers in the order they were added; header i fills grid row i.
     */
    private final List<View> headers = new ArrayList<>();
    /**
     * The caller's adapter, kept so that addHeaderView can wrap it again.
     */
    private ListAdapter originalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Headers added before any adapter is set are picked up by the first setAdapter.
        if (originalAdapter != null) {
            setAdapter(originalAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        ListAdapter current = getAdapter();
        // Unregisters the old wrapper's observer so the caller's adapter stops notifying a wrapper
        // that is no longer shown.
        if (current instanceof HeaderAdapter) {
            ((HeaderAdapter) current).release();
        }
        // Without headers, the caller's adapter is set directly and nothing is offset.
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with 3 columns and 1 header the offset is 3, so a click at position
                // 5 is reported as position 2. Header cells are never reported.
                int offset = headerCellCount();
                if (position >= offset) {
                    listener.onItemClick(parent, view, position - offset, id);
                }
            }
        });
    }

    private int columns() {
        int n = getNumColumns();
        // A column count of zero or less is treated as 1, so the offset arithmetic stays defined.
        return n > 0 ? n : 1;
    }

    private int headerCellCount() {
        // For example, 2 headers in a 4-column grid take 8 cells.
        return headers.isEmpty() ? 0 : headers.size() * columns();
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            if (adapter != null) {
                // Passes change notices from the caller's adapter through, so the grid refreshes
                // when the caller's data changes.
                adapter.registerDataSetObserver(observer = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }
        }

        void release() {
            if (adapter != null && observer != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            // Header cells plus the caller's items; with no adapter there are only header cells.
            return headerCellCount() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            int offset = headerCellCount();
            return position < offset ? null : adapter.getItem(position - offset);
        }

        @Override
        public long getItemId(int position) {
            int offset = headerCellCount();
            return position < offset ? -1 : adapter.getItemId(position - offset);
        }

        @Override
        public boolean isEnabled(int position) {
            int offset = headerCellCount();
            // Header cells are never enabled, so they cannot be clicked or selected.
            return position >= offset && adapter.isEnabled(position - offset);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // The spacer type is numbered one above the caller's last type, so the count must
            // leave room for it past the caller's own types.
            return (adapter == null ? 1 : adapter.getViewTypeCount()) + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int offset = headerCellCount();
            if (position < offset) {
                // A header row's first cell is ignored by recycling, so the header's cell is never
                // reused elsewhere; the other cells share the spacer type. With 3 columns,
                // positions 0 and 3 are ignored and 1, 2, 4 and 5 are spacers.
                return position % columns() == 0 ? ITEM_VIEW_TYPE_IGNORE : adapter.getViewTypeCount() + 1;
            }
            return adapter.getItemViewType(position - offset);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int offset = headerCellCount();
            if (position >= offset) {
                return adapter.getView(position - offset, convertView, parent);
            }
            // Maps a cell to its header row; with 3 columns, position 4 belongs to header 1.
            final View header = headers.get(position / columns());
            if (position % columns() == 0) {
                FullWidthCell cell;
                // Reuses the cell that already holds the header; otherwise the header is detached
                // first, since a view can have only one parent.
                if (header.getParent() instanceof FullWidthCell) {
                    cell = (FullWidthCell) header.getParent();
                } else {
                    if (header.getParent() != null) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    cell = new FullWidthCell(getContext());
                    cell.addView(header);
                }
                return cell;
            }
            // The spacer keeps a reference to its header so it can take the header's height.
            View spacer = convertView instanceof Spacer ? convertView : new Spacer(getContext());
            ((Spacer) spacer).header = header;
            spacer.setVisibility(INVISIBLE);
            return spacer;
        }
    }

    /** Holds a header and measures it at the grid's inner width, spanning the whole row. */
    private class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's inner width instead of the column width it is offered, so the header
            // spans every column.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Empty cell beside a header, as tall as the header so the next row starts below it. */
    private static class Spacer extends View {
        View header;

        Spacer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the last measured height of the header's cell, or 0 if the header has not yet
            // been placed in one.
            int height = header != null && header.getParent() instanceof View
                    ? ((View) header.getParent()).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
