/*
 * Builds a category shop screen for the sort_id passed in the launching Intent: a banner carousel,
 * a brand icon grid and a themed list, plus a tab strip that follows the list scroll. onCreate
 * runs initView and then initData, which sends request code 100. onHttpRequestSuccess parses the
 * reply into shop_home_bean and then builds the banner, the list adapter, the icon grid with its
 * scroll listener (setBean) and the tab pager (initIndicator). Every method that reads
 * shop_home_bean, including the click handlers, scroll callbacks and pager adapters, assumes that
 * reply has already arrived. The screen closes itself on a back tap, a cart tap, a "shop_close"
 * broadcast carrying progress 2, or a request-code-100 result that carries data.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyGridViewAdapter_shop_Yiji1;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_home_Yiji_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopframent.Shop_home_sortlist_Yiji1;
import com.brarotia.zhilincommunity.activity.frament.shop.shopframent.Shop_home_sortlist_Yiji2;
import com.brarotia.zhilincommunity.activity.furniture.fragment.TextFragment;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.brarotia.zhilincommunity.view.IconGridView;
import com.brarotia.zhilincommunity.view.ScaleTransitionPagerTitleView_bg;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as its own HTTP callback, so the response to the request it sends comes back into
 * onHttpRequestSuccess. It also handles clicks on the back and cart buttons.
 */
