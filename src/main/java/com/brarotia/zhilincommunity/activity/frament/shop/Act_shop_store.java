/*
 * Shows one shop's storefront. onCreate reads the shop id and entry flags from the launching
 * Intent, binds views in intitVeiw, then initData requests the shop index with request code 100.
 * The success callback parses the reply with Gson into act_shop_store_bean. setBean, initBanner
 * and setWebView then fill labels, star rating, home list, category grids, goods grid, banner and
 * HTML description from that one bean. Each tab exists as a plain and a _top copy: onClick
 * restyles both copies together, and onScroll swaps the yeqian and yeqian1 rows. A receiver
 * registered in intitVeiw and removed in onDestroy closes the screen on a shop_close broadcast.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Act_shop_store_home_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_store_allgoods_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_store_gridview_adapter2;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_store_bean;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.MyScrollView;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * Registers itself as the HTTP, scroll and click listener, so every callback below reads and
 * writes the same fields.
 */
public class Act_shop_store extends Activity implements HttpManager.OnHttpResponseListener, MyScrollView.OnScrollListener, View.OnClickListener {

    TextView jieshao_title, jieshao_time, jieshao_tel;
    private ImageView jieshao_img;
    private LinearLayout shop_info;
    private Banner banner;
    private MyScrollView myScrollView;
    private WebView shop_info_desc;
    private LinearLayout yeqian, yeqian1;
    RelativeLayout parent_layout;
    /**
     * Shop id from the launching Intent; it goes out with the index request, the in-shop search,
     * the Choosekefu screen, both adapter types and the phone call.
     */
    String shop_id;
    String name;
    /**
     * Both come from the launching Intent and are only forwarded to Choosekefu; the goods screen
     * gets the merchant admin id from the bean instead.
     */
    private String merchant_admin_id, shop_name;

    private GridView gridView_shop, gridView_shop2;
    private ListView lv_home;
    private EditText shop_store_search;//店铺搜索
    private ImageButton shop_home_cart, shop_home_search_btn, shop_store_back;

    /**
     * Null until the reply to request code 100 is parsed; the call button checks for that, while
     * setBean, initBanner and setWebView run only after it is set.
     */
    private Act_shop_store_bean act_shop_store_bean;
    private Act_shop_store_home_adapter homeAdapter;
    /**
     * Entry flag from the Intent; the value "2" makes the cart button open Act_shop_home instead
     * of broadcasting and finishing. It is also forwarded to the search, list and goods screens.
     */
    private String gouwuche_TAG;
    private float density;
    private GridView shop_store_gridview;
    private TextView shop_store_txt_1;//商家
    private TextView shop_store_txt_2;//宝贝
    private TextView shop_store_txt_3;//介绍
    private TextView shop_store_txt_1_top;//商家置顶
    private TextView shop_store_txt_2_top;//宝贝置顶
    private TextView shop_store_txt_3_top;//介绍置顶
    private TagFlowLayout shop_store_hand_note;//特权
    private LinearLayout shop_store_star_linear;//星级 评分


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_shop_store);

        // Any of these extras is null when the caller omits it; only gouwuche_TAG is null-checked
        // before use, in onClick.
        shop_id = getIntent().getStringExtra("shop_id");
        gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
        merchant_admin_id = getIntent().getStringExtra("merchant_admin_id");
        shop_name = getIntent().getStringExtra("name");
        Log.e("Act_shop_store:", gouwuche_TAG + "");
        // he is 31dp converted to pixels, for example 93px at density 3.
        he = PxToDip.dip2px(this, 31);
        // Views are bound before the request is sent, because the response handler writes straight
        // into them.
        intitVeiw();

        initData();


    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in intitVeiw; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay together.
        unregisterReceiver(receiver);
        super.onDestroy();
    }


    public void intitVeiw() {
        // Listens only for the shop_close action; MyReceiver decides from the progress extra
        // whether to finish.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.shop_close");//关闭店铺发送给该act

        registerReceiver(receiver,filter);
        shop_store_search = findViewById(R.id.shop_store_search);
        shop_store_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //对键盘进行触发进行搜索
                //actionId == EditorInfo.IME_ACTION_SEARCH 软键盘上的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text does nothing, so pressing search with no query stays on this
                    // screen.
                    if (shop_store_search.getText().toString() != null && shop_store_search.getText().toString().length() > 0) {
                        Intent intent = new Intent(Act_shop_store.this, Act_shop_classify_list.class);
                        intent.putExtra("shopid", shop_id);
                        intent.putExtra("name", shop_store_search.getText().toString());
                        // Tag "4" is sent with the shop id and the query (in the name extra) to
                        // Act_shop_classify_list.
                        intent.putExtra("tag", "4");
                        intent.putExtra("gouwuche_TAG", gouwuche_TAG);
                        startActivity(intent);
                    }
                }
                // Returning false lets the editor still run its default handling of the action.
                return false;
            }
        });
        parent_layout = findViewById(R.id.parent_layout);
        jieshao_title = findViewById(R.id.jieshao_title);
        jieshao_time = findViewById(R.id.jieshao_time);
        jieshao_tel = findViewById(R.id.jieshao_tel);
        jieshao_img = findViewById(R.id.jieshao_img);
