/*
 * Lists the notices of one unit, given by the "unit_id" extra, ten per page, with a search box,
 * pull-to-refresh and load-more. The "type" extra ("shequ" or "wuye") chooses which of two
 * endpoints supplies them. Every list request carries listRequestCode, and onHttpRequestSuccess
 * adds only the rows of a reply carrying the current code. Tapping a row opens News_more for that
 * notice. An "isread" Event posted through EventBus marks the matching row read so its text
 * changes colour; the activity registers in initView and unregisters in onDestroy.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingTGBean;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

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

/**
 * 通告列表
 */

public class Tonggaoliebiao extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Last parsed page reply.
     */
    private ShequwenmingTGBean shequwenmingTGBean;
    /**
     * Rows in list order; item clicks index into it and onEvent scans it.
     */
    private List<ShequwenmingTGBean.DataBean> mList;
    private QuickAdapter<ShequwenmingTGBean.DataBean> mAdapter;
    private LinearLayout news_back, ll_topbar;
    private XListView xlvShow;
    private EditText search;
    private int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    /**
     * Unit whose notices are listed; read once from the intent in initData and reused by every
     * later request.
     */
    String unit_id = "";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequwenming_tonggaoliebiao_main_activity);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so onEvent receives events only while this
        // activity is alive.
        EventBus.getDefault().register(this);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
        search = $(R.id.search_edittext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        unit_id = getIntent().getStringExtra("unit_id");
        // The type extra must be present, since getStringExtra gives null when it is missing and
        // equals would then throw. A type other than shequ or wuye sends no request and leaves the
        // list empty.
        if (getIntent().getStringExtra("type").equals("shequ")) {
            HttpJsonRusult.httpOwnerTz_lst(this, unit_id, PreferenceUtils.getPrefString(this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, this);
        } else if (getIntent().getStringExtra("type").equals("wuye")) {
            HttpJsonRusult.httpOwnerWuyetz_lst(this, unit_id, PreferenceUtils.getPrefString(this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, this);
        }

        // The adapter is built once here over mList; later pages are added to it instead of
        // replacing it.
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 goes to Isyouke. If status is absent, the
            // next getString throws JSONException, which the catch only prints.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent intentLogin = new Intent(getActivity(), TuichuLogin.class);
                CommonUtil.toActivity(getActivity(), intentLogin, true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke kenadd = new Isyouke();
                kenadd.Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // A reply sent before the last search or refresh has an older code and is dropped.
                // Each page goes into mList and, by a separate call, into the adapter.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shequwenmingTGBean = gson.fromJson(resultJson, ShequwenmingTGBean.class);
                    mList.addAll(shequwenmingTGBean.getData());
                    mAdapter.addAll(shequwenmingTGBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    private void xinwen() {
        mAdapter = new QuickAdapter<ShequwenmingTGBean.DataBean>(getActivity(), R.layout.community_xinwen_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShequwenmingTGBean.DataBean item) {
                helper.setImageUrl(R.id.iv_cover, item.getImg(), R.mipmap.no_img2, 0);
                // Type "1" is labelled a notice (通知) and any other value an announcement (公告).
                if (item.getType().equals("1")) {
                    helper.setText(R.id.tv_title, "【通知】");
                } else {
                    helper.setText(R.id.tv_title, "【公告】");
                }
                helper.setText(R.id.tv_address, item.getName());
                helper.setTextByEmpty(R.id.tv_time, item.getCtime());
                // is_kan "1" draws the title and text in the read colour and any other value in
                // the unread colours; null skips both colour calls.
                if (item.getIs_kan() != null) {
                    if (item.getIs_kan().equals("1")) {
                        helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.yidu));
                        helper.setTextColor(R.id.tv_context, getResources().getColor(R.color.yidu));
                    } else {
                        helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.topbar_bg));
                        helper.setTextColor(R.id.tv_context, getResources().getColor(R.color.black));
                    }
                }
                helper.setTextByEmpty(R.id.tv_context, item.getTitle());
            }
        };

        xlvShow.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Called by EventBus when an Event is posted
    public void onEvent(Event event) {
        String s = "onEventMainThread收到了消息：" + event.getMsg();
        android.util.Log.d("eventbus", s);
        // Only "isread" is handled: every row whose id and m_type both equal the event's order and
        // type is marked read. A row with id 5 stays unread if the event names id 5 with another
        // type. The list is then redrawn once.
        if (event.getMsg().equals("isread")) {
            for (int i = 0; i < mList.size(); i++) {
                if (event.getmOrder().equals(mList.get(i).getId()) && event.getmType().equals(mList.get(i).getM_type())) {
                    mList.get(i).setIs_kan("1");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over: both lists emptied, page 1, and a new code so any page
                // still in flight is ignored; the current search text still applies.
                xlvShow.setPullLoadEnable(true);
                mList.clear();
                mAdapter.clear();
                page = 1;
                listRequestCode++;
                if (getIntent().getStringExtra("type").equals("shequ")) {
                    HttpJsonRusult.httpOwnerTz_lst(Tonggaoliebiao.this, unit_id, PreferenceUtils.getPrefString(Tonggaoliebiao.this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, Tonggaoliebiao.this);
                } else if (getIntent().getStringExtra("type").equals("wuye")) {
                    HttpJsonRusult.httpOwnerWuyetz_lst(Tonggaoliebiao.this, unit_id, PreferenceUtils.getPrefString(Tonggaoliebiao.this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, Tonggaoliebiao.this);
                }
                // Ends the pull animations as soon as the request is sent.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Next page under the same code so its reply is appended; it reads the box's
                // current text, which may differ from the last searched text.
                page++;
                if (getIntent().getStringExtra("type").equals("shequ")) {
                    HttpJsonRusult.httpOwnerTz_lst(Tonggaoliebiao.this, unit_id, PreferenceUtils.getPrefString(Tonggaoliebiao.this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, Tonggaoliebiao.this);
                } else if (getIntent().getStringExtra("type").equals("wuye")) {
                    HttpJsonRusult.httpOwnerWuyetz_lst(Tonggaoliebiao.this, unit_id, PreferenceUtils.getPrefString(Tonggaoliebiao.this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, Tonggaoliebiao.this);
                }
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of mList indexes, so position 1 opens mList.get(0);
                // News_more receives the notice id and the same type.
                CommonUtil.toActivity(
                        getActivity(),
                        new Intent(getActivity(), News_more.class)
                                .putExtra("id", mList.get(position - 1).getId())
                                .putExtra("type", getIntent().getStringExtra("type")),
                        true);
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs a fresh search: the same reset as a refresh, then
                // a request with the box's text, then the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mList.clear();
                    mAdapter.clear();
                    page = 1;
                    listRequestCode++;
                    if (getIntent().getStringExtra("type").equals("shequ")) {
                        HttpJsonRusult.httpOwnerTz_lst(Tonggaoliebiao.this, unit_id, PreferenceUtils.getPrefString(Tonggaoliebiao.this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, Tonggaoliebiao.this);
                    } else if (getIntent().getStringExtra("type").equals("wuye")) {
                        HttpJsonRusult.httpOwnerWuyetz_lst(Tonggaoliebiao.this, unit_id, PreferenceUtils.getPrefString(Tonggaoliebiao.this, "login_owner_id", ""), search.getText().toString(), page + "", "10", listRequestCode, Tonggaoliebiao.this);
                    }
                    Gone_input.jianpan(Tonggaoliebiao.this);

                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Stops the refresh and load-more animations and labels the last refresh time.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
