/*
 * Builds the shop home screen as a ListView with three header views and a list of themed
 * recommendations below them. The headers hold an image carousel, a paged grid of category icons,
 * and a one-row strip of group-buy items. onCreateView sets up the views in initView, then
 * initData either sends the home-data request with code 100 or, if a parsed Shop_home_bean is
 * already held, rebuilds the carousel and theme list from it. The reply reaches
 * onHttpRequestSuccess, which parses the JSON into shop_home_bean and fills the carousel, theme
 * adapter, category pages and group-buy grid. Click handlers on the carousel and grid read that
 * same shop_home_bean at click time to choose the page to open.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brarotia.zhilincommunity.activity.frament.shop.Act_group_buying;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_search_start;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_home_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.shop_team_gridview_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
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
import zuo.biao.library.util.SimpleHUD;

/**
 * 商城首页
 */

public class Shop_home_frament extends Fragment implements HttpManager.OnHttpResponseListener, View.OnClickListener {

    /**
     * Carousel header, kept in a field so initView inflates it only once and adds the same
     * instance again if the fragment's view is recreated.
     */
    private View header;
    private Banner viewPager;
    private View header_team_buying;
    private GridView team_buying_gridView;

    /**
     * Header holding the category ViewPager and its two dot indicators; the pager, its listener
     * and fragmentList are set up only the first time this view is inflated.
     */
    private View headerimg;
    private ViewPager vpStatus;
    private List<Fragment> fragmentList;
    private FragmentManager manager;
    /**
     * Category pages, created anew on every setBean call.
     */
    private Shop_home_sortlist1 tsFirstFragment;
    private Shop_home_sortlist2 tsSecondFragment;
    private ListView xlvShow;
    private ImageView img_ic_1;
    private ImageView img_ic_2;
    MyPagerAdapter adapter = null;
    private Shop_home_adapter shop_home_adapter;

    /**
     * Parsed home data; null until the request-100 reply arrives, and afterwards it lets initData
     * skip the network call.
     */
    private Shop_home_bean shop_home_bean;

    //返回标题栏
    private ImageButton home_back;
    private ImageButton shop_home_search_btn;
    private ImageView imageView;
    private TextView title_shop_txt;
    private EditText home_search_edt;

    RelativeLayout dian_re;
    /**
     * Screen density, read in onCreateView and handed to Shop_home_adapter for the theme rows.
     */
    private float density;

    private RelativeLayout shop_home_search_rela;

