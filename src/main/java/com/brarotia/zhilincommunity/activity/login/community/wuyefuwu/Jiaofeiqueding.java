/*
 * Shows an amount passed in the intent and, when confirmed, asks the server to bill it for the
 * stored owner id and the intent's "sb" value as request 200. A status-200 reply is parsed into
 * wxPayBean and handed to WXpay.pay, while status 230 switches straight to the result panel. Order
 * messages arriving over EventBus then trigger status query 300 for wxPayBean's order id, and the
 * reply's data value picks which panel is shown. The panels is_first and is_second are the view
 * state that every callback toggles. onEvent reads wxPayBean, so a status-200 reply to request 200
 * must have filled it before any order message arrives.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Jiaofeiqueding extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout news_back;
    private Button queding;
    private String is_num = "";
    private TextView money;
    private String owner_id = "";
    /**
     * Set only by a status-200 reply to request 200; onEvent reads its order id.
     */
    WxPayBean wxPayBean;
    String sb_id = "";
    /**
     * is_first holds the confirm view and is_second the result view; the request callbacks and
     * onEvent switch between them.
     */
    private LinearLayout is_second, is_first;
    private ImageView is_secondimg;
    private TextView is_secondtext;
    private LinearLayout ll_topbar;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyekuailai_jiaofeiqueding_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives messages only while
        // the activity exists.
        EventBus.getDefault().register(this);
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        money = (TextView) $(R.id.money);
        queding = (Button) $(R.id.queding, this);
        is_second = (LinearLayout) $(R.id.is_second);
        is_first = (LinearLayout) $(R.id.is_first);
        is_secondimg = (ImageView) $(R.id.is_second_img);
        is_secondtext = (TextView) $(R.id.is_second_text);
    }

    @Override
    public void initData() {
        is_first.setVisibility(View.VISIBLE);
        is_second.setVisibility(View.GONE);
        // Empty string when no owner id is stored; it is then sent as is.
        owner_id = PreferenceUtils.getPrefString(Jiaofeiqueding.this, "login_owner_id", "");
        String mone = getIntent().getStringExtra("money");
        sb_id = getIntent().getStringExtra("sb");
        money.setText(mone);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.queding:
                //缴费
                HttpJsonRusult.httpOwnerBill_Jiao(this, owner_id, sb_id, 200, this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both order messages lead to the same status query, so the panel shown afterwards comes from
     * the server's answer for wxPayBean's order id, not from which message arrived. Both panels
     * stay hidden and the loading HUD stays up until the request-300 reply, or its failure,
     * dismisses it.
     */
    public void onEvent(Event event) {
        String info = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("eventlog", info);
        if (event.getMsg().equals("order_wancheng") || event.getMsg().equals("order_Nwancheng")) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            is_first.setVisibility(View.GONE);
            is_second.setVisibility(View.GONE);
            HttpJsonRusult.httpOwnerGet_Jiaofee(this, wxPayBean.getData().getOrderid(), 300, this);
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject object = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao for either request code,
            // before any per-request handling. If "status" is absent, getString in the next test
            // throws JSONException, which the catch only prints.
            if (object.has("status") && object.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                        TuichuLogin.class), true);
            } else if (object.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Jiaofeiqueding.this, "all");
            } else {
                if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    if (object.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        wxPayBean = gson.fromJson(resultJson, WxPayBean.class);
                        // Every payment field comes from the parsed bean; the numeric timestamp
                        // becomes a string by appending "".
                        WXpay.pay(getActivity(), wxPayBean.getData().getAppid(),
                                wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(),
                                wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(),
                                wxPayBean.getData().getSign());
                    } else if (object.getString("status").equals("230")) {
                        //缴费成功的
                        is_first.setVisibility(View.GONE);
                        is_second.setVisibility(View.VISIBLE);
                        // Lets other EventBus subscribers react to the finished payment; onEvent
                        // here ignores this message.
                        EventBus.getDefault().post(new Event("jiaofei_finish"));
                    } else if (object.getString("status").equals("1267")) {
                        Dialog.toast("物业收款账号尚未完善，不支持该功能", Jiaofeiqueding.this);
                    }
                } else if (requestCode == 300) {
                    Log.e("result+300", resultJson);
                    // Dismissed before the status test, so every reply to request 300 that passes
                    // the 1101 and 1126 checks closes the HUD that onEvent opened.
                    SimpleHUD.dismiss();
                    if (object.getString("status").equals("200")) {
                        // data is compared as a string: "0" brings back the confirm panel, "1"
                        // shows the result panel and posts jiaofei_finish, "2" shows the result
                        // panel with failure text and image. Any other value, or a status other
                        // than "200", leaves both panels hidden.
                        if (object.getString("data").equals("0")) {
                            //未支付
                            is_first.setVisibility(View.VISIBLE);
                            is_second.setVisibility(View.GONE);
                        } else if (object.getString("data").equals("1")) {
                            //支付成功
                            is_first.setVisibility(View.GONE);
                            is_second.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new Event("jiaofei_finish"));
                        } else if (object.getString("data").equals("2")) {
                            //支付失败
                            is_first.setVisibility(View.GONE);
                            is_second.setVisibility(View.VISIBLE);
                            // Failure reuses the result panel, overwriting its text and image in
                            // place.
                            is_secondtext.setText("支付失败");
                            is_secondimg.setImageResource(R.mipmap.zhifushibai);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Only the status query is handled: the HUD is closed and the confirm panel that onEvent
        // hid is shown again. A failed billing request 200 changes nothing on screen.
        if (requestCode == 300) {
            SimpleHUD.dismiss();
            is_first.setVisibility(View.VISIBLE);
        }
    }
}
