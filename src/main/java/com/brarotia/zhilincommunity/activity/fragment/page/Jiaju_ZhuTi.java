/*
 * Shows one subject's detail page. The subject id from the launching intent is sent as request
 * 100. A 200 answer is split: the entry whose themeid is "8" fills the page title and an HTML
 * header, and the remaining entries feed the list adapter. The list carries two header views, the
 * web view and a second fixed layout, and both are added before any adapter is set. A receiver
 * registered in initView and unregistered in onDestroy lets other screens close this page with the
 * close action and progress 0. Status 1101 and 1126 answers are routed to the logout screen or to
 * Isyouke.Miyao instead of filling the page.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.brarotia.zhilincommunity.activity.furniture_adapter.Jiaju_ZhuTi_adapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_ZhuTi_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/***
 * 主体风格项目详情页面
 */
public class Jiaju_ZhuTi extends Activity implements HttpManager.OnHttpResponseListener {
    private ImageView zhuti_detail_back;
    private ListView zhitu_pull_list;
    private View headerView;
    private WebView desc;
    private Jiaju_ZhuTi_adapter jiaju_zhuTi_adapter;
    private Jiaju_ZhuTi_bean jiaju_zhuTi_bean;
    /**
     * initList makes this name the same object as jiaju_zhuTi_bean, so removals there shrink that
     * bean's data list too.
     */
    private Jiaju_ZhuTi_bean jiaju_zhuTi_bean_new;
    private View headerLin;
    private TextView zhuti_detail_title;
    /**
     * Subject id read from the "subjectid" intent extra and passed unchanged into the request in
     * initData.
     */
    private String subjectid;
    String gouwuche_TAG;
    MyReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jiaju_zhuti);
        subjectid = getIntent().getStringExtra("subjectid");
        gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
        initView();
        initData();
    }

    /**
     * Must run before initData: the receiver registered here is only released in onDestroy, and
     * the header views must be in place before initList sets the adapter.
     */
    public void initView() {
        //动态注册广播
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.vipshop_close");
        registerReceiver(receiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        zhuti_detail_title = (TextView) findViewById(R.id.zhuti_detail_title);
        zhuti_detail_back = (ImageView) findViewById(R.id.zhuti_detail_back);
        zhuti_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zhitu_pull_list = (ListView) findViewById(R.id.zhitu_pull_list);
        // The web view header is added first, so the HTML description sits above the tuijian_lin
        // header and the adapter rows.
        headerView = View.inflate(this, R.layout.webview, null);
        zhitu_pull_list.addHeaderView(headerView);
        desc = (WebView) headerView.findViewById(R.id.goods_info_desc);
        headerLin = View.inflate(this, R.layout.tuijian_lin, null);
        zhitu_pull_list.addHeaderView(headerLin);

    }

    public void initData() {
        // Request code 100 is the only one this page sends; onHttpRequestSuccess routes on it to
        // reach initList.
        HttpJsonRusult.httpJiaju_zhuti(Jiaju_ZhuTi.this, subjectid, 100, Jiaju_ZhuTi.this);

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // A response without a status key skips this check, but the next getString then throws
            // JSONException, which the catch below only prints.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Jiaju_ZhuTi.this, new Intent(Jiaju_ZhuTi.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Jiaju_ZhuTi.this, "all");
            } else {
                Log.e("requestCode:", "_____________________:" + requestCode);


                Gson gson = new Gson();


                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // The whole response body maps onto Jiaju_ZhuTi_bean. Only a 200 answer
                    // carries rows; any other leaves the page empty.
                    jiaju_zhuTi_bean = gson.fromJson(resultJson, Jiaju_ZhuTi_bean.class);
                    if (jsonObject.getString("status").equals("200")) {
                        initList();
                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", "_____________________:" + resultJson);
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {
                    }


                } else if (requestCode == 400) {
                    SimpleHUD.dismiss();
                    Log.e("result+400", resultJson);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Errors are ignored, so a failed request leaves the list without an adapter.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Called only after a 200 answer, so jiaju_zhuTi_bean is set; its getData() must be non-null
     * for the loop to run.
     */
    public void initList() {
        jiaju_zhuTi_bean_new = new Jiaju_ZhuTi_bean();
        // The freshly built bean is replaced at once, so both fields name the parsed bean and the
        // removal below edits the very list handed to the adapter.
        jiaju_zhuTi_bean_new = jiaju_zhuTi_bean;
        for (int i = 0; i < jiaju_zhuTi_bean.getData().size(); i++) {
            // themeid is compared as a string, so only an exact "8" matches; that entry's name and
            // its first child's spcontent feed the header, so its child list must not be empty.
            if (jiaju_zhuTi_bean.getData().get(i).getThemeid().equals("8")) {
                initWebView(jiaju_zhuTi_bean.getData().get(i).getChild().get(0).getSpcontent(), jiaju_zhuTi_bean.getData().get(i).getName());
                // Removed so this entry shows only in the header, not also as a list row.
                jiaju_zhuTi_bean_new.getData().remove(i);//从列表中移除该项
            }
        }
        jiaju_zhuTi_adapter = new Jiaju_ZhuTi_adapter(jiaju_zhuTi_bean_new.getData(), Jiaju_ZhuTi.this,"1","1");
        zhitu_pull_list.setAdapter(jiaju_zhuTi_adapter);
        jiaju_zhuTi_adapter.notifyDataSetChanged();

    }

    //    头部的webview和标题
    public void initWebView(String spcontent, String name) {
        zuo.biao.library.util.Log.e("name:", "" + name);
        zhuti_detail_title.setText(name);
        // Settings are applied on every call; JavaScript stays off, so scripts in the decoded HTML
        // do not run.
        WebSettings ws = desc.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        // spcontent holds Base64 text that is decoded to HTML and loaded with no base URL; null or
        // empty content leaves the header blank while the title is still set.
        if (spcontent != null && !spcontent.equals("")) {
            desc.loadDataWithBaseURL(null, Base64Utils.base64Decode(spcontent), "text/html", "utf-8", null);
        }


    }


    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    //    定义广播监听
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //取出传递过来的数据
            Bundle bundle = intent.getExtras();
            // Bundle.getInt returns 0 when "progress" is absent, so a close broadcast with extras
            // but no progress value also finishes the page; any other value is ignored.
            int result = bundle.getInt("progress");
            switch (result) {
                case 0:
                    finish();
                    break;

                default:
                    break;
            }

        }
    }
}
