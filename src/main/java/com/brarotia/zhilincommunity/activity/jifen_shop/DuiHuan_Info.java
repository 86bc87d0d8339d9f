/*
 * Shows one points-shop redemption order passed in through Intent extras and, while the order is
 * unpaid, lets the user pay for it. initView fills the order views, draws a QR code of the order
 * id and, for an unpaid order, calls check_limit; that reply (request code 200) sets is_buy, which
 * gates the pay button. Pressing the button posts the order (request code 100), and its reply
 * starts WeChat Pay or an Alipay payV2 call on a worker thread. A successful payment comes back
 * through mHandler, onResp or an EventBus "wx" event, and each of these sets the result extra
 * "tag" to "1" and finishes.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.AuthResult;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

import zxing.encode.EncodingHandler;

/**
 * Receives both HTTP replies and WeChat SDK callbacks; onHttpRequestSuccess tells the two HTTP
 * replies apart by the request code passed when the request was made, 100 for the order and 200
 * for the limit check.
 */
public class DuiHuan_Info extends Activity implements zuo.biao.library.manager.HttpManager.OnHttpResponseListener,IWXAPIEventHandler {

    /**
     * These are the "what" values that handleMessage switches on; the Alipay worker thread posts
     * its result with SDK_PAY_FLAG.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;

    private TextView shop_group_list_back,zhuangtai,zhifupeisong,order_id_txt,shifu,dikou;
    private LinearLayout goods_info;
    private View goodsItemView;
    private ImageView erweima;
    private IWXAPI api;

    Button zhifu;
    /**
     * All of these except data are copied from Intent extras in initView; data holds the Alipay
     * order string from the code-100 reply and is read later by the worker thread.
     */
    String company,member_no,price,score,score_goods_id,order_id,payment_method,order_status,names,img,data;

