/*
 * Builds a screen of four favourite categories: a row of radio buttons made at runtime above a
 * ViewPager that holds one ShoucangFragment per category. initData creates the labels, the buttons
 * (through setList) and the fragments in the same order, so index i names the same category in
 * list, radiolist, views and the pager. Each button's id is its index, which lets the two
 * listeners translate directly between a checked id and a page. Checking a button moves the pager
 * and recolours the labels, and swiping to a page checks the matching button and scrolls the tab
 * row.
 */
package com.brarotia.zhilincommunity.activity.login.mine.shoucang;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;

public class Shoucang extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView to the instance being created, so it points at the most recently created
     * screen of this kind.
     */
    public static Shoucang shoucanthis;
    private LinearLayout ll_topbar;
    private ViewPager viewPager;
    private RadioGroup rg_all;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout tv_back;
    List<Fragment> views = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private List<RadioButton> radiolist = new ArrayList<>();
    MyPagerAdapter adapter = null;
    private FragmentManager manager;


    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoucang_main_activity);
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
        shoucanthis=this;
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = (LinearLayout) $(R.id.tv_back, this);
        rg_all = $(R.id.rg_all);
        horizontalScrollView = $(R.id.horizontascrollView1);
        horizontalScrollView.setVerticalScrollBarEnabled(false);

        viewPager = $(R.id.act_slist_vp);

        // initData passes manager to the pager adapter, so this lookup must happen before initData
        // runs.
        manager = getActivity().getSupportFragmentManager();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        list.add("通知公告");
        list.add("生活百科");
        list.add("商家");
        list.add("邻里帖子");
        setList(list);
        for (int i = 0; i < list.size(); i++) {
            ShoucangFragment carFragment = new ShoucangFragment();
            carFragment.ShoucangFragment(list.get(i));
            views.add(carFragment);
        }
        adapter = new MyPagerAdapter(manager, views);
        viewPager.setAdapter(adapter);
        // With four pages and a limit of four, every page stays within range of the current one,
        // so none of the fragments' views are dropped when switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                rg_all.check(position);
                // Scrolls the tab row by a quarter of the screen width per page; on a 1080-pixel
                // screen, page 2 scrolls to 540.
                horizontalScrollView.scrollTo(getWindow().getWindowManager().getDefaultDisplay().getWidth() / 4 * position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initListener() {
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = manager.beginTransaction();
                // checkedId is the button's index, so it doubles as the page number.
                viewPager.setCurrentItem(checkedId);
                transaction.commit();

                for (int i = 0; i < radiolist.size(); i++) {
                    if (i == checkedId) {
                        radiolist.get(i).setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        radiolist.get(i).setTextColor(Color.parseColor("#828282"));
                    }
                }
            }
        });
    }
    public void setList(List<String> list) {
        radiolist.clear();
        if (list == null || list.size() == 0)
            return;
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i);
            RadioButton rb = new RadioButton(this);
            rb.setId(i);
            rb.setTextColor(getResources().getColor(R.color.textcolor));
            // The first button starts checked and white; the checked-change listener is attached
            // only in initListener, after initData, so this initial check does not fire it.
            if (i == 0) {
                rb.setChecked(true);
                rb.setTextColor(Color.parseColor("#ffffff"));
            }
            rb.setText(name);

            int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams layoutParams;
            // More than three labels get a fifth of the screen each (1080 / 5 = 216 pixels, so
            // four buttons span 864); three or fewer share the full width, for example two labels
            // at 540 each. The empty case returned earlier, so the division never sees zero.
            if (list.size() > 3) {
                layoutParams = new ViewGroup.LayoutParams(m / 5, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new ViewGroup.LayoutParams(m / list.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rb.setLayoutParams(layoutParams);
            rb.setButtonDrawable(R.drawable.shoucang_check_bg);
            rb.setBackgroundResource(R.drawable.shoucang_check_bg);
            rb.setTextSize(13);
            rb.setGravity(Gravity.CENTER);
            radiolist.add(rb);
            rg_all.addView(rb);
        }
    }

}
