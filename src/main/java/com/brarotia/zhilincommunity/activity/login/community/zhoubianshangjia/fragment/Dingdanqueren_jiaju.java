/*
 * Runs the order confirmation screen for one shop's checked cart items, and drives payment by
 * WeChat, Alipay or cash on delivery. setGoods builds the item rows from GoodDbUtils and sums the
 * goods total. Pickup or delivery, a coupon and an optional balance deduction are then combined to
 * show the payable amount. panduan validates the choices and commit posts the order through
 * HttpJsonRusult. onHttpRequestSuccess routes each reply by request code: it toasts errors, starts
 * the WeChat or Alipay client, or applies the fetched balance. A finished or failed payment posts
 * an EventBus event, and onEvent answers it through clearGouwuche, which zeroes the ordered
 * entries, lowers the per-shop totals in preferences, sets result 100 and finishes.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.bean.MyHoneyBean;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Receives view clicks through onClick and every HttpJsonRusult reply through
 * onHttpRequestSuccess. The HTTP request codes (100, 200, 300, 500) are separate from the
 * onActivityResult request codes (100, 200).
 */
public class Dingdanqueren_jiaju extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout tv_back;
    private LinearLayout ll_topbar;
    private RadioGroup xiaofeifangshi;
    private RadioButton daodian;
    private RadioButton songhuo;

    private TextView shop_name;


    private LinearLayout peisong_linear;
    private LinearLayout dizhi;
    private TextView dizhi_text;
    private TextView tvSignIn;
    private TextView tvSignOut;

    private TextView peisong;
    private TextView zonge;
    private TextView need_moeny;
    private TextView quren;
    private TextView youhuiquan;
    private TextView yue;
    private LinearLayout goods_linear;
    private LinearLayout huodaofukuan_linaer;
    private LinearLayout weixin_linear;
    private LinearLayout is_usehongbao;
    private CheckBox zhifubao_pay;
    private CheckBox weixin_pay;
    private CheckBox huodao_pay;
    /**
     * Delivery fee taken from the launching intent. It is parsed as a double wherever it is used,
     * so it must hold a number.
     */
    String delivery_price = "";
    String shequ_id = "";
    String community_id = "";
    String shop_id = "";
    String merchant_admin_id = "";
    String owner_id = "";
    String receiving_address_id = "";
    /**
     * "" means no payment method is chosen, and panduan refuses to submit in that state. Otherwise
     * it holds "1", "2" or "3", set by the checkbox listeners or by the zero-payable shortcuts.
     */
    String payment_method = "";
    /**
     * "1" is pickup and "2" is delivery. It picks which payable formula is used and whether
     * panduan demands an address.
     */
    String consumption_pattern = "1";
    String house_property_id = "";
    String owner_coupon_id = "";
    String remarks = "";
    String name = "";
    String phone = "";
    String address = "";
    String province = "";
    String province_name = "";
    String city = "";
    String city_name = "";
    String area = "";
    String area_name = "";
    String youhuiquan_id = "";
    String youhuiquan_type = "";
    /**
     * Coupon discount kept as text. It starts at "0" so the payable formulas can parse it before
     * any coupon is chosen.
     */
    String youhuiquan_money = "0";
    /**
     * "1" while the balance deduction is switched on and "0" otherwise. is_Use writes it and it is
     * sent with every order.
     */
    String is_kai = "0";
    /**
     * Goods total of the rows shown, excluding delivery and coupon. setGoods sums it once, and
     * every payable formula and clearGouwuche read it.
     */
    double need_money = 0.00;
    /**
     * Sum of item quantities shown. clearGouwuche subtracts it from the shop's stored cart count.
     */
    int need_num = 0;
    String is_payment = "";
    String is_state = "";
    TextView dizhi_username;
    String is_song ="";
    /**
     * Last balance reply, filled by the request-300 branch.
     */
    MyHoneyBean myHoneyBean;
    /**
     * One cart key per item row. Its size and its JSON form are what the order requests send.
     */
    List<String> goodsIdBeen = new ArrayList<>();
    /**
     * Formats every money value to two decimals, for example 28.5 becomes "28.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Read from the "is_shop" extra. When it is 0, a WeChat order goes to the non-VIP endpoint,
     * and any other value selects the VIP endpoint that also takes cart_id.
     */
    int is_vip = 0;
    /**
     * Passed only to the VIP order endpoint. It stays null when the extra is missing.
     */
    String cart_id = "";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Dingdanqueren_jiaju.this;
    }

    /**
     * View binding must come first because initData and setGoods write to the views. initListener
     * runs last because its first pass reads need_money and delivery_price.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdanqueren_jiaju);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {

        // Paired with the unregister in onDestroy, so that the order events reach onEvent while
        // the screen is alive.
        EventBus.getDefault().register(this);
        zhifubao_pay = $(R.id.zhifubao_pay);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.f9f9f9));
        tv_back = $(R.id.tv_back, this);
        quren = $(R.id.dingdan_quren, this);
        xiaofeifangshi = $(R.id.xiaofeifangshi_rg);
        daodian = $(R.id.daodianxiaofei_rb);
        // Pickup is checked before any listener is attached, so the first pass in
        // setRadioGroup_xiaofeifangshi applies the pickup layout.
        daodian.setChecked(true);
        songhuo = $(R.id.songhuoshangmen_rb);
        shop_name = $(R.id.dingdan_shop_name);
        youhuiquan = $(R.id.dingdan_youhuiquan, this);
        dizhi = $(R.id.dizhi);
        dizhi_text = $(R.id.dizhi_text, this);
        goods_linear = $(R.id.dingdan_goods);
        huodaofukuan_linaer = $(R.id.huodaofukuan_linear);
        weixin_linear = $(R.id.weixin_linear);
        is_usehongbao = $(R.id.is_usehongbao);
        peisong_linear = $(R.id.dingdan_peisong_linear);
        peisong = $(R.id.dingdan_peisong);
        tvSignIn = $(R.id.tv_sign_in, this);
        tvSignOut = $(R.id.tv_sign_out, this);
        yue = $(R.id.dingdan_yue);
        weixin_pay = $(R.id.weixin_pay);
        huodao_pay = $(R.id.huodao_pay);
        zonge = $(R.id.dingdan_moeny);
        need_moeny = $(R.id.dingdan_need_money);
        dizhi_username = $(R.id.dizhi_username, this);

    }

    /**
     * Reads the launch extras and the login preferences into fields, then builds the item list.
     */
    @Override
    public void initData() {
        // When this is "1", the online payment block and the balance switch are shown. Any other
        // value, including a missing one, shows the cash-on-delivery block and hides the balance
        // switch.
        is_payment = PreferenceUtils.getPrefString(Dingdanqueren_jiaju.this, "is_payment", "");
        if (is_payment.equals("1")) {
            weixin_linear.setVisibility(View.VISIBLE);
            huodaofukuan_linaer.setVisibility(View.GONE);
            is_usehongbao.setVisibility(View.VISIBLE);
        } else {
            weixin_linear.setVisibility(View.GONE);
            huodaofukuan_linaer.setVisibility(View.VISIBLE);
            is_usehongbao.setVisibility(View.GONE);
        }
        // getStringExtra returns null rather than throwing when the extra is absent, so cart_id
        // can end up null.
        try {
            cart_id = getIntent().getStringExtra("cart_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing "is_shop" extra defaults to 0, which selects the non-VIP WeChat endpoint.
        is_vip = getIntent().getIntExtra("is_shop",0);
        delivery_price = getIntent().getStringExtra("delivery_price");
        shop_id = getIntent().getStringExtra("shop_id");
        is_song = getIntent().getStringExtra("is_song");
        merchant_admin_id = getIntent().getStringExtra("merchant_admin_id");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        // The remark is fixed here and sent unchanged with every order.
        remarks = "暂无备注";
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        province_name = PreferenceUtils.getPrefString(this, "login_province_name", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        city_name = PreferenceUtils.getPrefString(this, "login_city_name", "");
        area = PreferenceUtils.getPrefString(this, "login_area", "");
        area_name = PreferenceUtils.getPrefString(this, "login_area_name", "");
        // Must run after delivery_price, is_song and shop_id are read, because setGoods parses and
        // compares them.
        setGoods();
    }

    @Override
    public void initListener() {
        // Applying the consumption mode first fills the total and payable labels from need_money.
        // The payment checkbox listeners are attached afterwards.
        setRadioGroup_xiaofeifangshi();
        setPayCheck();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancels with an empty result intent. It then sends a broadcast with action
            // "android.intent.action.MY_RECEIVER" and progress 1 for any receiver that listens for
            // it.
            case R.id.tv_back:
                Intent intent2 = new Intent();
                setResult(RESULT_CANCELED, intent2);
                finish();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MY_RECEIVER");
                intent.putExtra("progress", 1);
                sendBroadcast(intent);
                break;
            case R.id.dingdan_quren:
                panduan();
                break;
            case R.id.dingdan_youhuiquan:
                // The coupon picker receives the goods total without delivery. Its result comes
                // back in onActivityResult under request 200.
                CommonUtil.toActivity(Dingdanqueren_jiaju.this, new Intent(Dingdanqueren_jiaju.this, UseCoupon.class)
                        .putExtra("shop_id", shop_id)
                        .putExtra("merchant_admin_id", merchant_admin_id)
                        .putExtra("money", need_money + ""), 200);
                break;
            case R.id.dizhi_text:
                // The address picker returns under request 100. Tapping either the address text or
                // the name line opens it.
                CommonUtil.toActivity(Dingdanqueren_jiaju.this, new Intent(Dingdanqueren_jiaju.this, Shouhuodizhi.class).putExtra("type", "dingdan"), 100);
                break;
            case R.id.dizhi_username:
                CommonUtil.toActivity(Dingdanqueren_jiaju.this, new Intent(Dingdanqueren_jiaju.this, Shouhuodizhi.class).putExtra("type", "dingdan"), 100);
                break;
            case R.id.tv_sign_in://开启混合预存
                // The visibility of yue doubles as the on/off flag. The switch-on path only
                // fetches the balance (request 300), and the reply turns the deduction on through
                // is_Use("1", ...).
                if (yue.getVisibility() == View.GONE) {
                    HttpJsonRusult.httpOwnerMy_Honey(Dingdanqueren_jiaju.this, owner_id, "1", "1", 300, Dingdanqueren_jiaju.this);
                }
                break;
            case R.id.tv_sign_out://关闭混合预存
                // Switching off needs no request. The deduction is reset to zero and the payable
                // is recomputed without it.
                if (yue.getVisibility() == View.VISIBLE) {
                    is_Use("2", "0.00");
                }
                break;
        }
    }

    /**
     * Switches the balance deduction on ("1") or off ("2") and recomputes the payable label.
     * use_money must parse as a double. Every other state that moves the total calls this with "2"
     * first, so the deduction is always reapplied to the latest figure.
     */
    private void is_Use(String state, String use_money) {
        Log.e("use_money--->", use_money + "---" + state);
        // The deduction label is updated in both states. With "2" it shows zero while hidden.
        yue.setText("红包抵扣 ¥" + df.format(Double.parseDouble(use_money)));
        if (state.equals("1")) {//1开通
            yue.setVisibility(View.VISIBLE);
            tvSignIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tvSignOut.setBackgroundDrawable(null);
            tvSignOut.setTextColor(getResources().getColor(R.color.black));
            tvSignIn.setTextColor(getResources().getColor(R.color.white));
            is_kai = "1";

            // Pickup payable = goods total − coupon − deduction, floored at zero. Example: 50 − 10
            // − 15 gives "¥25.00", while a deduction of 40 gives "¥0.00".
            if (consumption_pattern.equals("1")) {
                Double b = Arith.sub(Double.parseDouble(Arith.sub(need_money, Double.parseDouble(youhuiquan_money)) + ""), Double.parseDouble(use_money));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }

            } else if (consumption_pattern.equals("2")) {

                // Delivery payable = goods total + fee − coupon − deduction. The intermediate
                // results go through string and back before each Arith call. Example: 50 + 5 − 10
                // − 15 gives 30.
                Double b = Arith.sub(Double.parseDouble(Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money))
                        + ""), Double.parseDouble(use_money));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }

            }
            // Strips the one-character "¥" prefix and reads the payable back from the label. When
            // the balance covers everything, method "1" is chosen automatically and the online
            // block is hidden. Otherwise the user must pick a method again.
            String my = need_moeny.getText().toString().substring(1, need_moeny.getText().toString().length());
            if (Double.parseDouble(my) == 0.00) {
                payment_method = "1";
                weixin_linear.setVisibility(View.GONE);
            } else {
                payment_method = "";
                weixin_pay.setChecked(false);
                zhifubao_pay.setChecked(false);
                weixin_linear.setVisibility(View.VISIBLE);
            }

        } else if (state.equals("2")) {//2关闭
            // Turning off resets every payment checkbox and payment_method, then restores the
            // block layout that is_payment selects. After a coupon or mode change, the user has to
            // choose a method again.
            yue.setVisibility(View.GONE);
            tvSignOut.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tvSignIn.setBackgroundDrawable(null);
            tvSignOut.setTextColor(getResources().getColor(R.color.white));
            tvSignIn.setTextColor(getResources().getColor(R.color.black));
            is_kai = "0";
            if (consumption_pattern.equals("1")) {
                Double b = Arith.sub(need_money, Double.parseDouble(youhuiquan_money));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }
            } else if (consumption_pattern.equals("2")) {
                Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }
            }
            payment_method = "";
            weixin_pay.setChecked(false);
            zhifubao_pay.setChecked(false);
            huodao_pay.setChecked(false);
            // This brings back whichever block the is_Use("1") path or the coupon zero shortcut
            // had hidden.
            weixin_linear.setVisibility(is_payment.equals("1") ? View.VISIBLE : View.GONE);
            huodaofukuan_linaer.setVisibility(is_payment.equals("1") ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Applies pickup ("1") or delivery ("2") from the checked radio button and follows later
     * changes. is_Use runs while consumption_pattern still holds its previous value, so the
     * payable it writes is replaced by the lines below.
     */
    private void setRadioGroup_xiaofeifangshi() {//按选中的消费方式
        xiaofeifangshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setXiaofeifangshi(checkedId == R.id.daodianxiaofei_rb);
            }
        });
        setXiaofeifangshi(daodian.isChecked());
    }

    private void setXiaofeifangshi(boolean ziqu) {
        // Through is_Use("2") the deduction is turned off and the payment choice is cleared, so
        // every change of mode forces a new payment selection.
        is_Use("2", "0.00");
        if (ziqu) {//自取
            consumption_pattern = "1";
            dizhi.setVisibility(View.GONE);
            peisong_linear.setVisibility(View.GONE);
            // For pickup the total shown is the goods alone. Example: goods 48.50 with a 10 coupon
            // shows "¥48.50" total and "¥38.50" payable.
            zonge.setText("¥" + df.format(need_money));
            Double b = Arith.sub(need_money, Double.parseDouble(youhuiquan_money));
            if (b <= 0) {
                need_moeny.setText("¥0.00");
            } else {
                need_moeny.setText("¥" + df.format(b));
            }
            return;
        }
        consumption_pattern = "2";
        dizhi.setVisibility(View.VISIBLE);
        peisong_linear.setVisibility(View.VISIBLE);
        // For delivery the fee joins the total. Example: 48.50 + 5 = "¥53.50" total, and with a 10
        // coupon "¥43.50" payable.
        zonge.setText("¥" + df.format(Arith.add(need_money, Double.parseDouble(delivery_price))));
        Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
        if (b <= 0) {
            need_moeny.setText("¥0.00");
        } else {
            need_moeny.setText("¥" + df.format(b));
        }
    }

    /**
     * Adds one row per cart entry that is checked, belongs to shop_id and has a quantity above
     * zero. It accumulates need_money, need_num and goodsIdBeen from those same entries.
     */
    private void setGoods() {
        //商品
        shop_name.setText(getIntent().getStringExtra("shop_name"));
        // Parsing happens unguarded, so the "delivery_price" extra must be a number. The "is_song"
        // extra is compared directly and must be present.
        peisong.setText("￥" + df.format(Double.parseDouble(delivery_price)));
        // Only "1" shows the delivery option. Any other value hides it and leaves pickup as the
        // only choice.
        if (is_song.equals("1")){//是否能送货上门
            songhuo.setVisibility(View.VISIBLE);
        }else {
            songhuo.setVisibility(View.GONE);
        }
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        if (GoodDbUtils.getInstance().getDbList() != null) {
            for (int i = 0; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
                // clearGouwuche uses the same filter, so it touches exactly the entries listed
                // here. The quantity text must parse as an integer.
                if (GoodDbUtils.getInstance().getDbList().get(i).isCheck() && GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id) && Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum()) > 0) {

                    Log.e("dingdan--->", GoodDbUtils.getInstance().getDbList().get(i).getNum() + "");

                    View rb = View.inflate(this, R.layout.dingdanqueren_goods_linear_item2, null);
                    ImageView dingdan_goods_img = (ImageView) rb.findViewById(R.id.dingdan_goods_img);
                    TextView name = (TextView) rb.findViewById(R.id.goods_name);
                    TextView money = (TextView) rb.findViewById(R.id.goods_money2);
                    TextView goods_shuxing = (TextView) rb.findViewById(R.id.goods_shuxing);
                    TextView num = (TextView) rb.findViewById(R.id.goods_num2);
                    getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);

                    name.setText(GoodDbUtils.getInstance().getDbList().get(i).getGoodname());
                    // The line amount is unit price × quantity. Example: 12.50 × 2 shows "¥25.00".
                    money.setText("¥" + df.format(Arith.mul(Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getPrice()), Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getNum()))));
                    num.setText("x" + GoodDbUtils.getInstance().getDbList().get(i).getNum());
                    Glide.with(context).load(GoodDbUtils.getInstance().getDbList().get(i).getImg()).apply(options).into(dingdan_goods_img);
                    goods_shuxing.setText(GoodDbUtils.getInstance().getDbList().get(i).getGprice());
                    // Adds the line amount to the running goods total through Arith. Example: rows
                    // of 12.50×2 and 3.00×1 give need_money 28.00, need_num 3 and two keys in
                    // goodsIdBeen.
                    need_money = Arith.add(Double.parseDouble(Arith.mul(Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getPrice()), Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getNum())) + ""), Double.parseDouble(need_money + ""));


                    need_num = need_num + Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum());


                    // Each entry key is stored as text, and the list is later serialized with Gson
                    // as the goods payload.
                    goodsIdBeen.add(GoodDbUtils.getInstance().getDbList().get(i).getKey() + "");
                    Log.e("json--->", new Gson().toJson(goodsIdBeen));
                    goods_linear.addView(rb);
                }
            }
        }
        // Both labels start at the plain goods total. initListener rewrites them once the
        // consumption mode is applied.
        zonge.setText("¥" + df.format(need_money));
        need_moeny.setText("¥" + df.format(need_money));
        Log.e("num-------->", need_num + "");
    }

    /**
     * Handles the address picker (request 100) and the coupon picker (request 200). Only result
     * code 100 is acted on, so a cancelled picker leaves the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 100) {
                // The returned id is what panduan checks before allowing a delivery order.
                receiving_address_id = data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                dizhi_username.setText(name + "," + phone);
            }
        } else if (requestCode == 200) {
            // Any balance deduction is turned off first, so the new coupon is subtracted from a
            // payable that has no deduction in it.
            if (resultCode == 100) {
                is_Use("2", "0.00");
                youhuiquan_type = data.getStringExtra("coupon_type");
                // The full-reduction count is based on the goods total only, without delivery.
                double mon = need_money;
                // A flat coupon, type "1", uses "usemoney" directly as the discount.
                if (youhuiquan_type.equals("1")) {//立减
                    youhuiquan_money = data.getStringExtra("usemoney");
                    youhuiquan.setText("¥" + df.format(Double.parseDouble(data.getStringExtra("usemoney"))));
                } else {//满减
                    // Full-reduction coupon: the discount is usemoney times the whole number of
                    // needmoney steps in need_money, this order's goods total. Example: total
                    // 230, needmoney 100, usemoney 10 gives floor(2.3) = 2 steps, so 20 off.
                    // needmoney must be a positive number for this count to mean anything.
                    youhuiquan_money = Arith.mul(Double.parseDouble(Math.floor(mon/Double.parseDouble(data.getStringExtra("needmoney")))+""),Double.parseDouble(data.getStringExtra("usemoney")))+"";
                    youhuiquan.setText("¥" + df.format(Arith.mul(Double.parseDouble(Math.floor(mon/Double.parseDouble(data.getStringExtra("needmoney"))) + ""), Double.parseDouble(data.getStringExtra("usemoney")))));
                }
                // The coupon id is sent with each order. The flat or computed amount is sent only
                // with cash-on-delivery orders.
                youhuiquan_id = data.getStringExtra("id");
                // Recomputes the payable with the new coupon, floored at zero. Example for
                // delivery: 28 + 5 − 40 is negative, so "¥0.00" is shown.
                if (consumption_pattern.equals("1")) {//自取
                    Double b = Arith.sub(Double.parseDouble(need_money + ""), Double.parseDouble(youhuiquan_money));
                    if (b <= 0) {
                        need_moeny.setText("¥0.00");
                    } else {
                        need_moeny.setText("¥" + df.format(b));
                    }
                } else {//配送
                    Double b = Arith.sub(Double.parseDouble(Arith.add(Double.parseDouble(need_money + ""), Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
                    if (b <= 0) {
                        need_moeny.setText("¥0.00");
                    } else {
                        need_moeny.setText("¥" + df.format(b));
                    }
                }
                // A zero payable selects a method automatically so that panduan passes: "1" with
                // the online block hidden, or "2" with the cash-on-delivery block hidden,
                // depending on is_payment.
                String my = need_moeny.getText().toString().substring(1, need_moeny.getText().toString().length());
                if (Double.parseDouble(my) == 0.00) {
                    if (is_payment.equals("1")) {
                        payment_method = "1";
                        weixin_linear.setVisibility(View.GONE);
                    } else {
                        payment_method = "2";
                        huodaofukuan_linaer.setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the choice is cleared and the hidden block is shown again, so the
                    // user must choose.
                    payment_method = "";
                    if (is_payment.equals("1")) {
                        weixin_pay.setChecked(false);
                        weixin_linear.setVisibility(View.VISIBLE);
                    } else {
                        huodao_pay.setChecked(false);
                        huodaofukuan_linaer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Makes the three checkboxes act as a single choice. Each listener writes its own code: "3"
     * for Alipay, "1" for WeChat and "2" for cash on delivery. Unchecking the selected box clears
     * payment_method.
     */
    private void setPayCheck() {
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    huodao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                    // The assignment comes after unchecking the other boxes. Their listeners fire
                    // with false and write "", so an earlier assignment would be overwritten.
                    payment_method = "3";
                    Log.e("payment_method:", "" + payment_method);

                } else {
                    payment_method = "";
                }


            }
        });
        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    huodao_pay.setChecked(false);
                    zhifubao_pay.setChecked(false);
                    payment_method = "1";
                } else {
                    payment_method = "";
                }
            }
        });
        huodao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weixin_pay.setChecked(false);
                    zhifubao_pay.setChecked(false);
                    payment_method = "2";
                } else {
                    payment_method = "";
                }
            }
        });
    }


    /**
     * Checks run in order: items present, a method chosen, and for delivery an address id returned
     * by the picker. Only then is commit called. Each failure shows a toast and stops.
     */
    private void panduan() {//判断是否满足条件
        if (goodsIdBeen.size() == 0) {
            Dialog.toast("请选择商品", this);
        } else if (payment_method.equals("")) {
            Dialog.toast("请选择付款方式", this);
        }
        else {
            if (consumption_pattern.equals("1")) {//自取
                commit();
            } else {//配送
                if (receiving_address_id.equals("")) {
                    Dialog.toast("请选择收货地址", this);
                } else {
                    commit();
                }
            }
        }
    }

    /**
     * Sends the order request that matches payment_method. Every branch passes the shop's stored
     * "total_price" preference, defaulting to "0.00".
     */
    private void commit() {

        // The item count sent is the number of cart entries in goodsIdBeen, not the summed
        // quantity. Example: 12.50×2 plus 3.00×1 sends "2".
        if (payment_method.equals("2")) {//货到付款提交
            HttpJsonRusult.httpNearbyMerchantsOrder_Add(this,
                    is_kai,//混合预存 (0:未开通(默认),1:开通)
                    shequ_id,
                    community_id,
                    goodsIdBeen.size() + "",//商品数量
                    "1",
                    shop_id,
                    owner_id,
                    new Gson().toJson(goodsIdBeen),//商品
                    house_property_id,//物业ID
                    youhuiquan_id,//优惠券ID
                    youhuiquan_money,//优惠金额
                    payment_method,//支付方式(1:微信支付,2:货到付款,3:支付宝支付)
                    consumption_pattern,//消费形式（1：自取。2：配送上门）
                    remarks,//备注
                    receiving_address_id,//收货地址
                    name,
                    phone,
                    address,//详细地址
                    province,//省
                    province_name,
                    city,//市
                    city_name,
                    area,//区
                    area_name,
                    PreferenceUtils.getPrefString(Dingdanqueren_jiaju.this, shop_id + "total_price", "0.00") + "",
                    100,
                    this);
        } else if (payment_method.equals("1")) {//微信支付提交
            // The request is made only when WXpay reports the app as installed and supported.
            // Otherwise a toast is shown and nothing is sent.
            if (WXpay.isWXAppInstalledAndSupported(Dingdanqueren_jiaju.this)) {

                // Both WeChat endpoints reply under request 200. The VIP one also takes cart_id.
                if (is_vip==0){
                    HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(this,
                            is_kai,//混合预存 (0:未开通(默认),1:开通)
                            shequ_id,
                            community_id,
                            "",
                            "1",
                            shop_id,
                            owner_id,
                            new Gson().toJson(goodsIdBeen),
                            new Gson().toJson(goodsIdBeen),
                            "",
                            house_property_id,
                            youhuiquan_id,
                            "",
                            payment_method,
                            consumption_pattern,
                            remarks,
                            receiving_address_id,
                            name,
                            phone,
                            address,
                            province,
                            province_name,
                            city,
                            city_name,
                            area,
                            area_name,
                            PreferenceUtils.getPrefString(Dingdanqueren_jiaju.this, shop_id + "total_price", "0.00") + "",
                            200, this);
                }else {
                    HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order_VIP(this,
                            new Gson().toJson(goodsIdBeen),
                            "",
                            cart_id,
                            is_kai,
                            shequ_id,
                            community_id,
                            "",
                            "1",
                            shop_id,
                            owner_id,
                            new Gson().toJson(goodsIdBeen),
                            house_property_id,
                            youhuiquan_id,
                            "",
                            payment_method,
                            consumption_pattern,
                            remarks,
                            receiving_address_id,
                            name,
                            phone,
                            address,
                            province,
                            province_name,
                            city,
                            city_name,
                            area,
                            area_name,
                            PreferenceUtils.getPrefString(Dingdanqueren_jiaju.this, shop_id + "total_price", "0.00") + "",
                            200, this);
                }

            } else {
                Dialog.toast("该设备暂不支持微信支付", this);
            }
        } else if (payment_method.equals("3")) {//支付宝支付
            // The Alipay order goes through the same VIP endpoint with payment_method "3". Its
            // reply comes back as request 500, where the signed order string is handed to PayTask.
            HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order_VIP(Dingdanqueren_jiaju.this,
                    new Gson().toJson(goodsIdBeen),
                    "",
                    cart_id,
                    is_kai,
                    shequ_id,
                    community_id,
                    "",
                    "1",
                    shop_id,
                    owner_id,
                    new Gson().toJson(goodsIdBeen),
                    house_property_id,
                    youhuiquan_id,
                    "",
                    payment_method,
                    consumption_pattern,
                    remarks,
                    receiving_address_id,
                    name,
                    phone,
                    address,
                    province,
                    province_name,
                    city,
                    city_name,
                    area,
                    area_name,
                    PreferenceUtils.getPrefString(Dingdanqueren_jiaju.this, shop_id + "total_price", "0.00") + "",
                    500, Dingdanqueren_jiaju.this);
        }
    }


    //	---------------------------------------------------------支付宝支付-------------------------------------------------------------
    private static final int SDK_PAY_FLAG = 1;
    /**
     * handleMessage has a case for this, but the code here only ever sends SDK_PAY_FLAG.
     */
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Created with the activity on the main thread, so it is bound to the main looper. Results
     * from the Alipay worker thread reach the toasts and EventBus posts through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A "9000" status counts as paid. Both outcomes post an event that onEvent turns
                // into clearGouwuche, which closes the screen.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    SimpleHUD.dismiss();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Dingdanqueren_jiaju.this, "支付成功", Toast.LENGTH_SHORT).show();

                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(Dingdanqueren_jiaju.this, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event("order_Nwancheng"));
                    }
                    break;
                }
                // Success needs status "9000" and result code "200" together. Any other pair shows
                // the failure toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Dingdanqueren_jiaju.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Dingdanqueren_jiaju.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Order string from the request-500 reply, read by the pay thread when it calls payV2.
     */
    String data;

    /**
     * Session statuses are checked before the request code. A response without a "status" field
     * throws JSONException at the second check, and the outer catch only prints it.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {//退出登录
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                // Status "1126" is handed to Isyouke with "all", and no request-specific handling
                // follows.
                final Isyouke isyouke = new Isyouke();
                isyouke.Miyao(this, "all");

            } else {
                // Reply to a cash-on-delivery order. Status "200" posts order_wancheng, which
                // leads to clearGouwuche and finish. Each known error status shows its own toast,
                // and an unlisted status shows nothing.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result______100", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("已下单", this);
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else if (jsonObject.getString("status").equals("1118")) {
                        Dialog.toast("总价低于起送价,不能配送", this);
                    } else if (jsonObject.getString("status").equals("1112")) {
                        Dialog.toast("商品下架", this);
                    } else if (jsonObject.getString("status").equals("1111")) {
                        Dialog.toast("商品数量有误", this);
                    } else if (jsonObject.getString("status").equals("1122")) {
                        Dialog.toast("商品价格有误", this);
                    } else if (jsonObject.getString("status").equals("1114")) {
                        Dialog.toast("优惠券不存在", this);
                    } else if (jsonObject.getString("status").equals("1115")) {
                        Dialog.toast("优惠券已经使用", this);
                    } else if (jsonObject.getString("status").equals("1116")) {
                        Dialog.toast("优惠券已过期", this);
                    } else if (jsonObject.getString("status").equals("1117")) {
                        Dialog.toast("不能使用优惠券", this);
                    } else if (jsonObject.getString("status").equals("1125")) {
                        Dialog.toast("商品价格和实际价格不符", this);
                    } else if (jsonObject.getString("status").equals("1253")) {
                        Dialog.toast("该优惠券不是这个商家的", this);
                    } else if (jsonObject.getString("status").equals("1269")) {
                        Dialog.toast("购物车数据为空，不允许重复下单", this);
                    }
                } else if (requestCode == 200) {
                    // Reply to a WeChat order. Status "200" carries the prepay fields, which are
                    // passed to WXpay.pay. The timestamp is turned into a string there.
                    Log.e("result+200", "_______:200");
                    clearGouwuche();
                    Log.e("result+200", "_______:" + resultJson);
                    Log.e("result+200", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                        WXpay.pay(Dingdanqueren_jiaju.this, wxPayBean.getData().getAppid(),
                                wxPayBean.getData().getPartnerid(),
                                wxPayBean.getData().getPrepayid(),
                                wxPayBean.getData().getNoncestr(),
                                wxPayBean.getData().getTimestamp() + "",
                                wxPayBean.getData().getPackageX(),
                                wxPayBean.getData().getSign());
                    } else {
                        SimpleHUD.dismiss();
                        // "230" and "240" post the same completion events as the Alipay handler.
                        // Unlike request 100, an unlisted status falls through to a generic error
                        // toast.
                        if (jsonObject.getString("status").equals("230")) {
                            Dialog.toast("支付成功", Dingdanqueren_jiaju.this);
                            EventBus.getDefault().post(new Event("order_wancheng"));

                        } else if (jsonObject.getString("status").equals("240")) {
                            Dialog.toast("支付失败", Dingdanqueren_jiaju.this);
                            EventBus.getDefault().post(new Event("order_Nwancheng"));
                        } else if (jsonObject.getString("status").equals("1118")) {
                            Dialog.toast("总价低于起送价,不能配送", this);
                        } else if (jsonObject.getString("status").equals("1112")) {
                            Dialog.toast("商品下架", this);
                        } else if (jsonObject.getString("status").equals("1111")) {
                            Dialog.toast("商品数量有误", this);
                        } else if (jsonObject.getString("status").equals("1122")) {
                            Dialog.toast("商品价格有误", this);
                        } else if (jsonObject.getString("status").equals("1114")) {
                            Dialog.toast("优惠券不存在", this);
                        } else if (jsonObject.getString("status").equals("1115")) {
                            Dialog.toast("优惠券已经使用", this);
                        } else if (jsonObject.getString("status").equals("1116")) {
                            Dialog.toast("优惠券已过期", this);
                        } else if (jsonObject.getString("status").equals("1117")) {
                            Dialog.toast("不能使用优惠券", this);
                        } else if (jsonObject.getString("status").equals("1125")) {
                            Dialog.toast("商品价格和实际价格不符", this);
                        } else if (jsonObject.getString("status").equals("1253")) {
                            Dialog.toast("该优惠券不是这个商家的", this);
                        } else {
                            Dialog.toast("未知错误", this);
                        }
                    }
                } else if (requestCode == 300) {
                    // Reply to the balance query, which turns the deduction on.
                    SimpleHUD.dismiss();
                    Log.e("result+300", resultJson);
                    Gson gson = new Gson();
                    myHoneyBean = gson.fromJson(resultJson, MyHoneyBean.class);
                    // The current payable is read back from its label by dropping the "¥" prefix.
                    Double d = Double.parseDouble(need_moeny.getText().toString().substring(1, need_moeny.getText().toString().length()));
                    Log.e("need_money--->", d + "");
                    // The deduction is capped at the payable. Example: payable 25 with cash_red 40
                    // deducts 25, giving "¥0.00" and automatic method "1". With cash_red 10 it
                    // deducts 10 and leaves 15.
                    if (Double.parseDouble(myHoneyBean.getData().getBalance().getCash_red()) >= d) {
                        is_Use("1", d + "");
                    } else {
                        is_Use("1", myHoneyBean.getData().getBalance().getCash_red());
                    }
                } else if (requestCode == 500) {
                    // Reply to an Alipay order. Its "data" field is the order string for PayTask.
                    Log.e("result+500", resultJson);
                    //这是支付宝的支付
                    try {
                        data = new JSONObject(resultJson).getString("data");
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // result map is passed back through mHandler as SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(Dingdanqueren_jiaju.this);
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
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Unregisters from EventBus, balancing the register in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paid and unpaid outcomes are handled alike. Both clear the ordered entries and close the
     * screen with result 100.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        if (event.getMsg().equals("order_wancheng")) {
            clearGouwuche();
        } else if (event.getMsg().equals("order_Nwancheng")) {
            clearGouwuche();
        }
    }

    /**
     * Removes this order from the shop's cart bookkeeping, then sets result 100 and finishes. It
     * reads need_money and need_num from setGoods, so it must run on the same instance that built
     * the list.
     */
    private void clearGouwuche() {
        // The stored total loses the order's goods total. Example: "100.00" − 28.00 is stored as
        // "72.00", and a missing value counts as "0.00".
        Double b = Double.parseDouble(PreferenceUtils.getPrefString(Dingdanqueren_jiaju.this, shop_id + "total_price", "0.00"));
        double has = b - need_money;
        DecimalFormat df = new DecimalFormat("0.00");
        PreferenceUtils.setPrefString(Dingdanqueren_jiaju.this, shop_id + "total_price", df.format(has) + "");
        // The stored cart count loses need_num. Example: 10 − 3 = 7, and a missing count starts at
        // 0.
        int b1 = PreferenceUtils.getPrefInt(Dingdanqueren_jiaju.this, shop_id + "gouwuche_num", 0);
        int hasnum = b1 - need_num;
        PreferenceUtils.setPrefInt(Dingdanqueren_jiaju.this, shop_id + "gouwuche_num", hasnum);
        // Uses the same filter as setGoods. Each matching entry is looked up by key and shop and
        // saved with quantity "0", so it drops out of later lists.
        if (GoodDbUtils.getInstance().getDbList() != null) {
            for (int i = 0; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
                if (GoodDbUtils.getInstance().getDbList().get(i).isCheck() && GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id) && Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum()) > 0) {
                    Log.e("dingdan--->", GoodDbUtils.getInstance().getDbList().get(i).getNum() + "");
                    GoodsEntity entity = GoodDbUtils.getInstance().isCotain(GoodDbUtils.getInstance().getDbList().get(i).getKey(), shop_id);
                    entity.setNum("0");
                    GoodDbUtils.getInstance().updata(entity);
                }
            }
        }
        // Result code 100 tells the caller that the order flow ended, paid or not. The back button
        // returns RESULT_CANCELED instead.
        setResult(100);
        finish();
    }


}
