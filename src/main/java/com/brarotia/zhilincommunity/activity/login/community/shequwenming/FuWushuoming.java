/*
 * Fetches a unit's service description and shows it in a WebView. initData sets the title from the
 * unit_name extra and requests the text for unit_id under code 100. The reply callback stores the
 * Base64 string found at data.con in conn and posts message 100 to mHandler. The handler then
 * configures the WebView and loads the decoded HTML, so conn must be written before the message is
 * sent.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class FuWushuoming extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
	/**
	 * Holds the Base64 text from the last reply; it is read only when mHandler handles message
	 * 100.
	 */
	String conn = "";
	/**
	 * Created with no looper argument, so it is bound to the thread that builds the activity, and
	 * the WebView work in handleMessage runs there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					// The settings are applied before the load, so the page renders with script
					// off, zoom off and a single-column layout.
					WebSettings ws = webView.getSettings();
					ws.setJavaScriptEnabled(false); // 不支持javascript脚本
					ws.setAllowFileAccess(true);//设置可以访问文件
					ws.setBuiltInZoomControls(false); // 不显示缩放按钮
					ws.setSupportZoom(false); // 不支持缩放
					//设置自适应屏幕
					ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					ws.setDefaultTextEncodingName("utf-8");
					//开启 application Cache功能
					ws.setAppCacheEnabled(true);
					//设置缓存模式
					ws.setCacheMode(WebSettings.LOAD_DEFAULT);

					// 内容为Base64编码的HTML
					webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(conn), "text/html", "utf-8", null);
					break;
			}
		}
	};
	private LinearLayout news_back;
	private WebView webView;
	private TextView tv_city;
	private LinearLayout ll_topbar;

	@NonNull
	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shequwenming_jigouxiangqing_main_activity);

		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		ll_topbar = (LinearLayout) $(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back = $(R.id.news_back, this);
		webView = $(R.id.jigouxiangqing_webview);
		tv_city = $(R.id.tv_city);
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
		// A missing unit_name extra is concatenated as the text null, giving null服务说明.
		tv_city.setText(getIntent().getStringExtra("unit_name") + "服务说明");
		HttpJsonRusult.httpOwnerFuwu(this, getIntent().getStringExtra("unit_id"), 100, this);
	}

	@Override
	public void initListener() {

	}


	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
			} else if (jsonObject.getString("status").equals("1126")) {
				new Isyouke().Miyao(this,"all");
			} else {
				if (requestCode == 100) {
					SimpleHUD.dismiss();
					Log.e("result+100", resultJson);
					conn = jsonObject.getJSONObject("data").getString("con");
					// A zero delay still queues the load on the handler rather than running it
					// inside this callback.
					mHandler.sendEmptyMessageDelayed(100, 0);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {

	}
}
