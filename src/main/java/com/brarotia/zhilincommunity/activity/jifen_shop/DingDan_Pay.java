/*
 * Shows one points-shop item with its cash price and points cost, lets the user tick WeChat Pay or
 * Alipay, and on the order button sends the exchange request under request code 100. The success
 * callback reads the JSON reply and, by the method captured when the button was pressed, either
 * hands the reply's fields to WXpay.pay or runs the Alipay PayTask on a worker thread. The Alipay
 * result comes back to the main thread through mHandler, which toasts and closes the screen on
 * success. WeChat results arrive through onResp, which closes the screen on errCode 0 or -2.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class DingDan_Pay extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener, IWXAPIEventHandler {

    private IWXAPI api;
    private LinearLayout goods_info;
    private TextView score_txt, price_txt;
    private TextView goods_back;
    private Button xiadan;
    private View goodsItemView;
    private String img;
    private String names;
    private String price;
    private String score;
    private CheckBox weixin_pay, zhifubao_pay;
    /**
     * Set to "1" while the WeChat box is checked and "2" while the Alipay box is checked, and
     * cleared to "" when a box is unchecked; it stays null until either box is touched.
     */
    private String payment_method;  //支付方式
    /**
     * Copy of payment_method taken when the order button is pressed, so the reply is routed by the
     * method the order was placed with even if the boxes change before it arrives.
     */
    private String ordered_method;  //下单时的支付方式
    private String company;  //快递公司
    private String code_number;//快递单号
    private String score_goods_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.dingdan_pay);
        initView();
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Every field below comes from the launching Intent; the ones from img to score_goods_id
        // (except name) are sent unchanged to the server at order time.
        img = getIntent().getStringExtra("img");
        price = getIntent().getStringExtra("price");
        names = getIntent().getStringExtra("name");
        score = getIntent().getStringExtra("score");


        company = getIntent().getStringExtra("company");
        code_number = getIntent().getStringExtra("code_number");
        score_goods_id = getIntent().getStringExtra("score_goods_id");

        weixin_pay = (CheckBox) findViewById(R.id.weixin_pay);  //微信支付
        zhifubao_pay = (CheckBox) findViewById(R.id.zhifubao_pay); //支付宝支付
        xiadan = (Button) findViewById(R.id.xiadan);
        xiadan.setOnClickListener(this);
        goods_info = (LinearLayout) findViewById(R.id.goods_info);
        score_txt = (TextView) findViewById(R.id.score_txt);
        goods_back = (TextView) findViewById(R.id.goods_back);
        goods_back.setOnClickListener(this);
        price_txt = (TextView) findViewById(R.id.price_txt);

        // Points are shown as a deduction and price with a yuan sign, e.g. score "500" and price
        // "9.9" give "-500" and "￥9.9".
        score_txt.setText("-" + score);
        price_txt.setText("￥" + price);

        // The goods row is inflated without a parent, so it gets explicit WRAP_CONTENT layout
        // params before being appended to goods_info.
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
        // Cash and points on one line, e.g. price "9.9" and score "500" give "¥9.9 + 500".
        money.setText("¥" + price + " + " + score);
        money.setTextColor(getResources().getColor(R.color.colorAccent));
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
        Glide.with(this)
                .load(img)
                .apply(options)
                .into(dingdan_goods_img);
        goods_shuxing.setVisibility(View.GONE);
        goods_info.addView(goodsItemView);

        // Must run after the checkboxes are looked up above, since it attaches listeners to both.
        setPayCheck();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_back:
                finish();
                break;
            case R.id.xiadan:
                // Null (no box ever touched) and "" (the checked box was unchecked) both mean no
                // method, so only "1" or "2" reach the request.
                if (payment_method != null && !payment_method.equals("")) {
                    ordered_method = payment_method;
                    // Request code 100 is what onHttpRequestSuccess checks to start the payment
                    // SDK for this reply.
                    HttpJsonRusult.httpget_score_exchange(this, score_goods_id, price, score, company, code_number, payment_method, 100, this);
                } else {
                    Dialog.toast("请选择支付方式！", this);
                }
                break;
        }
    }

    /**
     * Keeps the two boxes mutually exclusive and mirrors the checked one into payment_method.
     */
    private void setPayCheck() {
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the other box first matters, because its listener fires and sets
                    // payment_method to "". Assigning "2" afterwards leaves the final value "2".
                    // The WeChat listener below relies on the same order for "1".
                    weixin_pay.setChecked(false);
                    payment_method = "2";
                } else {
                    payment_method = "";
                }
            }
        });
        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zhifubao_pay.setChecked(false);
                    payment_method = "1";
                } else {
                    payment_method = "";
                }
            }
        });
    }

    /**
     * Status "1101" sends the user to TuichuLogin and "1126" goes to Isyouke.Miyao; other replies
     * are handled by request code. A reply without "status" throws in the second test, is caught
     * at the bottom and does nothing else.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            final JSONObject jsonObject1 = new JSONObject(resultJson);

            if (jsonObject1.has("status") && jsonObject1.getString("status").equals("1101")) {
                CommonUtil.toActivity(DingDan_Pay.this, new Intent(DingDan_Pay.this, TuichuLogin.class), true);
            } else if (jsonObject1.getString("status").equals("1126")) {
                new Isyouke().Miyao(DingDan_Pay.this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // Only status "200" starts a payment; any other status shows the reply's
                    // "message" text.
                    if (jsonObject1.getString("status").equals("200")) {
                        // The method chosen when the order was placed decides which payment SDK
                        // receives the server data.
                        if (ordered_method.equals("1")) {
                            // If WeChat cannot take the payment, the screen closes after a toast
                            // instead of leaving the order open.
                            if (WXpay.isWXAppInstalledAndSupported(this)) {
                                WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                                // Every WeChat pay field is read from the reply's data object; the
                                // numeric timestamp is turned into a string by appending "".
                                WXpay.pay(this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(),
                                        wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());
                            } else {
                                SimpleHUD.dismiss();
                                Dialog.toast("该设备暂不支持微信支付", DingDan_Pay.this);
                                finish();
                            }

                        } else if (ordered_method.equals("2")) {
                            try {
                                // The Alipay order string is stored in the data field so the
                                // runnable below can read it.
                                data = new JSONObject(resultJson).getString("data");
                                // payV2 runs on a separate thread and its result map is posted to
                                // mHandler, so the toast and finish happen on the main thread.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(DingDan_Pay.this);
                                        Map<String, String> result = alipay.payV2(data, true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        SimpleHUD.showInfoMessage(DingDan_Pay.this, jsonObject1.getString("message"));
                    }
                } else if (requestCode == 200) {
                    // Replies with request code 200 only log and hide the progress HUD.
                    Log.e("result+200", resultJson);
                    SimpleHUD.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Every network failure, whatever the request code, hides the HUD and shows the same retry
        // toast.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", DingDan_Pay.this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only responses of type 5 are acted on. errCode 0 toasts success and closes the screen,
        // -2 closes it silently, and any other code leaves it open.
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                Toast.makeText(DingDan_Pay.this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (resp.errCode == -2) {
                finish();
            }
        } else {
            Log.i("baseResp.getType()", ">3>" + resp.getType());
        }
    }

    /**
     * Message.what values that tell mHandler whether msg.obj holds a pay result or an auth result
     * map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A pay status other than "9000" only logs and toasts failure, so the screen
                    // stays open for another try.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    SimpleHUD.dismiss();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DingDan_Pay.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(DingDan_Pay.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Auth needs both status "9000" and result code "200" to count as success; either
                // toast includes the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(DingDan_Pay.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(DingDan_Pay.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Written in onHttpRequestSuccess just before the payment thread starts, and read by that
     * thread.
     */
    String data;
}
