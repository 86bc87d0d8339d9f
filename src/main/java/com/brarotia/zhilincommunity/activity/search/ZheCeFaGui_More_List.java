/*
 * Shows a paged list fetched with HttpJsonRusult.zc_lst for the title passed in the "name" extra,
 * with pull-down to reload and pull-up to fetch the next page. initData sends the request for the
 * current page and builds mList and mAdapter. onHttpRequestSuccess parses each reply and adds its
 * rows to both, so list position i and mList index i refer to the same item for the click handler.
 * page and listRequestCode are shared by the refresh and load-more callbacks and by the response
 * handlers: refresh resets page to 1 and raises the code, load-more adds 1 to page, and a failed
 * load-more steps page back.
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
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Zhengcefagui_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingZCBean;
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
 * Paged list for the title passed in the "name" extra. Each page is requested with the current
 * list request code, and its rows are added to both mList and mAdapter.
 */
public class ZheCeFaGui_More_List extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    ImageView goods_more_back;
    /**
     * 1-based page number sent with every list request; refresh sets it back to 1 and each
     * load-more adds 1.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    private QuickAdapter<ShequwenmingZCBean.DataBean> mAdapter;
    private List<ShequwenmingZCBean.DataBean> mList;
    PullToRefreshLayout goods_more_pull;
    private ShequwenmingZCBean shequwenmingZCBean;
    ListView goods_more_list;
    private TextView goods_more_title;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_more_list);
        // Used both as the screen title and as a parameter of every list request.
        name = getIntent().getStringExtra("name");
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_more_back:
                finish();
                break;
        }
    }

    @NonNull
    @Override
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
                // The work runs 2000 ms after the pull, on the thread that created this Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新数据
                        page = 1;
                        mList.clear();
                        mAdapter.clear();
                        // Raising the code before the new request means replies still pending
                        // under the old code no longer match listRequestCode and are ignored in
                        // onHttpRequestSuccess.
                        listRequestCode++;
                        // Sends the request for page 1 again and builds a new list and adapter for
                        // the ListView.
                        initData();

                        //结束刷新
                        goods_more_pull.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载数据
                        page = page + 1;
                        // Uses the current listRequestCode, so this page's reply is ignored if a
                        // refresh raises the code before it arrives.
                        HttpJsonRusult.zc_lst(ZheCeFaGui_More_List.this, name, page + "", listRequestCode, ZheCeFaGui_More_List.this);
                        //结束加载
                        goods_more_pull.finishLoadMore();
                    }
                }, 2000);
            }
        });

        //监听事件
        goods_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转界面
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Zhengcefagui_more.class)
                        .putExtra("id", mList.get(i).getId())
                        .putExtra("name", "zc"), true);

            }
        });


    }

    @Override
    public void initData() {
        //默认请求
        HttpJsonRusult.zc_lst(ZheCeFaGui_More_List.this, name, page + "", listRequestCode, ZheCeFaGui_More_List.this);
        mList = new ArrayList<ShequwenmingZCBean.DataBean>();
        xinwen();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao; any other status
            // goes on to parse the body.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(ZheCeFaGui_More_List.this, "all");
            } else {
                Gson gson = new Gson();
                // Only replies carrying the current code are parsed; replies from before the last
                // refresh match no branch.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shequwenmingZCBean = gson.fromJson(resultJson, ShequwenmingZCBean.class);
                    // Status 200 appends the page's rows; an empty data array adds nothing, so
                    // load-more calls past the end leave the list unchanged while page still
                    // grows.
                    if (shequwenmingZCBean.getStatus() == 200) {
                        mAdapter.addAll(shequwenmingZCBean.getData());
                        mList.addAll(shequwenmingZCBean.getData());
                    } else {
                        // Any other status shows the reply's "error" field as a toast.
                        String error = jsonObject.getString("error");
                        Dialog.toast(error, ZheCeFaGui_More_List.this);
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
        // Stepping back only for the current code and only when page is above 1 lets the next
        // load-more ask for the same page again; a failed first page leaves page at 1.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", ZheCeFaGui_More_List.this);
    }

    private void xinwen() {
        // Each row shows the item's title and its ctime after a publish-time label.
        mAdapter = new QuickAdapter<ShequwenmingZCBean.DataBean>(getActivity(), R.layout.shequwenming_zhengcefagui_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShequwenmingZCBean.DataBean item) {
                helper.setText(R.id.zhengcefagui_name, item.getTitle());
                helper.setTextByEmpty(R.id.zhengcefagui_time, "发布时间：" + item.getCtime());
            }
        };
        goods_more_list.setAdapter(mAdapter);
    }
}
