/*
 * Fetches the points rules from the server and shows them as HTML in a WebView. initData wires the
 * back button, finds the WebView and sends a GET with request code 100, naming this activity as
 * the listener that receives the reply. onHttpRequestSuccess checks the JSON status first: "1101"
 * opens TuichuLogin, "1126" calls Isyouke.Miyao, and any other status goes on to the request-code
 * switch. For code 100 with status "200", the Base64 "data" field is stored in the data field, and
 * setWebView decodes it into the page. setWebView reads that field, so it must run only after the
 * field is assigned.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class JiFen_GuiZe extends Activity implements HttpManager.OnHttpResponseListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.jifen_guize);
        initData();
        super.onCreate(savedInstanceState);
    }
    TextView guize_back;
    WebView webView;
    public void initData() {
        // Both branches add the same flag, so the status bar is made translucent on every SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        guize_back = (TextView) findViewById(R.id.guize_back);
        guize_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.gz_webview);

        // The reply arrives later through onHttpRequestSuccess, and the code 100 passed here picks
        // the matching case in its switch.
        HttpJsonRusult.httpget_score_rule(JiFen_GuiZe.this, 100, JiFen_GuiZe.this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first test checks has("status"); if the key is absent, the getString call
            // in the next test throws JSONException, which the catch below logs.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else
                if (jsonObject.getString("status").equals("1126")) {
                    new Isyouke().Miyao(this, "all");
                } else {
                    Gson gson = new Gson();
                    switch (requestCode) {
                        case 100://积分规则
                            // The HUD is dismissed for every code-100 reply, before its status is
                            // checked, so a failed reply also clears it.
                            SimpleHUD.dismiss();
                            Log.e("result+100",resultJson);
                            if (jsonObject.getString("status").equals("200")) {
                                // The field must be set before setWebView runs, because that
                                // method decodes whatever string this field holds.
                                data = jsonObject.getString("data");//base64内容
                                setWebView();
                            } else {
                                SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                            }
                            break;
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
    }
    /**
     * Holds the Base64 page body from the last successful reply and stays empty until then.
     */
    String data="";
    private void setWebView() {
        WebSettings ws = webView.getSettings();
        // JavaScript is off, so the decoded HTML is rendered as static content.
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        String encoded = data;
        Log.e("ssssss----->", Base64Utils.base64Decode(encoded));

        // A colour with zero alpha makes the WebView transparent, so the layout behind it shows
        // through.
        webView.setBackgroundColor(Color.parseColor("#00000000"));

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);

            }

        });

        // The null base URL and null history URL load the decoded string directly as a UTF-8 HTML
        // document.
        webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(encoded), "text/html", "utf-8",null);
    }
}
