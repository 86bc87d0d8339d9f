/*
 * Shows a web page in a WebView. onCreate inflates the layout, then initView wires the back button
 * and sets up the WebView, and only then does initData load the intent's "url" extra, so the view
 * exists before loading.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;

/**
 * 外部链接：在应用内的网页中打开横幅的 "url"
 */
public class WaibuActivity extends BaseActivity implements View.OnClickListener {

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
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing extra loads an empty string rather than passing null to loadUrl.
        webView.loadUrl(url == null ? "" : url);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.html_back) {
            finish();
        }
    }
}
