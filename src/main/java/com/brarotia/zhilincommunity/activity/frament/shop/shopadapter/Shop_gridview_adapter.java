/*
 * Fills a grid with the goods of one home-page theme: a square image, name, description, current
 * price, struck-through old price and monthly sales. The image side length is computed once in the
 * constructor and applied on every bind. Tapping an image passes the item's type, url, stype and
 * merchant_admin_id to go_page. go_page chooses the screen to open from type, and from stype when
 * type is "6", and puts url into that screen's extras under a key that depends on the target.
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
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.utils.PxToDip;

import java.util.List;

public class Shop_gridview_adapter extends BaseAdapter {

    public LayoutInflater inflater;
    Context             context;
	List<Shop_home_bean.dataBean.themeBean.childBean> list;
    /**
     * Holder for the image params, reassigned from the bound view on every getView call.
     */
    LinearLayout.LayoutParams params;
    /**
     * Image side length in pixels, computed by PxToDip.dip2px from 95.
     */
    int h;

    public Shop_gridview_adapter(List<Shop_home_bean.dataBean.themeBean.childBean> list , Context context) {
    	inflater = LayoutInflater.from(context);
    	this.list = list;
    	this.context = context;
        h= PxToDip.dip2px(context,95);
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
        	convertView = inflater.inflate(R.layout.furniture_seven_img_item_shop, null);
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
        // The image's existing params are edited in place and reused for both width and height.
        // The cast requires f_7_img to sit inside a LinearLayout in furniture_seven_img_item_shop;
        // otherwise it throws ClassCastException.
        params = (LinearLayout.LayoutParams) viewHolder.f_7_img.getLayoutParams();
        params.height = h;
        params.width = h;
        viewHolder.f_7_img.setLayoutParams(params);
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.no_img1);
        // Only a placeholder is set here; no separate error image is given.
        Glide.with(context).load(list.get(position).getPic()).apply(options).into(viewHolder.f_7_img);
        	viewHolder.f_7_content.setText(list.get(position).getName());
			viewHolder.price.setText(list.get(position).getPrice());
            viewHolder.f_7_price_shop2.setText(list.get(position).getOldprice());
            // Strike-through is added to the existing paint flag set.
            viewHolder.f_7_price_shop2.getPaint().setFlags(viewHolder.f_7_price_shop2.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
			viewHolder.slales_volume.setText("月销"+list.get(position).getSale()+"件");
			viewHolder.f_7_content2.setText(list.get(position).getDescribe());
        // The listener reads the list at click time using the captured position, so it takes
        // whatever item is at that index when tapped.
        viewHolder.f_7_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				go_page(list.get(position).getType(),list.get(position).getUrl(),list.get(position).getStype(),list.get(position).getMerchant_admin_id());
				
			}
		});;

        return convertView;
    }
    
    class ViewHolder {


    	ImageView f_7_img;
    	
    	TextView f_7_content;

    	TextView f_7_price_shop2;
    	
    	TextView f_7_content2;

    	TextView price;
    	
    	TextView slales_volume;
    }
    
    /**
     * Dispatches on type. "2" and "5" both open Act_shop_classify_list with tag "2" and url,
     * because for "2" the tag carries type itself. "3" opens Jiaju_Goods_info with url as id and
     * tag "2". "4" opens Act_shop_huodong with url as subjectid. Any other type opens nothing, and
     * a null type throws NullPointerException.
     */
    public void go_page(String type,String url,String stype,String merchant_admin_id){

        if(type.equals("2")){//品牌馆

        	Intent intent=new Intent(context, Act_shop_classify_list.class);//品牌馆商品列表
        	intent.putExtra("tag", type);
        	intent.putExtra("url", url);
        	context.startActivity(intent);

        }else if(type.equals("3")){//单个商品

        	Intent intent=new Intent( context, Jiaju_Goods_info.class);//单件商品
        	intent.putExtra("id", url);
        	intent.putExtra("tag","2" );
        	context.startActivity(intent);

        }else if (type.equals("4")){//专题

        	Intent intent=new Intent(context,Act_shop_huodong.class);
        	intent.putExtra("subjectid", url);
        	context.startActivity(intent);

        }else if(type.equals("5")){//品牌

        	Intent intent=new Intent(context, Act_shop_classify_list.class);//品牌馆商品列表
        	intent.putExtra("tag", "2");
        	intent.putExtra("url", url);
        	context.startActivity(intent);

        }else if (type.equals("6")){//商家

        	// stype "1" and "2" open the same Shangjiaxiangqing screen with url as shop_id. "3"
        	// opens JiaJu_Home with an empty plate_name, merchant_admin_id and shop_id. Any other
        	// stype value opens nothing.
        	if (stype.equals("1")){

				 Intent intent = new Intent(context, Shangjiaxiangqing.class);//服务商家
				intent.putExtra("shop_id", url);
				context.startActivity(intent);

			}else if (stype.equals("2")){

				Intent intent = new Intent(context, Shangjiaxiangqing.class);//服务商家
				intent.putExtra("shop_id", url);
				context.startActivity(intent);

			}else if (stype.equals("3")){

				Intent intent = new Intent(context, JiaJu_Home.class);//家具商家
				intent.putExtra("plate_name", "");
				intent.putExtra("merchant_admin_id", merchant_admin_id);
				intent.putExtra("shop_id", url);
				context.startActivity(intent);
			}
        }
    }
}
