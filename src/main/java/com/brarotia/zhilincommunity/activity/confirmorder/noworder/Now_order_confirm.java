/*
 * Shows a single-item buy-now order confirmation screen and takes it through payment. The goods
 * id, price id, quantity and is_full come from the launching Intent. initData asks the server for
 * a priced quote (request code 100), and setData renders that reply across four inflated view
 * sections. Each user choice (red packet on or off, score price, coupon, address) is kept in a
 * field, and the next quote request sends all of them so the server recomputes the totals.
 * Confirming submits the order (request code 800). A status-200 reply then starts a WeChat or
 * Alipay payment, or finishes at once when nothing is owed. Payment outcomes come back through
 * mHandler or EventBus, which broadcast MY_RECEIVER and close the screen.
 */
package com.brarotia.zhilincommunity.activity.confirmorder.noworder;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.AuthResult;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Coupon;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.Pay_Success;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.Dialog_cancel_ok;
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
 * Acts as its own click listener and as the HttpManager response listener. Every server reply
 * arrives in onHttpRequestSuccess, where requestCode tells quote replies (100) from order replies
 * (800).
 */
public class Now_order_confirm extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.dingdan_lijigoumai);
        // These four extras are stored exactly as received, even if null, and are sent with every
        // quote and order request.
        goods_id = getIntent().getStringExtra("goods_id");
        good_priceid = getIntent().getStringExtra("good_priceid");
        shopNum = getIntent().getStringExtra("shopNum");
        is_full = getIntent().getStringExtra("is_full");
        // initView also fires the first quote request, so the page starts filling in as soon as
        // that reply arrives.
        initView();
        super.onCreate(savedInstanceState);
    }

    LinearLayout tv_back;
    private Now_order_confirm_bean now_order_confirm_bean;
    /**
     * Holds "0" or "1". It is toggled only by tv_sign_in and tv_sign_out and is sent with every
     * quote and order request.
     */
    private String isred = "0";//是否使用红包
    /**
     * An empty value means no address is chosen, and order submission refuses it. setData
     * overwrites it from each quote, and onActivityResult overwrites it from the address picker.
     */
    private String addressid = "";
    /**
     * Taken from the quote's couponinfo or from the Coupon screen. It is empty when the quote
     * carries no coupon id.
     */
    private String couponid = "";//优惠券
    private String goods_id;
    private String good_priceid;
    private String shopNum;
    /**
     * setData copies this from the server's goodinfo on every quote. A tap on check_jifen_img
     * flips it just before a new request.
     */
    private String is_sp = "";//积分支付
    /**
     * The "0" default is replaced in onCreate by the is_full extra, which may be null.
     */
    private String is_full = "0";

    public void initView() {
        // Pairs with the unregister in onDestroy. The registration lets onEvent receive the
        // payment-outcome events posted by this screen and by the WeChat flow.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        goods_ingo_lin = (LinearLayout) findViewById(R.id.goods_ingo_lin);
        tv_back = (LinearLayout) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dingdan_quren = (TextView) findViewById(R.id.dingdan_quren);
        dingdan_quren.setOnClickListener(this);
        // The header, goods, shop and footer views are inflated without a parent. They are
        // appended to goods_ingo_lin in that order further down.
        View view = LayoutInflater.from(this).inflate(R.layout.shop_dingdan_headview, null);
        dizhi = (LinearLayout) view.findViewById(R.id.dizhi);
        dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is matched in onActivityResult, which expects result code 100
                // with id, address, name and phone extras.
                CommonUtil.toActivity(Now_order_confirm.this, new Intent(Now_order_confirm.this, Shouhuodizhi.class).putExtra("type", "dingdan"), 100);
            }
        });
        dizhi_username = (TextView) view.findViewById(R.id.dizhi_username);
        dizhi_text = (TextView) view.findViewById(R.id.dizhi_text);

        View goodsview = LayoutInflater.from(this).inflate(R.layout.dingdanqueren_goods_linear_item2, null);
        price_img=(ImageView) goodsview.findViewById(R.id.price_img);
        is_check_jifen = (RelativeLayout) goodsview.findViewById(R.id.is_check_jifen);
        check_jifen_txt = (TextView) goodsview.findViewById(R.id.check_jifen_txt);
        check_jifen_img = (ImageView) goodsview.findViewById(R.id.check_jifen_img);
        check_jifen_img.setOnClickListener(this);
        dingdan_goods_img = (ImageView) goodsview.findViewById(R.id.dingdan_goods_img);
        goods_nametxt = (TextView) goodsview.findViewById(R.id.goods_name);
        goods_money2 = (TextView) goodsview.findViewById(R.id.goods_money2);
        goods_num2 = (TextView) goodsview.findViewById(R.id.goods_num2);
        goods_shuxing = (TextView) goodsview.findViewById(R.id.goods_shuxing);
        View shop_name_item = LayoutInflater.from(this).inflate(R.layout.shop_name_item, null);
        dingdan_youhuiquan = (TextView) shop_name_item.findViewById(R.id.dingdan_youhuiquan);
        dingdan_score = (TextView) shop_name_item.findViewById(R.id.dingdan_score);
        dingdan_youhuiquan.setOnClickListener(this);
        // Keeps the original coupon text colour so setData can restore it after showing the grey
        // "choose a coupon" hint.
        youhuiquan_color = dingdan_youhuiquan.getTextColors();
        TextView shop_name = (TextView) shop_name_item.findViewById(R.id.shop_name);
        shop_name.setVisibility(View.GONE);
        beizhu = (TextView) shop_name_item.findViewById(R.id.beizhu);
        youhuiquan_linaer = (LinearLayout) shop_name_item.findViewById(R.id.youhuiquan_linaer);
        zhilinbi_linear = (LinearLayout) shop_name_item.findViewById(R.id.zhilinbi_linear);
        zhilinbi_moeny = (TextView) shop_name_item.findViewById(R.id.zhilinbi_moeny);
        zhilinbi_linear.setVisibility(View.VISIBLE);
        dingdan_moeny = (TextView) shop_name_item.findViewById(R.id.dingdan_moeny);
        dingdan_peisong = (TextView) shop_name_item.findViewById(R.id.dingdan_peisong);
        View viewfoot = LayoutInflater.from(this).inflate(R.layout.shop_dingdan_footerview, null);
        dingdan_need_money = (TextView) viewfoot.findViewById(R.id.dingdan_need_money);
        dingdan_need_money_all = (TextView) viewfoot.findViewById(R.id.dingdan_need_money_all);
        dingdan_yue = (TextView) viewfoot.findViewById(R.id.dingdan_yue);
        tv_sign_out = (TextView) viewfoot.findViewById(R.id.tv_sign_out);
        tv_sign_out.setOnClickListener(this);
        tv_sign_in = (TextView) viewfoot.findViewById(R.id.tv_sign_in);
        tv_sign_in.setOnClickListener(this);
        weixin_linear = (LinearLayout) viewfoot.findViewById(R.id.weixin_linear);
        zhifubao_linear = (LinearLayout) viewfoot.findViewById(R.id.zhifubao_linear);
        zhifubao_lin = (TextView) viewfoot.findViewById(R.id.zhifubao_lin);
        weixin_lin = (TextView) viewfoot.findViewById(R.id.weixin_lin);
        weixin_pay = (CheckBox) viewfoot.findViewById(R.id.weixin_pay);
        zhifubao_pay = (CheckBox) viewfoot.findViewById(R.id.zhifubao_pay);
        goods_ingo_lin.addView(view);
        goods_ingo_lin.addView(goodsview);
        goods_ingo_lin.addView(shop_name_item);
        goods_ingo_lin.addView(viewfoot);
        // The quote request goes out before the checkbox listeners are attached. setData only ever
        // unchecks the boxes, and the listeners ignore unchecking.
        initData();
        // The two checkboxes work as a radio pair: checking one unchecks the other and sets
        // payment_method. Unchecking a box on its own leaves payment_method as it was. Example:
        // check WeChat and payment_method becomes "1"; then check Alipay, WeChat is unchecked and
        // payment_method becomes "3".
        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中
                    zhifubao_pay.setChecked(false);
                    payment_method = "1";
                }
            }
        });
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中
                    weixin_pay.setChecked(false);
                    payment_method = "3";
                }
            }
        });
    }

    ImageView price_img;
    TextView check_jifen_txt;
    ImageView check_jifen_img;
    RelativeLayout is_check_jifen;
    double money;

    /**
     * Renders now_order_confirm_bean into every section. It runs only after a quote reply with
     * status 200 or 300, so the bean is never null here.
     */
    public void setData() {
        is_sp = now_order_confirm_bean.getData().getGoodinfo().getIs_sp();
        // A null coupon id becomes an empty string, so the next request goes out with no coupon.
        if (now_order_confirm_bean.getData().getCouponinfo().getId() != null) {
            couponid = now_order_confirm_bean.getData().getCouponinfo().getId();
        } else {
            couponid = "";
        }
        // money is kept so the success screen can show the amount paid after the quote has been
        // replaced.
        money = now_order_confirm_bean.getData().getMoney();
        // When the amount owed is zero or less, payment_method becomes "100" (no external payment)
        // and both boxes are cleared. If a later quote owes money again, "100" is reset to "" so
        // the user must pick a method. Example: a coupon brings the total to 0 and the method
        // becomes "100"; turning the red packet off brings it back to 25.0 and the method becomes
        // "".
        if (now_order_confirm_bean.getData().getMoney() <= 0) {
            payment_method = "100";
            zhifubao_pay.setChecked(false);
            weixin_pay.setChecked(false);
        } else if (payment_method.equals("100")) {
            payment_method = "";
        }
        addressid = now_order_confirm_bean.getData().getAddressid();
        address = now_order_confirm_bean.getData().getAddressinfo().getAddress();
        name = now_order_confirm_bean.getData().getAddressinfo().getName();
        phone = now_order_confirm_bean.getData().getAddressinfo().getPhone();
        String province_name = now_order_confirm_bean.getData().getAddressinfo().getProvince_name();
        String city_name = now_order_confirm_bean.getData().getAddressinfo().getCity_name();
        String area_name = now_order_confirm_bean.getData().getAddressinfo().getArea_name();
        // Province, city, area and street are joined with no separators. The address field keeps
        // this full string.
        address = province_name + city_name + area_name + address;
        dizhi_text.setText(address);
        dizhi_username.setText(name + "," + phone);
        // With no address id, the address line shows a prompt in place of the joined text, while
        // the name and phone line is still set.
        if (addressid.equals("")) {
            dizhi_text.setText("请添加默认地址");
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);//资源文件
        Glide.with(this).load(now_order_confirm_bean.getData().getGoodinfo().getImg()).apply(options).into(dingdan_goods_img);
        goods_nametxt.setText(now_order_confirm_bean.getData().getGoodinfo().getGoods_name());
        goods_money2.setText("￥" + now_order_confirm_bean.getData().getGoodinfo().getGoods_price());
        goods_num2.setText("X" + now_order_confirm_bean.getData().getGoodinfo().getNumber());
        goods_shuxing.setText(now_order_confirm_bean.getData().getGoodinfo().getPropertyname());
        dingdan_need_money_all.setText("￥" + now_order_confirm_bean.getData().getGoodsmoney());
        // The flag is OR-ed into the existing paint flags so the goods total shows struck through,
        // as a pre-discount figure, without losing other flags.
        dingdan_need_money_all.getPaint().setFlags(dingdan_need_money_all.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        dingdan_moeny.setText("￥" + now_order_confirm_bean.getData().getMoney());
        // The score amount is appended next to the cash total only when it is positive; otherwise
        // the view is hidden.
        if (now_order_confirm_bean.getData().getScore() > 0) {
            dingdan_score.setVisibility(View.VISIBLE);
            dingdan_score.setText(" + " + now_order_confirm_bean.getData().getScore() + "挚邻币");
        } else {
            dingdan_score.setVisibility(View.GONE);
        }
        dingdan_moeny.setTextColor(getResources().getColor(R.color.black));
        dingdan_need_money.setText("¥" + now_order_confirm_bean.getData().getMoney());
        zhilinbi_moeny.setText(now_order_confirm_bean.getData().getMyscore() + "");
        // Whether a coupon applies is decided from couponinfo's coupon_money, but the amount shown
        // comes from the top-level couponmoney.
        if (now_order_confirm_bean.getData().getCouponinfo().getCoupon_money() > 0) {
            dingdan_youhuiquan.setText("-¥" + now_order_confirm_bean.getData().getCouponmoney());
            dingdan_youhuiquan.setTextColor(youhuiquan_color);
        } else {
            dingdan_youhuiquan.setText("请选择优惠券");
            dingdan_youhuiquan.setTextColor(getResources().getColor(R.color.text_color_light_hint));
        }
        dingdan_yue.setText("红包抵扣 ¥" + now_order_confirm_bean.getData().getRedmoney());
        // The free-shipping threshold note is set only when a delivery fee is charged. Otherwise
        // the fee shows as ¥0.00 and beizhu keeps its previous text.
        if (now_order_confirm_bean.getData().getDeliverymoney() > 0) {
            beizhu.setText("(满" + now_order_confirm_bean.getData().getStaring_price() + "包邮) ");
            dingdan_peisong.setText("￥" + now_order_confirm_bean.getData().getDeliverymoney());
        } else {
            dingdan_peisong.setText("￥0.00");
        }
        // Hiding the coupon row when the list is empty means the Coupon screen can only be opened
        // when there is something to choose.
        if (now_order_confirm_bean.getData().getCouponlist().size() > 0) {
            //显示优惠券
            youhuiquan_linaer.setVisibility(View.VISIBLE);
        } else {
            //隐藏优惠券
            youhuiquan_linaer.setVisibility(View.GONE);
        }
        // The score-price toggle is offered only when the goods allow a score price ("1").
        if (now_order_confirm_bean.getData().getGoodinfo().getIs_score_price().equals("1") ) {
            is_check_jifen.setVisibility(View.VISIBLE);
        } else {
            is_check_jifen.setVisibility(View.GONE);
        }
        // The server's is_sp decides how the price is shown. For "0" it shows the plain goods
        // price and a blank toggle icon. For any other value it shows "sp_price+sp_score" and the
        // checked icon.
        if (now_order_confirm_bean.getData().getGoodinfo().getIs_sp().equals("0")) {
            //不选中
            price_img.setVisibility(View.GONE);
            goods_money2.setText("￥" + now_order_confirm_bean.getData().getGoodinfo().getGoods_price());
            check_jifen_img.setImageResource(R.mipmap.ic_blank);
        } else {
            //选中
            price_img.setVisibility(View.VISIBLE);
            goods_money2.setText("￥" + now_order_confirm_bean.getData().getGoodinfo().getSp_price() + "+" + now_order_confirm_bean.getData().getGoodinfo().getSp_score());
            check_jifen_img.setImageResource(R.mipmap.ic_blank_pre);
        }
    }

    /**
     * Sends the full current state each time: goods, price id, quantity, red packet flag, address,
     * coupon, score flag and is_full. The reply comes back with code 100 and replaces the whole
     * quote.
     */
    public void initData() {
        HttpJsonRusult.now_order_confirm(Now_order_confirm.this, goods_id, good_priceid, shopNum, isred, addressid, couponid, is_sp, is_full, 100, Now_order_confirm.this);
    }

    String name = "";
    String phone = "";
    String address = "";
    TextView dialog_title;
    TextView dialog_btn;
    TextView dialog_cancel;
    Dialog_cancel_ok dialog_cancel_ok;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_jifen_img:
                // Each action here needs a loaded quote, so taps made before the first reply are
                // ignored.
                if (now_order_confirm_bean == null) {
                    break;
                }
                // The flip is based on the server's last is_sp, not on the local field. Repeated
                // taps before a reply arrives therefore send the same value again.
                if (now_order_confirm_bean.getData().getGoodinfo().getIs_sp().equals("0")) {
                    is_sp = "1";
                } else {
                    is_sp = "0";
                }
                initData();
                break;
            case R.id.dingdan_quren:
                if (now_order_confirm_bean == null) {
                    break;
                }
                //点击了确认订单，提交下单
                money = now_order_confirm_bean.getData().getMoney();
                zuo.biao.library.util.Log.e("确认下单:", "" + money);
                // The address is checked before the payment method. "100" counts as a chosen
                // method, so zero-total orders pass this check.
                if (addressid == null || addressid.equals("")) {
                    Dialog.toast("请选择收货地址", this);
                } else {
                    if (payment_method==null||payment_method.equals("")) {
                        Dialog.toast("请选择支付方式", this);
                    } else {
                        // Sends the score-price figures from the current quote together with every
                        // state field. The reply returns with request code 800.
                        HttpJsonRusult.httpownery_down_order_now(Now_order_confirm.this, is_full, is_sp, now_order_confirm_bean.getData().getGoodinfo().getSp_score() + "", now_order_confirm_bean.getData().getGoodinfo().getSp_price() + "", "2", goods_id, good_priceid,
                                shopNum, addressid, isred, couponid, payment_method, 800, Now_order_confirm.this);
                    }
                }
                break;
            case R.id.dingdan_youhuiquan:
                if (now_order_confirm_bean == null) {
                    break;
                }
                //去选择优惠券
                Gson gson = new Gson();
                // The coupon list from the quote is serialised to JSON for the Coupon screen. Its
                // answer comes back under request code 200.
                String jsonStr = gson.toJson(now_order_confirm_bean.getData().getCouponlist());
                Log.e("jsonStr:", "" + jsonStr.toString());
                Intent intent = new Intent(this, Coupon.class);
                intent.putExtra("position", String.valueOf(0));
                intent.putExtra("json", jsonStr);
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_sign_in:
                // Whether dingdan_yue is visible stands for the red packet state. The action runs
                // only when the packet is off, so repeat taps send no duplicate requests.
                if (dingdan_yue.getVisibility() == View.GONE) {
                    isred = "1";
                    tv_sign_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
                    tv_sign_out.setBackgroundDrawable(null);
                    tv_sign_out.setTextColor(getResources().getColor(R.color.black));
                    tv_sign_in.setTextColor(getResources().getColor(R.color.white));
                    dingdan_yue.setVisibility(View.VISIBLE);
                    initData();
                }

                break;
            case R.id.tv_sign_out:
                // Turning the red packet off also clears both checkboxes and payment_method, so
                // the user must choose a payment method again before submitting.
                if (dingdan_yue.getVisibility() == View.VISIBLE) {
                    isred = "0";
                    tv_sign_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
                    tv_sign_in.setBackgroundDrawable(null);
                    tv_sign_out.setTextColor(getResources().getColor(R.color.white));
                    tv_sign_in.setTextColor(getResources().getColor(R.color.black));
                    dingdan_yue.setVisibility(View.GONE);
                    zhifubao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                    payment_method = "";
                    initData();
                }
                break;
        }
    }

    TextView dingdan_quren;
    LinearLayout goods_ingo_lin;
    LinearLayout dizhi;
    TextView goods_nametxt;
    TextView goods_num2;
    TextView goods_shuxing;
    TextView goods_money2;
    ImageView dingdan_goods_img;
    TextView weixin_lin;
    TextView zhifubao_lin;
    TextView beizhu;
    TextView dingdan_moeny;
    TextView dingdan_yue;//红包抵扣
    TextView tv_sign_out;
    TextView tv_sign_in;
    TextView dingdan_youhuiquan;
    private android.content.res.ColorStateList youhuiquan_color;
    TextView dingdan_score;//积分
    TextView dingdan_peisong;
    TextView dingdan_need_money_all;
    TextView dingdan_need_money;
    TextView zhilinbi_moeny;
    TextView dizhi_username;
    TextView dizhi_text;
    LinearLayout weixin_linear;
    LinearLayout zhifubao_linear;
    CheckBox weixin_pay;
    CheckBox zhifubao_pay;
    LinearLayout youhuiquan_linaer;
    LinearLayout zhilinbi_linear;
    /**
     * Holds "1" for WeChat, "3" for Alipay, "100" when nothing is owed, or "" when no method is
     * chosen.
     */
    String payment_method = "";

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // A status of 1101 opens TuichuLogin, and 1126 calls Isyouke.Miyao. If the status key
            // is missing, the second check throws JSONException, which the outer catch handles.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Now_order_confirm.this, new Intent(Now_order_confirm.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                //100是获取订单确认信息
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // Each quote reply replaces the bean entirely, so every later tap uses the
                    // newest server figures.
                    now_order_confirm_bean = gson.fromJson(resultJson, Now_order_confirm_bean.class);
                    // Status 200 renders the quote. Status 300 shows a notice dialog and still
                    // renders. Any other status shows the server message and closes the screen.
                    if (now_order_confirm_bean.getStatus()==200) {
                        setData();
                    }else if(now_order_confirm_bean.getStatus()==300){
                        dialog_cancel_ok = new Dialog_cancel_ok(this);
                        dialog_cancel_ok.setCanceledOnTouchOutside(false);
                        Display display3 = getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp3 = dialog_cancel_ok.getWindow().getAttributes();
                        // The dialog is the display width minus 100 pixels wide and width/2.5
                        // high. Example: a 1080-pixel-wide display gives 980 by 432.
                        lp3.width = display3.getWidth() - 100;
                        lp3.height = (int) ((display3.getWidth() / 2.5));
                        dialog_cancel_ok.getWindow().setAttributes(lp3);
                        dialog_title = (TextView) dialog_cancel_ok.getText();
                        dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                        dialog_title.setText("挚邻币不足，可用原价购买");
                        dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                        dialog_btn.setText("确认");
                        dialog_cancel.setText("取消");
                        // Both buttons only dismiss the dialog; the prices on screen are already
                        // set by the setData call below.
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
                        setData();
                    }else {
                        SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                        finish();
                    }
                } else if (requestCode == 200) {
                } else if (requestCode == 400) {
                    SimpleHUD.dismiss();
                } else if (requestCode == 800) {  //下单结果
                    SimpleHUD.dismiss();
                    // status stays empty if parsing fails, and the navigation step below then
                    // treats the reply as a non-200 result.
                    String status = "";
                    zuo.biao.library.util.Log.e("支付吊起：", resultJson);
                    try {
                        JSONObject jsonObject1 = new JSONObject(resultJson);
                        status = jsonObject1.getString("status");
                        // Statuses 1112, 1302 and 1300 show the server's error text, or a fixed
                        // fallback when it is empty. Any other status, including 200, shows the
                        // top-level message.
                        if (status.equals("1112")) {
                            //提示 商品已下架
                            String error = jsonObject1.getString("error");
                            if (error.equals("")) {
                                Dialog.toast("商品已下架", this);
                            } else {
                                Dialog.toast(error, this);
                            }
                        } else if (status.equals("1302")) {
                            //提示 超过限购量
                            String error = jsonObject1.getString("error");
                            if (error.equals("")) {
                                Dialog.toast("超出限购量", this);
                            } else {
                                Dialog.toast(error, this);
                            }
                        } else if (status.equals("1300")) {
                            //提示 库存不足
                            String error = jsonObject1.getString("error");
                            if (error.equals("")) {
                                Dialog.toast("库存不足", this);
                            } else {
                                Dialog.toast(error, this);
                            }
                        } else {
                            SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A second pass decides what happens next. Status 1269 broadcasts and closes.
                    // Status 1302 stays open, since its toast was already shown. Any other non-200
                    // status toasts the message and broadcasts but keeps the screen open.
                    if (!status.equals("200")) {
                        if (status.equals("1269")) {
                            android.content.Intent intent = new android.content.Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);
                            sendBroadcast(intent);
                            finish();
                        } else if (status.equals("1302")) {
                            //超过限购量，提示已在上面显示
                        } else {
                            SimpleHUD.dismiss();
                            Dialog.toast(jsonObject.getString("message"), this);
                            Log.e("result+800", resultJson);
                            zuo.biao.library.util.Log.e("其他支付：", "sss");
                            android.content.Intent intent = new android.content.Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);
                            sendBroadcast(intent);
                        }
                    } else {
                        // On status 200 the next step depends on which payment method was chosen
                        // when the order was submitted.
                        if (payment_method.equals("1")) {
                            if (WXpay.isWXAppInstalledAndSupported(this)) {
                                //达到微信支付要求
                                WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                                WXpay.pay(this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid()
                                        , wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX()
                                        , wxPayBean.getData().getSign());
                            } else {
                                SimpleHUD.dismiss();
                                Dialog.toast("该设备暂不支持微信支付", this);
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.MY_RECEIVER");
                                intent.putExtra("progress", 1);
                                this.sendBroadcast(intent);
                                finish();
                            }
                        } else if (payment_method.equals("3")) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(resultJson);
                                // The Alipay order string is stored in a field so the payment
                                // thread below can read it.
                                data = jsonObject1.getString("data");
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(Now_order_confirm.this);
                                        // payV2 blocks while the Alipay flow runs, so it is called
                                        // off the main thread. Its result map is handed to
                                        // mHandler, which processes it on the main thread.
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (payment_method.equals("100")) {   //无需另外支付
                            // onEvent in this same registered activity also receives this event
                            // and broadcasts MY_RECEIVER before closing.
                            EventBus.getDefault().post(new Event("order_wancheng"));
                            finish();
                        } else if (status.equals("230")) {
                            android.content.Intent intent = new android.content.Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);
                            sendBroadcast(intent);
                            finish();
                        } else {
                            SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            try {
                zuo.biao.library.util.Log.e("JSONException:", requestCode + "______JSONException");
                SimpleHUD.dismiss();
            } catch (Exception ee) {
            }
            e.printStackTrace();
        }
    }

    /**
     * These values are used as Message.what codes by the payment thread and by mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // A status of "9000" counts as success. Success opens Pay_Success with money
                    // formatted to two decimals (12.5 becomes "12.50"), resets money, broadcasts,
                    // closes and posts order_wancheng.
                    String resultStatus = payResult.getResultStatus();
                    SimpleHUD.dismiss();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        CommonUtil.toActivity(Now_order_confirm.this, new Intent(Now_order_confirm.this, Pay_Success.class).putExtra("money_count", "" + df.format(money)), true);
                        money = 0;
                        Toast.makeText(Now_order_confirm.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Log.e("resultStatus:",resultStatus);
                        Toast.makeText(Now_order_confirm.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                        // Failure also broadcasts and closes, then posts order_Nwancheng, which
                        // onEvent handles the same way.
                        EventBus.getDefault().post(new Event("order_Nwancheng"));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Now_order_confirm.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast
                                .LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Now_order_confirm.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Set only on the Alipay branch, just before the payment thread starts.
     */
    String data;

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        try {
            zuo.biao.library.util.Log.e("requestCode:", requestCode + "___onHttpRequestError");
            SimpleHUD.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Formats money as the money_count extra for Pay_Success, always with two decimal places.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new address id is shown at once, and it goes to the server with the next quote or
        // order request.
        if (requestCode == 100) {
            if (resultCode == 100) {
                addressid = data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                dizhi_username.setText(name + "," + phone);
            }
        } else if (requestCode == 200) {
            // A chosen coupon replaces couponid and triggers a new quote, so the totals are
            // recomputed with it.
            if (resultCode == 100) {
                couponid = data.getStringExtra("id");
                initData();
            }
        }

    }

    /**
     * Named onEvent, so greenrobot EventBus delivers events on the posting thread. The two order
     * events both broadcast MY_RECEIVER and close. wx_success opens Pay_Success with the saved
     * money and resets it.
     */
    public void onEvent(Event event) {
        String msg = "Now_order_comnfirm_onEventMainThread收到了消息：" + event.getMsg();
        Log.e("harvic", msg);
        if (event.getMsg().equals("order_wancheng")) {
            android.content.Intent intent = new android.content.Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);
            sendBroadcast(intent);
            finish();
        } else if (event.getMsg().equals("order_Nwancheng")) {
            android.content.Intent intent = new android.content.Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);
            sendBroadcast(intent);
            finish();
        } else if (event.getMsg().equals("wx_success")) {
            zuo.biao.library.util.Log.e("money_count:", money + "*****");
            CommonUtil.toActivity(Now_order_confirm.this, new Intent(Now_order_confirm.this, Pay_Success.class).putExtra("money_count", "" + df.format(money)), true);
            money = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zuo.biao.library.util.Log.e("Now_order", "注销");
        // Unregistering here matches the register call in initView, so EventBus stops delivering
        // events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
