/*
 * Builds the community home screen: a ListView topped by two header views, an image banner and a
 * swipeable set of icon-grid pages, followed by notice rows. On view creation initView attaches
 * the headers, then initData reads the stored login location and identity strings and fires two
 * requests, the home-data request under code 100 and the ad request under code 800, both answered
 * through onHttpRequestSuccess. A code 100 reply with status "200" is parsed by Gson into
 * community_fragmentBean, which initIcon and initBanner then read, so both must run only after
 * that field is set.
 */
package com.brarotia.zhilincommunity.fragment.community_manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.First_page_adapter;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.Community_fragmentBean;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 社区
 */

public class First_page extends Fragment implements HttpManager.OnHttpResponseListener {
    /**
     * Banner header; it is reused if already set and is cleared in onDestroyView, so a re-created
     * view inflates its own copy.
     */
    private View header;
    /**
     * Page number sent to the home request as text; nothing here changes it, so the request asks
     * for page "1".
     */
    int page = 1;
    private Banner viewPager;
    private ViewPager iconPager;
    private List<Fragment> iconList = new ArrayList<>();

    private QuickAdapter<Community_fragmentBean.DataBean.NoticeBean> mAdapter;
    /**
     * Notice rows shown by first_page_adapter; created fresh in initData and appended to on each
     * code 100 reply that carries notices.
     */
    private List<Community_fragmentBean.DataBean.NoticeBean> mList;

    ListView listView;

    /**
     * Last parsed home reply; null until the first code 100 reply with status "200" arrives.
     */
    Community_fragmentBean community_fragmentBean;
    First_page_adapter first_page_adapter;

