/*
 * Lists house entries, each with a check image. selectItem, default 0, marks one row with rb_t,
 * and every other row gets rb_f. setSelectItem only stores the index, so the caller must refresh
 * the list to show a new choice.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Renzheng_yz_new_bean;

import java.util.List;

/**
 * 业主认证：可认证房产列表，选中的一行打勾
 */
public class Renzheng_yz_adapter extends BaseAdapter {
    private List<Renzheng_yz_new_bean.DataBean> list;
    private Context context;
    /**
     * With the default of 0, the first house is shown checked before the user picks one.
     */
    private int selectItem = 0;

    public Renzheng_yz_adapter(List<Renzheng_yz_new_bean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fangjian_item, null);
        }
        ImageView rb_img = (ImageView) convertView.findViewById(R.id.rb_img);
        TextView fangjian = (TextView) convertView.findViewById(R.id.fangjian);
        fangjian.setText(list.get(position).getHouse());
        // Both branches set an image, so a recycled row drops an old check. Example: with
        // selectItem 1, row 1 shows rb_t and rows 0 and 2 show rb_f.
        rb_img.setImageResource(position == selectItem ? R.mipmap.rb_t : R.mipmap.rb_f);
        return convertView;
    }
}
