/*
 * Lists the user's points-exchange records in a pull-to-refresh ListView. initData builds a fresh
 * list and adapter, then requests the log under code 100, and a status-200 reply is appended to
 * both. Tapping a row opens DuiHuan_Info with that record's fields and a status label, for result
 * code 2000. A returned Intent with tag "1" reloads the whole list, and so does a pull-to-refresh.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class DuiHuanJiLU extends Activity implements HttpManager.OnHttpResponseListener {
    private ListView jifenjilu;
    private PullToRefreshLayout shop_classify_pull;
    /**
     * Replaced, together with mList, on every initData call, so it always starts empty before the
     * log reply is added.
     */
    private QuickAdapter<DuiHuanJiLu_bean.dataBean> mAdapter;
    private List<DuiHuanJiLu_bean.dataBean> mList;
    /**
     * Last parsed reply; row clicks index its data list by position, so it must hold the list the
     * adapter is showing.
     */
    private DuiHuanJiLu_bean duiHuanJiLu_bean;
    private TextView shop_group_list_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.duihuanjilu);
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        jifenjilu = (ListView) findViewById(R.id.jifenjilu);
        jifenjilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DuiHuanJiLU.this, DuiHuan_Info.class);
                intent.putExtra("names", duiHuanJiLu_bean.getData().get(position).getGoods_name());
                intent.putExtra("price", duiHuanJiLu_bean.getData().get(position).getGoods_price());

                intent.putExtra("score", duiHuanJiLu_bean.getData().get(position).getScore_price());
                intent.putExtra("img", duiHuanJiLu_bean.getData().get(position).getImg());
                intent.putExtra("order_id", duiHuanJiLu_bean.getData().get(position).getOrder_id());
                intent.putExtra("payment_method", duiHuanJiLu_bean.getData().get(position).getPayment_method());
                intent.putExtra("score_goods_id",duiHuanJiLu_bean.getData().get(position).getScore_goods_id());
                intent.putExtra("company",duiHuanJiLu_bean.getData().get(position).getCompany());
                intent.putExtra("member_no",duiHuanJiLu_bean.getData().get(position).getMember_no());
                // Order status "0" becomes 未支付 and "1" becomes 未领取; any other value is passed on
                // as 已领取.
                if (duiHuanJiLu_bean.getData().get(position).getOrder_status().equals("0")) {
                    intent.putExtra("order_status", "未支付");
                } else if (duiHuanJiLu_bean.getData().get(position).getOrder_status().equals("1")) {
                    intent.putExtra("order_status", "未领取");
                } else {
                    intent.putExtra("order_status", "已领取");
                }
                // Request code 2000 is the only one onActivityResult reloads on.
                startActivityForResult(intent, 2000);
            }
        });
        shop_group_list_back = (TextView) findViewById(R.id.shop_group_list_back);
        shop_group_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shop_classify_pull = (PullToRefreshLayout) findViewById(R.id.shop_classify_pull);
        // Only refresh is used; loadMore just closes its spinner after two seconds.
        shop_classify_pull.setCanLoadMore(false);
        shop_classify_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reload starts two seconds after the pull. It clears the current rows and
                // then rebuilds list and adapter through initData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        duiHuanJiLu_bean = new DuiHuanJiLu_bean();
                        duiHuanJiLu_bean = null;
                        mList.clear();
                        mAdapter.clear();
                        initData();
                        // The spinner closes as soon as the request is sent, not when its reply
                        // arrives.
                        shop_classify_pull.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shop_classify_pull.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    /**
     * The adapter must exist before the request goes out, because the success callback appends
     * straight into mAdapter.
     */
    public void initData() {
        mList = new ArrayList<>();
        xinwen();
        HttpJsonRusult.httpget_score_log(this,100,this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            final JSONObject jsonObject1 = new JSONObject(resultJson);

            if (jsonObject1.has("status") && jsonObject1.getString("status").equals("1101")) {
                CommonUtil.toActivity(DuiHuanJiLU.this, new Intent(DuiHuanJiLU.this, TuichuLogin.class), true);
            } else if (jsonObject1.getString("status").equals("1126")) {
                new Isyouke().Miyao(DuiHuanJiLU.this, "all");
            } else {
                Gson gson=new Gson();
                // Only request code 100 is handled; a non-200 status shows the reply's "message"
                // text instead of rows.
                if (requestCode==100){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    duiHuanJiLu_bean=gson.fromJson(resultJson,DuiHuanJiLu_bean.class);
                    if (duiHuanJiLu_bean.getStatus()==200){
                        mList.addAll(duiHuanJiLu_bean.getData());
                        mAdapter.addAll(duiHuanJiLu_bean.getData());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        SimpleHUD.showInfoMessage(DuiHuanJiLU.this,jsonObject1.getString("message"));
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
    private void xinwen(){
        // Each row shows order time, goods name and a colored status. "1" shows 未领取, "2" shows
        // 已领取, and any other non-null value shows 未支付.
        mAdapter=new QuickAdapter<DuiHuanJiLu_bean.dataBean>(DuiHuanJiLU.this,R.layout.duihuanjilu_item,mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, DuiHuanJiLu_bean.dataBean item) {
                helper.setText(R.id.dh_tex1,item.getOrder_time());
                helper.setText(R.id.dh_tex2,item.getGoods_name());
                // A null status leaves the third text view as the layout or a recycled row left
                // it.
                if (item.getOrder_status()!=null) {
                    if (item.getOrder_status().equals("1")) {
                        helper.setTextColor(R.id.dh_tex3,getResources().getColor(R.color.f7506));
                        helper.setText(R.id.dh_tex3, "未领取");
                    }else if (item.getOrder_status().equals("2")){
                        helper.setTextColor(R.id.dh_tex3,getResources().getColor(R.color.a4a4a4));
                        helper.setText(R.id.dh_tex3,"已领取");
                    }else {
                        helper.setTextColor(R.id.dh_tex3,getResources().getColor(R.color.c646464));
                        helper.setText(R.id.dh_tex3,"未支付");
                    }
                }
            }
        };

        // The new adapter is attached to the ListView, replacing any earlier one.
        mAdapter.notifyDataSetChanged();
        jifenjilu.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            if (requestCode!=100){
                if (requestCode==2000){
                    if (data!=null){
                        if (data.getStringExtra("tag").equals("1")) {
                            duiHuanJiLu_bean = new DuiHuanJiLu_bean();
                            duiHuanJiLu_bean = null;
                            mList.clear();
                            mAdapter.clear();
                            initData();
                        }
                    }
                }
            }
        }
    }
}
