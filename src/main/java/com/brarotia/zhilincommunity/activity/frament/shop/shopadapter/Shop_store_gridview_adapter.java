/*
 * Binds shop theme child entries to grid cells, each showing a square picture, name, price,
 * struck-through old price, monthly sales and description. getView inflates a cell only when no
 * recycled view is offered; otherwise it reuses the ViewHolder kept in the view's tag, then
 * rebinds every field for the position. Tapping the picture passes that entry's type, url, stype
 * and merchant_admin_id to go_page, which picks the activity to start.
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
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.utils.PxToDip;

import java.util.List;

public class Shop_store_gridview_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    List<Shop_Yiji_bean.dataBean.themeBean.childBean> list;
    Context context;
    /**
     * Square edge in pixels for every cell picture. It is the value PxToDip.dip2px returns for 80,
     * computed once in the constructor.
     */
    int itemSize;
    LinearLayout.LayoutParams params;

    public Shop_store_gridview_adapter(List<Shop_Yiji_bean.dataBean.themeBean.childBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        itemSize = PxToDip.dip2px(context, 80);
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
            // The item is inflated with a null root, so its own layout_ attributes are not
            // resolved against the grid. The holder caches the lookups so recycled cells skip
            // findViewById.
            convertView = inflater.inflate(R.layout.seven_img_item_shop_yiji, null);
            viewHolder.f_7_img = (ImageView) convertView.findViewById(R.id.f_7_img_shop);
            viewHolder.f_7_content = (TextView) convertView.findViewById(R.id.f_7_content_shop);
            viewHolder.f_7_content2 = (TextView) convertView.findViewById(R.id.f_7_content2);
            viewHolder.price = (TextView) convertView.findViewById(R.id.f_7_price_shop);
            viewHolder.f_7_price_shop2 = (TextView) convertView.findViewById(R.id.f_7_price_shop2);
            viewHolder.slales_volume = (TextView) convertView.findViewById(R.id.f_7_slales_volume_shop);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the picture's parent in the item layout to be a LinearLayout. Width
        // and height are reset on every bind, so a recycled cell always gets the same square size.
        params = (LinearLayout.LayoutParams) viewHolder.f_7_img.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        viewHolder.f_7_img.setLayoutParams(params);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.no_img1);//加载失败
        // If the picture fails to load, the no_img1 image is shown instead.
        Glide.with(context).load(list.get(position).getPic()).apply(requestOptions).into(viewHolder.f_7_img);

        viewHolder.f_7_content.setText(list.get(position).getName());
        viewHolder.price.setText(list.get(position).getPrice());

        viewHolder.f_7_price_shop2.setText(list.get(position).getOldprice());
        // The strike-through bit is OR-ed into the existing paint flags. Other flags survive, and
        // binding the same recycled cell again changes nothing.
        viewHolder.f_7_price_shop2.getPaint().setFlags(viewHolder.f_7_price_shop2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A sale value of 12 gives the text 月销12件.
        viewHolder.slales_volume.setText("月销" + list.get(position).getSale() + "件");
        viewHolder.f_7_content2.setText(list.get(position).getDescribe());
        // A new listener replaces the old one on every bind. It reads the list by the captured
        // position at click time, so it follows whatever entry is then at that index.
        viewHolder.f_7_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_page(list.get(position).getType(), list.get(position).getUrl(), list.get(position).getStype(),list.get(position).getMerchant_admin_id());
            }
        });
        return convertView;
    }

    /*
   跳转页面统一管理
    * */
    public void go_page(String type, String url, String stype,String merchant_admin_id) {
        // type must not be null, since equals is called on it, and a type outside 2 to 6 starts
        // nothing. Types 2 and 5 build the same intent: type 2 passes its own value as tag, so
        // both send tag 2 with the url.
        if (type.equals("2")) {
            Intent intent1 = new Intent(context, Act_shop_classify_list.class);
            intent1.putExtra("tag", type);
            intent1.putExtra("url", url);
            context.startActivity(intent1);
        } else if (type.equals("3")) {
            Intent intent2 = new Intent(context, Jiaju_Goods_info.class);
            intent2.putExtra("id", url);
            intent2.putExtra("tag", "2");
            context.startActivity(intent2);

        } else if (type.equals("4")) {//专题
            Intent intent3 = new Intent(context, Act_shop_huodong.class);
            intent3.putExtra("subjectid", url);
            context.startActivity(intent3);

        } else if (type.equals("5")) {//更多
            Intent intent4 = new Intent(context, Act_shop_classify_list.class);
            intent4.putExtra("tag", "2");
            intent4.putExtra("url", url);
            context.startActivity(intent4);
        } else if (type.equals("6")) {//6代表店铺
            // stype must not be null here. Stypes 1 and 2 open the same merchant details screen
            // with the url as shop_id, and any other stype starts nothing.
            if (stype.equals("1")) {//周边商家
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);

            } else if (stype.equals("2")) {//周边服务
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            } else if (stype.equals("3")) {//本店
                // Only this branch uses merchant_admin_id, sending it with an empty title and the
                // url as shop_id.
                Intent intent = new Intent(context, JiaJu_Home.class);
                intent.putExtra("plate_name", "");//标题
                intent.putExtra("merchant_admin_id", merchant_admin_id);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            }
        }
    }

    class ViewHolder {
        ImageView f_7_img;
        TextView f_7_content, f_7_content2, price, slales_volume, f_7_price_shop2;
    }
}
