/*
 * Shows a pageable list of specialty goods filtered by the ids and name passed in the Intent, and
 * opens a goods detail screen when a row is tapped. onCreate reads the filters, initView wires row
 * taps and pull-to-refresh, and initData sends request code 100 and builds the adapter. Responses
 * arrive in onHttpRequestSuccess, which handles two special status codes first; otherwise it
 * parses the JSON and appends the returned rows to both mAdapter and listBeen. The page field is
 * shared: load-more increments it before requesting, refresh resets it to 1, and a failed request
 * steps it back.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_classify_list_bean;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Act_Techan_Goods_List extends Activity implements HttpManager.OnHttpResponseListener {

    /**
     * Holds the rows shown in techanGoodsList; row taps read ids from listBeen by position, so
     * both must receive the same rows in the same order.
     */
    private QuickAdapter<Act_shop_classify_list_bean.dataBean.listBean> mAdapter;
    /**
     * Replaced with a new empty list on every initData call, after that call's request has been
     * sent.
     */
    List<Act_shop_classify_list_bean.dataBean.listBean> listBeen;
    PullToRefreshLayout techan_goods_pull;
Act_shop_classify_list_bean act_shop_classify_list_bean;
    @Bind(R.id.techan_back)
    ImageButton techanBack;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.techan_goods_list)
    ListView techanGoodsList;
    @Bind(R.id.techan_goods_name)
    TextView techanGoodsName;
    String specialtyid;
    String tabid;
    String brandid;
    String placeid;
    String name;
    /**
     * The page number is 1-based and sent with each request. Example: after two load-mores page is
     * 3; if that request fails, onHttpRequestError lowers it to 2.
     */
    int page=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android refuses window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.act_techan_goods_list);
        ButterKnife.bind(this);
        // Both branches add the same translucent-status flag, so every API level gets a
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //适配android4.4，设置透明状态栏  透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        specialtyid=getIntent().getStringExtra("specialtyid");
        tabid=getIntent().getStringExtra("tabid");
        brandid=getIntent().getStringExtra("brandid");
        placeid=getIntent().getStringExtra("placeid");
        name=getIntent().getStringExtra("name");
        // Only specialtyid falls back to an empty string; tabid, brandid, placeid and name may
        // stay null and are passed to the request as they are.
        if(specialtyid==null){
            specialtyid="";
        }

        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Each refresh and load-more action is delayed 2000 ms on a new Handler before it runs.
     */
    public void initView( ){
        // The goods id and merchant id come from the accumulated list shown, at the tapped
        // position.
        techanGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //商品
                CommonUtil.toActivity(Act_Techan_Goods_List.this,
                        new Intent(Act_Techan_Goods_List.this, Jiaju_Goods_info.class).putExtra("gouwuche_TAG","3")
                                .putExtra("tag","3")
                                .putExtra("merchant_admin_id",listBeen.get(position).getMerchant_admin_id())
                                .putExtra("id",listBeen.get(position).getId()),
                        true);
            }
        });

        techan_goods_pull = (PullToRefreshLayout) findViewById(R.id.techan_goods_pull);

        techan_goods_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //刷新逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh goes back to page 1, empties the shown rows, and calls initData,
                        // which requests page 1 and builds a fresh list and adapter.
                        page=1;

                         act_shop_classify_list_bean =new Act_shop_classify_list_bean();
                        act_shop_classify_list_bean =null;

                        // Any exception from clearing is swallowed, so the reload in initData
                        // still runs.
                        try{
                        listBeen.clear();
                            mAdapter.clear();}catch (Exception e){

                        }
                        initData();

                        // finishRefresh runs right after the request is sent, not when its
                        // response arrives.
                        techan_goods_pull.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                //加载逻辑，页码在 initDataMore 中递增
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // initDataMore increments page first, so the first load-more after page 1
                        // requests page 2.
                        initDataMore();
                        techan_goods_pull.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }
    public void initData() {
        // Request code 100 is what onHttpRequestSuccess and onHttpRequestError match on; page is
        // sent as a string and the rows per page are set by the server.
        HttpJsonRusult.httpShop_techangoodlist(this,specialtyid,tabid,brandid,placeid,name,page+"",100,this);
        listBeen=new ArrayList<>();
         xinwen();
    }
    public void initDataMore() {
        // The page is incremented before sending; onHttpRequestError undoes this when the request
        // fails.
        page++;
        HttpJsonRusult.httpShop_techangoodlist(this,specialtyid,tabid,brandid,placeid,name,page+"",100,this);

    }
    @OnClick({R.id.techan_back })
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // A body without a status key is ignored; only a body that is not valid JSON reaches
            // the JSONException handler.
            JSONObject object =new JSONObject(resultJson);
            if (object.has("status")) {
                if (object.getString("status").equals("1101")) {//账户登录不一致强制退出登录
                    Intent intent = new Intent(this, TuichuLogin.class);
                    CommonUtil.toActivity(this, intent, true);
                }else if(object.getString("status").equals("1126")) {
            Isyouke isyouke=new Isyouke();
            isyouke.Miyao(this, "all");
                }else{
            // Only code-100 responses are parsed; each one is appended to the rows already shown,
            // so refresh depends on the clear done before initData.
            if (requestCode==100) {
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);

                Gson gson = new Gson();
                act_shop_classify_list_bean = gson.fromJson(resultJson, Act_shop_classify_list_bean.class);

                // The title comes from the response's data title and is overwritten by every page
                // that arrives.
                techanGoodsName.setText( act_shop_classify_list_bean.getData().getTitle());
                mAdapter.addAll(act_shop_classify_list_bean.getData().getList());
                listBeen.addAll(act_shop_classify_list_bean.getData().getList());
 mAdapter.notifyDataSetChanged();
            }}
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // For code 100, the progress HUD is dismissed and a page raised by initDataMore is rolled
        // back; page 1 is never lowered.
        if (requestCode==100) {
            SimpleHUD.dismiss();
            if (page>1) {
                page--;
            }
        }
    }

    /**
     * Builds the adapter over the current listBeen and attaches it to the list view; because
     * initData calls this, each refresh creates a new adapter.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<Act_shop_classify_list_bean.dataBean.listBean>(this, R.layout.act_techan_goods_listitem, listBeen) {
            @Override
            protected void convert(BaseAdapterHelper helper, Act_shop_classify_list_bean.dataBean.listBean item) {

                TextView t=(TextView)  helper.getView().findViewById( R.id.techan_goods_store_price );
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.techan_goods_img);
                helper.setText(R.id.techan_list_goodsname,item.getGoods_name());
                helper.setText(R.id.techan_list_goodsdetails,item.getRecommend());
                // The sold line is "月" followed by sold_num and company, e.g. sold_num "12" and
                // company "X" give "月12X".
                helper.setText(R.id.techan_list_xiaoliang,"月"+item.getSold_num()+item.getCompany());
                helper.setText(R.id.techan_goods_price,item.getGoods_price());
                // The store price gets a ¥ prefix and is struck through by OR-ing
                // STRIKE_THRU_TEXT_FLAG into the paint flags, which keeps the flags already set.
                t.setText("¥"+item.getStore_price());
                t.getPaint().setFlags(t.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img2);//报错时显示
                // Glide loads each row's image into that row's ImageView; for a recycled row view,
                // the new load replaces the earlier one for that view.
                Glide.with(Act_Techan_Goods_List.this)
                        .load(item.getImg()).apply(options)
                        .into(imageView);

            }
        };
        techanGoodsList.setAdapter(mAdapter);
    }


}
