/*
 * Hosts a two-page ViewPager that switches between a forum page and a voting page, with two tab
 * labels and a publish button above it. initView binds the views and creates the child fragment
 * manager and the empty page list. initListener must run after it, because it fills that list,
 * attaches the adapter and installs the page-change listener. Tab clicks only move the pager, and
 * the page-change listener alone restyles the tabs and shows or hides the publish button.
 */
package com.brarotia.zhilincommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.neighbours.Fabu;
import com.brarotia.zhilincommunity.activity.login.neighbours.LuntanFragment;
import com.brarotia.zhilincommunity.activity.login.neighbours.ToupiaoFragment;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.CommonUtil;

public class Neighbours_fragment extends BaseFragment {
    //论坛
    private TextView luntan;
    //投票
    private TextView toupiao;
    /**
     * Child fragment manager, so the pages belong to this fragment rather than to the host
     * activity; set in initView.
     */
    private FragmentManager manager;

    private LuntanFragment luntanFragment;
    private ToupiaoFragment toupiaoFragment;
    private PopupWindow popu;
    private TextView fabu;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.neighbours_fragment_activity, null);
         //防止顶栏遮盖问题
        TitleBarUtils.initSpace(view, R.id.ll_space);


        return view;

    }
    /**
     * Tab clicks change only the pager position, so clicking and swiping both reach the tab
     * styling through onPageSelected.
     */
    @Override
    public void clickEvent(View v) {
        FragmentTransaction transaction = manager.beginTransaction();

        switch (v. getId()) {

            case R.id.neigh_fabu:

                // The publish screen opens only if the Isyouke check with argument 7 returns true.
                if (new Isyouke().Showing(getActivity(), 7)){

                    final Intent intent=new Intent(getActivity(), Fabu.class);
                    // Started with request code 100, the code onActivityResult matches.
                    CommonUtil.toActivity(getActivity(),intent,100,true);
                }

                break;

            case R.id.neighbours_luntan:
                vpStatus.setCurrentItem(0);

                break;

            case R.id.neighbours_toupiao:

                vpStatus.setCurrentItem(1);

                break;

            default:
                break;
        }
        transaction.commit();
    }

    private List<Fragment> fragmentList;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 100; any other result goes only to the
        // superclass.
        if (requestCode == 100 && resultCode==100) {
            Log.e("aaa-->","aaa");
            // Each page gets codes 100/100 and the same Intent.
            luntanFragment.onActivityResult(100, 100, data);
            toupiaoFragment.onActivityResult(100, 100, data);
        }
    }



    MyPagerAdapter adapter = null;

    @Override
    public void initView(View view) {
        fabu=  $(R.id.neigh_fabu,this);
        luntan = $(R.id.neighbours_luntan);
        toupiao = $(R.id.neighbours_toupiao);
        manager = getChildFragmentManager();
        vpStatus = $(R.id.message_frag);
        // Starts empty; initListener appends the pages, and the order of appending fixes their
        // pager positions.
        fragmentList = new ArrayList<Fragment>();
    }
    /**
     * Resets both labels to unselected grey; callers then highlight exactly one tab in white.
     */
    public void initSelect(){
        toupiao.setSelected(false);
        luntan.setSelected(false);
        luntan.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        toupiao.setTextColor(getResources().getColor(R.color.neighour_text_hui));
    }
    private ViewPager vpStatus;
    @Override
    public void initListener() {
        android.util.Log.e("邻里-------》","aaaaaaa");
        toupiao.setOnClickListener(this);
        luntan.setOnClickListener(this);
        luntanFragment = new LuntanFragment();
        toupiaoFragment = new ToupiaoFragment();
        /**
         * 初始化fragment，默认为论坛页面
         */
        luntan.setSelected(true);
        // Highlights the forum tab by hand, because the pager starts on item 0 and setting the
        // adapter does not fire onPageSelected.
        luntan.setTextColor(getResources().getColor(R.color.white));
        // Forum at index 0 and voting at index 1, matching the indexes used in clickEvent and
        // onPageSelected.
        fragmentList.add(luntanFragment);
        fragmentList.add(toupiaoFragment);
        android.util.Log.e("邻里size-------》",fragmentList.size()+"");
        adapter = new MyPagerAdapter(manager,fragmentList);
        vpStatus.setAdapter(adapter);

        // With two pages and a limit of 1, the only other page stays created.
        vpStatus.setOffscreenPageLimit(1);
        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the forum tab and shows the publish button. Position 1
                // highlights the voting tab and hides the button with GONE, so it takes no layout
                // space.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(),"Vote");
                    initSelect();
                    luntan.setTextColor(getResources().getColor(R.color.white));
                    luntan.setSelected(true);
                    fabu.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(),"Forum");
                    initSelect();
                    toupiao.setTextColor(getResources().getColor(R.color.white));
                    toupiao.setSelected(true);
                    fabu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void loadData() {


    }

    /**
     * Returns false, so touches are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * Always reports the key as handled.
     */
    public boolean onKeyDown(int keycode, KeyEvent event) {

        return true;

    }



}
