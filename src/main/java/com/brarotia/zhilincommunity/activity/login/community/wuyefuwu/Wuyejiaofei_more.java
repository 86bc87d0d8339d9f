/*
 * Shows the detail of one property-fee bill as an HTML page. initData takes the bill id from the
 * "id" extra that Wuyejiaofei sets and sends request 100. onHttpRequestSuccess parses the reply
 * into Wuyejiaofei_moreBean and, when it holds data, setBean configures the WebView and renders
 * the Base64-encoded basis field.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Wuyejiaofei_moreBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

//缴费详情
public class Wuyejiaofei_more extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar, news_back;//标题部分

    //Activity部分
    private WebView webView;

    Wuyejiaofei_moreBean wuyejiaofei_moreBean;
    String id = "";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyejiaofei_more_main_activity);
        initView();
        initData();
        initListener();//监听
    }

    @Override
    public void initView() {
        //布局
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        news_back = (LinearLayout) $(R.id.news_back, this);

        //布局Activity
        webView = (WebView) $(R.id.wuye_jiaofei_webview);

    }

    @Override
    public void initData() {
        // getStringExtra gives null when no "id" extra was passed; the value is sent on unchanged.
        id = getIntent().getStringExtra("id");
        HttpJsonRusult.httpOwnerJiaofee_Detail(this, id, 100, this);
    }

    @Override
    public void initListener() {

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
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 leads to TuichuLogin and 1126 to Isyouke; unlike the list screen, any
            // other status for request 100 is passed to Gson without checking for "200".
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);

                Gson gson = new Gson();
                wuyejiaofei_moreBean = gson.fromJson(resultJson, Wuyejiaofei_moreBean.class);
                // Rendering happens only when both the bean and its data are non-null, so an empty
                // reply leaves the page blank.
                if (wuyejiaofei_moreBean != null && wuyejiaofei_moreBean.getData() != null) {
                    setBean();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    private void setBean() {

        //webview内容-说明
        WebSettings ws = webView.getSettings();
        // JavaScript is off, file access on, zoom disabled, and the single-column layout fits text
        // to the screen width; settings are reapplied on every load.
        ws.setJavaScriptEnabled(false);// 不执行JS脚本
        ws.setAllowFileAccess(true);// 设置允许访问文件数据
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);//去掉缩放
        ws.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应  屏幕
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        String str = wuyejiaofei_moreBean.getData().getBasis();
        // basis holds Base64-encoded HTML; it is decoded and loaded as UTF-8 with a null base URL,
        // which WebView treats as about:blank.
        webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(str), "text/html", "utf-8", null);

    }
}