    public static final String BUNDLE_TITLE = "title";
    private String mTitle = "DefaultValue";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_home, null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Density must be set before initView and initData, because initData may build the theme
        // adapter with it at once when the data is already held.
        density = dm.density;
        initView(view);
        initData();
        return view;
    }


    public void initView(View view) {

        xlvShow = view.findViewById(R.id.xlv_shouye_child);

        shop_home_search_rela =view.findViewById(R.id.shop_home_search_rela);
        //返回标题栏
        shop_home_search_btn = view.findViewById(R.id.shop_home_search_btn);
        shop_home_search_btn.setOnClickListener(this);
        home_back = view.findViewById(R.id.home_back);
        home_back.setOnClickListener(this);
        title_shop_txt = view.findViewById(R.id.title_shop_txt);
        home_search_edt = view.findViewById(R.id.home_search_edt);

        //轮播图
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
        }
        // addHeaderView with default arguments leaves this header selectable, unlike the two
        // headers added below with isSelectable false.
        xlvShow.addHeaderView(header);
        viewPager = (Banner) header.findViewById(R.id.banner);
        //给banner设置高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();

        // The carousel height is fixed at 210dp converted to pixels, while its width keeps
        // whatever the layout gives.
        int height = PxToDip.dip2px(getActivity(), 210);


        params.height = height;
        viewPager.setLayoutParams(params);

        // The no_img drawable gives the carousel a placeholder background before any images are
        // set.
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));

        //viewpager
        if (headerimg == null) {
            headerimg = View.inflate(getActivity(), R.layout.shop_icon, null);
            dian_re = headerimg.findViewById(R.id.dian_re);
            img_ic_1 = headerimg.findViewById(R.id.img_ic_1);
            img_ic_2 = headerimg.findViewById(R.id.img_ic_2);
            // The pager uses the activity's support FragmentManager, not this fragment's child
            // manager.
            manager = getActivity().getSupportFragmentManager();


            vpStatus = headerimg.findViewById(R.id.message_frag_icon);
            fragmentList = new ArrayList<Fragment>();
            adapter = new MyPagerAdapter(manager, fragmentList);
            vpStatus.setAdapter(adapter);
            vpStatus.setOffscreenPageLimit(1);//设置缓存界面数

            //设置监听方式
            vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // setBean adds at most two pages, so any position other than 0 highlights the
                    // second dot.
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

        }
        // Added as non-selectable, so taps on this header are not reported as list item clicks.
        xlvShow.addHeaderView(headerimg, null, false);

        //限时抢购
        if (header_team_buying == null) {
            header_team_buying = View.inflate(getActivity(), R.layout.shop_team_buying, null);
        }
        xlvShow.addHeaderView(header_team_buying, null, false);
        TextView team_buying_all = header_team_buying.findViewById(R.id.team_buying_all);
        //点击全部，跳抢购页
        team_buying_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_group_buying.class), true);
            }
        });
        team_buying_gridView = header_team_buying.findViewById(R.id.team_buying_gridView);
        // Positions index the bean's group list directly, and the grid only gets an adapter in
        // setBean after shop_home_bean is parsed, so no item can be clicked while the bean is
        // null.
        team_buying_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳去详情
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("tag", "2").putExtra("id", shop_home_bean.getData().getGroup().get(position).getId()), true);
            }
        });

    }

    public void initData() {
        // The first call sends the home request with code 100. When the view is recreated with the
        // bean already held, only the carousel and theme list are rebuilt from it, with no new
        // request and no new category pages.
        if (shop_home_bean == null) {
            HttpJsonRusult.httpShop_home(getActivity(), 100, this);
        } else {
            if (shop_home_bean.getData().getBanner().size() > 0) {
                initBanner();
            }
            if (shop_home_bean.getData().getTheme().size() > 0) {
                // 主题推荐
                shop_home_adapter = new Shop_home_adapter(shop_home_bean.getData().getTheme(), getActivity(), density);
                xlvShow.setAdapter(shop_home_adapter);
            }
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject object = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin, status 1126 calls Isyouke.Miyao with "all", and any
            // other status is treated as data. Only the first test checks has("status"), so a
            // reply without that key makes the second getString throw JSONException, which the
            // catch below logs, and the reply is dropped.
            if (object.has("status") && object.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (object.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();

                // Request code 100 is the home-data request sent from initData; parsing must come
                // before setBean, which reads shop_home_bean.getData() for the category pages and
                // group-buy grid.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);

                    // Replacing the bean here also changes what later carousel and grid clicks
                    // read, since their listeners look it up at click time.
                    shop_home_bean = gson.fromJson(resultJson, Shop_home_bean.class);

                    // An empty banner or theme list leaves the carousel or list adapter as it was.
                    if (shop_home_bean.getData().getBanner().size() > 0) {
                        initBanner();
                    }
                    if (shop_home_bean.getData().getTheme().size() > 0) {
                        // 主题推荐
                        shop_home_adapter = new Shop_home_adapter(shop_home_bean.getData().getTheme(), getActivity(), density);
                        xlvShow.setAdapter(shop_home_adapter);
                    }

                    setBean();

                } else if (requestCode == 200) {
                    // For code 200 this handler only dismisses the progress HUD.
                    SimpleHUD.dismiss();
                    if (object.getString("status").equals("200")) {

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

    //轮播图
    private void initBanner() {
        // Collects each banner's pic URL in order, so carousel position i maps back to banner i in
        // the click listener.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < shop_home_bean.getData().getBanner().size(); i++) {
            list.add(shop_home_bean.getData().getBanner().get(i).getPic());
        }

        //没有数据时放入一张默认图片，否则轮播图添加不出来
        if (list.size() == 0)
            list.add("该数据暂无轮播图，请求网络失败，放入默认图");

        //设置图片加载器
        viewPager.setImageLoader(new GlideImageLoader());
        //设置图片集合
        viewPager.setImages(list);
        //设置自动轮播
        viewPager.isAutoPlay(true);

        //设置轮播时间
        viewPager.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        viewPager.start();

        //设置监听
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                zuo.biao.library.util.Log.e("_____________________:", "" + position);
                // Routes by the banner's type, with its url field carrying the target id. Types 2
                // and 5 open the classify list with tag "2" or "1", type 3 opens goods detail with
                // the merchant id, and type 4 opens the activity page as subjectid. Type 6 opens
                // the merchant page for stype 1 or 2, or JiaJu_Home for stype 3, and any other
                // combination does nothing. For example, type 6 with stype 2 opens
                // Shangjiaxiangqing with shop_id set to the url.
                if (shop_home_bean.getData().getBanner().size() > 0) {
                    if (shop_home_bean.getData().getBanner().get(position).getType().equals("2")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_shop_classify_list.class).putExtra("tag", shop_home_bean.getData().getBanner().get(position).getType()).putExtra("url", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("3")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("tag", "2").putExtra("merchant_admin_id", shop_home_bean.getData().getBanner().get(position).getMerchant_admin_id()).putExtra("id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("4")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_shop_huodong.class).putExtra("tag", "2").putExtra("subjectid", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("5")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_shop_classify_list.class).putExtra("tag", "1").putExtra("url", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("6") && shop_home_bean.getData().getBanner().get(position).getStype().equals("1")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("6") && shop_home_bean.getData().getBanner().get(position).getStype().equals("2")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    } else if (shop_home_bean.getData().getBanner().get(position).getType().equals("6") && shop_home_bean.getData().getBanner().get(position).getStype().equals("3")) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name", "").putExtra("merchant_admin_id", shop_home_bean.getData().getBanner().get(position).getMerchant_admin_id()).putExtra("shop_id", shop_home_bean.getData().getBanner().get(position).getUrl()), true);
                    }
                }
            }
        });

    }

    /**
     * Stores the given string under the "shop_id" argument key.
     */
    public static Shop_home_frament newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", title);
        Shop_home_frament shop_home_frament = new Shop_home_frament();
        shop_home_frament.setArguments(bundle);
        return shop_home_frament;
    }

    /**
     * Rebuilds the category pages from scratch, and both pages share one Bundle holding the whole
     * data object under "gird". A second page and the dot row appear only with more than 10
     * categories: 12 categories give two pages with dots, while 10 give one page with the dots
     * hidden.
     */
    private void setBean() {
        fragmentList.clear();
        tsSecondFragment = new Shop_home_sortlist2();
        tsFirstFragment = new Shop_home_sortlist1();
        //定义存储数据的bundle对象
        Bundle bundle = new Bundle();
        //存储数据
        bundle.putSerializable("gird", shop_home_bean.getData());
        //设置参数给第一个FRagment
        tsFirstFragment.setArguments(bundle);
        //添加第一个FRagment
        fragmentList.add(tsFirstFragment);
        //分类超过10个时添加第二页
        if (shop_home_bean.getData().getSortlist().size() > 10) {
            dian_re.setVisibility(View.VISIBLE);
            tsSecondFragment.setArguments(bundle);
            fragmentList.add(tsSecondFragment);
        } else {
            dian_re.setVisibility(View.GONE);
        }

        // fragmentList was changed in place, so a new adapter is set to make the pager pick up the
        // new page count.
        notifyRefreshAdapter();

        //限时抢购
        horizontal_layout(shop_home_bean.getData().getGroup());

        //设置抢购列表的适配器
        team_buying_gridView.setAdapter(new shop_team_gridview_adapter(shop_home_bean.getData().getGroup(), getActivity()));

    }

    /**
     * Builds a fresh MyPagerAdapter over fragmentList and sets it on vpStatus; the null check only
     * drops the old reference.
     */
    private void notifyRefreshAdapter() {
        if (adapter != null) {
            adapter = null;
        }
        adapter = new MyPagerAdapter(manager, fragmentList);
        vpStatus.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_back:
                // Back finishes the host activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.shop_home_search_btn:
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_shop_search_start.class), true);
                break;
        }
    }

    //限时抢购gridview
    public void horizontal_layout(List<Shop_home_bean.dataBean.groupBean> list) {

        // Lays the group-buy grid out as a single row in which each item is allotted 125dp of grid
        // width. For example, 4 items give a grid 500dp wide with 4 columns of 120dp, 10dp apart.
        int cellWidth = PxToDip.dip2px(getActivity(), 125);//每列占用的宽度
        int gridviewWidth = PxToDip.dip2px(getActivity(), 120);//每列的宽度
        int gridviewSpac = PxToDip.dip2px(getActivity(), 10);//列间距
        // Both branches give list.size(), so the column count equals the item count; an empty list
        // yields a zero-width grid with zero columns.
        int size = list.size() % 2 == 0 ? list.size() : list.size();
        int totalWidth = (cellWidth) * size;
        int itemWidth = gridviewWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        team_buying_gridView.setLayoutParams(params);
        team_buying_gridView.setColumnWidth(itemWidth);
        team_buying_gridView.setHorizontalSpacing(gridviewSpac);
        // NO_STRETCH keeps the columns at 120dp instead of widening them to fill the computed
        // width.
        team_buying_gridView.setStretchMode(GridView.NO_STRETCH);
        team_buying_gridView.setNumColumns(size);
    }
}
