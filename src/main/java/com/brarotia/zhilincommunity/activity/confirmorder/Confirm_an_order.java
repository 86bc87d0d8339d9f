/*
 * Confirms a shopping-cart order and takes payment for it. The cart JSON passed in the intent is
 * reduced to the ids of the checked items, and a first confirmation request (100) fills a
 * ListView, its address header and its price footer. Turning the red packet deduction on or off,
 * picking an address, picking a coupon or switching a score-price item changes the shared state
 * isred, addressid and shop_data. The red packet, coupon and score-price changes also send a
 * recalculation request (200). The confirm button sends request 800, and its response is routed by
 * payment_method to WXpay, to an Alipay PayTask whose result comes back through mHandler, or to
 * immediate completion. Exits after an order attempt send the MY_RECEIVER broadcast and finish;
 * the EventBus registration made in initView is released in onDestroy.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.AuthResult;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_bean_item;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.Pay_Success;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.bean.Ccart_bean;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.Dialog_cancel_ok;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as the HTTP listener for all of its own requests, which it tells apart only by
 * requestCode: 100 for the first confirmation, 200 for recalculation, 800 for order submission,
 * and a 400 branch that only logs. It is also the click listener for the confirm button and the
 * two red packet toggles.
 */
public class Confirm_an_order extends Activity implements HttpManager.OnHttpResponseListener,View.OnClickListener{
    private Act_shoppingCart_bean act_shoppingCart_bean;
    private LinearLayout tv_back;
    private ListView shop_dingdan_gridview;
    private TextView tv_sign_in,tv_sign_out,zhilinbi_moeny,dingdan_need_money,dingdan_need_money_all,dingdan_yue;
    private LinearLayout weixin_linear,zhifubao_linear,dizhi,huodaofukuan_linear;
    private Confirm_an_order_adapter confirm_an_order_adapter;
    /**
     * json is the raw cart payload from the launching intent. addressid is the delivery address
     * sent with requests 200 and 800; it is replaced by every successful 100 or 200 response and
     * by the address picker result.
     */
    private String json,addressid;
    private Confirm_an_order_bean confirm_an_order_bean;
    TextView dizhi_username,dialog_title,dialog_cancel,dialog_btn,dizhi_text,dingdan_quren,zhifubao_lin,weixin_lin;
    CheckBox weixin_pay,zhifubao_pay;
    String name="", phone="", address="";
    /**
     * cart_data is the comma-joined list of checked cart ids and is fixed once in initView. isred
     * is "1" when the red packet deduction is on and "0" when it is off. shop_data is the per-shop
     * coupon and score-goods JSON; it stays empty until a coupon or score-price change rebuilds
     * it.
     */
    private String cart_data = "",isred = "0",shop_data = "";
    private List<Confirm_an_order_bean.dataBean.listBean> listBeans = new ArrayList<>();
    /**
     * Holds "" when nothing is chosen, "1" when set by weixin_pay, "3" when set by zhifubao_pay,
     * or "100" when setData sees a zero total; request 800 sends it and its response branches on
     * it.
     */
    String payment_method = "";
    List<Shop_bean_item> list_shop= new ArrayList<>();
    /**
     * Values for Message.what that mHandler switches on; only SDK_PAY_FLAG is sent by the Alipay
     * thread below.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * total_money is copied from the server total when confirm is clicked and is formatted on the
     * success screen. score is the server's myscore balance, which Change_adapter checks before it
     * selects a score-price item.
     */
    double total_money,score;
    /**
     * Kept in a field because the anonymous Alipay Runnable reads the order string after the
     * response handler has returned.
     */
    String data;
    Dialog_cancel_ok dialog_cancel_ok;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_dingdan);
        // initView parses this extra at once, so the screen expects every launch to carry the cart
        // JSON.
        json = getIntent().getStringExtra("json");
        initView();
    }

    public void initView(){

        // Registered before any request is sent, so events posted during payment reach onEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        Gson gson = new Gson();
        act_shoppingCart_bean = gson.fromJson(json, Act_shoppingCart_bean.class);
        // Walks every shop and every cart line and appends the id of each checked line with a
        // trailing comma. Example: shop 1 has lines A (checked) and B (unchecked) and shop 2 has
        // line C (checked), which gives "A,C,", and the substring below trims it to "A,C".
        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
            for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {

                if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                    //判断选中的商品
                    cart_data = cart_data + act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                }
            }
        }
        //去除结尾的","
        cart_data =cart_data.substring(0,cart_data.length()-1);
        zuo.biao.library.util.Log.e("cart_data:",""+ cart_data);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shop_dingdan_gridview = findViewById(R.id.shop_dingdan_gridview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Sends request 100 with cart_data and isred "0"; the header and footer views found below
        // are the ones setData fills when the response arrives.
        initData();
        //headView
        View view = LayoutInflater.from(this).inflate(R.layout.shop_dingdan_headview, null);
        dizhi = view.findViewById(R.id.dizhi);
        dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 here matches the address branch of onActivityResult, which
                // accepts only resultCode 100 with the extras id, address, name and phone.
                CommonUtil.toActivity(Confirm_an_order.this,
                        new Intent(Confirm_an_order.this, Shouhuodizhi.class)
                        .putExtra("type","dingdan"),100);
            }
        });
        dizhi_username = view.findViewById(R.id.dizhi_username);
        dizhi_text = view.findViewById(R.id.dizhi_text);
        //footview
        View viewfoot = LayoutInflater.from(this).inflate(R.layout.shop_dingdan_footerview, null);
        LinearLayout zhilinbi_linear = viewfoot.findViewById(R.id.zhilinbi_linear);
        zhilinbi_linear.setVisibility(View.VISIBLE);
        zhilinbi_moeny =  viewfoot.findViewById(R.id.zhilinbi_moeny);
        dingdan_need_money = viewfoot.findViewById(R.id.dingdan_need_money);
        dingdan_need_money_all = viewfoot.findViewById(R.id.dingdan_need_money_all);
        dingdan_yue = viewfoot.findViewById(R.id.dingdan_yue);
        tv_sign_out = viewfoot.findViewById(R.id.tv_sign_out);
        tv_sign_out.setOnClickListener(this);
        tv_sign_in = viewfoot.findViewById(R.id.tv_sign_in);
        tv_sign_in.setOnClickListener(this);
        weixin_linear = viewfoot.findViewById(R.id.weixin_linear);
        zhifubao_linear = viewfoot.findViewById(R.id.zhifubao_linear);
        zhifubao_lin = viewfoot.findViewById(R.id.zhifubao_lin);
        weixin_lin = viewfoot.findViewById(R.id.weixin_lin);
        weixin_pay = viewfoot.findViewById(R.id.weixin_pay);
        zhifubao_pay =viewfoot.findViewById(R.id.zhifubao_pay);
        // The two boxes act as a radio pair: checking one unchecks the other. Unchecking a box by
        // hand leaves payment_method unchanged, so it keeps the last value until tv_sign_out or
        // setData resets it.
        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    zhifubao_pay.setChecked(false);
                     payment_method = "1";
                }
            }
        });
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    weixin_pay.setChecked(false);
                     payment_method = "3";
                }
            }
        });
        //添加headview
        shop_dingdan_gridview.addHeaderView(view);
        shop_dingdan_gridview.addFooterView(viewfoot);
      // The adapter is given listBeans itself, so the clear and addAll calls in
      // onHttpRequestSuccess followed by a notify call are what refresh the rows.
      confirm_an_order_adapter = new Confirm_an_order_adapter(listBeans,this);
        shop_dingdan_gridview.setAdapter(confirm_an_order_adapter);
        dingdan_quren = findViewById(R.id.dingdan_quren);
        dingdan_quren.setOnClickListener(this);
    }
    public void initData(){
        // Initial confirmation: sends the checked cart ids and the red packet flag, with the reply
        // delivered to onHttpRequestSuccess under requestCode 100.
        HttpJsonRusult.cart_order_confirm(
                Confirm_an_order.this,
                cart_data,
                isred,
                100,
                this);


    }
    public void initData_updata(){
        // Recalculation: sends the same cart ids and flag plus the current addressid and
        // shop_data, with the reply under requestCode 200. Every toggle, coupon pick and score
        // change goes through here.
        HttpJsonRusult.cart_order_confirm_updata(
                Confirm_an_order.this,
                cart_data,
                isred,
                addressid,
                shop_data,
                200,
                this);


    }
  /**
   * Copies the latest confirm_an_order_bean into the header, the footer and the stored state. type
   * 1, used for the first load, invalidates the adapter; any other value, used for recalculations,
   * only notifies that the data changed.
   */
  public void setData(int type){
      // Refreshed on every response, so Change_adapter always compares against the balance from
      // the latest response.
      score = confirm_an_order_bean.getData().getMyscore();
      if(confirm_an_order_bean.getData().getMoney()<=0){
          // "100" marks an order with nothing to pay. The order response then goes straight to
          // completion without a payment SDK. It is cleared by tv_sign_out or when the total
          // becomes positive again.
          payment_method="100";
          zhifubao_pay.setChecked(false);
          weixin_pay.setChecked(false);

      }else if(payment_method.equals("100")){
          payment_method="";
      }
      // When the server sets is_dialog to "1", a modal prompt is shown; both of its buttons only
      // dismiss it and change no order state.
      if(confirm_an_order_bean.getData().getIs_dialog().equals("1")){
          //弹框
          dialog_cancel_ok = new Dialog_cancel_ok(Confirm_an_order.this);
          dialog_cancel_ok.setCanceledOnTouchOutside(false);

          final WindowManager windowManager3 = getWindowManager();
          Display display3 = windowManager3.getDefaultDisplay();
          WindowManager.LayoutParams lp3 = dialog_cancel_ok.getWindow().getAttributes();
          // Sizes the dialog from the screen width: for a width of 1080 px, width = 1080 - 100 =
          // 980 and height = (int)(1080 / 2.5) = 432.
          lp3.width=display3.getWidth()-100;
          lp3.height= (int) (display3.getWidth() / 2.5);
          dialog_cancel_ok.getWindow().setAttributes(lp3);
          dialog_title = (TextView) dialog_cancel_ok.getText();
          dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
          dialog_title.setText("对不起,您当前的挚邻币不足.");
          dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
          dialog_btn.setText("确认");
          dialog_cancel.setText("取消");
          dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dialog_cancel_ok.dismiss();
              }
          });
          dialog_cancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dialog_cancel_ok.dismiss();
              }
          });
          dialog_cancel_ok.show();
      }
      // Every successful 100 or 200 response overwrites the address chosen in the picker with the
      // server's addressid and address info.
      addressid = confirm_an_order_bean.getData().getAddressid();
      address = confirm_an_order_bean.getData().getAddressinfo().getAddress();
      name = confirm_an_order_bean.getData().getAddressinfo().getName();
      phone = confirm_an_order_bean.getData().getAddressinfo().getPhone();
      String province_name = confirm_an_order_bean.getData().getAddressinfo().getProvince_name();
      String city_name = confirm_an_order_bean.getData().getAddressinfo().getCity_name();
      String area_name = confirm_an_order_bean.getData().getAddressinfo().getArea_name();
      // Joins province, city, area and street directly with no separators, and the shown address
      // is built the same way on each response.
      address = province_name + city_name + area_name + address;
      dizhi_text.setText(address);
      dizhi_username.setText(name + "," + phone);
      zhilinbi_moeny.setText("" + confirm_an_order_bean.getData().getMyscore());
      dingdan_need_money.setText("¥" + confirm_an_order_bean.getData().getMoney());
      dingdan_need_money_all.setText("(¥" + confirm_an_order_bean.getData().getGoodsmoney() + ")");

      // OR-ing keeps the paint's existing flags and adds a strike-through to the pre-discount
      // goods total.
      dingdan_need_money_all.getPaint().setFlags(dingdan_need_money_all.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      dingdan_yue.setText("红包抵扣 ¥" + confirm_an_order_bean.getData().getRedmoney());
      if(type ==1){
          confirm_an_order_adapter.notifyDataSetInvalidated();
      }else {
          confirm_an_order_adapter.notifyDataSetChanged();
      }


  }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);


            // The 1101 and 1126 statuses are checked before requestCode, so they override the
            // handling of every request. If status is absent, the getString in the next test
            // throws, and the catch at the end drops the response.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Confirm_an_order.this, new Intent(Confirm_an_order.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")){
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Confirm_an_order.this,"all");
            }else {
                Gson gson = new Gson();
                // Requests 100 and 200 are handled the same way, except for the argument passed to
                // setData.
                if(requestCode==100){
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                confirm_an_order_bean = gson.fromJson(resultJson, Confirm_an_order_bean.class);
                // Any status other than 200 shows the server message and keeps the previous list
                // and totals on screen.
                if(confirm_an_order_bean.getStatus()==200){
                listBeans.clear();
                listBeans.addAll(confirm_an_order_bean.getData().getList());
               setData(1);
                }else {
                    SimpleHUD.showInfoMessage(this,jsonObject.getString("message"));
                }
                }
                if(requestCode==200){
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    confirm_an_order_bean = gson.fromJson(resultJson, Confirm_an_order_bean.class);
                    if(confirm_an_order_bean.getStatus()==200){
                    listBeans.clear();
                    listBeans.addAll(confirm_an_order_bean.getData().getList());
                    setData(2);
                    }else {
                        SimpleHUD.showInfoMessage(this,jsonObject.getString("message"));
                    }
                }

                if(requestCode==400){
                    SimpleHUD.dismiss();
                    zuo.biao.library.util.Log.e("默认地址：",resultJson);
                    JSONObject js = new JSONObject(resultJson);
                    int status =js.getInt("status");
                }
                // Response to the order submission sent from the confirm button.
                if (requestCode == 800) {
                    //支付吊起
                    String status = "";
                    zuo.biao.library.util.Log.e("支付吊起：", resultJson);
                    // If this parse fails, status stays "" and control falls to the generic branch
                    // below, which reads "message", toasts it and closes the screen.
                    try {
                        JSONObject js = new JSONObject(resultJson);
                        status = js.getString("status");
                    } catch (Exception e) {
                    }

                    if (status.equals("200")) {
                        // Branches on the payment method that was sent with the order, so changing
                        // the selection while the request is in flight changes which branch runs.
                        if (payment_method.equals("1")) {
                            //微信支付
                            if (WXpay.isWXAppInstalledAndSupported(this)) {
                                WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                                // The timestamp is sent as a string. The end of this flow is
                                // handled in onEvent under the "wx_success" message, which opens
                                // Pay_Success.
                                WXpay.pay(this, wxPayBean.getData().getAppid(),
                                        wxPayBean.getData().getPartnerid(),
                                        wxPayBean.getData().getPrepayid(),
                                        wxPayBean.getData().getNoncestr(),
                                        wxPayBean.getData().getTimestamp() + "",
                                        wxPayBean.getData().getPackageX(),
                                        wxPayBean.getData().getSign());

                            }else {
                                SimpleHUD.dismiss();
                                Dialog.toast("该设备暂不支持微信支付",this);
                                Intent intent = new Intent();
                                // The MY_RECEIVER broadcast with progress 1 is sent on each path
                                // that closes this screen after an order attempt, including
                                // payment failure and the quiet statuses.
                                intent.setAction("android.intent.action.MY_RECEIVER");
                                intent.putExtra("progress", 1);
                                sendBroadcast(intent);
                               finish();
                            }

                        } else if (payment_method.equals("3")) {
                            //支付宝支付
                            try {
                                JSONObject js = new JSONObject(resultJson);
                              data = js.getString("data");
                                // payV2 blocks while the payment UI runs, so it runs on its own
                                // thread and hands the result map back through mHandler instead of
                                // touching views.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(Confirm_an_order.this);
                                        // The second argument true asks the SDK to show its
                                        // loading indicator while the payment starts.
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
                        }else if(payment_method.equals("100")){
                            EventBus.getDefault().post(new Event("order_wancheng"));
                            finish();

                        }
                        else if (status.equals("230")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);
                            sendBroadcast(intent);
                            finish();
                        } else {
                            Dialog.toast("服务器验证失败！", this);
                        }


                    } else {
                        // "1269" and "230" close quietly with the broadcast. "1300" keeps the screen open
                        // and falls back to a fixed stock text when error is empty. Any other
                        // status shows message and closes.
                        if (status.equals("1269") || status.equals("230")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);
                            sendBroadcast(intent);
                            finish();
                        } else {
                            // Status 1300 only shows a toast and keeps the screen open, so the
                            // user can change the order and submit again; the error field must be
                            // present, or the JSONException ends the handling.
                            if(status.equals("1300")){
                                String error = jsonObject.getString("error");
                                if(error.equals("")){
                                    Dialog.toast("库存不足!", this);
                                }else {
                                    Dialog.toast(error , this);
                                }

                            }else {
                                SimpleHUD.dismiss();
                                String error = jsonObject.getString("message");
                                Dialog.toast(error, this);
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.MY_RECEIVER");
                                intent.putExtra("progress", 1);
                                sendBroadcast(intent);
                                finish();
                            }



                        }
                    }
                    // Reached after each branch of request 800, so the progress HUD never stays up
                    // after a submission reply.
                    SimpleHUD.dismiss();
                }
        }
    } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
    }
    /**
     * Formats the amount on the success screen to two decimals: 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    DecimalFormat df   = new DecimalFormat("0.00");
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
                    // Only resultStatus "9000" counts as paid; every other code, including a
                    // cancel by the user, takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtil.toActivity(Confirm_an_order.this,new Intent(Confirm_an_order.this, Pay_Success.class).
                        putExtra("money_count",""+df.format(total_money)),true);
                        total_money = 0;
                        Toast.makeText(Confirm_an_order.this, "支付成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                        // finish only schedules the close, so the event is still posted after it;
                        // order_Nwancheng in the failure branch works the same way.
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else {
                        Log.e("resultStatus:",resultStatus);
                        Toast.makeText(Confirm_an_order.this, "支付失败",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                        EventBus.getDefault().post(new Event("order_Nwancheng"));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Confirm_an_order.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Confirm_an_order.this,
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dingdan_quren:
                //订单确认
                total_money = confirm_an_order_bean.getData().getMoney();
                    // Address is validated before payment method, so with neither set only the
                    // address prompt appears.
                    if(addressid ==null||addressid.equals("")){
                        Dialog.toast("请选择收货地址",this);
                    }else {
                        if(payment_method==null||payment_method.equals("")){
                            Dialog.toast("请选择支付方式",this);
                        }else {
                            String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
                            String login_house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
                            Shop_bean shop_bean = new Shop_bean();
                            list_shop.clear();

                            // Builds one Shop_bean_item per shop row. Each holds that shop's cart
                            // lines with their is_sp flags, the shop's current coupon id, the shop
                            // id, addressid and delivery type "2". Example: two shops with three
                            // and one lines give two items holding three and one cart entries.
                            for(int y=0;y<listBeans.size();y++){
                                String cart_id = "";
                                List<String> is_sp = new ArrayList<>();
                                List<Ccart_bean> car = new ArrayList<>();
                                for(int p=0;p<listBeans.get(y).getGoodlist().size();p++){
                                    Ccart_bean ccart_bean = new Ccart_bean();
                                    cart_id = cart_id+listBeans.get(y).getGoodlist().get(p).getCartid()+",";
                                    is_sp.add(listBeans.get(y).getGoodlist().get(p).getIs_sp());
                                    ccart_bean.setIs_sp(listBeans.get(y).getGoodlist().get(p).getIs_sp());
                                    ccart_bean.setCart_id(listBeans.get(y).getGoodlist().get(p).getCartid());
                                    car.add(ccart_bean);
                                }
                                Shop_bean_item shopbean_item = new Shop_bean_item();
                                shopbean_item.setCart(car);
                                shopbean_item.setOwner_coupon_id(listBeans.get(y).getCouponinfo().getId());
                                shopbean_item.setShop_id(listBeans.get(y).getShop_id());
                                shopbean_item.setAddressid(addressid);
                                shopbean_item.setDelivery_type("2");
                                list_shop.add(shopbean_item);
                            }
                            shop_bean.setShop(list_shop);
                            Gson gson = new Gson();
                            // Only the list is serialized, so the server receives a JSON array of
                            // shop items, and it is sent with owner and property ids read from
                            // preferences.
                            String shop_json = gson.toJson(list_shop);
                            HttpJsonRusult.httpJiaju_down_order(this,owner_id,isred,payment_method,login_house_property_id,addressid,shop_json,800,this);
                        }
                    }
                break;
            case R.id.tv_sign_in:
                // Acts only when the deduction is currently off, which is shown by dingdan_yue
                // being hidden, so tapping the active option again sends no request.
                if(dingdan_yue.getVisibility()==View.GONE){
                    isred = "1";
                    dingdan_yue.setVisibility(View.VISIBLE);
                    tv_sign_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
                    tv_sign_out.setBackgroundDrawable(null);
                    tv_sign_out.setTextColor(getResources().getColor(R.color.black));
                    tv_sign_in.setTextColor(getResources().getColor(R.color.white));
                    initData_updata();
                }
                break;
            case R.id.tv_sign_out:
                if(dingdan_yue.getVisibility()==View.VISIBLE){
                    isred = "0";
                    // Turning the deduction off clears the payment choice, because the total can
                    // change from zero back to a positive amount.
                    payment_method="";
                    zhifubao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                    dingdan_yue.setVisibility(View.GONE);
                    tv_sign_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
                    tv_sign_in.setBackgroundDrawable(null);
                    tv_sign_out.setTextColor(getResources().getColor(R.color.white));
                    tv_sign_in.setTextColor(getResources().getColor(R.color.black));
                    initData_updata();
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Address picker result: updates only addressid and the header and sends no recalculation,
        // so the totals stay as they were until the next request.
        if (requestCode == 100) {
            if (resultCode == 100) {
                addressid = data.getStringExtra("id");
                dizhi_text.setText( data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                dizhi_username.setText(name + "," + phone);
            }
        }
        // Coupon picker result: id is the chosen coupon and position2 is the index of the shop row
        // as a string.
        if (requestCode == 200) {
            if (resultCode == 100) {
                List<Shop_data_bean> list_shop_data = new ArrayList<>();
                //点击优惠券

                String id = data.getStringExtra("id");
               String position2 = data.getStringExtra("position2");
                zuo.biao.library.util.Log.e("id:", "" + id);

                for (int i = 0; i < listBeans.size(); i++) {
                    String is_sp = "";
                for(int b=0;b<listBeans.get(i).getGoodlist().size();b++){
                    // Any is_sp value other than "0" counts as paying with score, and the line's
                    // cart id is added to that shop's scoregoods list.
                    if(!listBeans.get(i).getGoodlist().get(b).getIs_sp().equals("0")){
                        is_sp = is_sp+listBeans.get(i).getGoodlist().get(b).getCartid()+",";
                    }
                    }
                    // Drops the trailing comma: "7,9," becomes "7,9"; a shop with no score lines
                    // keeps "".
                    if(is_sp.length()>1){
                        is_sp= is_sp.substring(0,is_sp.length()-1);
                    }
                    // Only the shop at position2 takes the new coupon; every other shop resends
                    // its current coupon id, or "" when it has none.
                    if(Integer.valueOf(position2)==i){
                    Shop_data_bean shop_data_bean = new Shop_data_bean();
                    shop_data_bean.setCouponid(id);
                    shop_data_bean.setShop_id(listBeans.get(i).getShop_id());
                    shop_data_bean.setScoregoods(is_sp);
                        list_shop_data.add(shop_data_bean);
                }else {
                        Shop_data_bean shop_data_bean = new Shop_data_bean();
                    if(listBeans.get(i).getCouponinfo().getId()==null||listBeans.get(i).getCouponinfo().getId().equals("")){
                        shop_data_bean.setCouponid("");
                    }else {
                        shop_data_bean.setCouponid(listBeans.get(i).getCouponinfo().getId());
                    }
                       shop_data_bean.setShop_id(listBeans.get(i).getShop_id());
                    shop_data_bean.setScoregoods(is_sp);
                    list_shop_data.add(shop_data_bean);
                    }}
                    Gson gson = new Gson();
                    // Example result: [{"couponid":"12","shop_id":"3","scoregoods":"7,9"}], which
                    // is stored for initData_updata to send.
                    shop_data =gson.toJson(list_shop_data);
                    zuo.biao.library.util.Log.e("shop_data:",""+shop_data);
               initData_updata();
            }
        }
    }
    //适配器那边点击多选股选项调用,监听第几行的列表
    public void Change_adapter(int group,int child){
        List<Shop_data_bean> list_shop_data = new ArrayList<>();
        // Lines whose is_score_price is not "1" are left unchanged, but shop_data is still rebuilt
        // and a recalculation is still sent.
        if(listBeans.get(group).getGoodlist().get(child).getIs_score_price().equals("1")){
            if(listBeans.get(group).getGoodlist().get(child).getIs_sp().equals("1")){
                listBeans.get(group).getGoodlist().get(child).setIs_sp("0");
            }else {
                // Each line is checked against the whole balance, not against what other selected
                // lines have used. Example: score 50 and sp_score 80 show the dialog and leave
                // is_sp at "0"; score 100 and sp_score 80 set is_sp to "1".
                if(score >= listBeans.get(group).getGoodlist().get(child).getSp_score()){
                    listBeans.get(group).getGoodlist().get(child).setIs_sp("1");
                }else {
                    //弹框
                    dialog_cancel_ok = new Dialog_cancel_ok(Confirm_an_order.this);
                    dialog_cancel_ok.setCanceledOnTouchOutside(false);

                    final WindowManager windowManager3 = getWindowManager();
                    Display display3 = windowManager3.getDefaultDisplay();
                    WindowManager.LayoutParams lp3 = dialog_cancel_ok.getWindow().getAttributes();
                    lp3.width=display3.getWidth()-100;
                    lp3.height= (int) (display3.getWidth() / 2.5);
                    dialog_cancel_ok.getWindow().setAttributes(lp3);
                    dialog_title = (TextView) dialog_cancel_ok.getText();
                    dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                    dialog_title.setText("对不起,您当前挚邻币不足.");
                    dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                    dialog_btn.setText("确认");
                    dialog_cancel.setText("取消");
                    dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_cancel_ok.dismiss();
                        }
                    });
                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_cancel_ok.dismiss();
                        }
                    });
                    dialog_cancel_ok.show();
                }

            }
        }
        // Rebuilds shop_data the same way the coupon result does, keeping each shop's current
        // coupon, because the request replaces all per-shop selections at once.
        for(int i=0;i<listBeans.size();i++){
            String is_sp = "";
            for(int b=0;b<listBeans.get(i).getGoodlist().size();b++){
                if(!listBeans.get(i).getGoodlist().get(b).getIs_sp().equals("0")){
                    is_sp = is_sp+listBeans.get(i).getGoodlist().get(b).getCartid()+",";
                }
            }
            if(is_sp.length()>1){
            is_sp=is_sp.substring(0,is_sp.length()-1);
            }
            Shop_data_bean shop_data_bean = new Shop_data_bean();
            if(listBeans.get(i).getCouponinfo().getId()==null||listBeans.get(i).getCouponinfo().getId().equals("")){
                shop_data_bean.setCouponid("");
            }else {
                shop_data_bean.setCouponid(listBeans.get(i).getCouponinfo().getId());
            }
            shop_data_bean.setShop_id(listBeans.get(i).getShop_id());
            shop_data_bean.setScoregoods(is_sp);
            list_shop_data.add(shop_data_bean);
        }
        Gson gson = new Gson();
        shop_data =gson.toJson(list_shop_data);
        zuo.biao.library.util.Log.e("shop_data:",""+shop_data);
        // Sent even when the balance dialog rejected the change, so the list is reloaded from the
        // server either way.
        initData_updata();
    }
    /**
     * EventBus calls this for every Event posted while the activity is registered. Both order
     * outcomes send the MY_RECEIVER broadcast and close the screen; "wx_success" opens the success
     * screen with the formatted total.
     */
    public void onEvent(Event event)

    {
        String msg = "Confirm_an_order:onEventMainThread收到了消息：" + event.getMsg();


        Log.e("harvic", msg);

        if(event.getMsg().equals("order_wancheng")){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);
            sendBroadcast(intent);
            finish();

        }else if(event.getMsg().equals("order_Nwancheng")){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);
            sendBroadcast(intent);
            finish();

        }else if(event.getMsg().equals("wx_success")){

            CommonUtil.toActivity(Confirm_an_order.this,
                    new Intent(Confirm_an_order.this, Pay_Success.class).
                            putExtra("money_count",""+df.format(total_money)),true);
            // Cleared after formatting, the same as the Alipay success path, so a repeated event
            // shows 0.00.
            total_money = 0;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in initView, so events posted after destruction no longer
        // reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
