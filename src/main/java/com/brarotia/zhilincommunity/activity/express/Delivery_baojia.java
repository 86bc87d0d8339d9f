/*
 * Fetches the protection rules for one express company and lets the user pick one, handing the
 * pick back to the calling screen. onCreate reads choose_express_id and the previously chosen row
 * bj_number, initView wires the clicks, and initdata sends request code 100. onHttpRequestSuccess
 * parses the reply with Gson into delivery_baojia_bean, builds the adapter and highlights the
 * earlier row. The bean and adapter are set only in that reply, and the item click reads both.
 * This holds because the list has no rows to tap before the adapter is attached.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.Delivery_baojia_adapter;
import com.brarotia.zhilincommunity.bean.Delivery_baojia_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.SimpleHUD;

public class Delivery_baojia extends Activity implements HttpManager.OnHttpResponseListener{
    private TextView back;
    private ListView bj_list;
    private Delivery_baojia_bean delivery_baojia_bean;
    private Delivery_baojia_adapter delivery_baojia_adapter;
    private String choose_express_id;
    private Button cancel;
    /**
     * Row index chosen on an earlier visit. It is -1 when the caller passed none, the same value
     * the cancel path returns, so a cancelled pick round-trips unchanged.
     */
    private int  bj_number;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_baojia);
        choose_express_id=getIntent().getStringExtra("choose_express_id");
        bj_number=getIntent().getIntExtra("bj_number",-1);
        initView();
        initdata();
    }

    public void initView(){
        bj_list= (ListView) findViewById(R.id.bj_list);
        bj_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                delivery_baojia_adapter.setSelectItem(position);
                delivery_baojia_adapter.notifyDataSetChanged();
                Intent intent=new Intent();
                // position indexes the bean's data list directly, the same list the adapter was
                // built from.
                intent.putExtra("protect_id",delivery_baojia_bean.getData().get(position).getId());
                intent.putExtra("value",delivery_baojia_bean.getData().get(position).getValue());
                intent.putExtra("price",delivery_baojia_bean.getData().get(position).getPrice());
                intent.putExtra("bj_number",position);
                // Result code 0 is the value of RESULT_CANCELED, and the cancel button uses it
                // too, so the caller tells a pick from a cancel only by the extras, for example
                // bj_number 2 versus -1.
                setResult(0,intent);
                finish();
            }
        });
        back=(TextView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller gets RESULT_CANCELED with null data,
                // unlike the cancel button, which sends emptied extras.
                finish();
            }
        });
        cancel=(Button)findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消
                Intent in=new Intent();
                in.putExtra("protect_id","");
                in.putExtra("value","");
                in.putExtra("price","");
                in.putExtra("bj_number",-1);
                setResult(0,in);
                finish();
            }
        });
    }

    public void initdata(){
        HttpJsonRusult.get_protect_rule(this,choose_express_id,100,this);
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // Parsing first means malformed JSON throws JSONException before either branch; the
            // exception is only printed, and the list stays empty.
            JSONObject jsonObject=new JSONObject(resultJson);
            Gson gson=new Gson();
            if (requestCode==100){
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                delivery_baojia_bean=gson.fromJson(resultJson,Delivery_baojia_bean.class);
                if (delivery_baojia_bean.isSuccess()){
                delivery_baojia_adapter=new Delivery_baojia_adapter(delivery_baojia_bean.getData(),this);
                bj_list.setAdapter(delivery_baojia_adapter);
                // Reapplies the row the caller sent, so the previous choice shows as selected once
                // the rows appear.
                delivery_baojia_adapter.setSelectItem(bj_number);
                delivery_baojia_adapter.notifyDataSetChanged();
                }else {
                    Dialog.toast(delivery_baojia_bean.getMessage(),this);
                }
            }else  if (requestCode==200){
                if (jsonObject.getBoolean("success")){
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }
}
