/*
 * Fills a specialty-goods category list with one cell per child entry, showing its name and a
 * circular Glide icon that falls back to the default head image. Cells are recycled through a
 * ViewHold kept in the view tag. Tapping a cell opens Act_Techan_Goods_List with four of the
 * entry's content values as extras.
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
import com.brarotia.zhilincommunity.activity.frament.shop.techan.Act_Techan_Goods_List;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_Techan_fenleibean;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;

public class HomeItemAdapter_techan extends BaseAdapter {
	private Context context;
	private List<Act_Techan_fenleibean.dataBean.childlistBean> foodDatas;

	public HomeItemAdapter_techan(Context context, List<Act_Techan_fenleibean.dataBean.childlistBean> foodDatas){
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
		Act_Techan_fenleibean.dataBean.childlistBean subcategory = foodDatas.get(position);

		if (convertView == null) {
			// Uses the same cell layout as the shop category adapter; only the values sent on
			// click differ.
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
			// The four content values are read at bind time and captured as finals, so each cell's
			// listener sends the entry it currently shows. The name sent is the name content, not
			// the displayed name.
			final String tabid = subcategory.getTabcontent();
			final String brandid = subcategory.getBrandcontent();
			final String placeid = subcategory.getPlacecontent();
			final String name = subcategory.getNamecontent();
			viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, Act_Techan_Goods_List.class);
					// The extras are keyed tabid, brandid, placeid and name, each holding the
					// matching value captured above.
					intent.putExtra("tabid",tabid);
					intent.putExtra("brandid",brandid);
					intent.putExtra("placeid",placeid);
					intent.putExtra("name",name);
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
