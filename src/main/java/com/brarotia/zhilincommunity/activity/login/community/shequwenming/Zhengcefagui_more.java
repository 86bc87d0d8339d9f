/*
 * Shows one detail entry chosen by the "name" and "id" extras: "zc" requests a policy detail and
 * "bs" a service-guide detail, both with request code 100 and the owner id stored in preferences.
 * The reply is parsed into News_moreBean and handed to mHandler, which fills in the title and time
 * and loads the body into the WebView. The header text is set before the request goes out, so it
 * shows while the body is still loading.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.News_moreBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Zhengcefagui_more extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout news_back, ll_topbar;
    private TextView time, title, tv_city;
    private WebView webView;
    /**
     * Assigned just before message 100 is sent, the only place that message is sent, so the
     * handler always finds it set.
     */
    News_moreBean news_moreBean;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequwenming_zhengcefagui_more_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=(LinearLayout)$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        title = (TextView) $(R.id.shequ_zc_more_name);
        time = (TextView) $(R.id.shequ_zc_more_time);
        webView = (WebView) $(R.id.shequ_zc_webView);
        tv_city = (TextView) $(R.id.tv_city);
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
    public void initData() {
        // Defaults to an empty string when nothing was stored, and the request is still sent with
        // that value.
        String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // A missing "name" extra, or any value other than "zc" or "bs", leaves the header as laid
        // out and sends no request; a missing "id" likewise sends nothing.
        if (getIntent().getStringExtra("name") != null) {
            if (getIntent().getStringExtra("name").equals("zc")) {
                tv_city.setText("政策法规详情");
                if (getIntent().getStringExtra("id") != null) {
                    String id = getIntent().getStringExtra("id");
                    HttpJsonRusult.httpOwnerZC_detail(this, id, owner_id, 100, this);
                }
            } else if (getIntent().getStringExtra("name").equals("bs")) {
                tv_city.setText("办事指南详情");
                if (getIntent().getStringExtra("id") != null) {
                    String id = getIntent().getStringExtra("id");
                    HttpJsonRusult.httpOwnerBans_detail(this, id, owner_id, 100, this);
                }
            }
        }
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
                Gson gson = new Gson();
                // Both detail requests use code 100, so this one branch handles either kind of
                // entry.
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("100+result", resultJson);
                        news_moreBean = gson.fromJson(resultJson, News_moreBean.class);
                        // The bean travels by field, not inside the message; the zero delay just
                        // queues the screen update on the handler's thread.
                        mHandler.sendEmptyMessageDelayed(100, 0);
                        break;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }


    /**
     * Built along with the activity, so handleMessage runs on the thread that created it; it
     * reacts only to what 100.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    time.setText(news_moreBean.getData().getTimes());
                    title.setText(news_moreBean.getData().getTitle());
                    WebSettings ws = webView.getSettings();
                    // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
                    ws.setJavaScriptEnabled(false);

                    // 缩放操作
                    ws.setAllowFileAccess(true); // 设置可以访问文件
                    ws.setBuiltInZoomControls(false); // 关闭内置缩放控件
                    ws.setSupportZoom(false);
                    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    ws.setDefaultTextEncodingName("utf-8");//设置编码
                    ws.setAppCacheEnabled(true);//设置缓存
                    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
                    // The body arrives Base64-encoded; it is decoded and then loaded as UTF-8 HTML
                    // with no base URL.
                    String content = news_moreBean.getData().getCon();
                    webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(content),
                            "text/html", "utf-8", null);
                    break;
            }
        }
    };
}
