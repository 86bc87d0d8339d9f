/*
 * A message centre with three tabs (announcements, communication, deliveries), each a fragment in
 * one ViewPager. The tab labels and the pager are kept in step both ways: tapping a label sets the
 * page, and page changes restyle the labels. A "tag" extra of "3" opens the screen on the delivery
 * tab. The clean button sends onekey_read with request code 100. A status-200 reply resets the
 * stored "xiaoxi" count, posts a "message_num" event and clears the launcher badge.
 */
package com.brarotia.zhilincommunity.activity.login.mine.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.DecoratorViewPagerNoScroll;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Minexiaoxi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private TextView gonggao;

    private TextView goutong;

    private FragmentManager manager;

    private LinearLayout tv_back;
    private TextView tv_clean;
    private LinearLayout ll_topbar;
    /**
     * Read from the intent in onCreate before initListener, which checks it.
     */
    String tag;
    private TextView minexiaoxi_kuaidi;

    //页面跳动
    private DecoratorViewPagerNoScroll vpStatus;
    private List<Fragment> fragmentList;
    MyPagerAdapter adapter = null;
    private GonggaoFragment gonggaoFragment;
    private GoutongFragment goutongFragment;
    private KuaiDiFrament kuaiDiFrament;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_xiaoxi_main_activity);
        tag = getIntent().getStringExtra("tag");
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tv_clean = $(R.id.tv_clean, this);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        tv_back = $(R.id.tv_back, this);
        gonggao = $(R.id.minexiapxi_gonggao);
        goutong = $(R.id.minexiaoxi_goutong);
        minexiaoxi_kuaidi = $(R.id.minexiaoxi_kuaidi);
        manager = getActivity().getSupportFragmentManager();
        vpStatus = $(R.id.message_frag);
        fragmentList = new ArrayList<>();
    }

    /**
     * Turns all three labels grey and unselected. Each caller then highlights exactly one of them.
     */
    public void initSelect() {
        minexiaoxi_kuaidi.setSelected(false);
        gonggao.setSelected(false);
        goutong.setSelected(false);
        gonggao.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        goutong.setTextColor(getResources().getColor(R.color.neighour_text_hui));
        minexiaoxi_kuaidi.setTextColor(getResources().getColor(R.color.neighour_text_hui));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        goutong.setOnClickListener(this);
        gonggao.setOnClickListener(this);
        minexiaoxi_kuaidi.setOnClickListener(this);
        //跳动
        gonggaoFragment = new GonggaoFragment();
        goutongFragment = new GoutongFragment();
        kuaiDiFrament = new KuaiDiFrament();

        // Announcements start highlighted to match the pager's default page 0, unless the tag
        // check below moves both to page 2.
        gonggao.setSelected(true);
        gonggao.setTextColor(getResources().getColor(R.color.white));
        fragmentList.add(gonggaoFragment);
        fragmentList.add(goutongFragment);
        fragmentList.add(kuaiDiFrament);
        adapter = new MyPagerAdapter(manager, fragmentList);
        vpStatus.setAdapter(adapter);
        // A limit of 3 is at least the page count, so all three fragments stay alive while the
        // user switches tabs.
        vpStatus.setOffscreenPageLimit(3);
        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    initSelect();
                    gonggao.setTextColor(getResources().getColor(R.color.white));
                    gonggao.setSelected(true);
                } else if (position == 1) {
                    initSelect();
                    goutong.setTextColor(getResources().getColor(R.color.white));
                    goutong.setSelected(true);
                } else if (position == 2) {
                    initSelect();
                    minexiaoxi_kuaidi.setTextColor(getResources().getColor(R.color.white));
                    minexiaoxi_kuaidi.setSelected(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (tag != null) {
            // Only "3" changes the start tab. Any other value, or no extra at all, stays on
            // announcements.
            if (tag.equals("3")) {
                initSelect();
                minexiaoxi_kuaidi.setTextColor(getResources().getColor(R.color.white));
                minexiaoxi_kuaidi.setSelected(true);
                vpStatus.setCurrentItem(2);
            }
        }

    }

    @Override
    public void onClick(View view) {

        FragmentTransaction transaction = manager.beginTransaction();
        switch (view.getId()) {
            case R.id.minexiaoxi_goutong:
                vpStatus.setCurrentItem(1);
                break;
            case R.id.minexiaoxi_kuaidi:
                vpStatus.setCurrentItem(2);
                break;
            case R.id.minexiapxi_gonggao:
                vpStatus.setCurrentItem(0);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_clean:

                // Request code 100 routes the reply to the unread-count branch of
                // onHttpRequestSuccess.
                HttpJsonRusult.onekey_read(Minexiaoxi.this,100,this);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {


        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and closes this screen, and 1126 calls Isyouke.Miyao.
            // A missing "status" makes the second getString throw, which is caught and printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson=new Gson();
                if (requestCode == 100) {
                    // On success the progress HUD is dismissed only on this path, not for status
                    // 1101 or 1126.
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    // Only status 200 resets the count. The stored value, the event to listeners
                    // and the launcher badge are all set to zero together.
                    if (jsonObject.getString("status").equals("200")) {
                        PreferenceUtils.setPrefInt(this,"xiaoxi",0);
                        EventBus.getDefault().post(new Event("message_num"));
                        ShortcutBadger.applyCount(getActivity(),0);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Errors on other request codes are ignored. A failed clean dismisses the HUD and shows a
        // short network-error toast.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
