/*
 * Shows a list of child categories as grid cells and, when one is tapped, opens Act_Techan_List
 * for that category. getView takes the entry at the position, puts its name in the text view and
 * loads its picture into the round image with Glide. It then sets a click listener on the cell's
 * container that starts the screen with the entry's id and name. Cells are reused through a holder
 * kept in each view's tag.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.jiucha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.Act_Techan_List;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_classbean;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;

public class HomeItemAdapter_jiu extends BaseAdapter {
	/**
	 * May be null; getCount then reports zero, so getView is not asked for any row.
	 */
	private List<Act_classbean.dataBean.childlistBean> foodDatas;
	private Context context;
	public HomeItemAdapter_jiu(Context context, List<Act_classbean.dataBean.childlistBean> foodDatas) {
		this.context = context;
		this.foodDatas = foodDatas;
	}

	@Override
	public int getCount() {
		return foodDatas!=null?foodDatas.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, so callers get the same object getView binds from.
		return foodDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Act_classbean.dataBean.childlistBean foodData = foodDatas.get(position);
		ViewHold viewHold = null;
		// Children are looked up only when a cell is first inflated; on reuse the holder in the
		// tag gives the same references without calling findViewById again.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_home_category2, null);
			viewHold = new ViewHold();
			viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name2);
			viewHold.iv_icon = (CircleImageView)convertView.findViewById(R.id.item_album2);
			viewHold.bianminfenlei = (LinearLayout) convertView.findViewById(R.id.bianminfenlei);
			viewHold.jiaobiao = (ImageView) convertView.findViewById(R.id.jiaobiao);
			convertView.setTag(viewHold);
		}else {
			viewHold = (ViewHold) convertView.getTag();
		}
		viewHold.tv_name.setText(foodData.getName());
		// The same head image is shown while the picture loads and again if the load fails, so a
		// cell never keeps the previous item's picture.
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.mine_head);
		options.error(R.mipmap.mine_head);
		Glide.with(context).load(foodData.getPic()).apply(options).into(viewHold.iv_icon);
		// Read into locals so the anonymous listener captures this bind's values rather than
		// reading the list again at click time.
		String tabid = foodData.getId();
		String name = foodData.getName();
		// The listener is replaced on each bind, so a recycled cell never keeps the click action
		// of the item it showed before. The cell's id and name go under the keys Act_Techan_List
		// reads, sortid and name.
		viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Act_Techan_List.class);
				intent.putExtra("sortid",tabid);
				intent.putExtra("name",name);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Per-cell references found once at inflation and stored in the view tag.
	 */
	private static class ViewHold{
		private TextView tv_name;
		private CircleImageView iv_icon;
		private LinearLayout bianminfenlei;
		ImageView jiaobiao;
	}

}
