/*
 * Lists the shops of an order confirmation, one row per shop, showing the shop name, the delivery
 * fee or free-shipping label, a formatted total, the coupon state and a nested grid of that shop's
 * cart goods. Each getView call builds a fresh Shop_dingdan_itam_adapter from the row's cart list
 * and binds it to the row's grid. Tapping the coupon field serializes the row's goods ids and
 * price ids to JSON and starts UseCoupon2 for a result with request code 200. Tapping a goods cell
 * calls Change_adapter on the hosting activity. Both handlers cast the context to
 * Act_Shop_dingdan, so the adapter must be created with that activity or a click throws
 * ClassCastException.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_Shop_dingdan;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.UseCoupon2;
import com.brarotia.zhilincommunity.bean.goods_id_bean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;

public class Shop_dingdan_adapter extends BaseAdapter {

    public LayoutInflater inflater;
    Context context;
	List<Act_shoppingCart_bean.dataBean> list;
	Shop_dingdan_itam_adapter shop_dingdan_itam_adapter;
	 /**
	  * Formats money with exactly two decimals, so "12.5" shows as "12.50" and "3" shows as
	  * "3.00".
	  */
	 DecimalFormat        df   =new   DecimalFormat("0.00");
	 goods_id_bean goods_id_bean;
		/**
		 * Replaced with a new list on every coupon tap, so it only holds the goods of the row
		 * tapped last.
		 */
		List<goods_id_bean> list_goods=new ArrayList<>();


	    /**
	     * The list and context are kept as given; the list must be non-null because getCount reads
	     * its size.
	     */
	    public Shop_dingdan_adapter(List<Act_shoppingCart_bean.dataBean> list , Context context) {
	    	inflater = LayoutInflater.from(context);
	    	this.list = list;
	    	this.context = context;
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
	        	convertView = inflater.inflate(R.layout.shop_name_item, null);
	            viewHolder.dingdan_youhuiquan=(TextView) convertView.findViewById(R.id.dingdan_youhuiquan);
	        	viewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
	        	viewHolder.dingdan_peisong = (TextView) convertView.findViewById(R.id.dingdan_peisong);
	        	viewHolder.dingdan_moeny = (TextView) convertView.findViewById(R.id.dingdan_moeny);
	        	viewHolder.dingdan_item_grid=(GridViewForScrollView) convertView.findViewById(R.id.dingdan_item_grid);
	        	viewHolder.beizhu=(TextView) convertView.findViewById(R.id.beizhu);
	            convertView.setTag(viewHolder);
	        } else {
	        	viewHolder = (ViewHolder) convertView.getTag();
	        }
	        viewHolder.shop_name.setText(list.get(position).getNickname());
			// The note is cleared first because a recycled row would otherwise keep the threshold
			// text of the shop it showed before.
			viewHolder.beizhu.setText("");
			if (list.get(position).isAndroid_delivery()==true){
				viewHolder.dingdan_peisong.setText("包邮");
			}else{
				// starting_price is parsed as a double, so it must be a numeric string: null
				// throws NullPointerException and non-numeric text throws NumberFormatException. A
				// value of "0" leaves the note empty and shows only the delivery price.
				if (Double. valueOf( list.get(position).getStarting_price())>0){
					viewHolder.beizhu.setText("(满"+list.get(position).getStarting_price()+"包邮）");
				}
				viewHolder.dingdan_peisong.setText("¥"+list.get(position).getDelivery_price()+"");
			}
            // ios_money must also be numeric; for example "25" is shown as "¥25.00".
            viewHolder.dingdan_moeny.setText("¥"+df.format( Double. valueOf( list.get(position).getIos_money()))+"");
            // A new inner adapter is made on each bind, and this field keeps only the most recent
            // one.
            shop_dingdan_itam_adapter = new Shop_dingdan_itam_adapter( list.get(position).getCartlist() ,context);
            for (int i=0;i<list.get(position).getCartlist().size();i++){
				Log.e("___:",list.get(position).getCartlist().get(i).getGoods_name());
			}
            // When is_edit is true, the coupon amount ios_youhui is shown in black; otherwise a
            // prompt to choose a coupon is shown in the hint color.
            if(list.get(position).is_edit()==true){
            	viewHolder.dingdan_youhuiquan.setText("¥"+list.get(position).getIos_youhui()+"");
            	viewHolder.dingdan_youhuiquan.setTextColor(context.getResources().getColor(R.color.black));
            }else{
            	viewHolder.dingdan_youhuiquan.setText("请选择优惠券");
            	viewHolder.dingdan_youhuiquan.setTextColor(context.getResources().getColor(R.color.text_color_light_hint));
            }
            	
        	viewHolder.dingdan_youhuiquan.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
					// Each entry pairs a cart item's goods_id with its priceid, in cart order. An
					// empty cart serializes to "[]".
					list_goods=new ArrayList<>();
                    for (int i=0;i<list.get(position).getCartlist().size();i++){
                        goods_id_bean=new goods_id_bean();
                        android.util.Log.e("id:",list.get(position).getCartlist().get(i).getGoods_id()+"");
                        android.util.Log.e("id2:",list.get(position).getCartlist().get(i).getPriceid()+"");
                        goods_id_bean.setGoods_id(list.get(position).getCartlist().get(i).getGoods_id());
                        goods_id_bean.setPriceid(list.get(position).getCartlist().get(i).getPriceid());
                        list_goods.add(goods_id_bean);
                    }
                    Gson gson=new Gson();
                    String jsonStr=gson.toJson(list_goods);
                    android.util.Log.e("jsonStr:",jsonStr+"");
        			android.content.Intent intent = new android.content.Intent(context,UseCoupon2.class);
        			intent.putExtra("shop_id", list.get(position).getShop_id());
        			intent.putExtra("merchant_admin_id", list.get(position).getMerchant_admin_id());
        			intent.putExtra("money", list.get(position).getIos_money());
        			intent.putExtra("cart_data", jsonStr);
					// position is final and captured by the listener, so each row sends its own
					// index, here converted to a String. The result then returns to the hosting
					// activity under request code 200.
					intent.putExtra("position",String.valueOf(position));
					((Act_Shop_dingdan) context).startActivityForResult(intent, 200);
        		}
        	});

	        viewHolder.dingdan_item_grid.setAdapter(shop_dingdan_itam_adapter);
        	 viewHolder.dingdan_item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


 				// postion is the index inside this shop's goods grid and position is the shop row;
 				// they are passed to Change_adapter in that order.
 				@Override
 				public void onItemClick(AdapterView<?> adapterView, View view,
 						int postion, long id) {

 					((Act_Shop_dingdan) context).Change_adapter(position,postion);

 				}
 			});
	        return convertView;
	    }
	    
	    class ViewHolder {
			

			GridViewForScrollView dingdan_item_grid;

			TextView shop_name;

            TextView beizhu;

			TextView dingdan_youhuiquan;

			TextView dingdan_peisong;

			TextView dingdan_moeny;
	    }
	    
	}
