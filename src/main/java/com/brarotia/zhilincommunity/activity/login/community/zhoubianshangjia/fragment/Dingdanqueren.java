/*
 * Drives a one-shop checkout screen. It lists the checked cart entries for shop_id from
 * GoodDbUtils, totals them, and applies a coupon, a points redemption per item and a 红包 deduction
 * before submitting the order. onCreate binds the views, reads the intent extras and preferences,
 * and builds the rows in setGoods. It then requests the default address (400) and the points
 * balance (600). Every price change is recomputed into the need_moeny text, which later steps
 * parse back. Submitting runs onClick, then panduan, then commit, and replies come back through
 * onHttpRequestSuccess by request code; a finished or failed payment posts an event that clears
 * the cart and closes the screen.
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
import android.widget.RelativeLayout;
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
import com.brarotia.zhilincommunity.bean.goods_id_bean;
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
 * One instance is both the click listener for the views bound with this and the listener for every
 * HttpJsonRusult reply. Replies are told apart only by the request code given at each call: 100 is
 * the cash-on-delivery order, 200 the WeChat order, 300 the 红包 balance, 400 the default address,
 * 500 the Alipay order and 600 the points balance.
 */
public class Dingdanqueren extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }


    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private TextView quren;
    private RadioGroup xiaofeifangshi;
    private RadioButton daodian, songhuo;
    private TextView shop_name;
    private TextView youhuiquan;
    private LinearLayout dizhi;
    private TextView dizhi_text;
    private TextView peisong;
    private LinearLayout goods_linear, goods_linear1, goods_linear2;
    private LinearLayout goods_item;
    private LinearLayout huodaofukuan_linaer, weixin_linear, zhifubao_linear, is_usehongbao;
    private CheckBox weixin_pay, zhifubao_pay, huodao_pay;
    private TextView zonge;
    /**
     * Shows score, the points balance fetched by request 600 and changed locally as items are
     * switched to or from points pricing.
     */
    TextView zhilinbi_moeny;
    private TextView need_moeny;
    private LinearLayout peisong_linear;
    /**
     * From the launching intent. In initListener, "1" offers only in-store and "2" only delivery.
     * In onClick, "3" sorts goods by the current consumption_pattern, "2" always counts them as
     * delivered and "1" always as in-store.
     */
    String delivery_type;
    View dingdan_goods_1lin, dingdan_goods_2lin;
    private TextView yue;
    private TextView tvSignIn, tvSignOut;
    RelativeLayout is_check_jifen;
    TextView check_jifen_txt;
    ImageView check_jifen_img;
    ImageView dingdan_goods_img;
    ImageView price_img;
    /**
     * Points available for redemption. The toggle in setGoods deducts sp_score × num when an item
     * switches to points pricing and adds it back when the item switches off.
     */
    double score;
    /**
     * Kept as the string extra. Every delivery total and the peisong label call Double.parseDouble
     * on it, so the extra must hold a number.
     */
    String delivery_price = "";
    /**
     * Read from the "is_shop" extra with a default of 0.
     */
    int is_vip = 0;
    String cart_id = "";
    /**
     * When true, the in-store choice is treated as delivery: the address and fee rows stay visible
     * and consumption_pattern becomes "2".
     */
    boolean is_show_address = false;
    /**
     * Scratch element reused while building list_goods, the id list sent to the coupon picker.
     */
    goods_id_bean goods_id_bean;
    List<goods_id_bean> list_goods = new ArrayList<>();

    /**
     * The call order matters. initView must bind views before initData, because initData's
     * setGoods fills them. initListener reads the totals setGoods produced. The two requests go
     * last, and their replies only fill fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshanjia_shangpin_dingdan_main_activity);
        // Read before initListener, which branches on it. A missing extra leaves it null, and
        // initListener then leaves the default in-store state untouched.
        delivery_type = getIntent().getStringExtra("delivery_type");
        initView();
        initData();
        initListener();
        initAddress();
        get_jifen();

    }

    /**
     * Request 600. Its reply sets score and the zhilinbi_moeny label, which the points toggle then
     * draws from.
     */
    public void get_jifen() {
        HttpJsonRusult.httpget_jifen(this, 600, this);
    }

    /**
     * Request 400. A status-200 reply fills receiving_address_id, name, phone and address, so a
     * delivery order can pass panduan without the user opening the address picker.
     */
    public void initAddress() {
        HttpJsonRusult.httpownery_myaddressmo(this, 400, this);
    }

    /**
     * Registering with EventBus here means onEvent can receive the completion events from the
     * start. onDestroy removes the registration.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // The views bound with this as the second argument are exactly the ids handled in onClick.
        tv_back = $(R.id.tv_back, this);
        quren = $(R.id.dingdan_quren, this);
        xiaofeifangshi = $(R.id.xiaofeifangshi_rg);
        daodian = $(R.id.daodianxiaofei_rb);
        // Checked before setRadioGroup_xiaofeifangshi attaches its listener, so this call runs
        // none of the total recalculation.
        daodian.setChecked(true);
        songhuo = $(R.id.songhuoshangmen_rb);
        shop_name = $(R.id.dingdan_shop_name);
        youhuiquan = $(R.id.dingdan_youhuiquan, this);
        dizhi = $(R.id.dizhi);
        dizhi_text = $(R.id.dizhi_text, this);
        goods_linear = $(R.id.dingdan_goods);
        goods_linear1 = $(R.id.dingdan_goods_1);
        goods_linear2 = $(R.id.dingdan_goods_2);
        huodaofukuan_linaer = $(R.id.huodaofukuan_linear);
        weixin_linear = $(R.id.weixin_linear);
        zhifubao_linear = $(R.id.zhifubao_linear);
        is_usehongbao = $(R.id.is_usehongbao);
        peisong_linear = $(R.id.dingdan_peisong_linear);
        goods_item = $(R.id.goods_item);
        peisong = $(R.id.dingdan_peisong);
        tvSignIn = $(R.id.tv_sign_in, this);
        tvSignOut = $(R.id.tv_sign_out, this);
        yue = $(R.id.dingdan_yue);
        weixin_pay = $(R.id.weixin_pay);
        zhifubao_pay = $(R.id.zhifubao_pay);
        huodao_pay = $(R.id.huodao_pay);
        zonge = $(R.id.dingdan_moeny);
        zhilinbi_moeny = $(R.id.zhilinbi_moeny);
        need_moeny = $(R.id.dingdan_need_money);
        dingdan_goods_1lin = $(R.id.dingdan_goods_1lin);
        dingdan_goods_2lin = $(R.id.dingdan_goods_2lin);
    }

    /**
     * Fills the order fields from the intent and preferences, then builds the goods rows.
     * Everything setGoods reads (delivery_price, is_song, shop_id) must be assigned above it.
     */
    @Override
    public void initData() {

        // The preference defaults to "", so the equals call below cannot see null. "1" shows the
        // WeChat, Alipay and 红包 rows and hides cash on delivery; any other value does the reverse.
        is_payment = PreferenceUtils.getPrefString(this, "is_payment", "");
        if (is_payment.equals("1")) {
            weixin_linear.setVisibility(View.VISIBLE);
            zhifubao_linear.setVisibility(View.VISIBLE);
            huodaofukuan_linaer.setVisibility(View.GONE);
            is_usehongbao.setVisibility(View.VISIBLE);
        } else {
            weixin_linear.setVisibility(View.GONE);
            zhifubao_linear.setVisibility(View.GONE);
            huodaofukuan_linaer.setVisibility(View.VISIBLE);
            is_usehongbao.setVisibility(View.GONE);
        }

        // Only this extra read is wrapped; a missing extra leaves cart_id null.
        try {
            cart_id = getIntent().getStringExtra("cart_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        is_vip = getIntent().getIntExtra("is_shop", 0);
        //配送费
        delivery_price = getIntent().getStringExtra("delivery_price");
        shop_id = getIntent().getStringExtra("shop_id");
        is_song = getIntent().getStringExtra("is_song");
        merchant_admin_id = getIntent().getStringExtra("merchant_admin_id");
        // These login values from preferences travel with every order request built in commit.
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");

        remarks = "暂无备注";

        // The province, city and area codes and names sent with the order come from these
        // preferences, not from the chosen address.
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        province_name = PreferenceUtils.getPrefString(this, "login_province_name", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        city_name = PreferenceUtils.getPrefString(this, "login_city_name", "");
        area = PreferenceUtils.getPrefString(this, "login_area", "");
        area_name = PreferenceUtils.getPrefString(this, "login_area_name", "");

        // Last, because it parses delivery_price and reads is_song, which were read above.
        setGoods();
    }

    /**
     * Attaches the radio and pay-box listeners first, then sets the delivery mode from
     * delivery_type and writes the starting totals.
     */
    @Override
    public void initListener() {
        setRadioGroup_xiaofeifangshi();
        setPayCheck();
        if (delivery_type != null && delivery_type.equals("1")) {
            // INVISIBLE rather than GONE keeps the layout space of the hidden option.
            songhuo.setVisibility(View.INVISIBLE);
            daodian.setChecked(true);
            // Resets the 红包 deduction and payment choice before the totals below are written, so
            // the amount due starts without it.
            is_Use("2", "0.00");
            consumption_pattern = "1";
            if (!is_show_address) {
                dizhi.setVisibility(View.GONE);
                peisong_linear.setVisibility(View.GONE);
                // In-store total is the goods alone. For example, need_money 40 and
                // youhuiquan_money "5" show ¥40.00 as the total and ¥35.00 due; a coupon of 50
                // would clamp the due amount to ¥0.00.
                zonge.setText("¥" + df.format(need_money));
                Double b = Arith.sub(need_money, Double.parseDouble(youhuiquan_money));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }
            } else {
                consumption_pattern = "2";
                dizhi.setVisibility(View.VISIBLE);
                peisong_linear.setVisibility(View.VISIBLE);
                // Delivery adds the fee to the total. For example, 40 plus delivery_price "6"
                // shows ¥46.00, and with coupon 5 the amount due is ¥41.00.
                zonge.setText("¥" + df.format(Arith.add(need_money, Double.parseDouble(delivery_price))));
                Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }
            }
        } else if (delivery_type != null && delivery_type.equals("2")) {
            songhuo.setVisibility(View.VISIBLE);
            // The group listener is already attached, so this also runs its songhuo branch; the
            // lines below write the same values again.
            songhuo.setChecked(true);
            daodian.setVisibility(View.INVISIBLE);
            is_Use("2", "0.00");
            consumption_pattern = "2";
            dizhi.setVisibility(View.VISIBLE);
            peisong_linear.setVisibility(View.VISIBLE);
            zonge.setText("¥" + df.format(Arith.add(need_money, Double.parseDouble(delivery_price))));
            Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
            if (b <= 0) {
                need_moeny.setText("¥0.00");
            } else {
                need_moeny.setText("¥" + df.format(b));
            }
        }
    }


    /**
     * Handles the views bound with this in initView. Submit rebuilds the order lists, the coupon
     * row opens the picker (request 200), the address row opens the address list (request 100),
     * and the two 红包 switches apply or drop the deduction.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingdan_quren:
                // New lists on each tap, so a second submit after a rejected order does not carry
                // goods from the first.
                list = new ArrayList<>();
                list2 = new ArrayList<>();
                goodsIdBeen_other = new ArrayList<>();
                goodsIdBeen = new ArrayList<>();
                if (GoodDbUtils.getInstance().getDbList() != null) {
                    for (int i = 0; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
                        // Same filter as setGoods: the entry is checked, belongs to shop_id and
                        // has a quantity above zero.
                        if (GoodDbUtils.getInstance().getDbList().get(i).isCheck() && GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id)
                                && Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum()) > 0) {
                            // For "3" the current radio choice decides the bucket: pattern "1"
                            // puts the key in goodsIdBeen_other, and "2" puts it in goodsIdBeen.
                            // Every matching item also goes into list with its is_sp flag.
                            if (delivery_type.equals("3")) {//全部
                                if (consumption_pattern.equals("1")) {//到店消费
                                    goods_bean = new Goods_bean();
                                    goods_bean.setGoods_id("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                                    goods_bean.setIs_sp("" + GoodDbUtils.getInstance().getDbList().get(i).getIs_sp());
                                    list.add(goods_bean);
                                    goodsIdBeen_other.add("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                                } else if (consumption_pattern.equals("2")) {//送货上门
                                    goods_bean = new Goods_bean();
                                    goods_bean.setGoods_id("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                                    goods_bean.setIs_sp("" + GoodDbUtils.getInstance().getDbList().get(i).getIs_sp());
                                    list.add(goods_bean);
                                    goodsIdBeen.add("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                                }
                            } else if (delivery_type.equals("2")) {
                                goods_bean = new Goods_bean();
                                goods_bean.setGoods_id("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                                goods_bean.setIs_sp("" + GoodDbUtils.getInstance().getDbList().get(i).getIs_sp());
                                list.add(goods_bean);
                                goodsIdBeen.add("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                            } else if (delivery_type.equals("1")) {
                                goods_bean = new Goods_bean();
                                goods_bean.setGoods_id("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                                goods_bean.setIs_sp("" + GoodDbUtils.getInstance().getDbList().get(i).getIs_sp());
                                list.add(goods_bean);
                                goodsIdBeen_other.add("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                            }
                        }
                    }
                }
                // list2 gets no elements in this method, so list_goods_bean2 wraps an empty list.
                list_goods_bean2.setGoods_id(list2);
                list_goods_bean.setGoods_id(list);
                // Validation and submission; nothing is sent unless panduan passes all its checks.
                panduan();
                break;
            case R.id.dingdan_youhuiquan:
                // Unlike setGoods, this takes every cart entry, whatever its shop or checked
                // state, each with an empty priceid, and serialises the list to JSON for the
                // picker.
                list_goods = new ArrayList<>();
                if (GoodDbUtils.getInstance().getDbList() != null) {
                    for (int i = 0; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
                        goods_id_bean = new goods_id_bean();
                        goods_id_bean.setGoods_id("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                        goods_id_bean.setPriceid("");
                        list_goods.add(goods_id_bean);
                    }
                }
                Gson gson = new Gson();
                String jsonStr = gson.toJson(list_goods);
                Log.e("jsonStr:", "" + jsonStr);
                // Request 200. onActivityResult reads the chosen coupon only when the picker
                // returns result code 100. money is need_money, the goods total without the
                // delivery fee.
                CommonUtil.toActivity(this, new Intent(this, UseCoupon2.class)
                        .putExtra("shop_id", shop_id)
                        .putExtra("cart_data", "" + jsonStr)
                        .putExtra("merchant_admin_id", merchant_admin_id)
                        .putExtra("money", "" + need_money), 200);
                break;
            case R.id.dizhi_text:
                // Request 100. A result code of 100 returns the id, address, name and phone that
                // onActivityResult stores.
                CommonUtil.toActivity(this, new Intent(this, Shouhuodizhi.class).putExtra("type", "dingdan"), 100);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sign_in:
                // Fetches the balance (request 300) only while the deduction is off. Its reply
                // calls is_Use("1", …) with the smaller of the balance and the amount due.
                if (yue.getVisibility() == View.GONE) {
                    HttpJsonRusult.httpOwnerMy_Honey(this, owner_id, "1", "1", 300, this);

                }
                break;
            case R.id.tv_sign_out:
                // Drops the deduction only when it is shown; is_Use("2") restores the amount due
                // without it.
                if (yue.getVisibility() == View.VISIBLE) {
                    is_Use("2", "0.00");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies ("1") or removes ("2") the 红包 deduction. It recomputes the amount due from
     * need_money, youhuiquan_money, delivery_price (pattern "2" only) and use_money, clamps it at
     * zero, sets is_kai, and resets the payment rows. Any other state changes only the yue text.
     */
    private void is_Use(String state, String use_money) {
        Log.e("use_money--->", use_money + "---" + state);
        // The label text is updated even for state "2", where yue is then hidden.
        yue.setText("红包抵扣 ¥" + df.format(Double.parseDouble(use_money)));
        if (state.equals("1")) {
            yue.setVisibility(View.VISIBLE);
            tvSignIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tvSignOut.setBackgroundDrawable(null);
            tvSignOut.setTextColor(getResources().getColor(R.color.black));
            tvSignIn.setTextColor(getResources().getColor(R.color.white));
            is_kai = "1";
            if (consumption_pattern.equals("1")) {
                // In-store: need_money − coupon − use_money. For example, 30 − 5 − 25 gives 0,
                // shown as ¥0.00, and the block below then needs no online choice.
                Double b = (Arith.sub(Double.parseDouble(Arith.sub(need_money, Double.parseDouble(youhuiquan_money)) + ""), Double.parseDouble(use_money)));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }
            } else if (consumption_pattern.equals("2")) {
                // Delivery: need_money + delivery_price − coupon − use_money. For example, 30 + 6
                // − 5 − 10 gives ¥21.00 due.
                Double b = (Arith.sub(Double.parseDouble((Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money))) + ""), Double.parseDouble(use_money)));
                if (b <= 0) {
                    need_moeny.setText("¥0.00");
                } else {
                    need_moeny.setText("¥" + df.format(b));
                }
            }

            // Drops the first character, the "¥" every need_moeny text begins with, so parseDouble
            // gets a plain number such as "21.00".
            String my = need_moeny.getText().toString().substring(1, need_moeny.getText().toString().length());
            // A fully covered order sets payment_method "1" and hides the WeChat and Alipay rows,
            // so panduan passes and commit takes its "1" branch without a box being ticked.
            if (Double.parseDouble(my) == 0) {
                payment_method = "1";
                weixin_linear.setVisibility(View.GONE);
                zhifubao_linear.setVisibility(View.GONE);
            } else {
                // Any earlier choice is cleared because the amount changed. The user must tick
                // WeChat or Alipay again before panduan accepts the order.
                payment_method = "";
                weixin_pay.setChecked(false);
                zhifubao_pay.setChecked(false);
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
            }
        } else if (state.equals("2")) {
            // Removing the deduction turns is_kai to "0" and recomputes the due amount as goods,
            // plus the fee for delivery, minus the coupon.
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
            // Payment is reset in every case here, including after a zero-due state that had
            // hidden the rows.
            payment_method = "";
            weixin_pay.setChecked(false);
            zhifubao_pay.setChecked(false);
            weixin_linear.setVisibility(View.VISIBLE);
            zhifubao_linear.setVisibility(View.VISIBLE);
        }
    }

    //消费方式
    private void setRadioGroup_xiaofeifangshi() {
        // Each switch first cancels the 红包 deduction, then sets consumption_pattern and shows or
        // hides the address and fee rows before writing new totals.
        xiaofeifangshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == daodian.getId()) {
                    is_Use("2", "0.00");
                    consumption_pattern = "1";
                    // Plain in-store: the address and fee rows are hidden and the fee is left out
                    // of both total and due amount.
                    if (!is_show_address) {
                        dizhi.setVisibility(View.GONE);
                        peisong_linear.setVisibility(View.GONE);
                        zonge.setText("¥" + df.format(need_money));
                        Double b = Arith.sub(need_money, Double.parseDouble(youhuiquan_money));
                        if (b <= 0) {
                            need_moeny.setText("¥0.00");
                        } else {
                            need_moeny.setText("¥" + df.format(b));
                        }
                    } else {
                        // With is_show_address the in-store button still yields pattern "2", so
                        // the fee is charged and panduan requires an address.
                        consumption_pattern = "2";
                        dizhi.setVisibility(View.VISIBLE);
                        peisong_linear.setVisibility(View.VISIBLE);
                        zonge.setText("¥" + df.format(Arith.add(need_money, Double.parseDouble(delivery_price))));
                        Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
                        if (b <= 0) {
                            need_moeny.setText("¥0.00");
                        } else {
                            need_moeny.setText("¥" + df.format(b));
                        }
                    }
                } else if (checkedId == songhuo.getId()) {
                    is_Use("2", "0.00");
                    consumption_pattern = "2";
                    dizhi.setVisibility(View.VISIBLE);
                    peisong_linear.setVisibility(View.VISIBLE);
                    zonge.setText("¥" + df.format(Arith.add(need_money, Double.parseDouble(delivery_price))));
                    Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
                    if (b <= 0) {
                        need_moeny.setText("¥0.00");
                    } else {
                        need_moeny.setText("¥" + df.format(b));
                    }
                }
            }
        });
    }

    /**
     * Scratch object that onClick replaces for each submitted item before adding it to list.
     */
    Goods_bean goods_bean;

    /**
     * Rebuilds the goods rows, need_money and need_num from the cart store. It shows only entries
     * that are checked, belong to shop_id and have a quantity above zero. It runs again after every
     * points toggle and coupon change, and it parses delivery_price and reads is_song, so both
     * extras must be present.
     */
    private void setGoods() {
        // The totals and goodsIdBeen_all start from zero each run, so the repeated calls after a
        // toggle or coupon change do not double count.
        need_money = 0.00;
        need_num = 0;
        // panduan treats an empty goodsIdBeen_all as "no goods", so this list must reflect only
        // the rows shown now.
        goodsIdBeen_all.clear();
        goods_item.removeAllViews();
        shop_name.setText(getIntent().getStringExtra("shop_name"));
        // Requires delivery_price to be numeric even when delivery is not chosen.
        peisong.setText("￥" + df.format(Double.parseDouble(delivery_price)));

        // Only is_song "1" offers delivery. initListener may later change the visibility again
        // according to delivery_type.
        if (is_song.equals("1")) {
            songhuo.setVisibility(View.VISIBLE);
        } else {
            songhuo.setVisibility(View.GONE);
        }

        if (GoodDbUtils.getInstance().getDbList() != null) {
            for (int i = 0; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
                // A final copy of the index for the click listener. The listener reads the list
                // again by this index at click time, not the values seen while the row was built.
                final int is_sp_int = i;
                if (GoodDbUtils.getInstance().getDbList().get(i).isCheck() && GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id)
                        && Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum()) > 0) {
                    Log.e("dingdan--->", GoodDbUtils.getInstance().getDbList().get(i).getNum() + "");
                    View rb = View.inflate(this, R.layout.dingdanqueren_goods_linear_item2, null);

                    // These fields are overwritten on each row, so after the loop they refer to
                    // the last row's views. The click listener below does not use them.
                    is_check_jifen = (RelativeLayout) rb.findViewById(R.id.is_check_jifen);
                    is_check_jifen.setVisibility(View.VISIBLE);
                    check_jifen_txt = (TextView) rb.findViewById(R.id.check_jifen_txt);
                    check_jifen_img = (ImageView) rb.findViewById(R.id.check_jifen_img);
                    dingdan_goods_img = (ImageView) rb.findViewById(R.id.dingdan_goods_img);
                    price_img = (ImageView) rb.findViewById(R.id.price_img);
                    TextView name = (TextView) rb.findViewById(R.id.goods_name);
                    TextView money = (TextView) rb.findViewById(R.id.goods_money2);
                    TextView num = (TextView) rb.findViewById(R.id.goods_num2);
                    int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(para);
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.no_img1);
                    // If the image URL cannot be loaded, Glide shows no_img1.
                    Glide.with(context).load(GoodDbUtils.getInstance().getDbList().get(i).getImg()).apply(options).into(dingdan_goods_img);
                    name.setText(GoodDbUtils.getInstance().getDbList().get(i).getGoodname());
                    // Line total, for example price "12.5" × num "2" = ¥25.00. The block further
                    // down overwrites this text with the unit price or the points price.
                    money.setText("¥" + df.format(Arith.mul(Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getPrice())
                            , Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getNum()))));
                    num.setText("x" + GoodDbUtils.getInstance().getDbList().get(i).getNum());

                    Log.e("json--->", new Gson().toJson(goodsIdBeen_all));
                    Log.e("++++++", GoodDbUtils.getInstance().getDbList().get(i).getGoodname() + "___" + GoodDbUtils.getInstance().getDbList().get(i).getIs_score_price());
                    // is_score_price "1" makes the row a toggle between cash and points pricing,
                    // "0" shows an informational label only, and any other value marks the item as
                    // outside the points scheme.
                    if (GoodDbUtils.getInstance().getDbList().get(i).getIs_score_price().equals("1")) {
                        //是否是积分兑换
                        check_jifen_img.setVisibility(View.VISIBLE);
                        check_jifen_txt.setText("是否使用挚邻币");

                        is_check_jifen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching on: is_sp "0" means the item is currently priced in
                                // cash.
                                if (GoodDbUtils.getInstance().getDbList().get(is_sp_int).getIs_sp().equals("0")) {
                                    // Points needed scale with quantity. For example, sp_score
                                    // "50" × num "2" needs 100; with score 120 the switch succeeds
                                    // and leaves 20.
                                    double need = Double.valueOf(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSp_score()) * Double.valueOf(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getNum());
                                    if (score >= need) {
                                        score = score - need;
                                        zhilinbi_moeny.setText(score + "");
                                        GoodDbUtils.getInstance().getDbList().get(is_sp_int).setIs_sp("1");

                                        GoodsEntity entity = GoodDbUtils.getInstance().getDbList().get(is_sp_int);
                                        entity.setKey(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getKey() + "");
                                        entity.setGoodname(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getGoodname());
                                        entity.setImg(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getImg());
                                        entity.setPrice(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getPrice());
                                        entity.setGprice(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getGprice());
                                        entity.setNum(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getNum() + "");
                                        entity.setCheck(true);
                                        entity.setDelivery_type(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getDelivery_type());
                                        entity.setIs_score_price(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getIs_score_price());
                                        entity.setSp_price(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSp_price());
                                        entity.setSp_score(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSp_score());
                                        entity.setIntegration(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getIntegration());
                                        entity.setOptions_system(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getOptions_system());
                                        entity.setIs_sp("1");

                                        entity.setSys_price(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSys_price());
                                        entity.setSys_score(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSys_score());
                                        // Persists the new is_sp so later setGoods runs and the
                                        // order lists see the points pricing.
                                        GoodDbUtils.getInstance().updata(entity);
                                        // The coupon is cleared because its amount was worked out
                                        // on the old total; the user must pick it again.
                                        youhuiquan_money = "0";
                                        youhuiquan.setText("请选择优惠券");
                                        // Rebuilds every row and listener from the updated store
                                        // and recomputes need_money with the sp_price for this
                                        // item.
                                        setGoods();
                                        // A deduction sized to the old amount due is removed, so
                                        // it cannot exceed the new one.
                                        if (yue.getVisibility() == View.VISIBLE) {

                                            is_Use("2", "0.00");
                                        }
                                    } else {
                                        // Not enough points: nothing changes and the toast shows
                                        // the current balance.
                                        Dialog.toastCenter("积分不足,目前账户积分" + df.format(score), Dingdanqueren.this);
                                    }
                                } else {
                                    // Switching off returns sp_score × num to score, then stores
                                    // is_sp "0", clears the coupon and rebuilds as above.
                                    if (GoodDbUtils.getInstance().getDbList().get(is_sp_int).getIs_sp().equals("1")) {
                                        double need = Double.valueOf(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSp_score()) * Double.valueOf(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getNum());
                                        score = score + need;
                                        zhilinbi_moeny.setText(df.format(score) + "");
                                    }

                                    GoodDbUtils.getInstance().getDbList().get(is_sp_int).setIs_sp("0");


                                    GoodsEntity entity = GoodDbUtils.getInstance().getDbList().get(is_sp_int);
                                    entity.setKey(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getKey() + "");
                                    entity.setGoodname(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getGoodname());
                                    entity.setImg(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getImg());
                                    entity.setPrice(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getPrice());
                                    entity.setGprice(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getGprice());
                                    entity.setNum(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getNum() + "");
                                    entity.setCheck(true);
                                    entity.setDelivery_type(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getDelivery_type());
                                    entity.setIs_score_price(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getIs_score_price());
                                    entity.setSp_price(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSp_price());
                                    entity.setSp_score(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSp_score());
                                    entity.setIntegration(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getIntegration());
                                    entity.setOptions_system(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getOptions_system());
                                    entity.setIs_sp("0");


                                    entity.setSys_price(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSys_price());
                                    entity.setSys_score(GoodDbUtils.getInstance().getDbList().get(is_sp_int).getSys_score());
                                    GoodDbUtils.getInstance().updata(entity);
                                    youhuiquan_money = "0";
                                    youhuiquan.setText("请选择优惠券");
                                    setGoods();
                                    if (yue.getVisibility() == View.VISIBLE) {

                                        is_Use("2", "0.00");
                                    }
                                }
                            }
                        });

                    } else if (GoodDbUtils.getInstance().getDbList().get(i).getIs_score_price().equals("0")) {
                        check_jifen_img.setVisibility(View.GONE);
                        check_jifen_txt.setText("本品附赠挚邻币");
                    } else {
                        is_check_jifen.setVisibility(View.VISIBLE);
                        check_jifen_img.setVisibility(View.GONE);
                        check_jifen_txt.setText("本品不参与积分活动");
                    }


                    // Any is_sp other than "0" prices the line at sp_price; otherwise at price.
                    // For example, price 12 and sp_price 5 with num 2 add 10 when redeemed and 24
                    // when not.
                    if (!GoodDbUtils.getInstance().getDbList().get(i).getIs_sp().equals("0")) {
                        // 积分兑换价乘以数量
                        need_money = Arith.add(Double.parseDouble("" + Arith.mul(Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getSp_price())
                                , Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getNum()))), Double.parseDouble(need_money + ""));

                        // need_num and goodsIdBeen_all grow the same way in both branches.
                        // clearGouwuche later subtracts need_num from the stored cart count.
                        this.need_num += Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum());
                        goodsIdBeen_all.add("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                    } else {
                        need_money = Arith.add(Double.parseDouble("" + Arith.mul(Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getPrice())
                                , Double.parseDouble(GoodDbUtils.getInstance().getDbList().get(i).getNum()))), Double.parseDouble(need_money + ""));

                        this.need_num += Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum());
                        goodsIdBeen_all.add("" + GoodDbUtils.getInstance().getDbList().get(i).getKey());
                    }


                    // Cash rows show the unit price; points rows show "sp_price + sp_score" with
                    // price_img visible. The check image marks which pricing the toggle is on.
                    if (GoodDbUtils.getInstance().getDbList().get(i).getIs_sp().equals("0")) {
                        check_jifen_img.setImageResource(R.mipmap.ic_blank);
                        money.setText("¥" + GoodDbUtils.getInstance().getDbList().get(i).getPrice());
                        price_img.setVisibility(View.GONE);
                    } else {
                        check_jifen_img.setImageResource(R.mipmap.ic_blank_pre);
                        money.setText("¥" + GoodDbUtils.getInstance().getDbList().get(i).getSp_price() + " + " + GoodDbUtils.getInstance().getDbList().get(i).getSp_score());
                        price_img.setVisibility(View.VISIBLE);
                    }
                    goods_item.addView(rb);
                }
            }


        }
        // A negative coupon amount, which a per-item coupon can produce, is reset to zero before
        // the totals are written.
        if (Double.parseDouble(youhuiquan_money) < 0) {
            youhuiquan_money = "0";
        }
        // Home delivery ("2") pays the delivery fee too, as the radio group and is_Use count it.
        if (is_show_address || consumption_pattern.equals("2")) {
            dizhi.setVisibility(View.VISIBLE);
            peisong_linear.setVisibility(View.VISIBLE);
            need_moeny.setText("¥" + df.format(need_money));
            zonge.setText("¥" + df.format(Arith.add(need_money, Double.parseDouble(delivery_price))));
            Double b = Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money));
            if (b <= 0) {
                need_moeny.setText("¥0.00");
            } else {
                need_moeny.setText("¥" + df.format(b));
            }

        } else {
            // In-store shows the goods total and need_money minus the coupon, with no fee.
            zonge.setText("¥" + df.format(need_money));
            need_moeny.setText("¥" + df.format(need_money - Double.parseDouble(youhuiquan_money)));

        }
        Log.e("num-------->", this.need_num + "");
    }

    String receiving_address_id = "";// 收货地址
    String payment_method = "";// 付款方式，1微信，2货到付款,3支付宝
    String consumption_pattern = "1";// 消费模式，1到店消费，2上门配送
    String house_property_id = "";// 房屋ID
    String owner_coupon_id = "";// 优惠卷ID
    String remarks = "";// 备注
    String name = "";// 姓名
    String phone = "";// 手机号码

    String address = "";// 详细地址
    String province = "";// 省
    String province_name = "";// 省
    String city = "";// 市
    String city_name = "";// 市
    String area = "";// 区县
    String area_name = "";// 区县

    /**
     * Id of the chosen coupon, sent with every order request; empty until a coupon is picked.
     */
    String youhuiquan_id = "";
    /**
     * Coupon type from the picker. onActivityResult handles "1" and "5" and "6" separately, and
     * every other type falls to the threshold formula.
     */
    String youhuiquan_type = "";
    /**
     * Coupon discount kept as a string. Everything that uses it parses it as a double, so it must
     * stay numeric; "0" means no coupon, and each points toggle resets it to "0".
     */
    String youhuiquan_money = "0";

    /**
     * Request 100 returns a picked address; request 200 returns a coupon. Both act only on result
     * code 100, so a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == 100) {
                // Both the display text and the address field hold the picked address text.
                receiving_address_id = data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
            }
        } else if (requestCode == 200) {
            if (resultCode == 100) {
                // Any 红包 deduction is removed first, so the coupon is applied to the full amount
                // and the deduction must be requested again.
                is_Use("2", "0.00");
                youhuiquan_type = data.getStringExtra("coupon_type");
                youhuiquan_id = data.getStringExtra("id");
                // This order's goods total, as the coupon picker was given it. Only the stacked
                // coupon branch uses it.
                double mon = need_money;
                // Type "1" is a fixed amount taken straight from usemoney.
                if (youhuiquan_type.equals("1")) {
                    youhuiquan_money = data.getStringExtra("usemoney");
                    youhuiquan.setText("¥" + df.format(Double.parseDouble(data.getStringExtra("usemoney"))));
                } else if (youhuiquan_type.equals("5")) {
                    String money = data.getStringExtra("usemoney");
                    double youhuiquan_money2 = 0.00;
                    // usemoney is a rate here. For example, need_money 100 and usemoney "0.8" give
                    // 100 − 80 = 20.00 off. The rate is applied to need_money as it stands before
                    // the reset below.
                    youhuiquan_money2 = need_money - need_money * Double.valueOf(money);
                    youhuiquan_money = "" + df.format(youhuiquan_money2);
                    youhuiquan.setText("¥" + youhuiquan_money);
                    // Every entry in the store, not only this shop's, is put back on cash pricing
                    // and saved. setGoods then recomputes need_money at regular prices.
                    if (GoodDbUtils.getInstance().getDbList() != null) {
                        for (final int[] i = {0}; i[0] < GoodDbUtils.getInstance().getDbList().size(); i[0]++) {
                            GoodDbUtils.getInstance().getDbList().get(i[0]).setIs_sp("0");
                            GoodsEntity entity = GoodDbUtils.getInstance().getDbList().get(i[0]);
                            entity.setKey(GoodDbUtils.getInstance().getDbList().get(i[0]).getKey() + "");
                            entity.setGoodname(GoodDbUtils.getInstance().getDbList().get(i[0]).getGoodname());
                            entity.setImg(GoodDbUtils.getInstance().getDbList().get(i[0]).getImg());
                            entity.setPrice(GoodDbUtils.getInstance().getDbList().get(i[0]).getPrice());
                            entity.setGprice(GoodDbUtils.getInstance().getDbList().get(i[0]).getGprice());
                            entity.setNum(GoodDbUtils.getInstance().getDbList().get(i[0]).getNum() + "");
                            entity.setCheck(true);
                            entity.setDelivery_type(GoodDbUtils.getInstance().getDbList().get(i[0]).getDelivery_type());
                            entity.setIs_score_price(GoodDbUtils.getInstance().getDbList().get(i[0]).getIs_score_price());
                            entity.setSp_price(GoodDbUtils.getInstance().getDbList().get(i[0]).getSp_price());
                            entity.setSp_score(GoodDbUtils.getInstance().getDbList().get(i[0]).getSp_score());
                            entity.setIntegration(GoodDbUtils.getInstance().getDbList().get(i[0]).getIntegration());
                            entity.setOptions_system(GoodDbUtils.getInstance().getDbList().get(i[0]).getOptions_system());
                            entity.setIs_sp("0");


                            entity.setSys_price(GoodDbUtils.getInstance().getDbList().get(i[0]).getSys_price());
                            entity.setSys_score(GoodDbUtils.getInstance().getDbList().get(i[0]).getSys_score());
                            GoodDbUtils.getInstance().updata(entity);
                        }
                        setGoods();
                    }

                } else if (youhuiquan_type.equals("6")) {
                    // Type "6" works per item: it applies only to the cart entry whose key equals
                    // the goods_id extra, for at most goods_num_yh units.
                    String money = data.getStringExtra("usemoney");

                    Log.e("money111:", money + "");
                    String goods_id = data.getStringExtra("goods_id");
                    int goods_num_yh = data.getIntExtra("goods_num", 0);
                    double youhuiquan_money2 = 0.00;
                    if (GoodDbUtils.getInstance().getDbList() != null) {
                        // Each entry is reset to cash pricing and saved before its key is compared
                        // with goods_id.
                        for (final int[] i = {0}; i[0] < GoodDbUtils.getInstance().getDbList().size(); i[0]++) {
                            GoodDbUtils.getInstance().getDbList().get(i[0]).setIs_sp("0");
                            GoodsEntity entity = GoodDbUtils.getInstance().getDbList().get(i[0]);
                            entity.setKey(GoodDbUtils.getInstance().getDbList().get(i[0]).getKey() + "");
                            entity.setGoodname(GoodDbUtils.getInstance().getDbList().get(i[0]).getGoodname());
                            entity.setImg(GoodDbUtils.getInstance().getDbList().get(i[0]).getImg());
                            entity.setPrice(GoodDbUtils.getInstance().getDbList().get(i[0]).getPrice());
                            entity.setGprice(GoodDbUtils.getInstance().getDbList().get(i[0]).getGprice());
                            entity.setNum(GoodDbUtils.getInstance().getDbList().get(i[0]).getNum() + "");
                            entity.setCheck(true);
                            entity.setDelivery_type(GoodDbUtils.getInstance().getDbList().get(i[0]).getDelivery_type());
                            entity.setIs_score_price(GoodDbUtils.getInstance().getDbList().get(i[0]).getIs_score_price());
                            entity.setSp_price(GoodDbUtils.getInstance().getDbList().get(i[0]).getSp_price());
                            entity.setSp_score(GoodDbUtils.getInstance().getDbList().get(i[0]).getSp_score());
                            entity.setIntegration(GoodDbUtils.getInstance().getDbList().get(i[0]).getIntegration());
                            entity.setOptions_system(GoodDbUtils.getInstance().getDbList().get(i[0]).getOptions_system());
                            entity.setIs_sp("0");


                            entity.setSys_price(GoodDbUtils.getInstance().getDbList().get(i[0]).getSys_price());
                            entity.setSys_score(GoodDbUtils.getInstance().getDbList().get(i[0]).getSys_score());
                            GoodDbUtils.getInstance().updata(entity);
                            String id = GoodDbUtils.getInstance().getDbList().get(i[0]).getKey() + "";
                            if (goods_id.trim().equals(id.trim())) {
                                String number = GoodDbUtils.getInstance().getDbList().get(i[0]).getNum() + "";
                                String price = GoodDbUtils.getInstance().getDbList().get(i[0]).getPrice() + "";
                                int goods_num = Integer.valueOf(number.trim());
                                double goods_price = Double.valueOf(price.trim());
                                Log.e("goods_price:", goods_price + "");
                                Log.e("goods_num:", goods_num + "");
                                Log.e("goods_num_yh:", goods_num_yh + "");
                                Log.e("money:", money + "");
                                // The discount per unit is price − usemoney, over the smaller of
                                // the cart quantity and goods_num_yh. For example, price 10, num
                                // 3, limit 2 and usemoney "6" give 2 × 10 − 2 × 6 = 8.
                                if(goods_num_yh >= goods_num){
                                    youhuiquan_money2 = goods_num * goods_price - goods_num * Double.valueOf(money);
                                }else{
                                    youhuiquan_money2 = goods_num_yh * goods_price - goods_num_yh * Double.valueOf(money);

                                }

                                Log.e("youhuiquan_money2:", youhuiquan_money2 + "");
                                youhuiquan_money = youhuiquan_money2 + "";
                                youhuiquan.setText("¥" + youhuiquan_money);
                                setGoods();
                                // Returning stops the loop at the first match, so entries after it
                                // keep their is_sp. It also skips the due-amount and payment
                                // updates further below.
                                return;
                            } else {
                                // A non-matching entry clears the coupon. A later match in the
                                // same loop sets it again before returning.
                                Log.e("不存在此商品优惠券无法使用:", youhuiquan_money2 + "");
                                youhuiquan_money = "0";
                                youhuiquan.setText("请选择优惠券");
                            }

                        }
                        // Reached only when no key matched, leaving the coupon at "0".
                        setGoods();
                    }
                } else {
                    // Threshold coupon: usemoney off for each full needmoney in mon. For example,
                    // mon 250, needmoney "100" and usemoney "10" give floor(2.5) × 10 = 20.
                    youhuiquan_money = "" + Arith.mul(Double.parseDouble("" + Math.floor(mon / Double.parseDouble(data.getStringExtra("needmoney")))), Double.parseDouble(data.getStringExtra("usemoney")));
                    youhuiquan.setText("¥" + df.format(Arith.mul(Double.parseDouble("" + Math.floor(mon / Integer.parseInt(data.getStringExtra("needmoney")))), Double.parseDouble(data.getStringExtra("usemoney")))));
                }
                // Pattern "1" pays the goods only; any other pattern adds delivery_price. Both
                // clamp the amount due at ¥0.00.
                if (consumption_pattern.equals("1")) {
                    Double b = (Arith.sub(Double.parseDouble(need_money + ""), Double.parseDouble(youhuiquan_money)));
                    if (b <= 0) {
                        need_moeny.setText("¥0.00");
                    } else {
                        need_moeny.setText("¥" + df.format(b));
                    }
                } else {
                    Double b = (Arith.sub(Double.parseDouble(Arith.add(need_money, Double.parseDouble(delivery_price)) + ""), Double.parseDouble(youhuiquan_money)));
                    if (b <= 0) {
                        need_moeny.setText("¥0.00");
                    } else {
                        need_moeny.setText("¥" + df.format(b));
                    }
                }
                // Strips the leading "¥" to test whether the coupon covers everything.
                String my = need_moeny.getText().toString().substring(1, need_moeny.getText().toString().length());
                if (Double.parseDouble(my) == 0) {
                    // With online payment enabled, a zero due amount selects "1" and hides the
                    // online rows. Otherwise it selects "2" and hides the cash-on-delivery row, so
                    // panduan needs no user choice.
                    if (is_payment.equals("1")) {
                        payment_method = "1";
                        weixin_linear.setVisibility(View.GONE);
                        zhifubao_linear.setVisibility(View.GONE);
                    } else {
                        payment_method = "2";
                        huodaofukuan_linaer.setVisibility(View.GONE);
                    }

                } else {
                    // A non-zero due amount clears the choice and shows again the rows that
                    // is_payment allows, so the user must tick one.
                    payment_method = "";
                    if (is_payment.equals("1")) {
                        weixin_pay.setChecked(false);
                        weixin_linear.setVisibility(View.VISIBLE);
                        zhifubao_linear.setVisibility(View.VISIBLE);
                    } else {
                        huodao_pay.setChecked(false);
                        huodaofukuan_linaer.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

    }

    /**
     * Copied from preferences in initData and sent with each order request.
     */
    String shequ_id = "";// 小区ID
    String community_id = "";// 社区ID
    /**
     * Picks the cart entries for this screen and forms the preference keys shop_id + "total_price"
     * and shop_id + "gouwuche_num".
     */
    String shop_id = "";// 商家id
    String merchant_admin_id = "";// 商家管理员ID
    String owner_id = "";// 业主ID
    /**
     * "1" while the 红包 deduction is applied, "0" otherwise. It is the first value sent with every
     * order request in commit.
     */
    String is_kai = "0";

    /**
     * Makes the three payment boxes act as one choice. Each box unchecks the other two first:
     * their own listeners reset payment_method to "" when they go off, so assigning the new value
     * afterwards is what keeps it.
     */
    private void setPayCheck() {
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    huodao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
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
                    zhifubao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                    payment_method = "2";
                } else {
                    payment_method = "";
                }
            }
        });
    }

    // 是否可以下单判断
    private void panduan() {
        // goodsIdBeen_all is filled by setGoods, so an order with no qualifying rows stops here.
        // The checks run in order: goods, then payment, then address.
        if (goodsIdBeen_all.size() == 0) {
            Dialog.toast("请选择商品", this);
        } else if (payment_method.equals("")) {
            Dialog.toast("请选择付款方式", this);
        } else if (consumption_pattern.equals("1") || !receiving_address_id.equals("")) {

            commit();
        } else {
            Dialog.toast("请选择收货地址", this);
        }
    }

    /**
     * Sends the order by payment_method. "2" places a cash-on-delivery order (request 100), "1" a
     * WeChat order (request 200) and "3" an Alipay order (request 500). All use the lists onClick
     * built just before.
     */
    private void commit() {
        // Each submitted item with its is_sp flag. Only the online payment requests send it.
        String listJson = new Gson().toJson(list);
        if (payment_method.equals("2")) {
            // In-store goods ("1") were put in goodsIdBeen_other, delivered goods in goodsIdBeen.
            HttpJsonRusult.httpNearbyMerchantsOrder_Add(
                    this,
                    is_kai,
                    shequ_id,
                    community_id,
                    "" + (consumption_pattern.equals("1") ? goodsIdBeen_other : goodsIdBeen).size(),
                    "1",
                    shop_id,
                    owner_id,
                    new Gson().toJson(consumption_pattern.equals("1") ? goodsIdBeen_other : goodsIdBeen),
                    house_property_id,
                    youhuiquan_id,
                    youhuiquan_money,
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
                    "" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"),
                    100,
                    this

            );
        } else if (payment_method.equals("1")) {
            // If the device check fails, no request is sent and only the toast appears.
            if (WXpay.isWXAppInstalledAndSupported(this)) {
                // The online requests send both id lists and listJson. An empty string goes where
                // the cash-on-delivery call sends the count and the coupon amount. Both requests
                // read the shop's stored total_price preference.
                HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(
                        this,
                        is_kai,
                        shequ_id,
                        community_id,
                        "",
                        "1",
                        shop_id,
                        owner_id,
                        listJson,
                        new Gson().toJson(goodsIdBeen),
                        new Gson().toJson(goodsIdBeen_other),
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
                        "" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"),
                        200,
                        this
                );
            } else {
                Dialog.toast("该设备暂不支持微信支付", this);
            }
        } else if (payment_method.equals("3")) {
            // Same endpoint as the WeChat order. The payment_method "3" passed through tells it
            // apart, and the reply is routed to request code 500.
            HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(
                    this,
                    is_kai,
                    shequ_id,
                    community_id,
                    "",
                    "1",
                    shop_id,
                    owner_id,
                    listJson,
                    new Gson().toJson(goodsIdBeen),
                    new Gson().toJson(goodsIdBeen_other),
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
                    "" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"),
                    500,
                    this
            );

        } else if (payment_method.equals("1")) {
            HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(
                    this,
                    is_kai,
                    shequ_id,
                    community_id,
                    "",
                    "1",
                    shop_id,
                    owner_id,
                    listJson,
                    new Gson().toJson(goodsIdBeen),
                    new Gson().toJson(goodsIdBeen_other),
                    house_property_id,
                    youhuiquan_id,
                    "",
                    "2",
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
                    "" + PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"),
                    500,
                    this
            );
        }
    }

    /**
     * Order string from a request-500 reply, read by the background pay thread in payV2.
     */
    String data;
    /**
     * Built in onClick for each submit; list is serialised as listJson in commit.
     */
    List<Goods_bean> list;
    List<Goods_bean> list2;
    List_Goods_bean list_goods_bean = new List_Goods_bean();
    List_Goods_bean list_goods_bean2 = new List_Goods_bean();

    /**
     * Last balance reply from request 300.
     */
    MyHoneyBean myHoneyBean;
    /**
     * what codes for mHandler messages; SDK_PAY_FLAG is what the Alipay thread sends.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * Alipay result is sent from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult;
            AuthResult authResult;
            switch (msg.what) {
                // A resultStatus of "9000" posts order_wancheng; any other status posts
                // order_Nwancheng. onEvent handles both by clearing the cart and finishing.
                case SDK_PAY_FLAG: {
                    payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    SimpleHUD.dismiss();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Dingdanqueren.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(Dingdanqueren.this, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event("order_Nwancheng"));
                    }
                    break;
                }
                // The authorization result needs both resultStatus "9000" and result code "200" to
                // count as success; it only shows a toast.
                case SDK_AUTH_FLAG: {
                    authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Dingdanqueren.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Dingdanqueren.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Two statuses are handled before any request code: "1101" opens TuichuLogin and "1126" calls
     * Isyouke().Miyao, whichever request the reply belongs to. After that the request code picks
     * the handler, and a JSONException from any step is only printed.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("已下单", this);
                    // A successful cash-on-delivery order clears the submitted goods from the cart
                    // and closes the screen: the posted event reaches this screen's onEvent.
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
                Log.e("result+200", "_______:" + resultJson);

                Log.e("result+200", resultJson);

                SimpleHUD.dismiss();
                if (jsonObject.getString("status").equals("200")) {
                    //微信下单支付
                    WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                    WXpay.pay(this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid()
                            , wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(),
                            wxPayBean.getData().getSign());
                } else {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("230")) {
                        Dialog.toast("支付成功", this.getActivity());
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else if (jsonObject.getString("status").equals("240")) {
                        Dialog.toast("支付失败", this.getActivity());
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
                    } else if (jsonObject.getString("status").equals("1130")) {
                        Dialog.toast("库存不足!", this);
                    } else if (jsonObject.getString("status").equals("1131")) {
                        Dialog.toast("超出单笔限购量!", this);
                    } else if (jsonObject.getString("status").equals("1132")) {
                        Dialog.toast("超出限购量!", this);
                    }
                }

            } else if (requestCode == 300) {
                SimpleHUD.dismiss();
                Log.e("result+300", resultJson);
                Gson gson = new Gson();
                myHoneyBean = gson.fromJson(resultJson, MyHoneyBean.class);
                // The due amount is read back from the need_moeny text after its "¥", so that text
                // must hold the current total.
                Double d = Double.parseDouble(need_moeny.getText().toString().substring(1, need_moeny.getText().toString().length()));
                Log.e("need_money--->", d + "");
                if (Double.parseDouble(myHoneyBean.getData().getBalance().getCash_red()) >= d) {
                    is_Use("1", d + "");
                } else {
                    is_Use("1", myHoneyBean.getData().getBalance().getCash_red());
                }
            } else if (requestCode == 400) {
                SimpleHUD.dismiss();
                zuo.biao.library.util.Log.e("默认地址：", resultJson);
                // Parses the reply again; any field missing from data throws JSONException, and
                // the catch leaves the address fields unchanged.
                JSONObject jsonObject1 = new JSONObject(resultJson);
                int status = jsonObject1.getInt("status");
                if (status == 200) {
                    receiving_address_id = jsonObject1.getJSONObject("data").getString("id");
                    address = jsonObject1.getJSONObject("data").getString("address");
                    name = jsonObject1.getJSONObject("data").getString("name");
                    phone = jsonObject1.getJSONObject("data").getString("phone");
                    // These locals shadow the fields of the same names. The province, city and
                    // area fields sent with the order keep their preference values; these only
                    // prefix the display address.
                    String province_name = jsonObject1.getJSONObject("data").getString("province_name");
                    String city_name = jsonObject1.getJSONObject("data").getString("city_name");
                    String area_name = jsonObject1.getJSONObject("data").getString("area_name");

                    // The region names and street address are joined with no separator into both
                    // the address field and the label.
                    address = province_name + city_name + area_name + address;
                    dizhi_text.setText(address);

                }
            } else if (requestCode == 500) {
                SimpleHUD.dismiss();
                Log.e("result+500", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    //支付宝下单

                    try {
                        JSONObject jsonObject1 = new JSONObject(resultJson);
                        data = jsonObject1.getString("data");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the user finishes in the Alipay flow, so it
                                // runs on a separate thread. The result reaches the main thread
                                // through mHandler with SDK_PAY_FLAG.
                                PayTask alipay = new PayTask(Dingdanqueren.this);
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
                } else if (jsonObject.getString("status").equals("230")) {
                    Dialog.toast("支付成功", this.getActivity());
                    EventBus.getDefault().post(new Event("order_wancheng"));
                } else if (jsonObject.getString("status").equals("240")) {
                    Dialog.toast("支付失败", this.getActivity());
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
                } else if (jsonObject.getString("status").equals("1130")) {
                    Dialog.toast("库存不足!", this);
                } else if (jsonObject.getString("status").equals("1131")) {
                    Dialog.toast("超出单笔限购量!", this);
                } else if (jsonObject.getString("status").equals("1132")) {
                    Dialog.toast("超出限购量!", this);
                }
            } else if (requestCode == 600) {
                zuo.biao.library.util.Log.e("挚邻币：", resultJson);
                score = jsonObject.getJSONObject("data").getDouble("score");
                zhilinbi_moeny.setText(score + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests are not handled: totals, address and score keep their last values.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Unregisters from EventBus here, matching the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both outcomes clear the cart and close the screen, whether the event came from this screen's
     * payment handling or another poster.
     */
    public void onEvent(Event event/* 方法名不能改，可以根据需要传递event */) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.e("harvic", msg);
        if (event.getMsg().equals("order_wancheng")) {
            clearGouwuche();
        } else if (event.getMsg().equals("order_Nwancheng")) {
            clearGouwuche();
        }
    }

    /**
     * Subtracts this order from the shop's stored totals, zeroes the quantity of each submitted
     * entry, and returns result code 100. For example, total_price "80.00" with need_money 30
     * becomes "50.00", and gouwuche_num 5 with need_num 3 becomes 2.
     */
    private void clearGouwuche() {
        Double b = Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"));
        double has = b - need_money;
        DecimalFormat df = new DecimalFormat("0.00");
        PreferenceUtils.setPrefString(this, shop_id + "total_price", "" + df.format(has));
        int b1 = PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0);
        final int[] hasnum = {b1 - need_num};
        PreferenceUtils.setPrefInt(this, shop_id + "gouwuche_num", hasnum[0]);
        if (GoodDbUtils.getInstance().getDbList() != null) {
            for (final int[] i = {0}; i[0] < GoodDbUtils.getInstance().getDbList().size(); i[0]++) {
                if (GoodDbUtils.getInstance().getDbList().get(i[0]).isCheck() && GoodDbUtils.getInstance().getDbList().get(i[0]).getShpo_id().equals(shop_id)
                        && Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i[0]).getNum()) > 0) {
                    Log.e("dingdan--->", GoodDbUtils.getInstance().getDbList().get(i[0]).getNum() + "");
                    // Looks up the stored entity by key and shop, then zeroes its quantity, so the
                    // next setGoods filter (quantity above zero) drops it.
                    GoodsEntity entity = GoodDbUtils.getInstance().isCotain(GoodDbUtils.getInstance().getDbList().get(i[0]).getKey(), shop_id);
                    entity.setNum("0");
                    GoodDbUtils.getInstance().updata(entity);
                }
            }
        }
        // Result code 100 tells the launching screen the order step ended; finish closes this one.
        setResult(100);
        finish();
    }

    /**
     * Preference value read in initData; "1" enables online payment and the 红包 row.
     */
    String is_payment = "";
    String is_state = "";
    /**
     * The "is_song" extra; only "1" shows the delivery option in setGoods.
     */
    String is_song = "";
    /**
     * Keys of every row setGoods showed, used by panduan to require at least one item.
     */
    List<String> goodsIdBeen_all = new ArrayList<>();
    List<String> goodsIdBeen = new ArrayList<>();
    List<String> goodsIdBeen_other = new ArrayList<>();
    /**
     * Two-decimal format used for every amount shown. For example, 3.456 shows as "3.46" and 7 as
     * "7.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Goods total before fee, coupon and 红包 deduction, rebuilt by setGoods. clearGouwuche
     * subtracts it from the stored shop total.
     */
    double need_money = 0.00;
    /**
     * Units in the order, summed by setGoods; clearGouwuche subtracts it from the stored cart
     * count.
     */
    int need_num = 0;
}
