/*
 * Shows one tab of a furniture shop home page: a list with an image carousel and a fixed image as
 * headers, filled from a server response for the shop id passed in the arguments. onCreateView
 * reads the arguments, builds the headers in initView, then initData either requests the page data
 * or reuses the data already held. The HTTP callback parses the reply into
 * shouYe_frament_yeQian_home, which both initBanner and the list adapter read. Scrolling to the
 * end of the list sends a broadcast so that another component can load the next page.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Furniture_adapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YeQian_Home;
import com.brarotia.zhilincommunity.activity.furniture_bean.furniture_bena;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.base.BaseFragment;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

/**
 * Fragment that also listens for HTTP results; the request it sends names this instance as the
 * listener, so the reply comes back to onHttpRequestSuccess.
 */
public class ShouYe_child_frament extends BaseFragment implements HttpManager.OnHttpResponseListener {
    public static final String BUNDLE_TITLE = "title";
    private ListView xlvShow;
    private Furniture_adapter furniture_adapter;
    private String mTitle = "DefaultValue";//上个界面传入的title
    private Banner viewPager;
    private View header;//广告轮播页
    private View headerimg;
    /**
     * Parsed page data. It is kept on the fragment, so initData reuses it instead of asking the
     * server again when the view is rebuilt.
     */
    private ShouYe_frament_YeQian_Home shouYe_frament_yeQian_home;//主页
    private ImageView imageView;
    /**
     * Screen pixel density taken in onCreateView and passed to Furniture_adapter for its sizing.
     */
    private float density;//像素密度
    /**
     * Shop id read from the arguments and sent with the page request; null if no arguments were
     * set.
     */
    String shop_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come from newInstance; without them mTitle keeps its default value and shop_id
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
            shop_id = bundle.getString("shop_id");
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.jiaju_shouye_child, null);
        //得到屏幕像素
        DisplayMetrics dm = new DisplayMetrics();
        // Density must be set before initData, because a cached page builds the adapter with it
        // right away.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        initView(view);
        initData();
        return view;
    }

    /**
     * First call sends the request; later calls, after the data has been parsed, rebuild the
     * banner and list from the cached object with no network use.
     */
    public void initData() {
        if (shouYe_frament_yeQian_home == null) {
            // 100 is the request code that case 100 in onHttpRequestSuccess matches to parse this
            // reply.
            HttpJsonRusult.httpJiaju_framen_yeqian_home(getActivity(), shop_id, 100, this);
        } else {
            // The banner is built only when the response has at least one banner row; the images
            // always come from the first row.
            if (shouYe_frament_yeQian_home.getData().getBanner().getRows().size() > 0)
                initBanner();
            if (shouYe_frament_yeQian_home.getData().getTheme().size() > 0) {
                furniture_adapter = new Furniture_adapter(shouYe_frament_yeQian_home.getData().getTheme(), getActivity(), density);
                xlvShow.setAdapter(furniture_adapter);
            }
        }
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        xlvShow = (ListView) view.findViewById(R.id.xlv_shouye_child);
        // Each header is inflated once per fragment instance, so a rebuilt view adds the same
        // header view objects again.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
        }
        xlvShow.addHeaderView(header);
        viewPager = (Banner) header.findViewById(R.id.banner);
        //获取屏幕尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The carousel height is fixed at 210 dip, converted to pixels for this screen. The no_img
        // drawable shows as the background until images load.
        int v = PxToDip.dip2px(getActivity(), 210);
        params.height = v;
        viewPager.setLayoutParams(params);
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
        if (headerimg == null) {
            headerimg = View.inflate(getActivity(), R.layout.jiaju_img_lin, null);
        }
        // Passing false makes the image header not selectable, so tapping it does nothing.
        xlvShow.addHeaderView(headerimg,null,false);
        imageView = (ImageView) headerimg.findViewById(R.id.jiaju_img_l);
        imageView.setBackgroundResource(R.mipmap.zypp);
        xlvShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The check runs only once scrolling stops, so one flick to the end sends
                        // a single broadcast, not one per scroll frame.
                        boolean b = isListViewReachBottomEdge(view);
                        Log.e("**************", b + "");
                        if (b) {
                            // 滑到底部时通知加载下一页
                            Intent intent = new Intent();
                            // The list never loads more rows itself; any receiver registered for
                            // this action is told to load the next page, with progress set to 1.
                            intent.setAction("android.intent.action.nextpage");
                            intent.putExtra("progress", 1);
                            getActivity().sendBroadcast(intent);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * True only when the last adapter position, headers included, is on screen and its bottom edge
     * is within the list height. Example: first visible 5, last visible 9, count 10 gives child
     * index 4; with list height 800 and child bottom 800 the result is true, but with bottom 820
     * it is false.
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            // getChildAt takes an index among the visible children, so the adapter position is
            // shifted by the first visible position.
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }

    @Override
    public void initListener() {

    }


    @Override
    public void loadData() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Builds three empty beans with types 0, 1 and 2 in that order.
     */
    private List<furniture_bena> getData() {
        List<furniture_bena> list = new ArrayList<furniture_bena>();
        for (int i = 0; i < 3; i++) {
            furniture_bena furniture_bena = new furniture_bena();
            if (i == 0) {
                furniture_bena.setType(0);
            } else if (i == 1) {
                furniture_bena.setType(1);
            } else {
                furniture_bena.setType(2);
            }

            list.add(furniture_bena);
        }
        return list;
    }

    //轮播图
    private void initBanner() {
        //放图片地址的集合
        List<String> list = new ArrayList<>();
        //循环取出图片地址
        for (int i = 0; i < shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().size(); i++) {
            // Only the pic of each child of the first banner row is used; the click handler later
            // uses the same index into this child list.
            list.add(shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(i).getPic());
        }
        // An empty child list still gives the banner one entry, so it has a page to show; that
        // text is not a real image address.
        if (list.size() == 0) {
            list.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        //设置图片加载器
        viewPager.setImageLoader(new GlideImageLoader());
        //设置图片集合
        viewPager.setImages(list);
        //设置是否自动轮播（不设置则默认自动）
        viewPager.isAutoPlay(true);
        //设置轮播时间
        viewPager.setDelayTime(3000);
//设置指示器位置（当banner模式中有指示器时）
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        viewPager.start();
        // The position given here matches the index into the first row's child list, because the
        // images were added in that order.
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("_____________________:", position + "");
                // When the child list is empty, for example when only the fallback entry is shown,
                // clicks do nothing.
                if (shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().size() > 0)
                    if (shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getType().equals("2")) {//二级
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Two_Classify.class)
                                        .putExtra("name", shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getName())
                                        .putExtra("two_sort_id", shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getUrl()),
                                true);
                    } else if (shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getType().equals("3")) {//商品
                        // For type 3, the goods page opens only when url is neither null nor
                        // empty. Types 2 and 4 pass url on without this check, and any other type
                        // does nothing.
                        if (shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getUrl() != null &&
                                !shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getUrl().equals("")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                                            .putExtra("id", shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getUrl()),
                                    true);
                        }
                    } else if (shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getType().equals("4")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_ZhuTi.class)
                                        .putExtra("subjectid", shouYe_frament_yeQian_home.getData().getBanner().getRows().get(0).getChild().get(position).getUrl()),
                                true);
                    }
            }
        });
    }


    /**
     * @param title 用在ViewPager传入title
     */
    public static ShouYe_child_frament newInstance(String title, String shop_id) {
        // The title and shop id go into the arguments bundle, which onCreateView reads, so they
        // are there whenever the view is created.
        ShouYe_child_frament fragment = new ShouYe_child_frament();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString("shop_id", shop_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Any status value other than the two special codes goes on to parsing by request code. A
        // JSONException is only printed, and the screen keeps its current state.
        try {
            JSONObject object = new JSONObject(resultJson);
            //判断登录
            if (object.has("status") && object.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (object.getString("status").equals("1126")) {
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(getActivity(),"all");
            } else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        android.util.Log.e("result+100", resultJson);
                        //通过gson解析json数据
                        shouYe_frament_yeQian_home = gson.fromJson(resultJson, ShouYe_frament_YeQian_Home.class);
                        Log.e("shouYe_frament_yeQian_home:", shouYe_frament_yeQian_home.getData().getBanner().getRows().size() + "");
                        // This repeats the cached path in initData, so both ways of getting the
                        // data fill the view the same way.
                        if (shouYe_frament_yeQian_home.getData().getBanner().getRows().size() > 0)
                            initBanner();
                        if (shouYe_frament_yeQian_home.getData().getTheme().size() > 0) {
                            furniture_adapter = new Furniture_adapter(shouYe_frament_yeQian_home.getData().getTheme(), getActivity(), density);
                            xlvShow.setAdapter(furniture_adapter);
                        }
                        break;
                    case 200:
                        // Only the HUD is dismissed here; a status of 200 leads to no further
                        // action.
                        SimpleHUD.dismiss();
                            if (object.getString("status").equals("200")) {
                            }

                        break;
                    default:

                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the placeholder background and an empty list.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    public void startBanner(){
    }
}
