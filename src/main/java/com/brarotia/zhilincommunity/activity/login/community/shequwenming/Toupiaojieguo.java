/*
 * Shows the result page of one vote activity, identified by the "id" extra. A list header holds
 * the title, an HTML description, an image strip, one bar per option and the comment count, and
 * the list rows are the comments. initData sends request 100. Its reply is parsed into
 * ShequwenmingTPJGBean and the comments are appended to mList. Message 100 on mHandler then fills
 * the header through setShow_TP and builds the adapter. Pull-to-refresh repeats that request after
 * clearing mList, and load-more only stops the indicator.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingTPJGBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

/**投票详情结果展示*/
public class Toupiaojieguo extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
	private LinearLayout news_back;
	private XListView xlvShow;
	private LinearLayout ll_topbar;
	private ShequwenmingTPJGBean shequwenmingTPJGBean;
	private QuickAdapter<ShequwenmingTPJGBean.DataBean.PlBean> mAdapter;
	private List<ShequwenmingTPJGBean.DataBean.PlBean> mList;
	/**
	 * Header view inflated once in initView. The fields below it point at its children and are
	 * refilled after every reply.
	 */
	private View yonhuPinglun;
	private TextView title;
	private WebView context;
	private LinearLayout img_linear;
	private LinearLayout check_linear;
	private TextView num;
	private TextView pinglun;
	@NonNull
	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shequwenming_toupiaojieguo_main_activity);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		ll_topbar=findViewById(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back=$(R.id.news_back, this);
		xlvShow=$(R.id.xlv_show);
		xlvShow.setFooterGone();
		// The null check keeps a repeated initView call from adding a second header.
		if (yonhuPinglun == null) {
			yonhuPinglun = View.inflate(getActivity(), R.layout.shequwenming_toupiaojieguo_all_item, null);
			// Added with isSelectable false, so tapping the header does not act as a list item.
			xlvShow.addHeaderView(yonhuPinglun, null, false);
			title = yonhuPinglun.findViewById(R.id.tpjg_title);
			context = yonhuPinglun.findViewById(R.id.tpjg_context);
			img_linear = yonhuPinglun.findViewById(R.id.tpjg_img_linear);
			check_linear = yonhuPinglun.findViewById(R.id.tpjg_check_linear);
			num = yonhuPinglun.findViewById(R.id.tpjg_pl_num);
			pinglun=yonhuPinglun.findViewById(R.id.toupiaojieguo_pinglun);
		}
	}

	@Override
	public void initData() {
		// Sent with code 100, which onHttpRequestSuccess matches. mList is created just after and
		// is only written when the reply arrives.
		HttpJsonRusult.httpOwnerShow_tp(this,getIntent().getStringExtra("id"),100,this);
		mList=new ArrayList<>();
	}

	/**
	 * Message 100 runs setShow_TP. The reply handler posts it with zero delay, so the header is
	 * filled in a later pass of this handler's queue rather than inside the response callback.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					setShow_TP();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Needs shequwenmingTPJGBean to be set. Each call rebuilds the header contents and a new
	 * adapter over mList.
	 */
	private void setShow_TP() {
		title.setText(shequwenmingTPJGBean.getData().getTp().getTitle());
		setWebView();
		num.setText("("+shequwenmingTPJGBean.getData().getCount()+")");
		getimg_lienar();
		getcheck_lienar();
		xinwen();
	}

	private void setWebView() {
		WebSettings ws = context.getSettings();
		ws.setJavaScriptEnabled(false);//具有执行JavaScript脚本的能力
		ws.setAllowFileAccess(true);//具有访问文件数据的能力
		ws.setBuiltInZoomControls(false);//内置缩放功能是否可用。
		ws.setSupportZoom(false);//缩放功能是否可用
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//LayoutAlgorithm是一个采用排版算法的枚举， NARROW_COLUMNS，SINGLE_COLUMN
		ws.setDefaultTextEncodingName("utf-8");//编码格式
		ws.setAppCacheEnabled(true);// WebView是否支持HTML的“应用缓存”功能
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存
		// desc arrives Base64-encoded and is decoded to HTML before loading with a null base URL.
		String desc = shequwenmingTPJGBean.getData().getTp().getDesc();
		context.loadDataWithBaseURL(null, Base64Utils.base64Decode(desc), "text/html", "utf-8", null);// 这种写法可以正确解码
	}

	private void getimg_lienar() {
		img_linear.removeAllViews();  //首先清空布局
		// A null or empty img_thum hides the strip. Otherwise it is a comma-separated list with
		// one view per entry, so "a,b" gives two views at indexes 0 and 1.
		if(shequwenmingTPJGBean.getData().getTp().getImg_thum()==null||shequwenmingTPJGBean.getData().getTp().getImg_thum().equals("")){
			img_linear.setVisibility(View.GONE);
			return;
		}
		String a[]=shequwenmingTPJGBean.getData().getTp().getImg_thum().split(",");
		Log.e("a:",a.length+"_______");
		List<String> list=new ArrayList<>();
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.no_img3);
		options.error(R.mipmap.no_img3);
		for(int i=0;i<a.length;i++){
			View view = View.inflate(this, R.layout.shequwenming_all_item_tp_img, null);
			ImageView img =view.findViewById(R.id.tbchck_img);
			int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
			Log.e("img_load",a[i]);
			// Entries of one character or less get no Glide load. They still get a view and a
			// place in list, so click indexes stay aligned with the entries.
			if(a[i].length()>1) {
				Glide.with(this).load(a[i]).apply(options).into(img);
			}
			// Each click listener captures its own index and the shared list. The list holds every
			// entry once the loop ends, so the pager opens on the tapped image among all of them.
			final int finalI = i;
			list.add(a[i]);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
					ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI, imageSize);
				}
			});
			img_linear.addView(view);
		}
	}

	private void getcheck_lienar() {
		check_linear.removeAllViews();
		int allnum=0;
		// The first pass totals every option's num as the denominator for the bar widths, and each
		// num must parse as an int. A null res leaves the total at 0, and the second loop is then
		// skipped.
		for(int j=0;shequwenmingTPJGBean.getData().getRes()!=null&&j<shequwenmingTPJGBean.getData().getRes().size();j++){
			allnum+=Integer.parseInt(shequwenmingTPJGBean.getData().getRes().get(j).getNum());
		}
		if(shequwenmingTPJGBean.getData().getRes()!=null&&shequwenmingTPJGBean.getData().getRes().size()!=0) {
			for (int i = 0; i < shequwenmingTPJGBean.getData().getRes().size(); i++) {
				View view = View.inflate(this, R.layout.shequwenming_all_item_tpjg_show, null);
				TextView name = view.findViewById(R.id.tpjg_check_name);
				TextView num_ming = view.findViewById(R.id.tpjg_check_num);
				TextView length = view.findViewById(R.id.tpjg_check_length);
				int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(layoutParams);
				// 65 is the character code of 'A', so options are labelled A., B., C. and so on.
				int num=65 + i;
				name.setText( (char)num+"."+shequwenmingTPJGBean.getData().getRes().get(i).getName());
				num_ming.setText(shequwenmingTPJGBean.getData().getRes().get(i).getNum());
				length.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
				int width_length;
				// Bar width is num * screen width / total / 2 in integer pixels, so a bar reaches
				// at most half the screen. For example, nums 3 and 1 on a 1080-pixel screen give
				// 3*1080/4/2 = 405 and 1*1080/4/2 = 135. A zero total gives zero-width bars
				// instead of dividing by zero.
				if(allnum==0) {
					width_length = 0;
				}else{
					width_length = Integer.parseInt(shequwenmingTPJGBean.getData().getRes().get(i).getNum()) * width / allnum / 2;
				}
				// Bars are 20 pixels tall with a 10-pixel left margin.
				LinearLayout.LayoutParams layoutParams_l = new LinearLayout.LayoutParams(width_length,20);
				layoutParams_l .setMargins(10,0,0,0);
				length.setLayoutParams(layoutParams_l);
				check_linear.addView(view);
			}
		}
	}
	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonobject1 = new JSONObject(resultJson);
			if (jsonobject1.has("status") && jsonobject1.getString("status").equals("1101")) {
				Intent intent = new Intent(getActivity(), TuichuLogin.class);
				CommonUtil.toActivity(getActivity(), intent, true);
			} else if(jsonobject1.getString("status").equals("1126")){
				new Isyouke().Miyao(this, "all");
			}else{
				Gson gson=new Gson();
				// Only code 100 is handled. The comments from pl are appended here, and the header
				// work is handed to mHandler.
				switch (requestCode) {
					case 100:
						SimpleHUD.dismiss();
						Log.e("result+100",resultJson);
						shequwenmingTPJGBean =gson.fromJson(resultJson,ShequwenmingTPJGBean.class);
						// On refresh mList was already cleared, so the reply's comments replace
						// the old ones rather than doubling them.
						mList.addAll(shequwenmingTPJGBean.getData().getPl());
						mHandler.sendEmptyMessageDelayed(100, 0);
						break;
					default:
						break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e) {
		// Any failed request dismisses the HUD and shows a network toast, whatever its code. The
		// page keeps what it last showed.
		SimpleHUD.dismiss();
		Dialog.toast("网络异常，请稍后重试",this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.news_back:
				finish();
				break;
			case R.id.toupiaojieguo_pinglun:
				// is_comment comes from the list screen's intent. Only "1" opens Pinglun with the
				// same activity id, and any other value shows a toast.
				if(getIntent().getStringExtra("is_comment").equals("1")) {
					CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Pinglun.class).putExtra("id", getIntent().getStringExtra("id")), true);
				}else{
					Dialog.toast("该投票活动不可评论",this);
				}
				break;
			default:break;
		}
	}

	private void xinwen() {
		// A fresh adapter over mList is built and set on every reply, replacing the previous one.
		mAdapter = new QuickAdapter<ShequwenmingTPJGBean.DataBean.PlBean>(getActivity(), R.layout.shequwenming_toupiaojieguo_listview_item, mList) {
			@Override
			protected void convert(BaseAdapterHelper helper, ShequwenmingTPJGBean.DataBean.PlBean item) {
				helper.setText(R.id.tpjg_pl_name, item.getNickname());
				helper.setText(R.id.tpjg_pl_context, item.getComment());
				helper.setText(R.id.tpjg_pl_citme, item.getCtime());
			}
		};
		xlvShow.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void initListener() {
		pinglun.setOnClickListener(this);
		xlvShow.setPullRefreshEnable(true);
		xlvShow.setPullLoadEnable(true);
		xlvShow.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				xlvShow.setPullLoadEnable(true);
				// Clearing before the repeated request lets the reply's comments replace the
				// current ones.
				mList.clear();
				HttpJsonRusult.httpOwnerShow_tp(Toupiaojieguo.this,getIntent().getStringExtra("id"),100,Toupiaojieguo.this);
				onLoadEnd();
			}
			@Override
			public void onLoadMore() {
				// Load-more sends no request and only ends the indicator.
				onLoadEnd();
			}
		});
		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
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
