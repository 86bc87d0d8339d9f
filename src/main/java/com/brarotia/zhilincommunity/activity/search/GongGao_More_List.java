/*
 * Shows notice and announcement search results in a pull-to-refresh list and opens News_more for a
 * tapped row. onCreate reads the search text, initView wires the refresh, load-more and row-click
 * handlers, and initData sends the first page request, then builds the list and adapter. Each
 * accepted reply appends its data to both mAdapter and mList; refresh starts over at page 1 under
 * a new request code, and load-more asks for the next page. Row clicks read mList by position, so
 * it has to stay in step with the adapter's rows.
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
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.search.bean.TongZhi_More_ListBean;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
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
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * Paged list of notice and announcement results for the search text in "name". Each page comes
 * back under the current list request code.
 */
public class GongGao_More_List extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    ListView goods_more_list;
    PullToRefreshLayout goods_more_pull;
    TongZhi_More_ListBean goods_more_listBean;
    String name;
    /**
     * Sent as text with each request; starts at 1 and is reset to 1 on refresh.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    ImageView goods_more_back;
    private TextView goods_more_title;
    private QuickAdapter<TongZhi_More_ListBean.dataBean> mAdapter;
    /**
     * Mirrors the adapter's rows so a click position can be mapped to an item.
     */
    private List<TongZhi_More_ListBean.dataBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_more_list);

        // The search text both titles the screen and is sent with every page request.
        name = getIntent().getStringExtra("name");

        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_more_back://返回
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
                // The reset runs 2000 ms after the pull, and finishRefresh is called as soon as
                // the new request is sent, not when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        mList.clear();
                        mAdapter.clear();
                        // Raised before initData so the new request carries the new code, e.g.
                        // 1000 becomes 1001 and a late reply tagged 1000 no longer matches.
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
                        // page is raised before the request and lowered again only if the
                        // request fails, so an empty page is not asked for again. After the first
                        // load, the first loadMore asks for "2".
                        page++;
                        HttpJsonRusult.searchmore_ptnotice(GongGao_More_List.this, name, page + "", listRequestCode, GongGao_More_List.this);
                        // Called right after sending; the rows arrive later in
                        // onHttpRequestSuccess.
                        goods_more_pull.finishLoadMore();
                    }

                }, 2000);
            }
        });

        goods_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped row's id, its type as text, and the fixed type "shouye".
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).putExtra("id", mList.get(position).getId()).putExtra("type", "shouye").putExtra("m_type", mList.get(position).getType() + ""), true);
            }
        });
    }

    @Override
    public void initData() {
        // The request goes out before mList and mAdapter are rebuilt; the reply handler uses both.
        HttpJsonRusult.searchmore_ptnotice(this, name, page + "", listRequestCode, this);
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin; the next check uses getString, which
            // throws if "status" is missing and lands in the catch.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(GongGao_More_List.this, new Intent(GongGao_More_List.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(GongGao_More_List.this, "all");
            } else {
                Gson gson = new Gson();
                // Replies under an older list code fall through both branches and are dropped.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    goods_more_listBean = gson.fromJson(resultJson, TongZhi_More_ListBean.class);
                    // Any body status other than 200 shows the "error" text as a toast; if "error"
                    // is missing, the JSONException skips the toast.
                    if (goods_more_listBean.getStatus() == 200) {
                        mAdapter.addAll(goods_more_listBean.getData());
                        mList.addAll(goods_more_listBean.getData());
                    } else {
                        String error = jsonObject.getString("error");
                        Dialog.toast(error, GongGao_More_List.this);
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

    /**
     * A failure shows a network toast. A failed load-more lowers page again, so the same page is
     * asked for next time.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // E.g. a failed request for page 3 takes page back to 2, so the next load-more asks for 3
        // again; page 1 is never lowered.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", GongGao_More_List.this);
    }

    private void xinwen() {
        mAdapter = new QuickAdapter<TongZhi_More_ListBean.dataBean>(getActivity(), R.layout.mine_xiaoxi_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final TongZhi_More_ListBean.dataBean item) {
                ImageView iv_cover = (ImageView) helper.getView().findViewById(R.id.iv_cover);
                TextView view = (TextView) helper.getView().findViewById(R.id.tv_title);

                // An empty image URL shows the no_img placeholder instead of loading.
                if (!item.getImg().equals("")) {
                    ImageLoaderUtil.loadImage(iv_cover, item.getImg());
                } else {
                    iv_cover.setImageResource(R.mipmap.no_img);
                }
                // Type "1" is labelled a notice (【通知】); any other value is labelled an
                // announcement (【公告】).
                if (item.getType().equals("1")) {
                    helper.setText(R.id.tv_title, "【通知】");
                } else {
                    helper.setText(R.id.tv_title, "【公告】");
                }
                helper.setText(R.id.tv_address, item.getName());
                helper.setText(R.id.tv_context, item.getTitle());
                helper.setText(R.id.tv_time, item.getCtime());

            }

        };
        goods_more_list.setAdapter(mAdapter);

    }
}
