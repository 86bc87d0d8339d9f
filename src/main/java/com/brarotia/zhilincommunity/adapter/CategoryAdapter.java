/*
 * Builds a flat list from the categories, where each category starts with a title row and then has
 * its entry rows. A position is turned into a category and a local index by walking the categories
 * and subtracting their sizes. Local index 0 is the title row and any larger index is an entry
 * row. The view type, the enabled state and the bound text all come from that same lookup. getView
 * reads the name, address, phone and note through getItem to getItem4.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Category;

import java.util.List;

/**
 * A grouped list: each Category gives a title row (its name) followed by one row per phone entry
 * (name, address, phone, note). Title rows cannot be clicked.
 */
public class CategoryAdapter extends BaseAdapter {
    /**
     * Both values are returned by getItemViewType and must stay below getViewTypeCount, which is
     * 2.
     */
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ITEM = 1;

    private final LayoutInflater inflater;
    /**
     * Held by reference, so later changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // The total is the sum of getItemCount over the categories, and it is 0 when the list is
        // null.
        int count = 0;
        if (categories != null) {
            for (Category category : categories) {
                count += category.getItemCount();
            }
        }
        return count;
    }

    /** The category holding the position; index[0] becomes the position inside it. */
    private Category find(int[] index) {
        // Sizes 3 and 4 with position 5: 5 ≥ 3 leaves 2, and 2 < 4 picks the second category with
        // local index 2. A position past the total returns null.
        for (Category category : categories) {
            int size = category.getItemCount();
            if (index[0] < size) {
                return category;
            }
            index[0] -= size;
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        // The position goes in a one-element array so find can hand back the local index as well
        // as the category.
        int[] index = {position};
        Category category = find(index);
        return category == null ? null : category.getItem(index[0]);
    }

    /**
     * Reads the address at the same local index.
     */
    public Object getItem2(int position) {
        int[] index = {position};
        Category category = find(index);
        return category == null ? null : category.getItem2(index[0]);
    }

    /** The phone number of the entry at position. */
    public Object getItem3(int position) {
        // Uses the same lookup as getItem, with the phone field.
        int[] index = {position};
        Category category = find(index);
        return category == null ? null : category.getItem3(index[0]);
    }

    public Object getItem4(int position) {
        int[] index = {position};
        Category category = find(index);
        return category == null ? null : category.getItem4(index[0]);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the flat positions, so they change when categories are added or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, ListView only hands getView a recycled view of the same type, so title
        // and entry layouts never mix.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int[] index = {position};
        find(index);
        // Local index 0 is the first row of its category, so it is the title. With sizes 3 and 4,
        // position 3 is the second title.
        return index[0] == 0 ? TYPE_CATEGORY : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows report false, so they take no clicks.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The casts to String need getItem to return a String for that row.
        if (getItemViewType(position) == TYPE_CATEGORY) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.category_title_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.category_title)).setText((String) getItem(position));
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.category_content_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.category_name)).setText((String) getItem(position));
            ((TextView) convertView.findViewById(R.id.category_address)).setText((String) getItem2(position));
            ((TextView) convertView.findViewById(R.id.category_phone)).setText((String) getItem3(position));
            ((TextView) convertView.findViewById(R.id.category_note)).setText((String) getItem4(position));
        }
        // The view is returned bound to the current position, whether new or recycled.
        return convertView;
    }
}
