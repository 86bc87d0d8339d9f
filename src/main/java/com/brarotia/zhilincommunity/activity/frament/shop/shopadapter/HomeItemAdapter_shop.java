/*
 * Fills a category list with one cell per child category, showing its name and a circular icon
 * loaded by Glide. A default head image shows while the icon loads or when it fails. Cells are
 * recycled through a ViewHold stored in the view tag. Tapping a cell's container opens
 * Act_shop_classify_list with the category id and tag "2".
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;

public class HomeItemAdapter_shop extends BaseAdapter {
	private Context context;
	private List<Jiaju_Home_Fenlei.DataBean.childBean> foodDatas;

	public HomeItemAdapter_shop(Context context, List<Jiaju_Home_Fenlei.DataBean.childBean> foodDatas){
		this.context = context;
		this.foodDatas = foodDatas;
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
		Jiaju_Home_Fenlei.DataBean.childBean subcategory = foodDatas.get(position);

		if (convertView == null) {
			// This is the same layout and ids as the specialty adapter's cells; the ViewHold
			// caches the three looked-up views so recycled cells skip findViewById.
			convertView = View.inflate(context, R.layout.item_home_category3, null);
			viewHold = new ViewHold();
			viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name2);
			viewHold.iv_icon = (CircleImageView) convertView.findViewById(R.id.item_album2);
			viewHold.bianminfenlei = (LinearLayout) convertView.findViewById(R.id.bianminfenlei);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

			viewHold.tv_name.setText(subcategory.getName());
			RequestOptions options = new RequestOptions();
			options.placeholder(R.mipmap.mine_head);
			options.error(R.mipmap.mine_head);
			Glide.with(context).load(subcategory.getPic()).apply(options).into(viewHold.iv_icon);
			// Captured as finals on each bind, so a recycled cell's new listener opens the
			// category it currently shows.
			final String facilitate_id = subcategory.getId();
			final String goodsname = subcategory.getName();
			viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, Act_shop_classify_list.class);
					// The category id is sent under the key "url", not under an id key.
					intent.putExtra("url",facilitate_id);
					intent.putExtra("tag","2");
					context.startActivity(intent);
				}
			});
		return convertView;
	}

	private static class ViewHold {
		private CircleImageView iv_icon;
		private TextView tv_name;
		private LinearLayout bianminfenlei;
	}
}
