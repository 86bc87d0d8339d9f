/*
 * Shows a store's goods in a grid, sizing each image as a square from widths saved in preferences.
 * Even positions align the image to the parent's right edge with a right margin, and odd positions
 * align it to the left edge with a left margin. Each margin is half of lin_width_2. Two
 * LayoutParams objects, one for even positions and one for odd, are created on first use and then
 * shared by every view bound at those positions. Each bind also sets the name, price,
 * struck-through store price, monthly sales with its unit, and the recommendation text.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_store_bean;

import java.util.List;

import zuo.biao.library.util.PreferenceUtils;

public class Shop_store_allgoods_adapter extends BaseAdapter {
	public LayoutInflater inflater;
    Context             context;
	List<Act_shop_store_bean.dataBean.goodslistBean> list;
	int lin_width,lin_width_2,width;
	RelativeLayout.LayoutParams params_left,params_right;
    public Shop_store_allgoods_adapter(List<Act_shop_store_bean.dataBean.goodslistBean> list , Context context) {
    	inflater = LayoutInflater.from(context);
    	this.list = list;
    	this.context = context;
    	// All three widths default to 0 when they are not stored, which makes the computed image
    	// size 0.
    	lin_width = PreferenceUtils.getPrefInt(this.context , "lin_width",0);
		lin_width_2 = PreferenceUtils.getPrefInt(this.context , "lin_width_2",0);
		width = PreferenceUtils.getPrefInt(this.context,"width",0);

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
        	convertView = inflater.inflate(R.layout.shopstore_goods_gridview_item, null);
        	viewHolder.shop_home_item_describe = (TextView) convertView.findViewById(R.id.shop_home_item_describe);
        	viewHolder.goods_img_2 = (ImageView) convertView.findViewById(R.id.storegoods_img);
        	viewHolder.goods_content_2 = (TextView) convertView.findViewById(R.id.storegoods_content);
        	viewHolder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
        	viewHolder.goods_price_2 = (TextView) convertView.findViewById(R.id.goods_price_2);
        	viewHolder.goods_slales_volume_2 = (TextView) convertView.findViewById(R.id.storegoods_slales_volume);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

			// With lin_width_2 = 20, either margin is 10 pixels.
			if (position%2==0){
				if (params_left==null){
					// The first even bind copies the image's current params; later even binds
					// reuse the same object. Odd positions follow the same pattern with
					// params_right.
					params_left =new RelativeLayout.LayoutParams(viewHolder.goods_img_2.getLayoutParams());
					params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT );
					params_left.rightMargin=lin_width_2/2;
					viewHolder.goods_img_2.setLayoutParams(params_left);
				}else{
					params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT );
					params_left.rightMargin=lin_width_2/2;
					viewHolder.goods_img_2.setLayoutParams(params_left);
				}
			}else{
				if (params_right==null){
					params_right =new RelativeLayout.LayoutParams(viewHolder.goods_img_2.getLayoutParams());
					params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params_right.leftMargin=lin_width_2/2;
					viewHolder.goods_img_2.setLayoutParams(params_right);
				}else{
					params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params_right.leftMargin=lin_width_2/2;
					viewHolder.goods_img_2.setLayoutParams(params_right);
				}

			}
		// Square image, half of the width left after both margins
		RelativeLayout.LayoutParams img_params = (RelativeLayout.LayoutParams) viewHolder.goods_img_2.getLayoutParams();
		// Example: width 1080, lin_width_2 20 and lin_width 30 give (1080 − 20 − 30) / 2 = 515
		// pixels per side. img_params is the shared params_left or params_right object, so this
		// write changes that one instance.
		img_params.width = (width-lin_width_2-lin_width)/2;
		img_params.height = (width-lin_width_2-lin_width)/2;
		viewHolder.goods_img_2.setLayoutParams(img_params);


		RequestOptions options = new RequestOptions();
		// Only an error image is set, so nothing is shown while the image loads.
		options.error(R.mipmap.no_img1);
        Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.goods_img_2);
        	viewHolder.goods_content_2.setText(list.get(position).getGoods_name());
			viewHolder.goods_price.setText(list.get(position).getGoods_price());
			viewHolder.goods_price_2.setText("¥"+list.get(position).getStore_price());
			viewHolder.goods_price_2.getPaint().setFlags(viewHolder.goods_price_2.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
			// sold_num and company are joined directly after the prefix with no separator.
			viewHolder.goods_slales_volume_2.setText("月销"+list.get(position).getSold_num()+list.get(position).getCompany());
			viewHolder.shop_home_item_describe.setText(list.get(position).getRecommend());
        return convertView;
    }
    
    class ViewHolder {

    	TextView shop_home_item_describe;

        ImageView goods_img_1;

        TextView goods_slales_volume_1;

    	ImageView goods_img_2;
    	
    	TextView goods_content_2;

    	TextView goods_price;
    	TextView goods_price_2;

    	TextView goods_slales_volume_2;
    }
    
    
}
