/*
 * Shows the comments on one item, given by the "id" extra, in a pull-to-refresh list, and lets a
 * logged-in owner post a new one. Page requests and the post go out through HttpJsonRusult, and
 * every reply comes back to onHttpRequestSuccess. That method tells them apart by request code:
 * the current listRequestCode marks a page and 200 marks a post. A page reply is appended to mList
 * and then passed through mHandler to xinwen, which rebuilds the adapter and shows the total
 * count. A successful post calls http(), which empties the list and fetches page 1 again under a
 * new code.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingPLGDBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 评论界面
 */

public class Pinglun extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Pinglun lists the comments of the item whose id comes in the "id" extra, and posts new
     * comments to it. The list code is a page of comments and 200 is the result of posting one.
     */
    private TextView fabiao;//发表评论
    private EditText pinglun;//评论框
    private XListView xlvShow;//评论list
    private LinearLayout ll_topbar, news_back;
    private List<ShequwenmingPLGDBean.DataBean.PlBean> mList;
    private QuickAdapter<ShequwenmingPLGDBean.DataBean.PlBean> mAdapter;
    /**
     * Page last requested, each of 10 rows; load-more raises it by one, and refresh and http() put
     * it back to 1.
     */
    int page = 1;
    // Changes on every reload of page 1, so replies to earlier list requests are ignored. It
    // starts above 200 and only grows, so it never meets the posting code.
    private int listRequestCode = 1000;
    /**
     * Last parsed list reply; mHandler reads its count after that reply's rows have been added to
     * mList.
     */
    private ShequwenmingPLGDBean shequwenmingPLGDBean;
    private TextView num;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Order matters here: initView must find the list view before initListener attaches its
     * listeners to it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequwenming_pinglun_main_activity);

        setTint();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        fabiao = $(R.id.faqitoupiao_queren, this);
        pinglun = $(R.id.pinglun_edittext);
        xlvShow = $(R.id.xlv_show);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        num = $(R.id.gdpl_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faqitoupiao_queren:
                // Posting needs a saved owner id; without one the user gets a toast and no request
                // is sent.
                if (PreferenceUtils.getPrefString(this, "login_owner_id", "").equals("")) {
                    Dialog.toast("不能评论", this);
                    return;
                }
                // Only an exactly empty box is refused; a comment made only of spaces is still
                // sent.
                if (pinglun.getText().toString().equals("")) {
                    Dialog.toast("请填写评论", this);
                    return;
                }

                // Sends the item id, owner id, house property id and text; the reply returns
                // tagged 200 and is handled in the post branch of onHttpRequestSuccess.
                HttpJsonRusult.httpOwnerAdd_pl(this,
                        getIntent().getStringExtra("id"),
                        PreferenceUtils.getPrefString(this, "login_owner_id", ""),
                        PreferenceUtils.getPrefString(this, "login_house_property_id", ""),
                        pinglun.getText().toString(), 200, this);
                break;
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 goes to Isyouke; neither reaches the page or
            // post handling. Only this first test checks that status exists, so if it is absent
            // the next getString throws JSONException, the catch just prints it, and the reply is
            // dropped.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent intentLogin = new Intent(getActivity(), TuichuLogin.class);
                CommonUtil.toActivity(getActivity(), intentLogin, true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke kenadd = new Isyouke();
                kenadd.Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // Pages requested before the last refresh carry an older code and fall through
                // silently; load-more pages share the current code and are appended.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shequwenmingPLGDBean = gson.fromJson(resultJson, ShequwenmingPLGDBean.class);
                    mList.addAll(shequwenmingPLGDBean.getData().getPl());
                    // The count and list are updated in handleMessage, on the thread that created
                    // the Handler, which is the activity's main thread.
                    mHandler.sendEmptyMessageDelayed(100, 0);
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    String status = jsonObject.getString("status");
                    // On 200 the box is emptied, the keyboard hidden, and http() reloads from page
                    // 1 so the new comment appears; 1258 means this item refuses comments.
                    if (status.equals("200")) {
                        Dialog.toast("发表成功", this);
                        pinglun.setText("");
                        Gone_input.jianpan(this);
                        http();
                    } else if (status.equals("1258")) {
                        Dialog.toast("该投票不允许评论", this);
                    } else {
                        Dialog.toast("发表失败", this);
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
    public void initData() {
        String id = getActivity().getIntent().getStringExtra("id");
        Log.e("pinglun_id--->", id);
        // Fetches page 1 of 10 comments under the starting code 1000.
        HttpJsonRusult.httpOwnerPl_more(getActivity(), id, "1", "10", listRequestCode, this);
        mList = new ArrayList<>();
    }

    /**
     * Same reset as pull-to-refresh: page 1, an empty list, and a new code so a page still in
     * flight for the old list is ignored.
     */
    public void http() {
        page = 1;
        mList.clear();
        listRequestCode++;
        HttpJsonRusult.httpOwnerPl_more(getActivity(), getActivity().getIntent().getStringExtra("id"), "1", "10", listRequestCode, this);
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, then fetches page 1 again under a new code.
                xlvShow.setPullLoadEnable(true);
                page = 1;
                mList.clear();
                listRequestCode++;
                HttpJsonRusult.httpOwnerPl_more(getActivity(), getActivity().getIntent().getStringExtra("id"), page + "", "10", listRequestCode, Pinglun.this);
                // Stops the header and footer animations as soon as the request is sent, not when
                // the reply arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Keeps the current code so the reply is accepted and appended to the rows already
                // shown; after pages 1 and 2, the next pull asks for page 3.
                page++;
                HttpJsonRusult.httpOwnerPl_more(getActivity(), getActivity().getIntent().getStringExtra("id"), page + "", "10", listRequestCode, Pinglun.this);
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The count comes from the latest reply, so a count of 37 shows as "(37)", while
                // the rows are every page gathered so far.
                case 100:
                    num.setText("(" + shequwenmingPLGDBean.getData().getCount() + ")");
                    xinwen();
                    break;
            }
        }
    };

    /**
     * Builds a fresh adapter over mList on every page reply and sets it on the list; each row
     * shows the nickname, comment and time.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<ShequwenmingPLGDBean.DataBean.PlBean>(getActivity(), R.layout.shequwenming_toupiaojieguo_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShequwenmingPLGDBean.DataBean.PlBean item) {
                helper.setText(R.id.tpjg_pl_name,item.getNickname());
                helper.setText(R.id.tpjg_pl_context,item.getComment());
                helper.setText(R.id.tpjg_pl_citme,item.getCtime());
            }
        };
        xlvShow.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    private void setTint() {
        // Lollipop and up colour the status bar directly. On KitKat the bars are made translucent,
        // and SystemBarTintManager paints the status bar bg_bottom and the navigation bar
        // transparent. Older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_bottom));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintResource(R.color.bg_bottom);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setNavigationBarTintResource(R.color.transparent);
            }
        }
    }
}
