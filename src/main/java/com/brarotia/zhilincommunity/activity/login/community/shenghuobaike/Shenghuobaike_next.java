/*
 * Shows one category's sub-categories as swipeable tabs. onCreate reads the category id and title
 * from the intent, and initData requests the sub-category list under request code 100. When that
 * reply arrives, onHttpRequestSuccess parses it into shenghuobaike_next_bean and builds the tab
 * strip with initMagicIndicator1 and the pages with MainAdapter, both from that same bean.
 * MainAdapter makes one Shenhuobaike_frament per sub-category, and ViewPagerHelper keeps the tab
 * strip and the pager on the same position.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Shenghuobaike_next_bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ScaleTransitionPagerTitleView_bg;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/*
 *  生活百科分类二级
 */
public class Shenghuobaike_next extends FragmentActivity implements HttpManager.OnHttpResponseListener  {

    private ImageButton bk_back;  //返回
    private TextView bk_name;  //标题名称
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ViewPager mViewPger;
    private MainAdapter mainAdapter;
    private Shenghuobaike_next_bean shenghuobaike_next_bean;

    private String class_id;//分类id
    private String childclass;//子分类id
    RelativeLayout bk_title_re;

    private String state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The intent extras are read before any view work because initView uses state as the title
        // and initData sends class_id. setContentView and both init calls run before
        // super.onCreate.
        class_id = getIntent().getStringExtra("class_id");
        state =  getIntent().getStringExtra("state");
        setContentView(R.layout.shenghuobaike_next);
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }


    public void initView() {

        bk_title_re = (RelativeLayout) findViewById(R.id.bk_title_re);
        // An alpha of 255 makes the title bar background fully opaque.
        bk_title_re.getBackground().setAlpha(255);

        bk_name = (TextView) findViewById(R.id.bk_name);
        // Without a "state" extra, the title keeps its text from the layout.
        if (state != null) {
            bk_name.setText(state);
        }

        bk_name = (TextView) findViewById(R.id.bk_name);
        mViewPger = (ViewPager) findViewById(R.id.bk_ViewPager);
        magicIndicator = (MagicIndicator) findViewById(R.id.bk_indicator1);

        bk_back = (ImageButton) findViewById(R.id.bk_back);
        bk_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void initData() {
        // On a fresh screen the bean is null, so the request path runs and the pager is built
        // later in the reply handler; the else branch only runs if a bean already exists.
        if (shenghuobaike_next_bean == null) {
            HttpJsonRusult.httpJiaju_baike_cat(this, class_id, 100, this);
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
            // "1101" opens TuichuLogin and "1126" calls Isyouke().Miyao before any parsing. A
            // reply missing "status" throws at the second check and is caught below.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+首页页签", resultJson);
                    shenghuobaike_next_bean = gson.fromJson(resultJson, Shenghuobaike_next_bean.class);

                    // The tab strip is built before the pager adapter, and both read the bean
                    // parsed just above, so tab i and page i describe the same sub-category.
                    initIndicator();
                    mainAdapter = new MainAdapter(getSupportFragmentManager());
                    mViewPger.setAdapter(mainAdapter);
                    mViewPger.addOnPageChangeListener(mainAdapter);

                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
    }

    public void initIndicator() {
        initMagicIndicator1();
    }

    public void initMagicIndicator1() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A reply with no data gives zero tabs.
                return shenghuobaike_next_bean.getData() == null ? 0 : shenghuobaike_next_bean.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView_bg simplePagerTitleView = new ScaleTransitionPagerTitleView_bg(context);
                // Each tab shows its sub-category's class_name at 15 sp, grey (#666666) normally
                // and black when selected, wrapped in a badge-capable title view.
                simplePagerTitleView.setText(shenghuobaike_next_bean.getData().get(index).getClass_name());
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager; the binding below carries pager swipes
                        // back to the tab strip.
                        mViewPger.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles, so selection shows only
                // through the title colors.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are shown between tabs only, not at the ends, inset by 15 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        ViewPagerHelper.bind(magicIndicator, mViewPger);
    }

    /**
     * Builds every page fragment up front in its constructor, so the page count is fixed by the
     * bean at construction time.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            for (int i=0;i<shenghuobaike_next_bean.getData().size();i++){
                // childclass is overwritten on each pass, so after the loop it holds the last
                // sub-category's id.
                childclass = shenghuobaike_next_bean.getData().get(i).getId();
                // Each page gets its own sub-category id together with the parent class_id.
                fragments.add(Shenhuobaike_frament.newInstance(shenghuobaike_next_bean.getData().get(i).getId(),class_id));
            }
        }


        @Override
        public Fragment getItem(int position) {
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
