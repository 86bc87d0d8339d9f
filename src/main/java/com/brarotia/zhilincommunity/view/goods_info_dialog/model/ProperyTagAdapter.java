/*
 * Adapter that turns a list of TagInfo into tag views. Each position yields a TextView from
 * item_spec_tag with the entry's text, and the entry's select flag is copied into the view's
 * selected state. The list is kept by reference, so later edits show only when getView runs again.
 */
package com.brarotia.zhilincommunity.view.goods_info_dialog.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

import java.util.List;

/**
 * Makes one tag view per TagInfo; a tag marked select starts out selected.
 */
public class ProperyTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<TagInfo> list;

    public ProperyTagAdapter(Context context, List<TagInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. The root of item_spec_tag must be a TextView, or the
        // cast fails.
        TextView tag = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_spec_tag, parent, false));
        TagInfo info = list.get(position);
        tag.setText(info.getText());
        tag.setSelected(info.isSelect());
        return tag;
    }
}
