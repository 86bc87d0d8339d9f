/*
 * Opens a web page whose address was saved under the preference key start_page_html. It has one
 * way out: the html_back view and the hardware back key both call back(), which sets result code
 * 100 before finishing.
 */
package com.brarotia.zhilincommunity.activity.login.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.PreferenceUtils;

/**
 * 启动页广告的网页，关闭时回到启动页继续
 */
public class HtmlActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        $(R.id.html_back, this);
        webView = $(R.id.html_webview);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(PreferenceUtils.getPrefString(this, "start_page_html", ""));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.html_back) {
            back();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key skips the page's own web history, so one press leaves the screen
        // and still sets the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        setResult(100);
        finish();
    }
}
