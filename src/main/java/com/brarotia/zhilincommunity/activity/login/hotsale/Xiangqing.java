/*
 * Shows the details of one hot-sale product. On create it reads the product id from the intent and
 * requests the detail with request code 100. It then fills a banner, a countdown, prices, two HTML
 * panels and a list of buyer reviews from the parsed XiangqingBean. The user sets a quantity with
 * plus and minus buttons, and buying opens Queren for a result. EventBus events that arrive
 * meanwhile set weichenggong, which onActivityResult reads to open the order list once, then it
 * resets the quantity. The shop, buy and call handlers do nothing until xiangqingBean has been set
 * by the response.
 */
package com.brarotia.zhilincommunity.activity.login.hotsale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.XiangqingBean;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Xiangqing extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    /**
     * Points at the most recently created screen so it can be reached statically; set in initView
     * and cleared in onDestroy.
     */
    public static Xiangqing instance;
    private XListView xlvShow;
    private View header, fangViews;
    private LinearLayout news_back, ll_topbar;
    private Banner viewPager;
    private TextView goods_price, store_price, call, num, goumai, name, has_gou;
    private CountdownView countdownView;
    private WebView detail, neewknow;
    private ImageView jian, jia;
    private int headerHeight;
    private TextView jindian;

    private QuickAdapter<XiangqingBean.DataBean.CommBean> mAdapter;
    private List<View> views = new ArrayList<>();
    private List<XiangqingBean.DataBean.CommBean> mList;
    /**
     * Stays null until a successful response for request 100 is parsed; click handlers check it
     * before reading shop or product fields.
     */
    XiangqingBean xiangqingBean;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    String id = "";
    String owner_id = "";
    /**
     * Selected quantity; every change also rewrites the num text view, so the buy check, which
     * reads the text, sees the same value.
     */
    int Num = 0;
    /**
     * Starts empty, becomes "true" or "trueW" in onEvent, and is set back to "false" once
     * onActivityResult has acted on it.
     */
    String weichenggong = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotsale_more_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy, so events reach onEvent only
        // while the screen exists.
        EventBus.getDefault().register(this);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        instance = this;
        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
        goumai = $(R.id.hot_sale_goumai);
        // The null checks make sure each header view is inflated and added to the list only once.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
            xlvShow.addHeaderView(header, null, false);
        }
        viewPager = (Banner) header.findViewById(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The banner height is 40% of the screen width, for example 1080 px wide gives 1080 * 4 /
        // 10 = 432 px.
        params.height = width * 4 / 10;
        viewPager.setLayoutParams(params);
        if (fangViews == null) {
            fangViews = View.inflate(getActivity(), R.layout.hotsale_xiangqing_all_item, null);
            xlvShow.addHeaderView(fangViews, null, false);
        }
        name = (TextView) fangViews.findViewById(R.id.xiangqing_name);
        num = (TextView) fangViews.findViewById(R.id.xiangqing_num);
        // Unlike the other fields here, this one is looked up in the activity layout, not in the
        // fangViews header.
        has_gou = $(R.id.textView7);
        countdownView = (CountdownView) fangViews.findViewById(R.id.cv_countdownViewTest1);
        goods_price = (TextView) fangViews.findViewById(R.id.xiangqing_goods_price);
        store_price = (TextView) fangViews.findViewById(R.id.xiangqing_store_price);
        call = (TextView) fangViews.findViewById(R.id.xiangqing_call);
        detail = (WebView) fangViews.findViewById(R.id.xiangqing_detail);
        neewknow = (WebView) fangViews.findViewById(R.id.xiangqing_needknow);
        jian = (ImageView) fangViews.findViewById(R.id.xiangqing_jian);
        jia = (ImageView) fangViews.findViewById(R.id.xiangqing_jia);
        jindian = (TextView) fangViews.findViewById(R.id.hot_sale_jindian);
    }

    @Override
    public void initData() {

        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        id = getIntent().getStringExtra("id");
        // The request is tagged 100 and this activity is its listener, so its reply is handled
        // under case 100 in onHttpRequestSuccess.
        HttpJsonRusult.httpNearbyMerchantsHot_Detail(this, id, 100, this);

        // mList and the adapter must exist before a reply reaches mAdapter.addAll, so xinwen runs
        // here.
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao; any other status is
            // parsed by request code. If status is missing, getString throws JSONException, which
            // is caught below and only printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        // The reply is parsed once, its comment list is appended to both the
                        // adapter and mList, and setBean fills the headers.
                        xiangqingBean = gson.fromJson(resultJson, XiangqingBean.class);
                        mAdapter.addAll(xiangqingBean.getData().getComm());
                        mList.addAll(xiangqingBean.getData().getComm());
                        setBean();
                        break;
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
        initBanner();
        // hot_etime is compared in seconds with the current time, then scaled to milliseconds; if
        // it is 600 seconds after now, l is 600 and the countdown starts at 600000 ms.
        long l = Long.parseLong(xiangqingBean.getData().getInfo().getHot_etime()) - System.currentTimeMillis() / 1000;
        countdownView.start(1000 * l);
        name.setText(xiangqingBean.getData().getInfo().getName());
        store_price.setText("¥" + xiangqingBean.getData().getInfo().getStore_price());
        goods_price.setText("¥" + xiangqingBean.getData().getInfo().getGoods_price());
        call.setText(xiangqingBean.getData().getShop().getTelephone());
        has_gou.setText("已有" + xiangqingBean.getData().getInfo().getNumber() + "人购买");

        // JavaScript and zoom are off and text is laid out in one column to fit the screen width.
        WebSettings ws = detail.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);// 允许webview读取本地文件
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕的分辨率,可以让网页适应手机屏幕
        ws.setDefaultTextEncodingName("utf-8");// 设置编码格式
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        String str = xiangqingBean.getData().getInfo().getDetail();
        // The product detail arrives as Base64, is decoded to HTML and loaded with a null base
        // URL.
        detail.loadDataWithBaseURL(null, Base64Utils.base64Decode(str), "text/html", "utf-8", null);

        // The buying-tips view gets the same settings as the detail view before its own Base64
        // HTML is decoded and loaded.
        WebSettings ws1 = neewknow.getSettings();
        ws1.setJavaScriptEnabled(false);
        ws1.setAllowFileAccess(true);// 允许webview读取本地文件
        ws1.setBuiltInZoomControls(false);
        ws1.setSupportZoom(false);
        ws1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕的分辨率,可以让网页适应手机屏幕
        ws1.setDefaultTextEncodingName("utf-8");// 设置编码格式
        ws1.setAppCacheEnabled(true);
        ws1.setCacheMode(WebSettings.LOAD_DEFAULT);
        String str1 = xiangqingBean.getData().getInfo().getBuying_tips();
        neewknow.loadDataWithBaseURL(null, Base64Utils.base64Decode(str1), "text/html", "utf-8", null);

        // Shows the current quantity, which is 0 on a fresh screen.
        num.setText(Num + "");
    }

    private void xinwen() {
        // Each review row shows name, time, text and two rows of five star images, one for quality
        // score and one for attitude score.
        mAdapter = new QuickAdapter<XiangqingBean.DataBean.CommBean>(this, R.layout.zhoubianshangjia_xiangqing_pingjia_fragment_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, XiangqingBean.DataBean.CommBean item) {
                helper.setText(R.id.pingjia_name, item.getNickname());
                helper.setText(R.id.pingjia_time, item.getCtime());
                helper.setText(R.id.pingjia_con, item.getContent());
                // views is a shared field, reset before each row of stars so only this row's five
                // images are handed to its container.
                views.clear();
                helper.clearLinearAddView(R.id.pingjia_sp_linear);
                // The score is parsed as an int and the first num stars are filled; a score of 3
                // gives three xing_y and two xing_n, 0 gives none filled and 5 or more gives all
                // filled.
                int num = Integer.parseInt(item.getQuality_score());
                for (int i = 0; i < 5; i++) {
                    View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                    ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                    imageView.setTag(i);
                    getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);

                    if (i < num) {
                        imageView.setImageResource(R.mipmap.xing_y);
                    } else {
                        imageView.setImageResource(R.mipmap.xing_n);
                    }
                    views.add(rb);
                }
                // The loop always adds five views, so this check passes for every item.
                if (views.size() != 0) {
                    helper.setLinearAddView(R.id.pingjia_sp_linear, views);
                }
                views.clear();
                helper.clearLinearAddView(R.id.pingjia_fw_linear);
                // Same five-star build as above, driven by the attitude score and placed in
                // pingjia_fw_linear.
                int num1 = Integer.parseInt(item.getAttitude_score());
                for (int i = 0; i < 5; i++) {
                    View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                    ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                    imageView.setTag(i);
                    getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);

                    if (i < num1) {
                        imageView.setImageResource(R.mipmap.xing_y);
                    } else {
                        imageView.setImageResource(R.mipmap.xing_n);
                    }
                    views.add(rb);
                }
                if (views.size() != 0) {
                    helper.setLinearAddView(R.id.pingjia_fw_linear, views);
                }
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 for request 100, the code the buy button uses to start Queren,
        // is handled here.
        if (requestCode == 100 && resultCode == 100) {
            // "true" opens the order list plainly and "trueW" opens it with where=W; the flag is
            // set to "false" first so a later result does not open it again.
            if (weichenggong.equals("true")) {
                weichenggong = "false";
                CommonUtil.toActivity(this, new Intent(this, Dingdan.class), true);
            } else if (weichenggong.equals("trueW")) {
                weichenggong = "false";
                CommonUtil.toActivity(this, new Intent(this, Dingdan.class).putExtra("where", "W"), true);
            }
            // The quantity returns to 0 after any such result, whether or not an order screen was
            // opened.
            Num = 0;
            num.setText(Num + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static reference only if it still points here, so a newer instance is not
        // wiped when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * EventBus delivers posted Event objects to this method. "order_Nwancheng" sets "true" and
     * "order_wancheng" sets "trueW", other messages only get logged. Navigation waits for
     * onActivityResult.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        if (event.getMsg().equals("order_Nwancheng")) {
            weichenggong = "true";
        } else if (event.getMsg().equals("order_wancheng")) {
            weichenggong = "trueW";
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.xiangqing_jian:
                // The minus button stops at 0, so the quantity never goes negative.
                if (Num > 0) {
                    Num--;
                    num.setText(Num + "");
                }
                break;
            case R.id.hot_sale_jindian:
                if (xiangqingBean != null) {
                    CommonUtil.toActivity(this, new Intent(this, Shangjiaxiangqing.class).putExtra("shop_id", xiangqingBean.getData().getInfo().getShop_id()), true);
                }
                break;
            case R.id.hot_sale_goumai:
                if (xiangqingBean == null) {
                    break;
                }
                // A quantity of 0 only shows a toast; the shop must also have status "1" or a
                // closed-shop toast appears.
                if (Integer.parseInt(num.getText().toString().trim()) > 0) {
                    if (xiangqingBean.getData().getShop().getStatus().equals("1")) {
                        // is_payment is stored in preferences before Queren starts with the shop,
                        // product and quantity extras and request code 100.
                        PreferenceUtils.setPrefString(getActivity(),"is_payment",xiangqingBean.getData().getShop().getIs_payment());
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Queren.class).putExtra("shop_id", xiangqingBean.getData().getInfo().getShop_id()).putExtra("delivery_price", xiangqingBean.getData().getShop().getDelivery_price()).putExtra("merchant_admin_id", xiangqingBean.getData().getShop().getMerchant_admin_id()).putExtra("goods_id", xiangqingBean.getData().getInfo().getGoods_id()).putExtra("goods_num", num.getText().toString()).putExtra("goods_name", xiangqingBean.getData().getInfo().getName()).putExtra("goods_price", xiangqingBean.getData().getInfo().getGoods_price()).putExtra("shop_name", xiangqingBean.getData().getShop().getNickname()).putExtra("delivery_type", xiangqingBean.getData().getShop().getDelivery_type()).putExtra("is_song", xiangqingBean.getData().getShop().getIs_shang()), 100, true);
                    } else {
                        Dialog.toast("该商家正在歇业中", this);
                    }
                } else {
                    Dialog.toast("请选择商品数量", this);
                }
                break;
            case R.id.xiangqing_jia:
                // The plus button has no upper limit.
                Num++;
                num.setText(Num + "");
                break;
            case R.id.xiangqing_call:
                if (xiangqingBean != null) {
                    new CallPhone().CallPhoneS(xiangqingBean.getData().getShop().getTelephone(), "", this);
                }
                break;
        }


    }

    @Override
    public void initListener() {
        call.setOnClickListener(this);
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        jindian.setOnClickListener(this);
        goumai.setOnClickListener(this);
        // Pull to refresh and load more start no request; both only stop the list's indicators
        // through onLoadEnd.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Toast.makeText(getActivity(), "更多详情" + position, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < xiangqingBean.getData().getInfo().getImages().size(); i++) {
            urlList.add(xiangqingBean.getData().getInfo().getImages().get(i));
        }
        // When the product has no images, one placeholder string is added so the banner still has
        // an entry to show.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        // Images load through GlideImageLoader and auto-play every 3000 ms, with the indicator on
        // the right.
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * Stops both the refresh and load-more indicators and sets the shown refresh time label.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
