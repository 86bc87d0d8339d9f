/*
 * Shows a list of Neigh_bean entries using one row layout with two alternative blocks. Beans of
 * type 1 show the first block with name, text and a voting label. Every other type shows the
 * second block with name and text. Child views are found once per inflated row and kept in a
 * ViewHodler tag.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Neigh_bean;

import java.util.List;

public class Neigh_adapter extends BaseAdapter {


    private Context context;
    private List<Neigh_bean> list;

    public Neigh_adapter(Context context, List<Neigh_bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHodler hodler_0 = null;
        if (convertView == null) {
            hodler_0 = new ViewHodler();
            convertView = View.inflate(context, R.layout.neigh_list_item, null);
            hodler_0.name1 = convertView.findViewById(R.id.neigh_1_name);
            hodler_0.text1 = convertView.findViewById(R.id.neigh_1_text);
            hodler_0.type = convertView.findViewById(R.id.neigh_1_type);
            hodler_0.name2 = convertView.findViewById(R.id.neigh_2_name);
            hodler_0.text2 = convertView.findViewById(R.id.neigh_2_text);
            hodler_0.type1 = convertView.findViewById(R.id.neigh_list_1);
            hodler_0.type2 = convertView.findViewById(R.id.neigh_list_2);
            convertView.setTag(hodler_0);
        } else {
            hodler_0 = (ViewHodler) convertView.getTag();
        }
        Neigh_bean neigh_bean=list.get(i);

        // Visibility of both blocks is set on every bind because a recycled row may last have
        // shown the other block.
        if (neigh_bean.getType()==1){
            hodler_0.type1.setVisibility(View.VISIBLE);
            hodler_0.type2.setVisibility(View.GONE);
            hodler_0.name1.setText(neigh_bean.getName());
            hodler_0.text1.setText(neigh_bean.getText());
            hodler_0.type.setVisibility(View.VISIBLE);
            // The label depends on the row position, not on the bean. Position 0 gets the first
            // label, position 1 the second, and every later position of type 1 the third.
            if (i==0){
                hodler_0.type.setText("【按业主投票】");
            }else if (i==1){
                hodler_0.type.setText("【按户投票】");
            }else {
                hodler_0.type.setText("【按住户投票】");
            }
        }else {
            hodler_0.type1.setVisibility(View.GONE);
            hodler_0.type2.setVisibility(View.VISIBLE);
            hodler_0.name2.setText(neigh_bean.getName());
            hodler_0.text2.setText(neigh_bean.getText());
        }

        return convertView;
    }
    /**
     * Caches the seven child views of neigh_list_item. name1, text1 and type are filled only for
     * type 1 beans; name2 and text2 are filled otherwise.
     */
    class ViewHodler {
        private TextView name1;
        private TextView text1;
        private TextView name2;
        private TextView text2;
        private TextView type;
        private LinearLayout type1;
        private LinearLayout type2;

    }

}
