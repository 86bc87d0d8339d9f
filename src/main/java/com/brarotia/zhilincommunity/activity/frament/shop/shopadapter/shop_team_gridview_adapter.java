/*
 * Binds group-buy entries to grid cells showing a square hot image, name, recommendation text,
 * group price, struck-through store price and the number of people who have joined. getView reuses
 * recycled cells through a ViewHolder stored in the view tag and rebinds every field for the
 * position; it sets no click handler. go_page maps a type code and url to a category, goods-detail
 * or topic screen.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;
import com.brarotia.zhilincommunity.utils.PxToDip;

import java.util.List;

/*

团购的适配器

* */

public class shop_team_gridview_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    List<Shop_home_bean.dataBean.groupBean> list;
    Context context;
    /**
     * Picture edge in pixels: the value PxToDip.dip2px returns for 120, computed once in the
     * constructor.
     */
    int itemSize;

    public shop_team_gridview_adapter(List<Shop_home_bean.dataBean.groupBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        itemSize = PxToDip.dip2px(context, 120);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The item is inflated with a null root. The holder keeps the six looked-up views so
            // recycled cells skip findViewById.
            convertView = inflater.inflate(R.layout.shop_team_gridview, null);
            viewHolder.teanm_bug_img = (ImageView) convertView.findViewById(R.id.teanm_bug_img);
            viewHolder.teanm_bug_content = (TextView) convertView.findViewById(R.id.teanm_bug_content);
            viewHolder.teanm_bug_content2 = (TextView) convertView.findViewById(R.id.teanm_bug_content2);
            viewHolder.teanm_bug_price = (TextView) convertView.findViewById(R.id.teanm_bug_price);
            viewHolder.teanm_bug_price2 = (TextView) convertView.findViewById(R.id.teanm_bug_price2);
            viewHolder.teanm_bug_slales_volume = (TextView) convertView.findViewById(R.id.teanm_bug_slales_volume);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These LayoutParams are held in a local rather than a field. The cast needs the picture's
        // parent to be a LinearLayout, and the square size is set on every bind.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.teanm_bug_img.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        viewHolder.teanm_bug_img.setLayoutParams(params);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.no_img1);//加载失败
        Glide.with(context).load(list.get(position).getHot_image()).apply(requestOptions).into(viewHolder.teanm_bug_img);

        viewHolder.teanm_bug_content2.setText(list.get(position).getRecommend());
        viewHolder.teanm_bug_content.setText(list.get(position).getName());
        viewHolder.teanm_bug_price.setText(list.get(position).getGoods_price());

        // A store price of 99 shows as ¥99 with a strike-through. The flag is OR-ed in, so
        // existing paint flags are kept and rebinding changes nothing.
        viewHolder.teanm_bug_price2.setText("¥"+list.get(position).getStore_price());
        viewHolder.teanm_bug_price2.getPaint().setFlags(viewHolder.teanm_bug_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A number of 5 gives the text 5人已团.
        viewHolder.teanm_bug_slales_volume.setText(list.get(position).getNumber()  + "人已团");
        return convertView;
    }


/*
   跳转页面统一管理
    * */
    public void go_page(String type, String url) {
        // type must not be null, and codes other than 2, 3 and 4 start nothing. Type 2 sends the
        // url as two_sort_id with an empty name; type 3 sends it as the goods id with no tag
        // extra.
        if (type.equals("2")) {
            Intent intent1 = new Intent(context, Jiaju_Two_Classify.class);
            intent1.putExtra("two_sort_id", url);
            intent1.putExtra("name", "");
            context.startActivity(intent1);
        } else if (type.equals("3")) {
            Intent intent2 = new Intent(context, Jiaju_Goods_info.class);
            intent2.putExtra("id", url);
            context.startActivity(intent2);
        } else if (type.equals("4")) {//专题
            // The url is passed to the topic screen as its subjectid.
            Intent intent3 = new Intent(context, Jiaju_ZhuTi.class);
            intent3.putExtra("subjectid", url);
            context.startActivity(intent3);
        }
    }

    class ViewHolder {
        ImageView teanm_bug_img;
        TextView teanm_bug_content, teanm_bug_content2, teanm_bug_price, teanm_bug_slales_volume, teanm_bug_price2;
    }
}
