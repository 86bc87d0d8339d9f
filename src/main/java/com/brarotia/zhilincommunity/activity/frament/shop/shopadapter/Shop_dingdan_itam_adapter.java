/*
 * Shows each cart item of one shop as a goods row on the order confirmation screen: image, name,
 * property name, quantity, price and a points line. Two string flags choose what is displayed.
 * is_score_price picks the text of the points line and whether its check image is visible. is_sp
 * picks between a plain price and a cash-plus-points price. Both flags are compared with equals,
 * so a null value throws NullPointerException.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;

import java.util.List;

import zuo.biao.library.util.Log;

public class Shop_dingdan_itam_adapter extends BaseAdapter {
	
	public LayoutInflater inflater;
    Context             context;
	List<Act_shoppingCart_bean.dataBean.cartlistBean> list;
	
    public Shop_dingdan_itam_adapter(List<Act_shoppingCart_bean.dataBean.cartlistBean> list , Context context) {
    	inflater = LayoutInflater.from(context);
    	this.list = list;
    	this.context = context;
            }
 
    @Override
    public int getCount() {
		// The size is logged on every call before it is returned.
		Log.e("list.size():",list.size()+"");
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
        	convertView = inflater.inflate(R.layout.dingdanqueren_goods_linear_item2, null);
			viewHolder.is_check_jifen=(RelativeLayout) convertView.findViewById(R.id.is_check_jifen);
			viewHolder.check_jifen_txt=(TextView) convertView.findViewById(R.id.check_jifen_txt);
			viewHolder.check_jifen_img=(ImageView) convertView.findViewById(R.id.check_jifen_img);
			viewHolder.price_img=(ImageView) convertView.findViewById(R.id.price_img);
			viewHolder.dingdan_goods_img = (ImageView) convertView.findViewById(R.id.dingdan_goods_img);
        	viewHolder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
        	viewHolder.goods_shuxing = (TextView) convertView.findViewById(R.id.goods_shuxing);
        	viewHolder.goods_money2 = (TextView) convertView.findViewById(R.id.goods_money2);
        	viewHolder.goods_num2 = (TextView) convertView.findViewById(R.id.goods_num2);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        
        	// The same no_img1 resource is used as the placeholder while loading and as the
        	// fallback when loading fails.
        	RequestOptions options = new RequestOptions();
			options.placeholder(R.mipmap.no_img1);
			options.error(R.mipmap.no_img1);
            Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.dingdan_goods_img);
        	viewHolder.goods_name.setText(list.get(position).getGoods_name());
        	viewHolder.goods_shuxing.setText(list.get(position).getPropertyname());
			// This text is always replaced below by one of the two is_sp branches.
			viewHolder.goods_money2.setText("¥"+list.get(position).getGoods_price()+"");
			viewHolder.goods_num2.setText("X"+list.get(position).getNumber()+"");
		Log.e("________:"+position,list.get(position).getIs_score_price()+"");
			// A value of "1" shows the check image with a prompt, "0" hides it with a gift note,
			// and any other value hides it with a not-participating note. In all three cases the
			// points row itself is made visible, which also undoes any state left on a recycled
			// row.
			if (list.get(position).getIs_score_price().equals("1")){

					viewHolder.is_check_jifen.setVisibility(View.VISIBLE);
					viewHolder.check_jifen_img.setVisibility(View.VISIBLE);
					viewHolder.check_jifen_txt.setText("是否使用挚邻币");

			}else if (list.get(position).getIs_score_price().equals("0")){

					viewHolder.is_check_jifen.setVisibility(View.VISIBLE);
					viewHolder.check_jifen_img.setVisibility(View.GONE);
					viewHolder.check_jifen_txt.setText("本品附赠挚邻币");

			}else{

				viewHolder.is_check_jifen.setVisibility(View.VISIBLE);
				viewHolder.check_jifen_img.setVisibility(View.GONE);
				viewHolder.check_jifen_txt.setText("本品不参与积分活动");
			}
			// The check image resource is set here even when a branch above has hidden the image.
			if (list.get(position).getIs_sp().equals("0")){
				//0普通1特殊
				viewHolder.check_jifen_img.setImageResource(R.mipmap.ic_blank);
				viewHolder.goods_money2.setText("¥"+list.get(position).getGoods_price()+"");
				viewHolder.price_img.setVisibility(View.GONE);
			}else{
				viewHolder.check_jifen_img.setImageResource(R.mipmap.ic_blank_pre);
				// A special item shows cash and points together: sp_price "10" and sp_score "200"
				// give "¥10 + 200". The price_img marker is shown for this case and hidden for
				// ordinary items.
				viewHolder.goods_money2.setText("¥"+String.valueOf(list.get(position).getSp_price()+" + "+list.get(position).getSp_score()));
				viewHolder.price_img.setVisibility(View.VISIBLE);
			}

			return convertView;
    }
    
    class ViewHolder {

    	TextView goods_num2;
		RelativeLayout is_check_jifen;
		TextView check_jifen_txt;
		ImageView check_jifen_img,price_img;

    	TextView goods_money2;

    	TextView goods_name;

			TextView goods_shuxing;

        ImageView dingdan_goods_img;
    }
    
}
