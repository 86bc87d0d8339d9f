/*
 * Lists a shop's customer-service contacts and opens a chat with the one tapped. initData takes
 * shop_id and merchant_admin_id from the intent and owner_id from preferences, sends request code
 * 100, and builds the adapter over mList. onHttpRequestSuccess parses the reply into
 * ChoosekefuBean and adds its data to both the adapter and mList. The item click reads mList to
 * pass the chosen contact's id, with shop_id and the intent's shop_name, to Liaotian.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.xiaoxi.Liaotian;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ChoosekefuBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Choosekefu extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener {

	private QuickAdapter<ChoosekefuBean.DataBean> mAdapter;
	private XListView xlvShow;

    private LinearLayout news_back, ll_topbar;
	private List<ChoosekefuBean.DataBean> mList;
	ChoosekefuBean choosekefuBean;

	/**
	 * shop_id and merchant_admin_id come from intent extras, owner_id from the saved login
	 * preferences.
	 */
	String shop_id="",owner_id="",merchant_admin_id="";

	@Override
	@NonNull
	public  BaseActivity getActivity(){
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhoubianshangjia_choosekefu_main_activity);
		initView();
		initData();
		initListener();

	}

	@Override
	public void initView() {
		ll_topbar = (LinearLayout) $(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back = (LinearLayout) $(R.id.news_back, this);

		xlvShow = (XListView) $(R.id.xlv_show);
	}

	@Override
	public void initData() {
		shop_id=getIntent().getStringExtra("shop_id");
		owner_id= PreferenceUtils.getPrefString(this, "login_owner_id", "");
		merchant_admin_id=getIntent().getStringExtra("merchant_admin_id");
		// Request code 100 matches the case 100 branch of onHttpRequestSuccess.
		HttpJsonRusult.httpNearbyMerchantsCustomer_Service(this,shop_id,owner_id,merchant_admin_id,100,this);
		mList = new ArrayList<>();
		xinwen();
	}



	private void xinwen() {
		mAdapter = new QuickAdapter<ChoosekefuBean.DataBean>(getActivity(),
				R.layout.choosekefu_listview_item,mList) {
			@Override
			protected void convert(BaseAdapterHelper helper, final ChoosekefuBean.DataBean item) {
				helper.setText(R.id.choosekefu_name,item.getName());
				CircleImageView circleImageView= (CircleImageView) helper.getView().findViewById(R.id.choosekefu_img);
				// An empty image URL falls back to the default head image instead of a load.
				if (!item.getImg().equals("")){
					ImageLoaderUtil.loadImage(circleImageView,item.getImg());
				}else {
					circleImageView.setImageResource(R.mipmap.mine_head);
				}
			}

		};
		xlvShow.setAdapter(mAdapter);
	}

	@Override
	public void initListener() {
		// Both pull gestures start disabled; the listener below only ends the indicators.
		xlvShow.setPullRefreshEnable(false);
		xlvShow.setPullLoadEnable(false);



		xlvShow.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {

				// Turns load-more on, then ends both indicators at once, since nothing is fetched.
				xlvShow.setPullLoadEnable(true);
				onLoadEnd();

			}

			@Override
			public void onLoadMore() {
				onLoadEnd();
			}
		});

		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// the list has a header row, so positions are shifted by one
				CommonUtil.toActivity(Choosekefu.this,new Intent(Choosekefu.this,Liaotian.class)
						.putExtra("shop_id",shop_id)
						.putExtra("merchant_id",mList.get(position-1).getId())
						.putExtra("merchant_name",getIntent().getStringExtra("shop_name"))
						,true);
			}
		});

	}


	private void onLoadEnd() {
		xlvShow.stopRefresh();
		xlvShow.stopLoadMore();
		// Sets the text shown as the last refresh time.
		xlvShow.setRefreshTime("刚刚");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_back:
				finish();
				break;
		}
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject=new JSONObject(resultJson);
			// Status 1101 sends the user to TuichuLogin and 1126 goes to Isyouke.Miyao; only other
			// statuses reach the request-code switch. A reply without a status throws at the
			// second getString and is caught below.
			if (jsonObject.has("status") &&jsonObject.getString("status").equals("1101")){
				CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);
			}else if (jsonObject.getString("status").equals("1126")){
				new Isyouke().Miyao(this, "all");
			}else {
				Gson gson=new Gson();
				switch (requestCode){
					case 100:
						SimpleHUD.dismiss();
						Log.e("result+100", resultJson);
						choosekefuBean=gson.fromJson(resultJson,ChoosekefuBean.class);
						// Both collections get the data: the adapter draws the rows, while mList
						// is what the item click indexes. Skipping either would leave rows undrawn
						// or make clicks index past the end.
						mAdapter.addAll(choosekefuBean.getData());
						mList.addAll(choosekefuBean.getData());
						break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Errors are ignored, so the list stays as it was, empty if the first load failed.
	 */
	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {

	}
}
