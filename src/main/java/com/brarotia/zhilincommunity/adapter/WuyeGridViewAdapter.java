/*
 * Fills a grid of property-service icons. Each cell reads a letter code from mList that selects
 * its label and icon, and only the code "a" cell can show a badge holding the num text. The number
 * of cells comes from the count argument rather than from the list, so count must not exceed
 * mList's size or mList.get throws for the extra positions.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

import java.util.List;

public class WuyeGridViewAdapter extends BaseAdapter {

    int count;
    Context context;
    private List<String> mList;
    String num;

    public WuyeGridViewAdapter(int count, String num, Context context, List<String> mList) {
        this.count = count;
        this.num = num;
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_wuyeicon, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.icon_text);
            viewHolder.iv = (ImageView) view.findViewById(R.id.icon_img);
            viewHolder.count = (TextView) view.findViewById(R.id.icon_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String m = mList.get(i);
        // Hidden before the code is checked so a recycled cell that last showed the notice badge
        // does not keep it under another code.
        viewHolder.count.setVisibility(View.GONE);
        if (m.equals("a")) {
            viewHolder.tv.setText("物业通告");
            // num is parsed each time the notice cell binds: "3" shows the badge reading 3, "0"
            // keeps it hidden, and text that is not an integer throws NumberFormatException.
            if (Integer.parseInt(num) > 0) {
                viewHolder.count.setVisibility(View.VISIBLE);
            } else {
                viewHolder.count.setVisibility(View.GONE);
            }
            viewHolder.count.setText(num);
            viewHolder.iv.setImageResource(R.mipmap.ic_wy_1);
        } else if (m.equals("b")) {
            viewHolder.tv.setText("物业快来");
            viewHolder.iv.setImageResource(R.mipmap.ic_wy_2);
        } else if (m.equals("c")) {
            viewHolder.tv.setText("投诉表扬");
            viewHolder.iv.setImageResource(R.mipmap.ic_wy_3);
        } else if (m.equals("d")) {
            viewHolder.tv.setText("物业缴费");
            viewHolder.iv.setImageResource(R.mipmap.ic_wy_4);
        } else if (m.equals("e")) {
            viewHolder.tv.setText("出门条");
            viewHolder.iv.setImageResource(R.mipmap.ic_wy_5);
        }

        return view;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
        TextView count;
    }
}
