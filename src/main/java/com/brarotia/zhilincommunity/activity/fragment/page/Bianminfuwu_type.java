/*
 * Shows service categories as two linked lists: category names in lv_menu on the left and category
 * entries in lv_home on the right. initData asks the server for the categories with request code
 * 100. onHttpRequestSuccess then fills menuList, homeList and the showTitle index list in step,
 * one entry per category, and notifies both adapters. Tapping a menu row scrolls lv_home to that
 * category's row, and scrolling lv_home by hand moves the menu highlight to match; currentItem is
 * shared between the two listeners. A broadcast with progress 0 closes the page.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_adapter.HomeAdapter_bianmin;
import com.brarotia.zhilincommunity.activity.furniture_adapter.MenuAdapter_bianmin;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**    类型列表
 */
public class Bianminfuwu_type extends Activity implements HttpManager.OnHttpResponseListener {
	private ListView lv_menu;
	private ListView lv_home;
	private MenuAdapter_bianmin menuAdapter;
	private HomeAdapter_bianmin homeAdapter;
	private List<Jiaju_Home_Fenlei.DataBean> homeList = new ArrayList<>();
	private List<String> menuList = new ArrayList<>();
	private List<Jiaju_Home_Fenlei.DataBean.childBean> homeList_item = new ArrayList<>();
	/**
	 * Maps a menu position to the lv_home row of that category; it stays null until the first
	 * code-100 reply builds it.
	 */
	private List<Integer> showTitle;

	/**
	 * Index of the highlighted menu row, kept so the scroll listener redraws the menu only when
	 * the top category changes.
	 */
	private int currentItem;

	MyReceiver receiver;
	private Jiaju_Home_Fenlei jiaju_home_fenlei;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bianminfuwu_type);
		initView();
		initData();
	}

	public void initView() {
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.vipshop_close");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
		lv_menu = (ListView) findViewById(R.id.lv_menu);
		lv_home = (ListView) findViewById(R.id.lv_home);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		shop_group_list_txt = (TextView) findViewById(R.id.shop_group_list_txt);
		shop_group_list_txt.setText("便民信息");
		menuAdapter = new MenuAdapter_bianmin(this, menuList);
		lv_menu.setAdapter(menuAdapter);
		homeAdapter = new HomeAdapter_bianmin(this, homeList);
		lv_home.setAdapter(homeAdapter);

		lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentItem = position;
				menuAdapter.setSelectItem(position);
				menuAdapter.notifyDataSetInvalidated();
				// Each category fills one lv_home row, so showTitle is [0, 1, 2, ...]; tapping
				// menu row 2 jumps lv_home to row 2.
				lv_home.setSelection(showTitle.get(position));
			}
		});
		lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int scrollState;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				this.scrollState = scrollState;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only scrolling while a touch scroll or fling is under way syncs the menu;
				// scrollState starts at idle, so the jump made by a menu tap does not feed back
				// into the highlight.
				if (scrollState != SCROLL_STATE_IDLE) {
					// indexOf returns -1 when the top row is not in showTitle, and the check below
					// skips that case; for example, top row 3 gives current 3 and highlights menu
					// row 3.
					int current = showTitle.indexOf(firstVisibleItem);
					if (currentItem != current && current >= 0) {
						currentItem = current;
						menuAdapter.setSelectItem(currentItem);
						menuAdapter.notifyDataSetInvalidated();
					}
				}
			}
		});

		shop_group_list_back = (ImageButton) findViewById(R.id.shop_group_list_back);
		shop_group_list_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	public void initData() {
		HttpJsonRusult.httpJiaju_bmfwfl(this, 100, this);
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			// Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao; any other status is
			// treated as data.
			if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
			} else if(jsonObject.getString("status").equals("1126")){
				new Isyouke().Miyao(this,"all");
			}else{
				Gson gson = new Gson();

				if (requestCode == 100) {
					SimpleHUD.dismiss();
					Log.e("result+100", resultJson);
					jiaju_home_fenlei = gson.fromJson(resultJson, Jiaju_Home_Fenlei.class);
					showTitle = new ArrayList<>();
					// The three lists are filled in the same order, so index i in menuList,
					// homeList and showTitle refers to the same category.
					for (int i = 0; i < jiaju_home_fenlei.getData().size(); i++) {
						Jiaju_Home_Fenlei.DataBean dataBean = jiaju_home_fenlei.getData().get(i);
						zuo.biao.library.util.Log.e("dataBean.getChild().get(i):", "" + dataBean.getChild().size());
						menuList.add(dataBean.getName());
						showTitle.add(i);

						// 封装数据
						homeList.add(dataBean);
					}
					// Both adapters are told of the change only after the loop, once every
					// category is in place.
					homeAdapter.notifyDataSetChanged();
					menuAdapter.notifyDataSetChanged();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e) {

	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initView; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	// 广播接收器
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 进度为0时关闭页面
			int progress = intent.getExtras().getInt("progress");
			if (progress == 0) {
				finish();
			}
		}
	}
	private ImageButton shop_group_list_back;
	TextView shop_group_list_txt;
}
