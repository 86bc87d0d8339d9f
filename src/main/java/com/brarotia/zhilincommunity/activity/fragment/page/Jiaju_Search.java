/*
 * Shows a paged grid of goods returned by HttpJsonRusult.httpJiaju_searchgood for the shop_id and
 * name extras, with pull-to-refresh and load-more. The first page is requested under code 100 and
 * later pages under code 200. onHttpRequestSuccess replaces the list for 100 and appends to it for
 * 200. The page number is rolled back when an appended page comes back empty, and
 * onHttpRequestError rolls it back when an append request fails. Tapping a cell opens its detail
 * screen by id, and a close broadcast, registered in initView and unregistered in onDestroy, can
 * finish the screen.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Search_List_adapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Search_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Jiaju_Search extends Activity implements HttpManager.OnHttpResponseListener,AdapterView.OnItemClickListener {
    private ImageView iv_good_search_back;
    private GridView jiajue_two_classify_list;
    /**
     * Both come from the starting Intent and are sent unchanged with every page request.
     */
    private String shop_id,name;
    /**
     * Holds the first page's data; appended pages are added to its list.
     */
    private Jiaju_Search_bean jiaju_search_bean ;
    private Jiaju_Search_bean jiaju_two_classify_list_bean_ADD;
    private Search_List_adapter goods_list_adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * 1-based page number sent with each request. It is raised before a load-more request and
     * lowered again if that page fails or is empty, so it stays on the last page that had goods.
     */
    private  int page=1;
    MyReceiver receiver;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jiaju_search);
        shop_id=getIntent().getStringExtra("shop_id");
        name=getIntent().getStringExtra("name");
        initView();
        initdata();
    }
    /**
     * Requests the current page under code 100, which the response handler treats as a fresh first
     * page.
     */
    public void initdata(){
        HttpJsonRusult.httpJiaju_searchgood(this,shop_id,page,name,100,this);
    }
    /**
     * Sends the same request under code 200, which the response handler appends to the current
     * list.
     */
    public void initData(){
        HttpJsonRusult.httpJiaju_searchgood(this,shop_id,page,name,200,this);
    }
    public void initView(){
        receiver=new MyReceiver();
        IntentFilter filter=new IntentFilter();
        // Lets another screen close this one by broadcasting this action with progress 0.
        filter.addAction("android.intent.action.vipshop_close");
        registerReceiver(receiver,filter);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        iv_good_search_back=(ImageView)findViewById(R.id.iv_good_search_back);
        iv_good_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jiajue_two_classify_list=(GridView)findViewById(R.id.jiajue_two_classify_list);
        pullToRefreshLayout=(PullToRefreshLayout)findViewById(R.id.jiajue_two_classify_pull);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reload starts only after a 2-second delay, and finishRefresh runs right
                // after the request is sent, not when its answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 restarts the count for the load-more pulls that follow.
                        page=1;
                        jiaju_search_bean=new Jiaju_Search_bean();
                        jiaju_search_bean=null;
                        initdata();
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: on page 3 this asks for page 4; if page 4 is empty or fails,
                        // page goes back to 3 so the next pull asks for 4 again.
                        page=page+1;
                        initData();
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status 1101 sends the user to TuichuLogin, 1126 hands off to Isyouke.Miyao, and any
            // other status is parsed as goods data. A body without a status fails getString in the
            // next test, and the JSONException is only printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(this,new Intent(this, TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(this,"all");
            }else{
                Log.e("requestCode:","_____________________:"+requestCode);
                Gson gson=new Gson();
                // A first-page answer replaces whatever the grid showed.
                if(requestCode==100){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    jiaju_search_bean=gson.fromJson(resultJson, Jiaju_Search_bean.class);
                    // An empty first page clears the grid, so no row of the list before is left to
                    // tap.
                    if(jiaju_search_bean.getData().size()>0){
                        // A new adapter is built over the new list each time, and the click
                        // listener is set again with it.
                        goods_list_adapter=new Search_List_adapter(jiaju_search_bean.getData(),this);
                        jiajue_two_classify_list.setAdapter(goods_list_adapter);
                        goods_list_adapter.notifyDataSetChanged();
                        jiajue_two_classify_list.setOnItemClickListener(this);
                    }else{
                        jiajue_two_classify_list.setAdapter(null);
                    }
                }
                else if(requestCode==200){
                    Log.e("result+200","_____________________:"+resultJson);
                    SimpleHUD.dismiss();
                    jiaju_two_classify_list_bean_ADD=gson.fromJson(resultJson, Jiaju_Search_bean.class);
                    // With no first page held (it failed, or a refresh is reloading it) the page
                    // is dropped as if empty.
                    if(jiaju_search_bean!=null && jiaju_two_classify_list_bean_ADD.getData().size()>0){
                        for (int i = 0; i <jiaju_two_classify_list_bean_ADD.getData().size() ; i++) {
                            // Items go into the list from the first page's bean, the one passed to
                            // the adapter, before the adapter is told to redraw.
                            jiaju_search_bean.getData().add(jiaju_two_classify_list_bean_ADD.getData().get(i));
                        }
                        goods_list_adapter.notifyDataSetChanged();
                    }
                    else{
                        if(page>1){
                            page--;
                        }
                    }
                    if(jsonObject.getString("status").equals("200")){
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed append rolls back the page; a failed first-page request changes nothing,
        // and the grid keeps its old contents.
        if(requestCode==200&&page>1){
            page--;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Items with a null or empty id open nothing, and so do taps while a refresh reloads the
        // list.
        if(jiaju_search_bean!=null && jiaju_search_bean.getData().get(i).getId()!=null && !jiaju_search_bean.getData().get(i).getId().equals("")){
            Intent intent=new Intent(this, Jiaju_Goods_info.class);
            // The detail screen receives the goods id under the key id.
            intent.putExtra("id",jiaju_search_bean.getData().get(i).getId());
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getExtras().getInt("progress");//读出Intent中的信息
            // Only a progress of 0 closes the screen; an extras bundle without a progress key also
            // reads as 0.
            if(progress==0){
                finish();
            }
        }
    }
}