    public Bitmap qrCode = null;
    /**
     * Starts false and becomes true only when the limit-check reply has status "200"; until then,
     * taps on the pay button send nothing.
     */
    boolean is_buy=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.duihuan_info);
        // initView calls findViewById throughout, so it must run after setContentView.
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // the finished activity and keep calling its onEvent.
        EventBus.getDefault().unregister   (this);
    }

    public void initView() {
        // Registered first so that onEvent can receive the "wx" message posted after a WeChat
        // payment.
        EventBus.getDefault().register(this);
        company = getIntent().getStringExtra("company");
        member_no = getIntent().getStringExtra("member_no");
        score_goods_id = getIntent().getStringExtra("score_goods_id");
        payment_method = getIntent().getStringExtra("payment_method");


        names = getIntent().getStringExtra("names");
        price = getIntent().getStringExtra("price");
        score = getIntent().getStringExtra("score");
        img = getIntent().getStringExtra("img");
        order_id = getIntent().getStringExtra("order_id");
        order_status = getIntent().getStringExtra("order_status");
        order_id_txt = (TextView) findViewById(R.id.order_id_txt);
        order_id_txt.setText("订单号码：" + order_id);

        zhuangtai = (TextView) findViewById(R.id.zhuangtai);
        zhuangtai.setText(order_status);
        // order_status and payment_method are dereferenced with equals, so an Intent without them
        // throws NullPointerException while the screen is being built.
        if (order_status.equals("待领取")) {
            zhuangtai.setTextColor(getResources().getColor(R.color.f7506));
        } else if (order_status.equals("已领取")) {
            zhuangtai.setTextColor(getResources().getColor(R.color.black));
        }


        zhifu = (Button) findViewById(R.id.zhifu);
        zhifupeisong = (TextView) findViewById(R.id.zhifupeisong);
        dikou=(TextView)findViewById(R.id.dikou);
        dikou.setText(score);
        shifu=(TextView)findViewById(R.id.shifu);
        shifu.setText("￥"+price);

        // Only "1" shows the WeChat label and every other value shows the Alipay label, but
        // onHttpRequestSuccess starts a payment only for "1" or "2".
        if (payment_method.equals("1")) {
            zhifupeisong.setText("微信　自取");
        } else {
            zhifupeisong.setText("支付宝　自取");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status bar lets the layout draw beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        goods_info = (LinearLayout) findViewById(R.id.goods_info);
        // Inflated without a parent, so the view has no layout params until they are set
        // explicitly just before it is added to goods_info.
        goodsItemView = View.inflate(this, R.layout.dingdanqueren_goods_linear_item2, null);

        LinearLayout linearLayout = (LinearLayout) goodsItemView.findViewById(R.id.goods_linear_itam_bg);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));

        ImageView dingdan_goods_img = (ImageView) goodsItemView.findViewById(R.id.dingdan_goods_img);
        TextView name = (TextView) goodsItemView.findViewById(R.id.goods_name);
        TextView money = (TextView) goodsItemView.findViewById(R.id.goods_money2);
        TextView goods_shuxing = (TextView) goodsItemView.findViewById(R.id.goods_shuxing);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        goodsItemView.setLayoutParams(layoutParams);
        name.setText(names);
        // Shows cash and points together; for example, price "10" and score "200" give "¥10 +
        // 200".
        money.setText("¥" + price + " + " + score);
        money.setTextColor(getResources().getColor(R.color.colorAccent));
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
        // Glide shows no_img1 while loading and also when the URL fails to load.
        Glide.with(this).load(img).apply(options).into(dingdan_goods_img);
        goods_shuxing.setVisibility(View.GONE);
        goods_info.addView(goodsItemView);


        shop_group_list_back = (TextView) findViewById(R.id.shop_group_list_back);
        shop_group_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        erweima = (ImageView) findViewById(R.id.erweima);
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // The QR side is two thirds of the screen width, and the division happens first: a
            // 1080 px wide screen gives 1080 / 3 * 2 = 720 px. If encoding throws, a toast is
            // shown and the image view stays empty.
            qrCode = EncodingHandler.create2Code(order_id, width / 3 * 2);
            erweima.setImageBitmap(qrCode);
        } catch (Exception e) {
            Toast.makeText(this, "输入的内容条形码不支持！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
        // "未支付" hides the QR code, shows the pay button and starts the limit check; "已领取" hides
        // both; any other status, such as "待领取", keeps the QR code and hides the button.
        if(order_status.equals("未支付")){
            erweima.setVisibility(View.GONE);
            zhifu.setVisibility(View.VISIBLE);
            check_limit();

        }else if(order_status.equals("已领取")){
            zhifu.setVisibility(View.GONE);
            erweima.setVisibility(View.GONE);
        }else{
            zhifu.setVisibility(View.GONE);
        }

        zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the order only after a successful limit check; its reply comes back to
                // onHttpRequestSuccess under request code 100.
                if(is_buy) {
                    HttpJsonRusult.owner_score_order(DuiHuan_Info.this, score_goods_id, price, score, company, member_no, payment_method, order_id, 100, DuiHuan_Info.this);
                }
            }
        });

    }


    public void check_limit(){
        // Request code 200 routes the reply to the branch that sets is_buy and, on refusal,
        // relabels the button.
        HttpJsonRusult.httpget_score_check_limit(this, score_goods_id, 200, this);

    }



    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(this,new Intent(this, TuichuLogin.class),true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this, "all");
            }else {

                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    if (payment_method.equals("1")) {
                        // If WeChat is not installed or not supported, the activity finishes
                        // without setting a result.
                        if (WXpay.isWXAppInstalledAndSupported(this)) {
                            WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                            // A reply without a data object cannot be paid, so the server's
                            // message is shown and nothing else happens.
                            if (wxPayBean.getData() == null) {
                                Dialog.toast(jsonObject.optString("message"), this);
                                return;
                            }
                            // The timestamp is turned into a String by concatenation because the
                            // pay call takes every field as text.
                            WXpay.pay(DuiHuan_Info.this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp()+"", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());
                        } else {
                            SimpleHUD.dismiss();
                            Dialog.toast("该设备暂不支持微信支付", this);
                            finish();
                        }
                    } else if (payment_method.equals("2")) {
                        try {
                            JSONObject json = null;
                            json = new JSONObject(resultJson);
                            // Stored in a field so that the anonymous Runnable can read it on the
                            // worker thread.
                            data = json.getString("data");
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(DuiHuan_Info.this);
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on its own thread and hands the result back through a
                                    // Message instead of touching views here.
                                    Map<String, String> result = alipay.payV2(data, true);
                                    Log.i("msp", result.toString());

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // mHandler belongs to the thread that created the activity, so
                                    // handleMessage, and the toasts and finish inside it, run
                                    // there rather than on the pay thread.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }
                }else if(requestCode==200) {
                    SimpleHUD.dismiss();
                    // Only "200" enables buying. "1113", "1114", "1115" and any other status each
                    // disable it, put a reason on the button and grey it out.
                    if (jsonObject.getString("status").equals("200")) {
                        is_buy = true;
                    } else if (jsonObject.getString("status").equals("1113")) {
                        is_buy=false;
                        zhifu.setText("兑换商品库存不足");
                        zhifu.setBackgroundColor(getResources().getColor(R.color.text_color_light_hint));
                        zhifu.setTextColor(getResources().getColor(R.color.black));

                    } else if (jsonObject.getString("status").equals("1114")) {
                        is_buy=false;
                        zhifu.setText("超出每单限购量");
                        zhifu.setBackgroundColor(getResources().getColor(R.color.text_color_light_hint));
                        zhifu.setTextColor(getResources().getColor(R.color.black));

                    } else if (jsonObject.getString("status").equals("1115")) {
                        is_buy=false;
                        zhifu.setText("您的积分不足");
                        zhifu.setBackgroundColor(getResources().getColor(R.color.text_color_light_hint));
                        zhifu.setTextColor(getResources().getColor(R.color.black));
                    }else {
                        is_buy=false;
                        // For an unlisted status, the server's message is shown both in a HUD and
                        // as the button text.
                        SimpleHUD.showInfoMessage(this,jsonObject.getString("message"));
                        zhifu.setText(jsonObject.getString("message"));
                        zhifu.setBackgroundColor(getResources().getColor(R.color.text_color_light_hint));
                        zhifu.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // On any network error the HUD is dismissed and a toast is shown; is_buy is left as it
        // was, so a failed limit check keeps the button inert.
        SimpleHUD.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the result tag "0", finishes and returns false; every other key gets the
        // default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("tag", "0");
            setResult(0, intent);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    SimpleHUD.dismiss();
                    // On any other status the failure is logged and toasted, and the activity
                    // stays open so that the button can be pressed again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DuiHuan_Info.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("tag", "1");
                        setResult(0, intent);
                        finish();
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(DuiHuan_Info.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(DuiHuan_Info.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(DuiHuan_Info.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onResp(BaseResp baseResp) {

        // errCode 0 finishes with tag "1" and -2 only shows a toast; any other errCode produces no
        // feedback.
        if (baseResp.getType() == 5) { // ConstantsAPI.COMMAND_PAY_BY_WX

            if (baseResp.errCode == 0) {
                Toast.makeText(this, "支付成功2", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("tag", "1");
                setResult(0, intent);
                finish();
            } else if (baseResp.errCode == -2) {
                Toast.makeText(this, "支付失败2", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.i("baseResp.getType()", ">3>" + baseResp.getType());
        }
    }


    @SuppressWarnings("unused")
    public void onEvent(Event event){
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.e("tovald", msg);
        if(event.getMsg().equals("wx")){
            Log.e("支付成功2","支付成功2");
            Intent intent = new Intent();
            intent.putExtra("tag", "1");
            setResult(0, intent);
            finish();
        }
    }

}
