/*
 * Lists the merchants of one convenience-service category, paged, with pull-to-refresh and
 * load-more. The category id and title come from the launching Intent extras facilitate_id and
 * name. Each request also sends login_community_id from preferences plus the current page.
 * initData loads with request code 100 and rebuilds mList and the adapter, while initDataADD asks
 * for the next page with code 200 and its rows are appended. Tapping a row opens Shangjiaxiangqing
 * with the merchant id, and a vipshop_close broadcast whose progress is 0 closes the screen.
 */
package com.brarotia.zhilincommunity.activity.login.community.bianmin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_bean.Bianminfuwu_type_list_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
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
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 便民服务  分类展示
 */
public class Bianminfuwu_type_list2 extends Activity  implements HttpManager.OnHttpResponseListener{
    private List<View> views = new ArrayList<>();
    /**
     * Page number sent with every list request. onRefresh resets it to 1, onLoadMore raises it,
     * and failed load-more responses lower it again, never below 1.
     */
    int page=1;
            private XListView xlvShow;
    private TextView tv_city;
    private QuickAdapter<Bianminfuwu_type_list_bean.DataBean> mAdapter;
    /**
     * Data rows backing the click handler. initData replaces it with a new list each time, and
     * each successful response appends to it.
     */
    private   List<Bianminfuwu_type_list_bean.DataBean> mList;
    ImageButton news_back;
    MyReceiver receiver;
    String facilitate_id;
    Bianminfuwu_type_list_bean bianminfuwu_type_list_bean;
    Bianminfuwu_type_list_bean bianminfuwu_type_list_bean2;
    String name;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws when a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bianminfuwu_type_list);
        facilitate_id=getIntent().getStringExtra("facilitate_id");
        name=getIntent().getStringExtra("name");
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void initView(){

            /*状态栏*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

                // Registers MyReceiver for the close action. A registration failure is ignored,
                // and onDestroy tolerates the unregistered receiver.
                try {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.vipshop_close");
                        receiver = new MyReceiver();
                        registerReceiver(receiver, filter);
                    } catch (Exception e) {

                    }

        news_back= (ImageButton) findViewById(R.id.shop_group_list_back);
        news_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xlvShow= (XListView) findViewById(R.id.xlv_show);
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The -1 offset maps list positions, which run one ahead of mList, back to data
                // indexes: tapping position 1 reads mList.get(0).
                Log.e("shop_id:",mList.get(position-1).getId()+"");
                CommonUtil.toActivity(Bianminfuwu_type_list2.this,new Intent(Bianminfuwu_type_list2.this,
                        Shangjiaxiangqing.class).putExtra("shop_id",mList.get(position-1).getId()),true);
            }
        });
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads from page 1 and turns load-more back on. onLoadEnd runs before
                // the request, so the refresh indicator stops without waiting for the response.
                xlvShow.setPullLoadEnable(true);
                page=1;
                onLoadEnd();
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails or returns status
                // 1101 or 1126, the response handler lowers it again so the same page is asked for
                // next time.
                page++;
                initDataADD();
                onLoadEnd();
            }
        });
        tv_city= (TextView) findViewById(R.id.tv_city);
        tv_city.setText(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, as when registration in initView failed, so the call is wrapped.
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    public void initData(){
        try{
            // On the first call mAdapter is still null; the catch absorbs that, and xinwen below
            // creates the adapter.
            mAdapter.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
        final String login_community_id= PreferenceUtils.getPrefString(Bianminfuwu_type_list2.this,"login_community_id","");
        // The response handler writes into the mList and mAdapter created below, so the response
        // must be delivered after this method returns.
        HttpJsonRusult.httpJiaju_bmfwfl_list2(Bianminfuwu_type_list2.this,login_community_id,facilitate_id,page,100,this);
        mList=new ArrayList<>();
        if (mList.size()>0){
            mList.clear();
        }
        xinwen();
    }


    public void initDataADD(){
        final String login_community_id= PreferenceUtils.getPrefString(Bianminfuwu_type_list2.this,"login_community_id","");
        // Code 200 marks a load-more page: its rows are appended, and a failure lowers page again.
        HttpJsonRusult.httpJiaju_bmfwfl_list2(Bianminfuwu_type_list2.this,login_community_id,facilitate_id,page,200,this);
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();

            // Bundle.getInt returns 0 for a missing key, so a close broadcast carrying extras
            // without progress also finishes the screen.
            int progress = bundle.getInt("progress");
            if (progress == 0) {

                finish();
            }

        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson)  {


        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                Intent mainIntent = new Intent(Bianminfuwu_type_list2.this, TuichuLogin.class);
                CommonUtil.toActivity(Bianminfuwu_type_list2.this,mainIntent,true);
                // Undoes the page++ from onLoadMore for a load-more request so the next attempt
                // asks for the same page; for example, a failed request for page 3 sets page back
                // to 2.
                if (requestCode == 200 && page > 1) page--;
            }else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Bianminfuwu_type_list2.this,"all");
                if (requestCode == 200 && page > 1) page--;
            } else {
                Gson gson = new Gson();
                // Code 100 answers initData, and its rows fill the freshly created adapter and
                // mList.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    bianminfuwu_type_list_bean = gson.fromJson(resultJson, Bianminfuwu_type_list_bean.class);
                    mAdapter.addAll(bianminfuwu_type_list_bean.getData());
                    mList.addAll(bianminfuwu_type_list_bean.getData());
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    bianminfuwu_type_list_bean2 = gson.fromJson(resultJson, Bianminfuwu_type_list_bean.class);
                    mAdapter.addAll(bianminfuwu_type_list_bean2.getData());
                    mList.addAll(bianminfuwu_type_list_bean2.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Same rollback as the status branches: only load-more requests above page 1 lower the
        // page, so a failed first load leaves it at 1.
        if (requestCode == 200 && page > 1) page--;
    }


    private void xinwen() {
        // Builds a fresh adapter over the current mList and attaches it to xlvShow. convert fills
        // one merchant row and hides each badge whose flag is not "1".
        mAdapter = new QuickAdapter<Bianminfuwu_type_list_bean.DataBean>(Bianminfuwu_type_list2.this, R.layout.zhoubianshangjia_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bianminfuwu_type_list_bean.DataBean item) {
                ImageView imageView=(ImageView) helper.getView().findViewById(R.id.iv_img);
                //已售数量为空时设置为不可见
                if (item.getOrder_num() != null && !item.getOrder_num().equals("")) {
                    helper.setVisible(R.id.iv_yishou, true);
                    helper.setText(R.id.iv_yishou, "已售:"+item.getOrder_num()+"件");
                } else {
                    helper.setVisible(R.id.iv_yishou,false);
                }
                // An empty image URL shows the no_img placeholder instead of loading an image.
                if (!item.getImg().equals("")){
                    ImageLoaderUtil.loadImage(imageView,item.getImg());
                }else {
                    imageView.setImageResource(R.mipmap.no_img);
                }

                helper.setText(R.id.iv_name,item.getNickname());

                if (item.getIs_payment().equals("1")){
                    helper.setVisible(R.id.iv_type,true);
                }else {
                    helper.setVisible(R.id.iv_type,false);
                }
                //自营
                if (item.getManagement_mode().equals("1")){
                    helper.setVisible(R.id.iv_type_ziying,true);
                }else {
                    helper.setVisible(R.id.iv_type_ziying,false);
                }
                //是否有惠金券
                if (item.getIs_coupon().equals("1")){
                    helper.setVisible(R.id.iv_type_quan,true);
                }else {
                    helper.setVisible(R.id.iv_type_quan,false);
                }

                //判断到店状态，1为营业中，其他为歇业中
                helper.setBackgroundColor(R.id.iv_state,Bianminfuwu_type_list2.this.getResources().getColor(R.color.bg_bottom));
                // Status "1" shows the open label on bg_bottom; any other value shows the closed
                // label on yidu.
                if (item.getStatus().equals("1")) {
                    helper.setText(R.id.iv_state,"营业中");
                    helper.setBackgroundColor(R.id.iv_state,Bianminfuwu_type_list2.this.getResources().getColor(R.color.bg_bottom));
                }else{
                    helper.setText(R.id.iv_state,"歇业中");
                    helper.setBackgroundColor(R.id.iv_state,Bianminfuwu_type_list2.this.getResources().getColor(R.color.yidu));
                }


                // 星级评分
                views.clear();
                if (item.getStar_rating()!=null){
                    int num=Integer.parseInt(item.getStar_rating());
                    // Always builds five stars, the first num of them filled: a star_rating of "3"
                    // gives three xing_y images followed by two xing_n.
                    for (int i = 0; i < 5; i++) {

                        View rb = View.inflate(Bianminfuwu_type_list2.this, R.layout.xing_num_linear, null);
                        ImageView xing = (ImageView) rb.findViewById(R.id.tbchck_img);
                        xing.setTag(i);
                        WindowManager wm = getWindow().getWindowManager();
                        //   获取屏幕的宽度
                        int width = wm.getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        rb.setLayoutParams(params);
                        if (i< num) {
                            xing.setImageResource(R.mipmap.xing_y);
                        }else {
                            xing.setImageResource(R.mipmap.xing_n);
                        }
                        views.add(rb);
                    }
                    if (views.size() != 0) {
                        helper.setLinearAddView(R.id.iv_star, views);
                    }
                } else {
                    helper.clearLinearAddView(R.id.iv_star);
                }

                helper.setText(R.id.iv_context,item.getMiaoshu());
                helper.setText(R.id.iv_call,item.getTelephone());

            }
        };
        xlvShow.setAdapter(mAdapter);

    }

    private void onLoadEnd() {
        // Stops both the refresh and load-more indicators and stamps the refresh time. Both
        // listener callbacks call it without waiting for the response.
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");

    }

}
