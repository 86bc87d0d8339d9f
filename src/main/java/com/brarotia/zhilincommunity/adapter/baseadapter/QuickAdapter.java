/*
 * Keeps its items in an internal list and binds each row through a BaseAdapterHelper. The helper
 * is reused from a recycled view and handed to convert with the item at that position. Every add,
 * remove, replace or clear changes the internal list and calls notifyDataSetChanged, so the list
 * redraws at once.
 */
package com.brarotia.zhilincommunity.adapter.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over one row layout. It keeps its own copy of the items (callers add the same
 * rows to their own list and to the adapter), and binds each row through convert.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    /**
     * Owned by the adapter. Changes to the caller's list never show here unless they are also made
     * through these methods.
     */
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A copy is made, so a null list gives an empty one and the caller's list is not shared.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end yields null, which convert must handle.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the helper tagged on convertView, or inflates layoutResId, and records the
        // position.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        // Subclasses fill the row here; it runs on every bind, so it must reset any field a
        // recycled row may still show.
        convert(helper, getItem(position));
        return helper.getView();
    }

    /**
     * item can be null only when the position is out of range.
     */
    protected abstract void convert(BaseAdapterHelper helper, T item);

    public void add(T item) {
        data.add(item);
        // Every change notifies, so adding many items one at a time redraws many times, while
        // addAll redraws once.
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index; a bad index throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills, then notifies once.
     */
    public void replaceAll(Collection<? extends T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
