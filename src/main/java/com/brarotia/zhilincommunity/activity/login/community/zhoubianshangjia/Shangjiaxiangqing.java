/*
 * Shows one nearby merchant's detail page: a header image carousel, coloured tag labels, a star
 * rating, coupons, and a pager of goods, reviews and introduction fragments above a cart summary
 * bar. initData sends the shop detail request with request code 100. Its response arrives in
 * onHttpRequestSuccess, which parses it into shangjiaxiangqingBean and calls setBean. setBean
 * fills the header, draws the star and coupon rows through setLinear, refreshes the locally stored
 * cart rows and totals, and finally builds the pages in setFragmemnt. Favourite, unfavourite,
 * coupon-claim and like requests share the same callback and are told apart by request codes 200,
 * 300, 400 and 800. Coupon claims made on another screen come back through EventBus into onEvent.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.widget.HeaderViewPager;
import com.lzy.widget.loop.LoopViewPager;
import com.lzy.widget.tab.CircleIndicator;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.ordinary.Common_order_confirm;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Gouwuche;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.JieshaoFragment;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.PingjiaFragment;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.ShangpinFragment;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.HeaderFragmentAdapter;
import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.bean.ShangjiaxiangqingBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.brarotia.zhilincommunity.utils.Showwindow;
import com.brarotia.zhilincommunity.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts both as the click listener for its views and as the HTTP listener for every request it
 * sends, so one onClick switches on view id and one onHttpRequestSuccess switches on request code.
 */
