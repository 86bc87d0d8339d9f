/*
 * Shows a paged list of goods matching the keyword in the Intent's "name" extra, fetched through
 * HttpJsonRusult.searchmore_good under request code 100. onCreate reads the keyword, initView
 * binds the views and the pull-to-refresh handlers, and initData sends a page request and builds a
 * QuickAdapter over a new mList. Replies arrive in onHttpRequestSuccess, which appends each page's
 * rows to both mAdapter and mList. Pulling down restarts at page 1, pulling up asks for page+1,
 * and onHttpRequestError steps the shared page counter back when a later page fails.
 */
package com.brarotia.zhilincommunity.activity.search;

import android.content.Intent;
import android.graphics.Paint;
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
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.search.bean.Goods_More_ListBean;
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
 * Implements OnHttpResponseListener so HttpJsonRusult reports back here with the request code it
 * was given; OnClickListener serves only the back button.
 */
public class Goods_More_List extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{
    private TextView goods_more_title;
    ListView goods_more_list;
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        // Relies on onCreate having set name before this runs, so the title shows the searched
        // keyword.
        goods_more_title= (TextView) findViewById(R.id.goods_more_title);
        goods_more_title.setText(name);
        goods_more_list= (ListView) findViewById(R.id.goods_more_list);
        goods_more_back= (ImageView) findViewById(R.id.goods_more_back);
        goods_more_back.setOnClickListener(this);
        goods_more_pull= (PullToRefreshLayout) findViewById(R.id.goods_more_pull);
        // Both handlers act after a 2000 ms postDelayed. They end the refresh or load-more
        // animation as soon as the request is sent, not when its reply arrives.
        goods_more_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resets to the first page and empties both the row list and the adapter
                        // before initData asks for page 1 again. initData then also replaces mList
                        // and the adapter with new ones.
                        page = 1;
                        mList.clear();
                        mAdapter.clear();
                        initData();
                        goods_more_pull.finishRefresh();

                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Advances the page before sending, so the first pull-up after opening
                        // asks for page 2; onHttpRequestError steps it back if this request fails.
                        page++;
                        HttpJsonRusult.searchmore_good(Goods_More_List.this,name,page+"",100,Goods_More_List.this);
                        goods_more_pull.finishLoadMore();

                    }
                }, 2000);
            }
        } );

        goods_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with stype "3" or "4" open Jiaju_Goods_info with tag "2", the merchant
                // admin id and the goods id. Every other stype opens Shangjiaxiangqing with the
                // row's shop_id. position indexes mList, so mList must hold the rows in the same
                // order as the adapter.
                if (mList.get(position).getStype().equals("3")|
                        mList.get(position).getStype().equals("4")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)   .putExtra("tag", "2").putExtra("merchant_admin_id", mList.get(position).getMerchant_admin_id()).putExtra("id", mList.get(position).getId()), true);
                }else {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", mList.get(position).getShop_id()), true);
                }

            }
        });
    }


    @Override
    public void initData() {
        // Sends the request first and creates mList and the adapter afterwards. The success
        // handler appends to both, so they must exist before it runs.
        HttpJsonRusult.searchmore_good(Goods_More_List.this,name,page+"",100,Goods_More_List.this);
        mList = new ArrayList<>();

        xinwen();
    }

    @Override
    public void initListener() {

    }


    private QuickAdapter<Goods_More_ListBean.dataBean> mAdapter;
    private List<Goods_More_ListBean.dataBean> mList;
    /**
     * Sent as a string with each list request. It starts at 1 and is shared by refresh, load-more
     * and the error rollback.
     */
    int page = 1;
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            // Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao with "all". If the
            // reply has no status key, the second getString throws JSONException and the catch
            // below only prints it.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this,"all");
            } else {
                Gson gson = new Gson();
                // Code 100 marks the list requests sent by initData and loadMore.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    goods_more_listBean = gson.fromJson(resultJson, Goods_More_ListBean.class);
                    // Only a parsed status of 200 appends the page. Any other value shows the
                    // reply's "error" text as a toast, and a missing error key ends in the
                    // JSONException catch.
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
        // Undoes loadMore's page++ for a failed list request. If page 3 fails, page returns to 2
        // and the next pull-up asks for 3 again; page never drops below 1.
        if (requestCode == 100 && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", Goods_More_List.this);
    }
    private void xinwen() {

        // Renders each dataBean into a search_child_item row, showing goods_price as the current
        // price and store_price as the struck-out old price.
        mAdapter = new QuickAdapter<Goods_More_ListBean.dataBean>(getActivity(), R.layout.search_child_item, mList)  {

            @Override
            protected void convert(BaseAdapterHelper helper, final Goods_More_ListBean.dataBean item) {
                ImageView search_img= (ImageView) helper.getView().findViewById(R.id.search_img);
               TextView old_price= (TextView) helper.getView().findViewById(R.id.old_price);
                // An empty img string shows the no_img placeholder instead of loading an image.
                if (!item.getImg().equals("")){
                    ImageLoaderUtil.loadImage(search_img,item.getImg());
                }else {
                    search_img.setImageResource(R.mipmap.no_img);
                }
                helper.setText(R.id.search_name,item.getGoods_name());
                helper.setText(R.id.price,item.getGoods_price());
                old_price.setText(item.getStore_price());
                // Joins the prefix, month_sales and company with no separator, so month_sales "12"
                // and company "box" display as 月销量12box.
                helper.setText(R.id.number,"月销量"+item.getMonth_sales()+item.getCompany());
                // Strike-through is added to the paint's existing flags, marking store_price as the
                // old price.
                old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // goods_line is hidden on every row this adapter draws.
                helper.setVisible(R.id.goods_line,false);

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
    Goods_More_ListBean goods_more_listBean;
    /**
     * Order matters here: name is read before initView puts it in the title, and initView finds
     * goods_more_list before initData's xinwen sets the adapter on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_more_list);
        name = getIntent().getStringExtra("name");
        initView();
        initData();
    }
}