public class Act_Shop_Yiji extends FragmentActivity implements HttpManager.OnHttpResponseListener, View.OnClickListener {
    /**
     * Both values come from Intent extras. txtname becomes the title, and gouwuche_TAG is
     * forwarded unchanged to most of the screens opened from here.
     */
    private String txtname, gouwuche_TAG;
    /**
     * Reassigned with fresh display metrics in initView and Icon. Its widthPixels sizes the icon
     * grid columns and is handed to the list adapter.
     */
    DisplayMetrics dm;
    private Shop_home_Yiji_adapter shop_home_adapter;
    private Banner viewPager;
    private EditText home_search_edt;
    private ListView xlvShow;
    private TextView title_shop_txt;
    private ImageButton shop_home_search_btn, home_yiji_back;
    private RelativeLayout shop_home_search_rela, yiji_re;
    private GridView iconGridView;
    private ImageView imageView;
    private ImageView img_ic_1;
    private ImageView img_ic_2;
    TextView icon_title_name;//图标名称
    private Shop_Yiji_bean shop_home_bean;
    MagicIndicator header_magic_indicator1, header_magic_indicator_title;
    private View magicIndicator;
    private ViewPager mViewPger, mViewPger_title;
    private Shop_home_sortlist_Yiji1 tsFirstFragment;
    private Shop_home_sortlist_Yiji2 tsSecondFragment;
    private FragmentManager manager;
    private View header;
    RelativeLayout title_re, icon_re;
    private MainAdapter mainAdapter;
    MainAdapter2 mainAdapter2;
    MyReceiver receiver;
    MyPagerAdapter adapter = null;
    private RelativeLayout dian_re;
    LinearLayout title_yeqian;
    /**
     * Category id sent with the data request; a null extra is sent as it is.
     */
    private String sort_id;
    private float density;
    private View headerimg;
    /**
     * Number of icon grid columns, and the divisor for both the column width and the grid width.
     */
    private int NUM = 5;
    /**
     * Set only when the last tab is tapped. The next onScroll past the tab threshold consumes it
     * to jump to the very end of the list and then clears it.
     */
    boolean is_click = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The extras are read before initView because initView puts txtname into the title text.
        sort_id = getIntent().getStringExtra("sort_id");
        txtname = getIntent().getStringExtra("name");
        gouwuche_TAG = getIntent().getStringExtra("gouwuche_TAG");
        setContentView(R.layout.act_shop_yiji);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Registration in initView may have failed inside its own try block, and unregistering
            // a receiver that was never registered throws, so the exception is swallowed here.
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the icon section when the brand list is empty. Otherwise it fills the grid with
     * fixed-width columns and routes each tap by the item's type string, plus its stype when the
     * type is "6". A type or stype outside the handled values leaves the tap doing nothing, and a
     * null type would throw on equals.
     */
    private void Icon(final Shop_Yiji_bean.dataBean mData) {
        if (mData.getBrand().size() <= 0) {//图标
            icon_re.setVisibility(View.GONE);
        } else {
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            MyGridViewAdapter_shop_Yiji1 gridviewAdapter = new MyGridViewAdapter_shop_Yiji1(mData.getBrand().size(), mData.getBrand(), this);
            iconGridView.setAdapter(gridviewAdapter);
            int count = gridviewAdapter.getCount();
            int columnWidth = dm.widthPixels;
            int gridviewWidth;
            // Grid width is half the item count, rounded up, times one fifth of the screen. For
            // example, 7 items on a 1080 px wide screen give (3+1)*1080/5 = 864 px, and 6 items
            // give 3*1080/5 = 648 px.
            if (count % 2 == 0) {
                gridviewWidth = columnWidth * (count / 2) / NUM;
            } else {
                gridviewWidth = columnWidth * ((count / 2) + 1) / NUM;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each column is one fifth of the screen width (1080 / 5 = 216 px). NO_STRETCH keeps
            // that exact width instead of spreading columns over leftover space.
            iconGridView.setColumnWidth(dm.widthPixels / NUM);
            iconGridView.setStretchMode(GridView.NO_STRETCH);
            iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            iconGridView.setNumColumns(NUM);
            iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Types "2" and "5" both open the classify list and differ only in the "tag"
                    // extra they pass, "2" or "1". The item's url field carries the id that each
                    // target screen receives.
                    if (mData.getBrand().get(position).getType().equals("2")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_classify_list.class)
                                .putExtra("tag", "2")
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("url", mData.getBrand().get(position).getUrl()), true);
                    } else if (mData.getBrand().get(position).getType().equals("3")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Jiaju_Goods_info.class)
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("tag", "2")
                                .putExtra("merchant_admin_id", mData.getBrand().get(position).getMerchant_admin_id())
                                .putExtra("id", mData.getBrand().get(position).getUrl()), true);
                    } else if (mData.getBrand().get(position).getType().equals("4")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_huodong.class)
                                .putExtra("tag", "2")
                                .putExtra("subjectid", mData.getBrand().get(position).getUrl()), true);
                    } else if (mData.getBrand().get(position).getType().equals("5")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_classify_list.class)
                                .putExtra("tag", "1")
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("url", mData.getBrand().get(position).getUrl()), true);
                    } else if (mData.getBrand().get(position).getType().equals("6")) {
                        // Stypes "1" and "2" open the same merchant detail screen with identical
                        // extras.
                        if (mData.getBrand().get(position).getStype().equals("1")) {
                            CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Shangjiaxiangqing.class)
                                    .putExtra("shop_id", mData.getBrand().get(position).getUrl()), true);
                        } else if (mData.getBrand().get(position).getStype().equals("2")) {
                            CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Shangjiaxiangqing.class)
                                    .putExtra("shop_id", mData.getBrand().get(position).getUrl()), true);
                        } else if (mData.getBrand().get(position).getStype().equals("3")) {
                            CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, JiaJu_Home.class)
                                    .putExtra("gouwuche_TAG", gouwuche_TAG)
                                    .putExtra("plate_name", "")
                                    .putExtra("merchant_admin_id", mData.getBrand().get(position).getMerchant_admin_id())
                                    .putExtra("shop_id", mData.getBrand().get(position).getUrl()), true);
                        } else if (mData.getBrand().get(position).getStype().equals("4")) {
                            Log.e("YIji:", "" + gouwuche_TAG);
                            // The only route launched with request code 100. onActivityResult
                            // finishes this screen when that request comes back with data.
                            CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_store.class)
                                    .putExtra("gouwuche_TAG", gouwuche_TAG)
                                    .putExtra("shop_id", mData.getBrand().get(position).getUrl())
                                    .putExtra("merchant_admin_id", mData.getBrand().get(position).getMerchant_admin_id())
                                    .putExtra("name", mData.getBrand().get(position).getName()), 100, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Scrolls the list to the section for tab number and moves the title pager to match. It uses
     * the same theme.size()+3 offset that onScroll uses, so a theme list of 2 and number 1 select
     * list position 6.
     */
    public void listview(int number) {
        xlvShow.setSelection(shop_home_bean.getData().getTheme().size() + 3 + number);
        mViewPger_title.setCurrentItem(number);
    }

    public void initView() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        yiji_re = (RelativeLayout) findViewById(R.id.yiji_re);
        title_re = (RelativeLayout) findViewById(R.id.title_re);
        // An alpha of 120 out of 255 leaves the title and page backgrounds a little under half
        // opaque.
        title_re.getBackground().setAlpha(120);
        yiji_re.getBackground().setAlpha(120);
        title_yeqian = (LinearLayout) findViewById(R.id.title_yeqian);
        header_magic_indicator_title = (MagicIndicator) findViewById(R.id.header_magic_indicator_title);
        mViewPger_title = (ViewPager) findViewById(R.id.v_title);
