/*
 * Shows the signed-in owner's own house listings in a pull-to-refresh list, read from the server
 * once when the screen opens. initData sends one request with code 100 using the province, city
 * and owner id saved at login. onHttpRequestSuccess checks the response status first, then turns
 * the JSON into a FangwuzushouBean. xinwen then builds a fresh adapter over that bean in "mine"
 * mode. Tapping the first four data rows opens the category screens, each launched with type
 * "mine".
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.FangwuzushouAdapter;
import com.brarotia.zhilincommunity.bean.FangwuzushouBean;
import com.brarotia.zhilincommunity.bean.HousesBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Minefabu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private TextView fabu, tv_city;
    private LinearLayout news_back;
    private XListView xlvShow;
    private List<HousesBean> mList;
    private FangwuzushouAdapter mAdapter;


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);
        fabu = (TextView) $(R.id.fangwuzushou_fabu);
        tv_city = $(R.id.tv_city);
        tv_city.setText("我的发布");
        fabu.setVisibility(View.GONE);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }

    String province = "";
    String city = "";
    String owner_id = "";

    @Override
    public void initData() {
        // Missing preference keys fall back to empty strings, so the request is still sent with
        // blank values. The response comes back through onHttpRequestSuccess with request code
        // 100.
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");

        /*业主房源列表*/
        HttpJsonRusult.httpOwnerHouse_Home(Minefabu.this, province, city, owner_id, 100, this);
        mList = new ArrayList<>();
    }

    FangwuzushouBean fangwuzushouBean;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin, and status "1126" hands off to Isyouke.
            // Only other statuses reach the parsing branch.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(Minefabu.this.getActivity(), TuichuLogin.class), true);
            } else {
                // If the JSON has no "status" key, getString throws JSONException here. The catch
                // block below only prints it, so nothing is shown.
                if (jsonObject.getString("status").equals("1126")) {
                    new Isyouke().Miyao(this, "all");
                } else {
                    Gson gson = new Gson();
                    // Only request code 100 is handled. A response with any other code is parsed
                    // for its status and then ignored.
                    if (requestCode == 100) {
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        fangwuzushouBean = gson.fromJson(resultJson, FangwuzushouBean.class);
                        xinwen();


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

    private void xinwen() {
        // A new adapter is built over the whole bean on each successful response, replacing the
        // old one instead of appending to it.
        mAdapter = new FangwuzushouAdapter(this, fangwuzushouBean,"mine");
        xlvShow.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // Refresh and load-more only stop the indicators through onLoadEnd. They never re-send the
        // request, so the list changes only when the screen is recreated.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are matched by list position, starting at 1. Positions 1 to 4 open
                // Shoufang, Zufang, Goufang and Qiuzu. Position 0 and anything above 4 do nothing.
                if (position == 1) {
                    CommonUtil.toActivity(Minefabu.this, new Intent(Minefabu.this, Shoufang.class)
                            .putExtra("type", "mine"), true);
                } else if (position == 2) {
                    CommonUtil.toActivity(Minefabu.this, new Intent(Minefabu.this, Zufang.class)
                            .putExtra("type", "mine"), true);
                } else if (position == 3) {
                    CommonUtil.toActivity(Minefabu.this, new Intent(Minefabu.this, Goufang.class)
                            .putExtra("type", "mine"), true);
                } else if (position == 4) {
                    CommonUtil.toActivity(Minefabu.this, new Intent(Minefabu.this, Qiuzu.class)
                                    .putExtra("type", "mine"),
                            true);
                }
            }
        });
    }

    /**
     * Stops both pull indicators and sets the "last refreshed" label to the fixed text 刚刚.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
