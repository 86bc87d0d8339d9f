/*
 * Shows the detail screen for one goods item and lets the user pick a spec, add it to the cart,
 * buy it, claim shop coupons or share it. onCreate reads the id from the launching intent and
 * sends the detail request. onHttpRequestSuccess parses the reply with Gson into
 * jiaju_goods_info_bean, and initdata, the banners, the web description, the spec dialog and the
 * share popup all read that bean afterwards. The spec dialog (showDialog, setDialog_value,
 * initColorShop) joins up to three chosen property ids into a comma key and copies the matching
 * price entry into shared fields. Those fields (good_priceid, is_stock, stocknum, kucun_tag,
 * propertyprice and the score values) are what the cart request and the order-confirm intent read.
 * A coupon sheet marks coupons as claimed before the claim request is sent and resets them when it
 * fails, using lingCoupon to remember which coupon is waiting.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.ZLApplication;
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Now_order_confirm;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_gouwuche;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Goods_info_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.StatusBarUtil;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.brarotia.zhilincommunity.view.GradationScrollView;
import com.brarotia.zhilincommunity.view.goods_info_dialog.model.ProperyTagAdapter;
import com.brarotia.zhilincommunity.view.goods_info_dialog.model.TagInfo;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.FlowTagLayout;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.MyDialog;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.OnTagSelectListener;
import com.brarotia.zhilincommunity.view.videobanner.banner.BannerVideo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * The JMLink router registers this activity under the key goodkey. The activity is its own scroll,
 * HTTP-response and click listener, so every request sent from this class reports back to
 * onHttpRequestSuccess or onHttpRequestError, and those two methods tell the requests apart only
 * by request code: 100 for detail, 200 for cart and 400 for coupon claim.
 */
@JMLinkRouter(keys = { "goodkey" })
public class Jiaju_Goods_info extends Activity implements GradationScrollView.ScrollViewListener, HttpManager.OnHttpResponseListener, View.OnClickListener {
    // Copy of the chosen price entry's is_panic_buying flag. When it is "1", the order intent
    // sends the price text shown in top_price instead of propertyprice.
    String is_Panic;
    GradationScrollView scrollView;
    RelativeLayout llTitle;
    LinearLayout llOffset;
    private View contentView;
    private RelativeLayout banner_text_rela;
    private RelativeLayout banner_text_rela_v;
    private WebView desc;
    // Goods id taken from the launching intent. It is sent with the detail request and the cart
    // request, and passed on to the order screen as the id extra.
    private String id;
    private ProperyTagAdapter colorAdapter;
    // Adapter for the coupon sheet, rebuilt by yuouhui each time the sheet opens. The coupon claim
    // handlers call notifyDataSetChanged on it, so they expect the sheet to have been opened at
    // least once.
    private QuickAdapter<Jiaju_Goods_info_bean.DataBean.merchant_couponBean> mAdapter;
    private QuickAdapter<String> imgAdapter;
    private ImageView jinbi_img;
    private ProperyTagAdapter momeryAdapter;
    private ProperyTagAdapter versionAdapter;
    // Star views for the first review's quality score. initdata appends five per call, and
    // setLinearAddView moves the whole list into zhiliang_xing.
    private List<View> views = new ArrayList<>();
    // Star views for the first review's attitude score. They are built the same way as views and
    // shown in taiduxing by setLinearAddView2.
    private List<View> views_2 = new ArrayList<>();
    LinearLayout zhiliang_xing;
    RelativeLayout ll_good_detail_service;
    LinearLayout ll_good_detail_collect;
    LinearLayout taiduxing;
    // True when every property group has exactly one child, so there is nothing to choose and the
    // page's cart and buy buttons can act without opening the spec dialog. It starts true and
    // stays true when the item has no property groups at all.
    boolean is_one = true;
    Jiaju_Goods_info_bean jiaju_goods_info_bean;
    // Ids of the single children of each group joined with commas, for example "7,12" after
    // trimming. It is compared verbatim with each price entry's propertyids, so order and format
    // must match the server's string.
    String is_one_ids = "";
    // Names of the single children, each wrapped in single quotes and preceded by a space, for
    // example " 'a' 'b'". It is shown as the chosen spec and used as the spec name when the dialog
    // was never opened.
    String is_one_name = "";
    // Integration values copied from the chosen price entry and passed to the order screen
    // unchanged.
    String integration, isintegration;
    // Picture of the chosen price entry, forwarded to the order screen as next_img.
    String next_img;
    ImageView score_img, score_img2;
    // Shop identity taken from the detail reply. stype "3" selects the special path of the home
    // button in onClick.
    String merchant_admin_id, stype;
    // Countdown widget for panic-buying entries. time() starts it with TIME and restyles it.
    private CountdownView mCvCountdownViewTest;
    FrameLayout banner_frame, banner_frame_v;
    TextView delivery_price;
    TextView sold_num;
    TextView goods_info_pingjiatime, goods_info_pingjiaproperty, goods_info_pingjia_content, pingjia_name;
    TextView flow_1_txt, flow_2_txt, flow_3_txt;
    TextView goods_price;
    private TextView top_price, top_price_yuanjia;
    // Score-price parts of the chosen price entry, forwarded to the order screen. This field is
    // separate from the sp_score TextView inside the dialog.
    String sp_score2, sp_price;
    // Becomes true once initdata finds a panic-buying price entry.
    boolean isshow_time = false;
    LinearLayout top_price_linear;
    LinearLayout is_sp_linear;
    LinearLayout price_linear;
    RelativeLayout jifenjia_rela;
    LinearLayout pingjia;
    ImageView goods_info_home, goods_info_gwc, iv_good_detai_back, iv_good_detai_shop, iv_shop_photo;
    // is_score_price of the chosen price entry, forwarded to the order screen.
    String is_score_price;
    // Intent extra read in onCreate. The value "2", together with the stored start_page "jiaju",
    // sends the home button down its from-cart path.
    String gouwuche_TAG;
    ImageView iv_good_detai_share;

