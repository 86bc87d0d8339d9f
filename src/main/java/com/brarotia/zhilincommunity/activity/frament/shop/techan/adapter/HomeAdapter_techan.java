/*
 * Builds the right-hand column of the specialty category page, with one row per class in the
 * specialtylist reply. Each row shows the class name over a GridViewForScrollView. That grid gets
 * a new HomeItemAdapter_techan for the class's childlist and measures to its full height, so the
 * outer list does all the scrolling. Rows are recycled through a ViewHold kept in the view tag.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.HomeItemAdapter_techan;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_Techan_fenleibean;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;

import java.util.List;

/**
 * 特产分类右侧列表：每行一个分类标题 + 其子分类格子
 */
public class HomeAdapter_techan extends BaseAdapter {

    private Context context;
    private List<Act_Techan_fenleibean.dataBean> foodDatas;

    public HomeAdapter_techan(Context context, List<Act_Techan_fenleibean.dataBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return foodDatas == null ? 0 : foodDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the recycle check because both branches need it for the binding
        // below.
        Act_Techan_fenleibean.dataBean dataBean = foodDatas.get(position);
        ViewHold viewHold;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, null);
            viewHold = new ViewHold();
            viewHold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            viewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.blank.setText(dataBean.getName());
        // A new child adapter is set on every bind, recycled rows included. The grid therefore
        // shows this position's children and not those of the row the view last held.
        viewHold.gridView.setAdapter(new HomeItemAdapter_techan(context, dataBean.getChildlist()));
        return convertView;
    }

    /**
     * The holder is static, so it holds no reference to the adapter.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
    }
}
