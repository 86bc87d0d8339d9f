/*
 * Shows the user's message replies: on creation it requests the list with request code 100 through
 * HttpJsonRusult.new_msg_lst, and onHttpRequestSuccess turns the JSON into an Act_reply_bean whose
 * data feeds the list adapter. Tapping a row opens Neighbor_Info with that row's id, read from the
 * same bean list, so positions line up with the adapter's rows. Leaving by the back button or the
 * back key first posts an "up_xiaoxi" Event on the default EventBus and then finishes the
 * activity.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.Act_Reply_adapter;
import com.brarotia.zhilincommunity.bean.Act_reply_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.SimpleHUD;

/**
 * 消息回复
 */

public class Act_Reply extends Activity implements HttpManager.OnHttpResponseListener  {
    private ListView reply_list;
    private Act_Reply_adapter act_reply_adapter;
    /**
     * Holds the last parsed reply list; it is null until request 100 succeeds, and the row click
     * handler indexes into its data.
     */
    private Act_reply_bean act_reply_bean;
    private LinearLayout back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reply);
        // Views are bound before the request is sent, because the response handler writes to
        // reply_list.
        initView();
        initData();
    }

    //初始化方法
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        reply_list=findViewById(R.id.reply_list);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event("up_xiaoxi","消息刷新"));
                finish();
            }
        });
        reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes act_reply_bean's data directly, and the adapter was built
                // from that same list, so tapping row 2 opens the item at index 2.
                startActivity(new Intent(Act_Reply.this,Neighbor_Info.class).putExtra("id",act_reply_bean.getData().get(position).getId()));
            }
        });
    }
//网络请求数据
    public void initData() {
      HttpJsonRusult.new_msg_lst(this,100,this);
    }
//返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This posts the same event in the same order as the back button, so either way out
            // posts it before the activity finishes.
            EventBus.getDefault().post(new Event("up_xiaoxi","消息刷新"));
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode,String resultData, String resultJson) {
        try {
            // The string is parsed as JSON before any case runs, so a body that is not JSON goes
            // straight to the catch below.
            JSONObject object = new JSONObject(resultJson);
            Gson gson=new Gson();
            switch (requestCode){
                case 100:
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    act_reply_bean=gson.fromJson(resultJson, Act_reply_bean.class);
                    if(act_reply_bean.isSuccess()){
                        // An empty data list leaves the list without an adapter, so nothing is
                        // shown; a failed result shows the server message instead.
                        if(act_reply_bean.getData().size()>0){
                            act_reply_adapter=new Act_Reply_adapter(act_reply_bean.getData(),this);
                            reply_list.setAdapter(act_reply_adapter);
                        }

                    }else {
                        Dialog.toast(act_reply_bean.getMessage(),this);
                    }
                break;
                case 200:
                    SimpleHUD.dismiss();

                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Any failed request, whatever its code, closes the loading overlay and shows a generic
        // network error toast.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
    }
}
