/*
 * Lists the user's parcel orders. initdata requests them with code 100, and onHttpRequestSuccess
 * parses the reply into express_order_list_bean and hands its data list to a new
 * Express_order_list_adapter. Tapping a row opens Express_order_info with that row's id, read from
 * the same bean the adapter was built from.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.Express_order_list_adapter;
import com.brarotia.zhilincommunity.bean.Express_order_list_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * File description:寄快递订单列表
 */
public class Express_order_list extends Activity implements HttpManager.OnHttpResponseListener {

    private ListView listView;
    private TextView back;
    private Express_order_list_adapter express_order_list_adapter;
    /**
     * Kept as a field because the item click handler looks up the tapped position in the same data
     * list the adapter shows.
     */
    private Express_order_list_bean express_order_list_bean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_order_list);

        initView();
        initdata();
    }

    public void initView(){
        back=(TextView)findViewById(R.id.back);
        listView=(ListView)findViewById(R.id.express_order_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes the bean's data list directly, so row order must match the
                // adapter's list.
                CommonUtil.toActivity(Express_order_list.this,
                        new Intent(Express_order_list.this, Express_order_info.class)
                                .putExtra("id",express_order_list_bean.getData().get(i).getId()),
                        true);
            }
        });
    }

    public void initdata(){
        HttpJsonRusult.my_order(Express_order_list.this, 100, Express_order_list.this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject result = null;
        try {
            result = new JSONObject(resultJson);
            Gson gson=new Gson();
            if(requestCode==100){
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                express_order_list_bean=gson.fromJson(resultJson,Express_order_list_bean.class);
                if (express_order_list_bean.isSuccess()) {

                    // Each successful reply builds a new adapter and replaces the shown list. A
                    // failed reply toasts the server message and keeps whatever list was already
                    // shown.
                    express_order_list_adapter=new Express_order_list_adapter(this,express_order_list_bean.getData());
                    listView.setAdapter(express_order_list_adapter);
                    express_order_list_adapter.notifyDataSetChanged();

                } else {
                Dialog.toast(express_order_list_bean.getMessage(),Express_order_list.this);

                }
            }else if(requestCode==200){
                Log.e("result+200",resultJson);
                SimpleHUD.dismiss();
            }
        } catch (JSONException e) {
            // Malformed JSON skips the update, and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