//        初始化广播
        try {
            // Any broadcast with this action reaches MyReceiver, which closes the screen only when
            // the broadcast's progress extra is 2.
            receiver = new MyReceiver();
            IntentFilter it = new IntentFilter();
            it.addAction("android.intent.action.shop_close");
            registerReceiver(receiver, it);
        } catch (Exception e) {
        }
        // Both branches add the translucent status flag, so the content is drawn under the status
        // bar on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //全透明实现
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        home_yiji_back = (ImageButton) findViewById(R.id.home_yiji_back);
        home_yiji_back.setOnClickListener(this);
        shop_home_search_btn = (ImageButton) findViewById(R.id.shop_home_search_btn);
        shop_home_search_btn.setOnClickListener(this);
        shop_home_search_rela = (RelativeLayout) findViewById(R.id.shop_home_search_rela);
        home_search_edt = (EditText) findViewById(R.id.home_search_edt);
        title_shop_txt = (TextView) findViewById(R.id.title_shop_txt_yiji);
        title_shop_txt.setText(txtname);
        xlvShow = (ListView) findViewById(R.id.xlv_shop_yiji);
        // The banner header is created once and added to the list first, which puts it at list
        // position 0.
        if (header == null) {
            header = View.inflate(this, R.layout.header_carousel_viewpager_community, null);
        }
        // Both header views are added here, before the response handler calls setAdapter. ListView
        // on older platforms rejects headers that are added after an adapter has been set.
        xlvShow.addHeaderView(header);
        viewPager = (Banner) header.findViewById(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Fixed banner height of 210 dp, converted to pixels. The no_img drawable stays as the
        // background until the banner images load.
        int height = PxToDip.dip2px(this, 210);
        param.height = height;
        viewPager.setLayoutParams(param);
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
        if (headerimg == null) {
            headerimg = View.inflate(this, R.layout.shop_icon2, null);
            iconGridView = (IconGridView) headerimg.findViewById(R.id.icongridView);
            icon_title_name = (TextView) headerimg.findViewById(R.id.icon_title_name);
            icon_re = (RelativeLayout) headerimg.findViewById(R.id.icon_re);
            // The icon header goes in at list position 1 and is added as not selectable, so it
            // gives no click feedback as a list row.
            xlvShow.addHeaderView(headerimg, null, false);
        }
    }

    /**
     * Must run only after shop_home_bean is set, because both the navigator count and the
     * MainAdapter2 constructor read its sortlist.
     */
    public void initIndicator() {
        initMagicIndicatortitle();
        mainAdapter2 = new MainAdapter2(getSupportFragmentManager());
        mViewPger_title.setAdapter(mainAdapter2);
        // MainAdapter2 serves as both the page source and the page-change listener of the title
        // pager.
        mViewPger_title.addOnPageChangeListener(mainAdapter2);
    }

    CommonNavigator commonNavigator, commonNavigator_title;

    /**
     * Builds a second tab strip over the same sortlist for header_magic_indicator1 and mViewPger.
     * A tap here selects list position index+3, which has no theme offset, and moves both pagers.
     */
    public void initMagicIndicator1() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null sortlist yields no tabs instead of throwing.
                return shop_home_bean.getData().getSortlist() == null ? 0 : shop_home_bean.getData().getSortlist().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView_bg simplePagerTitleView = new ScaleTransitionPagerTitleView_bg(context);
                simplePagerTitleView.setText(shop_home_bean.getData().getSortlist().get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zuo.biao.library.util.Log.e("点击了我", "点击了我" + index);
                        xlvShow.setSelection(index + 3);
                        mViewPger.setCurrentItem(index);
                        mViewPger_title.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffd543"));
                return indicator;
            }
        });
        header_magic_indicator1.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers are shown only between titles, and each is inset 15 dp at both ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding makes the indicator line follow the pager's page changes and scroll offsets.
        ViewPagerHelper.bind(header_magic_indicator1, mViewPger);
    }

    /**
     * Builds the tab strip used for the title bar. Each title is a sortlist name with grey normal
     * and black selected colours, and a tap scrolls the list to that section and moves the title
     * pager to the matching page.
     */
    public void initMagicIndicatortitle() {
        commonNavigator_title = new CommonNavigator(this);
        commonNavigator_title.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return shop_home_bean.getData().getSortlist() == null ? 0 : shop_home_bean.getData().getSortlist().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView_bg simplePagerTitleView = new ScaleTransitionPagerTitleView_bg(context);
                simplePagerTitleView.setText(shop_home_bean.getData().getSortlist().get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zuo.biao.library.util.Log.e("点击了我", "点击了我" + index + "____size:" + shop_home_bean.getData().getSortlist().size());
                        // The last tab takes its own path. It scrolls one row further (offset
                        // theme+4) and asks for page index+1, which equals the page count, so
                        // ViewPager clamps it to the last page. is_click then tells onScroll to
                        // finish the jump to the very end. With 4 tabs and 2 themes, tapping tab 3
                        // selects position 9.
                        if (index == shop_home_bean.getData().getSortlist().size() - 1) {
                            is_click = true;
                            zuo.biao.library.util.Log.e("111111111", "111111111111");
                            xlvShow.setSelection(index + shop_home_bean.getData().getTheme().size() + 4);
                            mViewPger_title.setCurrentItem(index + 1);
                        } else {
                            zuo.biao.library.util.Log.e("222222222", "222222222222");
                            // Any other tab selects index + theme count + 3. With 2 themes, tab 1
                            // selects position 6, the same position onScroll maps back to tab 1.
                            xlvShow.setSelection(index + shop_home_bean.getData().getTheme().size() + 3);
                            mViewPger_title.setCurrentItem(index);
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffd543"));
                return indicator;
            }
        });
        header_magic_indicator_title.setNavigator(commonNavigator_title);
        LinearLayout titleContainer = commonNavigator_title.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding lets page changes made elsewhere, from onScroll or the tap handler above, move
        // this strip's indicator.
        ViewPagerHelper.bind(header_magic_indicator_title, mViewPger_title);
    }

    /**
     * On the first call nothing has been loaded yet, so the page data is requested with code 100.
     * Otherwise the stored bean is reused, and the banner is rebuilt only when it has images.
     */
    public void initData() {
        if (shop_home_bean == null) {
            HttpJsonRusult.httpShop_sortindex(Act_Shop_Yiji.this, sort_id, 100, this);
        } else {
            if (shop_home_bean.getData().getBanner().size() > 0) { //如果有轮播图tag就显示，没有轮播图的情况与手动没有轮播图的情况相同
                initBanner();
            }
            if (shop_home_bean.getData().getTheme().size() > 0) {
            }
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Status "1101" sends the user to the login-exit screen and "1126" hands off to Isyouke.
        // Any other status is treated as page data. A reply with no "status" key skips the first
        // test, then makes getString throw, which is caught below, so no UI is built.
        try {
            JSONObject json = new JSONObject(resultJson);
            if (json.has("status") && json.getString("status").equals("1101")) {
                CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, TuichuLogin.class), true);
            } else if (json.getString("status").equals("1126")) {
                new Isyouke().Miyao(Act_Shop_Yiji.this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // The whole page state is replaced by this parse. Every later tab, scroll and
                    // click calculation reads this object.
                    shop_home_bean = gson.fromJson(resultJson, Shop_Yiji_bean.class);
                    if (shop_home_bean.getData().getBanner().size() > 0) {
                        initBanner();
                    }
                    if (shop_home_bean.getData().getTheme().size() > 0) {
                    }
                    // The theme list fills the list rows beneath the two header views. The
                    // sortlist, the screen width and gouwuche_TAG are passed through to the
                    // adapter.
                    shop_home_adapter = new Shop_home_Yiji_adapter(shop_home_bean.getData().getTheme(), this, density, shop_home_bean.getData().getSortlist(), dm.widthPixels, gouwuche_TAG);
                    xlvShow.setAdapter(shop_home_adapter);
                    // setBean attaches the scroll listener that reads mViewPger_title's current
                    // item. initIndicator, called next, gives that pager its adapter and pages.
                    setBean();
                    initIndicator();
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    if (json.getString("status").equals("200")) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }


    @Override
    public void onClick(View v) {
        // The back button only closes this screen. The search-button id opens the cart and then
        // finishes, so returning from the cart does not come back here.
        switch (v.getId()) {
            case R.id.home_yiji_back://返回
                finish();
                break;
            case R.id.shop_home_search_btn://购物车
                Intent intentgouwche = new Intent(this, Act_gouwuche.class);
                startActivity(intentgouwche);
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the icon grid, then decides on the section title from the first brand entry only.
     * Isname "2" shows that entry's sname, and any other non-null value hides the section. An
     * empty brand list was already hidden by Icon.
     */
    private void setBean() {
        Icon(shop_home_bean.getData());
        if (shop_home_bean.getData().getBrand().size() > 0 && shop_home_bean.getData().getBrand().get(0).getIsname() != null) {//有图标
            if (shop_home_bean.getData().getBrand().get(0).getIsname().equals("2")) {//显示图标分类名称
                icon_title_name.setText(shop_home_bean.getData().getBrand().get(0).getSname());
            } else {
                icon_re.setVisibility(View.GONE);
            }
        }
        // 监听滑动事件
        xlvShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 当滚动状态改变时被调用
             */
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE: // 空闲状态
                        // When scrolling stops with the last row visible, the title pager is
                        // pushed to the sortlist size. ViewPager clamps that to the last tab, so
                        // the last tab is selected even if its section never reaches the top of
                        // the list.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            zuo.biao.library.util.Log.e("_____加载更多功能的代码:", "加载更多功能的代码" + view.getLastVisiblePosition() + "____:" + view.getCount());
                            mViewPger_title.setCurrentItem(shop_home_bean.getData().getSortlist().size());
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING: // 滑动状态

                        break;
                }
            }

            /**
             * 滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。 firstVisibleItem:当前能看见的第一个列表项ID（从0开始）
             * visibleItemCount:当前能看见的列表项个数（小半个也算） totalItemCount:列表项共数
             */
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("firstVisibleItem:", "" + firstVisibleItem + "getCurrentItem:" + mViewPger_title.getCurrentItem());
                // Rows before theme count + 3 sit above the sorted sections. Past that threshold
                // the tab strip is shown and the tab index is the first visible row minus the
                // threshold. For example, with 2 themes the threshold is 5, and first visible row
                // 7 selects tab 2.
                if (firstVisibleItem >= shop_home_bean.getData().getTheme().size() + 3) {
                    // A pending last-tab tap is completed here. The list jumps to its total count,
                    // the pager goes to the last page, and the flag is cleared so ordinary
                    // scrolling takes over again.
                    if (is_click && mViewPger_title.getCurrentItem() == shop_home_bean.getData().getSortlist().size() - 1) {
                        title_yeqian.setVisibility(View.VISIBLE);
                        mViewPger_title.setCurrentItem(shop_home_bean.getData().getSortlist().size());
                        xlvShow.setSelection(totalItemCount);
                        is_click = false;
                        zuo.biao.library.util.Log.e("7777777777", "7777777777");
                    } else {
                        zuo.biao.library.util.Log.e("66666666666", "6666666666");
                        title_yeqian.setVisibility(View.VISIBLE);
                        mViewPger_title.setCurrentItem(firstVisibleItem - (shop_home_bean.getData().getTheme().size() + 3));
                    }

                } else if (firstVisibleItem < shop_home_bean.getData().getTheme().size() + 3) {
                    title_yeqian.setVisibility(View.GONE);
                    mViewPger_title.setCurrentItem(0);
                } else {
                    Log.e("*************:", firstVisibleItem + "");
                }
            }
        });
    }

    private void notifyRefreshAdapter() {

    }

    /**
     * Collects one image url per banner entry. An empty list gets a single placeholder entry, so
     * the banner always has at least one item to show.
     */
    private void initBanner() {
        List<String> urlList = new ArrayList<String>();
        for (int i = 0; i < shop_home_bean.getData().getBanner().size(); i++) {
            urlList.add(shop_home_bean.getData().getBanner().get(i).getPic());
        }
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        // The carousel auto-advances every 3000 ms, and its dot indicator sits at the right.
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
        //设置点击事件
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                zuo.biao.library.util.Log.e("_____________________:", position + "");
                // The size check keeps the placeholder case from being routed. The position comes
                // from the banner and indexes the same list that the urls were built from.
                if (shop_home_bean.getData().getBanner().size() > 0) {
                    if (shop_home_bean.getData().getBanner().get(position).getType().equals("2")) {
                        // Type "2" passes the type itself as the tag, so the extra is "2", the
                        // same as Icon's type-2 route.
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_classify_list.class)
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("tag", shop_home_bean.getData().getBanner().get(position).getType())
                                .putExtra("url", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("3")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Jiaju_Goods_info.class)
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("tag", "2")
                                .putExtra("merchant_admin_id", shop_home_bean.getData().getBanner().get(position).getMerchant_admin_id())
                                .putExtra("id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("4")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_huodong.class)
                                .putExtra("tag", "2")
                                .putExtra("subjectid", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("5")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Act_shop_classify_list.class)
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("tag", "1")
                                .putExtra("url", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("6") && shop_home_bean.getData().getBanner().get(position).getStype().equals("1")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Shangjiaxiangqing.class)
                                .putExtra("shop_id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("6") && shop_home_bean.getData().getBanner().get(position).getStype().equals("2")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, Shangjiaxiangqing.class)
                                .putExtra("shop_id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("6") && shop_home_bean.getData().getBanner().get(position).getStype().equals("3")) {
                        CommonUtil.toActivity(Act_Shop_Yiji.this, new Intent(Act_Shop_Yiji.this, JiaJu_Home.class)
                                .putExtra("plate_name", "")
                                .putExtra("gouwuche_TAG", gouwuche_TAG)
                                .putExtra("merchant_admin_id", shop_home_bean.getData().getBanner().get(position).getMerchant_admin_id())
                                .putExtra("shop_id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled. A result with requestCode 100, which comes
        // from the store screen opened in Icon, closes this screen as well.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    zuo.biao.library.util.Log.e("100", "100");

                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    //广播
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt returns 0 when "progress" is absent, so only an explicit 2 closes the screen.
            // A broadcast with no extras at all would make getExtras() return null and throw.
            if (intent.getExtras().getInt("progress") == 2) {
                finish();
            }
        }
    }

    /**
     * Pager adapter with one empty TextFragment per sortlist entry. Its page count only mirrors
     * the tab count, and the page contents are never read. Its constructor reads shop_home_bean,
     * so it can only be built after the data reply.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);

            for (int i = 0; i < shop_home_bean.getData().getSortlist().size(); i++) {
                fragments.add(TextFragment.newInstance(""));
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created eagerly in the constructor, so getItem returns the same
            // instance for a position every time.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Backs mViewPger_title with one empty TextFragment per sortlist entry. The pager exists only
     * so the title indicator and the scroll logic have a current page to move. Because its count
     * equals the tab count, calls with sortlist.size() are clamped to the last page.
     */
    private class MainAdapter2 extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter2(FragmentManager fm) {
            super(fm);

            // With a null sortlist this loop throws, whereas the navigator count treats null as
            // zero tabs.
            for (int i = 0; i < shop_home_bean.getData().getSortlist().size(); i++) {
                fragments.add(TextFragment.newInstance(""));
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Only logs the selected page. Tab and list syncing happen in the tap handler and in
         * onScroll, not here.
         */
        @Override
        public void onPageSelected(int position) {
            zuo.biao.library.util.Log.e("*******************onPageSelected:", "" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
