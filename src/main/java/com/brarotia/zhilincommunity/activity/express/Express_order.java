/*
 * Shows a confirmation screen for sending a parcel and takes payment for it. initView reads the
 * sender, recipient, courier, freight and insurance values from the launching Intent, fills the
 * views and totals the price. Picking WeChat or Alipay sets payment_method to "1" or "2", and
 * confirming posts the order with request code 100. onHttpRequestSuccess then either passes the
 * returned fields to WXpay.pay, or runs Alipay's PayTask on a worker thread whose result comes
 * back through mHandler. WeChat completion arrives as an EventBus event for onEvent, so the
 * activity registers in initView and unregisters in onDestroy.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.AuthResult;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.bean.WxPayBean2;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * File description:寄快递
 */
public class Express_order extends Activity implements HttpManager.OnHttpResponseListener {

    private TextView back;
    private TextView send_user;
    private TextView send_user_address;
    private TextView get_user;
    private TextView get_user_address;
    private TextView dingdan_quren;
    private CheckBox weixin_pay;
    private CheckBox zhifubao_pay;
    private LinearLayout weixin_linear;
    private LinearLayout zhifubao_linear;

    /**
     * Copied from the launching Intent's extras of the same names in initView. protect_price_value
     * comes from the "protect_price" extra, because protect_price is the TextView.
     */
    private String num;
    private String receiving_id;
    private String receiving_name;
    private String receiving_address;
    private String recipient_id;
    private String recipient_name;
    private String recipient_address;
    private String protect_id;
    private String protect_value;
    private String protect_price_value;
    private String choose_express_id;
    private String choose_express_name;
    private String is_protect;

