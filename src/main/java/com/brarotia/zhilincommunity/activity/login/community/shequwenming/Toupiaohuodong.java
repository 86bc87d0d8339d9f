/*
 * Shows a paged list of vote activities for the unit passed as "unit_id", fetched from one of two
 * endpoints chosen by the "type" extra ("shequ" or "wuye"). Each reply is parsed into
 * ShequwenmingTPlistBean and appended to both mList and the QuickAdapter. Pull-to-refresh clears
 * both and restarts at page 1, while load-more asks for the next page. Tapping an item opens
 * Toupiaojieguo when its is_ping is "1" and Toupiao otherwise, and an EventBus "is_tou" event sets
 * that flag on a listed activity in place.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingTPlistBean;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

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

/**投票活动*/
public class Toupiaohuodong extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{

	private LinearLayout news_back;
	private XListView xlvShow;
	private LinearLayout ll_topbar;
	private ShequwenmingTPlistBean shequwenmingTPlistBean;
	private QuickAdapter<ShequwenmingTPlistBean.DataBean> mAdapter;
	private List<ShequwenmingTPlistBean.DataBean> mList;
	/**
	 * Page number sent with each list request. Load-more raises it, refresh resets it to 1, and a
	 * failed request steps it back so the same page is asked for again.
	 */
	private int page=1;
	// Changes on every refresh, so replies to earlier list requests are ignored.
	private int listRequestCode=100;
	/**
	 * Read from the intent in initData and reused for every later list request.
	 */
	String unit_id="";
	@NonNull
	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shequwenming_toupiaohuodong_main_activity);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		// Paired with the unregister in onDestroy, so onEvent only receives posts while this
		// activity exists.
		EventBus.getDefault().register(this); //注册一个订户，以便接收事
		ll_topbar=findViewById(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back=$(R.id.news_back, this);
		xlvShow=$(R.id.xlv_show);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.news_back:
				finish();
				break;
			default:break;
		}
	}

	@Override
	public void initData() {
		unit_id=getIntent().getStringExtra("unit_id");
		// Any "type" value other than these two sends no request and leaves the list empty.
		if(getIntent().getStringExtra("type").equals("shequ")) {
			// The current list code routes the reply to the list branch in onHttpRequestSuccess.
			// Pages are 10 items and start at page 1.
			HttpJsonRusult.httpOwnerTp_lst(this, unit_id, page + "", "10", listRequestCode, this);
		}else if(getIntent().getStringExtra("type").equals("wuye")){
			HttpJsonRusult.httpOwnerWuyetp_lst(this, unit_id, page + "", "10", listRequestCode, this);
		}
		// The reply handler appends to mList and mAdapter, so both are created here, right after
		// the first request goes out.
		mList = new ArrayList<>();
		xinwen();
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonobject1 = new JSONObject(resultJson);
			// Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao. Only other statuses
			// are parsed as list data. has("status") guards only the first check, so a reply
			// without a status throws JSONException at the second check and is only printed.
			if (jsonobject1.has("status") && jsonobject1.getString("status").equals("1101")) {
				Intent intent = new Intent(getActivity(), TuichuLogin.class);
				CommonUtil.toActivity(getActivity(), intent, true);
			} else if(jsonobject1.getString("status").equals("1126")){
				new Isyouke().Miyao(this, "all");
			}else{
				Gson gson=new Gson();
				// Each page's items are appended after the earlier ones, so page 2 follows page
				// 1's ten items. Both the backing list and the adapter are filled because item
				// clicks and onEvent read mList by index.
				if (requestCode == listRequestCode) {
					SimpleHUD.dismiss();
					Log.e("result+100",resultJson);
					shequwenmingTPlistBean =gson.fromJson(resultJson,ShequwenmingTPlistBean.class);
					mList.addAll(shequwenmingTPlistBean.getData());
					mAdapter.addAll(shequwenmingTPlistBean.getData());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e) {
		// Only a failure of the current list request rolls back the page. For example, a failed
		// load of page 3 sets page back to 2, so the next load-more asks for page 3 again.
		if (requestCode == listRequestCode) {
			SimpleHUD.dismiss();
			Log.e("result+100", "" + e);
			if (page > 1) {
				page--;
			}
		}
	}

	private void xinwen() {
		mAdapter = new QuickAdapter<ShequwenmingTPlistBean.DataBean>(getActivity(), R.layout.shequwenming_toupiao_listview_item, mList) {
			@Override
			protected void convert(BaseAdapterHelper helper, ShequwenmingTPlistBean.DataBean item) {
				helper.setText(R.id.shequ_tp_title, item.getTitle());
				helper.setText(R.id.shequ_tp_time, item.getDays() + "天");
				helper.setText(R.id.shequ_tp_num, item.getVote_turnout());
				// A graded activity (is_ping "1") gets the toupiao_1 icon whatever is_guo says.
				// Otherwise is_guo "0" picks toupaio and any other value picks toupiao_is_guo.
				if (item.getIs_ping().equals("1")) {
					helper.setImageResource(R.id.is_tou_img, R.mipmap.toupiao_1);
				} else if (item.getIs_guo().equals("0")) {
					helper.setImageResource(R.id.is_tou_img, R.mipmap.toupaio);
				} else {
					helper.setImageResource(R.id.is_tou_img, R.mipmap.toupiao_is_guo);
				}
			}
		};
		xlvShow.setAdapter(mAdapter);
	}
	@Override
	public void initListener() {
		xlvShow.setPullRefreshEnable(true);
		xlvShow.setPullLoadEnable(true);
		xlvShow.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh empties both copies of the data, re-enables load-more, restarts at page
				// 1 and raises the request code before asking for page 1 again.
				mList.clear();
				mAdapter.clear();
				xlvShow.setPullLoadEnable(true);
				page=1;
				listRequestCode++;
				if(getIntent().getStringExtra("type").equals("shequ")) {
					HttpJsonRusult.httpOwnerTp_lst(Toupiaohuodong.this, unit_id, page + "", "10", listRequestCode, Toupiaohuodong.this);
				}else if(getIntent().getStringExtra("type").equals("wuye")){
					HttpJsonRusult.httpOwnerWuyetp_lst(Toupiaohuodong.this, unit_id, page + "", "10", listRequestCode, Toupiaohuodong.this);
				}
				// Stops the refresh and load-more indicators as soon as the request is sent,
				// without waiting for the reply.
				onLoadEnd();
			}
			@Override
			public void onLoadMore() {
				// Keeps the current listRequestCode, so this page's reply is appended to the same
				// list.
				page++;
				if(getIntent().getStringExtra("type").equals("shequ")) {
					HttpJsonRusult.httpOwnerTp_lst(Toupiaohuodong.this, unit_id, page + "", "10", listRequestCode, Toupiaohuodong.this);
				}else if(getIntent().getStringExtra("type").equals("wuye")){
					HttpJsonRusult.httpOwnerWuyetp_lst(Toupiaohuodong.this, unit_id, page + "", "10", listRequestCode, Toupiaohuodong.this);
				}
				onLoadEnd();
			}
		});
		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List view positions run one ahead of mList, so position - 1 picks the tapped
				// activity. is_comment is forwarded so the result screen knows whether commenting
				// is allowed.
				if(mList.get(position - 1).getIs_ping().equals("1")){
					CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiaojieguo.class).putExtra("id",mList.get(position - 1).getId())
							.putExtra("is_comment", mList.get(position - 1).getIs_comment()), true);
				}else{
					CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class).putExtra("id",mList.get(position - 1).getId()), true);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(Event event) {
		String msg = "onEventMainThread收到了消息：" + event.getMsg();
		android.util.Log.d("harvic", msg);
		// An "is_tou" event carries an activity id in mOrder and the comment flag in mType. Every
		// listed entry with that id is marked graded, so its icon and click target change after
		// the redraw.
		if (event.getMsg().equals("is_tou")) {
			for (int i = 0; i < mList.size(); i++) {
				if (event.getmOrder().equals(mList.get(i).getId())) {
					mList.get(i).setIs_ping("1");
					mList.get(i).setIs_comment(event.getmType());
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Ends both pull animations and sets the refresh time label to "刚刚".
	 */
	private void onLoadEnd(){
		xlvShow.stopRefresh();
		xlvShow.stopLoadMore();
		xlvShow.setRefreshTime("刚刚");
	}
}
