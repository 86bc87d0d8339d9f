/*
 * Shows a list of category entries, each row with a name, a picture, an optional corner badge and
 * a click target. getView inflates zhoubianshangjia_fenlei once per new row and caches its child
 * views in a ViewHold tag. It then fills those views from the bean at that position and loads
 * images through Glide with no_img1 as the error image. Tapping a row's container starts
 * Zhoubianshangjia_fenlei_list with the entry's id and name as extras.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Zhoubianshangjia_fenlei_list;
import com.brarotia.zhilincommunity.bean.Zhoubianshangjia_fenlei_bean;

import java.util.List;

public class HomeItemAdapter_zhoubian extends BaseAdapter {

    private Context context;
    private List<Zhoubianshangjia_fenlei_bean.dataBean.childBean> foodDatas;
    /**
     * Reassigned on each bind in getView, so the instance set up in the constructor is only the
     * starting value.
     */
    RequestOptions options = new RequestOptions();

    public HomeItemAdapter_zhoubian(Context context,List<Zhoubianshangjia_fenlei_bean.dataBean.childBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;

        options.error(R.mipmap.no_img1);

    }

    @Override
    public int getCount() {
        return foodDatas != null ? foodDatas.size() : 10;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        Zhoubianshangjia_fenlei_bean.dataBean.childBean subcategory = foodDatas.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.zhoubianshangjia_fenlei, null);
            viewHold = new ViewHold();
            viewHold.tv_name = convertView.findViewById(R.id.item_home_name2);
            viewHold.iv_icon = convertView.findViewById(R.id.item_album2);
            viewHold.bianminfenlei = convertView.findViewById(R.id.bianminfenlei);
            viewHold.jiaobiao=convertView.findViewById(R.id.jiaobiao);
            convertView.setTag(viewHold);

        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        //设置数据
        viewHold.tv_name.setText(subcategory.getName());
        // Each load gets its own new options object carrying the no_img1 error image, so the
        // picture and badge requests do not share one mutable instance.
        options=new RequestOptions();
        options.error(R.mipmap.no_img1);
        Glide.with(context).load(subcategory.getPic()).apply(options).into(viewHold.iv_icon);
        if (subcategory.getCorner()!=null&&!subcategory.getCorner().equals("")){
            options=new RequestOptions();
            options.error(R.mipmap.no_img1);
            Glide.with(context).load(subcategory.getCorner()).apply(options).into(viewHold.jiaobiao);
        }
       // Copied into final locals so the anonymous listener can capture them. Because the listener
       // is set again on every bind, a recycled row opens the entry it currently shows.
       final String facilitate_id= subcategory.getId();
        final String name=subcategory.getName();



        viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             Intent intent=new Intent(context, Zhoubianshangjia_fenlei_list.class);
             intent.putExtra("facilitate_id",facilitate_id);
             intent.putExtra("name",name);
             context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the row's four child views, looked up once when the row is inflated and read back from
     * the tag on reuse.
     */
    private static class ViewHold {
        private TextView tv_name;
        private ImageView iv_icon;
        private LinearLayout bianminfenlei;
        ImageView jiaobiao;
    }

}
