/*
 * Shows a screen whose list carries two fixed headers, an image banner and a row of four category
 * buttons, filled from one server request made with the province and city saved at login. onCreate
 * builds the views, starts the request and then wires the listeners. When the reply has status 200
 * it is parsed into the shared fangwuzushouBean field, which initBanner and the list adapter both
 * read; statuses 1101 and 1126 instead hand off to TuichuLogin or Isyouke. Buttons, list rows and
 * banner taps each open another activity, some only after an Isyouke.Showing check returns true.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.WaibuActivity;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.FangwuzushouAdapter;
import com.brarotia.zhilincommunity.bean.FangwuzushouBean;
import com.brarotia.zhilincommunity.bean.HousesBean;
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
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as its own click listener and HTTP listener, so one onClick switch serves the buttons and
 * both HTTP callbacks receive the request started in initData.
 */
public class Fangwuzushou extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{

    private LinearLayout news_back;
    private LinearLayout ll_topbar;
    private XListView xlvShow;
    private View header;
    private Banner viewPager;//轮播图控件
    private List<Map<String, String>> pictures = new ArrayList<>();
    private int headerHeight;
    private TextView fabu,shoufang,goufang,chuzu,qiuzu;
    private View fangViews;
    private List<HousesBean> mList;

    /**
     * Empty until initData reads them from preferences; if nothing was saved they are sent as
     * empty strings.
     */
    String province = "";
    String city = "";
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the $ lookups search this content view.
        setContentView(R.layout.fangwuzushou_main_activity);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back=$(R.id.news_back,this);
        xlvShow=$(R.id.xlv_show);
        fabu=$(R.id.fangwuzushou_fabu);
        // The null checks keep each header from being added twice if initView runs again; the
        // false flag makes the header unselectable, so taps on it never reach the item click
        // listener.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
            xlvShow.addHeaderView(header, null, false);
        }
        viewPager = (Banner) header.findViewById(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Only the height is changed, fixed at 210 dp converted to pixels for this display; the
        // width stays as the layout sets it.
        headerParams.height = DipPxUtils.dip2px(this, 210);
        viewPager.setLayoutParams(headerParams);

        if (fangViews == null) {
            fangViews = View.inflate(getActivity(), R.layout.fangwuzushou_all_item, null);
            xlvShow.addHeaderView(fangViews, null, false);
        }
        // The four category buttons live in the second header, so they are found through fangViews
        // rather than the activity layout.
        shoufang=fangViews.findViewById(R.id.fangwu_shoufang);
        goufang=fangViews.findViewById(R.id.fangwu_goufang);
        chuzu=fangViews.findViewById(R.id.fangwu_zufang);
        qiuzu=fangViews.findViewById(R.id.fangwu_qiuzu);
    }

    @Override
    public void initData() {
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        // The reply comes back through onHttpRequestSuccess, which only parses request code 100.
        HttpJsonRusult.httpOwnerHouse_Home(this,province,city,"",100,this);
    }




    /**
     * Ends both pull states and stamps the refresh time with a fixed "just now" label; both
     * XListView callbacks call it, so no real reload happens.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    //网络请求状态回调
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            final JSONObject object = new JSONObject(resultJson);
            // getString throws JSONException when status is missing; the catch below only logs it,
            // leaving the screen empty.
            if (object.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(object.getString("status").equals("1126")) {
                // Status 1126 passes "all" to Isyouke.Miyao and leaves the list unfilled.
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Fangwuzushou.this,"all");

            }else if(object.getString("status").equals("200")){
                // The HUD is dismissed only on this path, after a status 200 reply to request code
                // 100.
                if (requestCode ==100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    Gson gson = new Gson();
                    // The bean must be stored in the field before xinwen, because initBanner and
                    // the adapter read it from there.
                    fangwuzushouBean = gson.fromJson(resultJson, FangwuzushouBean.class);

                    xinwen();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    FangwuzushouBean fangwuzushouBean;
    //网络请求状态回调
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    private FangwuzushouAdapter mAdapter;

    private void xinwen() {

        // The banner is filled first, then a new adapter takes the whole bean with the mode string
        // "shouye", so a later reply replaces the list contents rather than adding to them.
        initBanner();
        mAdapter = new FangwuzushouAdapter(this,fangwuzushouBean,"shouye");
        xlvShow.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            // The publish screen opens only when Isyouke.Showing with 5 returns true; otherwise
            // nothing happens here.
            case R.id.fangwuzushou_fabu:
                Isyouke isyouke = new Isyouke();
                if (isyouke.Showing(getActivity(),5)){
                    CommonUtil.toActivity(this, new Intent(this, Minefabu.class),true);
                }


                break;
            // Each category button opens its listing screen with type "all", the same extra the
            // list rows send.
            case R.id.fangwu_shoufang:
                CommonUtil.toActivity(this, new Intent(this, Shoufang.class).putExtra("type","all"),true);
                break;
            case R.id.fangwu_goufang:
                CommonUtil.toActivity(this, new Intent(this, Goufang.class).putExtra("type","all"),true);
                break;
            case R.id.fangwu_zufang:
                CommonUtil.toActivity(this, new Intent(this, Zufang.class).putExtra("type","all"),true);
                break;
            case R.id.fangwu_qiuzu:
                CommonUtil.toActivity(this, new Intent(this, Qiuzu.class).putExtra("type","all"),true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        fabu.setOnClickListener(this);
        shoufang.setOnClickListener(this);
        goufang.setOnClickListener(this);
        chuzu.setOnClickListener(this);
        qiuzu.setOnClickListener(this);
        // Both pull gestures start disabled; if a refresh still fires, onRefresh turns load-more
        // on before ending the load.
        xlvShow.setPullRefreshEnable(false);//设置可否下拉刷新
        xlvShow.setPullLoadEnable(false);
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
        // Rows 3 to 6 open Shoufang, Zufang, Goufang and Qiuzu in that order, which differs from
        // the header button order; any other row does nothing.
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == 3) {//列表头部占前几项,条目从3开始算起
                    CommonUtil.toActivity(Fangwuzushou.this, new Intent(Fangwuzushou.this, Shoufang.class).putExtra("type","all"),true);
                }else if(position == 4){
                    CommonUtil.toActivity(Fangwuzushou.this, new Intent(Fangwuzushou.this, Zufang.class).putExtra("type","all"),true);
                }else if(position == 5){
                    CommonUtil.toActivity(Fangwuzushou.this, new Intent(Fangwuzushou.this, Goufang.class).putExtra("type","all"),true);
                }else if(position == 6){
                    CommonUtil.toActivity(Fangwuzushou.this, new Intent(Fangwuzushou.this, Qiuzu.class).putExtra("type","all"),true);

                }
            }
        });
    }




    //TODO---------------------------轮播图---------------------//
    private void initBanner() {
        // URLs are collected in list order, so a banner position equals the index into getBan()
        // used by the click handler below.
        List<String> pictures = new ArrayList<String>();
        for (int i = 0; i < fangwuzushouBean.getData().getBan().size(); i++) {
            pictures.add(fangwuzushouBean.getData().getBan().get(i).getImage());
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(pictures);
        viewPager.isAutoPlay(true);
        // Slides advance every 3000 ms with the page indicator on the right; start() is called
        // before the click listener is set.
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
        //给轮播图添加点击事件
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tap is ignored when the banner list is empty or the slide's link type or link
                // id is "0"; for example type "5" with id "0" is ignored even though that type
                // opens by URL. Types other than 1 to 6 fall through and do nothing.
                if (fangwuzushouBean.getData().getBan().size() > 0 && !fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("0") && !fangwuzushouBean.getData().getBan().get(position).getLink_id().equals("0")){
                    if (fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("4")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class).putExtra("id",fangwuzushouBean.getData().getBan().get(position).getLink_id()),true);
                    }else if (fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("1")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id",fangwuzushouBean.getData().getBan().get(position).getLink_id()),true);
                    }else if (fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("3")){
                        Isyouke isyouke = new Isyouke();
                        // Type 3 opens its detail screen only when Isyouke.Showing with 11 returns
                        // true, and also passes where=activity_detail.
                        if(isyouke.Showing(getActivity(),11)) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Redianguanzhu.class).putExtra("id", fangwuzushouBean.getData().getBan().get(position).getLink_id()).putExtra("where","activity_detail"), true);
                        }
                    }else if (fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("2")){
                        // Type 2 needs both the goods id and the slide's shop id.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id",fangwuzushouBean.getData().getBan().get(position).getLink_id()).putExtra("shop_id",fangwuzushouBean.getData().getBan().get(position).getShop_id()),true);
                    }else if (fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("6")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class).putExtra("id",fangwuzushouBean.getData().getBan().get(position).getLink_id()),true);
                    }else if (fangwuzushouBean.getData().getBan().get(position).getLink_type().equals("5")){
                        // Type 5 is the only type that passes the link URL instead of the link id.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), WaibuActivity.class).putExtra("url",fangwuzushouBean.getData().getBan().get(position).getLink_url()),true);
                    }

                }



            }
        });

    }


}
