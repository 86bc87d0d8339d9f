/*
 * Shows nearby shops in a pull-to-refresh list whose header sections (a banner carousel, a two-row
 * icon grid and pairs of promoted images) are rebuilt from every list reply. onCreate runs
 * initView, initData and initListener in that order: the views are bound first, then the login
 * preferences are read and the first page is requested, and then the listeners are attached.
 * Replies arrive in onHttpRequestSuccess, which handles the session status codes first. It then
 * appends the shops to both mAdapter and mList and calls setBean to redraw the headers. Paging
 * relies on the fields page and listRequestCode. The footer button advances page, an error rolls
 * it back, and a refresh resets it and changes the request code. zhoubianshangjiaBean holds the
 * latest reply, and every header click handler reads it when tapped.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.WaibuActivity;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.ZbsjGridViewAdapter;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ZhoubianshangjiaBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Screen listing nearby shops. The list header holds a banner, an icon grid and a row of promoted
 * slots, and shops arrive five per page under request code listRequestCode.
 */
public class Zhoubianshangjia extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    /**
     * Banner carousel in the first list header. initView sets its height, and initBanner fills it
     * on each reply.
     */
    private Banner viewPager;
    private TextView tiaosao, shenghuo, wuye;
    private GridView iconGridView;
    private TextView shequ, zhoubian, fangwu;
    private XListView xlvShow;
    private View header;
    private TextView xiangxi;
    private View footView;
    /**
     * Scratch list for the five star views of the row being bound. convert clears it and refills
     * it for each shop.
     */
    private List<View> views = new ArrayList<>();
    private List<Map<String, String>> pictures = new ArrayList<>();
    /**
     * Number of icon columns that fit across one screen width. Icon divides the screen width by it
     * and passes twice its value to the grid adapter.
     */
    private int NUM = 5;
    private int hSpacing = 20;
    private QuickAdapter<ZhoubianshangjiaBean.DataBean.ShopBean> mAdapter;
    private boolean isSpread = false;
    private TextView yaofuli;
    private View headerNews;
    private LinearLayout footerview_more;
    private LinearLayout redian;
    /**
     * Promoted slots in row order: left, right, left, right. redian rebuilds the list on each
     * reply, and the image click listeners read it when tapped.
     */
    private List<ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean> Redianlist;
    private int headerHeight;

    /**
     * Returns this activity, so inflation, Intents and CommonUtil navigation all use it as the
     * Context.
     */
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.footerview_more:
                // The page is advanced before the request, so the reply carries the next page.
                // onHttpRequestError steps it back on failure. For example, page 2 becomes 3, the
                // request fails, page returns to 2, and the next tap asks for page 3 again.
                page++;
                // The current listRequestCode is reused, so the reply is accepted only if no
                // refresh has changed the code in the meantime.
                HttpJsonRusult.httpNearbyMerchantsNearby_Merchants_Lst(this, owner_id, province, city, area, shequ_id, community_id, page + "", 5 + "", listRequestCode, this);
                break;
        }
    }

    DisplayMetrics dm;
    int screenWidth;
    int screenHeight;

    /**
     * The order matters. initData and initListener use xlvShow and footerview_more, which initView
     * binds. onRefresh, which initListener installs, uses mList and mAdapter, which initData
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_main_activity);
        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);

        // Each header is inflated and attached only while its field is null. A second call to
        // initView therefore reuses the existing views instead of adding another copy to the list.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
            xlvShow.addHeaderView(header, null, false);
        }
        viewPager = (Banner) header.findViewById(R.id.banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        // The cast requires the banner's parent in the header layout to be a FrameLayout. The
        // height is 40% of the screen width, e.g. a 1080 px screen gives 1080 * 4 / 10 = 432 px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = width * 4 / 10;
        viewPager.setLayoutParams(params);

        //子头
        if (headerNews == null) {
            headerNews = View.inflate(getActivity(), R.layout.zhoubianshangjia_header_news, null);
            xlvShow.addHeaderView(headerNews, null, false);
        }
        // The grid, the detail text and the promoted-slot container all live in the second header.
        // Icon and redian fill them after each reply.
        iconGridView = (GridView) headerNews.findViewById(R.id.icongridView);
        xiangxi = (TextView) headerNews.findViewById(R.id.header_news_xiangxi);
        redian = (LinearLayout) headerNews.findViewById(R.id.zhoubianshangjia_redian);


        // The footer holds the load-more button. Pages after the first are fetched only through
        // it, because onLoadMore sends no request.
        if (footView == null) {
            footView = View.inflate(getActivity(), R.layout.zhoubianshangjia_footview, null);
            xlvShow.addFooterView(footView, null, false);
        }
        footerview_more = (LinearLayout) footView.findViewById(R.id.footerview_more);
    }

    /**
     * Location and identity values sent with every list request. They stay empty until initData
     * reads them, and a missing preference leaves the value empty.
     */
    String owner_id = "", province = "", city = "", area = "", shequ_id = "", community_id = "";

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        area = PreferenceUtils.getPrefString(this, "login_area", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");

        // First page, page size 5, request code listRequestCode. The response is handled in
        // onHttpRequestSuccess.
        HttpJsonRusult.httpNearbyMerchantsNearby_Merchants_Lst(this, owner_id, province, city, area, shequ_id, community_id, page + "", 5 + "", listRequestCode, this);

        // The adapter has to exist before a list response is handled, because that handler
        // calls mAdapter.addAll.
        mList = new ArrayList<>();
        xinwen();

    }

    /**
     * Handles every HTTP reply for this screen. The status codes are checked before the request
     * code, so a session status is acted on whatever request it answers.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin. The has check guards only this branch. The 1126 test
            // calls getString directly, which throws JSONException when status is absent, and the
            // catch below then drops the reply.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if (jsonObject.getString("status").equals("1126")) {
                // Status 1126 calls Isyouke().Miyao with "all", and the shop list is left
                // unchanged.
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // A reply whose code differs from the current listRequestCode, such as a page
                // requested before the last refresh, is ignored here.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    zhoubianshangjiaBean = gson.fromJson(resultJson, ZhoubianshangjiaBean.class);
                    // An empty page still reaches setBean, so the headers are redrawn even while
                    // the toast says there are no more shops.
                    if (zhoubianshangjiaBean.getData().getShop().size() == 0) {
                        Dialog.toast("暂无更多商家了", this);
                    }
                    // Shops enter the adapter and mList in the same order. The row click indexes
                    // mList, so a list row, minus the headers, must point to the same shop in
                    // both.
                    mAdapter.addAll(zhoubianshangjiaBean.getData().getShop());
                    mList.addAll(zhoubianshangjiaBean.getData().getShop());
                    setBean();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called when a request fails, and used only to undo a page advance.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed load of the current list rolls the page back, and never below 1. A failed
        // first load or refresh therefore leaves page at 1.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void initListener() {
        footerview_more.setOnClickListener(this);
        xlvShow.setPullRefreshEnable(true);
        // Pull-up loading starts disabled, and the first refresh switches it on. In both states
        // onLoadMore fetches nothing, so paging goes through the footer button.
        xlvShow.setPullLoadEnable(false);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                // Both lists are emptied and page is reset to 1 before the request. The code bump
                // makes any reply still in flight for older pages fail the requestCode check.
                mList.clear();
                mAdapter.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpNearbyMerchantsNearby_Merchants_Lst(Zhoubianshangjia.this, owner_id, province, city, area, shequ_id, community_id, page + "", 5 + "", listRequestCode, Zhoubianshangjia.this);
                // The refresh indicator stops right after the request is sent, not when its reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Only stops the indicators. No page is requested here.
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view has three header rows before the first shop
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class)
                        .putExtra("is_coupon", mList.get(position - 3).getIs_coupon())
                        .putExtra("shop_id", mList.get(position - 3).getId()), true);
            }
        });
    }

    /**
     * Shops shown so far, in list order. The row click uses it to map a tapped row to its shop,
     * and it is filled in step with mAdapter.
     */
    private List<ZhoubianshangjiaBean.DataBean.ShopBean> mList;

    /**
     * Builds the QuickAdapter that binds each ShopBean to a list row and sets it on xlvShow.
     * convert runs for each row being shown.
     */
    private void xinwen() {

        mAdapter = new QuickAdapter<ZhoubianshangjiaBean.DataBean.ShopBean>(getActivity(), R.layout.zhoubianshangjia_liebiao_item, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, ZhoubianshangjiaBean.DataBean.ShopBean item) {
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_img);
                // getImg is compared directly, so it must not be null. An empty string shows the
                // no_img placeholder.
                if (!item.getImg().equals("")) {
                    ImageLoaderUtil.loadImage(imageView, item.getImg());

                } else {
                    imageView.setImageResource(R.mipmap.no_img);
                }

                // The label is shown only when it is non-null and non-empty; otherwise it is
                // hidden.
                if (item.getLabel() != null && !item.getLabel().equals("")) {
                    helper.setVisible(R.id.iv_lable, true);
                    helper.setText(R.id.iv_lable, item.getLabel());
                } else {
                    helper.setVisible(R.id.iv_lable, false);
                }
                helper.setText(R.id.iv_name, item.getNickname());
                // The sold-count block appears only for a non-empty order_num.
                if (item.getOrder_num() != null && !item.getOrder_num().equals("")) {
                    helper.setVisible(R.id.yishou, true);
                    helper.setText(R.id.iv_yishou, item.getOrder_num());
                } else {
                    helper.setVisible(R.id.yishou, false);
                }
                if (item.getIs_payment().equals("1")) {
                    helper.setVisible(R.id.iv_type, false);
                } else {
                    helper.setVisible(R.id.iv_type, false);
                }

                // Management mode "1" shows the iv_type_ziying badge and coupon flag "1" shows
                // iv_type_quan. Any other value, including an empty one, hides the badge. These
                // getters are compared directly and must not return null.
                if (item.getManagement_mode().equals("1")) {
                    helper.setVisible(R.id.iv_type_ziying, true);
                } else {
                    helper.setVisible(R.id.iv_type_ziying, false);
                }


                if (item.getIs_coupon().equals("1")) {
                    helper.setVisible(R.id.iv_type_quan, true);
                } else {
                    helper.setVisible(R.id.iv_type_quan, false);
                }

                // Status "1" shows the 营业中 label on the bg_bottom colour. Any other value shows
                // 歇业中 on the yidu colour.
                if (item.getStatus().equals("1")) {
                    helper.setText(R.id.iv_state, "营业中");
                    helper.setBackgroundColor(R.id.iv_state, getResources().getColor(R.color.bg_bottom));
                } else {
                    helper.setText(R.id.iv_state, "歇业中");
                    helper.setBackgroundColor(R.id.iv_state, getResources().getColor(R.color.yidu));
                }
                views.clear();
                if (item.getStar_rating() != null) {
                    // The rating is parsed as an int, so a non-numeric string throws
                    // NumberFormatException. Five stars are always built and the first num are
                    // filled. A rating of "3" gives xing_y, xing_y, xing_y, xing_n, xing_n. A
                    // rating of 0 or less fills none, and 6 or more fills all five.
                    int num = Integer.parseInt(item.getStar_rating());
                    for (int i = 0; i < 5; i++) {
                        final View rb = View.inflate(Zhoubianshangjia.this, R.layout.xing_num_linear, null);
                        final ImageView xing = (ImageView) rb.findViewById(R.id.tbchck_img);
                        // Tags each star with its index from 0 to 4.
                        xing.setTag(i);
                        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);
                        if (i < num) {
                            xing.setImageResource(R.mipmap.xing_y);
                        } else {
                            xing.setImageResource(R.mipmap.xing_n);
                        }
                        views.add(rb);
                    }
                    if (views.size() != 0) {
                        helper.setLinearAddView(R.id.iv_star, views);
                    }
                } else {
                    // Without a rating the star container is cleared, so this shop shows no stars.
                    helper.clearLinearAddView(R.id.iv_star);
                }
                // The description and phone number are written as given, with no empty check.
                helper.setText(R.id.iv_context, item.getMiaoshu());
                helper.setText(R.id.iv_call, item.getTelephone());
            }
        };

        // The adapter is set after the headers and footer were added in initView.
        xlvShow.setAdapter(mAdapter);


    }


    /**
     * The latest parsed list reply, replaced on each one. The banner, icon and promoted-slot click
     * handlers read it when tapped, so they always follow the newest header data.
     */
    ZhoubianshangjiaBean zhoubianshangjiaBean;

    /**
     * Lays out the header icon grid in two rows, with five columns visible per screen width, and
     * routes each tap by its position.
     */
    private void Icon() {

        dm = new DisplayMetrics();
        // Real pixel size of the display, used for the column width and the grid width below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//屏幕本身像素值


        // The adapter receives 2 * NUM, which is 10, together with the server's
        // peripheral_merchant items.
        ZbsjGridViewAdapter adapter = new ZbsjGridViewAdapter(getActivity(), 2 * NUM, zhoubianshangjiaBean.getData().getPeripheral_merchant());
        iconGridView.setAdapter(adapter);
        int count = adapter.getCount();
        int i1;
        // The column count is half the item count, rounded up, which gives two rows. Thirteen
        // items make 7 columns and twelve make 6.
        if (count % 2 == 0) {
            i1 = count / 2;
        } else {
            i1 = count / 2 + 1;
        }
        // The grid is sized to hold all its columns, each a fifth of the screen, so it can be
        // wider than the screen. A 1080 px screen with 7 columns gives 1080 * 7 / 5 = 1512 px,
        // with 216 px columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * i1 / NUM, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconGridView.setLayoutParams(params);
        iconGridView.setColumnWidth(dm.widthPixels / NUM);
        // NO_STRETCH keeps every column at exactly the width set above.
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        iconGridView.setNumColumns(i1);
        // A transparent selector hides the default highlight when a cell is pressed.
        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions below the server item count follow that item's link_type. Type 1 opens
                // the shop, 2 opens the goods with its shop, and 3 opens Bianminfuwu. Any other
                // type does nothing.
                if (zhoubianshangjiaBean.getData().getPeripheral_merchant().size() > 0 && position < zhoubianshangjiaBean.getData().getPeripheral_merchant().size()) {
                    if (zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getLink_type().equals("1")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getLink_id()), true);
                    } else if (zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getLink_type().equals("2")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id", zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getLink_id()).putExtra("shop_id", zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getShop_id()), true);
                    } else if (zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getLink_type().equals("3")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class).putExtra("id", zhoubianshangjiaBean.getData().getPeripheral_merchant().get(position).getLink_id()), true);
                    }
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size()) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "1").putExtra("name", "美食"), true);
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size() + 1) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "2").putExtra("name", "喝"), true);
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size() + 2) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "3").putExtra("name", "休闲娱乐"), true);
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size() + 3) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "4").putExtra("name", "购物"), true);
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size() + 4) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "5").putExtra("name", "干洗取衣"), true);
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size() + 5) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "6").putExtra("name", "房屋修缮"), true);
                } else if (position == zhoubianshangjiaBean.getData().getPeripheral_merchant().size() + 6) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Liebiaomeishi.class).putExtra("type", "7").putExtra("name", "房屋装修"), true);
                }
            }
        });
    }

    /**
     * Called after every list response, so all three header sections are redrawn from the
     * latest page.
     */
    private void setBean() {
        //轮播图片
        initBanner();
        //ICON
        Icon();
        //热点关注
        redian();
    }

    /**
     * Rebuilds the promoted slots as rows of two images from the community advertising entries.
     * The old rows are removed first, so each reply replaces them instead of appending.
     */
    private void redian() {
        // A new list is made on each call, and it stays empty when community_advertising is null.
        Redianlist = new ArrayList<>();
        if (zhoubianshangjiaBean.getData().getCommunity_advertising() != null) {
            setRedianBean();
        }
        redian.removeAllViews();
        if (zhoubianshangjiaBean.getData().getCommunity_advertising() != null && Redianlist.size() != 0) {
            // Only an even i builds a row, pairing entry i on the left with entry i + 1 on the
            // right. The list holds exactly four entries here, so i + 1 is always in range and at
            // most two rows result.
            for (int i = 0; i < Redianlist.size(); i++) {
                // finalI is copied for the click listeners, which read Redianlist when tapped
                // rather than when built.
                final int finalI = i;
                final View rb = View.inflate(getActivity(), R.layout.community_all_item_redian, null);
                final ImageView imageView1 = (ImageView) rb.findViewById(R.id.footerview_redian1);
                final ImageView imageView2 = (ImageView) rb.findViewById(R.id.footerview_redian2);

                int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rb.setLayoutParams(layoutParams);
                if (i % 2 == 0) {
                    // A slot whose id is empty gets no image and no click handler.
                    if (!Redianlist.get(i).getId().equals("")) {
                        ImageLoaderUtil.loadImage(imageView1, Redianlist.get(i).getImg());
                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // content_type 3 opens Bianminfuwu with theme_marketing, 1 opens
                                // the shop, and 2 opens the goods with its shop. Type 4 and any
                                // other value open nothing.
                                if (Redianlist.get(finalI).getContent_type().equals("3")) {
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class).putExtra("id", Redianlist.get(finalI).getTheme_marketing()), true);
                                } else if (Redianlist.get(finalI).getContent_type().equals("1")) {
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", Redianlist.get(finalI).getShop_id()), true);
                                } else if (Redianlist.get(finalI).getContent_type().equals("4")) {
                                } else if (Redianlist.get(finalI).getContent_type().equals("2")) {
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id", Redianlist.get(finalI).getGoods_id()).putExtra("shop_id", Redianlist.get(finalI).getShop_id()), true);
                                }
                            }
                        });
                    }
                    // The right slot shows entry i + 1 under the same empty-id rule.
                    if (i < Redianlist.size() - 1 && !Redianlist.get(i + 1).getId().equals("")) {
                        ImageLoaderUtil.loadImage(imageView2, Redianlist.get(i + 1).getImg());
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same routing as the left slot, applied to entry finalI + 1.
                                if (Redianlist.get(finalI + 1).getContent_type().equals("3")) {
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class).putExtra("id", Redianlist.get(finalI + 1).getTheme_marketing()), true);
                                } else if (Redianlist.get(finalI + 1).getContent_type().equals("1")) {
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", Redianlist.get(finalI + 1).getShop_id()), true);
                                } else if (Redianlist.get(finalI + 1).getContent_type().equals("4")) {
                                } else if (Redianlist.get(finalI + 1).getContent_type().equals("2")) {
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id", Redianlist.get(finalI + 1).getGoods_id()).putExtra("shop_id", Redianlist.get(finalI + 1).getShop_id()), true);
                                }
                            }
                        });
                    }

                }

                // A row is attached only if at least one of its two entries has a non-empty id, so
                // a pair of empty slots adds no blank row.
                if (i % 2 == 0) {
                    if (!Redianlist.get(i + 1).getId().equals("") || !Redianlist.get(i).getId().equals("")) {
                        redian.addView(rb);
                    }
                }
            }
        }
    }

    /**
     * Copies the zs, ys, zx and yx advertising entries field by field into four ZsBean objects,
     * appended in that order. redian pairs entry 0 with 1 and entry 2 with 3, so zs and ys form
     * the first row and zx and yx the second. All four must be present whenever
     * community_advertising is non-null, because they are dereferenced without checks.
     */
    private void setRedianBean() {
        ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean bean = new ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean();
        bean.setId(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getId());
        bean.setType(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getType());
        bean.setCommunity_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getCommunity_id());
        bean.setDisplay_position(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getDisplay_position());
        bean.setImg(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getImg());
        bean.setContent_type(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getContent_type());
        bean.setShop_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getShop_id());
        bean.setGoods_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getGoods_id());
        bean.setTheme_marketing(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getTheme_marketing());
        bean.setStatus(zhoubianshangjiaBean.getData().getCommunity_advertising().getZs().getStatus());
        Redianlist.add(bean);
        // The ys entry becomes index 1, the right slot of the first row.
        ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean bean1 = new ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean();
        bean1.setId(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getId());
        bean1.setType(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getType());
        bean1.setCommunity_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getCommunity_id());
        bean1.setDisplay_position(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getDisplay_position());
        bean1.setImg(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getImg());
        bean1.setContent_type(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getContent_type());
        bean1.setShop_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getShop_id());
        bean1.setGoods_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getGoods_id());
        bean1.setTheme_marketing(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getTheme_marketing());
        bean1.setStatus(zhoubianshangjiaBean.getData().getCommunity_advertising().getYs().getStatus());
        Redianlist.add(bean1);
        // The zx entry becomes index 2, the left slot of the second row.
        ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean bean2 = new ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean();
        bean2.setId(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getId());
        bean2.setType(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getType());
        bean2.setCommunity_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getCommunity_id());
        bean2.setDisplay_position(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getDisplay_position());
        bean2.setImg(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getImg());
        bean2.setContent_type(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getContent_type());
        bean2.setShop_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getShop_id());
        bean2.setGoods_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getGoods_id());
        bean2.setTheme_marketing(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getTheme_marketing());
        bean2.setStatus(zhoubianshangjiaBean.getData().getCommunity_advertising().getZx().getStatus());
        Redianlist.add(bean2);
        // The yx entry becomes index 3, the right slot of the second row.
        ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean bean3 = new ZhoubianshangjiaBean.DataBean.CommunityAdvertisingBean.ZsBean();
        bean3.setId(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getId());
        bean3.setType(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getType());
        bean3.setCommunity_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getCommunity_id());
        bean3.setDisplay_position(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getDisplay_position());
        bean3.setImg(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getImg());
        bean3.setContent_type(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getContent_type());
        bean3.setShop_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getShop_id());
        bean3.setGoods_id(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getGoods_id());
        bean3.setTheme_marketing(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getTheme_marketing());
        bean3.setStatus(zhoubianshangjiaBean.getData().getCommunity_advertising().getYx().getStatus());
        Redianlist.add(bean3);
    }

    /**
     * The page number starts at 1 and is sent as a string with a page size of 5. The footer button
     * advances it, an error rolls it back, and a refresh resets it.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;

    /**
     * Feeds the banner the image URL of each banner entry in order, so a carousel position matches
     * the entry index in the click handler. It runs on every reply, reconfiguring and restarting
     * the banner.
     */
    private void initBanner() {

        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < zhoubianshangjiaBean.getData().getBanner().size(); i++) {
            urlList.add(zhoubianshangjiaBean.getData().getBanner().get(i).getImage());
        }
        //设置图片加载框架
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        viewPager.isAutoPlay(true);
        // Slides change every 3000 ms while autoplay is on, and the indicator sits on the right.
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();

        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // An empty list or link type "0" does nothing. Otherwise type 4 opens Bianminfuwu,
                // 1 opens the shop, 2 opens the goods with its shop, 6 opens Toupiao and 5 opens
                // WaibuActivity with link_url.
                if (zhoubianshangjiaBean.getData().getBanner().size() > 0 && !zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("0")) {
                    if (zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("4")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class).putExtra("id", zhoubianshangjiaBean.getData().getBanner().get(position).getLink_id()), true);
                    } else if (zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("1")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", zhoubianshangjiaBean.getData().getBanner().get(position).getLink_id()), true);
                    } else if (zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("3")) {
                        // Type 3 opens Redianguanzhu only when Isyouke().Showing with 11 returns
                        // true; otherwise the tap does nothing.
                        if (new Isyouke().Showing(getActivity(), 11)) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Redianguanzhu.class).putExtra("id", zhoubianshangjiaBean.getData().getBanner().get(position).getLink_id()).putExtra("where", "activity_detail"), true);
                        }
                    } else if (zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("2")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id", zhoubianshangjiaBean.getData().getBanner().get(position).getLink_id()).putExtra("shop_id", zhoubianshangjiaBean.getData().getBanner().get(position).getShop_id()), true);
                    } else if (zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("6")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class).putExtra("id", zhoubianshangjiaBean.getData().getBanner().get(position).getLink_id()), true);
                    } else if (zhoubianshangjiaBean.getData().getBanner().get(position).getLink_type().equals("5")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), WaibuActivity.class).putExtra("url", zhoubianshangjiaBean.getData().getBanner().get(position).getLink_url()), true);
                    }
                }

            }
        });
    }

    /**
     * Stops both the pull-refresh and load-more indicators and sets the refresh-time label to 刚刚.
     * It is called right after the refresh request is sent and from onLoadMore.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
