/*
 * Shows the owner's wallet transactions in a paged pull-to-refresh list of 10 entries per page.
 * initData reads the owner id, requests page 1 under listRequestCode, creates mList and then
 * builds the adapter in qingqiu. Refresh resets the page and both lists and bumps the code;
 * load-more raises the page under the same code. Accepted replies are parsed with Gson and
 * appended to the adapter and mList, while status "1101" and "1126" are diverted before parsing.
 */
package com.brarotia.zhilincommunity.activity.login.mine.qianbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.MingxiBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.text.SimpleDateFormat;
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

public class Mingxi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout news_back;
    private XListView xListView;
    private LinearLayout ll_topbar;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qianbao_mingxi_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xListView = $(R.id.xlv_show);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }

    String owner_id = "";
    /**
     * Pages are 1-based and sent as strings together with the fixed page size "10".
     */
    int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    /**
     * mList is the list the adapter is built over. Refresh clears it together with the adapter,
     * and each accepted page is appended to both.
     */
    private List<MingxiBean.DataBean> mList;
    MingxiBean mingxiBean;
    private QuickAdapter<MingxiBean.DataBean> mAdapter;

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        HttpJsonRusult.httpOwnerQb_Mingxi(this, owner_id, page + "", "10", listRequestCode, this);
        mList = new ArrayList<>();
        qingqiu();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Mingxi.this,"all");
            } else {
                Gson gson = new Gson();
                // The first page, a refresh and a load-more share the current list code, so only
                // replies to the current list go through this one branch.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    mingxiBean = gson.fromJson(resultJson, MingxiBean.class);
                    // Pages are appended, never replaced, so rows appear in the order the replies
                    // arrive.
                    mAdapter.addAll(mingxiBean.getData());
                    mList.addAll(mingxiBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // For example, a failed load-more of page 3 sets page back to 2, so the next load-more
        // asks for 3 again. A failure on page 1 leaves page at 1.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void initListener() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xListView.setPullLoadEnable(true);
                // Refreshing with code 100 sends page 1 under code 101, so a late page-2 reply
                // tagged 100 is dropped.
                page = 1;
                mList.clear();
                mAdapter.clear();
                listRequestCode++;
                HttpJsonRusult.httpOwnerQb_Mingxi(Mingxi.this, owner_id, page + "", "10", listRequestCode, Mingxi.this);
                // The refresh indicators stop as soon as the request is sent, not when its reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current code, so its reply is accepted and appended after
                // the rows already shown.
                page++;
                HttpJsonRusult.httpOwnerQb_Mingxi(Mingxi.this, owner_id, page + "", "10", listRequestCode, Mingxi.this);
                onLoadEnd();
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    private void qingqiu() {
        mAdapter = new QuickAdapter<MingxiBean.DataBean>(getActivity(), R.layout.qianbao_mingxi_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MingxiBean.DataBean item) {
                // Types "1" (cash red packet) and "3" (refund) show "+" and type "2" (spending)
                // shows "-". Any other type sets neither name nor amount in this call.
                if (item.getType().equals("1")) {
                    helper.setText(R.id.qianbao_mingxi_name, "现金红包增加");
                    helper.setTextByEmpty(R.id.qianbao_mingxi_money, "+" + item.getMoney());
                } else if (item.getType().equals("2")) {
                    helper.setText(R.id.qianbao_mingxi_name, "消费");
                    helper.setTextByEmpty(R.id.qianbao_mingxi_money, "-" + item.getMoney());
                } else if (item.getType().equals("3")) {
                    helper.setText(R.id.qianbao_mingxi_name, "退款");
                    helper.setTextByEmpty(R.id.qianbao_mingxi_money, "+" + item.getMoney());
                }
                // Formatting uses the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // ctime holds seconds as a numeric string, so "1500" becomes 1500000 ms before
                // formatting. Long.parseLong throws on text that is not a number.
                Long time = Long.parseLong(item.getCtime()) * 1000;
                String d = format.format(time);
                helper.setText(R.id.qianbao_mingxi_time, d);
            }
        };
        xListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    //停止加载
    private void onLoadEnd() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // The fixed label "刚刚" ("just now") is shown as the last refresh time after every refresh
        // or load-more.
        xListView.setRefreshTime("刚刚");
    }
}
