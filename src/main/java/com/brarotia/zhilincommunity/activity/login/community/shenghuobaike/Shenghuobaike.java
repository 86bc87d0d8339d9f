/*
 * Shows a "life encyclopedia" screen: one scrolling list topped by an image carousel and a paged
 * icon grid, with paged articles below them. initView builds the list's two header rows, and
 * initData sends the first list request and attaches the adapter over the shared mList. Each list
 * reply goes to onHttpRequestSuccess, which appends the items to mList and calls setBean to
 * rebuild the carousel and the icon-grid pages from the same reply. Pull-to-refresh clears mList,
 * resets page to 1 and changes listRequestCode. Load-more asks for the next page under the
 * unchanged code, so its items are appended.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.WaibuActivity;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
import com.brarotia.zhilincommunity.adapter.Shenhuobaike_adapter;
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;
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
 * Acts as its own click listener for the back and search views and as the HTTP callback for every
 * list request it sends.
 */
public class Shenghuobaike extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private ImageView sousuo;
    private LinearLayout news_back;
    private XListView xlvShow;
    private Banner viewPager;
    private View header;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Shenghuobaike.this;
    }
    /**
     * Mutable screen state below is shared by the view setup, the HTTP callback and the list
     * listeners.
     */
    private List<View> views = new ArrayList<>();
    private List<Map<String, String>> pictures = new ArrayList<>();
    private int headerHeight;
    private boolean isSpread = false;
    private View headerNews;//新闻头
    private FragmentManager manager;
    private ViewPager vpStatus;
    private RelativeLayout dian_re;
    MyPagerAdapter adapter = null;
    private List<Fragment> fragmentList;
    private SHFirstFragment_1 SHFirstFragment;
    private SHSecondFragment SHSecondFragment;
    private ImageView img_ic_1, img_ic_2;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.news_back:
                finish();
                break;
            //搜索
            case R.id.shenghuobaike_sousuo:
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Sousuo.class), true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenghuobaike_main_activity);
        initView();
        initData();
        initListener();
    }

    private LinearLayout ll_topbar;
    @Override
    public void initView() {
        // $(id, this) also registers this activity as the view's click listener, which is how
        // onClick receives the back and search taps; views fetched with $(id) alone get no
        // listener.
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        news_back = (LinearLayout) $(R.id.news_back,this);
        sousuo = (ImageView) $(R.id.shenghuobaike_sousuo,this);
        xlvShow = (XListView) $(R.id.xlv_show);

        // The null checks keep each header row from being added to the list twice. initView adds
        // the carousel first and the news header second, so they are the list's first header rows.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
            xlvShow.addHeaderView(header, null, false);
        }
        viewPager = (Banner) header.findViewById(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Only the height is forced, to 210 dp converted to pixels for this screen's density; the
        // width keeps its layout value.
        params.height = DipPxUtils.dip2px(this,210);
        viewPager.setLayoutParams(params);


        //新闻头部
        if (headerNews == null) {
            headerNews = View.inflate(getActivity(), R.layout.shenghuobaike_header_news, null);
            xlvShow.addHeaderView(headerNews, null, false);
        }
        dian_re = (RelativeLayout) headerNews.findViewById(R.id.dian_re);
        img_ic_1 = (ImageView) headerNews.findViewById(R.id.img_ic_1);
        img_ic_2 = (ImageView) headerNews.findViewById(R.id.img_ic_2);
        // The grid fragments are attached through this activity's own fragment manager, not a
        // child manager of any fragment.
        manager = getActivity().getSupportFragmentManager();
        vpStatus = (ViewPager) headerNews.findViewById(R.id.message_frag);
        // Starts empty; setBean fills it with one or two grid fragments once the first reply
        // arrives.
        fragmentList = new ArrayList<>();

    }

    String province = "", city = "";
    ShenghuobaikeBean shenghuobaikeBean;
    String keyword = "";
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    @Override
    public void initData() {
        // Province and city come from values saved at login and default to empty strings, so the
        // request is still sent when none were stored.
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        // The current list code is the only one onHttpRequestSuccess turns into list data. Each
        // page holds 10 items.
        HttpJsonRusult.httpOwnerBaike(this,province,city,keyword, page + "", "10", listRequestCode,this);

        // mList and its adapter are created here, after the request is sent; onHttpRequestSuccess
        // appends to this list and notifies that adapter.
        mList = new ArrayList<>();
        xinwen();
    }

    Shenhuobaike_adapter shenhuobaike_adapter;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens the TuichuLogin screen and status "1126" calls Isyouke().Miyao;
            // in both cases the reply body is not parsed. If the reply has no "status" key, the
            // second getString throws a JSONException, which is caught below, so nothing is shown.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == listRequestCode) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                // The raw JSON of the latest page is saved under "shenghuobaike_result", replacing
                // any earlier page.
                PreferenceUtils.setPrefString(this, "shenghuobaike_result", resultJson);
                Gson gson = new Gson();
                shenghuobaikeBean = gson.fromJson(resultJson, ShenghuobaikeBean.class);

                // Items are appended, not replaced; refresh empties mList before its request, so
                // page 1 starts fresh while later pages add on.
                mList.addAll(shenghuobaikeBean.getData().getLst());
                shenhuobaike_adapter.notifyDataSetChanged();
                // Runs for every accepted page, including load-more pages, so the carousel and
                // grid are rebuilt from the latest reply each time.
                setBean();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * The first grid fragment is created only once and gets the whole data object under the key
     * "gird". A new MyPagerAdapter is still set on every call.
     */
    private void setBean() {
        initBanner();
        if (SHFirstFragment == null) {
            SHFirstFragment = new SHFirstFragment_1();
            Bundle bundle = new Bundle();
            bundle.putSerializable("gird", shenghuobaikeBean.getData());
            SHFirstFragment.setArguments(bundle);
            fragmentList.add(SHFirstFragment);
        }
        adapter = new MyPagerAdapter(manager, fragmentList);
        vpStatus.setAdapter(adapter);
        // With a limit of 2, both possible grid pages stay in memory while the user swipes.
        vpStatus.setOffscreenPageLimit(2);

        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Two dots track two pages: page 0 makes the first dot white and the second
                // blurred, and any other page swaps them.
                if (position == 0) {
                    img_ic_1.setImageResource(R.mipmap.dot_white1);
                    img_ic_2.setImageResource(R.mipmap.dot_blur1);
                } else {
                    img_ic_1.setImageResource(R.mipmap.dot_blur1);
                    img_ic_2.setImageResource(R.mipmap.dot_white1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (SHSecondFragment == null) {
            // A second grid page is added only when the reply has more than 8 icons. For example,
            // 10 icons give two pages and the dot row is shown, while 8 icons give one page and
            // the dot row keeps its layout visibility.
            if (shenghuobaikeBean.getData().getIcon().size() > 8) {
                if (SHSecondFragment == null) {
                    dian_re.setVisibility(View.VISIBLE);
                    SHSecondFragment = new SHSecondFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gird", shenghuobaikeBean.getData());
                    SHSecondFragment.setArguments(bundle);
                    fragmentList.add(SHSecondFragment);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }


    @Override
    public void initListener() {
        // Both refresh and load-more are turned on, and onRefresh turns load-more back on.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                page = 1;
                mList.clear();
                shenhuobaike_adapter.notifyDataSetChanged();
                // Bumping the code makes replies to requests sent before this refresh miss the
                // listRequestCode check and get dropped.
                listRequestCode++;
                HttpJsonRusult.httpOwnerBaike(Shenghuobaike.this,province,city,keyword, page + "", "10", listRequestCode,Shenghuobaike.this);
                // The pull indicators are stopped as soon as the request is sent, without waiting
                // for its reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore(){
                page += 1;
                // Sends the refresh's current code, so this page's reply passes the check and is
                // appended to mList.
                HttpJsonRusult.httpOwnerBaike(Shenghuobaike.this,province,city,keyword, page + "", "10", listRequestCode,Shenghuobaike.this);
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("postion-->", position + "");

                // The click position counts the list's header rows. Subtracting 3 maps it to
                // mList, and initView adds two of those headers (carousel and news).
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                Xiangqing.class).putExtra("id", mList.get(position - 3).getId())
                        , true);
            }
        });

    }

    private List<ShenghuobaikeBean.DataBean.LstBean> mList;

    private void xinwen() {
        shenhuobaike_adapter = new Shenhuobaike_adapter(mList, this);
        xlvShow.setAdapter(shenhuobaike_adapter);
    }


    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        // One image URL is collected per banner entry, in reply order, so carousel position i
        // matches banner entry i in the click handler.
        for (int i = 0; i < shenghuobaikeBean.getData().getBanner().size(); i++) {
            urlList.add(shenghuobaikeBean.getData().getBanner().get(i).getImage());
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        //设置自动轮播
        viewPager.isAutoPlay(true);
        //设置轮播时间
        viewPager.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
        //轮播图片点击监听
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (shenghuobaikeBean.getData().getBanner().size()>0) {
                    // A banner with link_type "0" or link_id "0" opens nothing. Otherwise
                    // link_type picks the screen: "4" Bianminfuwu, "1" a shop page, "3"
                    // Redianguanzhu, "2" a goods page that also gets shop_id, "6" Toupiao, and "5"
                    // WaibuActivity with link_url. Any other type does nothing.
                    if (!shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("0") && !shenghuobaikeBean.getData().getBanner().get(position).getLink_id().equals("0")) {
                        if (shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("4")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                            Bianminfuwu.class).putExtra("id", shenghuobaikeBean.getData().getBanner().get(position).getLink_id())
                                    , true);
                        } else if (shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("1")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                            Shangjiaxiangqing.class).putExtra("shop_id", shenghuobaikeBean.getData().getBanner().get(position).getLink_id())
                                    , true);
                        } else if (shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("3")) {
                            // Type "3" opens Redianguanzhu only when Isyouke().Showing(activity,
                            // 11) returns true.
                            if (new Isyouke().Showing(getActivity(), 11)) {
                                CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                                Redianguanzhu.class).putExtra("id", shenghuobaikeBean.getData().getBanner().get(position).getLink_id())
                                        .putExtra("where", "activity_detail")
                                        , true);
                            }
                        } else if (shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("2")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                                    Shangpinxiangqing.class).putExtra("goods_id", shenghuobaikeBean.getData().getBanner().get(position).getLink_id())
                                            .putExtra("shop_id", shenghuobaikeBean.getData().getBanner().get(position).getShop_id())
                                    , true);
                        } else if (shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("6")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                                    Toupiao.class).putExtra("id", shenghuobaikeBean.getData().getBanner().get(position).getLink_id())
                                    , true);
                        } else if (shenghuobaikeBean.getData().getBanner().get(position).getLink_type().equals("5")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                                    WaibuActivity.class).putExtra("url", shenghuobaikeBean.getData().getBanner().get(position).getLink_url())
                                    , true);
                        }
                    }
                }
            }
        });

    }

    /**
     * Shared by both pull actions: stops both indicators and labels the last refresh time with a
     * fixed string.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }


}
