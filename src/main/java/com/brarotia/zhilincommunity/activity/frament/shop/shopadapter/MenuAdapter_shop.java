package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

import java.util.List;

/**
 * 商城分类左侧菜单，选中项高亮
 */
public class MenuAdapter_shop extends BaseAdapter {
    private Context context;
    private List<String> list;
    private int selectItem = 0;

    public MenuAdapter_shop(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = View.inflate(context, R.layout.homeclassify_menu_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.homeclassify_menu_name);
        name.setText(list.get(position));
        boolean selected = position == selectItem;
        convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.homeclassify_menu_selected_bg : R.color.homeclassify_menu_bg));
        name.setTextColor(context.getResources().getColor(selected ? R.color.homeclassify_menu_selected_text : R.color.homeclassify_menu_text));
        return convertView;
    }
}
