/*
 * Lists the reviews for one item in pages, under a header that shows a star rating. onCreate reads
 * the item id and a score from the intent. initView sets up the header, the pull-to-refresh
 * callbacks and a broadcast receiver, and initData then requests page 1 with code 100. Pull-down
 * waits two seconds, resets to page 1 and sends code 100 again; pull-up waits two seconds, raises
 * page and sends code 200. A code 100 reply replaces the list's bean and adapter, while a code 200
 * reply appends its entries to that bean, with page rolled back when nothing is appended or the
 * request fails.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Goods_List_PingJia_adapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.Goods_info_pingjia_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Jiaju_Goods_info_pingjia extends Activity implements HttpManager.OnHttpResponseListener, View.OnClickListener {
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * One-based page number sent with each request. It is raised before a load-more request and
     * lowered again when that page adds nothing or fails, so it tracks the last page actually
     * shown.
     */
    private int page = 1;
    private View header;
    private String id;
    /**
     * Backing list for the adapter; code 200 replies append to its data, so the adapter must be
     * built from this bean.
     */
    private Goods_info_pingjia_bean goods_info_pingjia_bean;
    /**
     * Holds only the latest code 200 page until its entries are copied into
     * goods_info_pingjia_bean.
     */
    private Goods_info_pingjia_bean goods_info_pingjia_bean2;
    private Goods_List_PingJia_adapter goods_list_pingJia_adapter;
    private ListView goods_pingjia_list;
    /**
     * Star count for the header, taken from the intent extra "pingfen"; it is 0 when the extra is
     * missing.
     */
    private int pingfen;
    private ImageView pingfen_title_xing1;
    private ImageView pingfen_title_xing2;
    private ImageView pingfen_title_xing3;
    private ImageView pingfen_title_xing4;
    private ImageView pingfen_title_xing5;
    private ImageView iv_good_pingjia_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.jiaju_goods_info_pingjia);
        // Both extras are read before initView, which uses pingfen for the stars, and before
        // initData, which sends id.
        id = getIntent().getStringExtra("id");
        pingfen = getIntent().getIntExtra("pingfen",0);

        initView();
        initData();
    }

    MyReceiver receiver;

    public void initView() {
        //监听自定义广播
        receiver = new MyReceiver();
        // The receiver registered here is unregistered in onDestroy, so initView must run only
        // once per instance; a second call would register a receiver that is never removed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.vipshop_close");//只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, filter);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The header is inflated once and added to the list here, before any reply can set an
        // adapter, so it is in place when the first adapter is attached.
        if (header == null) {
            header = View.inflate(this, R.layout.goods_list_pingjia_top, null);
        }
        iv_good_pingjia_back = (ImageView) findViewById(R.id.iv_good_pingjia_back);
        iv_good_pingjia_back.setOnClickListener(this);

        goods_pingjia_list = (ListView) findViewById(R.id.goods_pingjia_list);
        goods_pingjia_list.addHeaderView(header);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.jiajue_two_classify_pull_pingjia);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 这里模拟在刷新的操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        goods_info_pingjia_bean = new Goods_info_pingjia_bean();
                        goods_info_pingjia_bean = null;
                        initData();
                        // finishRefresh runs as soon as the request is sent, not when the reply
                        // arrives, so the spinner stops before the list changes.
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // 这里模拟在加载更多的操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page is raised before the request so initData_ADD sends the next page
                        // number; after page 1, for example, this asks for page 2.
                        page += 1;
                        initData_ADD();
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        pingfen_title_xing1 = (ImageView) header.findViewById(R.id.top_xing_1);
        pingfen_title_xing2 = (ImageView) header.findViewById(R.id.top_xing_2);
        pingfen_title_xing3 = (ImageView) header.findViewById(R.id.top_xing_3);
        pingfen_title_xing4 = (ImageView) header.findViewById(R.id.top_xing_4);
        pingfen_title_xing5 = (ImageView) header.findViewById(R.id.top_xing_5);
        // Star i+1 is filled when i < pingfen. A pingfen of 3 fills stars one to three with xing_y
        // and leaves four and five as xing_n; 5 or more fills all five, and 0 or less fills none.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0: {
                    if (i < pingfen) {
                        pingfen_title_xing1.setImageResource(R.mipmap.xing_y);
                    } else {
                        pingfen_title_xing1.setImageResource(R.mipmap.xing_n);
                    }
                }
                break;
                case 1: {
                    if (i < pingfen) {
                        pingfen_title_xing2.setImageResource(R.mipmap.xing_y);
                    } else {
                        pingfen_title_xing2.setImageResource(R.mipmap.xing_n);
                    }
                }
                break;
                case 2: {
                    if (i < pingfen) {
                        pingfen_title_xing3.setImageResource(R.mipmap.xing_y);
                    } else {
                        pingfen_title_xing3.setImageResource(R.mipmap.xing_n);
                    }
                }
                break;
                case 3: {
                    if (i < pingfen) {
                        pingfen_title_xing4.setImageResource(R.mipmap.xing_y);
                    } else {
                        pingfen_title_xing4.setImageResource(R.mipmap.xing_n);
                    }
                }
                break;
                case 4: {
                    if (i < pingfen) {
                        pingfen_title_xing5.setImageResource(R.mipmap.xing_y);
                    } else {
                        pingfen_title_xing5.setImageResource(R.mipmap.xing_n);
                    }
                }
                break;
            }
        }
    }

    public void initData() {
        // The stored owner id goes with each request, or an empty string when none is stored.
        String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        HttpJsonRusult.httpJiaju_goods_pingjia(this,id,owner_id,page,100,this);
    }

    public void initData_ADD() {
        String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // Same request as initData except for code 200, which routes the reply to the append
        // branch.
        HttpJsonRusult.httpJiaju_goods_pingjia(this,id,owner_id,page,200,this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson;
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+" + 100, resultJson);
                    gson = new Gson();
                    goods_info_pingjia_bean = gson.fromJson(resultJson, Goods_info_pingjia_bean.class);
                    // Display width in pixels, passed to the adapter along with the parsed list.
                    int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    // A new adapter is built for every code 100 reply, so a refresh replaces the
                    // list with page 1 instead of appending to it.
                    goods_list_pingJia_adapter = new Goods_List_PingJia_adapter(goods_info_pingjia_bean.getData(), this,m);
                    goods_pingjia_list.setAdapter(goods_list_pingJia_adapter);
                    goods_list_pingJia_adapter.notifyDataSetChanged();

                } else if (requestCode == 200) {
                    Log.e("result+" + 200, "_____________________:"+resultJson);
                    SimpleHUD.dismiss();
                    gson = new Gson();
                    goods_info_pingjia_bean2 = gson.fromJson(resultJson, Goods_info_pingjia_bean.class);
                    // Appending needs the bean and adapter created by a code 100 response. Without
                    // them (page 1 failed, or a refresh is reloading it) the page is dropped as if
                    // empty.
                    if (goods_info_pingjia_bean != null && goods_info_pingjia_bean2.getData().size() > 0) {
                        for (int i = 0; i < goods_info_pingjia_bean2.getData().size(); i++) {
                            goods_info_pingjia_bean.getData().add(goods_info_pingjia_bean2.getData().get(i));
                        }
                        goods_list_pingJia_adapter.notifyDataSetChanged();
                    } else {
                        // Rolls back the increment made in loadMore so the next pull-up asks for
                        // the same page; an empty page 3 leaves page at 2, and the next pull-up
                        // requests page 3 again. Page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed load-more rolls page back; a failed code 100 request leaves page at 1 and
        // the list unchanged.
        if (requestCode == 200 && page > 1) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_good_pingjia_back: {
                finish();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    //创建广播接收者
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Bundle.getInt returns 0 when the key is absent, so a broadcast that has extras but
            // no "progress" value also finishes the activity; only a nonzero progress keeps it
            // open.
            int progress = intent.getExtras().getInt("progress");
            if(progress == 0){
                finish();
            }
        }
    }
}
