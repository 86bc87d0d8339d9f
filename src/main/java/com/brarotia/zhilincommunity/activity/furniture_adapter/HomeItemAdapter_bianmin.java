/*
 * Renders each category entry as a tile with a name, a round icon and an optional corner badge,
 * and routes a tap by the entry's type. getView reuses the row's ViewHold through the view tag,
 * fills it from the entry at that position, and sets a click listener on the bianminfenlei layout.
 * Entries of type "2" open Gongjujieyong_home once the Isyouke check returns true. Every other
 * type opens Bianminfuwu_type_list with the entry's id and name.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.app.Activity;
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
import com.brarotia.zhilincommunity.activity.fragment.page.Bianminfuwu_type_list;
import com.brarotia.zhilincommunity.activity.fragment.page.Gongjujieyong_home;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.util.PreferenceUtils;

public class HomeItemAdapter_bianmin extends BaseAdapter {
	private Context context;
	private List<Jiaju_Home_Fenlei.DataBean.childBean> foodDatas;

	public HomeItemAdapter_bianmin(Context context, List<Jiaju_Home_Fenlei.DataBean.childBean> foodDatas) {
		this.context = context;
		this.foodDatas = foodDatas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return foodDatas != null ? foodDatas.size() : 0;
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

		final Jiaju_Home_Fenlei.DataBean.childBean subcategory = foodDatas.get(position);

		ViewHold viewHold;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_home_category2, null);
			viewHold = new ViewHold();
			viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name2);
			viewHold.iv_icon = (CircleImageView) convertView.findViewById(R.id.item_album2);
			viewHold.bianminfenlei = (LinearLayout) convertView.findViewById(R.id.bianminfenlei);
			viewHold.jiaobiao = (ImageView) convertView.findViewById(R.id.jiaobiao);


			// Storing the holder on the view lets a recycled convertView skip the findViewById
			// lookups on later binds.
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}


		viewHold.tv_name.setText(subcategory.getName());
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.mine_head);
		options.error(R.mipmap.mine_head);
		// The same head image shows while loading and on failure, so a missing or bad pic URL
		// still leaves an icon in place.
		Glide.with(context).load(subcategory.getPic()).apply(options).into(viewHold.iv_icon);


		// The badge is loaded only when corner is a non-empty string; a null or "" corner leaves
		// jiaobiao as it was.
		if (subcategory.getCorner() != null && !subcategory.getCorner().equals("")) {
			RequestOptions options3 = new RequestOptions();
			options3.placeholder(R.mipmap.tran);
			options3.error(R.mipmap.tran);
			Glide.with(context).load(subcategory.getCorner()).apply(options3).into(viewHold.jiaobiao);

		}

		// These are copied into final locals so the anonymous listener captures this row's values
		// at bind time.
		final String facilitate_id = subcategory.getId();
		final String name = subcategory.getName();
		final String type = subcategory.getType();

		viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String login_house_property_id = PreferenceUtils.getPrefString(context, "login_house_property_id", "");


				// equals is called on type, so type must be non-null by the time the tile is
				// tapped.
				if (type.equals("2")) {


					// only continue when the user passes the guest check
					if (new Isyouke().Showing((Activity) context, 0)) {

						// The analytics event is recorded only after the check passes, so taps it
						// stops are not counted.
						MobclickAgent.onEvent(context, "Civilization");
						Intent intent = new Intent(context, Gongjujieyong_home.class);
						context.startActivity(intent);

					}
				} else {
					// Any type other than "2", including unknown ones, opens this list page.
					Intent intent = new Intent(context, Bianminfuwu_type_list.class);
					intent.putExtra("facilitate_id", facilitate_id);
					intent.putExtra("name", name);
					context.startActivity(intent);


				}

			}
		});


		return convertView;
	}

	/**
	 * Holds the four views that are looked up once for each inflated row.
	 */
	private static class ViewHold {
		private TextView tv_name;
		private CircleImageView iv_icon;
		private LinearLayout bianminfenlei;
		ImageView jiaobiao;

	}
}