    /**
     * Login fields loaded from preferences in initData; each falls back to an empty string when
     * its key is absent, and is sent to the requests as it is.
     */
    String login_province = "";
    String login_city = "";
    String login_area_name = "";
    String login_area = "";
    String login_shequ_id = "";
    String login_community_id = "";
    String login_floor = "";
    String login_unit = "";
    String login_ceng = "";
    String login_room_number = "";
    String login_shequ_name = "";
    String login_community_name = "";
    String login_owner_id = "";
    String login_house_property_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.test_home, null);
        // initView must run before initData, since the reply handler uses listView, iconPager and
        // viewPager, which initView assigns.
        initView(view);
        initData();
        return view;
    }

    public void initData() {
        mList = new ArrayList<>();

        login_province = PreferenceUtils.getPrefString(getActivity(), "login_province", "");
        login_city = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
        login_area_name = PreferenceUtils.getPrefString(getActivity(), "login_area_name", "");
        login_area = PreferenceUtils.getPrefString(getActivity(), "login_area", "");

        login_shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
        login_community_id = PreferenceUtils.getPrefString(getActivity(), "login_community_id", "");
        login_floor = PreferenceUtils.getPrefString(getActivity(), "login_floor", "");
        login_unit = PreferenceUtils.getPrefString(getActivity(), "login_unit", "");
        login_ceng = PreferenceUtils.getPrefString(getActivity(), "login_ceng", "");
        login_room_number = PreferenceUtils.getPrefString(getActivity(), "login_room_number", "");

        login_shequ_name = PreferenceUtils.getPrefString(getActivity(), "login_shequ_name", "");
        login_community_name = PreferenceUtils.getPrefString(getActivity(), "login_community_name", "");
        login_owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        login_house_property_id = PreferenceUtils.getPrefString(getActivity(), "login_house_property_id", "");


        // Home-data request; its reply comes back under request code 100.
        HttpJsonRusult.httpOwnerHome(
                getActivity(),
                login_province,
                login_city,
                login_area,
                login_shequ_id,
                login_community_id,
                login_floor,
                login_unit,
                login_ceng,
                login_room_number,
                login_owner_id,
                page + "",
                "5",
                100,
                this);
        // Ad request; its reply comes back under code 800 and is only logged.
        HttpJsonRusult.outAd(
                getActivity(),
                login_province,
                login_city,
                login_area,
                login_shequ_id,
                800,
                this);
    }

    public void initView(View v) {
        listView = (ListView) v.findViewById(R.id.xlv_show_test);
        // The header is inflated once per view and released when the view is destroyed.
        if (header == null) {
            header = View.inflate(getActivity(), com.brarotia.zhilincommunity.R.layout.header_carousel_viewpager_community, null);
        }
        // The order of the addHeaderView calls fixes the screen order: the banner first, then the
        // icon pager, then the notice rows from the adapter.
        listView.addHeaderView(header);
        // 图标页（首页数据的 tb），放在轮播图下面
        View iconHeader = View.inflate(getActivity(), R.layout.community_icon, null);
        listView.addHeaderView(iconHeader);
        iconPager = (ViewPager) iconHeader.findViewById(R.id.community_icon_pager);
        viewPager = (Banner) header.findViewById(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The banner height is fixed at 210 dp converted to pixels, replacing the layout's own
        // height, and no_img is set as its background drawable.
        int h = PxToDip.dip2px(getActivity(), 210);
        params.height = h;
        viewPager.setLayoutParams(params);
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin through CommonUtil.toActivity with true, and "1126"
            // calls Isyouke.Miyao with "all". Any other status falls through to the per-request
            // handling below.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.has("status") && jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                // Code 100 is the home-data reply: the progress HUD is dismissed whatever the
                // status, and only status "200" updates the screen.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {
                        community_fragmentBean = gson.fromJson(resultJson,Community_fragmentBean.class);
                        // Icon pages are rebuilt from every "200" reply, even one that carries no
                        // notices.
                        initIcon();
                        // The banner and the list are only filled when notices are present; a
                        // reply whose notice list is null leaves the banner unstarted.
                        if (community_fragmentBean.getData().getNotice() != null) {
                            mList.addAll(community_fragmentBean.getData().getNotice());
                            initBanner();
                            // A new adapter is built over mList on each such reply and replaces
                            // the previous one.
                            first_page_adapter = new First_page_adapter(getActivity(), mList);
                            listView.setAdapter(first_page_adapter);
                            first_page_adapter.notifyDataSetChanged();
                        }


                    }
                } else if (requestCode == 200) {

                } else if (requestCode == 300) {
                    if (jsonObject.getString("status").equals("200")) {

                    }

                } else if (requestCode == 400) {
                    if (jsonObject.getString("status").equals("200")) {

                    }
                } else if (requestCode == 500) {
                    SimpleHUD.dismiss();
                } else if (requestCode == 800) {
                    // The ad reply is only written to the log.
                    Log.e("result+1000********", resultJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the header lets the next onCreateView inflate a new one instead of re-adding a
        // view held by the destroyed ListView.
        header = null;
    }


    /**
     * 首页：图标，第一页最多10个，超过10个时加第二页
     */
    private void initIcon() {
        // Clearing first keeps repeated replies from stacking extra icon pages.
        iconList.clear();
        Bundle bundle = new Bundle();
        // Both icon pages get the same bundle, which holds the whole data object under the key
        // "gird".
        bundle.putSerializable("gird", community_fragmentBean.getData());
        CommunityFirstFragment first = new CommunityFirstFragment();
        first.setArguments(bundle);
        iconList.add(first);
        // A second page is added only past 10 icons: 10 icons give one page and 14 give two, while
        // counts above 20 still give two pages.
        if (community_fragmentBean.getData().getTb().size() > 10) {
            CommunitySecondFragment second = new CommunitySecondFragment();
            second.setArguments(bundle);
            iconList.add(second);
        }
        // The child fragment manager is used because the icon pages are fragments nested inside
        // this one.
        iconPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), iconList));
    }

    /**
     * 首页：轮播图
     */
    private void initBanner() {
        List<String> urlList = new ArrayList<>();

        // Collects each banner entry's image string in response order.
        for (int i = 0; i < community_fragmentBean.getData().getBanner().size(); i++) {
            urlList.add(community_fragmentBean.getData().getBanner().get(i).getImage());
        }
        // With no banner entries, one placeholder string is added, so the banner is never started
        // with an empty list.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        // The banner autoplays with a 3000 ms delay between slides and places its indicator on the
        // right.
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner clicks only log the tapped position.
                zuo.biao.library.util.Log.e("_____________________:", position + "**");
            }
        });
    }


}
