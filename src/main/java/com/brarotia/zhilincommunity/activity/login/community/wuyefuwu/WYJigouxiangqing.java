/*
 * Shows one property-management organisation's profile or service description as HTML in a
 * WebView. initData picks one of two HttpJsonRusult requests from the intent's "type" extra, and
 * both are tagged with request code 100. onHttpRequestSuccess checks the JSON status for two
 * session codes, then stores the Base64 "con" field in conn and posts message 100 to mHandler. The
 * handler sets up the WebView and loads the decoded HTML, with conn as the only state passed
 * between the callback and the handler.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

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

/*
 * 物业服务
 *功能：物业机构详情（房东）
 */
public class WYJigouxiangqing extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
     private LinearLayout news_back;
     private LinearLayout ll_topbar;
     private WebView webView;
     private TextView tv_city;
    //接口返回的内容（Base64编码的HTML）
    String conn = "";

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
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Passing this to $ also registers the activity as the click listener, which is how
        // onClick receives news_back taps.
        news_back =$(R.id.news_back,this);
        webView = $(R.id.jigouxiangqing_webview);
        tv_city = $(R.id.tv_city);
    }


    @Override
    public void onClick(View view) {
    switch (view.getId()){
        case R.id.news_back:
            finish();
            break;
    }
    }

    @Override
    public void initData() {

        // Nothing is requested when admin_id is missing, so the page stays blank under its default
        // title. Any "type" other than "jianjie" falls to the service-description request.
        if (getIntent().getStringExtra("admin_id") !=null){
             if (getIntent().getStringExtra("type").equals("jianjie")){
                 tv_city.setText("简介");
                 //物业机构简介
                 HttpJsonRusult.httpOwnerWuye_jianjie(this,getIntent().getStringExtra("admin_id"),100,this);
             }else{
                 tv_city.setText("服务说明");
                 //物业机构服务说明
                 HttpJsonRusult.httpOwnerWuye_fuwu(this,getIntent().getStringExtra("admin_id"),100,this);
             }

        }
    }

    /**
     * The WebView update runs as a queued message on the looper of the thread that created the
     * activity, not inside the HTTP callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    WebSettings s = webView.getSettings();

                    //是否支持JS功能
                    s.setJavaScriptEnabled(false);
                    //是否支持访问本地文件
                    s.setAllowFileAccess(true);
                    //是否支持内置缩放
                    s.setBuiltInZoomControls(false);
                    // 布局是否支持缩放
                    s.setSupportZoom(false);

                    //设置网页排版效果  sigle_column 自适应屏幕
                    s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    //设置网页文字显示方式 Default: utf-8
                    s.setDefaultTextEncodingName("utf-8");
                    //开启缓存
                    s.setAppCacheEnabled(true);

                    s.setCacheMode(WebSettings.LOAD_DEFAULT);
                    // A null base URL leaves relative links in the HTML with nothing to resolve
                    // against. The decoded string is loaded as UTF-8 text/html with no history
                    // URL.
                    webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(conn), "text/html", "utf-8",null);

                    break;

            }
        }
    };

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
     //解析生成对象
        try {
            JSONObject jsons = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao with "all", and in both
            // cases no content is loaded. Without a "status" key, getString in the else-if throws
            // JSONException, which is only printed.
            if (jsons.has("status")&&jsons.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
            }else if (jsons.getString("status").equals("1126")){
                Isyouke isyouke= new Isyouke();
                isyouke.Miyao(this,"all");
            }else {
                // Only replies tagged 100 are used, and both requests in initData carry that code.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    JSONObject jsonData = jsons.getJSONObject("data");
                    // If "data" or "con" is missing, the JSONException skips the post below, so
                    // conn keeps its previous value.
                    conn = jsonData.getString("con");

                    //加载网页内容
                    mHandler.sendEmptyMessageDelayed(100, 0);

                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures post no message, so the WebView stays empty.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    @Override
    public void initListener() {

    }

}
