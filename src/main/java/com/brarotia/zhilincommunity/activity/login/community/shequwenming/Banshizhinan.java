/*
 * Shows a paged, searchable list of guide entries for the unit whose id comes in the intent, and
 * opens a detail screen for a tapped entry. Every list request goes through HttpJsonRusult with
 * the current query text, the page number, a page size of 10 and listRequestCode. The reply
 * callback parses matching replies into ShequwenmingZCBean and appends their data to both mList
 * and the adapter. Search and pull-to-refresh clear both lists, reset page to 1 and bump
 * listRequestCode. Load-more only advances page, so its replies still match and are appended below
 * the current rows.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingZCBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

/**
 * 功能描述：办事指南列表
 */
public class Banshizhinan extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

	// 声明一个QuickAdapter的对象
	private QuickAdapter<ShequwenmingZCBean.DataBean> mAdapter;
	private XListView xlvShow;
	private List<ShequwenmingZCBean.DataBean> mList;
	private TextView tv_city;
	private EditText search_edittext;
	/**
	 * Page index starting at 1 that is sent with each request; search and refresh reset it to 1,
	 * and load-more increments it.
	 */
	private int page = 1;
	// Changes on every search and refresh, so replies to earlier list requests are ignored.
	private int listRequestCode = 100;
	/**
	 * Read from the intent in initData and reused unchanged by every later request.
	 */
	String unit_id = "";
	private ShequwenmingZCBean shequwenmingZCBean;
	private LinearLayout ll_topbar;
	private LinearLayout news_back;

	@NonNull
	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shequwenming_tonggaoliebiao_main_activity);

		initView();
		initData();
		initListener();
	}


	@Override
	public void initView() {
		ll_topbar = (LinearLayout) $(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back = $(R.id.news_back, this);
		xlvShow = $(R.id.xlv_show);
		tv_city = $(R.id.tv_city);
		tv_city.setText("办事指南");
		search_edittext = $(R.id.search_edittext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_back:
				finish();
				break;
			default:
				break;
		}
	}


	@Override
	public void initData() {
		unit_id = getIntent().getStringExtra("unit_id");
		HttpJsonRusult.httpOwnerBans_lst(this, unit_id, search_edittext.getText().toString().trim(), page+"", "10", listRequestCode, this);
		// The reply handler appends to mList and mAdapter, so both are built here, right after the
		// first request is sent with page 1, the current text and code 100.
		mList = new ArrayList<>();
		xinwen();
	}


	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			// Status 1101 sends the user to TuichuLogin and 1126 goes to Isyouke, whatever the
			// request code; only other statuses reach the list. If status is absent, the 1126
			// check throws a JSONException, which is caught, so that reply is dropped.
			if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
			}else if(jsonObject.getString("status").equals("1126")){
				new Isyouke().Miyao(this,"all");
			}else{
				Gson gson = new Gson();
				// Search, refresh and load-more share the current list code, so only replies to the
				// current query are appended here.
				if(requestCode==listRequestCode){
					SimpleHUD.dismiss();
					Log.e("result+100",resultJson);
					shequwenmingZCBean = gson.fromJson(resultJson,ShequwenmingZCBean.class);
					// mList is used for item clicks and the adapter for what is shown; both get
					// the same rows, so a tapped position picks out the matching entry.
					mList.addAll(shequwenmingZCBean.getData());
					mAdapter.addAll(shequwenmingZCBean.getData());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {

	}

	private void xinwen() {
		// 实例化QuickAdapter
		mAdapter = new QuickAdapter<ShequwenmingZCBean.DataBean>(getActivity(), R.layout.shequwenming_zhengcefagui_listview_item, mList) {


			@Override
			protected void convert(BaseAdapterHelper helper, ShequwenmingZCBean.DataBean item) {
				// 设置文本
				helper.setText(R.id.zhengcefagui_name, item.getTitle());
				helper.setTextByEmpty(R.id.zhengcefagui_time, "发布时间：" + item.getCtime());

			}
		};

		// 设置Adapter
		xlvShow.setAdapter(mAdapter);
	}

	@Override
	public void initListener() {

		search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
					page = 1;
					mList.clear();
					mAdapter.clear();
					listRequestCode++;
					HttpJsonRusult.httpOwnerBans_lst(Banshizhinan.this, unit_id, search_edittext.getText().toString().trim(), page+"", "10", listRequestCode, Banshizhinan.this);
				}
				// Returning false leaves the editor's default action handling in place.
				return false;
			}
		});

		xlvShow.setPullRefreshEnable(true);
		xlvShow.setPullLoadEnable(true);

		xlvShow.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				mList.clear();
				mAdapter.clear();
				xlvShow.setPullLoadEnable(true);
				page = 1;
				listRequestCode++;
				HttpJsonRusult.httpOwnerBans_lst(Banshizhinan.this, unit_id, search_edittext.getText().toString().trim(), page+"", "10", listRequestCode, Banshizhinan.this);
				// onLoadEnd runs right after the request is sent, so the refresh indicator stops
				// without waiting for the reply.
				onLoadEnd();
			}

			@Override
			public void onLoadMore() {
				// No new code here: for example, after a search that set the code to 101,
				// load-more asks for page 2 with code 101, and its rows are appended below page 1.
				page++;
				HttpJsonRusult.httpOwnerBans_lst(Banshizhinan.this, unit_id, search_edittext.getText().toString().trim(), page+"", "10", listRequestCode, Banshizhinan.this);
				onLoadEnd();
			}
		});

		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts one row ahead of mList, so tapping the first entry (position 1)
				// opens mList.get(0); its id and the name value bs are passed to
				// Zhengcefagui_more.
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Zhengcefagui_more.class).putExtra("id", mList.get(position- 1).getId()).putExtra("name", "bs"), true);
			}
		});
	}

	private void onLoadEnd() {
		xlvShow.stopRefresh();
		xlvShow.stopLoadMore();
		// 设置刷新时间
		xlvShow.setRefreshTime("刚刚");
	}


}
