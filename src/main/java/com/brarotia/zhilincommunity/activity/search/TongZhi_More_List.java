/*
 * Shows paged notice results for the keyword in the "name" extra, requested through
 * HttpJsonRusult.searchmore_notice and drawn by a QuickAdapter on mine_xiaoxi_listview_item rows.
 * initData sends a page request and then builds a new mList and adapter. onHttpRequestSuccess
 * appends accepted pages to both, and tapping a row opens News_more for that row's id.
 * listRequestCode links replies to the current refresh, while page moves forward on load-more and
 * back when a current list request fails.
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
 * Lists notice search results for the "name" extra. Each request fetches one page under the
 * current list code.
 * Refresh restarts at page 1, and load-more appends.
 */
public class TongZhi_More_List extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{
    private TextView goods_more_title;
    ListView goods_more_list;
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        goods_more_title= (TextView) findViewById(R.id.goods_more_title);
        goods_more_title.setText(name);
        goods_more_list= (ListView) findViewById(R.id.goods_more_list);
        goods_more_back= (ImageView) findViewById(R.id.goods_more_back);
        goods_more_back.setOnClickListener(this);
        goods_more_pull= (PullToRefreshLayout) findViewById(R.id.goods_more_pull);
        goods_more_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Acts after a 2000 ms delay and ends the refresh animation right after sending
                // the request, not when the reply comes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Clears rows from both mList and the adapter, then moves to a new code.
                        // For example, 1000 becomes 1001, so a load-more reply still tagged 1000
                        // is dropped instead of being added to the restarted list.
                        page = 1;
                        mList.clear();
                        mAdapter.clear();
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
                        // Advances the page before sending under the current code, so the first
                        // pull-up after opening asks for page 2.
                        page++;
                        HttpJsonRusult.searchmore_notice(TongZhi_More_List.this,name,page+"",listRequestCode,TongZhi_More_List.this);
                        goods_more_pull.finishLoadMore();

                    }
                }, 2000);
            }
        } );

        goods_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row's id and the fixed type "shequ" to News_more. position indexes
                // mList, which gets the same pages, in the same order, as the adapter.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).putExtra("id",mList.get(position).getId()).putExtra("type", "shequ"),true);

            }
        });
    }


    @Override
    public void initData() {
        // Sends the request first and only then creates mList and the adapter. The success handler
        // appends to both, so they must exist before it runs.
        HttpJsonRusult.searchmore_notice(TongZhi_More_List.this,name,page+"",listRequestCode,TongZhi_More_List.this);
        mList = new ArrayList<>();

        xinwen();
    }

    @Override
    public void initListener() {

    }


    private QuickAdapter<TongZhi_More_ListBean.dataBean> mAdapter;
    private List<TongZhi_More_ListBean.dataBean> mList;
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
                // Replies tagged with an older code skip this branch and add no rows.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    goods_more_listBean = gson.fromJson(resultJson, TongZhi_More_ListBean.class);
                    // A parsed status of 200 appends the page to both the adapter and mList. Any
                    // other status shows the reply's "error" text, or ends in the catch if that
                    // key is missing.
                    if (goods_more_listBean.getStatus() == 200) {
                        mAdapter.addAll(goods_more_listBean.getData());
                        mList.addAll(goods_more_listBean.getData());
                    } else {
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
        // Undoes loadMore's page++ only for the current code. If page 3 fails, page returns to 2
        // and the next pull-up retries 3. Page 1 is never decremented.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", TongZhi_More_List.this);
    }
    private void xinwen() {

        mAdapter = new QuickAdapter<TongZhi_More_ListBean.dataBean>(getActivity(), R.layout.mine_xiaoxi_listview_item, mList)  {

            @Override
            protected void convert(BaseAdapterHelper helper, final TongZhi_More_ListBean.dataBean item) {

                ImageView iv_cover= (ImageView) helper.getView().findViewById(R.id.iv_cover);
                TextView tv_title= (TextView) helper.getView().findViewById(R.id.tv_title);
                // An empty img string shows the no_img placeholder instead of loading an image.
                if (!item.getImg().equals("")){
                    ImageLoaderUtil.loadImage(iv_cover,item.getImg());
                }else {
                    iv_cover.setImageResource(R.mipmap.no_img);
                }
                // tv_title holds only a bracketed label: type "1" gets 【通知】 and any other type
                // gets 【公告】. The notice's own title goes into tv_context.
                if (item.getType().equals("1")){
                    helper.setText(R.id.tv_title,"【通知】");
                }else {
                    helper.setText(R.id.tv_title,"【公告】");
                }

                // name, title and ctime are shown exactly as received, with no formatting.
                helper.setText(R.id.tv_address,item.getName());
                helper.setText(R.id.tv_context,item.getTitle());
                helper.setText(R.id.tv_time,item.getCtime());

            }
        };
        goods_more_list.setAdapter(mAdapter);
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
    TongZhi_More_ListBean goods_more_listBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_more_list);
        name = getIntent().getStringExtra("name");
        initView();
        initData();
    }
}
