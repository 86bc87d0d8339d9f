/*
 * Shows the child entries of one tea group as grid cells. Each cell shows a name and a round image
 * loaded with Glide, and a tap opens Act_Techan_List_Info with the entry's id under the key "id".
 * Frament_tea creates one of these adapters for each group row, passing that group's child list.
 * Cells are reused through a holder kept in each view's tag, and every bind refreshes the text,
 * the image and the click listener.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.jiucha.adapter;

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
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.bean.Act_Tea_homebean;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.Act_Techan_List_Info;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;

public class HomeItemAdapter_tea extends BaseAdapter {
	/**
	 * Child list of a single group, supplied by the row that owns this grid.
	 */
	private List<Act_Tea_homebean.dataBean.listBean.childBean> foodDatas;
	private Context context;
	public HomeItemAdapter_tea(Context context, List<Act_Tea_homebean.dataBean.listBean.childBean> foodDatas) {
		this.context = context;
		this.foodDatas = foodDatas;
	}

	@Override
	public int getCount() {
		return foodDatas!=null?foodDatas.size():10;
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
		// The entry is read before the reuse check so every path binds from the same bean.
		Act_Tea_homebean.dataBean.listBean.childBean foodData = foodDatas.get(position);
		ViewHold viewHold = null;
		// Inflate item_home_category3 and find the children only for a new cell; a recycled cell
		// gets them back from its tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_home_category3, null);
			viewHold = new ViewHold();
			viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name2);
			viewHold.iv_icon = (CircleImageView)convertView.findViewById(R.id.item_album2);
			viewHold.bianminfenlei = (LinearLayout) convertView.findViewById(R.id.bianminfenlei);
			convertView.setTag(viewHold);
		}else {
			viewHold = (ViewHold) convertView.getTag();
		}
		viewHold.tv_name.setText(foodData.getName());
		// The head image covers both the loading time and a failed load, hiding the picture a
		// recycled cell showed before.
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.mine_head);
		options.error(R.mipmap.mine_head);
		Glide.with(context).load(foodData.getPic()).apply(options).into(viewHold.iv_icon);
		// Captured by the listener, and the listener is set again on every bind, so a recycled
		// cell opens the entry it now shows.
		String tabid = foodData.getId();

		viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Act_Techan_List_Info.class);
				intent.putExtra("id",tabid);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * References to the cell's views, found once per inflated cell.
	 */
	private static class ViewHold{
		private TextView tv_name;
		private CircleImageView iv_icon;
		private LinearLayout bianminfenlei;
	}

}
