/*
 * Shows a shop home screen for either tea or famous Chinese liquor, picked by the "page" intent
 * extra. onCreate builds the views with initView, then initData requests the matching list with
 * request code 100. The scrollable layout stays hidden until onHttpRequestSuccess parses the reply
 * into act_tea_homebean. setBean then feeds that bean to the banner pager, to a single Frament_tea
 * page holding the product list, and to Icon, which fills the five-column recommendation grid. The
 * banner adapter and the grid click handlers read the same shared bean, so they rely on setBean
 * having run after a successful reply.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.jiucha;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.adapter.MyGridViewAdapter_Tea;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.bean.Act_Tea_homebean;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.frament.Frament_tea;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.Act_Techan_List_Info;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.HeaderFragmentAdapter;
import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.brarotia.zhilincommunity.view.IconGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

//茶/中华名酒首页
public class Act_Tea_home extends FragmentActivity implements HttpManager.OnHttpResponseListener {
    /**
     * Content pager under the header; it holds the fragments built in setBean.
     */
    private ViewPager vpStatus;
    private TextView shop_group_list_txt;
    /**
     * Holds the intent extra "page": "1" selects tea, and any other value selects liquor.
     */
    String page;
    /**
     * Looping banner pager at the top of the header, backed by HeaderAdapter.
     */
    private LoopViewPager pagerHeader;
    /**
     * Outer layout that scrolls the header away and then hands scrolling to the current fragment;
     * it stays hidden until data arrives.
     */
    private HeaderViewPager scrollableLayout;
    private RelativeLayout pagerHeader_relat;
    private GridView iconGridView;
    DisplayMetrics dm;
    private ImageButton tea_back;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_tea_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//FLAG_TRANSLUCENT_STATUS透明状态
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
       // Read here, before initData, because initData branches on this value.
       page = getIntent().getStringExtra("page");
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    private FragmentManager manager;
    public List<HeaderViewPagerFragment> fragments;

    HeaderFragmentAdapter adapter = null;

    public void initView() {
        manager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        shop_group_list_txt = (TextView) findViewById(R.id.shop_group_list_txt);
        iconGridView = (IconGridView) findViewById(R.id.tea_icongridView);
        vpStatus = (ViewPager) findViewById(R.id.viewPager);
        pagerHeader = (LoopViewPager) findViewById(R.id.pagerHeader);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        pagerHeader_relat = (RelativeLayout) findViewById(R.id.pagerHeader_relat);
        // Hidden so an empty header is not shown before the list reply arrives;
        // onHttpRequestSuccess makes it visible again.
        scrollableLayout.setVisibility(View.GONE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerHeader_relat.getLayoutParams();
        // Fixes the banner container height using the value PxToDip.dip2px returns for 210, so the
        // header keeps its size before and after the images load.
        params.height = PxToDip.dip2px(Act_Tea_home.this, 210f);
        pagerHeader_relat.setLayoutParams(params);
        tea_back = (ImageButton) findViewById(R.id.tea_back);
        tea_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Column count of the recommendation grid; Icon divides the screen width by it.
     */
    private int NUM = 5;

    public void initData() {
        // Both requests use request code 100, the only case onHttpRequestSuccess handles. Any page
        // value other than "1" also retitles the header.
        if (page.equals("1")) {
            HttpJsonRusult.httpShop_tealist(Act_Tea_home.this, 100, Act_Tea_home.this);
        }else {
            shop_group_list_txt.setText("中华名酒");
            HttpJsonRusult.httpShop_winelist(Act_Tea_home.this, 100, Act_Tea_home.this);
        }
    }

    /**
     * Handles both list replies. Status 1101 sends the user to TuichuLogin, and status 1126 hands
     * off to Isyouke.Miyao. Any other status with request code 100 parses the full reply into
     * act_tea_homebean and builds the page. If "status" is missing, the second getString throws a
     * JSONException, which is only printed, so the page stays hidden.
     */
    @Override
    public void onHttpRequestSuccess(int requestcode, int resultcode, String resultmsg, String resultporson) {
        try {
            JSONObject object = new JSONObject(resultporson);
            if (object.has("status") && object.getString("status").equals("1101")) {
                CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, TuichuLogin.class), true);
            } else if (object.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                switch (requestcode) {
                    case 100:
                        // Closes the SimpleHUD progress indicator before revealing the content.
                        SimpleHUD.dismiss();
                        scrollableLayout.setVisibility(View.VISIBLE);
                        Log.e("result+100", resultporson);
                        Gson gson = new Gson();
                        // Gson maps the whole reply onto the bean; setBean then reads data.banner,
                        // data.list and data.commendlist from it.
                        act_tea_homebean = gson.fromJson(resultporson, Act_Tea_homebean.class);
                        setBean();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so after a failed request the scrollable layout stays hidden.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception error) {

    }

    /**
     * Parsed reply shared by setBean, Icon and HeaderAdapter; it is null until the first
     * successful reply.
     */
    private Act_Tea_homebean act_tea_homebean;

    /**
     * Builds the page from act_tea_homebean and must run only after that bean is set. Order
     * matters here: the banner adapter is attached before the indicator is bound to it, and the
     * fragment adapter is set before the first fragment becomes the scroll container.
     */
    public void setBean() {
        pagerHeader.setAdapter(new Act_Tea_home.HeaderAdapter());
        CircleIndicator ci = (CircleIndicator) findViewById(R.id.ci);
        // With zero or one banner there is nothing to cycle through, so looping stops and the dot
        // indicator is hidden; with three banners, both stay on.
        if (act_tea_homebean.getData().getBanner().size() == 1 || act_tea_homebean.getData().getBanner().size() == 0) {
            pagerHeader.setAutoLoop(false, 0);
            ci.setVisibility(View.GONE);
        }
        ci.setViewPager(pagerHeader);
        Frament_tea jieshaoFragment = new Frament_tea();
        Bundle bundle2 = new Bundle();
        // The cast requires the product list object to implement Serializable, otherwise a
        // ClassCastException is thrown here.
        bundle2.putSerializable("shop", (Serializable) act_tea_homebean.getData().getList());
        jieshaoFragment.setArguments(bundle2);

        fragments.add(jieshaoFragment);

        adapter = new HeaderFragmentAdapter(manager, fragments);
        vpStatus.setAdapter(adapter);
        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tells HeaderViewPager which fragment's content keeps scrolling once the header is fully
        // collapsed; page 0 is the only page added.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));

        // Keeps the scroll container in step with the visible page, so each page scrolls on its
        // own.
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
        vpStatus.setCurrentItem(0);
        Icon(act_tea_homebean.getData());
    }

    /**
     * Fills the recommendation grid from commendlist, using five fixed columns that are each one
     * fifth of the screen wide. A tap opens Act_Techan_List_Info with the tapped item's id.
     */
    private void Icon(final Act_Tea_homebean.dataBean dataBean_icon) {
		dm = new DisplayMetrics();
		// Reads the current display size; widthPixels drives the column width below.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		MyGridViewAdapter_Tea adapter = new MyGridViewAdapter_Tea(dataBean_icon.getCommendlist().size(), dataBean_icon.getCommendlist(), Act_Tea_home.this);

		iconGridView.setAdapter(adapter);
		int count = adapter.getCount();
		int height;
		if (count % 2 == 0) {
			height = count / 2;
		} else {
			height = (count / 2) + 1;
		}
		java.lang.Object listParams = new LinearLayout.LayoutParams(dm.widthPixels * height / NUM, LinearLayout.LayoutParams.WRAP_CONTENT);
		// For example, a screen 1080 pixels wide gives 1080 / 5 = 216 pixels per column.
		// NO_STRETCH keeps that width instead of spreading the columns to fill leftover space.
		iconGridView.setColumnWidth(dm.widthPixels / NUM); // 设置列表项宽
		iconGridView.setStretchMode(GridView.NO_STRETCH);
		// A transparent selector hides the default press highlight.
		iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		iconGridView.setNumColumns(NUM); // 设置列数量
		iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the grid position as the index into commendlist, the same list that was
				// passed to the adapter.
				CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, Act_Techan_List_Info.class)
                        .putExtra("id", dataBean_icon.getCommendlist().get(position).getId()), true);
			}
		});
	}

    /**
     * Banner pages for pagerHeader: one ImageView per entry in the bean's banner list, each
     * opening a target chosen by its link type.
     */
    private class HeaderAdapter extends PagerAdapter {
        public int[] images = {R.mipmap.no_img2};

        @Override
        public int getCount() {
            // Reads the bean on every call, so the adapter must not be used before
            // act_tea_homebean is set.
            return act_tea_homebean.getData().getBanner().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the ImageView itself, so instantiateItem returns the view it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(Act_Tea_home.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (act_tea_homebean.getData().getBanner().size() > 0) {
                // Shows no_img2 both while the image loads and if loading fails.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.no_img2);
                options.error(R.mipmap.no_img2);
                Glide.with(Act_Tea_home.this).load(act_tea_homebean.getData().getBanner().get(position).getImage()).apply(options).into(imageView);

            } else {
                imageView.setImageResource(images[position]);
            }
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // link_type selects the target. "2" and "5" open Act_shop_classify_list with
                    // tag "2" or "1" and link_url as url. "3" opens a goods detail page with
                    // link_url as id, "4" opens an activity page with link_url as subjectid, and
                    // "6" opens a store page with link_url as shop_id. Any other type ignores the
                    // tap.
                    if (act_tea_homebean.getData().getBanner().get(position).getLink_type().equals("2")) {
                        CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, Act_shop_classify_list.class).putExtra("tag", "2").putExtra("gouwuche_TAG","2").putExtra("url", act_tea_homebean.getData().getBanner().get(position).getLink_url()), true);

                    } else if (act_tea_homebean.getData().getBanner().get(position).getLink_type().equals("3")) {
                        CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, Jiaju_Goods_info.class).putExtra("gouwuche_TAG","2").putExtra("tag", "2").putExtra("merchant_admin_id", act_tea_homebean.getData().getBanner().get(position).getMerchant_admin_id()).putExtra("id", act_tea_homebean.getData().getBanner().get(position).getLink_url()), true);
                    } else if (act_tea_homebean.getData().getBanner().get(position).getLink_type().equals("4")) {
                        CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, Act_shop_huodong.class).putExtra("tag", "2").putExtra("subjectid", act_tea_homebean.getData().getBanner().get(position).getLink_url()), true);

                    } else if (act_tea_homebean.getData().getBanner().get(position).getLink_type().equals("5")) {
                        CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, Act_shop_classify_list.class).putExtra("tag", "1").putExtra("gouwuche_TAG","2").putExtra("url", act_tea_homebean.getData().getBanner().get(position).getLink_url()), true);

                    } else if (act_tea_homebean.getData().getBanner().get(position).getLink_type().equals("6")) {
                        // Only the store page is opened with request code 100.
                        CommonUtil.toActivity(Act_Tea_home.this, new Intent(Act_Tea_home.this, Act_shop_store.class).putExtra("gouwuche_TAG","2").putExtra("shop_id", act_tea_homebean.getData().getBanner().get(position).getLink_url()).putExtra("merchant_admin_id", act_tea_homebean.getData().getBanner().get(position).getMerchant_admin_id()).putExtra("name", ""), 100, true);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, which arrives here as the returned
            // object.
            container.removeView((View) object);
        }
    }
}
