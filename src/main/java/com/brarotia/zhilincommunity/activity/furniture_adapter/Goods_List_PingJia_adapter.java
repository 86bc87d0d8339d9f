/*
 * Lists product reviews, one row per DataBean, showing the reviewer's nickname, text, time and the
 * property that was bought. Each row also has two rows of five stars, one for the quality score
 * and one for the attitude score. The stars are rebuilt from scratch every time a row is bound.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_bean.Goods_info_pingjia_bean;

import java.util.List;

/*
评价的adapter
 */
public class Goods_List_PingJia_adapter extends BaseAdapter {
    Context context;
    /**
     * The adapter keeps the caller's list and reads it on every call, so it must not be null.
     */
    List<Goods_info_pingjia_bean.DataBean> list;
    public LayoutInflater inflater;
    int m;

    /**
     * The context is used both for the inflater and later to inflate each star view.
     */
    public Goods_List_PingJia_adapter(List<Goods_info_pingjia_bean.DataBean> list, Context context, int m){
        this.inflater= LayoutInflater.from(context);
        this.list=list;
        this.context=context;
        this.m=m;
    }
    @Override
    public int getCount() {
        // The row count follows the list size at the moment the list asks.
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder=new ViewHolder();
            // Inflated with no parent, so the root layout's own size attributes are not applied.
            view=inflater.inflate(R.layout.goods_list_pingjia,null);
            viewHolder.pingjia_name_list=(TextView) view.findViewById(R.id.pingjia_name_list);
            viewHolder.goods_info_pingjia_content_list=(TextView) view.findViewById(R.id.goods_info_pingjia_content_list);
            viewHolder.goods_info_pingjiatime_list=(TextView) view.findViewById(R.id.goods_info_pingjiatime_list);
            viewHolder.goods_info_pingjiaproperty_list=(TextView) view.findViewById(R.id.goods_info_pingjiaproperty_list);
            viewHolder.zhiliang_xing_list=(LinearLayout)view.findViewById(R.id.zhiliang_xing_list);
            viewHolder.taiduxing_list=(LinearLayout)view.findViewById(R.id.taiduxing_list);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }

            viewHolder.pingjia_name_list.setText(list.get(i).getNickname());
            viewHolder.goods_info_pingjia_content_list.setText(list.get(i).getContent());
            viewHolder.goods_info_pingjiatime_list.setText(list.get(i).getCtime());
            viewHolder.goods_info_pingjiaproperty_list.setText(list.get(i).getGoods_property());

            // Both scores arrive as strings. A value that is not an integer, or is null, makes
            // parseInt throw and stops the row from binding.
            int zhiliang_num=Integer.parseInt(list.get(i).getQuality_score());
            int taidu_num=Integer.parseInt(list.get(i).getAttitude_score());
            // recycled rows still hold the previous item's stars
            viewHolder.zhiliang_xing_list.removeAllViews();
            // Five stars, where those with an index below the score are filled. A score of 3 gives
            // three filled stars and two empty ones, a score of 5 or more fills all five, and 0 or
            // less leaves all empty.
            for (int j=0;j<5;j++){
                View rb=View.inflate(context, R.layout.xing_num_linear,null);
                ImageView xing=(ImageView)rb.findViewById(R.id.tbchck_img);
                xing.setTag(j);
                // Each star view comes from an inflate with no parent and so has no layout params,
                // and it gets wrap-content params before it is added.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                if(j<zhiliang_num){
                    xing.setImageResource(R.mipmap.xing_y);
                }else{
                    xing.setImageResource(R.mipmap.xing_n);
                }
                viewHolder.zhiliang_xing_list.addView(rb);
            }
        viewHolder.taiduxing_list.removeAllViews();
        // Same star rule as above, driven by the attitude score.
        for (int j=0;j<5;j++){
            View rb=View.inflate(context, R.layout.xing_num_linear,null);
            ImageView xing=(ImageView)rb.findViewById(R.id.tbchck_img);
            xing.setTag(j);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            if(j<taidu_num){
                xing.setImageResource(R.mipmap.xing_y);
            }else{
                xing.setImageResource(R.mipmap.xing_n);
            }
            viewHolder.taiduxing_list.addView(rb);
        }
        return view;
    }

    /**
     * Views looked up once per inflated row and found again through the view tag.
     */
    class ViewHolder{
        TextView pingjia_name_list;
        TextView goods_info_pingjia_content_list;
        TextView goods_info_pingjiatime_list;
        TextView goods_info_pingjiaproperty_list;
        LinearLayout zhiliang_xing_list;
        LinearLayout taiduxing_list;
    }

}
