/*
 * Shows a tabbed screen of categories: one request fetches the category list, and that single
 * reply drives both the title strip (a MagicIndicator with a CommonNavigator) and a ViewPager that
 * holds one list fragment per category. onCreate finds the views, then calls initData. Because the
 * bean starts out null, initData sends request 100. onHttpRequestSuccess parses the reply into
 * act_fuLi_shop_bean, builds the indicator and then the pager adapter. Both of those read the
 * bean, so they must not be built before it is set. A reply with status "1101" opens TuichuLogin
 * instead, and "1126" hands off to Isyouke.Miyao.
 */
package com.brarotia.zhilincommunity.activity.login.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Act_FuLi_Shop_Bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ScaleTransitionPagerTitleView;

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
 * Serves as the click listener for the back button and as the HTTP listener for its own category
 * request.
 */
public class Act_FuLi_Shop extends FragmentActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPger;
    private LinearLayout tv_back;
    private MainAdapter mainAdapter;
    /**
     * Parsed category reply; it stays null until request 100 succeeds, and the navigator adapter
     * and MainAdapter dereference it.
     */
    private Act_FuLi_Shop_Bean act_fuLi_shop_bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fuli_shop);
        // initView must run first, because the reply handler started by initData uses mViewPger
        // and magicIndicator.
        initView();
        initData();

    }

    @Override
    public void onClick(View v) {
        // tv_back is the only view registered with this listener, so it has the only case.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void initView() {
        // Both branches add the same flag, so the status bar is translucent on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tv_back = (LinearLayout) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        mViewPger = (ViewPager) findViewById(R.id.fuli_ViewPager);
        magicIndicator = (MagicIndicator) findViewById(R.id.fuli_indicator1);
    }

    public void initData() {
        // On a first call the data is fetched; if the bean is already set, only the pager adapter
        // is rebuilt, with no network call and no new indicator.
        if (act_fuLi_shop_bean == null) {
            // Request code 100 routes the reply into case 100 of onHttpRequestSuccess.
            HttpJsonRusult.module_class(this, 100, this);
        } else {
            mainAdapter = new MainAdapter(getSupportFragmentManager());
            mViewPger.setAdapter(mainAdapter);
            mViewPger.addOnPageChangeListener(mainAdapter);
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only the 1101 test checks that "status" exists. If the key is missing, the 1126
            // test's getString throws JSONException, the catch below handles it, and the reply is
            // dropped.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {

                Gson gson = new Gson();
                // Code 200 is handled here, but this class only ever sends 100.
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+首页页签", resultJson);
                        act_fuLi_shop_bean = gson.fromJson(resultJson, Act_FuLi_Shop_Bean.class);
                        // The indicator is built before the adapter is set. Its
                        // ViewPagerHelper.bind attaches to the same mViewPger that gets the
                        // adapter next.
                        initIndicator();
                        // MainAdapter's constructor and the navigator's getCount both tolerate
                        // a null data list.
                        mainAdapter = new MainAdapter(getSupportFragmentManager());
                        mViewPger.setAdapter(mainAdapter);
                        mViewPger.addOnPageChangeListener(mainAdapter);
                        break;
                    case 200:
                        SimpleHUD.dismiss();
                        if (jsonObject.getString("status").equals("200")) {

                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, so the screen stays without tabs or pages.
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: no retry is made, and no tabs appear.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    public void initIndicator() {
        initMagicIndicator1();
    }

    public void initMagicIndicator1() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null data list yields zero tabs instead of an exception.
                return act_fuLi_shop_bean.getData() == null ? 0 : act_fuLi_shop_bean.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to getCount()-1, so getData() is non-null whenever this runs.
                simplePagerTitleView.setText(act_fuLi_shop_bean.getData().get(index).getName());
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the binding below then moves the
                        // indicator line to match.
                        mViewPger.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#ff4301"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 15 dp is converted to pixels for the current screen density.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages
        // updates the highlighted title.
        ViewPagerHelper.bind(magicIndicator, mViewPger);
    }


    /**
     * Creates every category's fragment up front in getData() order, so tab i and page i always
     * show the same category. It also registers as a page listener, but all three callbacks are
     * empty.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            // The null check is in the loop condition, so a missing data list gives an adapter
            // with zero pages.
            for (int i = 0; act_fuLi_shop_bean.getData() != null && i < act_fuLi_shop_bean.getData().size(); i++) {
                String class_id = act_fuLi_shop_bean.getData().get(i).getId();
                fragments.add(Act_FuLi_Shop_Frament.newInstance(act_fuLi_shop_bean.getData().get(i).getId()));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions it has no fragment for yet, and
            // returns the prebuilt instance.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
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
    }
}
