/*
 * Shows one product's detail page for one shop, with its reviews paged underneath, and lets the
 * user change that product's cart quantity, open the cart or order confirmation, and share the
 * product. The shop id, goods id and saved owner id are sent with a detail request. Each reply
 * comes back through onHttpRequestSuccess, which chooses a branch by request code: list replies
 * are parsed with Gson into shangpinxiangqingBean, their reviews are appended to the adapter, and
 * setBean redraws the headers. Plus and minus clicks send cart requests, and only a successful
 * reply calls Update. Update changes the shown count, the local GoodDbUtils record, and the
 * per-shop count and total kept in preferences. Update and the share buttons read
 * shangpinxiangqingBean, so they depend on at least one list reply having been parsed.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.ordinary.Common_order_confirm;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Gouwuche;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.bean.ShangpinxiangqingBean;
import com.brarotia.zhilincommunity.bean.ShareBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.brarotia.zhilincommunity.utils.Showwindow;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 商品详情页
 */
@JMLinkRouter(keys = "generalgoodkey")
public class Shangpinxiangqing extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Back arrow. onClick either returns result 100 or opens MainActivity, then closes this page.
     */
    private LinearLayout news_back;
    private ImageView fenxiang;
    /**
     * Content frame. It stays hidden until the first list reply of any status arrives.
     */
    private FrameLayout is_showing;
    private ImageView gouwuche;
    private TextView queren;
    private TextView gouwuche_num;
    private TextView shangpin_moeny;
    //头部
    private View header;
    /**
     * The header field above holds the banner, sold share, flash-sale price and countdown.
     * headerView holds the name, prices, quantity controls and WebView description. Both are list
     * headers placed above the review rows, in that order.
     */
    private View headerView;
    private int headerHeight;
    private TextView name;
    private TextView jiage;
    private TextView danwei;
    private TextView mendianjia;
    private ImageView jia;
    /**
     * Quantity of this product in the cart. onClick and Update parse its text as an integer, so it
     * must always hold digits only.
     */
    private TextView num;
    private ImageView jian;
    private WebView desc;
    /**
     * Reviews received so far for the current refresh. It is cleared together with the adapter
     * when the list is pulled to refresh.
     */
    private List<ShangpinxiangqingBean.DataBean.ReBean> mList;
    private QuickAdapter<ShangpinxiangqingBean.DataBean.ReBean> mAdapter;
    private Banner viewPager;
    private XListView xlvShow;
    private LinearLayout ll_topbar;
    private PopupWindow popu;
    private TextView zhilinjia_value;
    RelativeLayout zhilinjia_rela;
    /**
     * Scratch list reused by convert. It is cleared before each five-star row is built and handed
     * to the helper.
     */
    private List<View> views = new ArrayList<>();
    private List<Map<String, String>> pictures = new ArrayList<>();
    TextView yishou_value;
    /**
     * Used as a key for GoodDbUtils lookups and as the prefix of the preference keys
     * "gouwuche_num" and "total_price". Each shop therefore keeps its own cart count and total.
     */
    String shop_id = "";
    String delivery_price = "";
    /**
     * Latest parsed detail reply. It is null until the first successful list reply, and each later
     * page replaces it.
     */
    ShangpinxiangqingBean shangpinxiangqingBean;
    String goods_id = "";
    String owner_id = "";
    /**
     * Review page to request. onRefresh resets it to 1, onLoadMore adds 1, and onHttpRequestError
     * steps it back after a failed page above 1.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts at
    // 1000, above the other request codes.
    private int listRequestCode = 1000;

    /**
     * Returns this activity. Helpers that take a BaseActivity, and the anonymous listeners, use it
     * as their context.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_shangpin_xiangqing_main_activity);
        // initView must run first: initData writes to num and initListener uses jia, jian and
        // xlvShow, and all of these are found there.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Hidden here and made visible in the first list-reply branch, so the page does not show
        // empty fields before data arrives.
        is_showing = $(R.id.is_showing);
        is_showing.setVisibility(View.GONE);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Every view passed this here is handled in the id switch of onClick. jia and jian sit in
        // a list header and get their listener in initListener instead.
        fenxiang = $(R.id.shangpin_fengxiang, this);
        queren = $(R.id.shangpin_queren, this);
        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
        gouwuche = $(R.id.shangpin_gouwuche, this);
        gouwuche_num = $(R.id.shangpin_gouwuche_num);
        shangpin_moeny = $(R.id.shangpin_miney);
        // The null checks make sure each header is inflated and added only once. They are added as
        // non-selectable headers, so taps on them give no list item click.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_shangpinxiangqing, null);
            xlvShow.addHeaderView(header, null, false);
        }
        // These countdown and flash-price views live in the first header. Their fields are
        // declared near time() at the end of the class.
        viewPager = header.findViewById(R.id.banner);
        yishou_value = header.findViewById(R.id.yishou_value);
        top_price_linear = header.findViewById(R.id.top_price_linear);
        top_price = header.findViewById(R.id.top_price);
        mCvCountdownViewTest = header.findViewById(R.id.cv_countdownViewTestHasBg);
        time_day = header.findViewById(R.id.time_day);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The banner height is set to a fixed 210 dp converted to pixels, whatever the screen's
        // size.
        int h = PxToDip.dip2px(getActivity(), 210);
        params.height = h;
        viewPager.setLayoutParams(params);
        if (headerView == null) {
            headerView = View.inflate(getActivity(), R.layout.zhoubianshangjia_shangpin_xiangqing_all_item, null);
            xlvShow.addHeaderView(headerView, null, false);
            name = headerView.findViewById(R.id.shangpin_name);
            jiage = headerView.findViewById(R.id.shangpin_jiage);
            danwei = headerView.findViewById(R.id.shangpin_danwei);
            mendianjia = headerView.findViewById(R.id.shangpin_mendian);
            jia = headerView.findViewById(R.id.shangpin_jia);
            num = headerView.findViewById(R.id.shangpin_num);
            jian = headerView.findViewById(R.id.shangpin_jian);
            desc = headerView.findViewById(R.id.shangpin_desc);
            zhilinjia_value = headerView.findViewById(R.id.zhilinjia_value);
            zhilinjia_rela = headerView.findViewById(R.id.zhilinjia_rela);
            // Hidden by default. setBean shows it only when the product's is_score_price is "1".
            zhilinjia_rela.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        // An empty owner id means nobody is logged in. finish does not return from this method, so
        // the lines below still run after the Login screen is started.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        if (owner_id.equals("")) {
            //没有登录的跳转登录
            startActivity(new Intent(this, Login.class));
            finish();
        }
        Log.e("shop_id:", shop_id + "");
        //（单个商品的详情）获取记录的商品id
        goods_id = getIntent().getStringExtra("goods_id");
        // When the local cart already holds this goods and shop pair, its stored quantity seeds
        // num. Otherwise num keeps the text from the layout.
        if (GoodDbUtils.getInstance().isCotain(goods_id, shop_id) != null) {
            num.setText(GoodDbUtils.getInstance().isCotain(goods_id, shop_id).getNum());
        }
        //获取商品详情
        HttpJsonRusult.httpNearbyMerchantsGoods_Detail(this, shop_id, owner_id, goods_id, page + "", "10", listRequestCode, this);
        // The adapter is built here. The list-reply branch calls mAdapter.addAll, so xinwen must
        // have run before any list reply is handled.
        mList = new ArrayList<>();
        xinwen();
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {

            JSONObject jsonObject = new JSONObject(resultJson);
            // Session statuses are checked before the request code, so "1101" and "1126" take over
            // any reply. The else-if reads "status" without has(), so a reply with no status
            // throws JSONException, which is caught and printed, and the whole reply is ignored.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                //被挤掉线了
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                // Status "1126" is handed to Isyouke with the argument "all". The page itself does
                // nothing more with this reply.
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // Request codes used by this page: listRequestCode is the goods detail plus one
                // page of reviews, 200 is cart add, 300 is cart decrement, and 400 is share info.
                if (requestCode == listRequestCode) {
                    // Reached only when the reply code equals the current listRequestCode. After
                    // one refresh the code is 1001, so a late reply tagged 1000 matches no branch
                    // here, since every list code is at least 1000 and the others are 200, 300 and
                    // 400, and it is dropped. The content frame is shown even when the status is a
                    // failure.
                    is_showing.setVisibility(View.VISIBLE);
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        shangpinxiangqingBean = gson.fromJson(resultJson, ShangpinxiangqingBean.class);
                        // Each successful list response appends its page of reviews. setBean then
                        // reruns and rewrites the header, banner and countdown from that response.
                        mAdapter.addAll(shangpinxiangqingBean.getData().getRe());
                        mList.addAll(shangpinxiangqingBean.getData().getRe());
                        setBean();
                    } else if (jsonObject.getString("status").equals("506")) {
                        Dialog.toast("商品已下架！", getActivity());
                        finish();
                    } else {
                        Dialog.toast("获取商品失败！", getActivity());
                    }
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("操作成功", getActivity());
                        Update(0);
                    } else {
                        Dialog.toast("操作失败", getActivity());
                    }
                } else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("操作成功", getActivity());
                        Update(1);
                    } else {
                        Dialog.toast("操作失败", getActivity());
                    }
                } else if (requestCode == 400) {
                    shareBean = gson.fromJson(resultJson, ShareBean.class);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed load of a page above 1 rolls page back, so the next load-more asks for the
        // same page again. A failed page 1, or an error tagged with an older list code, leaves
        // page as it is. Cart-add errors show a toast; the other codes fail silently.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        } else if (requestCode == 200) {
            Dialog.toast("网络异常，请稍后重试", getActivity());
        }
    }

    //解析商品详情并展示
    private void setBean() {
        // Redraws the headers from shangpinxiangqingBean, updates any local cart record for this
        // product, loads the description and restarts the banner. A flash sale ("1") shows the
        // sold share, the flash price and a countdown; otherwise the flash block is hidden.
        if (shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1")) {//为1是秒杀，0不是秒杀
            //已售
            top_price_linear.setVisibility(View.VISIBLE);
            // The sold share and the flash price are shown as the server sends them; no formatting
            // is applied here.
            yishou_value.setText(shangpinxiangqingBean.getData().getR().getPercent());
            top_price.setText(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price());
            //过期的时间
            Date date = getdate(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getEnd_time());
            //当前的时间
            Date nowday = new Date(System.currentTimeMillis());
            // Milliseconds left until the flash sale ends. For example, an end time ten minutes
            // after now gives 600000, which time() counts down from.
            long m = date.getTime() - nowday.getTime();
            if (date != null) {
                // TIME must be set before time() runs, because time() starts the countdown from
                // this field.
                TIME = m;
                time();
            }

        } else {
            top_price_linear.setVisibility(View.GONE);
        }
        //商品已存在本地时更新其信息
        if (GoodDbUtils.getInstance().isCotain(shangpinxiangqingBean.getData().getR().getId() + "", shop_id) != null) {
            // The record is found by the product id in the reply plus shop_id. Its name, unit
            // price (the flash price while a flash sale is on, otherwise the goods price), store
            // price and score fields are refreshed so that cart totals use current values. The
            // stored quantity is left untouched, and the record is marked checked.
            GoodsEntity entity = GoodDbUtils.getInstance().isCotain(shangpinxiangqingBean.getData().getR().getId() + "", shop_id);
            entity.setKey(shangpinxiangqingBean.getData().getR().getId());
            entity.setGoodname(shangpinxiangqingBean.getData().getR().getGoods_name());
            if (shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1")) {
                entity.setPrice(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price());
            } else {
                entity.setPrice(shangpinxiangqingBean.getData().getR().getGoods_price());
            }
            entity.setGprice(shangpinxiangqingBean.getData().getR().getStore_price());
            entity.setCheck(true);
            entity.setIs_score_price(shangpinxiangqingBean.getData().getR().getIs_score_price());
            entity.setSp_price(shangpinxiangqingBean.getData().getR().getSp_price());
            entity.setSp_score(shangpinxiangqingBean.getData().getR().getSp_score());
            entity.setOptions_system(shangpinxiangqingBean.getData().getR().getOptions_system());
            entity.setIs_sp(shangpinxiangqingBean.getData().getR().getIs_sp());
            entity.setSys_price(shangpinxiangqingBean.getData().getR().getSys_price());
            entity.setSys_score(shangpinxiangqingBean.getData().getR().getSys_score());
            entity.setIntegration(shangpinxiangqingBean.getData().getR().getIntegration());
            GoodDbUtils.getInstance().updata(entity);
        }

        // The zhilin price row shows sp_price and sp_score joined by " + ", and is visible only
        // when is_score_price is "1".
        if (shangpinxiangqingBean.getData().getR().getIs_score_price().equals("1")) {
            zhilinjia_rela.setVisibility(View.VISIBLE);
        } else {
            zhilinjia_rela.setVisibility(View.GONE);
        }
        // The cart count and total come from this shop's preferences as written by Update, not
        // from this reply. Before any cart change they default to 0 and "0.00".
        gouwuche_num.setText(PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0) + "");
        shangpin_moeny.setText("¥" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"));
        name.setText(shangpinxiangqingBean.getData().getR().getGoods_name());
        zhilinjia_value.setText("¥" + shangpinxiangqingBean.getData().getR().getSp_price() + " + " + shangpinxiangqingBean.getData().getR().getSp_score());
        // The goods price is followed by "元/" and the unit text from getCompany, so the two views
        // read as price per unit.
        jiage.setText(shangpinxiangqingBean.getData().getR().getGoods_price() + "元/");
        danwei.setText(shangpinxiangqingBean.getData().getR().getCompany());
        mendianjia.setText("门店价：¥" + shangpinxiangqingBean.getData().getR().getStore_price());
        //商品详情
        WebSettings ws = desc.getSettings();
        //关闭Javascript
        ws.setJavaScriptEnabled(false);
        //允许访问文件
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false); // 隐藏缩放按钮
        ws.setSupportZoom(false); // 不支持缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The detail field is Base64 text. It is decoded and loaded as an HTML string with no base
        // URL, and scripts are off as set above.
        String str = shangpinxiangqingBean.getData().getR().getDetail();
        //详情内容为Base64编码的html
        desc.loadDataWithBaseURL(null, Base64Utils.base64Decode(str), "text/html", "utf-8", null);
        //banner提供数据
        initBanner();
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this activity, including the jia and jian
        // quantity buttons.
        switch (v.getId()) {
            case R.id.news_back://左上角返回
                // If some running task has MainActivity as its base, the page returns result 100
                // and closes. Otherwise it starts MainActivity before closing, so that screen is
                // opened rather than returned to.
                if(isExsitMianActivity(MainActivity.class)){
                    setResult(100);
                    finish();
                }else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.shangpin_fengxiang://分享
                // Sharing waits until a detail reply has been parsed, since every share handler
                // reads the name, image, recommendation and price from shangpinxiangqingBean.
                if (shangpinxiangqingBean != null) {
                    popuwindow(v);
                }
                break;
            case R.id.shangpin_gouwuche://购物车
                //———————————————————进入购物车的值——————————————————————
                if (shangpinxiangqingBean != null) {
                    // The cart is opened with request code 100, and its shop fields come from the
                    // last parsed reply. Result 100 or 200 from it is handled in onActivityResult.
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Gouwuche.class).putExtra("shop_id", shop_id)
                            .putExtra("delivery_type", shangpinxiangqingBean.getData().getShop().getDelivery_type())
                            .putExtra("delivery_price", shangpinxiangqingBean.getData().getShop().getDelivery_price())
                            .putExtra("shop_name", shangpinxiangqingBean.getData().getShop().getNickname())
                            .putExtra("merchant_admin_id", shangpinxiangqingBean.getData().getShop().getMerchant_admin_id())
                            .putExtra("shop_status", shangpinxiangqingBean.getData().getShop().getStatus())
                            .putExtra("is_song", shangpinxiangqingBean.getData().getShop().getIs_shang()), 100, true);
                }
                break;
            case R.id.shangpin_jia://加加
                //获取当前展示的数字调接口+1
                int n = Integer.valueOf(num.getText().toString());
                // The new absolute quantity is sent, not a step. With num showing "2", "3" is sent
                // with code 200, and num changes only when that request succeeds.
                n = n + 1;
                HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Add(getActivity(), shop_id, owner_id, goods_id, "" + n, 200, this);
                break;
            // Decrement is sent only while the shown count is above 0, so "0" sends nothing. With
            // "1", the value "0" is sent with code 300.
            case R.id.shangpin_jian://减减
                int n1 = Integer.valueOf(num.getText().toString());
                if (n1 > 0) {
                    n1 = n1 - 1;
                    HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Edu(getActivity(), shop_id, owner_id, goods_id, "" + n1, 300, this);
                }
                break;
            // Needs a parsed reply. The order flow is entered only when
            // GoodDbUtils.isZero(shop_id) returns true; false shows the empty-cart toast instead.
            case R.id.shangpin_queren://确认跳转到下订单处
                if (shangpinxiangqingBean != null) {

                    if (GoodDbUtils.getInstance().isZero(shop_id)) {
                        // Shop status "1" opens order confirmation with is_shop 0 and request code
                        // 100. Any other status calls Showwindow.Showing with 0 and stays on this
                        // page.
                        if (shangpinxiangqingBean.getData().getShop().getStatus().equals("1")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                            Common_order_confirm.class)
                                            .putExtra("shop_id", shop_id).putExtra("is_shop", 0)
                                            .putExtra("delivery_type", shangpinxiangqingBean.getData().getShop().getDelivery_type())
                                            .putExtra("delivery_price", shangpinxiangqingBean.getData().getShop().getDelivery_price())
                                            .putExtra("shop_name", shangpinxiangqingBean.getData().getShop().getNickname())
                                            .putExtra("merchant_admin_id", shangpinxiangqingBean.getData().getShop().getMerchant_admin_id())
                                            .putExtra("is_song", shangpinxiangqingBean.getData().getShop().getIs_shang()),
                                    100, true);
                        } else {
                            //店铺暂时关闭不可以进入

                                    new Showwindow().Showing(this, 0);

                        }
                    } else {
                        // Shown when isZero returns false for this shop.
                        Dialog.toast("当前购物车内暂无商品", this);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only when the class resolves to a component and one of up to 10 tasks from
     * getRunningTasks has that component as its base activity. If the class does not resolve, or
     * no task matches, it returns false.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Only the first 10 tasks reported are checked; a match further down is not seen.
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

    @Override
    public void initListener() {
        // jia and jian live in headerView and are not registered through $, so they are wired to
        // onClick here.
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on at each refresh, so paging can go on after a new
                // first page.
                xlvShow.setPullLoadEnable(true);
                //刷新数据
                page = 1;
                // Bumping the code before the new request makes replies to earlier requests stale.
                // For example, 1000 becomes 1001, and a late page tagged 1000 is then dropped by
                // onHttpRequestSuccess.
                listRequestCode++;
                mList.clear();
                mAdapter.clear();
                HttpJsonRusult.httpNearbyMerchantsGoods_Detail(Shangpinxiangqing.this, shop_id, owner_id, goods_id, page + "", "10", listRequestCode, Shangpinxiangqing.this);
                // The refresh and load indicators are stopped right after the request is sent, not
                // when its reply is handled.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page. Its reviews are appended through request
                // code listRequestCode.
                page++;
                HttpJsonRusult.httpNearbyMerchantsGoods_Detail(Shangpinxiangqing.this, shop_id, owner_id, goods_id, page + "", "10", listRequestCode, Shangpinxiangqing.this);
                onLoadEnd();
            }
        });
        // Review rows do nothing when tapped.
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Builds the review adapter over mList and attaches it. Each row shows the reviewer's
     * nickname, time and text, then two rows of five stars, built from quality_score and
     * attitude_score.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<ShangpinxiangqingBean.DataBean.ReBean>(getActivity(), R.layout.zhoubianshangjia_xiangqing_pingjia_fragment_listview_item, mList) {

            @Override
            protected void convert(final BaseAdapterHelper helper, ShangpinxiangqingBean.DataBean.ReBean item) {
                helper.setText(R.id.pingjia_name, item.getNickname());
                helper.setText(R.id.pingjia_time, item.getCtime());
                helper.setText(R.id.pingjia_con, item.getContent());
                // The container is cleared before the stars are added, so a recycled row view does
                // not pile up stars from an earlier review.
                views.clear();
                helper.clearLinearAddView(R.id.pingjia_sp_linear);
                // A non-numeric score throws NumberFormatException here. A score of 0 or less
                // shows five empty stars, and 5 or more shows five filled ones.
                int num = Integer.parseInt(item.getQuality_score());
                for (int i = 0; i < 5; i++) {
                    View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                    ImageView imageView = rb.findViewById(R.id.tbchck_img);
                    imageView.setTag(i);
                    Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    // The first score positions are filled and the rest empty. For example, a
                    // score of "3" gives three xing_y stars followed by two xing_n stars.
                    if (i < num) {
                        imageView.setImageResource(R.mipmap.xing_y);
                    } else {
                        imageView.setImageResource(R.mipmap.xing_n);
                    }
                    views.add(rb);
                }
                if (views.size() != 0) {
                    helper.setLinearAddView(R.id.pingjia_sp_linear, views);
                }
                // The same scratch list is reused, so it is cleared again before the
                // service-attitude row is built.
                views.clear();
                helper.clearLinearAddView(R.id.pingjia_fw_linear);
                // Attitude_score fills the second row by the same rule, with filled stars for
                // positions below the score.
                int num1 = Integer.parseInt(item.getAttitude_score());
                for (int i = 0; i < 5; i++) {
                    View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                    ImageView imageView = rb.findViewById(R.id.tbchck_img);
                    imageView.setTag(i);
                    Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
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
        // The list keeps the two headers added in initView above these review rows.
        xlvShow.setAdapter(mAdapter);
    }

    /***
     * popupwindow弹出框
     */
    private void popuwindow(View v) {
        // Share info is requested with code 400 each time the popup opens. Its reply only fills
        // shareBean, and the share buttons below do not wait for it.
        HttpJsonRusult.httpOwnerShare(400, this);
        LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_fenxiang_popu, null);
        TextView weixin = contentView.findViewById(R.id.popu_weixin);
        TextView pengyouquan = contentView.findViewById(R.id.popu_pengyouquan);
        TextView QQ = contentView.findViewById(R.id.popu_QQ);
        TextView weibo = contentView.findViewById(R.id.popu_weibo);
        TextView youjian = contentView.findViewById(R.id.popu_youjian);
        TextView duanxin = contentView.findViewById(R.id.popu_duanxin);
        TextView erweima = contentView.findViewById(R.id.popu_erweima);
        popu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The popup spans the full screen width and is 3/20 of the screen height tall. On a
        // 1920-pixel-high screen that is 288 pixels.
        popu.setHeight(height * 3 / 20);
        popu.setWidth(width);
        popu.setTouchable(true);

        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // Each platform button builds the same web share: the URL made from goods_id, the product
        // name as title, the product image as thumbnail, and a description made of the
        // recommendation followed by "（平台价:￥" plus the goods price and ")". For example, "Fresh"
        // and "12.50" give "Fresh（平台价:￥12.50)".
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //——————————————分享商品（单个）——————————————————————————
                String url = HttpJsonRusult.httpSharePropertyGoods_Detail(goods_id);
                UMWeb web = new UMWeb(url);
                web.setTitle(shangpinxiangqingBean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(getActivity(), shangpinxiangqingBean.getData().getR().getImg());
                web.setThumb(thumb);  //缩略图
                web.setDescription(shangpinxiangqingBean.getData().getR().getRecommend() + "（平台价:￥" + shangpinxiangqingBean.getData().getR().getGoods_price() + ")");//描述
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        // Same share content as above; only the SHARE_MEDIA platform differs.
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //——————————————分享商品（单个）——————————————————————————
                String url = HttpJsonRusult.httpSharePropertyGoods_Detail(goods_id);
                UMWeb web = new UMWeb(url);
                web.setTitle(shangpinxiangqingBean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(getActivity(), shangpinxiangqingBean.getData().getR().getImg());
                web.setThumb(thumb);  //缩略图
                web.setDescription(shangpinxiangqingBean.getData().getR().getRecommend() + "（平台价:￥" + shangpinxiangqingBean.getData().getR().getGoods_price() + ")");//描述
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //——————————————分享商品（单个）——————————————————————————
                String url = HttpJsonRusult.httpSharePropertyGoods_Detail(goods_id);
                UMWeb web = new UMWeb(url);
                web.setTitle(shangpinxiangqingBean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(getActivity(), shangpinxiangqingBean.getData().getR().getImg());
                web.setThumb(thumb);  //缩略图
                web.setDescription(shangpinxiangqingBean.getData().getR().getRecommend() + "（平台价:￥" + shangpinxiangqingBean.getData().getR().getGoods_price() + ")");//描述
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //——————————————分享商品（单个）——————————————————————————
                String url = HttpJsonRusult.httpSharePropertyGoods_Detail(goods_id);
                UMWeb web = new UMWeb(url);
                web.setTitle(shangpinxiangqingBean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(getActivity(), shangpinxiangqingBean.getData().getR().getImg());
                web.setThumb(thumb);  //缩略图
                web.setDescription(shangpinxiangqingBean.getData().getR().getRecommend() + "（平台价:￥"+shangpinxiangqingBean.getData().getR().getGoods_price()+")");//描述
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //——————————————分享商品（单个）——————————————————————————
                String url = HttpJsonRusult.httpSharePropertyGoods_Detail(goods_id);
                UMWeb web = new UMWeb(url);
                web.setTitle(shangpinxiangqingBean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(getActivity(), shangpinxiangqingBean.getData().getR().getImg());
                web.setThumb(thumb);  //缩略图
                web.setDescription(shangpinxiangqingBean.getData().getR().getRecommend() + "（平台价:￥" + shangpinxiangqingBean.getData().getR().getGoods_price() + ")");//描述
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //——————————————分享商品（单个）——————————————————————————
                String url = HttpJsonRusult.httpSharePropertyGoods_Detail(goods_id);
                UMWeb web = new UMWeb(url);
                web.setTitle(shangpinxiangqingBean.getData().getR().getGoods_name());//标题
                UMImage thumb = new UMImage(getActivity(), shangpinxiangqingBean.getData().getR().getImg());
                web.setThumb(thumb);  //缩略图
                web.setDescription(shangpinxiangqingBean.getData().getR().getRecommend() + "（平台价:￥" + shangpinxiangqingBean.getData().getR().getGoods_price() + ")");//描述
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        // The QR button has no action.
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //设置背景
        popu.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.touming));
        //从屏幕底部弹出
        popu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to half alpha while the popup is open. The dismiss listener sets it
        // back to full alpha however the popup is closed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Share callbacks only log the platform on success and the message on error. Start and cancel
     * do nothing, and no message is shown to the user.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 covers both the cart and order confirmation. Result 100 is passed on as
        // 100 and closes this page as well, so the result travels up the chain of pages.
        if (requestCode == 100) {
            if (resultCode == 100) {
                setResult(100);
                finish();
            } else if (resultCode == 200) {
                //购物车数据变化回调
                if (GoodDbUtils.getInstance().isCotain(goods_id, shop_id) != null) {
                    // Result 200 means the cart changed elsewhere. The quantity is reread from the
                    // local record, and the count and total from this shop's preferences.
                    num.setText(GoodDbUtils.getInstance().isCotain(goods_id, shop_id).getNum());
                }
                shangpin_moeny.setText("￥" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"));
                gouwuche_num.setText(PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0) + "");
            }
        }
    }

    /**
     * Filled by the code-400 share-info reply.
     */
    ShareBean shareBean;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open share popup first. Otherwise it returns result 200 and closes
            // the page, while the on-screen back arrow returns 100 or opens MainActivity. The key
            // is reported unhandled (false) in both cases.
            if (popu != null && popu.isShowing()) {
                popu.dismiss();
                result = false;
            } else {
                //回调
                setResult(200);
                result = false;
                finish();
            }
        } else {
            // Keys other than back keep the base behaviour.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /*
      更新购物车 i==0 加  其他 减
     */
    private void Update(int i) {
        // Applies one confirmed cart change: 0 means one was added, and any other value means one
        // was removed. It needs a parsed shangpinxiangqingBean, and it reads the flash price data
        // in these logs whatever the sale flag says.
        Log.e("getIs_panic_buying:", shangpinxiangqingBean.getData().getR().getIs_panic_buying() + "____");
        Log.e("getGoods_price:", shangpinxiangqingBean.getData().getR().getGoods_price() + "____");
        Log.e("getPanic_price:", shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price() + "____" + shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1"));
        //更改显示为数据
        if (i == 0) {
            // The shown count moves by one. A decrement never shows less than 0; at "0" it stays
            // "0".
            num.setText((Integer.parseInt(num.getText().toString()) + 1) + "");
        } else {
            if (Integer.parseInt(num.getText().toString()) <= 0) {
                num.setText("0");
            } else {
                num.setText((Integer.parseInt(num.getText().toString()) - 1) + "");
            }
        }

        // Set in both branches below, and then forced to 0 when the count would drop below zero.
        double total;
        //更新本地数据(点击操作传递数据)
        if (GoodDbUtils.getInstance().isCotain(goods_id, shop_id) == null) {
            // With no local record for this goods and shop yet, a new checked record is saved with
            // the new count, the current unit price (flash price during a flash sale) and the
            // score fields.
            GoodsEntity entity = new GoodsEntity();
            entity.setKey(goods_id);
            entity.setGoodname(shangpinxiangqingBean.getData().getR().getGoods_name());
            entity.setNum("" + num.getText().toString());
            entity.setCheck(true);
            if (shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1")) {
                entity.setPrice(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price());
            } else {
                entity.setPrice(shangpinxiangqingBean.getData().getR().getGoods_price());
            }
            //存入信息中商品所属店铺的ID
            entity.setShpo_id(shop_id);
            entity.setIs_score_price(shangpinxiangqingBean.getData().getR().getIs_score_price());
            entity.setSp_price(shangpinxiangqingBean.getData().getR().getSp_price());
            entity.setSp_score(shangpinxiangqingBean.getData().getR().getSp_score());
            entity.setOptions_system(shangpinxiangqingBean.getData().getR().getOptions_system());
            entity.setIs_sp(shangpinxiangqingBean.getData().getR().getIs_sp());
            entity.setSys_price(shangpinxiangqingBean.getData().getR().getSys_price());
            entity.setSys_score(shangpinxiangqingBean.getData().getR().getSys_score());
            entity.setIntegration(shangpinxiangqingBean.getData().getR().getIntegration());
            GoodDbUtils.getInstance().savaData(entity);
        } else {
            // An existing record gets the same fields as a new one, including the new count, and
            // is updated in place.
            GoodsEntity entity = GoodDbUtils.getInstance().isCotain(goods_id, shop_id);
            entity.setKey(goods_id);
            entity.setGoodname(shangpinxiangqingBean.getData().getR().getGoods_name());
            entity.setNum("" + num.getText().toString());
            entity.setCheck(true);
            if (shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1")) {
                entity.setPrice(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price());
            } else {
                entity.setPrice(shangpinxiangqingBean.getData().getR().getGoods_price());
            }
            //存入信息中商品所属店铺的ID
            entity.setShpo_id(shop_id);
            entity.setIs_score_price(shangpinxiangqingBean.getData().getR().getIs_score_price());
            entity.setSp_price(shangpinxiangqingBean.getData().getR().getSp_price());
            entity.setSp_score(shangpinxiangqingBean.getData().getR().getSp_score());
            entity.setOptions_system(shangpinxiangqingBean.getData().getR().getOptions_system());
            entity.setIs_sp(shangpinxiangqingBean.getData().getR().getIs_sp());
            entity.setSys_price(shangpinxiangqingBean.getData().getR().getSys_price());
            entity.setSys_score(shangpinxiangqingBean.getData().getR().getSys_score());
            entity.setIntegration(shangpinxiangqingBean.getData().getR().getIntegration());
            GoodDbUtils.getInstance().updata(entity);
        }

        int nm;
        // The per-shop item count and money total change by one item and one unit price, using the
        // flash price while a flash sale is on. For example, a count of 2, a total of "25.00" and
        // a price of "12.50" become 3 and 37.50 after an add.
        if (i == 0) {
            //更新购物车数量
            nm = PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0);
            nm = nm + 1;

            if (shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1")) {
                total = Arith.add(Double.parseDouble(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price() + ""), Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00") + ""));
            } else {
                //更新商品总价格
                total = Arith.add(Double.parseDouble(shangpinxiangqingBean.getData().getR().getGoods_price() + ""), Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00") + ""));
            }
        } else {
            //更新购物车数量
            nm = PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0);
            nm = nm - 1;
            if (shangpinxiangqingBean.getData().getR().getIs_panic_buying().equals("1")) {
                total = Arith.sub(Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00") + ""), Double.parseDouble(shangpinxiangqingBean.getData().getR().getPanic_buying_data().getPanic_price() + ""));
            } else {
                //更新商品总价格
                total = Arith.sub(Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00") + ""), Double.parseDouble(shangpinxiangqingBean.getData().getR().getGoods_price() + ""));
            }
        }
        // Removing from a stored count of 0 gives -1, which resets both the count and the total to
        // zero rather than storing a negative count.
        if (nm < 0) {
            nm = 0;
            total = 0.00;
        }

        PreferenceUtils.setPrefInt(this, shop_id + "gouwuche_num", nm);
        //当前展示数据显示
        DecimalFormat df = new DecimalFormat("0.00");
        // The total is stored as text with two decimals (37.5 becomes "37.50"), and that text is
        // read back and parsed by the next Update.
        PreferenceUtils.setPrefString(this, shop_id + "total_price", df.format(total) + "");
        Log.e("bbbbb--->", shop_id + "total_price");
        // The footer is refreshed from the stored values just written, the same source setBean and
        // onActivityResult use.
        gouwuche_num.setText(PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0) + "");
        shangpin_moeny.setText("￥" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"));
    }

    /**
     * Builds the image list from the reply and restarts the banner. It runs on every list reply,
     * because setBean calls it each time.
     */
    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        // A null image list leaves urlList empty, so the banner is started with no images.
        if (shangpinxiangqingBean.getData().getR().getImages() != null) {
            for (int i = 0; i < shangpinxiangqingBean.getData().getR().getImages().size(); i++) {
                urlList.add(shangpinxiangqingBean.getData().getR().getImages().get(i));
            }
        }
        //设置图片加载器
        viewPager.setImageLoader(new GlideImageLoader());
        //设置图片集合
        viewPager.setImages(urlList);
        // Images change every 3000 ms, with the page indicator at the right.
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        viewPager.start();
        //点击事件
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    //下拉刷新，上拉加载之后的事情
    private void onLoadEnd() {
        // Stops both the pull-refresh and the load-more indicators, whichever is running, and sets
        // the refresh label to "刚刚".
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    /***
     * 计时器调用
     */
    TextView top_price, time_day;
    /**
     * Countdown in the first header. time() starts it from TIME.
     */
    CountdownView mCvCountdownViewTest;
    /**
     * Milliseconds left in the flash sale, set by setBean just before time() runs.
     */
    private long TIME = 0L;
    /**
     * Flash-sale block in the first header. setBean shows it only while is_panic_buying is "1".
     */
    LinearLayout top_price_linear;

    /***
     * 计时器
     */
    public void time() {
        // The countdown starts from TIME first, and then the dynamic style is applied to it.
        mCvCountdownViewTest.start(TIME);
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
        backgroundInfo.setColor(0xFF444444)
                .setShowTimeBgDivisionLine(true)
                .setDivisionLineColor(Color.parseColor("#30FFFFFF"))
                .setDivisionLineSize(1.0f);
        // The style shows days with a "天" suffix, then hours, minutes and seconds separated by
        // colons, with no suffix after the seconds.
        dynamicConfigBuilder.setTimeTextColor(0xFFFFFFFF)
                .setTimeTextBold(true)
                .setSuffixTextColor(0xFF000000)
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

    /**
     * Reads time as whole seconds since the epoch, formats that instant as "yyyy-MM-dd HH:mm:ss"
     * in the default time zone, and parses it back into a Date. For example, "90" becomes 90000 ms
     * after the epoch.
     */
    public Date getdate(String time) {
        zuo.biao.library.util.Log.e("time:", time + "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        // Long.valueOf sits outside the try, so null or non-numeric text throws
        // NumberFormatException out of this method.
        Long timeL = new Long(Long.valueOf(time));
        // Seconds are turned into milliseconds before formatting, since SimpleDateFormat works in
        // milliseconds.
        String d = format.format(timeL * 1000);
        zuo.biao.library.util.Log.e("dddddddddd:", d + "");
        try {
            // A parse failure is caught and printed, and the method then returns null.
            date = format.parse(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
