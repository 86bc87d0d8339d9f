/*
 * Shows a paged list of property notices for the "unit_id" intent extra, fetched ten per page
 * through HttpJsonRusult with the owner id kept in preferences. initData sends the first request
 * and builds the adapter. Keyboard search, pull-to-refresh and load-more then move the shared page
 * counter and request code, and their replies go through onHttpRequestSuccess, which appends them
 * to both mList and the adapter. A reply with status "1101" opens TuichuLogin and one with "1126"
 * goes to Isyouke.Miyao instead of being parsed. EventBus "isread" events recolour notices already
 * listed.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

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
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingTGBean;
import com.brarotia.zhilincommunity.utils.Event;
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

public class Wuyetonggao extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    private XListView xlvShow;
    /**
     * Filled and cleared together with mList; the adapter draws the rows while mList serves click
     * lookups and read marking.
     */
    private QuickAdapter<ShequwenmingTGBean.DataBean> mAdapter;
    private List<ShequwenmingTGBean.DataBean> mList;
    /**
     * One-based page sent as a string beside the fixed page size "10"; search and refresh reset it
     * to 1, load-more adds one, and a failed list request takes that step back.
     */
    private int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    private ShequwenmingTGBean shequwenmingTGBean;
    EditText sousuo_edittext;
    String unit_id = "";
    /**
     * Keyword of the last search, reused by load-more so later pages stay filtered; refresh clears
     * it.
     */
    private String sousuo_title = "";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyetonggao_main_activity);
        initView();
        initData();
        initListener();

    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);//订阅者要订阅事件
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);
        sousuo_edittext = (EditText) $(R.id.sousuo_edittext);
        sousuo_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key acts, and only on non-empty text; returning false leaves the
                // key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (sousuo_edittext.getText().toString() != null && sousuo_edittext.getText().toString().length() > 0) {
                        // Reads "unit_id" from the intent again before the new search request.
                        unit_id = getIntent().getStringExtra("unit_id");
                        mList.clear();
                        mAdapter.clear();
                        page = 1;
                        // With a new code, a late reply to the old list (say code 100 once this is
                        // 101) fails the check in onHttpRequestSuccess and is dropped.
                        listRequestCode++;
                        sousuo_title = sousuo_edittext.getText().toString();
                        HttpJsonRusult.httpOwnerWuyetz_lst(Wuyetonggao.this, unit_id, PreferenceUtils.getPrefString(Wuyetonggao.this, "login_owner_id", ""), sousuo_edittext.getText().toString(), page + "", "10", listRequestCode, Wuyetonggao.this);
                    }
                    return false;
                }
                return false;
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void xinwen() {
        // Each row shows the cover image with a placeholder, a label chosen by type ("1" gives the
        // notice label, anything else the announcement label), name, time and title.
        mAdapter = new QuickAdapter<ShequwenmingTGBean.DataBean>(getActivity(), R.layout.wuyefuwu_wuyetonggao_listview_item, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, ShequwenmingTGBean.DataBean item) {
                helper.setImageUrl(R.id.iv_cover, item.getImg(), R.mipmap.no_img,0);
                if (item.getType().equals("1"))
                {
                    helper.setText(R.id.tv_title, "【通知】");
                }else{
                    helper.setText(R.id.tv_title, "【公告】");
                }

                helper.setText(R.id.tv_address, item.getName());
                helper.setTextByEmpty(R.id.tv_time, item.getCtime());
                // is_kan "1" greys the title and text with the read colour; any other non-null
                // value uses the unread colours, and null leaves the colours as they are.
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
    public void initData() {
        String title = "";
        unit_id = getIntent().getStringExtra("unit_id");
        // getText().toString() is never null; at startup the box is normally empty, so title stays
        // "" and the full list is requested.
        if (sousuo_edittext.getText().toString() != null && sousuo_edittext.getText().toString().length() > 0) {
            title = sousuo_edittext.getText().toString();
        }
        HttpJsonRusult.httpOwnerWuyetz_lst(this, unit_id, PreferenceUtils.getPrefString(this, "login_owner_id", ""), title, page + "", "10", listRequestCode, this);

        mList = new ArrayList<>();

        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only the first comparison checks that "status" exists; the "1126" branch calls
            // getString directly, and a JSONException from it lands in the catch below.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101"))
            {
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);
            }else if (jsonObject.getString("status").equals("1126"))
            {
                new Isyouke().Miyao(Wuyetonggao.this,"all");
            }else{
                Gson gson = new Gson();
                // Accepts only replies tagged with the current list code, so data from before a
                // search or refresh is not mixed into the new list.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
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
    public void onHttpRequestError(int requestCode, Exception e) {
        // Rolling back keeps paging in step. For example, if page 3 fails the counter returns to
        // 2, and the next load-more asks for 3 again. The toast appears for a failure of any
        // request code.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mList.clear();
                mAdapter.clear();
                xlvShow.setPullLoadEnable(true);
                page = 1;
                listRequestCode++;
                sousuo_title = "";
                // Refresh sends an empty search title, so it lists all notices even after a
                // keyword search; load-more continues whichever list was loaded last.
                HttpJsonRusult.httpOwnerWuyetz_lst(Wuyetonggao.this, unit_id, PreferenceUtils.getPrefString(Wuyetonggao.this, "login_owner_id", ""), "", page + "", "10", listRequestCode, Wuyetonggao.this);
                // Stops the refresh indicator as soon as the request is sent, without waiting for
                // the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Keeps the current listRequestCode, so its page is appended to the list already
                // shown.
                page++;
                HttpJsonRusult.httpOwnerWuyetz_lst(Wuyetonggao.this, unit_id, PreferenceUtils.getPrefString(Wuyetonggao.this, "login_owner_id", ""), sousuo_title, page + "", "10", listRequestCode, Wuyetonggao.this);
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 belongs to the list's header row, so tapping the first notice gives
                // position 1 and reads mList.get(0); the "type" extra of this screen is passed on
                // to News_more.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).putExtra("id",
                        mList.get(position - 1).getId()).putExtra("type", getIntent().getStringExtra("type")), true);
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Marks the matching notice as read when an "isread" event arrives
    public void onEvent(Event event) {
        String str = "onEventMainThread收到了消息：" + event.getMsg() ;
        android.util.Log.d("event_log", str);
        if (event.getMsg().equals("isread")) {
            // A notice matches only when both the event order equals its id and the event type
            // equals its m_type; every match is set to read before the adapter redraws once.
            for (int i = 0; i < mList.size(); i++) {
                if (event.getmOrder().equals(mList.get(i).getId())&&event.getmType().equals(mList.get(i).getM_type()))
                {
                    mList.get(i).setIs_kan("1") ;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Ends both pull indicators and sets the last-refresh label to a fixed text.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }


}
