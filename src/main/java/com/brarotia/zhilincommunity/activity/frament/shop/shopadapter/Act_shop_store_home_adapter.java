/*
 * An adapter for a shop's home page in which each row is one category: its name, a banner image
 * and a nested grid of its goods, filled by Act_shop_store_home_gr_adapter. The "all" text opens
 * Act_shop_classify_list for this shop and category. The banner picks a target screen from the
 * category's sptype, and also from its stype when sptype is "6". shop_id and gouwuche_TAG come
 * from the constructor and are forwarded as extras to these screens.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_store_bean;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;

import java.util.List;

/*
*
*home 适配器
*
*/
public class Act_shop_store_home_adapter extends BaseAdapter {
    private Context context;
    private List<Act_shop_store_bean.dataBean.sortlistBean> foodDatas;
    private String shop_id;
    String gouwuche_TAG;
    public Act_shop_store_home_adapter(Context context, List<Act_shop_store_bean.dataBean.sortlistBean> foodDatas,String shop_id,String gouwuche_TAG) {
        this.context = context;
        this.foodDatas = foodDatas;
        this.shop_id=shop_id;
        this.gouwuche_TAG=gouwuche_TAG;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // dataBean is final so that the click listeners below capture the category of this exact
        // position.
        final Act_shop_store_bean.dataBean.sortlistBean dataBean=foodDatas.get(position);
        // dataList is this category's goods, which the nested grid adapter will show.
        List<Act_shop_store_bean.dataBean.sortlistBean.goodlistBean> dataList=dataBean.getGoodlist();
        ViewHold viewHold = null;
        if (convertView == null) {
            // View.inflate with a null root does not attach the row to the parent; the ListView
            // adds it itself.
            convertView = View.inflate(context, R.layout.shop_store_home, null);
            viewHold = new ViewHold();
            viewHold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.shop_store_home_gridView);
            viewHold.blank = (TextView) convertView.findViewById(R.id.shop_store_home_title);
            viewHold.team_buying_all = (TextView) convertView.findViewById(R.id.team_buying_all);
            viewHold.top_img = (ImageView) convertView.findViewById(R.id.top_img);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // A new grid adapter is built on every bind and set on the grid further down, so a
        // recycled row always shows the current category's goods, not the previous one's.
        Act_shop_store_home_gr_adapter act_shop_store_home_gr_adapter=new Act_shop_store_home_gr_adapter(context,dataList,gouwuche_TAG);
        viewHold.blank.setText(foodDatas.get(position).getName());
        // The listener is replaced on every bind. Tag "3" together with shopid and shopclass asks
        // the list screen for this shop's goods in the category given by dataBean.getId().
        viewHold.team_buying_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,Act_shop_classify_list.class);
                intent.putExtra("tag","3");
                intent.putExtra("shopid",shop_id);
                intent.putExtra("shopclass",dataBean.getId());
                intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                context.startActivity(intent);
            }
        });
        // The same no_img1 picture is used as placeholder and as error image for the banner.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1)
                .error(R.mipmap.no_img1);
        Glide.with(context).load(dataBean.getBanner()).apply(options).into(viewHold.top_img);
        viewHold.gridView.setAdapter(act_shop_store_home_gr_adapter);
        viewHold.top_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSptype() must be non-null. "2" and "5" both open Act_shop_classify_list with
                // spurl as url and differ only in tag ("2" against "1"); "3" opens the goods
                // screen with spurl as id and the category's merchant_admin_id.
                if (dataBean.getSptype().equals("2")){
                    Intent intent = new Intent(context, Act_shop_classify_list.class);
                    intent.putExtra("url", dataBean.getSpurl());
                    intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                    intent.putExtra("tag", "2");
                    context.startActivity(intent);
                }else if (dataBean.getSptype().equals("3")){
                    Log.e("`````====gouwuche_TAG",gouwuche_TAG);
                    Intent intent = new Intent(context, Jiaju_Goods_info.class);
                    intent.putExtra("id", dataBean.getSpurl());
                    intent.putExtra("tag", "2");
                    intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                    intent.putExtra("merchant_admin_id",dataBean.getMerchant_admin_id());
                    context.startActivity(intent);
                }else if (dataBean.getSptype().equals("4")){
                    // Unlike the other branches, "4" sends no gouwuche_TAG.
                    Intent intent = new Intent(context, Act_shop_huodong.class);
                    intent.putExtra("subjectid", dataBean.getSpurl());
                    intent.putExtra("tag", "2");
                    context.startActivity(intent);
                }else if (dataBean.getSptype().equals("5")){
                    Intent intent = new Intent(context, Act_shop_classify_list.class);
                    intent.putExtra("url", dataBean.getSpurl());
                    intent.putExtra("tag", "1");
                    intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                    context.startActivity(intent);
                }else if (dataBean.getSptype().equals("6")){
                    // For "6", getStype() must be non-null. "1" and "2" open Shangjiaxiangqing
                    // with spurl under the key "Shangjiaxiangqing", "3" opens JiaJu_Home with
                    // spurl under "dataBean", and any other stype or sptype starts nothing.
                    if (dataBean.getStype().equals("1")) {
                        Intent intent=new Intent(context,Shangjiaxiangqing.class);
                        intent.putExtra("Shangjiaxiangqing",dataBean.getSpurl());
                        context.startActivity(intent);
                    }else  if (dataBean.getStype().equals("2")) {
                        Intent intent=new Intent(context,Shangjiaxiangqing.class);
                        intent.putExtra("Shangjiaxiangqing",dataBean.getSpurl());
                        context.startActivity(intent);
                    }else  if (dataBean.getStype().equals("3")) {
                        Intent intent = new Intent(context, JiaJu_Home.class);
                        intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                        intent.putExtra("plate_name", "");
                        intent.putExtra("merchant_admin_id",dataBean.getMerchant_admin_id());
                        intent.putExtra("dataBean",dataBean.getSpurl());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }
    /**
     * The holder is static because it needs no reference to the adapter; it caches the four views
     * found once per inflated row.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
        private TextView team_buying_all;
        private ImageView top_img;

    }
}
