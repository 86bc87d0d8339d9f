/*
 * Shows a user's orders as four swipeable fragment pages under a row of four tab labels, and keeps
 * the highlighted tab in step with the visible page. onCreate runs initView, initData and
 * initListener in that order, and initListener relies on the views and the empty fragmentList that
 * initView creates. Tapping a tab asks that page's fragment to refresh through shuaxin() and then
 * switches the pager, and the page change moves the highlight. A result that comes back to this
 * activity for request code 100 is routed to one of two fragments according to its result code.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;

public class Dingdan extends BaseActivity implements View.OnClickListener{

    private ViewPager vpStatus;

    private FragmentManager manager;

    /**
     * Pages sit in a fixed order: index 0 Daizhifu, 1 Daiwancheng, 2 Daipingjia, 3 Quanbu. The tab
     * click cases and the onPageSelected branches use the same indices.
     */
    private List<Fragment> fragmentList;

    private TextView quanbu, daifukuan, daishoukuan, daiziti;

    /**
     * These are kept as fields so that onClick can call shuaxin() and onActivityResult can forward
     * results to the same instances the adapter holds.
     */
    private Daizhifu daizhifu;
    private Daipingjia daipingjia;
    private Daiwancheng daiwancheng;
    private Quanbu quanbu2;

    MyPagerAdapter adapter = null;

    private LinearLayout tv_back;

    private LinearLayout ll_topbar;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dingdan_main_activity);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {

        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        tv_back = $(R.id.tv_back, this);

        daifukuan = $(R.id.dingdan_daizhifu, this);
        daishoukuan = $(R.id.dingdan_daiwancheng, this);
        daiziti = $(R.id.dingdan_daipingjia, this);
        quanbu = $(R.id.dingdan_quanbu, this);
        manager = getActivity().getSupportFragmentManager();
        vpStatus = $(R.id.message_frag);
        fragmentList = new ArrayList<>();
    }

    /**
     * Sets all four tabs to unselected grey. Every highlight calls this first, so only one tab is
     * white at a time.
     */
    public void initSelect(){
        daifukuan.setSelected(false);
        daishoukuan.setSelected(false);
        daiziti.setSelected(false);
        quanbu.setSelected(false);

        daifukuan.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        daishoukuan.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        daiziti.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        quanbu.setTextColor(getResources().getColor(R.color.neighour_text_hui));
    }

    @Override
    public void initData() {


    }


    @Override
    public void initListener() {

        daizhifu = new Daizhifu();
        daipingjia= new Daipingjia();
        daiwancheng = new Daiwancheng();
        quanbu2 = new Quanbu();

        // Insertion order fixes the page indices. The dingdan_daiwancheng tab maps to Daiwancheng
        // at index 1, and dingdan_daipingjia maps to Daipingjia at index 2.
        fragmentList.add(daizhifu);
        fragmentList.add(daiwancheng);
        fragmentList.add(daipingjia);
        fragmentList.add(quanbu2);

        adapter = new MyPagerAdapter(manager, fragmentList);
        vpStatus.setAdapter(adapter);
        // With four pages, a limit of 3 covers every other page from any position, so swiping does
        // not tear down the other three pages.
        vpStatus.setOffscreenPageLimit(3);
        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is the index of the new page. For example, swiping to page 2 turns all
                // tabs grey and then turns the dingdan_daipingjia label white.
                if (position == 0) {
                    initSelect();
                    daifukuan.setTextColor(getResources().getColor(R.color.white));
                    daifukuan.setSelected(true);
                } else if (position == 1) {
                    initSelect();
                    daishoukuan.setTextColor(getResources().getColor(R.color.white));
                    daishoukuan.setSelected(true);
                } else if (position == 2) {
                    initSelect();
                    daiziti.setTextColor(getResources().getColor(R.color.white));
                    daiziti.setSelected(true);
                } else if (position == 3) {
                    initSelect();
                    quanbu.setTextColor(getResources().getColor(R.color.white));
                    quanbu.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Any non-null "where" extra, whatever its value, opens on the Daiwancheng page, and
        // setCurrentItem(1) also fires onPageSelected. The else branch is needed because no
        // page-change callback fires for the default page 0.
        if (getIntent().getStringExtra("where") != null){
            daishoukuan.setSelected(true);
            daishoukuan.setTextColor(getResources().getColor(R.color.white));
            vpStatus.setCurrentItem(1);
        }else {
            daifukuan.setSelected(true);
            daifukuan.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {

        FragmentTransaction transaction = manager.beginTransaction();

        switch (v.getId()){

            case R.id.dingdan_daizhifu:
                // The fragment refreshes first and the pager switches after it. The switch then
                // updates the tab highlight through onPageSelected.
                daizhifu.shuaxin();
                vpStatus.setCurrentItem(0);
                break;

            case R.id.dingdan_daiwancheng:
                daiwancheng.shuaxin();
                vpStatus.setCurrentItem(1);
                break;

            case R.id.dingdan_daipingjia:
                daipingjia.shuaxin();
                vpStatus.setCurrentItem(2);
                break;

            case R.id.dingdan_quanbu:
                quanbu2.shuaxin();
                vpStatus.setCurrentItem(3);
                break;

            case R.id.tv_back:
                finish();
                break;

        }

        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is handled. Result 100, which Pingjia and Pingjia_new set after a
        // successful submit, goes to Daipingjia, and result 200 goes to Daiwancheng. The codes are
        // passed through unchanged, and any other result is ignored.
        if (requestCode == 100){
            if (resultCode == 100){
                daipingjia.onActivityResult(100,100, data);
            }else if (resultCode == 200){
                daiwancheng.onActivityResult(100,200, data);
            }
        }
    }
}
