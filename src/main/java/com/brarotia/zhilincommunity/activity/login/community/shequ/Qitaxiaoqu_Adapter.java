/*
 * List adapter over area entries, each with a name and a child list of communities; only the row
 * at selectItem expands into a grid of its communities, two per line. Each community label shows
 * ic_on when its id equals check_xiaoqu and ic_off otherwise. Tapping a label casts the context to
 * Qitaxuaiqu2 and calls update with that community's id and is_he value, so the adapter works only
 * when built with that activity as context.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequ;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.OwnerArea;

import java.util.List;

import zuo.biao.library.util.Log;

public class Qitaxiaoqu_Adapter extends BaseAdapter {

    private Context context;

    private List<OwnerArea.DataBean.ClassBeanXXXXXXX.ClassBeanXXXXXX>  list ;
    /**
     * Index of the expanded row, which defaults to the first; a change shows only after the list
     * redraws.
     */
    private int selectItem = 0; // 列表项索引
    /**
     * Compared with equals against each community id to pick the checked icon.
     */
    String  check_xiaoqu;

    Drawable ic_off  ;

    Drawable ic_on  ;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public Qitaxiaoqu_Adapter(Context context, List<OwnerArea.DataBean.ClassBeanXXXXXXX.ClassBeanXXXXXX> list,String  check_xiaoqu) {
        this.list = list;
        this.context = context;
        this.check_xiaoqu = check_xiaoqu;
        // Bounds are set once because setCompoundDrawables draws with the drawable's own bounds;
        // here they use its minimum size.
        ic_off  = context.getResources().getDrawable(R.mipmap.ic_off);
        ic_off.setBounds(0, 0, ic_off.getMinimumWidth(), ic_off.getMinimumHeight());
        ic_on  = context.getResources().getDrawable(R.mipmap.ic_on);
        ic_on.setBounds(0, 0, ic_on.getMinimumWidth(), ic_on.getMinimumHeight());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int arg0, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.qitaxiaoqu_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.qu_name);
            viewHolder.items = (LinearLayout) convertView.findViewById(R.id.items);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Only this row shows its communities; the others are cleared below.
        if (arg0 == selectItem) {
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
            if(list.get(arg0).getClassX()!=null&&list.get(arg0).getClassX().size()>0){

                // A recycled view may still hold rows from another position, so they are removed
                // before new ones are added.
                viewHolder.items.removeAllViews();
                //每行两个小区
                for (int i =0;i<list.get(arg0).getClassX().size();i++){

                    // Copies i into a final variable so the click listeners can read it.
                    final int h = i;


                    Log.e("list.get(arg0).getClassX().get(i).getCommunity_name()",list.get(arg0).getClassX().get(i).getCommunity_name()+"");
                    final View rb = View.inflate(context, R.layout.items_2, null);
                    final TextView text1 = (TextView) rb.findViewById(R.id.footerview_xiaoqu);
                    final TextView text2 = (TextView) rb.findViewById(R.id.footerview_xiaoqu2);

                    if(i%2==0){
                        text1.setText(list.get(arg0).getClassX().get(i).getCommunity_name());
                        if(list.get(arg0).getClassX().get(i).getId().equals(check_xiaoqu)){
                            text1.setCompoundDrawables(ic_on,null,null,null);
                        }else {
                            text1.setCompoundDrawables(ic_off,null,null,null);
                        }
                        text1. setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Qitaxuaiqu2)context).update(list.get(arg0).getClassX().get(h).getId(),list.get(arg0).getClassX().get(h).getIs_he());
                            }
                        });
                    }
                    //防止越界
                    if(i<list.get(arg0).getClassX().size()-1){
                        text2.setText(list.get(arg0).getClassX().get(i+1).getCommunity_name());
                        if(list.get(arg0).getClassX().get(i+1).getId().equals(check_xiaoqu)){
                            text2.setCompoundDrawables(ic_on,null,null,null);
                        }else {
                            text2.setCompoundDrawables(ic_off,null,null,null);
                        }
                        text2. setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Qitaxuaiqu2)context).update(list.get(arg0).getClassX().get(h+1).getId(),list.get(arg0).getClassX().get(h+1).getIs_he());
                            }
                        });
                    }

                    if(i%2==0){
                        viewHolder.items.addView(rb);
                    }

                }


            }


        } else {
            // Collapsed rows drop any grid that a recycled view still holds.
            viewHolder.items.removeAllViews();
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.black_slight));
        }
        viewHolder.tv_name.setText(list.get(arg0).getName());
        return convertView;
    }




    class ViewHolder {
        TextView tv_name;
        LinearLayout items;
    }

}