public class Shangjiaxiangqing extends BaseActivity implements View.OnClickListener
        , HttpManager.OnHttpResponseListener {
    private TextView tv_city;
    private ImageView back;
    private View titleBar_Bg;
    private HeaderViewPager scrollableLayout;
    private LoopViewPager pagerHeader;
    /**
     * Adapter for the horizontal coupon RecyclerView; setLinear creates it only when the shop has
     * at least one coupon.
     */
    private Youhuiquan_GalleryAdapter mAdapter3;
    private TextView title, yishou_number,dianzan;
    private View titleBar;

    private ImageView xiaoxi, shoucang, gouwuche;
    private TextView dizhi;
    private ViewPager vpStatus;
    private TagFlowLayout ll_hand_note;
    private TextView jieshao, pingjia, shangpin;
    RecyclerView recyclerView;
    private TextView xiangqing_visible_2;
    private LinearLayout linear1;
    /**
     * Pages for vpStatus in tab order. The same list backs HeaderFragmentAdapter and supplies
     * scrollableLayout's current scroll container, so an index in this list must equal the pager
     * position of that tab.
     */
    public List<HeaderViewPagerFragment> fragments;
    private RelativeLayout pagerHeader_relat;
    private PingjiaFragment pingjiaFragment;
    private ShangpinFragment shangpinFragment;
    private JieshaoFragment jieshaoFragment;
    private FragmentManager manager;
    private LinearLayout shangpin_linear;
    /**
     * Created in setFragmemnt once the page list is known, so it stays null until the detail
     * response has been handled.
     */
    HeaderFragmentAdapter adapter = null;
    private TextView gouwuche_num;
    private TextView queren;
    private LinearLayout gouwuche_visible;
    private String state = "";
    private LinearLayout youhuiquan_linear, news_back, call_linear, star_linear, xiangqing_visible, xiangqing_visible_1, ll_topbar;
    private TextView youhuiquan_more;
    /**
     * Shop type taken from the detail response. "1" gives three tabs (goods, reviews,
     * introduction) and keeps the cart bar; any other value gives two tabs and hides both the
     * goods tab and the cart bar. It holds "1" until setBean overwrites it.
     */
    private String stype = "1";
    String is_coupon;
    Integer i=0;

    /**
     * Returns this activity so library helpers and the anonymous listeners below can reach it as a
     * BaseActivity.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * The order matters: initView must find the views before initData starts the request whose
     * response writes into them, and initListener needs back and the three tab views to be found
     * already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_shangjiaxiangqing_main_activity);
        initView();
        initData();
        initListener();
    }

    /**
     * s keeps the "state" extra. owner_id and shop_id go with every request from this screen, and
     * shop_id also prefixes the per-shop preference keys written in setBean.
     */
    String s = "";
    String owner_id = "", shop_id = "";

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; between the two, onEvent receives
        // coupon-claim events.
        EventBus.getDefault().register(this);
        is_coupon = getIntent().getStringExtra("is_coupon");
        title = $(R.id.title);

        recyclerView = $(R.id.recyclerview_horizonta_youhuiquan);

        shangpin_linear = $(R.id.shangpin_linear);
        // The two-argument $ calls pass this activity as the click listener, which is how these
        // views reach the switch in onClick; views found with one argument get no listener here.
        xiaoxi = $(R.id.imageView, this);
        shoucang = $(R.id.imageView2, this);
        queren = $(R.id.shangpin_queren, this);
        gouwuche_visible = $(R.id.gouwuche_visible);
        linear1 = $(R.id.linear1);
        gouwuche = $(R.id.shangpin_gouwuche, this);
        gouwuche_num = $(R.id.shangpin_gouwuche_num);
        dizhi = $(R.id.xiangqing_dizhi);
        ll_hand_note = $(R.id.ll_hand_note);
        star_linear = $(R.id.xiangqing_star_linear);
        call_linear = $(R.id.xiangqing_call_linaer);
        youhuiquan_linear = $(R.id.xiangqing_youhuiquan_linear);
        // The single-coupon row container starts hidden; setLinear fills it with at most one
        // coupon view.
        youhuiquan_linear.setVisibility(View.GONE);
        youhuiquan_more = $(R.id.xiangqing_youhuiquan_more, this);
        xiangqing_visible = $(R.id.xiangqing_visible);
        xiangqing_visible_1 = $(R.id.xiangqing_visible_1);
        xiangqing_visible_2 = $(R.id.xiangqing_visible_2);
        dianzan=(TextView)$(R.id.dianzan,this);
        yishou_number = $(R.id.yishou_number);
        shangpin = $(R.id.xiangqing_shangpin);
        pingjia = $(R.id.xiangqing_pingjia);
        jieshao = $(R.id.xiangqing_jieshao);

        manager = getActivity().getSupportFragmentManager();
        vpStatus = $(R.id.viewPager);

        fragments = new ArrayList<>();
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        // The scrollable content stays hidden until the detail response for request 100 arrives
        // and makes it visible.
        scrollableLayout.setVisibility(View.GONE);
        pagerHeader_relat = $(R.id.pagerHeader_relat);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        // The carousel container gets a fixed height of 219 dip, converted to pixels by
        // PxToDip.dip2px.
        int height = PxToDip.dip2px(Shangjiaxiangqing.this, 219);
        LinearLayout.LayoutParams imgtop_lp = (LinearLayout.LayoutParams) pagerHeader_relat.getLayoutParams();
        imgtop_lp.height = height;
        pagerHeader_relat.setLayoutParams(imgtop_lp);

        titleBar = findViewById(R.id.titleBar);
        tv_city = (TextView) titleBar.findViewById(R.id.title);
        back = (ImageView) titleBar.findViewById(R.id.back);
        titleBar_Bg = titleBar.findViewById(R.id.bg);
        titleBar_Bg.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        status_bar_fix = titleBar.findViewById(R.id.status_bar_fix);
        // The spacer gets full width and a height of 20 dip converted with applyDimension (60 px
        // on a 3.0 density screen), in the same colour as the title bar background.
        status_bar_fix.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        getResources().getDisplayMetrics())));
        status_bar_fix.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        if (is_coupon != null && is_coupon.equals("1")) {
            youhuiquan_more.setVisibility(View.GONE);
        } else {
            youhuiquan_more.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters from EventBus to match initView; after this, onEvent is no longer delivered.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private View status_bar_fix;

    @Override
    public void initData() {
        // Reads the launch extras and the stored owner id (empty string when none is saved), then
        // requests the shop detail with request code 100.
        s = getIntent().getStringExtra("state");
        shop_id = getIntent().getStringExtra("shop_id");
        owner_id = PreferenceUtils.getPrefString(Shangjiaxiangqing.this, "login_owner_id", "");
        HttpJsonRusult.httpNearbyMerchantsShop_Detail(Shangjiaxiangqing.this, shop_id, owner_id, 100, this);
    }

    ShangjiaxiangqingBean shangjiaxiangqingBean;

    /**
     * Single callback for every request from this screen. The status checks come first and skip
     * the requestCode dispatch: status 1101 opens TuichuLogin and status 1126 calls
     * Isyouke().Miyao. Otherwise requestCode picks the branch: 100 shop detail, 200 favourite, 300
     * unfavourite, 400 coupon claim, 800 like.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first test checks has("status"). When the field is missing, getString on
            // the next condition throws JSONException, which the outer catch prints, and the
            // response is dropped.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Shangjiaxiangqing.this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    scrollableLayout.setVisibility(View.VISIBLE);
                    Log.e("result+100", resultJson);
                    // The raw detail JSON is stored in preferences under "shangpin_json" before it
                    // is parsed.
                    PreferenceUtils.setPrefString(Shangjiaxiangqing.this, "shangpin_json", resultJson);
                    shangjiaxiangqingBean = gson.fromJson(resultJson,
                            ShangjiaxiangqingBean.class);
                    // setBean has to run after the assignment above, because it and everything it
                    // calls read shangjiaxiangqingBean.
                    setBean();
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        // is_shoucang changes only on status 200; the next tap on the favourite
                        // icon decides between favourite and unfavourite from this value.
                        is_shoucang = "1";
                        Dialog.toast("收藏成功", Shangjiaxiangqing.this);
                        shoucang.setImageResource(R.mipmap.shoucang_3);
                    }
                } else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    Log.e("result+300", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        is_shoucang = "0";
                        Dialog.toast("取消收藏", Shangjiaxiangqing.this);
                        shoucang.setImageResource(R.mipmap.shoucang2);
                    }
                } else if (requestCode == 400) {
                    SimpleHUD.dismiss();
                    Log.e("result+400", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        // youhui_number was set by the tap that sent this claim, so success marks
                        // that coupon as claimed and setLinear redraws the coupon views. Status
                        // 1250 only shows a toast and leaves the flag as it was.
                        shangjiaxiangqingBean.getData().getMerchant_coupon().get(youhui_number).setIs_ling("1");
                        setLinear();
                    } else if (jsonObject.getString("status").equals("1250")) {
                        Dialog.toast("该优惠券已领完", Shangjiaxiangqing.this);
                    }
                } else if (requestCode == 800) {
                    SimpleHUD.dismiss();
                    Log.e("result+800", resultJson);
                    JSONObject jsonObject2;
                    try {
                        jsonObject2 = new JSONObject(resultJson);
                        int status = jsonObject2.getInt("status");
                        if (status == 200) {
                            // The shown count is reality_praise from the detail response plus one,
                            // e.g. "12" becomes 13. A non-numeric value throws
                            // NumberFormatException, which the inner catch prints.
                            int newdianzan = (Integer.valueOf(shangjiaxiangqingBean.getData().getShop().getReality_praise()) + 1 );
                            dianzan.setText(""+newdianzan);
                            Log.e("newdianzan:",newdianzan+"");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    String is_shoucang = "";

    /**
     * Fills the header from the parsed bean, resets the per-shop cart totals, builds carousel,
     * labels, stars and coupons, recounts the cart from the local database and builds the pages.
     * stype has to be assigned before setFragmemnt, which branches on it.
     */
    private void setBean() {
        yishou_number.setText(shangjiaxiangqingBean.getData().getShop().getOrder_num());
        dianzan.setText(shangjiaxiangqingBean.getData().getShop().getReality_praise());
        // The per-shop keys are shop_id with a suffix, e.g. shop "15" uses "15total_price" and
        // "15gouwuche_num". They are zeroed here and rewritten after the cart loop below.
        PreferenceUtils.setPrefString(this, shop_id + "total_price", "0.00");
        PreferenceUtils.setPrefInt(this, shop_id + "gouwuche_num", 0);
        PreferenceUtils.setPrefString(getActivity(), "is_payment", shangjiaxiangqingBean.getData().getShop().getIs_payment());

        stype = shangjiaxiangqingBean.getData().getShop().getStype();

        Log.e("stype:", stype);


        is_shoucang = shangjiaxiangqingBean.getData().getShop().getIs_shoucang();
        // "0" shows the empty favourite icon; any other value, including an empty string, shows
        // the filled one.
        if (shangjiaxiangqingBean.getData().getShop().getIs_shoucang().equals("0")) {
            shoucang.setImageResource(R.mipmap.shoucang2);
        } else {
            shoucang.setImageResource(R.mipmap.shoucang_3);
        }

        merchant_admin_id = shangjiaxiangqingBean.getData().getShop().getMerchant_admin_id();

        dizhi.setText(shangjiaxiangqingBean.getData().getShop().getAddress());
        title.setText(shangjiaxiangqingBean.getData().getShop().getNickname());


        // Carousel image URLs are appended to imgs, which HeaderAdapter reads for both its page
        // count and its images.
        if (shangjiaxiangqingBean.getData().getShop().getBig_shop().size() > 0) {
            for (int i = 0; i < shangjiaxiangqingBean.getData().getShop().getBig_shop().size(); i++) {
                imgs.add(shangjiaxiangqingBean.getData().getShop().getBig_shop().get(i));
            }

        }

        pagerHeader = (LoopViewPager) findViewById(R.id.pagerHeader);
        pagerHeader.setAdapter(new HeaderAdapter());
        CircleIndicator ci = (CircleIndicator) findViewById(R.id.ci);
        // With zero or one image, auto looping is turned off and the dot indicator is hidden.
        if (imgs.size() == 1 || imgs.size() == 0) {
            pagerHeader.setAutoLoop(false, 0);
            ci.setVisibility(View.GONE);
        }
        ci.setViewPager(pagerHeader);


        setLinear();


        double money = 0;
        int gouwuche_num;
        gouwuche_num = 0;
        // Both GoodDbUtils calls run before the loop, which then reads this shop's cart rows.
        GoodDbUtils.getInstance().gettab_name();
        GoodDbUtils.getInstance().setDelteCotain(shop_id);
        // For each good in each category, a cart row that GoodDbUtils finds for this shop is
        // refreshed with the server's current name, image, prices, score fields and options,
        // marked checked and written back. Its stored quantity is then read back for the totals.
        // Goods with no stored row are skipped.
        for (int i = 0; i < shangjiaxiangqingBean.getData().getGoods_class().size(); i++) {
            for (int j = 0; j < shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().size(); j++) {
                if (GoodDbUtils.getInstance().isCotain(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getId() + "", shop_id) != null) {
                    GoodsEntity entity = GoodDbUtils.getInstance().isCotain(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getId() + "", shop_id);
                    entity.setKey(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getId());
                    entity.setGoodname(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getGoods_name());
                    entity.setImg(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getImg());
                    entity.setPrice(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getGoods_price());
                    entity.setGprice(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getStore_price());
                    entity.setNum(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getGoods_numm() + "");
                    entity.setIs_score_price(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getIs_score_price() + "");
                    entity.setSp_price(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getSp_price() + "");
                    entity.setSp_score(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getSp_score() + "");
                    entity.setIntegration(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getIntegration() + "");
                    entity.setOptions_system(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getOptions_system() + "");
                    entity.setIs_sp(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getIs_sp() + "");
                    entity.setSys_price(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getSys_price() + "");
                    entity.setSys_score(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getSys_score() + "");
                    entity.setCheck(true);


                    GoodDbUtils.getInstance().updata(entity);
                    int m = Integer.parseInt(GoodDbUtils.getInstance().isCotain(shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getId() + "", shop_id).getNum());
                    Log.e("money-->", "num" + (m + "") + "--" + j + "--" + i);
                    // Goods in the category named "特别推荐" are refreshed but not counted. Example:
                    // rows with quantities 2 and 1 at goods_price "3.50" and "4.00" give
                    // gouwuche_num 3 and money 2 × 3.50 + 1 × 4.00 = 11.0.
                    if (!shangjiaxiangqingBean.getData().getGoods_class().get(i).getName().equals("特别推荐")) {
                        gouwuche_num = gouwuche_num + m;
                        money = (Arith.mul(Double.parseDouble(m + ""), Double.parseDouble((shangjiaxiangqingBean.getData().getGoods_class().get(i).getGoods().get(j).getGoods_price())))) + money;
                    }


                }

            }
        }

        // The "0.00" pattern keeps two decimals, so 11.0 is stored as "11.00" under the per-shop
        // key before setFragmemnt runs.
        DecimalFormat df = new DecimalFormat("0.00");
        Log.e("money--->", df.format(money) + "");
        PreferenceUtils.setPrefString(this, shop_id + "total_price", df.format(money) + "");
        PreferenceUtils.setPrefInt(this, shop_id + "gouwuche_num", gouwuche_num);
        setFragmemnt();

    }

    /**
     * Rebuilds labels, stars, the call handler and the coupon views from the bean. It is called
     * again after each coupon claim, so star_linear and youhuiquan_linear are cleared first and
     * their views are not duplicated.
     */
    private void setLinear() {
        star_linear.removeAllViews();
        youhuiquan_linear.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        ll_hand_note.setAdapter(new TagAdapter<ShangjiaxiangqingBean.DataBean.LabelBean>(shangjiaxiangqingBean.getData().getLabel()) {
            @Override
            public View getView(FlowLayout parent, int position, ShangjiaxiangqingBean.DataBean.LabelBean s) {
                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.promotionlabel_linear_item, ll_hand_note, false);
                TextView textView = (TextView) tv.findViewById(R.id.label_name);
                // Math.random() * 6 lies in [0, 6), so the cast gives 0 to 5 and adding one picks
                // one of the six colour styles; e.g. 0.73 gives 4 + 1 = 5, the table_3 style. A
                // label can change colour each time it is drawn again.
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

        // star_rating must be an integer string. "3" fills the first three of the five stars and
        // leaves two empty; any value of 5 or more fills all five.
        int num = Integer.parseInt(shangjiaxiangqingBean.getData().getShop().getStar_rating());

        for (int i = 0; i < 5; i++) {
            final View rb = View.inflate(this, R.layout.xing_num_linear, null);
            ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
            imageView.setTag(i);


            getWindow().getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            if (i < num) {
                imageView.setImageResource(R.mipmap.xing_y);
            } else {
                imageView.setImageResource(R.mipmap.xing_n);
            }
            star_linear.addView(rb);
        }

        call_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The telephone number is read from the bean when the row is tapped, so it always
                // matches the latest detail response.
                new CallPhone().CallPhoneS(shangjiaxiangqingBean.getData().getShop().getTelephone(), shop_id, Shangjiaxiangqing.this);
            }
        });
        // With exactly one coupon the "more" link is hidden; with none, nothing changes here.
        if (shangjiaxiangqingBean.getData().getMerchant_coupon().size() == 0) {

        } else if (shangjiaxiangqingBean.getData().getMerchant_coupon().size() == 1) {
            youhuiquan_more.setVisibility(View.GONE);
        }

        // The horizontal list shows every coupon. A tap sends a claim only when Isyouke().Showing
        // returns true and that coupon's is_ling is not "1", and it stores the position in
        // youhui_number for the request-400 branch.
        if (shangjiaxiangqingBean.getData().getMerchant_coupon() != null && shangjiaxiangqingBean.getData().getMerchant_coupon().size() > 0) {
            //创建默认的线性LayoutManager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            mAdapter3 = new Youhuiquan_GalleryAdapter(this, shangjiaxiangqingBean.getData().getMerchant_coupon());
            recyclerView.setAdapter(mAdapter3);
            mAdapter3.setOnItemClickListener(new Youhuiquan_GalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    zuo.biao.library.util.Log.e("___", position + "");
                    zuo.biao.library.util.Log.e("__22_", "sss" + position);
                    if (new Isyouke().Showing(getActivity(), 9)) {
                        youhui_number = position;
                        if (!shangjiaxiangqingBean.getData().getMerchant_coupon().get(position).getIs_ling().equals("1")) {
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Shangjiaxiangqing.this, shop_id,
                                    owner_id, shangjiaxiangqingBean.getData().getMerchant_coupon().get(position).getId()
                                    , PreferenceUtils.getPrefString(Shangjiaxiangqing.this, "login_community_id", ""), 400, Shangjiaxiangqing.this);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            // With no coupons, the list is removed from the layout.
            recyclerView.setVisibility(View.GONE);
        }
        // Only index 0 builds a view, so youhuiquan_linear holds at most one row, made from the
        // first coupon.
        for (int i = 0; i < shangjiaxiangqingBean.getData().getMerchant_coupon().size(); i++) {
            if (i == 0) {
                final View rb = View.inflate(this, R.layout.shangjiaxiangqing_youhuiquan_linear_item, null);
                TextView title = (TextView) rb.findViewById(R.id.youhuiquan_title);
                TextView money = (TextView) rb.findViewById(R.id.youhuiquan_money);
                TextView lingqu = (TextView) rb.findViewById(R.id.hongbao_lingqu);
                TextView time = (TextView) rb.findViewById(R.id.youhuiquan_time);
                TextView leixing = (TextView) rb.findViewById(R.id.youhuiquan_context);
                RelativeLayout money_linear = (RelativeLayout) rb.findViewById(R.id.youhuiquan_money_linear);
                LinearLayout img_linaer = (LinearLayout) rb.findViewById(R.id.youhuiquan_img_linear);

                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                title.setText(shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getTitle());
                time.setText("还有" + shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getRemain_date() + "天过期");
                // Type "2" builds "每满" + am + "元减" + bm + "元" and colours both amounts. With am
                // "50" and bm "10", the first span covers 2 to 4 ("50") and the second covers 6 to
                // 8 ("10"), because the fixed text before am and the text between the amounts are
                // each two characters long.
                if (shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_type().equals("2")) {
                    String am = shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getUse_conditions();
                    String bm = shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_money();
                    SpannableStringBuilder style = new SpannableStringBuilder("每满" + am + "元减" + bm + "元");
                    // 设置字体颜色
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom)), 2,
                            am.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的颜色
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom)), am.length() + 2 + 2,
                            (am.length() + 2 + 2 + bm.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的颜色
                    leixing.setText(style);
                    money.setText(shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_money());
                    money_linear.setVisibility(View.VISIBLE);
                    img_linaer.setVisibility(View.GONE);
                } else if (shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_type().equals("1")) {
                    String am = shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getUse_conditions();
                    SpannableStringBuilder style = new SpannableStringBuilder("满" + am + "元可用");
                    // 设置字体颜色
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom)), 1,
                            am.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的颜色
                    leixing.setText(style);
                    money.setText(shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_money());
                    money_linear.setVisibility(View.VISIBLE);
                    img_linaer.setVisibility(View.GONE);
                } else if (shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_type().equals("3")) {
                    time.setVisibility(View.GONE);
                    leixing.setText(shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getGoods_name() +
                            ",价值" + shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getCoupon_money() + "元" + "还有" + shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getRemain_date() + "天过期");
                    money_linear.setVisibility(View.GONE);
                    img_linaer.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) rb.findViewById(R.id.youhuiquan_img);
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.no_img1);
                    Glide.with(this)
                            .load(shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getGoods_img())
                            .apply(options)
                            .into(imageView);
                }
                // A claimed coupon gets a grey label and no click handler. Otherwise a tap on the
                // label claims coupon 0 through the same request-400 path as the list.
                if (shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getIs_ling().equals("1")) {
                    lingqu.setText("已领取");
                    lingqu.setBackgroundDrawable(getResources().getDrawable(R.drawable.neighbour_select_bg_hui));
                } else {
                    lingqu.setText("领取");
                    lingqu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (new Isyouke().Showing(getActivity(), 9)) {
                                youhui_number = 0;
                                HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Shangjiaxiangqing.this, shop_id,
                                        owner_id, shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).getId()
                                        , PreferenceUtils.getPrefString(Shangjiaxiangqing.this, "login_community_id", ""), 400, Shangjiaxiangqing.this);
                            }

                        }
                    });

                }
                youhuiquan_linear.addView(rb);
            }

        }
    }


    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Builds the three fragments with shop_id arguments (the introduction gets the shop bean),
     * then chooses pages by stype. For "1" the order is goods, reviews, introduction. Otherwise
     * the goods tab is shrunk to zero size and hidden, and the two remaining tab views are
     * relabelled: the pingjia view now names page 0 (introduction) and the jieshao view names page
     * 1 (reviews).
     */
    private void setFragmemnt() {
        shangpinFragment = new ShangpinFragment();
        // Appending "" turns a missing "state" extra into the text "null".
        shangpinFragment.setState(getIntent().getStringExtra("state") + "");
        Bundle bundle2 = new Bundle();
        bundle2.putString("shop_id", shop_id);
        shangpinFragment.setArguments(bundle2);
        pingjiaFragment = new PingjiaFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("shop_id", shop_id);
        pingjiaFragment.setArguments(bundle1);
        jieshaoFragment = new JieshaoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopmore", shangjiaxiangqingBean.getData().getShop());
        jieshaoFragment.setArguments(bundle);
        shangpin.setSelected(true);
        shangpin.setTextColor(getResources().getColor(R.color.white));
        if (stype.equals("1")) {
            fragments.add(shangpinFragment);
            fragments.add(pingjiaFragment);
            fragments.add(jieshaoFragment);

        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            params.weight = 0.0f;
            shangpin_linear.setLayoutParams(params);
            shangpin.setVisibility(View.GONE);
            pingjia.setText("商家介绍");
            jieshao.setText("评价");
            pingjia.setSelected(true);
            pingjia.setTextColor(getResources().getColor(R.color.white));
            fragments.add(jieshaoFragment);
            fragments.add(pingjiaFragment);

        }


        adapter = new HeaderFragmentAdapter(manager, fragments);
        vpStatus.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays created while the user
        // switches tabs.
        if (stype.equals("1")) {
            vpStatus.setOffscreenPageLimit(3);
        } else {
            vpStatus.setOffscreenPageLimit(2);
            gouwuche_visible.setVisibility(View.GONE);
        }
        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (stype.equals("1")) {
                        initSelect();
                        shangpin.setTextColor(getResources().getColor(R.color.white));
                        shangpin.setSelected(true);
                        gouwuche_visible.setVisibility(View.VISIBLE);

                    } else {
                        initSelect();
                        pingjia.setTextColor(getResources().getColor(R.color.white));
                        pingjia.setSelected(true);
                    }


                } else if (position == 1) {
                    if (stype.equals("1")) {
                        initSelect();
                        pingjia.setTextColor(getResources().getColor(R.color.white));
                        pingjia.setSelected(true);
                        gouwuche_visible.setVisibility(View.GONE);
                    } else {
                        initSelect();
                        jieshao.setTextColor(getResources().getColor(R.color.white));
                        jieshao.setSelected(true);
                        gouwuche_visible.setVisibility(View.GONE);
                    }

                } else if (position == 2) {
                    initSelect();
                    jieshao.setTextColor(getResources().getColor(R.color.white));
                    jieshao.setSelected(true);
                    gouwuche_visible.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // scrollableLayout has to know which page scrolls. It starts with page 0, and this second
        // listener, which runs alongside the one above, updates it on every page change.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        vpStatus.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

            }
        });
        // Selecting page 0 matches the tab highlighted above for either stype.
        vpStatus.setCurrentItem(0);
    }

    /**
     * Clears the selection and greys all three tabs; each caller then highlights exactly one.
     */
    public void initSelect() {
        shangpin.setSelected(false);
        pingjia.setSelected(false);
        jieshao.setSelected(false);
        shangpin.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        pingjia.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        jieshao.setTextColor(getResources().getColor(R.color.neighour_text_hui));
    }

    @Override
    public void initListener() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab clicks go to the onClick switch, which maps each view to a page index according to
        // stype.
        shangpin.setOnClickListener(this);
        pingjia.setOnClickListener(this);
        jieshao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.dianzan:
                // The like request uses code 800; its response adds one to the shown count.
                HttpJsonRusult.httpJiaju_dianzan(Shangjiaxiangqing.this,owner_id,shop_id,800,this);
                break;
            case R.id.imageView:

                if (shangjiaxiangqingBean != null) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class)
                            .putExtra("shop_id", shop_id)
                            .putExtra("merchant_admin_id", merchant_admin_id)
                            .putExtra("shop_name", shangjiaxiangqingBean.getData().getShop().getNickname()), true);
                }
                break;
            case R.id.imageView2:
                // Runs only when Isyouke().Showing returns true and the detail has loaded. An
                // is_shoucang of "0" sends favourite (code 200); any other value sends unfavourite
                // (code 300).
                if (new Isyouke().Showing(getActivity(), 9)) {
                    if (shangjiaxiangqingBean != null) {
                        if (is_shoucang.equals("0")) {
                            HttpJsonRusult.httpNearbyMerchantsShop_Shoucang(Shangjiaxiangqing.this, owner_id, shop_id
                                    , 200, Shangjiaxiangqing.this);
                        } else {
                            HttpJsonRusult.httpNearbyMerchantsShop_Un_Shoucang(Shangjiaxiangqing.this, owner_id, shop_id
                                    , 300, Shangjiaxiangqing.this);
                        }
                    }

                }
                break;
            case R.id.shangpin_gouwuche:

                // Opens the cart with request code 100, so its result returns through
                // onActivityResult to the goods fragment.
                if (shangjiaxiangqingBean != null) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Gouwuche.class)
                            .putExtra("shop_id", shop_id)
                            .putExtra("delivery_price", shangjiaxiangqingBean.getData().getShop().getDelivery_price())
                            .putExtra("shop_name", shangjiaxiangqingBean.getData().getShop().getNickname())
                            .putExtra("merchant_admin_id", shangjiaxiangqingBean.getData().getShop().getMerchant_admin_id())
                            .putExtra("shop_status", shangjiaxiangqingBean.getData().getShop().getStatus())
                            .putExtra("delivery_type", shangjiaxiangqingBean.getData().getShop().getDelivery_type())
                            .putExtra("is_song", shangjiaxiangqingBean.getData().getShop().getIs_shang())
                            , 100, true);
                }
                break;

            case R.id.shangpin_queren:
                if (shangjiaxiangqingBean != null) {
                    // The order screen opens only when GoodDbUtils.isZero(shop_id) returns true
                    // and the shop status is "1". A false isZero shows the empty-cart toast, and
                    // any other status shows Showwindow instead.
                    if (GoodDbUtils.getInstance().isZero(shop_id)) {
                        if (shangjiaxiangqingBean.getData().getShop().getStatus().equals("1")) {

                            GoodDbUtils.getInstance().setCotain(shop_id);
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Common_order_confirm.class)
                                    .putExtra("shop_id", shop_id)
                                    .putExtra("is_shop", 0)
                                    .putExtra("delivery_type", shangjiaxiangqingBean.getData().getShop().getDelivery_type())
                                    .putExtra("delivery_price", shangjiaxiangqingBean.getData().getShop().getDelivery_price())
                                    .putExtra("shop_name", shangjiaxiangqingBean.getData().getShop().getNickname())
                                    .putExtra("merchant_admin_id", shangjiaxiangqingBean.getData().getShop().getMerchant_admin_id())
                                    .putExtra("is_song", shangjiaxiangqingBean.getData().getShop().getIs_shang())
                                    , 100, true);
                        } else {
                            new Showwindow().Showing(Shangjiaxiangqing.this, 0);

                        }
                    } else {
                        Dialog.toast("当前购物车内暂无商品", Shangjiaxiangqing.this);
                    }
                }
                break;
            case R.id.xiangqing_jieshao:

                // Example of the mapping: with stype "1" this tab is page 2, otherwise page 1, the
                // page that tab shows after the relabelling in setFragmemnt.
                if (stype.equals("1")) {
                    vpStatus.setCurrentItem(2);
                } else {
                    vpStatus.setCurrentItem(1);
                }
                break;
            case R.id.xiangqing_pingjia:

                // With stype "1" this view is page 1 (reviews); otherwise it was relabelled to
                // name page 0.
                if (stype.equals("1")) {
                    vpStatus.setCurrentItem(1);
                } else {
                    vpStatus.setCurrentItem(0);
                }

                break;
            case R.id.xiangqing_shangpin:

                vpStatus.setCurrentItem(0);
                break;
            case R.id.xiangqing_youhuiquan_more:
                // Opens the coupon list with the whole data bean and request code 200.
                if (new Isyouke().Showing(getActivity(), 9)) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Youhuiquan.class)
                            .putExtra("youhuiquan", shangjiaxiangqingBean.getData())
                            .putExtra("shop_id", shop_id), 200, true);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 100) {
                shangpinFragment.onActivityResult(100, 100, data);

            } else if (resultCode == 200) {
                shangpinFragment.onActivityResult(100, 200, data);
            }
        } else if (requestCode == 200) {
            pingjiaFragment.onActivityResult(100, 200, data);
        }
    }

    /**
     * Index of the coupon whose claim is in flight, read by the request-400 branch when it marks
     * the coupon claimed.
     */
    int youhui_number;
    String merchant_admin_id = "";
    List<String> imgs = new ArrayList<>();

    /**
     * EventBus calls this for each posted Event. For message "youhuiquan", order "0" marks the
     * first coupon claimed and redraws it. Any other order is parsed as an index and only that
     * coupon's flag changes, and a non-numeric order throws NumberFormatException.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("event_log", msg);
        if (event.getMsg().equals("youhuiquan")) {
            if (event.getmOrder().equals("0")) {
                Log.e("change---->111", "aaa");
                shangjiaxiangqingBean.getData().getMerchant_coupon().get(0).setIs_ling("1");
                setLinear();
            } else {
                shangjiaxiangqingBean.getData().getMerchant_coupon().get(Integer.parseInt(event.getmOrder())).setIs_ling("1");
            }
        }
    }

    /**
     * Runs once the window has focus, when titleBar has a measured height. The offset is title bar
     * height + status bar height + 25 dip, e.g. 48 + 24 + 75 px on a 3.0 density screen = 147, and
     * is passed to scrollableLayout.setTopOffset.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int offset = titleBar.getHeight() + Utils.getStatusHeight(this) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                getResources().getDisplayMetrics());
        scrollableLayout.setTopOffset(offset);
    }

    /**
     * Carousel pages: one center-cropped ImageView per URL in imgs, loaded by Glide with no_img2
     * shown on a load error.
     */
    private class HeaderAdapter extends PagerAdapter {
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int[] images = new int[]{R.mipmap.no_img2};

        public int getCount() {

            // The page count follows imgs, so the carousel has no pages until setBean has added
            // URLs.
            return imgs.size();
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imgs.size() > 0) {
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img2);
                Glide.with(getActivity())
                        .load(imgs.get(position))
                        .apply(options)
                        .into(imageView);
            } else {
                imageView.setImageResource(images[position]);
            }
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return imageView;
        }

        /**
         * Removes the view that instantiateItem added, so pages the pager drops do not stay in the
         * container.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }
}