    // Countdown length in milliseconds: the end time minus the current time. It is set just before
    // time() and passed to mCvCountdownViewTest.start.
    private long TIME = 0;
    // is_control of the chosen price entry. Stock checks treat stocknum as a limit only when this
    // is "2".
    String kucun_tag = "";
    // Stock count of the chosen price entry, kept as a string. The buy and cart checks parse it
    // with Double.valueOf each time they run.
    String stocknum = "";
    // Unit price of the chosen price entry. The discount calculation in the buy paths multiplies
    // it by shopNum.
    String propertyprice;
    // Goods and shop ids from the detail reply. They are used by the coupon claim, the cart and
    // home navigation and the customer-service screen.
    String shop_id, goods_id, shop_name;
    // Reads the extras, checks the login where an id is present, then builds the screen and sends
    // the detail request.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaju_goods_info);
        Intent intent=getIntent();
        if(intent!=null){
            // The id extra decides the path. A non-blank id needs a signed-in owner; without one,
            // the extras are only logged.
            id = getIntent().getStringExtra("id");
            Log.e("*************id:", id + "***********");
            tag = getIntent().getStringExtra("tag");
            gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");

            // A non-blank id needs a stored login_owner_id. When it is empty, Login opens and this
            // screen finishes. finish() only schedules the close, so onCreate still goes on to
            // initView and the detail request below.
            if (id!=null&&id.trim().length()>0){
//            调转详情，获取链接
                String login_owner_id = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
                if(login_owner_id.equals("")){
                    Intent intent12 = new Intent(Jiaju_Goods_info.this, Login.class);
                    startActivity(intent12);
                    finish();
                }
            }else{
//                点击调转，用户自定义跳转
                Log.e("获取用户自定义参数id:", id + "获取用户自定义参数");
                // Without an id, every extra is logged as "key - value" lines built in
                // stringBuilder. The id field is not changed on this path.
                Bundle bm = getIntent().getExtras();
                if (bm != null && bm.keySet().size() > 0) {
                    Log.e("****", bm.getString("id") + "***");
                    Log.e("******", bm.getSerializable("id") + "****");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String key : bm.keySet()) {
                        stringBuilder.append(key).append(" - ").append(bm.getSerializable(key)).append("\n");
                        Log.e("key:", bm.getSerializable(key) + "-----------" + bm.getString("id"));
                        Log.e("key:", key + "-----------");
                    }
                    Log.e("stringBuilder", stringBuilder + "stringBuilder");
                }
            }

        }else{
            android.util.Log.e("kong", "kong");
        }

        // Order matters here. initView binds the widgets that the detail reply fills, and initData
        // sends that request, so the widgets exist before any reply can arrive.
        initView();
        initData();
        initImgDatas();
        initListeners();

    }

    Banner banner_goods_info;
    TextView tvGoodTitle;
    private BannerVideo bannervideo;
    private List<String> listvideo;
    // Binds every page widget, sets click listeners, makes the status bar translucent and fixes
    // the banner heights. It has to run before any reply handler touches these fields.
    public void initView() {
        // Both branches add the same translucent-status flag, so the layout draws under the status
        // bar on every API level. The negative margin on llOffset below offsets part of that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        banner_frame=(FrameLayout)findViewById(R.id.banner_frame);
        banner_frame_v=(FrameLayout)findViewById(R.id.banner_frame_v);
        score_img=(ImageView)findViewById(R.id.score_img);
        score_img2=(ImageView)findViewById(R.id.score_img2);
        rl_good_detail_jin = (RelativeLayout) findViewById(R.id.rl_good_detail_jin);
        // The rl_good_detail_jin row is always made visible at start.
        rl_good_detail_jin.setVisibility(View.VISIBLE);
        banner_text_rela=(RelativeLayout)findViewById(R.id.banner_text_rela);
        banner_text_rela_v=(RelativeLayout)findViewById(R.id.banner_text_rela_v);
        jinbi_img=(ImageView)findViewById(R.id.jinbi_img);
        yuanjia_rela=(RelativeLayout)findViewById(R.id.yuanjia_rela);
        bannervideo = (BannerVideo) findViewById(R.id.video_banner);
        mCvCountdownViewTest = (CountdownView)this.findViewById(R.id.cv_countdownViewTestHasBg);
        tuangou_qianggou=(TextView)findViewById(R.id.tuangou_qianggou);
        time_seconds=(TextView)findViewById(R.id.time_seconds);
        time_minutes=(TextView)findViewById(R.id.time_minutes);
        time_hours=(TextView)findViewById(R.id.time_hours);
        top_price=(TextView)findViewById(R.id.top_price);
        top_price_yuanjia=(TextView)findViewById(R.id.top_price_yuanjia);
        yishou_value=(TextView)findViewById(R.id.yishou_value);
        time_day=(TextView)findViewById(R.id.time_day);
        jifen_name=(TextView)findViewById(R.id.jifen_name);
        top_price_linear=(LinearLayout)findViewById(R.id.top_price_linear);
        is_sp_linear=(LinearLayout)findViewById(R.id.is_sp_linear);
        price_linear=(LinearLayout)findViewById(R.id.price_linear);
        goods_info_home=(ImageView)findViewById(R.id.goods_info_home);
        iv_good_detai_shop=(ImageView)findViewById(R.id.iv_good_detai_shop);
        goods_info_home.setOnClickListener(this);
        iv_good_detai_shop.setOnClickListener(this);
        iv_good_detai_share=(ImageView)findViewById(R.id.iv_good_detai_share);
        iv_good_detai_share.setOnClickListener(this);
        pingjia=(LinearLayout)findViewById(R.id.pingjia);
        headerView = View.inflate(this, R.layout.webview, null);
        goods_recommend = (TextView) findViewById(R.id.goods_recommend);
        tv_good_detail_shop_cart = (TextView) findViewById(R.id.tv_good_detail_shop_cart);
        tv_good_detail_shop_cart.setOnClickListener(this);
        lijigoumai = (TextView) findViewById(R.id.lijigoumai);
        lijigoumai.setOnClickListener(this);
        scrollView = (GradationScrollView) findViewById(R.id.scrollview);
        scrollView.setScrollViewListener(this);
        goods_info_gwc = (ImageView) findViewById(R.id.goods_info_gwc);
        desc = (WebView) findViewById(R.id.goods_info_desc);
        pingjia_name = (TextView) findViewById(R.id.pingjia_name);
        goods_price = (TextView) findViewById(R.id.goods_price);
        goods_info_name = (TextView) findViewById(R.id.goods_info_name);
        tv_good_detail_discount = (TextView) findViewById(R.id.tv_good_detail_discount);
        delivery_price = (TextView) findViewById(R.id.delivery_price);
        sold_num = (TextView) findViewById(R.id.sold_num);
        danjia = (TextView) findViewById(R.id.danjia);
        s_1 = (ImageView) findViewById(R.id.pingfen_title_xing1);
        s_2 = (ImageView) findViewById(R.id.pingfen_title_xing2);
        s_3 = (ImageView) findViewById(R.id.pingfen_title_xing3);
        s_4 = (ImageView) findViewById(R.id.pingfen_title_xing4);
        s_5 = (ImageView) findViewById(R.id.pingfen_title_xing5);
        zhiliang_xing = (LinearLayout) findViewById(R.id.zhiliang_xing);
        taiduxing = (LinearLayout) findViewById(R.id.taiduxing);
        goods_info_pingjia_content = (TextView) findViewById(R.id.goods_info_pingjia_content);
        goods_info_pingjiatime = (TextView) findViewById(R.id.goods_info_pingjiatime);
        goods_info_pingjiaproperty = (TextView) findViewById(R.id.goods_info_pingjiaproperty);
        yixuan_value = (TextView) findViewById(R.id.yixuan_value);
        yixuan = (TextView) findViewById(R.id.yixuan);
        iv_good_detai_back = (ImageView) findViewById(R.id.iv_good_detai_back);
        iv_good_detai_back.setOnClickListener(this);

        llTitle = (RelativeLayout) findViewById(R.id.ll_good_detail);
        // Keeps the title bar above the scrolling content, so the background that onScrollChanged
        // fades in draws on top of the banner.
        llTitle.bringToFront();
        llOffset = (LinearLayout) findViewById(R.id.ll_offset);

        banner_goods_info = (Banner) findViewById(R.id.banner_goods_info);
        tvGoodTitle = (TextView) findViewById(R.id.tv_good_detail_title_good);
        tv_talent_detail_open = (TextView) findViewById(R.id.tv_talent_detail_open);
        tv_talent_detail_open.setOnClickListener(this);
        //根据状态栏(顶部栏)的高度来决定顶部布局的位置
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llOffset.getLayoutParams();
        // Pulls llOffset up by a quarter of the status bar height. For example, a 96px status bar
        // gives a top margin of -24px.
        params1.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        llOffset.setLayoutParams(params1);
        //设置图片轮播高度
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner_goods_info.getLayoutParams();
        // Fixes the image banner at 350dp. dip2px converts that with the screen density, for
        // example 1050px at density 3.0.
        params.height = DipPxUtils.dip2px(this, 350);
        banner_goods_info.setLayoutParams(params);
        // The no_img drawable stays behind the banner until its images load.
        banner_goods_info.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) bannervideo.getLayoutParams();
        params2.height = DipPxUtils.dip2px(this, 350);
        bannervideo.setLayoutParams(params);
        // The video banner gets the same no_img placeholder background as the image banner.
        bannervideo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));

        xuanze = (RelativeLayout) findViewById(R.id.xuanze);
        // Tapping the spec row opens the spec dialog in cart mode (show_type 0).
        xuanze.setOnClickListener(this);

        ll_good_detail_service=(RelativeLayout)findViewById(R.id.ll_good_detail_service);
        // The service row opens the coupon sheet through showDialog_yhq. The collect row below
        // opens the cart screen.
        ll_good_detail_service.setOnClickListener(this);
        ll_good_detail_collect = (LinearLayout) findViewById(R.id.ll_good_detail_collect);
        ll_good_detail_collect.setOnClickListener(this);
    }

    // Sends the detail request with request code 100, the goods id and the stored owner id. An
    // empty owner id is sent as an empty string. The reply is handled in onHttpRequestSuccess.
    public void initData() {
        String owner_id= PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");

        Log.e("id",""+id);
        HttpJsonRusult.httpJiaju_goodinfo(this,id,owner_id,100,this);

    }

    // Screen size in pixels, set in initImgDatas. onScrollChanged derives its fade range from
    // height.
    private int width;
    private int height;
    private List<String> imgsUrl;
    View headerView;
    View headerLin;
    private TextView btnCut, btnAdd;
    RelativeLayout xuanze;
    TextView lijigoumai, goods_info_name, tv_good_detail_discount, goods_recommend, danjia, yixuan;
    TextView tv_good_detail_shop_cart, tv_shop_price, tv_shop_name, yixuan_value;
    Button btn_buy, btn_buy_input_message;
    private RelativeLayout rl_good_detail_jin;
    TextView tv_talent_detail_open, jinfenjia_value, sp_score;
    private TextView tvColor;
    private TextView tvMomey;
    private TextView tvVersion;
    TextView jifen_name;
    ImageView iv_close;
    TextView time_seconds, time_minutes, time_hours, time_day;
    TextView tuangou_qianggou;
    private TextView yishou_value;
    ImageView s_1, s_2, s_3, s_4, s_5;
    // Measures the screen and builds imgAdapter. Each row of that adapter sizes its image to the
    // full screen width and height and loads it with Glide, using no_img2 as the placeholder.
    private void initImgDatas() {
        // height is the full screen height. onScrollChanged fades the title over its first third.
        height = getScreenHeight(Jiaju_Goods_info.this);
        width = getScreenWidth(getApplicationContext());
        imgsUrl = new ArrayList<>();
        imgsUrl.add("https://img.alicdn.com/imgextra/i4/714288429/TB2dLhGaVXXXXbNXXXXXXXXXXXX-714288429.jpg");
        imgAdapter = new QuickAdapter<String>(this, R.layout.adapter_good_detail_imgs) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView iv = helper.getView(R.id.iv_adapter_good_detail_img);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = width;
                params.height = height;
                iv.setLayoutParams(params);
                RequestOptions options=new RequestOptions();
                options.placeholder(R.mipmap.no_img2);
                Glide.with(Jiaju_Goods_info.this).load(item).apply(options).into(iv);
            }
        };
        // Seeds the adapter with the single URL listed above.
        imgAdapter.addAll(imgsUrl);
    }

    private void initListeners() {

    }

    // Fades the title bar in as the page scrolls. At y ≤ 0 it is transparent, between 0 and
    // height/3 its alpha rises in proportion, and beyond that it is solid white with black text.
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        Log.e("y:",y+"____height:"+height);
        // y is how far the scroll view has scrolled. Zero or negative means the page is at the
        // top, so the title and bar are transparent.
        if (y <= 0) { //y为scrollView滚动的距离
            tvGoodTitle.setTextColor(getResources().getColor(R.color.transparent));
            llTitle.setBackgroundResource(R.color.transparent);
        } else if (y > 0 && y <= height / 3) { //navigationBar渐变区域
            //变色主要是这里
            float scale = (float) y / (height / 3);//算出滑动距离比例
            // height / 3 is integer division done before the float divide. For example, with
            // height 1920 the range is 640, y = 320 gives scale 0.5, and alpha becomes 127 after
            // the int cast.
            float alpha = (255 * scale);
            tvGoodTitle.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            //设置标题背景
            llTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));//由透明到白色
        } else {    //navigationBar变成白色
            // Past the fade range the title and bar switch to fixed colour resources instead of
            // argb values.
            tvGoodTitle.setTextColor(getResources().getColor(R.color.black));
            llTitle.setBackgroundResource(R.color.white);
        }

    }

    // Handles every reply of this screen. Status codes that end the session come first, then the
    // reply is dispatched on requestCode: 100 detail, 200 cart add, 400 coupon claim.
    @Override
    public void onHttpRequestSuccess(final int requestCode, int resultCode,
                                     final String resultData, final String resultJson) {
        try {
            // The raw JSON is parsed once for the status checks. The detail bean below is parsed
            // again from the same text with Gson.
            JSONObject jsonObject = new JSONObject(resultJson);
            // Statuses 1101, 1126 and 506 are checked before requestCode, so they take over any
            // request. 1101 opens TuichuLogin, 1126 calls Isyouke.Miyao with "all", and 506 shows
            // a toast and closes the screen. Only the first test checks has("status"); when the
            // key is missing, the next getString throws JSONException, which the catch at the end
            // only prints.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (jsonObject.getString("status").equals("506")) {
                Dialog.toast("商品已下架！",this);
                finish();
            } else {
                android.util.Log.e("requestCode:", "_____________________:" + requestCode);
                Gson gson = new Gson();
                if (requestCode == 100) {//获取详情
                    SimpleHUD.dismiss();
                    // The parsed bean is kept for the life of the screen, and every later handler
                    // reads it. The share and customer-service icons check it for null first,
                    // because they can be tapped before this reply arrives.
                    jiaju_goods_info_bean = gson.fromJson(resultJson, Jiaju_Goods_info_bean.class);
                    if (jiaju_goods_info_bean.getStatus() == 200) {
                        // Coupons are appended to mList, the list behind the coupon sheet's
                        // adapter. Claim flags set on these objects persist between openings of
                        // the sheet.
                        mList.addAll(jiaju_goods_info_bean.getData().getMerchant_coupon());
                        // Ids and system price fields are saved for the coupon claim, navigation
                        // and the order intent.
                        goods_id = jiaju_goods_info_bean.getData().getR().getId();
                        shop_id = jiaju_goods_info_bean.getData().getR().getShop_id();
                        options_system = jiaju_goods_info_bean.getData().getR().getOptions_system();
                        sys_price = jiaju_goods_info_bean.getData().getR().getSys_price();
                        sys_score = jiaju_goods_info_bean.getData().getR().getSys_score();
                        // With at least one image, is_video "0" picks the image banner and any
                        // other value picks the video banner; only the chosen banner and its frame
                        // stay visible. is_score_price "1" shows that banner's text overlay,
                        // otherwise the overlay and jinbi_img are hidden. With no images, no
                        // banner is started and jinbi_img is hidden.
                        if(jiaju_goods_info_bean.getData().getR().getImages().size()>0){
                            if(jiaju_goods_info_bean.getData().getR().getIs_video().equals("0")){
                                if(jiaju_goods_info_bean.getData().getR().getIs_score_price().equals("1")){
                                    banner_text_rela.setVisibility(View.VISIBLE);
                                }else{
                                    banner_text_rela.setVisibility(View.GONE);
                                    jinbi_img.setVisibility(View.GONE);
                                }
                                initBanner();
                                banner_goods_info.setVisibility(View.VISIBLE);
                                banner_frame.setVisibility(View.VISIBLE);
                                bannervideo.setVisibility(View.GONE);
                                banner_frame_v.setVisibility(View.GONE);
                            }else{
                                if(jiaju_goods_info_bean.getData().getR().getIs_score_price().equals("1")){
                                    banner_text_rela_v.setVisibility(View.VISIBLE);
                                }else{
                                    banner_text_rela_v.setVisibility(View.GONE);
                                    jinbi_img.setVisibility(View.GONE);
                                }
                                initBannerVideo();

                                banner_frame.setVisibility(View.GONE);
                                banner_goods_info.setVisibility(View.GONE);
                                bannervideo.setVisibility(View.VISIBLE);
                                banner_frame_v.setVisibility(View.VISIBLE);
                            }
                        }else{
                            jinbi_img.setVisibility(View.GONE);
                        }

                        // A non-empty score_img URL loads into both score_img and score_img2. An
                        // empty one hides only score_img.
                        if(!jiaju_goods_info_bean.getData().getR().getScore_img().equals("")){
                            RequestOptions options=new RequestOptions();
                            options.placeholder(R.mipmap.no_img1);
                            Glide.with(Jiaju_Goods_info.this).load(jiaju_goods_info_bean.getData().getR().getScore_img()).apply(options).into(score_img);
                            Glide.with(Jiaju_Goods_info.this).load(jiaju_goods_info_bean.getData().getR().getScore_img()).apply(options).into(score_img2);
                        }else {
                            score_img.setVisibility(View.GONE);
                        }
                        // initdata runs after the banner choice and fills the rest of the page
                        // from the same bean.
                        initdata();


                    } else {
                        // A bean status other than 200 shows the server's message, and the page
                        // keeps its placeholders.
                        SimpleHUD.showInfoMessage(Jiaju_Goods_info.this, jsonObject.getString("message"));
                    }

                } else if (requestCode == 200) {//添加入购物车
                    // Cart reply. Status 200 shows a toast and switches the cart icon to
                    // ic_shop_pre. 1113, 1114 and 1115 each show their own toast, and any other
                    // status shows the server's message.
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("该商品已加入购物车！", this);
                        goods_info_gwc.setImageResource(R.mipmap.ic_shop_pre);
                    }else if (jsonObject.getString("status").equals("1113")) {
                        Dialog.toast("商品库存不足！", this);
                    }else if (jsonObject.getString("status").equals("1114")) {
                        Dialog.toast("超出每单限购量！", this);
                    }else if (jsonObject.getString("status").equals("1115")) {
                        Dialog.toast("超出用户限购量！", this);
                    }  else {
                        SimpleHUD.showInfoMessage(Jiaju_Goods_info.this, jsonObject.getString("message"));
                    }
                } else if (requestCode == 400) {//优惠券领取
                    // Coupon claim reply. The coupon was already marked claimed when it was
                    // tapped, so a success needs no change here.
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+" + requestCode, "" + resultJson);
                    // The waiting coupon is taken and lingCoupon cleared before the status is
                    // read. That way the next claim starts from null, whatever this reply says.
                    Jiaju_Goods_info_bean.DataBean.merchant_couponBean coupon = lingCoupon;
                    lingCoupon = null;
                    if (!jsonObject.getString("status").equals("200")) {
                        // 1251: the user holds this coupon already, so it stays claimed.
                        if (coupon != null && !jsonObject.getString("status").equals("1251")) {
                            coupon.setIs_ling("0");
                            mAdapter.notifyDataSetChanged();
                        }
                        // Status 1250 gets its own toast. Every other failure shows the server's
                        // message.
                        if (jsonObject.getString("status").equals("1250")) {
                            Dialog.toast("该优惠券已领完", this);
                        } else {
                            SimpleHUD.showInfoMessage(Jiaju_Goods_info.this, jsonObject.getString("message"));
                        }
                    }
                }


            }
        } catch (JSONException e) {
            // A malformed reply, or one without a status key, stops here and only prints the stack
            // trace. No widget is updated.
            e.printStackTrace();
        }

    }

    // Fills the page from jiaju_goods_info_bean in three passes. First, the first price entry with
    // is_panic_buying "1" sets the panic header, quantity cap, stock fields, preselected tag
    // positions and countdown. Next, the single-choice check over vip_property may preselect a
    // price entry outright. Last come the names, prices, first review, star views and the HTML
    // description. It expects at least one price entry whenever is_score_price is "1", because
    // get(0) is read then.
    public void initdata(){
            // Scans the price entries in order. The break at the end means only the first
            // panic-buying entry is used.
            for(int i=0;i<jiaju_goods_info_bean.getData().getR().getPrice().size();i++){
                if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_panic_buying().equals("1")){
                    // ptype "1" shows one label with the tuangou background; any other value shows
                    // the other label with the qianggou background.
                    if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPtype().equals("1")){
                        tuangou_qianggou.setVisibility(View.VISIBLE);
                        tuangou_qianggou.setText(" 团购 ");
                        tuangou_qianggou.setBackground(getResources().getDrawable(R.drawable.tuangou));

                    }else{
                        tuangou_qianggou.setVisibility(View.VISIBLE);
                        tuangou_qianggou.setText(" 抢购 ");
                        tuangou_qianggou.setBackground(getResources().getDrawable(R.drawable.qianggou));
                    }
                    // A panic entry swaps the normal price row (price_linear) for the top price
                    // header (top_price_linear).
                    isshow_time=true;
                    top_price_linear.setVisibility(View.VISIBLE);
                    price_linear.setVisibility(View.GONE);
                    // With is_sp "1", the header shows the panic score price, the added score and
                    // the limit text. Otherwise it shows the panic price and the entry's percent.
                    // Both cases show the store price as the original price.
                    if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getIs_sp().equals("1")){
                        is_sp_linear.setVisibility(View.VISIBLE);
                        jifen_name.setText("+ "+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSp_score());
                        top_price.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSp_price());
                        yishou_value.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getLimit_str());
                        top_price_yuanjia.setText(jiaju_goods_info_bean.getData().getR().getStore_price());
                    }else{
                        is_sp_linear.setVisibility(View.GONE);
                        top_price_yuanjia.setText((jiaju_goods_info_bean.getData().getR().getStore_price()));
                        top_price.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getPanic_price());
                        yishou_value.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPercent());
                    }
                    // Caps the plus button at this entry's single_volume. For example, "3" lets
                    // shopNum rise from 1 to at most 3. A non-numeric value throws
                    // NumberFormatException.
                    shopNum_max=Integer.valueOf(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSingle_volume());
                    is_Panic =jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_panic_buying();
                    kucun_tag = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_control();
                    stocknum = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getStocknum();

                    // propertyids is split on commas, and each id is looked up in the vip_property
                    // group at the same index to find the tag position the dialog will preselect.
                    // For example, "7,12" sets colorPositon to the index of child 7 in group 0 and
                    // momeryPositon to the index of child 12 in group 1. The loops do not break,
                    // so with duplicate ids the last index wins. An id that is not found leaves
                    // the position unchanged. Three or more parts use only the first three.
                    String[] ary = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertyids().split(",");
                    if (ary.length == 1) {
                        id_1 = ary[0];
                        for (int p = 0; p < jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().size(); p++) {
                            if (jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(p).getId().equals(id_1)) {
                                colorPositon = p;
                            }
                        }
                    } else if (ary.length == 2) {
                        id_1 = ary[0];
                        id_2 = ary[1];
                        Log.e("初始化ID1", "" + id_1);
                        Log.e("初始化ID2", "" + id_2);
                        for (int p = 0; p < jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().size(); p++) {
                            if (jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(p).getId().equals(id_1)) {
                                colorPositon = p;
                            }
                        }
                        for (int p = 0; p < jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().size(); p++) {
                            if (jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(p).getId().equals(id_2)) {
                                momeryPositon = p;
                            }
                        }
                    } else {
                        id_1 = ary[0];
                        id_2 = ary[1];
                        id_3 = ary[2];
                        for (int p = 0; p < jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().size(); p++) {
                            if (jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(p).getId().equals(id_1)) {
                                colorPositon = p;
                            }
                        }
                        for (int p = 0; p < jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().size(); p++) {
                            if (jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(p).getId().equals(id_2)) {
                                momeryPositon = p;
                            }
                        }
                        for (int p = 0; p < jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().size(); p++) {
                            if (jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().get(p).getId().equals(id_3)) {
                                versionPositon = p;
                            }
                        }
                    }
                    // Runs only when the panic data has a time value. getdate turns end_time (in
                    // seconds) into a Date, and TIME becomes its distance from now in
                    // milliseconds. For example, an end 7200 seconds ahead gives about 7,200,000.
                    if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data()!=null&&jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getTime()!=null){
                        Date date = getdate(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getEnd_time());
                        Date nowday = new Date(System.currentTimeMillis());
                        long m = date.getTime() - nowday.getTime();
                        if (date != null) {
                            TIME = m;
                            time();
                        }
                    }

                    break;
                    }

                }
        // These shop fields are read whether or not a panic entry was found. The home and
        // customer-service buttons use them.
        stype=jiaju_goods_info_bean.getData().getR().getStype();
        merchant_admin_id = jiaju_goods_info_bean.getData().getR().getMerchant_admin_id();
        shop_name = jiaju_goods_info_bean.getData().getR().getShop_name();
        // Single-choice check. Each group with exactly one child adds that child's id and quoted
        // name. If every group qualified, the spec is fixed, and the price entry whose propertyids
        // equals the joined ids is copied into the shared fields, the same ones initColorShop
        // fills.
        if (jiaju_goods_info_bean.getData().getR().getVip_property() != null && jiaju_goods_info_bean.getData().getR().getVip_property().size() > 0) {
            int number = 0;
            for (int q = 0; q < jiaju_goods_info_bean.getData().getR().getVip_property().size(); q++) {
                if (jiaju_goods_info_bean.getData().getR().getVip_property().get(q).getChild().size() == 1) {
                    number = number + 1;
                    is_one_ids = is_one_ids + jiaju_goods_info_bean.getData().getR().getVip_property().get(q).getChild().get(0).getId() + ",";
                    is_one_name = is_one_name + " " + "'" + jiaju_goods_info_bean.getData().getR().getVip_property().get(q).getChild().get(0).getName() + "'";
                }
            }
            if (number == jiaju_goods_info_bean.getData().getR().getVip_property().size()) {
                // Removes the trailing comma left by the loop, so "7,12," becomes "7,12" and can
                // be compared with propertyids.
                is_one_ids = is_one_ids.substring(0, is_one_ids.length() - 1);
                Log.e("is_one_ids:", "" + is_one_ids);
                is_one = true;
                yixuan_value.setText(is_one_name);
                yixuan.setText("已选规格");
                // Every matching entry is copied; with duplicates the last one wins. This is what
                // lets the page's cart and buy buttons skip the dialog, because good_priceid is
                // now set.
                if(jiaju_goods_info_bean.getData().getR().getPrice().size()>0){
                    for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getPrice().size(); i++) {
                        if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertyids().equals(is_one_ids)){
                            sp_price = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getSp_price();
                            sp_score2 = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getSp_score();
                            is_score_price = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_score_price();
                            integration = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIntegration();
                            isintegration = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIsintegration();
                            is_Panic = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_panic_buying();
                            next_img = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertypic();
                            propertyprice = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertyprice();
                            good_priceid = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPriceid();
                            is_stock = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_stock();
                            kucun_tag = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_control();
                            stocknum = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getStocknum();
                            // When is_stock is not "1", the chosen-name text is replaced by the 缺货
                            // label. The buy buttons check is_stock again before acting.
                            if (is_stock.equals("1")) {
                            }else{
                                yixuan_value.setText("缺货");
                                yixuan.setText("已选规格");
                            }
                        }
                    }
                }
            } else {
                // A group with zero children or with two or more children makes is_one false. The
                // page buttons then always open the spec dialog.
                is_one = false;
            }
        }
        // The review area and its open link are shown only when the reply holds at least one
        // review.
        if (jiaju_goods_info_bean.getData().getRe().size() > 0) {
            tv_talent_detail_open.setVisibility(View.VISIBLE);
            pingjia.setVisibility(View.VISIBLE);
        } else {
            pingjia.setVisibility(View.GONE);
            tv_talent_detail_open.setVisibility(View.GONE);
        }
        goods_recommend.setText(jiaju_goods_info_bean.getData().getR().getRecommend());
        goods_info_name.setText(jiaju_goods_info_bean.getData().getR().getGoods_name());
        // For a score-price item, the price reads sp_price+sp_score of the first price entry, for
        // example "99+200", and the original-price row is hidden. Otherwise it shows goods_price
        // and the original-price row.
        if(jiaju_goods_info_bean.getData().getR().getIs_score_price().equals("1")){
            yuanjia_rela.setVisibility(View.GONE);
            goods_price.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(0).getSp_price()+"+"+jiaju_goods_info_bean.getData().getR().getPrice().get(0).getSp_score());
        }else{
            jinbi_img.setVisibility(View.GONE);
            yuanjia_rela.setVisibility(View.VISIBLE);
            goods_price.setText(jiaju_goods_info_bean.getData().getR().getGoods_price());
        }

        // Store price prefixed with the yuan sign, used as the crossed-out original price.
        tv_good_detail_discount.setText("¥" + jiaju_goods_info_bean.getData().getR().getStore_price());

        delivery_price.setText("快递：" + jiaju_goods_info_bean.getData().getR().getDelivery_price());
        // Monthly sales count followed directly by the company text.
        sold_num.setText("月销量：" + jiaju_goods_info_bean.getData().getR().getSold_num() + jiaju_goods_info_bean.getData().getR().getCompany());
        danjia.setText(jiaju_goods_info_bean.getData().getR().getUnit_price());

        //总评分
        int num = Integer.parseInt(jiaju_goods_info_bean.getData().getR().getStar_rating());
        if (jiaju_goods_info_bean.getData().getRe() != null && jiaju_goods_info_bean.getData().getRe().size() > 0) {
            pingjia_name.setText(jiaju_goods_info_bean.getData().getRe().get(0).getNickname());
            goods_info_pingjia_content.setText(jiaju_goods_info_bean.getData().getRe().get(0).getContent());
            goods_info_pingjiatime.setText(jiaju_goods_info_bean.getData().getRe().get(0).getCtime());
            goods_info_pingjiaproperty.setText(jiaju_goods_info_bean.getData().getRe().get(0).getGoods_property());
            // The first review's scores are parsed as ints and fill five stars each. A quality
            // score of 3 makes stars 0–2 xing_y and stars 3–4 xing_n. A non-integer string throws
            // NumberFormatException.
            int taidu_num = Integer.parseInt(jiaju_goods_info_bean.getData().getRe().get(0).getAttitude_score());
            int zhiliang_num = Integer.parseInt(jiaju_goods_info_bean.getData().getRe().get(0).getQuality_score());
            for (int i = 0; i < 5; i++) {
                View rb = View.inflate(this,R.layout.xing_num_linear,null);
                ImageView xing= (ImageView)rb.findViewById(R.id.tbchck_img);
                xing.setTag(i);
                this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                if (i < zhiliang_num) {
                    xing.setImageResource(R.mipmap.xing_y);
                } else {
                    xing.setImageResource(R.mipmap.xing_n);
                }

                views.add(rb);
            }
            for (int i = 0; i < 5; i++) {
                View rb = View.inflate(this,R.layout.xing_num_linear,null);
                ImageView xing= (ImageView)rb.findViewById(R.id.tbchck_img);
                xing.setTag(i);
                this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                if (i < taidu_num) {
                    xing.setImageResource(R.mipmap.xing_y);
                } else {
                    xing.setImageResource(R.mipmap.xing_n);
                }
                views_2.add(rb);
            }
                // Moves the built star views into their containers. Each container is cleared
                // first, inside the helper.
                if (views.size() != 0) {
                    setLinearAddView();
            }
            if (views_2.size() != 0) {
                setLinearAddView2();
            }
        }


        // Overall rating from star_rating, parsed as an int above this block. Star i is filled
        // when i < num: 3 fills s_1 to s_3 and leaves s_4 and s_5 empty, 0 or less fills none, 5
        // or more fills all five.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    if (i < num) {
                        s_1.setImageResource(R.mipmap.xing_y);
                    } else {
                        s_1.setImageResource(R.mipmap.xing_n);
                    }
                    break;
                case 1:
                    if (i < num) {
                        s_2.setImageResource(R.mipmap.xing_y);
                    } else {
                        s_2.setImageResource(R.mipmap.xing_n);
                    }
                    break;
                case 2:
                    if (i < num) {
                        s_3.setImageResource(R.mipmap.xing_y);
                    } else {
                        s_3.setImageResource(R.mipmap.xing_n);
                    }
                    break;
                case 3:
                    if (i < num) {
                        s_4.setImageResource(R.mipmap.xing_y);
                    } else {
                        s_4.setImageResource(R.mipmap.xing_n);
                    }
                    break;
                case 4:
                    if (i < num) {
                        s_5.setImageResource(R.mipmap.xing_y);
                    } else {
                        s_5.setImageResource(R.mipmap.xing_n);
                    }
                    break;

                default:
                    break;
            }
        }
        // The HTML description is loaded last, after all text fields are set.
        setWebView();
    }

    // A failed detail request shows a message and closes the screen. A failed coupon claim sets
    // the coupon back to unclaimed.
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only the detail request (100) and the coupon claim (400) react to errors here.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Dialog.toast("未获取到详情", this);
            finish();
        } else if (requestCode == 400 && lingCoupon != null) {
            lingCoupon.setIs_ling("0");
            lingCoupon = null;
            mAdapter.notifyDataSetChanged();
        }
    }

    // Builds the image banner. It copies the image URLs into a new list and starts a Banner with
    // GlideImageLoader, 3000 ms autoplay and a centred indicator. When the list is empty, the
    // fixed fallback entry stands in for an image.
    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getImages().size(); i++) {
            urlList.add(jiaju_goods_info_bean.getData().getR().getImages().get(i));
        }
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        //设置图片加载器
        banner_goods_info.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner_goods_info.setImages(urlList);
        //设置自动轮播，默认为true
        banner_goods_info.isAutoPlay(true);
        //设置轮播时间
        banner_goods_info.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner_goods_info.setIndicatorGravity(BannerConfig.CENTER);
        // start() comes after every setter, so the banner is built with the loader, images and
        // timing set above.
        banner_goods_info.start();

        //设置点击监听
        banner_goods_info.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner taps are only logged.
                Log.e("_____________________:", position + "");
            }
        });


    }

    // Builds the video banner. The first video URL is rewritten through the app's
    // HttpProxyCacheServer, so playback goes through the local caching proxy, and every image URL
    // follows it. The first entry is also passed separately as the starting item, and slides
    // change every 5000 ms. The reply must hold at least one video, because get(0) is read.
    private void initBannerVideo() {
        HttpProxyCacheServer proxy = ZLApplication.getProxy(getApplicationContext());
        String proxyUrl1 = proxy.getProxyUrl(jiaju_goods_info_bean.getData().getR().getVideo().get(0));
        listvideo = new ArrayList<String>();
        listvideo.add(proxyUrl1);
        for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getImages().size(); i++) {
            listvideo.add(jiaju_goods_info_bean.getData().getR().getImages().get(i));
        }

        bannervideo.setDataList(listvideo,listvideo.get(0));

        bannervideo.setImgDelyed(5000);
        bannervideo.startBanner();


    }

    // Returns the default display's height in pixels from its DisplayMetrics. initImgDatas stores
    // the result in height.
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    // Returns the default display's width in pixels. It is static because it only needs the
    // Context passed in.
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // A View can have only one parent. Clearing zhiliang_xing first detaches any star views added
    // before, so adding the list again does not throw IllegalStateException.
    public void setLinearAddView() {
        zhiliang_xing.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            zhiliang_xing.addView(views.get(i));
        }
    }

    // Same as setLinearAddView, but for the attitude stars in taiduxing.
    public void setLinearAddView2() {
        taiduxing.removeAllViews();
        for (int i = 0; i < views_2.size(); i++) {
            taiduxing.addView(views_2.get(i));
        }
    }

    // Shows the item's HTML description. The detail field holds Base64 text, which is decoded and
    // loaded with a null base URL, so relative links in it do not resolve against any site.
    // JavaScript stays off, zoom is disabled and the layout is single column.
    private void setWebView() {
        WebSettings ws = desc.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        String str = "";
        str = jiaju_goods_info_bean.getData().getR().getDetail();
        desc.loadDataWithBaseURL(null, Base64Utils.base64Decode(str), "text/html", "utf-8", null);
    }

    // Sends the cart request with request code 200: the goods id, the stored owner id, shopNum as
    // a string and good_priceid. Callers check that good_priceid is non-empty first, because the
    // price id names the exact spec being added.
    public void add_shopping_cart() {
        String owner_id= PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
        Log.e("good_priceid:",""+good_priceid);
        HttpJsonRusult.httpJiaju_add_shopping_cart(this,id,owner_id,
                String.valueOf(shopNum),good_priceid,200,this);

    }

    // showDialog reads this value and shows btn_buy only in buy mode.
    int show_type = 0; //   0:加入购物车  1：直接购买

    // One click handler for the page and dialog views, dispatched by view id. The dialog buttons
    // (btn_shop_cut, btn_shop_add, btn_buy_input_message, btn_buy, iv_close) are wired only in
    // showDialog. The coupon sheet's close button has its own listener.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The spec row always opens the dialog in cart mode, even when the spec is fixed.
            case R.id.xuanze:
                show_type = 0; //   0:加入购物车  1：直接购买
                showDialog();
                break;
            case R.id.btn_shop_cut:

                // Quantity never goes below 1. Pressing minus at 1 leaves it at 1 but still
                // refreshes tvNum.
                if (shopNum > 1)
                    shopNum--;
                tvNum.setText("" + shopNum);
                break;
            case R.id.btn_shop_add:
                // Quantity stops at shopNum_max, which is 9999 by default or a panic entry's
                // single_volume. For example, with a max of 2, pressing plus at 2 leaves shopNum
                // at 2.
                if (shopNum < shopNum_max)//最多购买
                    shopNum++;

                tvNum.setText("" + shopNum);
                break;
            // Add-to-cart button inside the spec dialog.
            case R.id.btn_buy_input_message: //加入购物车

                // When is_stock is not "1", nothing happens; initColorShop has already greyed the
                // button and labelled it out of stock.
                if (!is_stock.equals("") && is_stock.equals("1")) {
                    // A quantity above stocknum blocks only when kucun_tag is "2". For example,
                    // with stocknum "5" and shopNum 6, the add is refused if kucun_tag is "2" and
                    // allowed otherwise.
                    if (shopNum > Double.valueOf(stocknum) && kucun_tag.equals("2")) {
                        Dialog.toast("商品库存不足！", this);
                    }else{

                        try{
                            // The three spec labels are joined with full-width spaces and shown as
                            // the chosen spec. The catch keeps the add going if a label cannot be
                            // read.
                            String good_guige_name = tvColor.getText().toString()+"　"+tvMomey.getText().toString()+"　"+tvVersion.getText().toString();
                            yixuan_value.setText(good_guige_name);
                        }catch (Exception e){

                        }
                        yixuan.setText("已选规格");
                        mBottomSheetDialog.dismiss();
                        // With a matched price entry the item is added straight away. Otherwise
                        // the dialog is rebuilt in cart mode, so the user can pick a combination
                        // that matches.
                        if (good_priceid != null && !good_priceid.equals("")) {
                            add_shopping_cart();
                        } else {
                            show_type = 0; //   0:加入购物车  1：直接购买
                            showDialog();
                        }
                    }

                }
                break;
            // Buy button inside the spec dialog. It runs the same stock checks as the cart button
            // and then opens the order-confirm screen.
            case R.id.btn_buy: //立即购买
                Log.e("is_stock:",""+is_stock);
                // Unlike the cart button, an empty or non-"1" is_stock shows a toast instead of
                // doing nothing.
                if (is_stock.equals("") || !is_stock.equals("1")) {
                    Dialog.toast("商品库存不足！", this);
                } else {
                    Log.e("stocknum2:",""+stocknum);
                    Log.e("kucun_tag2:",""+kucun_tag);
                    if (shopNum > Double.valueOf(stocknum) && kucun_tag.equals("2")) {
                        Dialog.toast("商品库存不足！", this);
                    }else {
                        // The spec name is built from the dialog labels, which exist here because
                        // this button lives in the dialog.
                        String good_guige_name = tvColor.getText().toString() + "　" + tvMomey.getText().toString() + "　" + tvVersion.getText().toString();
                        for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getVip_property().size(); i++) {
                        }
                        yixuan_value.setText(good_guige_name);
                        yixuan.setText("已选规格");

                        mBottomSheetDialog.dismiss();
                        // The order intent carries the chosen price entry's fields, the item's
                        // shop and discount flags, the quantity as a string and the spec name.
                        // Now_order_confirm reads these extras.
                        if (good_priceid != null && !good_priceid.equals("")) {
                            Intent intent = new Intent(Jiaju_Goods_info.this, Now_order_confirm.class);
                            intent.putExtra("is_full", "0");
                            intent.putExtra("is_score_price", is_score_price);
                            intent.putExtra("sp_score", sp_score2);
                            intent.putExtra("sp_price", sp_price);
                            intent.putExtra("is_Panic", is_Panic);
                            intent.putExtra("isintegration", isintegration);
                            intent.putExtra("integration", integration);
                            intent.putExtra("options_system", options_system);
                            intent.putExtra("sys_price", sys_price);
                            intent.putExtra("sys_score", sys_score);
                            intent.putExtra("good_guige_name", good_guige_name);
                            intent.putExtra("next_img", next_img);
                            intent.putExtra("goods_id", goods_id);
                            intent.putExtra("good_priceid", good_priceid);
                            intent.putExtra("shopNum", shopNum + "");
                            intent.putExtra("id", id);
                            intent.putExtra("goods_name", jiaju_goods_info_bean.getData().getR().getGoods_name());
                            intent.putExtra("recommend", jiaju_goods_info_bean.getData().getR().getRecommend());
                            // For a panic entry the price sent is whatever top_price shows.
                            // initColorShop and initdata set it to the panic price or the score
                            // price.
                            if (is_Panic.equals("1")) {
                                intent.putExtra("propertyprice", top_price.getText().toString());
                            } else {
                                intent.putExtra("propertyprice", propertyprice);
                            }
                            intent.putExtra("starting_price", jiaju_goods_info_bean.getData().getR().getStarting_price());
                            intent.putExtra("delivery_price", jiaju_goods_info_bean.getData().getR().getDelivery_price());
                            intent.putExtra("shop_id", jiaju_goods_info_bean.getData().getR().getShop_id());
                            intent.putExtra("merchant_admin_id", jiaju_goods_info_bean.getData().getR().getMerchant_admin_id());
                            intent.putExtra("isdiscount", jiaju_goods_info_bean.getData().getR().getIsdiscount());
                            intent.putExtra("discounttype", jiaju_goods_info_bean.getData().getR().getDiscounttype());
                            intent.putExtra("iscoupon", jiaju_goods_info_bean.getData().getR().getIscoupon());
                            // Discount extras are added only when isdiscount is "1". discounttype
                            // "1" uses amount tiers; any other value uses quantity tiers with a
                            // rate. When no tier matches, no couponmoney extra is added.
                            if (jiaju_goods_info_bean.getData().getR().getIsdiscount().equals("1")) {
                                if (jiaju_goods_info_bean.getData().getR().getDiscounttype().equals("1")) {
                                    // Amount tiers. money is unit price × quantity, and every tier
                                    // whose condition ≤ money writes couponmoney, so the last
                                    // matching tier in list order wins. For example, price "50",
                                    // quantity 3 and tiers (100 → 10) and (120 → 15) give money
                                    // 150 and send 15.0.
                                    double money=Double.valueOf(propertyprice.trim())*Double.valueOf(shopNum);
                                    for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getDiscountprice().size(); i++) {
                                        double condition = Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCondition());
                                        if (money>=condition) {
                                            double couponmoney = Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCouponmoney());
                                            Log.e("couponmoney:",couponmoney+"");
                                            intent.putExtra("couponmoney",couponmoney);
                                        }
                                    }
                                } else {
                                    // Quantity tiers. A tier applies when shopNum ≥ its condition,
                                    // parsed here as an Integer, so the condition must be a whole
                                    // number string. couponmoney is its rate × money: tier (2 →
                                    // 0.9) with quantity 3 at price 50 sends 0.9 × 150 = 135.0.
                                    double money=Double.valueOf(propertyprice.trim())*Double.valueOf(shopNum);
                                    for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getDiscountprice().size(); i++) {
                                        if (shopNum >= Integer.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCondition())) {
                                            double couponmoney = Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCouponmoney());
                                            couponmoney = couponmoney* money;
                                            intent.putExtra("couponmoney",couponmoney);
                                        }

                                    }


                                }
                            }
                            startActivity(intent);
                        } else {
                            // No matching price entry yet, so the dialog opens in buy mode for the
                            // user to pick one.
                            show_type = 1; //   0:加入购物车  1：直接购买
                            showDialog();
                        }
                    }


                }
                break;
            // Opens the review list with the goods id and the overall star rating as an int.
            case R.id.tv_talent_detail_open:
                int num = Integer.parseInt(jiaju_goods_info_bean.getData().getR().getStar_rating());
                Intent intent = new Intent(Jiaju_Goods_info.this, Jiaju_Goods_info_pingjia.class);
                intent.putExtra("id", goods_id);
                intent.putExtra("pingfen", num);
                startActivity(intent);
                break;
            case R.id.tv_good_detail_shop_cart: //加入购物车
                // Adds straight to the cart only when the spec is fixed (is_one) and its price
                // entry was found. Otherwise the dialog opens in cart mode.
                if (good_priceid != null&&!good_priceid.equals("") && is_one) {
                    add_shopping_cart();
                }else{
                    show_type = 0; //   0:加入购物车  1：直接购买
                    showDialog();
                }
                break;
            case R.id.iv_close: //关闭
                mBottomSheetDialog.dismiss();
                break;
            // Page buy button. It skips the dialog only under the same conditions as the page cart
            // button.
            case R.id.lijigoumai: //立即购买
                Log.e("is_one:",""+is_one);
                Log.e("good_priceid:",""+good_priceid);
                if (good_priceid != null&&!good_priceid.equals("") && is_one) {
                    // Stock is checked in two steps: is_stock must be "1", then the quantity must
                    // not exceed stocknum when kucun_tag is "2".
                    if (is_stock.equals("1")) {
                        if (shopNum > Double.valueOf(stocknum) && kucun_tag.equals("2")) {
                            Dialog.toast("商品库存不足！", this);
                        }else{
                            Intent intent21 = new Intent(Jiaju_Goods_info.this, Now_order_confirm.class);
                            intent21.putExtra("is_full", "0");
                            intent21.putExtra("is_score_price", is_score_price);
                            intent21.putExtra("sp_score", sp_score2);
                            intent21.putExtra("sp_price", sp_price);
                            intent21.putExtra("is_Panic", is_Panic);
                            intent21.putExtra("isintegration", isintegration);
                            intent21.putExtra("integration", integration);
                            intent21.putExtra("options_system", options_system);
                            intent21.putExtra("sys_price", sys_price);
                            intent21.putExtra("sys_score", sys_score);

                            // tvColor and the other labels are bound only in showDialog. Until the
                            // dialog has been opened they are null, and the catch sends
                            // is_one_name as the spec name instead.
                            try {
                                String good_guige_name = tvColor.getText().toString() + "　" + tvMomey.getText().toString() + "　" + tvVersion.getText().toString();
                                intent21.putExtra("good_guige_name", good_guige_name);
                            } catch (Exception e) {
                                String  good_guige_name= is_one_name;
                                intent21.putExtra("good_guige_name", good_guige_name);
                            }

                            intent21.putExtra("next_img", next_img);
                            intent21.putExtra("goods_id", goods_id);
                            intent21.putExtra("good_priceid", good_priceid);
                            intent21.putExtra("shopNum", shopNum + "");
                            intent21.putExtra("id", id);
                            intent21.putExtra("goods_name", jiaju_goods_info_bean.getData().getR().getGoods_name());
                            intent21.putExtra("recommend", jiaju_goods_info_bean.getData().getR().getRecommend());
                            if (is_Panic.equals("1")) {
                                intent21.putExtra("propertyprice", top_price.getText().toString());
                            } else {
                                intent21.putExtra("propertyprice", propertyprice);
                            }
                            intent21.putExtra("starting_price", jiaju_goods_info_bean.getData().getR().getStarting_price());
                            intent21.putExtra("delivery_price", jiaju_goods_info_bean.getData().getR().getDelivery_price());
                            intent21.putExtra("shop_id", jiaju_goods_info_bean.getData().getR().getShop_id());
                            intent21.putExtra("merchant_admin_id", jiaju_goods_info_bean.getData().getR().getMerchant_admin_id());
                            intent21.putExtra("isdiscount", jiaju_goods_info_bean.getData().getR().getIsdiscount());
                            intent21.putExtra("discounttype", jiaju_goods_info_bean.getData().getR().getDiscounttype());
                            intent21.putExtra("iscoupon", jiaju_goods_info_bean.getData().getR().getIscoupon());
                            // The same discount rules as the dialog buy path, except that the
                            // quantity-tier condition is parsed as a Double here.
                            if (jiaju_goods_info_bean.getData().getR().getIsdiscount().equals("1")) {
                                if (jiaju_goods_info_bean.getData().getR().getDiscounttype().equals("1")) {
                                    double money=Double.valueOf(propertyprice.trim())*Double.valueOf(shopNum);
                                    for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getDiscountprice().size(); i++) {
                                        double condition = Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCondition());
                                        if (money>=condition) {
                                            double couponmoney = Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCouponmoney());
                                            intent21.putExtra("couponmoney",couponmoney);
                                        }
                                    }
                                } else {
                                    double money=Double.valueOf(propertyprice.trim())*Double.valueOf(shopNum);
                                    for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getDiscountprice().size(); i++) {
                                        if (Double.valueOf(shopNum) >= Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCondition())) {
                                            double couponmoney = Double.valueOf(jiaju_goods_info_bean.getData().getR().getDiscountprice().get(i).getCouponmoney());
                                            couponmoney = couponmoney* money;
                                            intent21.putExtra("couponmoney",couponmoney);
                                        }

                                    }


                                }
                            }
                            startActivity(intent21);


                        }

                    }else {
                        Dialog.toast("商品库存不足！", this);
                    }
                } else {
                    show_type = 1; //   0:加入购物车  1：直接购买
                    showDialog();
                }
                break;
            case R.id.iv_good_detai_back:
                // When MainActivity is the base of one of the recent tasks, this screen just
                // closes. Otherwise MainActivity is started first, so closing does not leave the
                // app.
                if (isExsitMianActivity(MainActivity.class)) {
                    finish();
                } else {
                    Intent intent1 = new Intent(Jiaju_Goods_info.this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                }

                break;
            // The shop icon opens the share popup, once the detail reply has arrived.
            case R.id.iv_good_detai_shop:
                if (jiaju_goods_info_bean != null) {
                    popuwindow(v);
                } else {
                    Dialog.toast("未获取到详情", this);
                }
                break;
            // The share icon opens Choosekefu with the shop id, merchant admin id and shop name,
            // again only after the detail reply has arrived.
            case R.id.iv_good_detai_share:
                if (jiaju_goods_info_bean != null) {
                    CommonUtil.toActivity(this, new Intent(this, Choosekefu.class).putExtra("shop_id", shop_id)
                            .putExtra("merchant_admin_id", jiaju_goods_info_bean.getData().getR().getMerchant_admin_id()).putExtra("shop_name", jiaju_goods_info_bean.getData().getR().getShop_name()),true);
                } else {
                    Dialog.toast("未获取到详情", this);
                }
                break;
            case R.id.goods_info_home:
                // stype "3" follows a path that sends the vipshop_close broadcast; any other stype
                // opens Act_shop_store with the shop fields and closes this screen.
                if(stype.equals("3")){
                    String page_TAG = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "start_page", "");
                    // Entered from the cart (gouwuche_TAG "2") while start_page is "jiaju": the
                    // screen only sends the vipshop_close broadcast with progress 0 and closes.
                    if(gouwuche_TAG!=null&&page_TAG.equals("jiaju")&&gouwuche_TAG.equals("2")){//从购物车进来商品详情
                        Intent intent1 = new Intent();
                        intent1.setAction("android.intent.action.vipshop_close");
                        intent1.putExtra("progress", 0);
                        sendBroadcast(intent1);
                        finish();
                    }else{//其他入口进来的商品详情
                        // From any other entry, JiaJu_Home opens with the shop fields before the
                        // same broadcast is sent and this screen closes.
                        Log.e("其他入口进入vip商品详情","其他入口进入vip商品详情");
                        Intent intent11 = new Intent(Jiaju_Goods_info.this, JiaJu_Home.class);
                        intent11.putExtra("plate_name",jiaju_goods_info_bean.getData().getR().getShop_name());
                        intent11.putExtra("merchant_admin_id",jiaju_goods_info_bean.getData().getR().getMerchant_admin_id());
                        intent11.putExtra("shop_id",jiaju_goods_info_bean.getData().getR().getShop_id());
                        startActivity(intent11);
                        Intent intent1 = new Intent();
                        intent1.setAction("android.intent.action.vipshop_close");
                        intent1.putExtra("progress", 0);
                        sendBroadcast(intent1);
                        finish();
                    }
                }else{
                    Intent intent1 = new Intent(Jiaju_Goods_info.this, Act_shop_store.class);
                    intent1.putExtra("gouwuche_TAG",gouwuche_TAG);
                    intent1.putExtra("shop_id", shop_id);
                    intent1.putExtra("plate_name",shop_name);
                    intent1.putExtra("merchant_admin_id",merchant_admin_id);
                    startActivity(intent1);
                    finish();
                }
                break;

            // 购物车点击
            case R.id.ll_good_detail_collect:
                // The cart row opens Act_gouwuche through the application context and closes this
                // screen.
                Intent intentgouwche = new Intent(getApplicationContext(), Act_gouwuche.class);
                startActivity(intentgouwche);
                finish();
                break;
            case R.id.ll_good_detail_service:
                // Opens the coupon sheet, which lists the coupons collected from the detail reply.
                showDialog_yhq();
                break;


        }
    }

    //    判断activity是否声在运行
    private boolean isExsitMianActivity(Class<?> cls) {
        // Resolves cls to a component and reports whether it is the base activity of any of the 10
        // most recent tasks returned by getRunningTasks. It returns false when cls does not
        // resolve.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if ((cmpName != null)) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    ListView shop_youhuiquan;

    // Opens the coupon sheet in a new MyDialog each time, with 100 ms animations and wrap-content
    // height, then fills its ListView through yuouhui. mBottomSheetDialog is replaced, so later
    // dismiss calls act on this sheet.
    public void showDialog_yhq() {
        mBottomSheetDialog = new MyDialog(this, R.style.GoodDialog);
        mBottomSheetDialog.outDuration(100);
        mBottomSheetDialog.inDuration(100);
        mBottomSheetDialog.heightParam(WindowManager.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(this).inflate(
                R.layout.layout_by_yhq,
                null);
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
        // The list is looked up in contentView after show(); yuouhui attaches the adapter to it.
        shop_youhuiquan=(ListView)contentView.findViewById(R.id.shop_youhuiquan);

        Button btn_by_shope_yhq=(Button)contentView.findViewById(R.id.btn_by_shope_yhq);
        btn_by_shope_yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        // The adapter is rebuilt on every opening, but it wraps the same mList, so claim flags
        // persist.
        yuouhui();

    }

    private void yuouhui() {

        // Each row shows one coupon from mList. Its coupon_type ("1", "2", "3", "5" or "6") picks
        // the background, the text and which views are visible. A type outside these keeps only
        // the shared reset and title.
        mAdapter = new QuickAdapter<Jiaju_Goods_info_bean.DataBean.merchant_couponBean>(Jiaju_Goods_info.this, R.layout.mine_qianbao_listview_item, mList) {
            // Tapping an unclaimed coupon (is_ling "0") as a signed-in user flips it to "1" and
            // redraws the list before the claim is sent, so a second tap on the same coupon does
            // nothing. A failed claim sets the flag back to "0", unless the user holds the coupon
            // already.
            @Override
            protected void convert(BaseAdapterHelper helper, final Jiaju_Goods_info_bean.DataBean.merchant_couponBean item) {
                // Rows are recycled between coupon types. For example, a type "5" row hides the
                // context text and money image, so every row first resets these views to the
                // default layout.
                helper.setVisible(R.id.hongbao_lingqu, false);
                helper.setVisible(R.id.youhuiquan_money_img, true);
                helper.setVisible(R.id.youhuiquan_context, true);
                helper.setVisible(R.id.youhuiquan_money_linear, true);
                helper.setVisible(R.id.youhuiquan_img_linear, false);
                helper.setText(R.id.youhuiquan_title, item.getCoupon_name());
                helper.setText(R.id.youhuiquan_time, "有效期:" + item.getStime() + "-" + item.getEtime());
                // The state icon is updated after the type branches, once the claim flag is known.
                final ImageView state = helper.getView().findViewById(R.id.youhuiquan_state);
                // Type "2" shows repeating reduction text built from use_conditions and
                // coupon_money. For example, 100 and 10 give 每满100元减10元.
                if (item.getCoupon_type().equals("2")) {
                    helper.setText(R.id.youhuiquan_context, "每满" + item.getUse_conditions() + "元减" + item.getCoupon_money() + "元");
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, null);

                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("领取优惠：", "领取优惠1");
                            if (item.getIs_ling().equals("0")) {
                                if (new Isyouke().Showing(Jiaju_Goods_info.this, 9)) {
                                    item.setIs_ling("1");
                                    lingCoupon = item;
                                    mAdapter.notifyDataSetChanged();
                                    String owner_id = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
                                    HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Jiaju_Goods_info.this, shop_id, owner_id, item.getId(), PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_community_id", ""), 400, Jiaju_Goods_info.this);
                                }
                            }
                        }
                    });

                } else if (item.getCoupon_type().equals("1")) {
                    // Type "1" shows a threshold text built from use_conditions. For example, 100
                    // gives 满100元可用.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context, "满" + item.getUse_conditions() + "元可用");
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, null);

                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("领取优惠：", "领取优惠2");
                            if (item.getIs_ling().equals("0")) {
                                if (new Isyouke().Showing(Jiaju_Goods_info.this, 9)) {
                                    item.setIs_ling("1");
                                    lingCoupon = item;
                                    mAdapter.notifyDataSetChanged();
                                    String owner_id = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
                                    HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Jiaju_Goods_info.this, shop_id, owner_id, item.getId(), PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_community_id", ""), 400, Jiaju_Goods_info.this);
                                }
                            }
                        }
                    });

                } else if (item.getCoupon_type().equals("3")) {
                    // Type "3" hides the money row and shows the goods image with its name and
                    // value, loaded by Glide with no_img1 as the placeholder.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name() + ",价值" + item.getCoupon_money() + "元");
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    ImageView imageView = helper.getView().findViewById(R.id.youhuiquan_img);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img1);
                    Glide.with(Jiaju_Goods_info.this).load(item.getGoods_img()).apply(options).into(imageView);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getIs_ling().equals("0")) {
                                if (new Isyouke().Showing(Jiaju_Goods_info.this, 9)) {
                                    item.setIs_ling("1");
                                    lingCoupon = item;
                                    mAdapter.notifyDataSetChanged();
                                    String owner_id = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
                                    HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Jiaju_Goods_info.this, shop_id, owner_id, item.getId(), PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_community_id", ""), 400, Jiaju_Goods_info.this);
                                }
                            }
                            Log.e("领取优惠：", "领取优惠3");
                        }
                    });

                } else if (item.getCoupon_type().equals("5")) {
                    // Type "5" shows coupon_money divided by 10 with the 折 suffix. For example,
                    // "85" shows 8.5折. A non-numeric value throws NumberFormatException while
                    // binding.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setText(R.id.youhuiquan_money, Double.valueOf(item.getCoupon_money()) / 10 + "折");
                    helper.setVisible(R.id.youhuiquan_context, false);
                    helper.setVisible(R.id.youhuiquan_money_img, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("领取优惠：", "打折红包");
                            if (item.getIs_ling().equals("0")) {
                                if (new Isyouke().Showing(Jiaju_Goods_info.this, 9)) {
                                    item.setIs_ling("1");
                                    lingCoupon = item;
                                    mAdapter.notifyDataSetChanged();
                                    String owner_id = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
                                    HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Jiaju_Goods_info.this, shop_id, owner_id, item.getId(), PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_community_id", ""), 400, Jiaju_Goods_info.this);
                                }
                            }
                        }
                    });
                }else if (item.getCoupon_type().equals("6")){
                    // Type "6" shows the coupon money and the goods name followed by the 单品定价券
                    // suffix.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan1);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money());
                    helper.setText(R.id.youhuiquan_context,item.getGoods_name()+"单品定价券");
                    helper.setOnClickListener(R.id.youhuiquan_linaer,null);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("领取优惠：", "指定商品打折");
                            if (item.getIs_ling().equals("0")) {
                                if (new Isyouke().Showing(Jiaju_Goods_info.this, 9)) {
                                    item.setIs_ling("1");
                                    lingCoupon = item;
                                    mAdapter.notifyDataSetChanged();
                                    String owner_id = PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_owner_id", "");
                                    HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Jiaju_Goods_info.this, shop_id, owner_id, item.getId(), PreferenceUtils.getPrefString(Jiaju_Goods_info.this, "login_community_id", ""), 400, Jiaju_Goods_info.this);
                                }
                            }
                        }
                    });

                }

                // An unclaimed coupon ("0") gets the youhuiquan_zhengchang state icon. A claimed
                // one ("1") hides the icon and replaces the type background chosen above with
                // wallet_normalx.
                if (item.getIs_ling().equals("0")) {
                    state.setImageResource(R.mipmap.youhuiquan_zhengchang);
                } else if (item.getIs_ling().equals("1")) {
                    state.setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                }
            }
        };
        shop_youhuiquan.setAdapter(mAdapter);

    }

    // Price id of the matched price entry; empty until initdata or initColorShop finds one. Both
    // cart paths and both buy paths test it before acting.
    String good_priceid = "";
    // Stock flag of the matched price entry; only "1" allows buying. Empty until a price entry is
    // matched.
    String is_stock = "";

    // Shared by the spec dialog and the coupon sheet. It holds whichever was opened last, and
    // every dismiss call here acts on that one.
    public MyDialog mBottomSheetDialog;
    // Quantity label in the spec dialog, rebound each time the dialog opens.
    private TextView tvNum;

    // Builds a fresh spec dialog on every call and rebinds all of its widget fields to the new
    // view. setDialog_value then restores the tag selection from the saved positions. shopNum is
    // kept between openings.
    public void showDialog() {
        mBottomSheetDialog = new MyDialog(this, R.style.GoodDialog);
        mBottomSheetDialog.outDuration(100);
        mBottomSheetDialog.inDuration(100);
        mBottomSheetDialog.heightParam(WindowManager.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(this).inflate(
                R.layout.layout_by_shop,
                null);
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
        btnCut = (TextView) contentView.findViewById(R.id.btn_shop_cut);
        btnAdd = (TextView) contentView.findViewById(R.id.btn_shop_add);
        jinfenjia_value = (TextView) contentView.findViewById(R.id.jinfenjia_value);
        sp_score = (TextView) contentView.findViewById(R.id.sp_score);
        jifenjia_rela = (RelativeLayout) contentView.findViewById(R.id.jifenjia_rela);
        iv_shop_photo = (ImageView) contentView.findViewById(R.id.iv_shop_photo);
        tvNum = (TextView) contentView.findViewById(R.id.tv_shop_num);
        tv_shop_name = (TextView) contentView.findViewById(R.id.tv_shop_name);
        tv_shop_price = (TextView) contentView.findViewById(R.id.tv_shop_price);
        flow_1_txt = (TextView) contentView.findViewById(R.id.flow_1_txt);
        flow_2_txt = (TextView) contentView.findViewById(R.id.flow_2_txt);
        flow_3_txt = (TextView) contentView.findViewById(R.id.flow_3_txt);
        rlShopVersion = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_version);
        rlShopColor = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_color);
        rlShopMomery = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_momery);
        tvColor = (TextView) contentView.findViewById(R.id.tv_shop_color);
        tvMomey = (TextView) contentView.findViewById(R.id.tv_shop_momery);
        tvVersion = (TextView) contentView.findViewById(R.id.tv_shop_version);
        btn_buy_input_message = (Button) contentView.findViewById(R.id.btn_buy_input_message);
        btn_buy_input_message.setOnClickListener(this);
        btn_buy = (Button) contentView.findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(this);
        // The buy button is visible only in buy mode. The cart button is always shown.
        if (show_type == 1) {
            btn_buy.setVisibility(View.VISIBLE);
        } else {
            btn_buy.setVisibility(View.GONE);
        }
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        btnCut.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // Shows the current quantity, which carries over from earlier openings.
        tvNum.setText("" + shopNum);


        // Tag rows and the matched price entry are filled only after every widget above is bound,
        // because initColorShop writes into them.
        setDialog_value();
    }

    // Finds the price entry for the current tag choice and copies it into the dialog and the
    // shared purchase fields.
    public void initColorShop() {
        // Ids are joined only in prefix order, and an empty id stops the chain. id_1 "7", id_2
        // "12", id_3 "" gives "7,12"; an empty id_1 gives "", and nothing is matched.
        String ids = "";
        if (id_1 != null && !id_1.equals("")) {
            ids = id_1;
            if (id_2 != null && !id_2.equals("")) {
                ids = id_1 + "," + id_2;
                if (id_3 != null && !id_3.equals("")) {
                    ids = id_1 + "," + id_2 + "," + id_3;
                }
            }
        }

        // When no entry matches, the fields keep their previous values, including good_priceid.
        if (!ids.equals("") && jiaju_goods_info_bean.getData().getR().getPrice().size() > 0) {
            for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getPrice().size(); i++) {
                if (jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertyids().equals(ids)) {
                    // Score-price entries show the score price row, taking the panic values when
                    // is_sp is "1" and the entry's own values otherwise.
                    if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_score_price().equals("1")){
                        if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getIs_sp().equals("1")){
                            jifenjia_rela.setVisibility(View.VISIBLE);
                            jinfenjia_value.setText("￥"+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSp_price());
                            sp_score.setText("+"+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSp_score());
                        }else{
                            jifenjia_rela.setVisibility(View.VISIBLE);
                            jinfenjia_value.setText("￥"+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getSp_price());
                            sp_score.setText("+"+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getSp_score());
                        }
                    }else{
                        jifenjia_rela.setVisibility(View.GONE);
                    }
                    RequestOptions options=new RequestOptions();
                    options.placeholder(R.mipmap.no_img1);
                    options.error(R.mipmap.no_img2);
                    Glide.with(this).load(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertypic()).apply(options).into(iv_shop_photo);
                    tv_shop_price.setText("￥" + jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertyprice());
                    // These fields feed the cart request and the order intent, so the last matched
                    // entry decides what gets bought.
                    good_priceid = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPriceid();

                    is_stock = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_stock();
                    next_img = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertypic();
                    propertyprice = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPropertyprice();
                    kucun_tag = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_control();
                    stocknum = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getStocknum();
                    is_score_price =jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_score_price();
                    sp_score2 = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getSp_score();
                    sp_price = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getSp_price();
                    isintegration = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIsintegration();
                    integration = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIntegration();
                    // Stock is shown as text only when the entry controls stock (is_control "2").
                    if (jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_control().equals("2")) {
                        tv_shop_name.setText("库存：" + jiaju_goods_info_bean.getData().getR().getPrice().get(i).getStocknum());
                    } else {
                        tv_shop_name.setText("");
                    }

                    // An out-of-stock entry greys both buttons and relabels the cart button. An
                    // in-stock entry restores their colours and the cart label.
                    if (!is_stock.equals("1")) {
                        btn_buy.setBackgroundResource(R.color.text_color_light_hint);
                        btn_buy_input_message.setBackgroundResource(R.color.text_color_light_hint);
                        btn_buy_input_message.setText("缺货");
                    } else {
                        btn_buy_input_message.setBackgroundResource(R.color.fff369);
                        btn_buy_input_message.setText("加入购物车");
                        btn_buy.setBackgroundResource(R.color.ffd543);
                    }
                    // A panic entry updates the page header the same way initdata does, including
                    // the quantity cap, the countdown and the label.
                    if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_panic_buying().equals("1")){
                        tv_shop_price.setText("¥"+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getPanic_price());
                        top_price.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getPanic_price());
                        is_Panic = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_panic_buying();
                        yishou_value.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPercent());
                        if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getIs_sp().equals("1")){
                            is_sp_linear.setVisibility(View.VISIBLE);
                            jifen_name.setText("+ "+jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSp_score());
                            top_price.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSp_price());
                            yishou_value.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getLimit_str());
                            top_price_yuanjia.setText(jiaju_goods_info_bean.getData().getR().getStore_price());
                        }else{
                            is_sp_linear.setVisibility(View.GONE);
                            top_price_yuanjia.setText((jiaju_goods_info_bean.getData().getR().getStore_price()));
                            top_price.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getPanic_price());
                            yishou_value.setText(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPercent());
                        }
                        // The cap changes only on panic entries. Choosing a normal entry
                        // afterwards keeps the cap from the last panic entry.
                        shopNum_max=Integer.valueOf(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getSingle_volume());
                        price_linear.setVisibility(View.GONE);
                        top_price_linear.setVisibility(View.VISIBLE);
                        if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data()!=null){
                            if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getTime()!=null){
                                Date date = getdate(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPanic_buying_data().getEnd_time());
                                Date nowday = new Date(System.currentTimeMillis());
                                long m = date.getTime() - nowday.getTime();
                                if (date != null) {
                                    TIME = m;
                                    time();
                                }
                            }

                        }
                        if(jiaju_goods_info_bean.getData().getR().getPrice().get(i).getPtype().equals("1")){
                            tuangou_qianggou.setVisibility(View.VISIBLE);
                            tuangou_qianggou.setText(" 团购 ");
                            tuangou_qianggou.setBackground(getResources().getDrawable(R.drawable.tuangou));

                        }else{
                            tuangou_qianggou.setVisibility(View.VISIBLE);
                            tuangou_qianggou.setText(" 抢购 ");
                            tuangou_qianggou.setBackground(getResources().getDrawable(R.drawable.qianggou));
                        }
                    }else{
                        // A normal entry hides the panic header and label and shows the plain
                        // price row again.
                        is_Panic = jiaju_goods_info_bean.getData().getR().getPrice().get(i).getIs_panic_buying();
                        top_price_linear.setVisibility(View.GONE);
                        tuangou_qianggou.setVisibility(View.GONE);
                        price_linear.setVisibility(View.VISIBLE);
                    }



                }
            }
        }
    }
    // Starts the countdown with TIME milliseconds, then applies the styling. Cells have a dark
    // grey background with 1px dividers, and the suffix 天 follows the day, colons follow the hour
    // and minute, and nothing follows the second.
    public void time(){

        mCvCountdownViewTest.start(TIME);
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
        backgroundInfo.setColor(Color.DKGRAY)
                .setShowTimeBgDivisionLine(true)//是否显示时间区域之间的分隔线
                .setDivisionLineColor(Color.parseColor("#30FFFFFF"))//时间区域之间的分隔线颜色
                .setDivisionLineSize(1f);
        dynamicConfigBuilder.setTimeTextColor(Color.WHITE)
                .setTimeTextBold(true)
                .setSuffixTextColor(Color.BLACK)
                .setSuffixTextBold(true)
                .setBackgroundInfo(backgroundInfo)
                .setSuffixDay("天")
                .setSuffixHour(":")
                .setSuffixMinute(":")
                .setSuffixSecond("")
                .setShowDay(true)
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(true);
        mCvCountdownViewTest.dynamicShow(dynamicConfigBuilder.build());


    }

    // Converts a string of epoch seconds into a Date. The value is multiplied by 1000 for
    // milliseconds, formatted as yyyy-MM-dd HH:mm:ss and parsed back, which keeps it to the
    // second. A non-numeric string throws NumberFormatException at new Long, outside the try. A
    // parse failure returns null.
    public Date getdate(String time) {
        Log.e("time:",""+time);
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long timeL = new Long(time);
        String d = format.format(timeL * 1000);
        Log.e("dddddddddd:",""+d);
        try {

            date = format.parse(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }


    // Rebuilds the dialog's tag rows from vip_property. It handles up to three groups, and a group
    // beyond index 2 is skipped. Each row preselects its saved position, and each tag tap updates
    // that group's position, id and label before calling initColorShop. The final initColorShop
    // matches the preselected combination.
    public void setDialog_value() {
        // The ids are cleared first, so a group that is not rebuilt cannot leave a stale id in the
        // lookup key.
        id_1 = "";
        id_3 = "";
        id_2 = "";
        // With no property groups no rows are built, and initColorShop below finds nothing because
        // the key stays empty.
        if (jiaju_goods_info_bean.getData().getR() != null && jiaju_goods_info_bean.getData().getR().getVip_property().size() > 0) {


            // Starts from the item's goods_price. initColorShop then shows the matched entry's
            // price.
            tv_shop_price.setText("￥"+jiaju_goods_info_bean.getData().getR().getGoods_price());
            for (int i = 0; i < jiaju_goods_info_bean.getData().getR().getVip_property().size(); i++) {
                switch (i) {
                    case 0:
                        rlShopColor.setVisibility(View.VISIBLE);
                        mColors = new ArrayList<>();
                        for (int y = 0; y < jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().size(); y++) {
                            TagInfo info = new TagInfo(false, "11");
                            info.setChecked(false);
                            info.setSelect(false);
                            info.setText(jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(y).getName());
                            mColors.add(info);
                        }
                        // The saved position must be below this group's child count; it comes from
                        // initdata or the user's last tap. The row then starts with that tag
                        // selected and id_1 set.
                        id_1 = jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(colorPositon).getId();
                        mColors.get(colorPositon).setSelect(true);
                        flow_1_txt.setText(jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getName());
                        colorAdapter = new ProperyTagAdapter(this, mColors);
                        rlShopColor.setAdapter(colorAdapter);
                        colorAdapter.notifyDataSetChanged();
                        rlShopColor.setTagCheckedMode(1);
                        rlShopColor.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                // Only the first selected index is used, and the label is wrapped
                                // in double quotes.
                                colorPositon = selectedList.get(0);
                                strColor = jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(colorPositon).getName();
                                id_1 = jiaju_goods_info_bean.getData().getR().getVip_property().get(0).getChild().get(colorPositon).getId();

                                Log.e("id_1:", id_1 + "____:colorPositon:" + colorPositon);
                                tvColor.setText("\"" + strColor + "\"");
                                initColorShop();
                            }
                        });
                        break;
                    case 1:
                        mMonerys = new ArrayList<>();
                        rlShopMomery.setVisibility(View.VISIBLE);
                        for (int y = 0; y < jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().size(); y++) {
                            TagInfo info2 = new TagInfo(false, "12");
                            info2.setChecked(false);
                            info2.setSelect(false);
                            info2.setText(jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(y).getName());
                            mMonerys.add(info2);
                            Log.e("jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(y).getName():", jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(y).getName() + "");
                        }
                        // The second group follows the same steps as the first, using
                        // momeryPositon, id_2 and tvMomey.
                        mMonerys.get(momeryPositon).setSelect(true);
                        id_2 = jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(momeryPositon).getId();
                        flow_2_txt.setText(jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getName());
                        Log.e("mMonerys:", "" + mMonerys.size());
                        momeryAdapter = new ProperyTagAdapter(this, mMonerys);
                        rlShopMomery.setAdapter(momeryAdapter);
                        momeryAdapter.notifyDataSetChanged();
                        rlShopMomery.setTagCheckedMode(1);
                        rlShopMomery.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                momeryPositon = selectedList.get(0);

                                strMemory = jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(momeryPositon).getName();
                                id_2 = jiaju_goods_info_bean.getData().getR().getVip_property().get(1).getChild().get(momeryPositon).getId();
                                Log.e("id_1:", id_1 + "");
                                tvMomey.setText("\"" + strMemory + "\"");
                                initColorShop();
                            }
                        });
                        break;
                    case 2:
                        mVersions = new ArrayList<>();

                        rlShopVersion.setVisibility(View.VISIBLE);
                        for (int y = 0; y < jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().size(); y++) {
                            TagInfo info2 = new TagInfo(false, "12");
                            info2.setChecked(false);
                            info2.setSelect(false);
                            info2.setText(jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().get(y).getName());
                            mVersions.add(info2);
                        }
                        // The third group follows the same steps, using versionPositon, id_3 and
                        // tvVersion.
                        mVersions.get(versionPositon).setSelect(true);
                        id_3 = jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().get(versionPositon).getId();
                        flow_3_txt.setText(jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getName());
                        versionAdapter = new ProperyTagAdapter(this, mVersions);
                        rlShopVersion.setAdapter(versionAdapter);
                        versionAdapter.notifyDataSetChanged();
                        rlShopVersion.setTagCheckedMode(1);
                        rlShopVersion.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                versionPositon = selectedList.get(0);
                                id_3 = jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().get(versionPositon).getId();
                                strVersion = jiaju_goods_info_bean.getData().getR().getVip_property().get(2).getChild().get(versionPositon).getName();
                                tvVersion.setText("\"" + strVersion + "\"");
                                initColorShop();
                            }
                        });
                        break;


                    default:
                        break;

                }
            }
        }
        // Runs even without groups, so the dialog always reflects the current ids.
        initColorShop();
    }


    // System price, score and options of the item, copied from the detail reply and passed to the
    // order screen unchanged.
    double sys_price, sys_score;
    String options_system;

    RelativeLayout yuanjia_rela;
    private String strColor;
    private String strMemory;
    private String strVersion;
    // Tag positions survive between openings of the dialog, so reopening it restores the last
    // choice.
    private int versionPositon = 0;
    private int momeryPositon = 0;
    private int colorPositon = 0;
    // Property ids of the current choice, one per group. initColorShop joins them into the lookup
    // key.
    String id_1;
    String id_2;
    String id_3;
    // Quantity to buy. It starts at 1, is kept between openings of the dialog, and is bounded by 1
    // and shopNum_max through the plus and minus buttons.
    private int shopNum = 1;
    private List<TagInfo> mColors = new ArrayList<>();
    private List<TagInfo> mVersions = new ArrayList<>();
    private List<TagInfo> mMonerys = new ArrayList<>();
    private FlowTagLayout rlShopVersion;
    private FlowTagLayout rlShopColor;
    private FlowTagLayout rlShopMomery;
    private String tag;
    // Coupons from the detail reply. The coupon sheet's adapter reads and updates this list.
    private List<Jiaju_Goods_info_bean.DataBean.merchant_couponBean> mList = new ArrayList<>();
    // The coupon whose claim request is waiting for a reply.
    private Jiaju_Goods_info_bean.DataBean.merchant_couponBean lingCoupon;

    private PopupWindow popu;
    // Upper bound on quantity: 9999 until a panic entry sets its single_volume.
    int shopNum_max = 9999;
    DecimalFormat df = new DecimalFormat("0.00");

    // Share callback. It only logs the platform on success and the error message on failure.
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            android.util.Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                android.util.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }


    };


    // Opens the share popup at the bottom of the screen and dims the window to half opacity until
    // the popup is dismissed. Each platform button builds the same web card: the share URL with
    // the goods id, the goods name as title, the first image as thumbnail and the recommend text
    // with the goods price as description. It also sends httpOwnerShare with request code 400.
    private void popuwindow(View view) {
        HttpJsonRusult.httpOwnerShare(400, this);
        getLayoutInflater();
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.mine_fenxiang_popu,
                null);
        TextView weixin = contentView.findViewById(R.id.popu_weixin);
        TextView pengyouquan = contentView.findViewById(R.id.popu_pengyouquan);
        TextView QQ = contentView.findViewById(R.id.popu_QQ);
        TextView weibo = contentView.findViewById(R.id.popu_weibo);
        TextView youjian = contentView.findViewById(R.id.popu_youjian);
        TextView duanxin = contentView.findViewById(R.id.popu_duanxin);
        TextView erweima = contentView.findViewById(R.id.popu_erweima);

        // The popup is focusable (the last argument is true), so it takes touch and key focus
        // while open.
        popu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The popup is 3/20 of the screen height and the full screen width. For example, a 1920px
        // screen gives a height of 288px.
        int height = Jiaju_Goods_info.this.getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();


        popu.setHeight(height * 3 / 20);
        popu.setWidth(width);

        popu.setTouchable(true);

        // The interceptor only logs and returns false, so the popup still handles touches,
        // including outside taps.
        popu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                android.util.Log.i("popup_touch", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });


        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is the URL from StringUrl.getStringUrl(513) followed by ?id= and the
                // goods id hex-encoded by MD5Util.str2HexStr.
                String url = StringUrl.getStringUrl(513) + "?id=" + MD5Util.str2HexStr(jiaju_goods_info_bean.getData().getR().getId());
                UMWeb web = new UMWeb(url);
                web.setTitle(jiaju_goods_info_bean.getData().getR().getGoods_name());//标题
                // The thumbnail uses the first image, so at least one image is needed.
                UMImage thumb = new UMImage(Jiaju_Goods_info.this, jiaju_goods_info_bean.getData().getR().getImages().get(0));
                web.setThumb(thumb);  //缩略图
                web.setDescription(jiaju_goods_info_bean.getData().getR().getRecommend()+"（平台价:￥"+jiaju_goods_info_bean.getData().getR().getGoods_price()+")");//描述
                // Each button differs only in the SHARE_MEDIA platform constant it passes.
                new ShareAction(Jiaju_Goods_info.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(513) + "?id=" + MD5Util.str2HexStr(jiaju_goods_info_bean.getData().getR().getId());
                UMWeb web = new UMWeb(url);
                web.setTitle(jiaju_goods_info_bean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(Jiaju_Goods_info.this, jiaju_goods_info_bean.getData().getR().getImages().get(0));
                web.setThumb(thumb);  //缩略图
                web.setDescription(jiaju_goods_info_bean.getData().getR().getRecommend()+"（平台价:￥"+jiaju_goods_info_bean.getData().getR().getGoods_price()+")");//描述
                new ShareAction(Jiaju_Goods_info.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(513) + "?id=" + MD5Util.str2HexStr(jiaju_goods_info_bean.getData().getR().getId());
                UMWeb web = new UMWeb(url);
                web.setTitle(jiaju_goods_info_bean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(Jiaju_Goods_info.this, jiaju_goods_info_bean.getData().getR().getImages().get(0));
                web.setThumb(thumb);  //缩略图
                web.setDescription(jiaju_goods_info_bean.getData().getR().getRecommend()+"（平台价:￥"+jiaju_goods_info_bean.getData().getR().getGoods_price()+")");//描述
                new ShareAction(Jiaju_Goods_info.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(513) + "?id=" + MD5Util.str2HexStr(jiaju_goods_info_bean.getData().getR().getId());
                UMWeb web = new UMWeb(url);
                web.setTitle(jiaju_goods_info_bean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(Jiaju_Goods_info.this, jiaju_goods_info_bean.getData().getR().getImages().get(0));
                web.setThumb(thumb);  //缩略图
                web.setDescription(jiaju_goods_info_bean.getData().getR().getRecommend()+"（平台价:￥"+jiaju_goods_info_bean.getData().getR().getGoods_price()+")");//描述
                new ShareAction(Jiaju_Goods_info.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(513) + "?id=" + MD5Util.str2HexStr(jiaju_goods_info_bean.getData().getR().getId());
                UMWeb web = new UMWeb(url);
                web.setTitle(jiaju_goods_info_bean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(Jiaju_Goods_info.this, jiaju_goods_info_bean.getData().getR().getImages().get(0));
                web.setThumb(thumb);  //缩略图
                web.setDescription(jiaju_goods_info_bean.getData().getR().getRecommend()+"（平台价:￥"+jiaju_goods_info_bean.getData().getR().getGoods_price()+")");//描述
                new ShareAction(Jiaju_Goods_info.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(513) + "?id=" + MD5Util.str2HexStr(jiaju_goods_info_bean.getData().getR().getId());
                UMWeb web = new UMWeb(url);
                web.setTitle(jiaju_goods_info_bean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(Jiaju_Goods_info.this, jiaju_goods_info_bean.getData().getR().getImages().get(0));
                web.setThumb(thumb);  //缩略图
                web.setDescription(jiaju_goods_info_bean.getData().getR().getRecommend()+"（平台价:￥"+jiaju_goods_info_bean.getData().getR().getGoods_price()+")");//描述
                new ShareAction(Jiaju_Goods_info.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The popup gets a transparent background drawable before it is shown.
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));

        // 设置好参数之后再show
        popu.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Dims the activity window to alpha 0.5 while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);


        // Restores full window alpha when the popup closes, however it was dismissed.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

}
