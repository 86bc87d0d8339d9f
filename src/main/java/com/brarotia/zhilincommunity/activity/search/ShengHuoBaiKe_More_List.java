/*
 * Shows paged article results for the keyword in the "name" extra, drawn by
 * Shenhuobaike_frament_adapter over mList. initView wires pull-to-refresh and row taps. initData
 * requests a page through HttpJsonRusult.searchmore_shenghuo and then creates a new list and
 * adapter. onHttpRequestSuccess appends each accepted page to mList and calls
 * notifyDataSetChanged. page and listRequestCode are shared state: load-more advances page under
 * the current code, refresh resets page to 1 and switches to a new code, and a failed current list
 * request steps page back.
 */
package com.brarotia.zhilincommunity.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Xiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.Shenhuobaike_frament_adapter;
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;
import com.brarotia.zhilincommunity.bean.shenhuobaike_frament_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * Lists more search results for the "name" keyword from searchmore_shenghuo. Each request fetches
 * one page under the current list code.
 */
public class ShengHuoBaiKe_More_List extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener {
    private TextView goods_more_title;
    ListView goods_more_list;
    private Shenhuobaike_frament_adapter shenhuobaike_frament_adapter;
    /**
     * Initialised here but replaced by initData each time it runs, and xinwen then builds the
     * adapter over the new list.
     */
    private List<shenhuobaike_frament_bean.dataBean> mList=new ArrayList<>();
    private shenhuobaike_frament_bean shenhuobaike_frament_bean;
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        goods_more_title = (TextView) findViewById(R.id.goods_more_title);
        goods_more_title.setText(name);
        goods_more_list = (ListView) findViewById(R.id.goods_more_list);
        goods_more_back = (ImageView) findViewById(R.id.goods_more_back);
        goods_more_back.setOnClickListener(this);
        goods_more_pull = (PullToRefreshLayout) findViewById(R.id.goods_more_pull);
        goods_more_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Waits 2000 ms, then ends the refresh animation right after sending the request,
                // without waiting for its reply.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        mList.clear();
                        // For example, 1000 becomes 1001, so a page-3 reply still tagged 1000
                        // matches neither branch in onHttpRequestSuccess and adds nothing to the
                        // cleared list.
                        listRequestCode++;

                       initData();
                        goods_more_pull.finishRefresh();

                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Advances the page before sending and tags the request with the current
                        // code; onHttpRequestError undoes the step if this request fails.
                        page++;
                        HttpJsonRusult.searchmore_shenghuo(ShengHuoBaiKe_More_List.this, name, page + "", listRequestCode, ShengHuoBaiKe_More_List.this);
                        goods_more_pull.finishLoadMore();

                    }
                }, 2000);
            }
        });
        goods_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the article's detail with the tapped row's id.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra
                        ("id", mList.get(position).getId()), true);

            }
        });
    }


    @Override
    public void initData() {
        // Sends the request before the new mList and adapter are created. The success handler
        // appends to mList and notifies the adapter, so both must exist before it runs.
        HttpJsonRusult.searchmore_shenghuo(ShengHuoBaiKe_More_List.this, name, page + "", listRequestCode, ShengHuoBaiKe_More_List.this);
        mList = new ArrayList<>();

        xinwen();
    }

    @Override
    public void initListener() {

    }


    ShenghuobaikeBean shenghuobaikeBean;
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            // Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao with "all". A reply
            // without a status key makes the second getString throw, and the catch only prints it.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this,"all");
            } else {
                Gson gson = new Gson();
                // Only replies tagged with the current code are parsed. The adapter is built over
                // mList, and notifyDataSetChanged redraws the list after rows are appended.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shenhuobaike_frament_bean = gson.fromJson(resultJson, shenhuobaike_frament_bean.class);
                    if (shenhuobaike_frament_bean.getStatus() == 200) {
                        mList.addAll(shenhuobaike_frament_bean.getData());
                        shenhuobaike_frament_adapter.notifyDataSetChanged();
                    } else {
                        // Reached when the parsed status is not 200. A missing "error" key throws
                        // JSONException and shows no toast.
                        String error = jsonObject.getString("error");
                        Dialog.toast(error, this);
                    }
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failure tagged with the current code undoes a page step. For example, page 4 goes
        // back to 3 and the next pull-up retries page 4. Failures under older codes leave page
        // alone, but every failure shows the network-error toast.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", ShengHuoBaiKe_More_List.this);
    }

    private void xinwen() {
        // Runs on each initData call, so every refresh installs a new adapter over the new mList.
        shenhuobaike_frament_adapter = new Shenhuobaike_frament_adapter(mList, getActivity());
        goods_more_list.setAdapter(shenhuobaike_frament_adapter);
    }

    ImageView goods_more_back;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.goods_more_back:
                finish();
                break;

        }
    }

    PullToRefreshLayout goods_more_pull;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name must be read before initView sets the title, and initView must find goods_more_list
        // before initData's xinwen attaches the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_more_list);
        name = getIntent().getStringExtra("name");
        initView();
        initData();
    }
}
