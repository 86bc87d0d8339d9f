/*
 * Shows one shop subject page for the "subjectid" passed in the starting intent. initData sends a
 * single request with code 100, and onHttpRequestSuccess turns the JSON into a Jiaju_ZhuTi_bean
 * that initList splits in two. Entries with themeid "8" fill the title and a WebView header with
 * decoded HTML. The remaining entries go to the list adapter. A "shop_close" broadcast with
 * progress 2 closes the page.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Act_shop_huodongadapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_ZhuTi_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Act_shop_huodong extends Activity implements HttpManager.OnHttpResponseListener{


	/**
	 * Read from the "subjectid" intent extra in onCreate and sent unchanged with the request;
	 * getStringExtra gives null when the extra is absent.
	 */
	private String subjectid;
	/**
	 * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
	 */
	MyReceiver receiver;
	private ListView zhitu_pull_list;

	private Act_shop_huodongadapter jiaju_zhuTi_adapter;
	private Jiaju_ZhuTi_bean jiaju_zhuTi_bean;
	/**
	 * After initList runs it points at the same object as jiaju_zhuTi_bean, so removing from its
	 * data list also changes the parsed bean.
	 */
	private Jiaju_ZhuTi_bean jiaju_zhuTi_bean_new;
	private ImageView zhuti_detail_back;
    private TextView zhuti_detail_title,chakanquanbu;

    private View headerView,headerLin,headerLin2;
    private WebView desc;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
      
        // Android only accepts requestWindowFeature before setContentView, so these two lines must
        // keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jiaju_zhuti);
        subjectid=getIntent().getStringExtra("subjectid");

		Log.e("subjectid:",""+subjectid);
        // The views must exist before the request is sent, because the response handler writes
        // into them.
        initView();
        initData();
		
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	
	public void initView() {
		receiver=new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.shop_close");
		registerReceiver(receiver, filter); 
		// Both branches add the same flag, so the status bar is translucent on every API level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		zhuti_detail_title=(TextView)findViewById(R.id.zhuti_detail_title);
		zhuti_detail_back=(ImageView)findViewById(R.id.zhuti_detail_back);
		zhuti_detail_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		zhitu_pull_list = (ListView) findViewById(R.id.zhitu_pull_list);
		headerView = View.inflate(this, R.layout.webview, null);
		// Headers are added before any adapter is set; the WebView header comes first, then the
		// tuijian_lin view.
		zhitu_pull_list.addHeaderView(headerView);
		desc = (WebView) headerView.findViewById(R.id.goods_info_desc);

		headerLin=View.inflate(this, R.layout.tuijian_lin,null);
		zhitu_pull_list.addHeaderView(headerLin);
	}


	
	public void initData(){
		// Code 100 is the only request code this class sends, and onHttpRequestSuccess routes it
		// to initList.
		HttpJsonRusult.httpJiaju_subjectinfo(this, subjectid, 100, this);
	}
	
	


	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resultJson);
			// Status 1101 opens TuichuLogin and 1126 goes to Isyouke.Miyao. If "status" is
			// missing, the getString in the else-if throws JSONException, which the catch below
			// absorbs.
			if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
			}else if (jsonObject.getString("status").equals("1126")) {
				new Isyouke().Miyao(this,"all");
			}else{
				android.util.Log.e("requestCode:","_____________________:"+requestCode);
				Gson gson=new Gson();
				// Only the 100 branch builds the page; the 200 and 400 branches just dismiss the
				// HUD and log.
				if (requestCode==100) {
					SimpleHUD.dismiss();
					android.util.Log.e("result+100",resultJson);
					jiaju_zhuTi_bean=gson.fromJson(resultJson, Jiaju_ZhuTi_bean.class);
					//请求成功
					initList();
				}else if (requestCode==200) {
					android.util.Log.e("result+200","_____________________:"+resultJson);
					SimpleHUD.dismiss();
					if (jsonObject.getString("status").equals("200")) {
					}
				}else if (requestCode==400) {
					SimpleHUD.dismiss();
					android.util.Log.e("result+400",resultJson);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures are ignored, so the list keeps only its headers.
	 */
	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {
		
	}
	
	public void initList(){
		
		jiaju_zhuTi_bean_new=new Jiaju_ZhuTi_bean();
		jiaju_zhuTi_bean_new=jiaju_zhuTi_bean;
		// With null or empty data no adapter is set and the page shows only its headers.
		if (jiaju_zhuTi_bean!=null && jiaju_zhuTi_bean.getData().size()>0) {
			for (int i=0;i<jiaju_zhuTi_bean.getData().size();i++) {
				// Example: with data [A(themeid 3), B(8), C(5)], B's first child supplies the HTML
				// and B's name becomes the title. B is then removed, so the adapter receives [A,
				// C].
				if (jiaju_zhuTi_bean.getData().get(i).getThemeid().equals("8")) {
					Jiaju_ZhuTi_bean.DataBean.childBean bean=jiaju_zhuTi_bean.getData().get(i).getChild().get(0);
					initWebView(bean.getSpcontent(),jiaju_zhuTi_bean.getData().get(i).getName());
					jiaju_zhuTi_bean_new.getData().remove(i);
				}
			}

			jiaju_zhuTi_adapter = new Act_shop_huodongadapter(jiaju_zhuTi_bean_new.getData(), this, "2", "2");
			zhitu_pull_list.setAdapter(jiaju_zhuTi_adapter);
			jiaju_zhuTi_adapter.notifyDataSetChanged();

		}

	}
	
	public void initWebView(String spcontent,String name){
		Log.e("name:",""+name);
		zhuti_detail_title.setText(name);
		WebSettings ws = desc.getSettings();
		// JavaScript is off and file access is on; the HTML is shown in a single column with zoom
		// disabled.
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		// spcontent arrives Base64-encoded, and the decoded text is loaded as UTF-8 HTML with no
		// base URL.
		String data = Base64Utils.base64Decode(spcontent);
		desc.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		
		
	}

	//内部类
	private class MyReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only a broadcast whose "progress" extra is 2 closes the page; getInt returns 0 for a
			// missing key, so such a broadcast is ignored.
			int progress=intent.getExtras().getInt("progress");
			if (progress==2) {
				finish();
			}
		}
	}





}
