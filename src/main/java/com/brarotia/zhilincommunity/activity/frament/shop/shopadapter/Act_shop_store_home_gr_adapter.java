/*
 * Binds each goods entry of a store's sorted list into a grid cell showing name, recommendation,
 * price, struck-through store price, monthly sales and a square image loaded by Glide. The image
 * size and margins come from three spacing and screen values. The constructor reads these once
 * from preferences, so they must be stored before the adapter is built. Cells are recycled through
 * a ViewHold kept in the view's tag. Tapping the image opens Jiaju_Goods_info for that entry and
 * passes along the cart tag given to the constructor.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_store_bean;

import java.util.List;

import zuo.biao.library.util.PreferenceUtils;

public class Act_shop_store_home_gr_adapter extends BaseAdapter {
	private Context context;
	/**
	 * Goods entries in display order; getView indexes straight into this list by position.
	 */
	private List<Act_shop_store_bean.dataBean.sortlistBean.goodlistBean> foodDatas;
	int lin_width;//间隔
	int lin_width_2;//左右间隔
	int width;//屏幕宽度
	/**
	 * A single LayoutParams object is created on the first bind and then reused for every cell's
	 * image, so a margin change here reaches all of them.
	 */
	RelativeLayout.LayoutParams params ;
	/**
	 * Passed unchanged to the goods detail screen as the gouwuche_TAG extra.
	 */
	String gouwuche_TAG ;
	public Act_shop_store_home_gr_adapter(Context context, List<Act_shop_store_bean.dataBean.sortlistBean.goodlistBean> foodDatas, String gouwuche_TAG){
		this.context = context;
		this.foodDatas = foodDatas;
		this.gouwuche_TAG = gouwuche_TAG;
		// Each value is 0 when its key was never stored, which also makes the image side computed
		// in getView come out as 0.
		lin_width = PreferenceUtils.getPrefInt(context,"lin_width",0);
		lin_width_2 = PreferenceUtils.getPrefInt(context,"lin_width_2",0);
		width = PreferenceUtils.getPrefInt(context,"width",0);
	}
	@Override
	public int getCount() {
		return foodDatas != null?foodDatas.size():10;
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
		ViewHold viewHold = null;
		// The entry is fetched before the recycle check, so new and reused cells are both filled
		// from it.
		Act_shop_store_bean.dataBean.sortlistBean.goodlistBean subcategory = foodDatas.get(position);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.shop_store_item, null);
			viewHold = new ViewHold();
			viewHold.shop_home_item_content = (TextView) convertView.findViewById(R.id.shop_home_item_content);
			viewHold.shop_home_item_img = (ImageView) convertView.findViewById(R.id.shop_home_item_img);
			viewHold.shop_home_item_describe = (TextView) convertView.findViewById(R.id.shop_home_item_describe);
			viewHold.price = (TextView) convertView.findViewById(R.id.price);
			viewHold.price2 = (TextView) convertView.findViewById(R.id.price2);
			viewHold.store_slales_volume = (TextView) convertView.findViewById(R.id.store_slales_volume);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		viewHold.shop_home_item_content.setText(subcategory.getGoods_name());
		viewHold.shop_home_item_describe.setText(subcategory.getRecommend());//推荐语
		// The store price gets a yen sign prefix, while goods_price below is shown exactly as
		// given.
		viewHold.price2.setText("¥"+subcategory.getStore_price());
		// Strike-through is added to the existing paint flags.
		viewHold.price2.getPaint().setFlags(viewHold.price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
		viewHold.price.setText(subcategory.getGoods_price());
		if(params == null){
			params = new RelativeLayout.LayoutParams(viewHold.shop_home_item_img.getLayoutParams());
			params.rightMargin = lin_width_2/2;
			params.leftMargin = lin_width_2/2;
			viewHold.shop_home_item_img.setLayoutParams(params);
		}else {
			params.rightMargin = lin_width_2/2;
			params.leftMargin = lin_width_2/2;
			viewHold.shop_home_item_img.setLayoutParams(params);
		}

		// Replaces the image's layout with a fresh square one, a third of the width left after
		// spacing: width 1080, lin_width 30 and lin_width_2 30 give (1080-30-30)/3 = 340 pixels,
		// with integer division dropping any remainder.
		viewHold.shop_home_item_img.setLayoutParams(new RelativeLayout.LayoutParams((width-lin_width_2-lin_width)/3, (width-lin_width_2-lin_width)/3));
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.no_img1);
		options.error(R.mipmap.no_img1);
		Glide.with(context).load(subcategory.getImg()).apply(options).into(viewHold.shop_home_item_img);
		viewHold.store_slales_volume.setText("月" + subcategory.getMonth_sales()+"件");
		// These are copied into finals so the listener made in this bind opens the entry now
		// shown; a recycled cell gets a new listener on its next bind.
		final String id = subcategory.getId();
		final String name = subcategory.getMerchant_admin_id();
		viewHold.shop_home_item_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Jiaju_Goods_info.class);
				intent.putExtra("id",id);
				intent.putExtra("tag","2");
				intent.putExtra("gouwuche_TAG",gouwuche_TAG);
				intent.putExtra("merchant_admin_id",name);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private static class ViewHold {
		private TextView shop_home_item_content;
		private TextView shop_home_item_describe;
		private ImageView shop_home_item_img;
		private TextView price;
		private TextView price2;
		private TextView store_slales_volume;
	}
}
