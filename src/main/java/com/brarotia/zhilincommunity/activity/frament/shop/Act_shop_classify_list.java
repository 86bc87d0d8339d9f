/*
 * Shows a paged grid of goods in a pull-to-refresh layout. The launching intent's "tag" decides
 * which filter values are read in onCreate and which argument slots of the goods-list request
 * carry them. Requests with code 100 load page one and install a new adapter; code 200 loads the
 * next page and appends it to the list already shown. Pull-to-refresh, load-more and the three
 * sort tabs change page and ordername before calling initdata, and the response and error
 * callbacks undo a page advance that brought nothing. A grid tap opens Jiaju_Goods_info for the
 * tapped item, and a broadcast receiver can close the screen.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_classify_gridview_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_classify_list_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * 商城 分类 列表 页面
 */
public class Act_shop_classify_list extends Activity implements HttpManager.OnHttpResponseListener, View.OnClickListener {
    /**
     * Read from the launching intent and passed unchanged to the detail screen on each grid tap.
     */
    String gouwuche_TAG;
    private ImageButton shop_classify_list_back;
    private TextView shop_classify_list_txt;
    private String two_sort_id;
    private GridView shop_classify_list;
    private PullToRefreshLayout shop_classify_pull;
    /**
     * Set from the intent in onCreate and read again by every initdata call to choose the
     * request's argument layout.
     */
    private String tag = "";
    /**
     * page_size is reset to "10" on every reload and page advance; ordername is "0", "1" or "2"
     * for the paixu_zonghe, paixu_jiage and paixu_xiaoliang tabs.
     */
    private String page_size = "10", ordername = "0";
    private String shopid = "", shopclass = "";
    /**
     * One-based page number. loadMore raises it before sending, and a code-200 reply with no
     * items, or a code-200 failure, lowers it again, so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * The first bean holds page one plus every appended page and is what grid taps index; the _ADD
     * bean holds only the latest extra page.
     */
    private Act_shop_classify_list_bean act_shop_classify_list_bean, act_shop_classify_list_bean_ADD;
    private Shop_classify_gridview_adapter shop_classify_gridview_adapter;
    /**
     * Screen width in pixels, passed to the grid adapter.
     */
    int width;
    private TextView paixu_zonghe, paixu_jiage, paixu_xiaoliang;
    private String name;
    MyReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_shop_classify_list);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // The launching intent must supply "tag": a missing extra leaves it null and the equals
        // calls below throw.
        tag = getIntent().getStringExtra("tag");
        Log.e("tag", "" + tag);
        // Tags 1, 2 and any other value read "url" into two_sort_id; tag 3 reads shopid and
        // shopclass; tag 4 reads shopid and name.
        if (tag.equals("2")) {
            gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
            two_sort_id = getIntent().getStringExtra("url");
        }else if (tag.equals("3")){
            gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
            shopid = getIntent().getStringExtra("shopid");
            shopclass = getIntent().getStringExtra("shopclass");
        }else if (tag.equals("4")){
            gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
            shopid = getIntent().getStringExtra("shopid");
            name = getIntent().getStringExtra("name");
        }else if (tag.equals("1")){
            gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
            two_sort_id = getIntent().getStringExtra("url");
        }else {
            two_sort_id = getIntent().getStringExtra("url");
            gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
        }
        initView();
        initdata(100);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * number is the request code that comes back in onHttpRequestSuccess, 100 for page one and 200
     * for a further page. Tag 2 sends two_sort_id as the first filter argument and tag 1 sends it
     * as the third; tags 3 and 4 send shopid with shopclass or name. No request is sent for any
     * other tag.
     */
    public void initdata(int number) {
        if (tag.equals("2")) {
            HttpJsonRusult.httpShop_goodlist(this, two_sort_id, "", "", "", "", ordername, page, page_size, number, this);
        } else if (tag.equals("1")) {
            HttpJsonRusult.httpShop_goodlist(this, "", "", two_sort_id, "", "", ordername, page, page_size, number, this);
        }else if (tag.equals("3")) {
            HttpJsonRusult.httpShop_goodlist(this, "", "", "", shopid, shopclass, ordername, page, page_size, number, this);
        }else if (tag.equals("4")) {
            HttpJsonRusult.httpShop_goodlist(this, "", name, "", shopid, "", ordername, page, page_size, number, this);
        }
    }

    public void initView() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.shop_close");
        registerReceiver(receiver, filter);
        paixu_zonghe = (TextView) findViewById(R.id.paixu_zonghe);
        paixu_jiage = (TextView) findViewById(R.id.paixu_jiage);
        paixu_xiaoliang = (TextView) findViewById(R.id.paixu_xiaoliang);
        paixu_zonghe.setOnClickListener(this);
        paixu_jiage.setOnClickListener(this);
        paixu_xiaoliang.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        shop_classify_list_txt = (TextView) findViewById(R.id.shop_classify_list_txt);
        shop_classify_list_back = (ImageButton) findViewById(R.id.shop_classify_list_back);
        shop_classify_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shop_classify_list = (GridView) findViewById(R.id.shop_classify_list);
        shop_classify_pull = (PullToRefreshLayout) findViewById(R.id.shop_classify_pull);
        // Both gestures wait 2000 ms on a main-thread Handler, send the request, then stop the
        // spinner at once instead of waiting for the reply.
        shop_classify_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page one with code 100 means the reply installs a new
                        // adapter instead of appending.
                        page = 1;
                        page_size = "10";
                        // Only the null assignment has any effect; the new bean is dropped at
                        // once.
                        act_shop_classify_list_bean = new Act_shop_classify_list_bean();
                        act_shop_classify_list_bean = null;
                        initdata(100);
                        shop_classify_pull.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with page 2 shown, page becomes 3 and code 200 asks for page 3;
                        // if it comes back empty, page returns to 2.
                        page = page + 1;
                        page_size = "10";
                        initdata(200);
                        shop_classify_pull.finishLoadMore();
                    }
                }, 2000);
            }
        });
        shop_classify_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes act_shop_classify_list_bean's list. That is the list passed to
                // the adapter on page one, and code 200 appends to it. A sort tab or a refresh
                // nulls the bean until the new page one arrives; a tap in between does nothing.
                if (act_shop_classify_list_bean == null) {
                    return;
                }
                CommonUtil.toActivity(Act_shop_classify_list.this,
                        new Intent(Act_shop_classify_list.this, Jiaju_Goods_info.class)
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("tag","2")
                                .putExtra("merchant_admin_id",act_shop_classify_list_bean.getData().getList().get(position).getMerchant_admin_id())
                                .putExtra("id",act_shop_classify_list_bean.getData().getList().get(position).getId())
                        ,true);
            }
        });
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent intent=new Intent(Act_shop_classify_list.this,TuichuLogin.class);
                CommonUtil.toActivity(Act_shop_classify_list.this,intent,true);
            }else if (jsonObject.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(Act_shop_classify_list.this,"all");
            }else {
                Log.e("requestCode:", "_____________________:" + requestCode);
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    act_shop_classify_list_bean = gson.fromJson(resultJson, Act_shop_classify_list_bean.class);
                    // The header text comes from the title in each page-one reply.
                    shop_classify_list_txt.setText(act_shop_classify_list_bean.getData().getTitle());
                    // An adapter is created only for a non-empty first page. An empty page clears
                    // the grid, so no row of the list before is left to tap.
                    if (act_shop_classify_list_bean.getData().getList().size() > 0) {
                        shop_classify_gridview_adapter = new Shop_classify_gridview_adapter(
                                act_shop_classify_list_bean.getData().getList(), Act_shop_classify_list.this,width);
                        shop_classify_list.setAdapter(shop_classify_gridview_adapter);
                        shop_classify_gridview_adapter.notifyDataSetChanged();
                    } else {
                        shop_classify_list.setAdapter(null);
                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", "_____________________:" + resultJson);
                    SimpleHUD.dismiss();
                    act_shop_classify_list_bean_ADD = gson.fromJson(resultJson, Act_shop_classify_list_bean.class);
                    // A page that arrives after a sort tab or a refresh nulled the bean is dropped.
                    if (act_shop_classify_list_bean != null && act_shop_classify_list_bean_ADD.getData().getList().size() > 0) {
                        for (int i = 0; i < act_shop_classify_list_bean_ADD.getData().getList().size(); i++) {
                            act_shop_classify_list_bean.getData().getList().add(act_shop_classify_list_bean_ADD.getData().getList().get(i));
                        }
                        // Reached only after a page one with items has installed
                        // shop_classify_gridview_adapter, since the bean would otherwise be null
                        // or its list empty.
                        shop_classify_gridview_adapter.notifyDataSetChanged();
                    } else {
                        // Example: loadMore moved page from 4 to 5 and page 5 has no items, so
                        // page goes back to 4 and the next loadMore asks for 5 again. Page never
                        // drops below 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    if (jsonObject.getString("status").equals("200")) {

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only load-more failures roll back the page. A failed code-100 request leaves page at 1
        // and the bean null, so grid taps do nothing until a later page one arrives.
        if (requestCode == 200 && page > 1) {
            page = page - 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Each sort tab sets its ordername, restarts at page one with a null bean and requests
        // code 100. It then gives itself the selected background and black text and turns the
        // other two tabs gray.
        switch (v.getId()) {
            case R.id.paixu_jiage:
                ordername = "1";
                page = 1;
                page_size = "10";
                act_shop_classify_list_bean = new Act_shop_classify_list_bean();
                act_shop_classify_list_bean = null;
                initdata(100);
                paixu_zonghe.setBackgroundResource(R.mipmap.tab3_bj);
                paixu_jiage.setBackgroundResource(R.mipmap.tab3_bj_pre);
                paixu_xiaoliang.setBackgroundResource(R.mipmap.tab3_bj);
                paixu_zonghe.setTextColor(getResources().getColor(R.color.gray_2));
                paixu_jiage.setTextColor(getResources().getColor(R.color.black));
                paixu_xiaoliang.setTextColor(getResources().getColor(R.color.gray_2));
                break;
            case R.id.paixu_xiaoliang:
                ordername = "2";
                page = 1;
                page_size = "10";
                act_shop_classify_list_bean = new Act_shop_classify_list_bean();
                act_shop_classify_list_bean = null;
                initdata(100);
                paixu_zonghe.setBackgroundResource(R.mipmap.tab3_bj);
                paixu_jiage.setBackgroundResource(R.mipmap.tab3_bj);
                paixu_xiaoliang.setBackgroundResource(R.mipmap.tab3_bj_pre);
                paixu_zonghe.setTextColor(getResources().getColor(R.color.gray_2));
                paixu_jiage.setTextColor(getResources().getColor(R.color.gray_2));
                paixu_xiaoliang.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.paixu_zonghe:
                ordername = "0";
                page = 1;
                page_size = "10";
                act_shop_classify_list_bean = new Act_shop_classify_list_bean();
                act_shop_classify_list_bean = null;
                initdata(100);
                paixu_zonghe.setBackgroundResource(R.mipmap.tab3_bj_pre);
                paixu_jiage.setBackgroundResource(R.mipmap.tab3_bj);
                paixu_xiaoliang.setBackgroundResource(R.mipmap.tab3_bj);
                paixu_zonghe.setTextColor(getResources().getColor(R.color.black));
                paixu_jiage.setTextColor(getResources().getColor(R.color.gray_2));
                paixu_xiaoliang.setTextColor(getResources().getColor(R.color.gray_2));
                break;
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt returns 0 when the extra is absent, so only an explicit progress of 2
            // finishes the screen.
            if (intent.getExtras().getInt("progress") == 2) {
                finish();
            }
        }
    }
}
