/*
 * Hosts four tab fragments in R.id.main_content, tagged "tab0" to "tab3". Only one tab is visible
 * at a time, and each fragment is created the first time its tab is shown. The title bar, visible
 * only on tab 0, shows the community name and a weather line. Both come from preferences, and the
 * weather line is refreshed by request 500. Request 100 (skipped for status "1126") stores
 * score_system and posts a "jifen" event. onEvent reacts to "shequ_change" between the EventBus
 * register in initListener and the unregister in onDestroy. Back presses need a second press
 * within 2 seconds to finish.
 */
package com.brarotia.zhilincommunity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarotia.zhilincommunity.activity.login.community.Tianqi;
import com.brarotia.zhilincommunity.activity.login.community.shequ.Shequqiehuan;
import com.brarotia.zhilincommunity.activity.search.Act_Search;
import com.brarotia.zhilincommunity.bean.TianqiBean;
import com.brarotia.zhilincommunity.fragment.Hot_sale_fragment;
import com.brarotia.zhilincommunity.fragment.Mine_fragment;
import com.brarotia.zhilincommunity.fragment.New_Neighbours_fragment;
import com.brarotia.zhilincommunity.fragment.community_manager.First_page;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

/**
 * 主页：首页、热销、邻里、我的四个标签；首页上有标题栏（社区、天气、搜索）
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private View title;
    private TextView shequName;
    private TextView wendu;
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab shown yet. showTab uses this to skip hiding a previous tab on the first
     * call.
     */
    private int current = -1;
    /** "1126" 为游客 */
    private String status;
    /**
     * Time of the last back press that showed the exit toast. 0 makes the first press always count
     * as a first press.
     */
    private long exitTime = 0;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        status = getIntent().getStringExtra("status");
        // Defaults to "" so the status.equals("1126") check in initData cannot throw on a missing
        // extra.
        if (status == null) {
            status = "";
        }
        // initView must run before initData, because showShequ writes into shequName and the
        // weather reply writes into wendu.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        title = $(R.id.main_title);
        shequName = $(R.id.main_title_shequ, this);
        wendu = $(R.id.main_title_tianqi, this);
        $(R.id.main_title_search, this);
        tabs = new TextView[]{$(R.id.main_tab_home, this), $(R.id.main_tab_hot, this),
                $(R.id.main_tab_neighbours, this), $(R.id.main_tab_mine, this)};
        fragments = new Fragment[4];
        for (int i = 0; i < fragments.length; i++) {
            // After the activity is recreated, the fragment manager may already hold fragments
            // under these tags. Reusing and hiding them keeps showTab(0) from stacking duplicates,
            // and leaves only tab 0 visible.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] != null) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        showTab(0);
    }

    @Override
    public void initData() {
        //列表图片的宽度和间隔
        DisplayMetrics dm = getResources().getDisplayMetrics();
        PreferenceUtils.setPrefInt(this, "width", dm.widthPixels);
        // The pixel values scale with density. For example, density 2.0 stores 40 for lin_width
        // and 20 for both lin_width_2 and lin_width_6.
        PreferenceUtils.setPrefInt(this, "lin_width", (int) (20 * dm.density));
        PreferenceUtils.setPrefInt(this, "lin_width_2", (int) (10 * dm.density));
        PreferenceUtils.setPrefInt(this, "lin_width_6", (int) (10 * dm.density));
        showShequ();

        //积分制度
        if (!status.equals("1126")) {
            // Request code 100 routes the reply to the first branch of onHttpRequestSuccess.
            HttpJsonRusult.httpOwnerMy_Honey(this, PreferenceUtils.getPrefString(this, "login_owner_id", ""),
                    "1", "10", 100, this);
        }
    }

    @Override
    public void initListener() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 标题栏：当前社区和它所在城市的天气（回复 500 存在 login_tianqi）
     */
    private void showShequ() {
        shequName.setText(PreferenceUtils.getPrefString(this, "login_community_name", ""));
        HttpJsonRusult.httpNearbyMerchantsWeather(this, PreferenceUtils.getPrefString(this, "login_city_name", ""), 500, this);
    }

    private TianqiBean.ShowapiResBodyBean tianqi() {
        // Before any weather reply is stored, the default "{}" parses to a bean with no body, so
        // this returns null. onClick uses that null to ignore taps on the weather text.
        TianqiBean bean = new Gson().fromJson(PreferenceUtils.getPrefString(this, "login_tianqi", "{}"), TianqiBean.class);
        return bean == null ? null : bean.getShowapi_res_body();
    }

    /**
     * 切换社区后（shequ_change）：标题和首页换成新社区
     */
    private void shequChange() {
        showShequ();
        if (fragments[0] != null) {
            ((First_page) fragments[0]).initData();
        }
    }

    public void onEvent(Event event) {
        if ("shequ_change".equals(event.getMsg())) {
            shequChange();
        }
    }

    private Fragment newFragment(int i) {
        switch (i) {
            case 0:
                return new First_page();
            case 1:
                return new Hot_sale_fragment();
            case 2:
                return new New_Neighbours_fragment();
            default:
                return Mine_fragment.newInstance(status);
        }
    }

    private void showTab(int i) {
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (i == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        if (fragments[i] == null) {
            fragments[i] = newFragment(i);
            // The tag added here matches the lookup in initView, which is what lets a recreated
            // activity find this fragment again.
            transaction.add(R.id.main_content, fragments[i], "tab" + i);
        } else {
            transaction.show(fragments[i]);
        }
        transaction.commitAllowingStateLoss();
        tabs[i].setSelected(true);
        title.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        // Computed before current changes and before the transaction runs. A fragment just queued
        // by add() is not yet added, so this is true only when the "mine" tab is first created by
        // a switch from another tab. It is false if the fragment was restored or shown before.
        boolean created = current >= 0 && i == 3 && !fragments[3].isAdded();
        current = i;
        if (created) {
            //我的页面按积分制度显示签到
            getSupportFragmentManager().executePendingTransactions();
            EventBus.getDefault().post(new Event("jifen"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == shequName) {
            toActivity(new Intent(this, Shequqiehuan.class));
        } else if (v == wendu && tianqi() != null) {
            toActivity(new Intent(this, Tianqi.class).putExtra("tianqi", tianqi()));
        } else if (v.getId() == R.id.main_title_search) {
            toActivity(new Intent(this, Act_Search.class));
        }
        // Runs for every click, including title-bar clicks, but only a tab view matches and
        // switches tabs.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showTab(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //页面用 getActivity() 打开的界面，结果交给当前标签
        if ((requestCode >> 16) == 0 && current >= 0) {
            fragments[current].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The neighbours tab sees every key first. Its return value is ignored, so back-press
        // handling below still runs.
        if (current == 2) {
            ((New_Neighbours_fragment) fragments[2]).onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press at t=10000 ms with exitTime 0 shows the toast and stores 10000. A second
            // press at 11500 ms is only 1500 ms later, so the activity finishes.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Dialog.toast("再按一次退出程序", this);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consumes the back key in both branches, so the default handling never closes the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // getString throws JSONException if "status" or a nested key is missing. The catch
            // below then skips the update, leaving score_system unchanged.
            if (requestCode == 100 && jsonObject.getString("status").equals("200")) {
                PreferenceUtils.setPrefString(this, "score_system",
                        jsonObject.getJSONObject("data").getString("score_system"));
                EventBus.getDefault().post(new Event("jifen"));
            } else if (requestCode == 500) {
                // Must be stored before tianqi() is called, because tianqi() parses the saved
                // preference rather than resultJson.
                PreferenceUtils.setPrefString(this, "login_tianqi", resultJson);
                TianqiBean.ShowapiResBodyBean tianqi = tianqi();
                wendu.setText(tianqi == null ? "" : tianqi.getF1().getDay_weather() + " "
                        + tianqi.getF1().getDay_air_temperature() + "℃");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
    }
}
