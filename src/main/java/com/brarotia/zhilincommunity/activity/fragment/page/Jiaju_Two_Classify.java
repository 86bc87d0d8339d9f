/*
 * Shows one goods category as swipeable tabs, with one list fragment per child sort. onCreate
 * reads the category id and a starting tab index, registers a tab-step receiver, and lets initData
 * request the child sorts under code 100. When they arrive, onHttpRequestSuccess sets the title,
 * builds the MagicIndicator tab strip and a MainAdapter of fragments, binds them to the ViewPager
 * and jumps to the starting tab. MainAdapter records the selected tab in page, which Gopage and
 * Gopage2 step from when a broadcast asks for the next or previous tab. A returned result with
 * data for request 100 closes this screen as well.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture.fragment.Jiaju_Two_Classify_List_frament;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Two_Classify_YeQian_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Jiaju_Two_Classify extends FragmentActivity implements HttpManager.OnHttpResponseListener{
    CommonNavigator commonNavigator;
    ImageButton bmdh_btn, home_back;
    /**
     * Stays null until the code-100 answer is parsed; initData, the indicator adapter, MainAdapter
     * and both paging methods read it.
     */
    Jiaju_Two_Classify_YeQian_bean jiaju_two_classify_yeQian_bean;
    MagicIndicator magicIndicator;
    private DisplayMetrics dm;
    private TextView jiajue_two_title_txt;
    public static final String BUNDLE_TITLE = "title";
    private ViewPager mViewPger;
    private MainAdapter mainAdapter;
    private String mTitle = "DefaultValue";
    String two_sort_id;
    String name="";
    /**
     * Tab shown once the tabs are built; it is 0 when the Intent has no position extra.
     */
    int position_tag=0;
    MyReceiver receiver;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jiaju_two_classify);
        two_sort_id=getIntent().getStringExtra("two_sort_id");
        name=getIntent().getStringExtra("name");
        position_tag=getIntent().getIntExtra("position",0);
        Log.e("position_tag:",position_tag+"");
        initView();
        initData();
    }

    public void initData() {
        // From onCreate this is always null, so a request is sent. The else branch rebuilds the
        // tabs from an already loaded bean without a new request.
        if (jiaju_two_classify_yeQian_bean == null){
            HttpJsonRusult.httpJiaju_framen_yeqian_two(this,two_sort_id,100, this);
        }else {
            if (jiaju_two_classify_yeQian_bean.getData().getParentname()!=null){
                jiajue_two_title_txt.setText(jiaju_two_classify_yeQian_bean.getData().getParentname());
            }
            if (jiaju_two_classify_yeQian_bean.getData().getChildsort() != null && jiaju_two_classify_yeQian_bean.getData().getChildsort().size()>0 ){
                //设置头部指示器
                initIndicator();
                //设置内容页
                mainAdapter = new MainAdapter(getSupportFragmentManager());
                mViewPger.setAdapter(mainAdapter);
                mViewPger.addOnPageChangeListener(mainAdapter);
            }
        }
    }
    /**
     * Index of the selected tab, kept by MainAdapter.onPageSelected; starts at 0.
     */
    int page = 0;
    public void Gopage() {
        // ViewPager clamps the target into range, so a step past the last tab stays on it.
        // Example: with 5 tabs and page 4, setCurrentItem(5) stays on tab 4.
        if (page<jiaju_two_classify_yeQian_bean.getData().getChildsort().size()){
            mViewPger.setCurrentItem(page+1);
        }
    }
    public void Gopage2() {
        // Steps back one tab; from the first tab, setCurrentItem(-1) is clamped to 0.
        if (page<jiaju_two_classify_yeQian_bean.getData().getChildsort().size()){
            mViewPger.setCurrentItem(page-1);
        }
    }
    public void initIndicator() {
        initMagicIndicator1();
    }

    public void initView() {
        // The null check keeps a repeated initView from registering a second receiver; onDestroy
        // unregisters this one.
        if(receiver==null){
            receiver=new MyReceiver();
            IntentFilter filter=new IntentFilter();
            filter.addAction("android.intent.action.nextpage2");
            registerReceiver(receiver,filter);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        bmdh_btn = (ImageButton) findViewById(R.id.bmdh_btn);
        bmdh_btn.setVisibility(View.GONE);
        home_back = (ImageButton) findViewById(R.id.home_back);
        home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewPger = (ViewPager) findViewById(R.id.mViewPager_two_classify);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_two_classify);
        jiajue_two_title_txt = (TextView) findViewById(R.id.jiajue_two_title_txt);
    }
    public void initMagicIndicator1() {
        commonNavigator = new CommonNavigator(this);
        // With more than 4 tabs, titles keep their own widths and the strip scrolls; with 4 or
        // fewer, adjust mode spreads them across the width.
        if (jiaju_two_classify_yeQian_bean.getData()!=null && jiaju_two_classify_yeQian_bean.getData().getChildsort().size() > 4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null data object gives an empty strip instead of reading its child sorts.
                return jiaju_two_classify_yeQian_bean.getData() == null ? 0 : jiaju_two_classify_yeQian_bean.getData().getChildsort().size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a color-fading text view wrapped in a badge container, gray when
                // idle and black when selected. Tapping it selects the pager page at the same
                // index.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(jiaju_two_classify_yeQian_bean.getData().getChildsort().get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPger.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected title is drawn in a single yellow.
                indicator.setColors(Color.parseColor("#ffd543"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, inset 15dp at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding makes pager swipes move the indicator line and the title colors.
        ViewPagerHelper.bind(magicIndicator, mViewPger);
    }

    /**
     * Builds every tab's fragment up front in child-sort order, so tab i, title i and fragment i
     * always match.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < jiaju_two_classify_yeQian_bean.getData().getChildsort().size(); i++) {
                // ShouYe_YeQian_id serves only as the loop's holder; after construction it keeps
                // the last child sort's id.
                ShouYe_YeQian_id = jiaju_two_classify_yeQian_bean.getData().getChildsort().get(i).getId();
                fragments.add(Jiaju_Two_Classify_List_frament.newInstance(ShouYe_YeQian_id));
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
            // This is the only place page changes, so Gopage and Gopage2 step from the tab
            // selected last.
            page=position;
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private String ShouYe_YeQian_id;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // Dismissed first so the progress HUD goes away whatever the status is.
            SimpleHUD.dismiss();
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status 1101 goes to TuichuLogin and 1126 to Isyouke.Miyao. A body without a status
            // ends in a printed JSONException.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(this,new Intent(this, TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(this,"all");
            }else{
                Gson gson=new Gson();
                if(requestCode==100){
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+100",resultJson);
                    jiaju_two_classify_yeQian_bean=gson.fromJson(resultJson, Jiaju_Two_Classify_YeQian_bean.class);
                    if (jiaju_two_classify_yeQian_bean.getData().getParentname()!=null){
                        jiajue_two_title_txt.setText(jiaju_two_classify_yeQian_bean.getData().getParentname());
                    }
                    // With no child sorts, only the title is set, and the strip and pager stay
                    // empty.
                    if (jiaju_two_classify_yeQian_bean.getData().getChildsort() != null && jiaju_two_classify_yeQian_bean.getData().getChildsort().size()>0 ){
                        initIndicator();
                        mainAdapter = new MainAdapter(getSupportFragmentManager());
                        mViewPger.setAdapter(mainAdapter);
                        // The listener is attached before the jump so that onPageSelected records
                        // position_tag in page. Example: position 2 opens the third tab, and a
                        // next-tab broadcast then moves to the fourth.
                        mViewPger.addOnPageChangeListener(mainAdapter);
                        mViewPger.setCurrentItem(position_tag);
                    }
                }
                else if(requestCode==200){
                    SimpleHUD.dismiss();
                    if(jsonObject.getString("status").equals("200")){
                    }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data counts. For request 100, this screen finishes with
        // result code 0 and an empty Intent, passing the close on to its own caller.
        if(data!=null){
            android.util.Log.e("requestCode2",requestCode+"");
            switch (requestCode) {
                case 100:
                    Intent intent = new Intent();
                    setResult(0, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
           int progress = intent.getExtras().getInt("progress");//读出Intent中的信息
            Log.e("progress:",""+progress);
            // A progress of 1 steps back a tab and 2 steps forward; other values do nothing.
            if(progress==1){
                Gopage2();
            }else if(progress==2){
                Gopage();
            }
        }
    }
}