//商铺信息
        shop_info = findViewById(R.id.shop_info);
        shop_store_back = findViewById(R.id.shop_store_back);

        shop_home_cart = findViewById(R.id.shop_home_cart);
        shop_home_search_btn = findViewById(R.id.shop_home_search_btn);
        shop_home_search_btn.setOnClickListener(this);
        shop_home_cart.setOnClickListener(this);

        shop_store_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shop_store_txt_1 = findViewById(R.id.shop_store_txt_1);//商家
        shop_store_txt_2 = findViewById(R.id.shop_store_txt_2);//宝贝
        shop_store_txt_3 = findViewById(R.id.shop_store_txt_3);//介绍
        shop_store_txt_1_top = findViewById(R.id.shop_store_txt_1_top);//商家 -置顶
        shop_store_txt_2_top = findViewById(R.id.shop_store_txt_2_top);//宝贝-置顶
        shop_store_txt_3_top = findViewById(R.id.shop_store_txt_3_top);//介绍-置顶
        shop_store_txt_1.setOnClickListener(this);
        shop_store_txt_2.setOnClickListener(this);
        shop_store_txt_3.setOnClickListener(this);
        shop_store_txt_1_top.setOnClickListener(this);
        shop_store_txt_2_top.setOnClickListener(this);
        shop_store_txt_3_top.setOnClickListener(this);
        shop_info_desc = findViewById(R.id.shop_info_desc);//详情
        shop_store_gridview = findViewById(R.id.shop_store_gridview);//宝贝
        gridView_shop = findViewById(R.id.gridView_shop);//分类
        gridView_shop2 = findViewById(R.id.gridView_shop2);
        myScrollView = findViewById(R.id.scrollView);
        yeqian1 = findViewById(R.id.yeqian1);
        yeqian = findViewById(R.id.yeqian);
        parent_layout = findViewById(R.id.parent_layout);
        myScrollView.setOnScrollListener(this);
        // Re-runs onScroll after every layout pass, so the row swap matches the scroll position
        // even when content height changes without a scroll event, for example after
        // setListViewHeight resizes the list.
        parent_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(myScrollView.getScrollY());
            }
        });
        lv_home = findViewById(R.id.shop_store_list);
        shop_store_hand_note = findViewById(R.id.shop_store_hand_note);//特权
        shop_store_star_linear = findViewById(R.id.shop_store_star_linear);//星级 评分
        banner = findViewById(R.id.banner_store);
        ImageView shop_store_call = findViewById(R.id.shop_store_call);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)//判断版本是否在5.0以上
        {
            //将主页面显示在状态栏中
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Fixes the banner height at 210dp, for example 630px at density 3; the cast throws
        // ClassCastException unless the banner's parent is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int h = PxToDip.dip2px(this, 210);
        params.height = h;
        banner.setLayoutParams(params);
        // no_img shows behind the banner and stays when initBanner is never called because
        // big_shop is empty.
        banner.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));

        shop_store_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the shop has loaded and has a non-null, non-empty telephone.
                // The shop id is passed along with the number.
                if (act_shop_store_bean != null && act_shop_store_bean.getData().getShopinfo().getTelephone() != null) {
                    if (!act_shop_store_bean.getData().getShopinfo().getTelephone().equals("")) {
                        new CallPhone().CallPhoneS(act_shop_store_bean.getData().getShopinfo().getTelephone(), shop_id, Act_shop_store.this);

                    }
                }
            }
        });
    }

    public void initData() {
        // Request code 100 is how onHttpRequestSuccess recognises this reply; changing one without
        // the other leaves the screen unfilled.
        HttpJsonRusult.httpShop_shopindex(this, shop_id, 100, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_home_cart:
                // Value "2" opens Act_shop_home with car=true. Any other value, including null,
                // broadcasts MY_RECEIVER2 with progress and tag 2, sets result code 0 with the
                // same Intent and finishes.
                if (gouwuche_TAG != null && gouwuche_TAG.equals("2")) {//购物车 进入
                    Intent intent = new Intent(this, Act_shop_home.class);
                    intent.putExtra("car", true);
                    startActivity(intent);
                } else {
                    //去购物车
                    Intent intent = new Intent();
                    // This action differs from the shop_close action MyReceiver listens for, so
                    // this screen never receives its own broadcast.
                    intent.setAction("android.intent.action.MY_RECEIVER2");//action与接收器相同
                    intent.putExtra("progress", 2);
                    intent.putExtra("tag", 2);
                    //发送广播
                    sendBroadcast(intent);
                    setResult(0, intent);
                    finish();
                }
                break;
            case R.id.shop_home_search_btn:
                // Opens Choosekefu with the shop id, merchant admin id and shop name taken from
                // the launching Intent.
                CommonUtil.toActivity(this, new Intent(this, Choosekefu.class).putExtra("shop_id", shop_id).putExtra("merchant_admin_id", merchant_admin_id).putExtra("shop_name", shop_name), true);
                break;
            // Each tab case sets which content blocks are visible and restyles both copies of all
            // three tabs. The chosen tab gets tab3_bj_pre and black text, the others tab3_bj and
            // gray_deep, so either row shows the same selection.
            case R.id.shop_store_txt_1:
                // First tab: only the home list stays visible; the info header, description and
                // goods grid are hidden.
                shop_info.setVisibility(View.GONE);
                shop_info_desc.setVisibility(View.GONE);
                shop_store_gridview.setVisibility(View.GONE);
                lv_home.setVisibility(View.VISIBLE);
                shop_store_txt_1.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_2.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_2.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_1_top.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_2_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1_top.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_2_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                break;
            case R.id.shop_store_txt_1_top:
                shop_info.setVisibility(View.GONE);
                shop_store_gridview.setVisibility(View.GONE);

                lv_home.setVisibility(View.VISIBLE);
                shop_store_txt_1.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_2.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_2.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_1_top.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_2_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1_top.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_2_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                break;
            // Second tab: only the goods grid is shown.
            case R.id.shop_store_txt_2:
                shop_info.setVisibility(View.GONE);
                shop_store_gridview.setVisibility(View.VISIBLE);
                lv_home.setVisibility(View.GONE);
                shop_info_desc.setVisibility(View.GONE);
                shop_store_txt_1.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_3.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_3.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_1_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2_top.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_3_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2_top.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_3_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                break;
            case R.id.shop_store_txt_2_top:
                shop_info.setVisibility(View.GONE);
                shop_store_gridview.setVisibility(View.VISIBLE);
                lv_home.setVisibility(View.GONE);
                shop_info_desc.setVisibility(View.GONE);
                shop_store_txt_1.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_3.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_3.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_1_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2_top.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_3_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_1_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2_top.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_3_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                break;

            // Third tab: the info header and WebView description are shown; the list and goods
            // grid are hidden.
            case R.id.shop_store_txt_3:

                shop_info.setVisibility(View.VISIBLE);
                shop_info_desc.setVisibility(View.VISIBLE);
                shop_store_gridview.setVisibility(View.GONE);
                lv_home.setVisibility(View.GONE);

                shop_store_txt_1.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_1.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_1_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3_top.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_1_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3_top.setTextColor(this.getResources().getColor(R.color.black));
                break;
            case R.id.shop_store_txt_3_top:

                shop_info.setVisibility(View.VISIBLE);
                shop_info_desc.setVisibility(View.VISIBLE);
                shop_store_gridview.setVisibility(View.GONE);
                lv_home.setVisibility(View.GONE);

                shop_store_txt_1.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_1.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3.setTextColor(this.getResources().getColor(R.color.black));
                shop_store_txt_1_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_2_top.setBackgroundResource(R.mipmap.tab3_bj);
                shop_store_txt_3_top.setBackgroundResource(R.mipmap.tab3_bj_pre);
                shop_store_txt_1_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_2_top.setTextColor(this.getResources().getColor(R.color.gray_deep));
                shop_store_txt_3_top.setTextColor(this.getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first check guards with has(). The else branch calls getString directly,
            // which throws JSONException when status is missing, and the catch below then ends
            // handling with nothing rendered.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao with "all"; any other
                // status is handled as data.
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else {
                if (jsonObject.getString("status").equals("1126")) {
                    new Isyouke().Miyao(this, "all");
                } else {
                    Gson gson = new Gson();
                    if (requestCode == 100) {
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        // The same resultJson is parsed a second time, now by Gson, into the bean
                        // every later method reads.
                        act_shop_store_bean = gson.fromJson(resultJson, Act_shop_store_bean.class);
                        // setBean runs before the header is filled, so an unchecked exception
                        // thrown there, such as from parsing the star rating, skips the banner and
                        // header too.
                        setBean();
                        // The banner starts only when there is at least one image URL; otherwise
                        // the no_img background set in intitVeiw remains.
                        if (act_shop_store_bean.getData().getShopinfo().getBig_shop().size() > 0) {
                            initBanner();//Banner
                        }

                        // no_img2 shows while the shop image loads and replaces it when loading
                        // fails.
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.no_img2);
                        options.error(R.mipmap.no_img2);
                        Glide.with(this).load(act_shop_store_bean.getData().getShopinfo().getImg()).apply(options).into(jieshao_img);
                        jieshao_title.setText(act_shop_store_bean.getData().getShopinfo().getNickname());
                        // Opening hours are shown as stime-etime after the label prefix, for
                        // example 09:00-21:00.
                        jieshao_time.setText("营业时间:" + act_shop_store_bean.getData().getShopinfo().getStime() + "-" + act_shop_store_bean.getData().getShopinfo().getEtime());
                        jieshao_tel.setText(act_shop_store_bean.getData().getShopinfo().getTelephone());

                    } else if (requestCode == 200) {
                        // Request code 200 only dismisses the progress HUD.
                        SimpleHUD.dismiss();
                        if (jsonObject.getString("status").equals("200")) {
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

    }

    /**
     * Fills every bean-driven view except the header and banner: labels, stars, home list,
     * category grids, goods grid, then the description. Star views are appended, so a second call
     * would show ten stars.
     */
    public void setBean() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // A null or empty label list skips this block, and the flow layout keeps no adapter.
        if (act_shop_store_bean.getData().getShopinfo().getLabel() != null && act_shop_store_bean.getData().getShopinfo().getLabel().size() > 0) {
            shop_store_hand_note.setAdapter(new TagAdapter<Act_shop_store_bean.dataBean.shopinfoBean.labelBean>(act_shop_store_bean.getData().getShopinfo().getLabel()) {
                @Override
                public View getView(FlowLayout parent, int position, Act_shop_store_bean.dataBean.shopinfoBean.labelBean
                        s) {
                    LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.promotionlabel_linear_item, shop_store_hand_note, false);
                    TextView textView = (TextView) tv.findViewById(R.id.label_name);
                    // (int)(Math.random()*6) gives 0 to 5, so i runs 1 to 6 and one of the six
                    // branches always matches; a random 0.52 gives 3 and the table_hong style. A
                    // label's colour is picked again each time getView runs for it.
                    int i = (int) (Math.random() * 6) + 1;
                    Log.e("math.random>", i + "");
                    if (i == 1) {
                        textView.setTextColor(getResources().getColor(R.color.bg_bottom));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.mien_fangchan_text_bg));
                    } else if (i == 2) {
                        textView.setTextColor(getResources().getColor(R.color.table_lv));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_lv_bg));
                    } else if (i == 3) {
                        textView.setTextColor(getResources().getColor(R.color.table_hong));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_hong_bg));
                    } else if (i == 4) {
                        textView.setTextColor(getResources().getColor(R.color.table_2));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_2_bg));
                    } else if (i == 5) {
                        textView.setTextColor(getResources().getColor(R.color.table_3));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_3_bg));
                    } else if (i == 6) {
                        textView.setTextColor(getResources().getColor(R.color.table_4));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_4_bg));
                    }
                    textView.setText(s.getName());
                    return tv;
                }
            });
        }

        // Star_rating must be a decimal integer string, or parseInt throws NumberFormatException,
        // which nothing here catches. With "3", positions 0 to 2 get xing_y and 3 to 4 get xing_n;
        // 5 or more fills all five, and 0 or less fills none.
        int num = Integer.parseInt(act_shop_store_bean.getData().getShopinfo().getStar_rating());//星级数
        for (int i = 0; i < 5; i++) {
            View rb = View.inflate(this, R.layout.xing_num_linear, null);
            ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
            imageView.setTag(i);
            int mScreenWidth = getWindow().getWindowManager().getDefaultDisplay()
                    .getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            if (i < num) {
                imageView.setImageResource(R.mipmap.xing_y);

            } else {
                imageView.setImageResource(R.mipmap.xing_n);

            }

            shop_store_star_linear.addView(rb);
        }

        // The home list shows sortlist, and setListViewHeight then fixes its height from this
        // adapter, so the adapter must be set first.
        homeAdapter = new Act_shop_store_home_adapter(this, act_shop_store_bean.getData().getSortlist(), shop_id, gouwuche_TAG);
        lv_home.setAdapter(homeAdapter);
        setListViewHeight(lv_home);
        // Sizes both category grids for the sort list before the adapters fill them from that same
        // list.
        horizontal_layout(act_shop_store_bean.getData().getSort());
        gridView_shop.setAdapter(new Shop_store_gridview_adapter2(act_shop_store_bean.getData().getSort(), this, shop_id));
        gridView_shop2.setAdapter(new Shop_store_gridview_adapter2(act_shop_store_bean.getData().getSort(), this, shop_id));

        Shop_store_allgoods_adapter shop_store_allgoods_adapter = new Shop_store_allgoods_adapter(act_shop_store_bean.getData().getGoodslist(), this);
        shop_store_gridview.setAdapter(shop_store_allgoods_adapter);
        shop_store_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes goodslist directly, which matches because the adapter was
                // built from that same list.
                CommonUtil.toActivity(Act_shop_store.this, new Intent(Act_shop_store.this, Jiaju_Goods_info.class).putExtra("gouwuche_TAG", gouwuche_TAG).putExtra("tag", "2").putExtra("merchant_admin_id", act_shop_store_bean.getData().getShopinfo().getMerchant_admin_id()).putExtra("id", act_shop_store_bean.getData().getGoodslist().get(i).getId()), true);
            }
        });
        // Runs last; it reads the description from the same bean.
        setWebView();
    }

    /**
     * Loads the shop description into shop_info_desc; a null base URL makes the page's base
     * about:blank.
     */
    private void setWebView() {

        WebSettings ws = shop_info_desc.getSettings();

        // Script inside the decoded description does not run.
        ws.setJavaScriptEnabled(false);  // 禁用Javascript
        ws.setAllowFileAccess(true); // 允许访问文件
        ws.setBuiltInZoomControls(false); // 是否显示缩放按钮，默认false
        ws.setSupportZoom(false); // 不支持缩放

        // SINGLE_COLUMN lays the description out to the WebView's width.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");//设置编码格式
        //启动应用缓存
        ws.setAppCacheEnabled(true);
        //设置缓存模式
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        //店铺介绍是Base64编码的html，解码后加载
        String describe = act_shop_store_bean.getData().getShopinfo().getDescribe();
        shop_info_desc.loadDataWithBaseURL(null, Base64Utils.base64Decode(describe), "text/html", "utf-8", null);
    }

    /**
     * Copies big_shop into a new list and hands it to the banner with GlideImageLoader. The banner
     * auto-plays every 3000 ms with its indicator on the right, and start() is called last, after
     * all settings.
     */
    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < act_shop_store_bean.getData().getShopinfo().getBig_shop().size(); i++) {
            urlList.add(act_shop_store_bean.getData().getShopinfo().getBig_shop().get(i));
        }
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(urlList);
        banner.isAutoPlay(true);//自动轮播
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);//指示器靠右
        banner.start();
    }

    int he;

    /**
     * Sums each row's measured height plus one divider between each pair of rows and sets that as
     * the list height, so all rows show at once. Example: three 120px rows with a 2px divider give
     * 360 + 2*2 = 364px.
     */
    public void setListViewHeight(ListView listView) {
        try {
            int totalHeight = 0;
            // 获取ListView对应的Adapter
            ListAdapter adapter = listView.getAdapter();

            // A null adapter throws here, and the catch below leaves the height unchanged.
            int len = adapter.getCount();
            for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目

                View listItem = adapter.getView(i, null, listView);

                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // A raw UNSPECIFIED spec lets each row take its natural width and height,
                // unbounded by the list.
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
                if (len > 4) {
                    Log.e("**", "**");
                } else {
                    Log.e("*len*", len + "**");
                }
            }


            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Once the scroll offset reaches yeqian's top, yeqian is hidden and yeqian1 shown; above that
     * the reverse. Example: yeqian's top at 600px and scrollY 650 shows yeqian1.
     */
    @Override
    public void onScroll(int scrollY) {
        int yeqianTop = yeqian.getTop();
        int yeqian1Top = yeqian1.getTop();
        Log.e("aaaa:", yeqianTop + "");
        Log.e("b :", yeqian1Top + "");
        if (scrollY >= yeqianTop) {
            yeqian.setVisibility(View.GONE);
            yeqian1.setVisibility(View.VISIBLE);
        } else {
            yeqian.setVisibility(View.VISIBLE);
            yeqian1.setVisibility(View.GONE);
        }

    }

    /**
     * Created and registered in intitVeiw, unregistered in onDestroy.
     */
    MyReceiver receiver;
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt returns 0 when progress is absent, so only a shop_close broadcast with
            // progress 2 finishes this screen.
            if (intent.getExtras().getInt("progress") == 2) {
                finish();
            }
        }
    }

    /**
     * Lays out both category grids as one row with one column per sort item. Each item gets 70dp
     * of total width and 50dp columns with 15dp gaps and no stretching. At density 3 with 4 items
     * this gives 840px total, 150px columns and 45px gaps, and the same params object is shared by
     * both grids.
     */
    public void horizontal_layout(List<Act_shop_store_bean.dataBean.sortBean> list) {
        int h = PxToDip.dip2px(this, 70);
        int h2 = PxToDip.dip2px(this, 50);
        int h3 = PxToDip.dip2px(this, 15);

        int size = list.size();
        int allWidth = h * size;
//        横轴，即item有多宽，不算上面的间隙，int
        int itemWidth = h2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
        gridView_shop.setLayoutParams(params);
        gridView_shop.setColumnWidth(itemWidth);
        gridView_shop.setHorizontalSpacing(h3);
        gridView_shop.setStretchMode(GridView.NO_STRETCH);
        gridView_shop.setNumColumns(size);
        gridView_shop2.setLayoutParams(params);
        gridView_shop2.setColumnWidth(itemWidth);
        gridView_shop2.setHorizontalSpacing(h3);
        gridView_shop2.setStretchMode(GridView.NO_STRETCH);
        gridView_shop2.setNumColumns(size);

    }
}
