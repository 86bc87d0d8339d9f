/*
 * Shows a paged list of nearby merchants of one category, with an image banner above the list for
 * most categories. The category comes from the Intent extra "type" and the title from "name". The
 * user's location and community ids come from saved preferences and go into one list request with
 * request code 100 and page size "10". The success handler turns the JSON into a
 * LiebiaomeishiBean, appends its shops to the adapter and to mList, then fills the banner. Tapping
 * a row maps the list position to an mList index and opens Shangjiaxiangqing with that shop's ids;
 * types 5, 6 and 7 also pass a state label.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.LiebiaomeishiBean;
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

public class Liebiaomeishi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Last parsed list response; initBanner reads its banner list, so it must be set before
     * setBean runs.
     */
    LiebiaomeishiBean liebiaomeishiBean;
    /**
     * Buffer of star views for the row being bound; convert clears and refills it for each row.
     */
    private List<View> views = new ArrayList<>();
    private List<Map<String, String>> pictures = new ArrayList<>();
    private XListView xlvShow;
    private QuickAdapter<LiebiaomeishiBean.DataBean.ShopBean> mAdapter;
    /**
     * Receives each page's shops in the same call as mAdapter, so the click handler can index it
     * by row position.
     */
    private List<LiebiaomeishiBean.DataBean.ShopBean> mList;
    private Banner viewPager;
    private LinearLayout ll_topbar;
    String type = "";
    String owner_id = "";
    String province = "";//	用户所在省
    String city = "";//	用户所在市
    String area = "";//	用户所在区
    String shequ_id = "";
    String community_id = "";
    int screenWidth;
    int screenHeight;
    private int headerHeight;
    private View header;
    private LinearLayout news_back;
    private TextView Title;
    String title="";
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_liebiaomeishi_main_activity);
        initView();
        initData();
        initListener();
    }

    /**
     * Page number sent with the list request, as a string.
     */
    int page = 1;



    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        Title=$(R.id.tv_city);
        xlvShow = $(R.id.xlv_show);
        type = getIntent().getStringExtra("type");
        // Types "6" and "7" get no banner header, so viewPager stays null for them; setBean and
        // the click offsets rely on this same test.
        if (!type.equals("6") && !type.equals("7")) {
            // Guard so the header is inflated and added to the list only once.
            if (header == null) {
                header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
                xlvShow.addHeaderView(header, null, false);
            }
            viewPager = (Banner) header.findViewById(R.id.banner);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();

            // Banner height is 40% of the screen width, e.g. 1080 px wide gives 432 px; integer
            // division truncates.
            params.height = (width * 4 / 10);
            viewPager.setLayoutParams(params);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        title=getIntent().getStringExtra("name");
        owner_id = PreferenceUtils.getPrefString(
                Liebiaomeishi.this, "login_owner_id",
                "");
        province = PreferenceUtils.getPrefString(
                Liebiaomeishi.this, "login_province", "");
        city = PreferenceUtils.getPrefString(
                Liebiaomeishi.this, "login_city", "");
        area = PreferenceUtils.getPrefString(
                Liebiaomeishi.this, "login_area",
                "");
        shequ_id = PreferenceUtils.getPrefString(
                Liebiaomeishi.this, "login_shequ_id",
                "");
        community_id = PreferenceUtils.getPrefString(
                Liebiaomeishi.this,
                "login_community_id", "");
        Title.setText(title);
        // Sends the list request with code 100; the result arrives in onHttpRequestSuccess. mList
        // and mAdapter are created only after this call, so that handler, which uses both, has to
        // run after this method returns.
        HttpJsonRusult.httpNearbyMerchantsMerchants_Lst(Liebiaomeishi.this, type, owner_id, province, city, area, shequ_id, community_id, page+"", "10", 100, Liebiaomeishi.this);
        mList = new ArrayList<>();
        xinwen();
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" (guest) calls Isyouke; only other
            // statuses are parsed. The second test calls getString without has, so a response with
            // no status throws JSONException, which the catch only logs.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(),
                                TuichuLogin.class),
                        true);
            } else if (jsonObject.getString("status").equals("1126")) {//游客状态
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // Only request code 100, the merchant list request, is handled.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    liebiaomeishiBean = gson.fromJson(resultJson, LiebiaomeishiBean.class);
                    mAdapter.addAll(liebiaomeishiBean.getData().getShop());
                    mList.addAll(liebiaomeishiBean.getData().getShop());
                    setBean();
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
        // The banner is filled only when its header exists, since viewPager is null for types 6
        // and 7.
        if (!type.equals("6") && !type.equals("7")) {
            initBanner();
        }
    }


    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        // Both pull actions only stop the indicators and set the refresh label; neither sends a
        // new request.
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
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row positions count rows ahead of the data. For types other than 6 and 7 the
                // banner header adds one, so two is subtracted, e.g. position 2 is mList index 0;
                // types 6 and 7 have no banner and subtract one.
                if (type.equals("5")) {
                    CommonUtil.toActivity(getActivity(), new Intent(
                            getActivity(),
                            Shangjiaxiangqing.class).putExtra("state", "干洗取衣").putExtra("shop_id", mList.get(position-2).getId()).putExtra("is_coupon",mList.get(position-2).getIs_coupon()).putExtra("merchant_admin_id", mList.get(position-2).getMerchant_admin_id()),
                            true);
                } else if (type.equals("6")) {
                    CommonUtil.toActivity(getActivity(), new Intent(
                            getActivity(),
                            Shangjiaxiangqing.class).putExtra("state", "房屋修缮").putExtra("shop_id", mList.get(position-1).getId()).putExtra("is_coupon",mList.get(position-1).getIs_coupon()).putExtra("merchant_admin_id", mList.get(position-1).getMerchant_admin_id()),
                            true);
                } else if (type.equals("7")) {
                    CommonUtil.toActivity(getActivity(), new Intent(
                            getActivity(),
                            Shangjiaxiangqing.class).putExtra("state", "房屋装修").putExtra("shop_id", mList.get(position-1).getId()).putExtra("is_coupon",mList.get(position-1).getIs_coupon()).putExtra("merchant_admin_id", mList.get(position-1).getMerchant_admin_id()),
                            true);
                } else {
                    CommonUtil.toActivity(getActivity(), new Intent(
                            getActivity(),
                            Shangjiaxiangqing.class).putExtra("shop_id", mList.get(position-2).getId()).putExtra("is_coupon",mList.get(position-2).getIs_coupon()),
                            true);
                }
            }
        });

    }

    /**
     * 商家列表适配器
     */

    private void xinwen() {
        // Binds each shop to a row: image or placeholder, sold count, name, badges for self-run
        // mode and coupons, open or closed status, a five-star rating, description and phone.
        mAdapter = new QuickAdapter<LiebiaomeishiBean.DataBean.ShopBean>(getActivity(),
                R.layout.zhoubianshangjia_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   LiebiaomeishiBean.DataBean.ShopBean item) {

                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_img);
                // An empty image string shows the no_img placeholder instead of loading a URL.
                if (!item.getImg().equals("")) {
                    ImageLoaderUtil.loadImage(imageView, item.getImg());
                } else {
                    imageView.setImageResource(R.mipmap.no_img);
                }
                helper.setText(R.id.iv_yishou, "已售:" + item.getOrder_num());
                Log.e("item.getOrder_num()", item.getOrder_num() + "");
                helper.setText(R.id.iv_name, item.getNickname());//名称
                if(item.getIs_payment().equals("1")){
                    helper.setVisible(R.id.iv_type,false);
                }else{
                    helper.setVisible(R.id.iv_type,false);
                }

                // Management mode "1" shows the self-run badge; below, is_coupon "1" shows the
                // coupon badge.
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
                helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
                // Status "1" shows open on the bg_bottom colour; any other value shows closed on
                // the yidu colour.
                if (item.getStatus().equals("1")) {
                    helper.setText(R.id.iv_state, "营业中");
                    helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
                } else {
                    helper.setText(R.id.iv_state, "歇业中");
                    helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.yidu));
                }
                views.clear();
                if (item.getStar_rating() != null) {
                    // The rating is parsed as an int, so a non-numeric string throws
                    // NumberFormatException. Five star views are built and the first num get the
                    // filled image, e.g. "3" gives three xing_y then two xing_n; any value of 5 or
                    // more fills all five.
                    int num = Integer.parseInt(item.getStar_rating());
                    for (int i = 0; i < 5; i++) {

                        View rb = View.inflate(Liebiaomeishi.this,R.layout.xing_num_linear,null);
                        ImageView xing = (ImageView) rb.findViewById(R.id.tbchck_img);
                        xing.setTag(i);
                        Display display = getWindow().getWindowManager().getDefaultDisplay();
                        int screenWidth = display.getWidth();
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
                        helper.setLinearAddView(R.id.iv_star, views);//星级
                    }
                } else {
                    // A null rating leaves no star views in the row's star container.
                    helper.clearLinearAddView(R.id.iv_star);
                }


                helper.setText(R.id.iv_context, item.getMiaoshu());//描述
                helper.setText(R.id.iv_call, item.getTelephone());//电话


            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * init Banner
     */
    private void initBanner() {
        // Collects each banner entry's image URL, in order, for the Banner widget.
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < liebiaomeishiBean.getData().getBanner().size(); i++) {
            urlList.add(liebiaomeishiBean.getData().getBanner().get(i).getImage());
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        viewPager.isAutoPlay(true);
        // Slides advance every 3000 ms with the indicator on the right; the click listener below
        // does nothing.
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
     * Ends both the pull-refresh and load-more indicators and sets the refresh label to "刚刚".
     */
    private void onLoadEnd() {

        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }


}
