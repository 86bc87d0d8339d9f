/*
 * Builds an order-confirmation screen from the cart JSON passed in the intent, keeping only shops
 * and items marked checked, and works out each shop's amount due from item prices, its
 * starting_price threshold and its delivery fee. Points from the score request let Change_adapter
 * switch items to their sp price, coupons returned from a picker are stored per shop and
 * subtracted by updata_total_money, and is_Use lays a red packet deduction on top of that figure.
 * The confirm button serializes one Shop_bean_item per shop and posts it with request code 800.
 * That response starts a WeChat or Alipay payment depending on payment_method. Payment results
 * come back through onEvent and mHandler, which broadcast MY_RECEIVER and close the screen.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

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
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_dingdan_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_bean_item;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.Pay_Success;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.bean.Ccart_bean;
import com.brarotia.zhilincommunity.bean.MyHoneyBean;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Act_Shop_dingdan extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout tv_back;
    /**
     * Formats every shown amount with exactly two decimals, e.g. 12.5 is shown as 12.50 and 3 as
     * 3.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    LinearLayout dizhi;
    TextView dizhi_username, dizhi_text, dingdan_quren;
    /**
     * Shows the points balance held in score and is updated whenever score changes.
     */
    TextView zhilinbi_moeny;
    private TextView dingdan_need_money_all;
    private TextView tv_sign_out;
    private TextView tv_sign_in;
    /**
     * dingdan_need_money shows the amount to pay, and dingdan_yue shows the red packet line;
     * dingdan_yue's visibility is also what the two red packet buttons test to tell whether the
     * deduction is on.
     */
    private TextView dingdan_need_money, dingdan_yue;
    TextView zhifubao_lin, weixin_lin;
    /**
     * Rows holding the online payment choices; they are hidden whenever the amount due reaches
     * zero and payment_method becomes "2".
     */
    private LinearLayout zhifubao_linear, weixin_linear, huodaofukuan_linear;
    CheckBox weixin_pay, zhifubao_pay;
    private Shop_dingdan_adapter shop_dingdan_adapter;
    private ListView shop_dingdan_gridview;
    private Act_shoppingCart_bean act_shoppingCart_bean;
    /**
     * Shops that had at least one checked item, with their unchecked items removed; the adapter,
     * every total and the order payload iterate this list, and a coupon result's position extra
     * indexes into it.
     */
    private List<Act_shoppingCart_bean.dataBean> act_shoppingCart_bean_new = new ArrayList<>();
    List<Integer> list = new ArrayList<>();
    /**
     * Holds the last chosen coupon's deduction as a string. Each shop keeps its own copy in
     * Ios_youhui, which updata_total_money subtracts for every shop whose is_edit flag is set.
     */
    String youhuiquan_money = "0";
    /**
     * Amount due after delivery fees, the priceall/priceall_act gap and coupons, but before the
     * red packet; rebuilt from scratch by each recompute and set to 0 after a successful payment.
     */
    private double total_money = 0;

    /**
     * Filled by the default-address response or the address picker; confirming the order is
     * refused while it is null or empty.
     */
    String receiving_address_id = "";
    String name = "";
    String phone = "";
    String address = "";
    /**
     * "1" after the WeChat box is checked, "3" after the Alipay box, "2" when the amount due drops
     * to zero, empty when no choice is made; it is sent with the order and picks the payment SDK
     * when the order response arrives.
     */
    String payment_method = "";
    /**
     * "1" while the red packet deduction is on and "0" otherwise; it is sent with the order and
     * read by paid_money.
     */
    String is_kai = "0";
    /**
     * Red packet amount last switched on by is_Use.
     */
    double hongbao_money = 0;
    /**
     * True once a WeChat payment is started, so the bus registration outlives the screen until
     * its result arrives.
     */
    boolean wx_paying = false;
    Shop_bean shop_bean;
    Shop_bean_item shopbean_item = new Shop_bean_item();
    /**
     * Rebuilt on every confirm, one entry per shop, and serialized as the shop_json request
     * parameter.
     */
    List<Shop_bean_item> list_shop = new ArrayList<>();
    /**
     * Parsed red packet response (request 300), whose cash_red balance limits the deduction.
     */
    MyHoneyBean myHoneyBean;
    String youhuiquan_id;
    String youhuiquan_type;
    /**
     * Points balance from request 200, lowered when an item is switched to its sp price and raised
     * when it is switched back or reset by a type 5 or 6 coupon.
     */
    double score = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_shop_dingdan);
        initView();
        initAddress();
        get_jifen();
        super.onCreate(savedInstanceState);
    }

    public void initAddress() {
        // Request code 400; a response with status 200 fills receiving_address_id and the address
        // header.
        HttpJsonRusult.httpownery_myaddressmo(this, 400, this);
    }

    public void get_jifen() {
        // Request code 200; the response's data.score becomes score and is shown in
        // zhilinbi_moeny.
        HttpJsonRusult.httpget_jifen(this, 200, this);
    }

    public void initView() {
        // Registration comes first so onEvent can receive order_wancheng, order_Nwancheng and
        // wx_success for this screen.
        EventBus.getDefault().register(this);
        dingdan_quren = (TextView) findViewById(R.id.dingdan_quren);
        dingdan_quren.setOnClickListener(this);
        View view = LayoutInflater.from(this).inflate(R.layout.shop_dingdan_headview, null);
        dizhi = (LinearLayout) view.findViewById(R.id.dizhi);
        // Opens Shouhuodizhi with request code 100 and type "dingdan"; onActivityResult takes the
        // address only when resultCode is also 100.
        dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toActivity(Act_Shop_dingdan.this, new Intent(Act_Shop_dingdan.this, Shouhuodizhi.class)
                        .putExtra("type", "dingdan"), 100);
            }
        });
        dizhi_username = (TextView) view.findViewById(R.id.dizhi_username);
        dizhi_text = (TextView) view.findViewById(R.id.dizhi_text);

        View viewfoot = LayoutInflater.from(this).inflate(R.layout.shop_dingdan_footerview, null);
        LinearLayout zhilinbi_linear = (LinearLayout) viewfoot.findViewById(R.id.zhilinbi_linear);
        zhilinbi_linear.setVisibility(View.VISIBLE);
        zhilinbi_moeny = (TextView) viewfoot.findViewById(R.id.zhilinbi_moeny);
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
        // The two boxes act as a pair: checking one unchecks the other and sets payment_method,
        // but unchecking does not clear payment_method, so the red-packet-off path clears it
        // explicitly.
        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zhifubao_pay.setChecked(false);
                    payment_method = "1";
                }
            }
        });
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weixin_pay.setChecked(false);
                    payment_method = "3";

                }
            }
        });
        shop_dingdan_gridview = (ListView) findViewById(R.id.shop_dingdan_gridview);

        // 半透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The json extra must be present and parse to a bean whose getData() and each
        // getCartlist() are non-null, since the loops below dereference them directly.
        json = getIntent().getStringExtra("json");
        zuo.biao.library.util.Log.e("json2：", json + "");
        Gson gson = new Gson();
        act_shoppingCart_bean = gson.fromJson(json, Act_shoppingCart_bean.class);
        // A shop is kept if any of its items is checked, e.g. a shop with items [unchecked,
        // checked] stays and a shop with only unchecked items is dropped.
        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
            boolean tag = false;
            for (int p = 0; p < act_shoppingCart_bean.getData().get(i).getCartlist().size(); p++) {
                if (act_shoppingCart_bean.getData().get(i).getCartlist().get(p).is_check()) {
                    tag = true;
                }
            }
            if (tag) {
                act_shoppingCart_bean_new.add(act_shoppingCart_bean.getData().get(i));
            }
        }
        for (int b = 0; b < act_shoppingCart_bean_new.size(); b++) {
            // Removal goes through the iterator so the cart list can shrink while it is walked
            // without a ConcurrentModificationException.
            Iterator<Act_shoppingCart_bean.dataBean.cartlistBean> cart = act_shoppingCart_bean_new.get(b).getCartlist().iterator();
            while (cart.hasNext()) {
                Act_shoppingCart_bean.dataBean.cartlistBean data = cart.next();
                if (!data.is_check()) {
                    cart.remove();
                }
            }
        }

        // For each kept shop, money sums goods_price × number, while priceall and priceall_act add
        // up the per-shop figures carried in the JSON.
        for (int y = 0; y < act_shoppingCart_bean_new.size(); y++) {
            priceall_act += act_shoppingCart_bean_new.get(y).getPriceall_act();
            priceall += act_shoppingCart_bean_new.get(y).getPriceall();
            double money = 0;
            for (int p = 0; p < act_shoppingCart_bean_new.get(y).getCartlist().size(); p++) {
                if (act_shoppingCart_bean_new.get(y).getCartlist().get(p).is_check()) {
                    money += Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getGoods_price()) * Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getNumber());
                } else {
                    act_shoppingCart_bean_new.get(y).getCartlist().remove(p);
                }
            }

            // Delivery rule: reaching starting_price waives the fee, otherwise delivery_price is
            // added. E.g. money 18, starting_price 20 and delivery_price 5 give Ios_money "23.0"
            // and add 23 to total_money; Ios_money is kept as a string and parsed again by the
            // coupon and total code.
            if (Double.valueOf(money) >= Double.valueOf(act_shoppingCart_bean_new.get(y).getStarting_price())) {
                total_money += money;
                act_shoppingCart_bean_new.get(y).setAndroid_delivery(true);
                act_shoppingCart_bean_new.get(y).setIos_money(String.valueOf(money));
            } else {
                total_money += money + Double.valueOf(act_shoppingCart_bean_new.get(y).getDelivery_price());
                act_shoppingCart_bean_new.get(y).setAndroid_delivery(false);
                act_shoppingCart_bean_new.get(y).setIos_money(String.valueOf(Double.valueOf(act_shoppingCart_bean_new.get(y).getDelivery_price()) + money));
            }
        }

        // Takes the per-shop gap off the total, e.g. priceall 50 and priceall_act 40 remove 10.
        total_money -= (priceall - priceall_act);

        // Header and footer go in before setAdapter, which older Android versions require for a
        // ListView.
        shop_dingdan_gridview.addHeaderView(view);
        shop_dingdan_gridview.addFooterView(viewfoot);
        shop_dingdan_adapter = new Shop_dingdan_adapter(act_shoppingCart_bean_new, this);
        shop_dingdan_gridview.setAdapter(shop_dingdan_adapter);
        shop_dingdan_adapter.notifyDataSetChanged();
        tv_back = (LinearLayout) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The original price is shown in parentheses with a strike-through and hidden when
        // priceall is 0.
        dingdan_need_money_all.setText("(¥" + df.format(priceall) + ")");
        dingdan_need_money_all.getPaint().setFlags(dingdan_need_money_all.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (priceall == 0) {
            dingdan_need_money_all.setVisibility(View.GONE);
        }
        dingdan_need_money.setText("¥" + df.format(total_money));
    }

    /**
     * Raw cart JSON from the intent's "json" extra.
     */
    String json;

    /**
     * Toggles one item between its sp (points) price and its normal price. When is_sp is "0" and
     * Is_score_price is "1", the points needed are sp_score × number, e.g. sp_score 100 and number
     * 2 need 200; with score 250 the item turns sp and score drops to 50. A shortfall only shows a
     * toast with the balance. Switching back returns the same points. Either way
     * Change_total_money reruns the totals, which drops coupons and switches the red packet off.
     */
    public void Change_adapter(int group, int child) {
        if (act_shoppingCart_bean_new.get(group).getCartlist().get(child).getIs_sp().equals("0")) {
            if (act_shoppingCart_bean_new.get(group).getCartlist().get(child).getIs_score_price().equals("1")) {
                double need = Double.valueOf(act_shoppingCart_bean_new.get(group).getCartlist().get(child).getSp_score()) * Double.valueOf(act_shoppingCart_bean_new.get(group).getCartlist().get(child).getNumber());
                if (score >= need) {
                    act_shoppingCart_bean_new.get(group).getCartlist().get(child).setIs_sp("1");
                    score -= need;
                    zhilinbi_moeny.setText(score + "");
                    act_shoppingCart_bean_new.get(group).setIs_edit(false);
                } else {
                    Dialog.toastCenter("积分不足,目前账户积分" + df.format(score), this);
                }
            }
        } else {
            act_shoppingCart_bean_new.get(group).getCartlist().get(child).setIs_sp("0");
            if (act_shoppingCart_bean_new.get(group).getCartlist().get(child).getIs_score_price().equals("1")) {
                double need = Double.valueOf(act_shoppingCart_bean_new.get(group).getCartlist().get(child).getSp_score()) * Double.valueOf(act_shoppingCart_bean_new.get(group).getCartlist().get(child).getNumber());
                score += need;
                zhilinbi_moeny.setText("" + df.format(score));
            }
        }
        Change_total_money();
        shop_dingdan_adapter.notifyDataSetChanged();
    }

    private void refund_score(Act_shoppingCart_bean.dataBean.cartlistBean item) {
        // Gives back an item's points only when it is at sp price and points-priced; the type 5
        // and 6 coupon branches call it before resetting is_sp to "0".
        if (item.getIs_sp().equals("1") && item.getIs_score_price().equals("1")) {
            score += Double.valueOf(item.getSp_score()) * Double.valueOf(item.getNumber());
            zhilinbi_moeny.setText("" + df.format(score));
        }
    }

    /**
     * Figure passed to Pay_Success: total_money less hongbao_money when the red packet is on,
     * floored at zero, e.g. total 25.5 with hongbao 30 gives "0.00". Both callers read it before
     * they zero total_money.
     */
    private String paid_money() {
        double paid = is_kai.equals("1") ? Arith.sub(total_money, hongbao_money) : total_money;
        return df.format(Math.max(0.0, paid));
    }

    /**
     * Sums of each shop's getPriceall and getPriceall_act, reset and refilled by every recompute;
     * their difference is taken off total_money.
     */
    double priceall = 0;
    double priceall_act = 0;

    /**
     * Recomputes totals as initView does, but prices is_sp items at sp_price and keeps each shop's
     * stored Android_delivery flag instead of checking starting_price again. It finishes with
     * is_Use("2"), so any points change also switches the red packet off and leaves the shown
     * amount set by that path.
     */
    public void Change_total_money() {
        priceall = 0;
        priceall_act = 0;
        total_money = 0;
        for (int y = 0; y < act_shoppingCart_bean_new.size(); y++) {
            priceall_act = priceall_act + act_shoppingCart_bean_new.get(y).getPriceall_act();
            priceall = priceall + act_shoppingCart_bean_new.get(y).getPriceall();
            double money = 0;
            for (int p = 0; p < act_shoppingCart_bean_new.get(y).getCartlist().size(); p++) {
                if (act_shoppingCart_bean_new.get(y).getCartlist().get(p).is_check()) {
                    if (act_shoppingCart_bean_new.get(y).getCartlist().get(p).getIs_sp().equals("1")) {
                        double doubleValue = Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getSp_price());
                        money += Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getNumber()) * doubleValue;
                    } else {
                        double doubleValue = Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getGoods_price());
                        money += Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getNumber()) * doubleValue;
                    }
                    // Clears is_edit and the coupon id on every shop with a checked item, so
                    // coupons stop counting and are not sent after any points change.
                    act_shoppingCart_bean_new.get(y).setIs_edit(false);
                    act_shoppingCart_bean_new.get(y).setIos_youhuiid(null);
                } else {
                    act_shoppingCart_bean_new.get(y).getCartlist().remove(p);
                }
            }
            // The flag was set in initView or by a coupon branch, so switching items to sp price
            // does not change whether the delivery fee is charged; e.g. a shop flagged true adds
            // no fee even if its money falls to 15.
            if (act_shoppingCart_bean_new.get(y).isAndroid_delivery()) {

                total_money += money;
                act_shoppingCart_bean_new.get(y).setAndroid_delivery(true);
                act_shoppingCart_bean_new.get(y).setIos_money(String.valueOf(money));
            } else {
                total_money = total_money + money + Double.valueOf(act_shoppingCart_bean_new.get(y).getDelivery_price());
                act_shoppingCart_bean_new.get(y).setAndroid_delivery(false);
                act_shoppingCart_bean_new.get(y).setIos_money(String.valueOf(Double.valueOf(act_shoppingCart_bean_new.get(y).getDelivery_price()) + money));
            }
        }
        total_money -= (priceall - priceall_act);
        dingdan_need_money_all.setText("(¥" + df.format(priceall) + ")");
        dingdan_need_money_all.getPaint().setFlags(dingdan_need_money_all.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        dingdan_need_money.setText("¥" + df.format(total_money));
        is_Use("2", "0.00");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs an address, then a payment method, before building the order; each shop sends
            // its checked items' cart id and is_sp, its coupon id (null when none or cleared), the
            // address and delivery type "2".
            case R.id.dingdan_quren:
                if (receiving_address_id == null || receiving_address_id.equals("")) {
                    Dialog.toast("请选择收货地址", this);
                } else {
                    if (payment_method == null || payment_method.equals("")) {
                        Dialog.toast("请选择支付方式", this);
                    } else {
                        shop_bean = new Shop_bean();
                        String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
                        String login_house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
                        list_shop.clear();
                        for (int y = 0; y < act_shoppingCart_bean_new.size(); y++) {
                            String cart_id = "";
                            List<String> is_sp = new ArrayList<>();
                            List<Ccart_bean> car = new ArrayList<>();
                            for (int p = 0; p < act_shoppingCart_bean_new.get(y).getCartlist().size(); p++) {
                                if (act_shoppingCart_bean_new.get(y).getCartlist().get(p).is_check()) {
                                    Ccart_bean ccart_bean = new Ccart_bean();
                                    cart_id += act_shoppingCart_bean_new.get(y).getCartlist().get(p).getCartid() + ",";
                                    is_sp.add(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getIs_sp());
                                    ccart_bean.setIs_sp(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getIs_sp());
                                    ccart_bean.setCart_id(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getCartid());
                                    car.add(ccart_bean);
                                }
                            }
                            zuo.biao.library.util.Log.e("cart_id:", "" + cart_id);
                            cart_id.substring(0, cart_id.length() - 1);

                            shopbean_item = new Shop_bean_item();
                            shopbean_item.setCart(car);
                            shopbean_item.setOwner_coupon_id(act_shoppingCart_bean_new.get(y).getIos_youhuiid());
                            shopbean_item.setShop_id(act_shoppingCart_bean_new.get(y).getShop_id());
                            shopbean_item.setAddressid(receiving_address_id);
                            shopbean_item.setDelivery_type("2");
                            list_shop.add(shopbean_item);
                        }
                        shop_bean.setShop(list_shop);
                        Gson gson = new Gson();
                        // Only list_shop is serialized; it goes out with is_kai and payment_method
                        // under request code 800.
                        String shop_json = gson.toJson(list_shop);
                        zuo.biao.library.util.Log.e("receiving_address_id:", receiving_address_id);
                        zuo.biao.library.util.Log.e("payment_method:", payment_method);
                        zuo.biao.library.util.Log.e("shop_json:", shop_json);
                        HttpJsonRusult.httpJiaju_down_order(this, owner_id, is_kai, payment_method,
                                login_house_property_id, receiving_address_id, shop_json, 800, this);
                    }
                }
                break;
            case R.id.tv_sign_in:
                // Only when the deduction is off does this fetch the red packet balance (code
                // 300); the response calls is_Use("1", ...) with the balance limited to
                // total_money.
                if (dingdan_yue.getVisibility() == View.GONE) {
                    String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
                    HttpJsonRusult.httpOwnerMy_Honey(this,
                            owner_id, "1", "1", 300, this);
                }
                break;
            case R.id.tv_sign_out:
                // Only when the deduction is on does this switch it off, then clears the payment
                // choice and unchecks both boxes, so a method must be picked again.
                if (dingdan_yue.getVisibility() == View.VISIBLE) {
                    is_Use("2", "0.00");
                    payment_method = "";
                    zhifubao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 100) {
                receiving_address_id = data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                dizhi_username.setText(name + "," + phone);
            }
        } else if (requestCode == 200) {
            if (resultCode == 100) {
                youhuiquan_type = data.getStringExtra("coupon_type");
                youhuiquan_id = data.getStringExtra("id");
                String position2 = data.getStringExtra("position");
                // Read before any branch below changes Ios_money; only the final branch uses it.
                double shop_price = Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getIos_money());
                // Type "1": usemoney is taken as a fixed deduction and stored on the shop as
                // Ios_youhui.
                if (youhuiquan_type.equals("1")) {
                    youhuiquan_money = data.getStringExtra("usemoney");
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhui(youhuiquan_money);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhuiid(youhuiquan_id);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIs_edit(true);
                    shop_dingdan_adapter.notifyDataSetChanged();
                    updata_total_money();
                } else if (youhuiquan_type.equals("5")) {
                    double ios_monery = 0;
                    double youhuiquan_money2 = 0;
                    youhuiquan_money = data.getStringExtra("usemoney");
                    for (int p = 0; p < act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().size(); p++) {
                        if (act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).is_check()) {
                            refund_score(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p));
                            act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).setIs_sp("0");
                            youhuiquan_money2 += Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getGoods_price()) * Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getNumber());
                            ios_monery += Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getGoods_price()) * Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getNumber());
                        }
                    }
                    // The delivery threshold is tested again on the reset prices, using the same
                    // rule as initView, so Ios_money matches what updata_total_money caps against.
                    if (Double.valueOf(ios_monery) >= Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getStarting_price())) {
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setAndroid_delivery(true);
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_money(String.valueOf(ios_monery));
                    } else {
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setAndroid_delivery(false);
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_money(String.valueOf(Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getDelivery_price()) + ios_monery));
                    }
                    youhuiquan_money2 -= ((Double.valueOf(youhuiquan_money) * youhuiquan_money2));
                    youhuiquan_money = "" + df.format(youhuiquan_money2);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhui(youhuiquan_money);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhuiid(youhuiquan_id);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIs_edit(true);
                    shop_dingdan_adapter.notifyDataSetChanged();
                    updata_total_money();
                } else if (youhuiquan_type.equals("6")) {
                    String Priceid = data.getStringExtra("goodspriceid");
                    int goods_num = 0;
                    double goods_price = 0;
                    int goods_num_yh = data.getIntExtra("goods_num", 0);
                    double ios_monery = 0;
                    youhuiquan_money = data.getStringExtra("usemoney");
                    for (int p = 0; p < act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().size(); p++) {
                        if (act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).is_check()) {
                            refund_score(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p));
                            act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).setIs_sp("0");
                            ios_monery += Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getGoods_price()) * Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getNumber());
                            if (act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getPriceid().equals(Priceid)) {
                                goods_num = Integer.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getNumber());
                                goods_price = Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getCartlist().get(p).getGoods_price());
                            }
                        }
                    }
                    if (Double.valueOf(ios_monery) >= Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getStarting_price())) {
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setAndroid_delivery(true);
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_money(String.valueOf(ios_monery));
                    } else {
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setAndroid_delivery(false);
                        act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_money(String.valueOf(Double.valueOf(act_shoppingCart_bean_new.get(Integer.valueOf(position2)).getDelivery_price()) + ios_monery));
                    }
                    double youhuiquan_money2;
                    if (goods_num_yh >= goods_num) {
                        youhuiquan_money2 = ((goods_num * goods_price) - (goods_num * Double.valueOf(youhuiquan_money)));
                    } else {
                        youhuiquan_money2 = ((goods_num_yh * goods_price) - (goods_num_yh * Double.valueOf(youhuiquan_money)));
                    }
                    zuo.biao.library.util.Log.e("youhuiquan_money2:", youhuiquan_money2 + "");
                    youhuiquan_money = "" + df.format(youhuiquan_money2);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhui("" + youhuiquan_money);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhuiid(youhuiquan_id);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIs_edit(true);
                    shop_dingdan_adapter.notifyDataSetChanged();
                    updata_total_money();
                } else {
                    // Other types: the deduction is floor(shop_price / needmoney) × usemoney, e.g.
                    // Ios_money 250, needmoney 100 and usemoney 20 give floor(2.5) = 2, so 40.0;
                    // this figure is stored without two-decimal formatting.
                    youhuiquan_money = "" + Arith.mul(Double.parseDouble(Math.floor(shop_price / Double.parseDouble(data.getStringExtra("needmoney"))) + ""), Double.parseDouble(data.getStringExtra("usemoney")));
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhui(youhuiquan_money);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIos_youhuiid(youhuiquan_id);
                    act_shoppingCart_bean_new.get(Integer.valueOf(position2)).setIs_edit(true);
                    shop_dingdan_adapter.notifyDataSetChanged();
                    updata_total_money();
                }
            }
        }
    }

    /**
     * Rebuilds total_money from item prices (sp_price for is_sp "1"), each shop's delivery flag
     * and the price gap without rewriting Ios_money, then subtracts coupons for every shop whose
     * is_edit is set. The shown amount and the payment rows change only inside that coupon loop,
     * so callers with no coupon in force set the text themselves.
     */
    public void updata_total_money() {
        total_money = 0;
        priceall = 0;
        priceall_act = 0;
        for (int y = 0; y < act_shoppingCart_bean_new.size(); y++) {
            priceall_act += act_shoppingCart_bean_new.get(y).getPriceall_act();
            priceall += act_shoppingCart_bean_new.get(y).getPriceall();
            double money = 0;
            for (int p = 0; p < act_shoppingCart_bean_new.get(y).getCartlist().size(); p++) {
                if (act_shoppingCart_bean_new.get(y).getCartlist().get(p).is_check()) {
                    if (act_shoppingCart_bean_new.get(y).getCartlist().get(p).getIs_sp().equals("1")) {
                        money += Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getSp_price()) * Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getNumber());
                    } else {
                        money += Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getGoods_price()) * Double.valueOf(act_shoppingCart_bean_new.get(y).getCartlist().get(p).getNumber());
                    }
                } else {
                    act_shoppingCart_bean_new.get(y).getCartlist().remove(p);
                }
            }
            if (act_shoppingCart_bean_new.get(y).isAndroid_delivery()) {
                total_money += money;
            } else {
                total_money += money + Double.valueOf(act_shoppingCart_bean_new.get(y).getDelivery_price());
            }
        }

        total_money -= (priceall - priceall_act);
        dingdan_need_money_all.setText("(¥" + df.format(priceall) + ")");
        dingdan_need_money_all.getPaint().setFlags(dingdan_need_money_all.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        zuo.biao.library.util.Log.e("total_money:", total_money + "");
        for (int i = 0; i < act_shoppingCart_bean_new.size(); i++) {
            if (act_shoppingCart_bean_new.get(i).is_edit()) {
                // A coupon below the shop's Ios_money is subtracted in full; otherwise only
                // Ios_money is, capping the discount at the shop's total. E.g. Ios_money 23 with
                // Ios_youhui 30 takes off 23.
                if (Double.valueOf(act_shoppingCart_bean_new.get(i).getIos_money()) - Double.valueOf(act_shoppingCart_bean_new.get(i).getIos_youhui()) > 0) {
                    total_money = total_money - Double.valueOf(act_shoppingCart_bean_new.get(i).getIos_youhui());
                    // Once the total reaches zero it is clamped, payment_method becomes "2" and
                    // the online rows are hidden; a later shop subtracts from 0 and is clamped
                    // again.
                    if (total_money <= 0) {
                        payment_method = "2";
                        total_money = 0;
                        weixin_linear.setVisibility(View.GONE);
                        zhifubao_linear.setVisibility(View.GONE);
                        zhifubao_lin.setVisibility(View.GONE);
                        weixin_lin.setVisibility(View.GONE);
                    } else {
                        weixin_linear.setVisibility(View.VISIBLE);
                        zhifubao_linear.setVisibility(View.VISIBLE);
                        zhifubao_lin.setVisibility(View.VISIBLE);
                        weixin_lin.setVisibility(View.VISIBLE);
                    }
                    dingdan_need_money.setText("¥" + df.format(total_money));
                } else {
                    total_money = total_money - Double.valueOf(act_shoppingCart_bean_new.get(i).getIos_money());
                    if (total_money <= 0) {
                        payment_method = "2";
                        total_money = 0;
                        weixin_linear.setVisibility(View.GONE);
                        zhifubao_linear.setVisibility(View.GONE);
                        zhifubao_lin.setVisibility(View.GONE);
                        weixin_lin.setVisibility(View.GONE);
                    } else {
                        weixin_linear.setVisibility(View.VISIBLE);
                        zhifubao_linear.setVisibility(View.VISIBLE);
                        zhifubao_lin.setVisibility(View.VISIBLE);
                        weixin_lin.setVisibility(View.VISIBLE);
                    }
                    dingdan_need_money.setText("¥" + df.format(total_money));
                }

            }

        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(resultJson);

            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
                return;
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke is = new Isyouke();
                is.Miyao(this, "all");
                return;
            }
            Gson gson = new Gson();
            if (requestCode == 300) {
                SimpleHUD.dismiss();
                Log.e("result+300", resultJson);
                myHoneyBean = gson.fromJson(resultJson, MyHoneyBean.class);
                // The deduction is the smaller of the balance and total_money, e.g. cash_red 50
                // with total 30 calls is_Use("1", "30.0").
                if (Double.parseDouble(myHoneyBean.getData().getBalance().getCash_red()) >= total_money) {
                    is_Use("1", total_money + "");
                } else {
                    is_Use("1", myHoneyBean.getData().getBalance().getCash_red());
                }
            } else if (requestCode == 200) {
                zuo.biao.library.util.Log.e("挚邻币：", resultJson);
                score = jsonObject.getJSONObject("data").getDouble("score");
                zhilinbi_moeny.setText("" + df.format(score));
            } else if (requestCode == 400) {
                SimpleHUD.dismiss();
                zuo.biao.library.util.Log.e("默认地址：", resultJson);
                JSONObject jsonObject1 = new JSONObject(resultJson);
                int status = jsonObject1.getInt("status");
                if (status == 200) {
                    receiving_address_id = jsonObject1.getJSONObject("data").getString("id");
                    address = jsonObject1.getJSONObject("data").getString("address");
                    name = jsonObject1.getJSONObject("data").getString("name");
                    phone = jsonObject1.getJSONObject("data").getString("phone");
                    String province_name = jsonObject1.getJSONObject("data").getString("province_name");
                    String city_name = jsonObject1.getJSONObject("data").getString("city_name");
                    String area_name = jsonObject1.getJSONObject("data").getString("area_name");
                    address = province_name + city_name + area_name + address;
                    dizhi_text.setText(address);
                    dizhi_username.setText(name + "," + phone);
                } else {
                    SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                }
            } else if (requestCode == 800) {
                // status is read in its own try, so an unparsable body leaves it empty and falls
                // to the last branch, which broadcasts and closes the screen.
                String status = "";
                zuo.biao.library.util.Log.e("支付吊起：", resultJson);
                try {
                    JSONObject jsonObject1 = new JSONObject(resultJson);
                    status = jsonObject1.getString("status");
                } catch (Exception e) {
                }
                if (status.equals("200")) {
                    // onEvent runs on the posting thread, so this screen's own handler broadcasts
                    // MY_RECEIVER and calls finish() right here; the payment launch below still
                    // runs, and wx_paying keeps the bus registration through onDestroy.
                    EventBus.getDefault().post(new Event("order_wancheng"));
                    if (payment_method.equals("1")) {
                        if (WXpay.isWXAppInstalledAndSupported(this)) {
                            WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                            // Set before WXpay.pay so that onDestroy leaves the bus registration
                            // in place for the later wx_success or order_Nwancheng event.
                            wx_paying = true;
                            WXpay.pay(this, wxPayBean.getData().getAppid(),
                                    wxPayBean.getData().getPartnerid(),
                                    wxPayBean.getData().getPrepayid(),
                                    wxPayBean.getData().getNoncestr(),
                                    wxPayBean.getData().getTimestamp() + "",
                                    wxPayBean.getData().getPackageX(),
                                    wxPayBean.getData().getSign());
                        } else {
                            // Without WeChat support the order is left as created: a toast, the
                            // MY_RECEIVER broadcast, then the screen closes.
                            SimpleHUD.dismiss();
                            Dialog.toast("该设备暂不支持微信支付", this);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);//Intent传递参数
                            sendBroadcast(intent);
                            finish();
                        }
                    } else if (payment_method.equals("3")) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(resultJson);
                            // PayTask.payV2 blocks while Alipay runs, so it is called on a new
                            // thread, and its result map returns to the main thread through
                            // mHandler with SDK_PAY_FLAG.
                            data = jsonObject1.getString("data");
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(Act_Shop_dingdan.this);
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
                    } else if (status.equals("230")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);//Intent传递参数
                        sendBroadcast(intent);
                        finish();
                    } else {
                        SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                    }
                } else if (status.equals("1269")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MY_RECEIVER");
                    intent.putExtra("progress", 1);//Intent传递参数
                    sendBroadcast(intent);
                    finish();
                } else if (status.equals("1300")) {
                    Dialog.toast("库存不足！", this);
                } else {
                    SimpleHUD.dismiss();
                    Log.e("result+800", resultJson);
                    zuo.biao.library.util.Log.e("其他支付：", "sss");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MY_RECEIVER");
                    intent.putExtra("progress", 1);//Intent传递参数
                    sendBroadcast(intent);
                    finish();
                }
                // The progress HUD is dismissed after every order response, whatever its status.
                SimpleHUD.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    @Override
    protected void onDestroy() {
        // A WeChat payment result arrives after this screen closes, so the bus registration is
        // kept until onEvent receives it.
        if (!wx_paying) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * "1" switches the red packet deduction on with use_money, and "2" switches it off.
     * updata_total_money runs first so coupons are already applied. total_money itself keeps the
     * pre-deduction figure, and only the displayed amount need_money is reduced.
     */
    private void is_Use(String state, String use_money) {
        updata_total_money();
        Log.e("total_money--->", "" + total_money);
        Log.e("use_money--->", use_money + "---" + state);
        // The line text is set even when switching off, where it is hidden straight after.
        dingdan_yue.setText("红包抵扣" + " ¥" + df.format(Double.parseDouble(use_money)));
        if (state.equals("1")) {
            dingdan_yue.setVisibility(View.VISIBLE);
            tv_sign_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tv_sign_out.setBackgroundDrawable(null);
            tv_sign_out.setTextColor(getResources().getColor(R.color.black));
            tv_sign_in.setTextColor(getResources().getColor(R.color.white));
            is_kai = "1";
            // Kept for paid_money, which subtracts it from total_money when is_kai is "1".
            hongbao_money = Double.parseDouble(use_money);
            // Example: total 30 and use_money 30 give need_money = 0, so the amount shows ¥0.00,
            // payment_method becomes "2" and the online payment rows are hidden.
            Double need_money = Arith.sub(total_money, Double.parseDouble(use_money));
            if (need_money <= 0) {
                dingdan_need_money.setText("¥0.00");
                payment_method = "2";
                weixin_linear.setVisibility(View.GONE);
                zhifubao_linear.setVisibility(View.GONE);
                zhifubao_lin.setVisibility(View.GONE);
                weixin_lin.setVisibility(View.GONE);
            } else {
                dingdan_need_money.setText("¥" + df.format(need_money));
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
                zhifubao_lin.setVisibility(View.VISIBLE);
                weixin_lin.setVisibility(View.VISIBLE);
            }
            if (total_money == 0) {
            }
        } else if (state.equals("2")) {
            dingdan_yue.setVisibility(View.GONE);
            tv_sign_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tv_sign_in.setBackgroundDrawable(null);
            tv_sign_out.setTextColor(getResources().getColor(R.color.white));
            tv_sign_in.setTextColor(getResources().getColor(R.color.black));
            is_kai = "0";
            // Recomputes with is_kai now "0". If coupons still cover everything,
            // updata_total_money has already set payment_method to "2" and hidden the online rows,
            // so only the text is set here.
            updata_total_money();
            if (total_money <= 0) {
                dingdan_need_money.setText("¥0.00");
            } else {
                dingdan_need_money.setText("¥" + df.format(total_money));
                // "2" only fits a zero amount, so once something is due it is cleared and both
                // boxes are unchecked, forcing a new choice.
                if (payment_method.equals("2")) {
                    payment_method = "";
                    zhifubao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                }
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
                zhifubao_lin.setVisibility(View.VISIBLE);
                weixin_lin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Named onEvent, so the bus calls it on the posting thread. order_wancheng and order_Nwancheng
     * both broadcast and close the screen. wx_success opens Pay_Success with the amount paid and
     * then zeroes total_money.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.e("harvic", msg);
        if (event.getMsg().equals("order_wancheng")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);//Intent传递参数
            sendBroadcast(intent);
            finish();
        } else if (event.getMsg().equals("order_Nwancheng")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);//Intent传递参数
            sendBroadcast(intent);
            finish();
            // The registration outlived onDestroy only if a payment was started, so it is released
            // here; otherwise onDestroy already does it.
            if (wx_paying) {
                EventBus.getDefault().unregister(this);
            }
        } else if (event.getMsg().equals("wx_success")) {
            CommonUtil.toActivity(this, new Intent(this, Pay_Success.class)
                    .putExtra("money_count", "" + paid_money()), true);
            total_money = 0;
            if (wx_paying) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Alipay order string taken from the 800 response's data field and read by the payment thread.
     */
    String data;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    SimpleHUD.dismiss();
                    // On 9000 the paid amount goes to Pay_Success before total_money is zeroed,
                    // then MY_RECEIVER is broadcast, the screen closes and order_wancheng is
                    // posted; every other status broadcasts, closes and posts order_Nwancheng
                    // instead.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtil.toActivity(Act_Shop_dingdan.this, new Intent(Act_Shop_dingdan.this, Pay_Success.class)
                                .putExtra("money_count", "" + paid_money()), true);
                        total_money = 0;
                        Toast.makeText(Act_Shop_dingdan.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);//Intent传递参数
                        sendBroadcast(intent);
                        finish();
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(Act_Shop_dingdan.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);//Intent传递参数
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
                        Toast.makeText(Act_Shop_dingdan.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Act_Shop_dingdan.this,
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
