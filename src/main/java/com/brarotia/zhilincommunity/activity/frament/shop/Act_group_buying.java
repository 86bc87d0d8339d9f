/*
 * Shows a server-fetched list of group-buying items, filtered by a status that three tab views
 * switch between. onCreate binds the views, registers a receiver that can close the screen, and
 * calls initdata. initdata sends the list request for the current status with code 100 and,
 * through xinwen, builds a fresh adapter over a new mList. The reply comes back through
 * onHttpRequestSuccess, which parses it with Gson and fills that list and adapter. Each tab tap
 * sets status, restyles the three tabs and calls initdata again. The receiver registered in
 * initView is released in onDestroy, so initView has to run before the activity is destroyed.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_group_buying_bean;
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

public class Act_group_buying extends Activity implements HttpManager.OnHttpResponseListener {


    @Bind(R.id.shop_group_list_back)
    ImageButton shopGroupListBack;
    @Bind(R.id.group_end)
    TextView groupEnd;
    @Bind(R.id.group_now)
    TextView groupNow;
    @Bind(R.id.group_start)
    TextView groupStart;
    @Bind(R.id.shop_group_list)
    ListView shopGroupList;
    /**
     * Scratch handle, reused in onViewClicked for each tab's paint in turn.
     */
    TextPaint tp;
    TextPaint tp1;
    private QuickAdapter<Act_group_buying_bean.dataBean> mAdapter;
    /**
     * Starts at "2", the tab initView bolds; onViewClicked maps group_start to "1", group_now to
     * "2" and group_end to "3".
     */
    private String status="2";
    /**
     * Null until the first code-100 reply is parsed; initdata treats non-null as the sign that
     * mList and mAdapter exist and can be cleared.
     */
    private Act_group_buying_bean act_group_buying_bean;
    private List<Act_group_buying_bean.dataBean> mList;
    MyReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the ids resolve, and bind must run
        // before initView, which reads groupNow.
        setContentView(R.layout.act_group_buying);
        ButterKnife.bind(this);
        initView();
        initdata();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void initView() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reaches MyReceiver, which closes the screen only for a
        // progress extra of 2.
        filter.addAction("android.intent.action.shop_close");
        registerReceiver(receiver,filter);
        groupNow.getPaint().setFakeBoldText(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reloads the list for the current status. The request uses code 100, so the reply goes to the
     * list branch of onHttpRequestSuccess. That branch fills mList and mAdapter, and xinwen
     * creates both here.
     */
    public void initdata() {
        // The first call skips clearing because no reply has set the bean yet.
        if (act_group_buying_bean!=null){
            mList.clear();
            mAdapter.clear();
        }
        HttpJsonRusult.httpShop_groupindex(Act_group_buying.this, status, 100, this);
        mList=new ArrayList<>();
        xinwen();
    }

    @OnClick({R.id.group_end,R.id.group_now,R.id.group_start,R.id.shop_group_list_back})
    public void onViewClicked(View view) {
        // Each tab gives itself the selected background and bold text, resets the other two, then
        // reloads with its status; the back button only finishes the activity.
        switch (view.getId()) {
            case R.id.group_end:
                status = "3";
                groupEnd.setBackgroundResource(R.mipmap.tab4_bj_pre);
                groupNow.setBackgroundResource(R.mipmap.tab4_bj);
                groupStart.setBackgroundResource(R.mipmap.tab4_bj);
                tp = groupEnd.getPaint();
                tp.setFakeBoldText(true);
                tp = groupNow.getPaint();
                tp.setFakeBoldText(false);
                tp = groupStart.getPaint();
                tp.setFakeBoldText(false);
                initdata();
                break;
            case R.id.group_now:
                status = "2";
                groupEnd.setBackgroundResource(R.mipmap.tab4_bj);
                groupNow.setBackgroundResource(R.mipmap.tab4_bj_pre);
                groupStart.setBackgroundResource(R.mipmap.tab4_bj);
                tp = groupEnd.getPaint();
                tp.setFakeBoldText(false);
                tp = groupNow.getPaint();
                tp.setFakeBoldText(true);
                tp = groupStart.getPaint();
                tp.setFakeBoldText(false);
                initdata();
                break;
            case R.id.group_start:
                status = "1";
                groupEnd.setBackgroundResource(R.mipmap.tab4_bj);
                groupNow.setBackgroundResource(R.mipmap.tab4_bj);
                groupStart.setBackgroundResource(R.mipmap.tab4_bj_pre);
                tp = groupEnd.getPaint();
                tp.setFakeBoldText(false);
                tp = groupNow.getPaint();
                tp.setFakeBoldText(false);
                tp = groupStart.getPaint();
                tp.setFakeBoldText(true);
                initdata();
                break;
            case R.id.shop_group_list_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" is handed to Isyouke.Miyao; any other
            // status is read as list data. A reply with no status key fails has(), so the
            // getString in the next test throws JSONException; it is caught and printed and the
            // list stays unchanged.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent intent=new Intent(Act_group_buying.this,TuichuLogin.class);
                CommonUtil.toActivity(Act_group_buying.this,intent,true);
            }else if (jsonObject.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(Act_group_buying.this,"all");
            }else {
                Log.e("requestCode:", "_____________________:" + requestCode);
                Gson gson = new Gson();
                // Code 100 is the only request code this activity sends; a code-200 reply only
                // dismisses the progress HUD.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    act_group_buying_bean = gson.fromJson(resultJson, Act_group_buying_bean.class);
                    // The same page of data goes into both mList and the adapter. The adapter's rows
                    // are replaced, so tabs tapped before their replies list only the last reply, once.
                    mList.addAll(act_group_buying_bean.getData());
                    mAdapter.replaceAll(act_group_buying_bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (requestCode == 200) {
                    Log.e("result+200", "_____________________:" + resultJson);
                    SimpleHUD.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed request leaves the rows already shown in place.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    private void xinwen() {
        // The adapter is built over mList, and convert fills one row from one dataBean.
        mAdapter=new QuickAdapter<Act_group_buying_bean.dataBean>(this,R.layout.act_group_buying_item,mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, Act_group_buying_bean.dataBean item) {
                TextView group_price2 = (TextView) helper.getView().findViewById(R.id.group_price2);
                helper.setImageUrl(R.id.group_img,item.getHot_image(),R.mipmap.no_img2,0);
                helper.setText(R.id.group_goods_name,item.getName());
                helper.setText(R.id.group_goods_name2,item.getName());
                helper.setText(R.id.group_price,item.getGoods_price());
                // The store price gets a yen prefix, e.g. "99" shows as "¥99". The strike-through
                // flag is OR-ed into the paint's existing flags so other flags stay set.
                group_price2.setText("¥"+item.getStore_price());
                group_price2.getPaint().setFlags(group_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Remaining time and joined count are shown with fixed text around the server
                // values.
                helper.setText(R.id.time,"距结束："+item.getRemain_date());
                helper.setText(R.id.number,item.getNumber()+"人已团");
            }
        };
        shopGroupList.setAdapter(mAdapter);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt returns 0 when the extra is absent, so only an explicit progress of 2
            // finishes the screen.
            if (intent.getExtras().getInt("progress") == 2) {
                finish();
            }
        }
    }
}