    /**
     * Empty until a payment row or box is chosen, and the confirm button refuses to send while it
     * is empty. "1" selects the WeChat branch and "2" the Alipay branch in onHttpRequestSuccess.
     */
    private String payment_method = "";
    private String price;
    /**
     * Always formats totals with two decimals, so 12.5 shows as 12.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private TextView delivery_name;
    private TextView freight_price;
    private TextView protect_price;
    private TextView price_value;
    /**
     * Alipay order string from the response's data field, kept in a field so the pay thread's
     * Runnable can read it.
     */
    String data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_order);

        initView();
    }

    public void initView(){
        // Registered before the views are set up so onEvent can receive payment outcome messages;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        num=getIntent().getStringExtra("num");
        receiving_id=getIntent().getStringExtra("receiving_id");
        receiving_name=getIntent().getStringExtra("receiving_name");
        receiving_address=getIntent().getStringExtra("receiving_address");
        recipient_id=getIntent().getStringExtra("recipient_id");
        recipient_name=getIntent().getStringExtra("recipient_name");
        recipient_address=getIntent().getStringExtra("recipient_address");
        protect_id=getIntent().getStringExtra("protect_id");
        protect_value=getIntent().getStringExtra("protect_value");
        protect_price_value=getIntent().getStringExtra("protect_price");
        choose_express_name=getIntent().getStringExtra("choose_express_name");
        choose_express_id=getIntent().getStringExtra("choose_express_id");
        is_protect=getIntent().getStringExtra("is_protect");
        price=getIntent().getStringExtra("price");


        weixin_linear=(LinearLayout)findViewById(R.id.weixin_linear);
        zhifubao_linear=(LinearLayout)findViewById(R.id.zhifubao_linear);

        zhifubao_pay=(CheckBox)findViewById(R.id.zhifubao_pay);
        weixin_pay=(CheckBox)findViewById(R.id.weixin_pay);

        send_user=(TextView)findViewById(R.id.send_user);
        send_user_address=(TextView)findViewById(R.id.send_user_address);

        get_user=(TextView)findViewById(R.id.get_user);
        get_user_address=(TextView)findViewById(R.id.get_user_address);

    dingdan_quren=(TextView)findViewById(R.id.dingdan_quren);

        delivery_name=(TextView)findViewById(R.id.delivery_name);
        freight_price=(TextView)findViewById(R.id.freight_price);
        protect_price=(TextView)findViewById(R.id.protect_price);
        price_value=(TextView)findViewById(R.id.price_value);

        back=(TextView)findViewById(R.id.back);

        send_user.setText(receiving_name);
        send_user_address.setText(receiving_address);

        get_user.setText(recipient_name);
        get_user_address.setText(recipient_address);

        delivery_name.setText(choose_express_name);
        freight_price.setText("￥"+price);

        // With insurance, the total is freight plus insurance: price "12" and protect_price "3.5"
        // give ￥15.50. Without it, the label reads 未保价 and the total is just the freight. Both
        // branches parse price with Double.valueOf, which throws NumberFormatException for
        // non-numeric text.
        if(protect_price_value!=null&&!protect_price_value.equals("")){
            protect_price.setText("￥"+protect_price_value);
            double p=Double.valueOf(price)+Double.valueOf(protect_price_value);
            price_value.setText("￥"+df.format(p));
        }else{
            protect_price.setText("未保价");
            double p=Double.valueOf(price);
            price_value.setText("￥"+df.format(p));
        }

        dingdan_quren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An empty payment_method means no method has been picked, so a toast asks for one
                // instead of placing the order.
                if(!payment_method.equals("")) {

                    // An empty insurance id is sent as "0". The field itself is overwritten, so
                    // later taps also send "0".
                    if(protect_id.equals("")){
                        protect_id="0";
                    }
                    // Places the order under request code 100. The reply lands in
                    // onHttpRequestSuccess, which chooses the payment path from payment_method as
                    // it stands when the reply arrives.
                    HttpJsonRusult.down_order(Express_order.this, num,receiving_id, recipient_id,choose_express_id,payment_method,protect_id, 100, Express_order.this);

                }else{
                    Dialog.toast("请选择支付方式",Express_order.this);
                }
            }
        });
        // Tapping the row clears the other box and sets the method. It also checks this row's
        // own box.
        weixin_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifubao_pay.setChecked(false);
                weixin_pay.setChecked(true);
                payment_method="1";
            }
        });
        zhifubao_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixin_pay.setChecked(false);
                zhifubao_pay.setChecked(true);
                payment_method="2";
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checking a box directly unchecks the other box and records its method. Unchecking is
        // ignored, so payment_method keeps the last chosen value. The row handlers'
        // setChecked(true) also fires these listeners and sets the same value again.
        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    zhifubao_pay.setChecked(false);
                    payment_method="1";
                }
            }
        });
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    weixin_pay.setChecked(false);
                    payment_method="2";
                }
            }
        });
    }

    /**
     * Receives EventBus posts on the posting thread, per greenrobot's onEvent convention.
     * "order_wancheng" and "order_Nwancheng" both broadcast the MY_RECEIVER action with progress 1
     * and close the screen. "wx_success" opens the order list and closes. Other messages are only
     * logged.
     */
    public void onEvent(Event event) {
        String msg = "Now_order_comnfirm_onEventMainThread收到了消息：" + event.getMsg();
        Log.e("harvic", msg);
        if(event.getMsg().equals("order_wancheng")){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress",1);
            sendBroadcast(intent);
            finish();

        }else if(event.getMsg().equals("order_Nwancheng")){

            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress",1);
            sendBroadcast(intent);
            finish();

        }else if(event.getMsg().equals("wx_success")){
            CommonUtil.toActivity(this,
                    new Intent(this, Express_order_list.class),
                    true);
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus stops delivering events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject result = null;
        try {
            result = new JSONObject(resultJson);
            Gson gson=new Gson();
            // Only request code 100, the order placement, drives payment. Code 200 just logs and
            // hides the progress HUD.
            if(requestCode==100){
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                if (result.getBoolean("success")) {

                    // On success, the reply is read according to the chosen method. For WeChat, it
                    // is parsed as a WxPayBean2 whose data fields go to WXpay.pay, with the
                    // timestamp turned into a string. For Alipay, the data field is used as the
                    // raw order string.
                    if(payment_method.equals("1")){
                        // When WeChat is missing or cannot pay, a toast is shown and the activity
                        // stays open.
                        if (WXpay.isWXAppInstalledAndSupported(Express_order.this)) {

                            WxPayBean2 wxPayBean= new Gson().fromJson(resultJson,WxPayBean2.class);
                            WXpay.pay(
                                    Express_order.this,
                                    wxPayBean.getData().getAppid(),
                                    wxPayBean.getData().getPartnerid(),
                                    wxPayBean.getData().getPrepayid(),
                                    wxPayBean.getData().getNoncestr(),
                                    wxPayBean.getData().getTimestamp()+"",
                                    wxPayBean.getData().getPackageX(),
                                    wxPayBean.getData().getSign());

                        } else {
                            SimpleHUD.dismiss();
                            Dialog.toast("该设备暂不支持微信支付",Express_order.this);
                        }
                    }else if(payment_method.equals("2")){

                        data=result.getString("data");
                        // payV2 waits until the user finishes in Alipay. Its result map is posted
                        // to mHandler under SDK_PAY_FLAG so the toast and navigation run back on
                        // the main thread.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(Express_order.this);
                                Map<String, String> result = alipay.payV2(data, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else {

                    // A false success shows the server's message and leaves the screen open for
                    // another attempt.
                    SimpleHUD.showInfoMessage(Express_order.this,result.getString("message"));
                }
            }else if(requestCode==200){
                Log.e("result+200",resultJson);
                SimpleHUD.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
    /**
     * Message codes for mHandler; in this class only SDK_PAY_FLAG is ever sent.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    SimpleHUD.dismiss();
                    // Status "9000" toasts success, opens the order list and closes this screen.
                    // Any other status logs it, toasts a failure and closes without opening the
                    // list.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(Express_order.this, "支付成功", Toast.LENGTH_SHORT).show();
                        CommonUtil.toActivity(Express_order.this,
                                new Intent(Express_order.this, Express_order_list.class),
                                true);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(Express_order.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                    break;
                }
                // Both outcomes show the returned auth code in a toast, and the activity stays
                // open.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Express_order.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Express_order.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
