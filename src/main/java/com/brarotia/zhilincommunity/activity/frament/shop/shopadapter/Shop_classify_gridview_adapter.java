/*
 * Binds classified goods into a two-column grid. Each cell shows name, recommendation, price,
 * struck-through store price, monthly sales with unit, and a square image loaded by Glide. Screen
 * width comes from the constructor, while the two spacing values are read once from preferences at
 * construction. Even positions hug the right edge of their column and odd ones the left, so each
 * cell of a pair takes half the gap between the columns. Cells are recycled through a ViewHolder
 * kept in the view tag.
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
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_classify_list_bean;

import java.util.List;

import zuo.biao.library.util.PreferenceUtils;

public class Shop_classify_gridview_adapter extends BaseAdapter {
	List<Act_shop_classify_list_bean.dataBean.listBean>list;
	public LayoutInflater inflater;
	Context context;
	int width;//屏幕宽度
	int lin_width;//间隔
	int lin_width_2;//左右间隔
	/**
	 * One LayoutParams per column, created from the first cell's layout and then shared by every
	 * cell of that column.
	 */
	RelativeLayout.LayoutParams params_left,params_right ;
	public Shop_classify_gridview_adapter(List<Act_shop_classify_list_bean.dataBean.listBean> list, Context context, int width){
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.width = width;
		// Both are 0 when never stored, which leaves no gap between columns and makes the image
		// side width/2.
		lin_width = PreferenceUtils.getPrefInt(context,"lin_width",0);
		lin_width_2 = PreferenceUtils.getPrefInt(context,"lin_width_2",0);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shopstore_goods_gridview_item, null);
			viewHolder.item_grid = (RelativeLayout) convertView.findViewById(R.id.item_grid);

			viewHolder.shop_home_item_describe = (TextView) convertView.findViewById(R.id.shop_home_item_describe);

			viewHolder.goods_img_2 = (ImageView) convertView.findViewById(R.id.storegoods_img);
			viewHolder.goods_content_2 = (TextView) convertView.findViewById(R.id.storegoods_content);//商品内容
			viewHolder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);//商品价格
			viewHolder.goods_price_2 = (TextView) convertView.findViewById(R.id.goods_price_2);//商品中间横线价格
			viewHolder.goods_slales_volume_2 = (TextView) convertView.findViewById(R.id.storegoods_slales_volume);//商品销量
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Example: position 4 is even and goes in the left column, aligned to its right edge with
		// a right margin of lin_width_2/2. Position 5 takes the right column with the same margin
		// on its left, so with lin_width_2 30 each side gives 15 pixels.
		if(position % 2 == 0){//左边

			if(params_left == null){
				params_left = new RelativeLayout.LayoutParams(viewHolder.item_grid.getLayoutParams());
				params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params_left.rightMargin =  lin_width_2/2;//其它图片间隔

				viewHolder.item_grid.setLayoutParams(params_left);
			}else {
				// Adding the same rule again to the shared object changes nothing. The margin is
				// reset and the object reattached so that a recycled cell that last sat in the
				// other column takes this column's layout.
				params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params_left.rightMargin =  lin_width_2/2;//其它图片间隔

				viewHolder.item_grid.setLayoutParams(params_left);
			}
		}else {//右边
			if(params_right == null){
				params_right= new RelativeLayout.LayoutParams(viewHolder.item_grid.getLayoutParams());
				params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params_right.leftMargin =  lin_width_2/2;//其它图片间隔

				viewHolder.item_grid.setLayoutParams(params_right);
			}else {
				params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params_right.leftMargin =  lin_width_2/2;//其它图片间隔

				viewHolder.item_grid.setLayoutParams(params_right);
			}

		}
		//图片设置宽和高
			viewHolder.goods_img_2.setLayoutParams(new RelativeLayout.LayoutParams((width-lin_width_2-lin_width)/2, (width-lin_width_2-lin_width)/2));

			// The square image set just above takes half of the width left after spacing: width
			// 1080, lin_width 30 and lin_width_2 30 give (1080-30-30)/2 = 510 pixels.
			RequestOptions options = new RequestOptions();
			options.placeholder(R.mipmap.no_img1);
			// The image shown when loading fails differs from the one shown while loading.
			options.error(R.mipmap.no_img2);
			Glide.with(context).load(list.get(position).getImg()).apply(options).into(viewHolder.goods_img_2);

			viewHolder.goods_content_2.setText(list.get(position).getGoods_name());
			viewHolder.goods_price.setText(list.get(position).getGoods_price());
			viewHolder.goods_price_2.setText("¥"+list.get(position).getStore_price());
			viewHolder.goods_price_2.getPaint().setFlags(viewHolder.goods_price_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
			// The sales line joins the sold count and the item's unit directly after the 月销
			// prefix, with no space between them.
			viewHolder.goods_slales_volume_2.setText("月销"+list.get(position).getSold_num()+list.get(position).getCompany());
			viewHolder.shop_home_item_describe.setText(list.get(position).getRecommend());

		return convertView;
	}

	class ViewHolder {
		RelativeLayout item_grid;
		ImageView goods_img_1,goods_img_2;
		TextView goods_content_2;
		TextView goods_price,goods_price_2;

		TextView goods_slales_volume_1,goods_slales_volume_2;

		TextView shop_home_item_describe;
	}
}
