/*
 * Runs the checkout for buying one goods item directly. It reads price, quantity, delivery and
 * discount settings from the launching Intent, shows the order, and submits it to the server
 * before handing payment to WeChat, Alipay or a balance path. The payable amount lives in money:
 * updata_total_money rebuilds it from the base price, the delivery threshold, the single-item
 * discount and the chosen coupon, is_Use takes the red packet off the shown figure, and paid_money
 * gives the final charge. Server replies all land in onHttpRequestSuccess and are told apart by
 * request code: 200 score, 300 red packet balance, 400 default address, 800 order submission.
 * Picker results come back through onActivityResult, while EventBus events and an Alipay result
 * Handler broadcast progress and close the screen.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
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
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_dingdan_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_bean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_bean_item;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Goods_info_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.UseCoupon2;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.Pay_Success;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as its own click listener for the confirm, red packet and score controls, and as the
 * listener for each HTTP request it issues, so the request code is the only thing that separates
 * one reply from another.
 */
public class Act_Shou_DingDan_Lijigoumai extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Single-item discount from the Intent. When discounttype is "1" it is subtracted from money,
     * and otherwise it replaces money outright. It is ignored for panic-buy goods (is_Panic "1")
     * or when isdiscount is not "1".
     */
    double couponmoney; //优惠券满减金额
    double jifen;       //本次购买商品需要积分
    double sys_price; //客户等级折扣价
    double sys_score;
    private LinearLayout tv_back;
    private TextView dingdan_need_money_all;
    private TextView dingdan_yue, tv_sign_in, tv_sign_out;
    CheckBox weixin_pay, zhifubao_pay;
    private LinearLayout weixin_linear, zhifubao_linear, huodaofukuan_linear;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Formats amounts to two decimals, so 7.5 becomes "7.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private static final int SDK_AUTH_FLAG = 2;
    private List<Act_shoppingCart_bean.dataBean> act_shoppingCart_bean_new = new ArrayList<>();
    List<Integer> list = new ArrayList<>();
    private Shop_dingdan_adapter shop_dingdan_adapter;
    /**
     * money is the running payable total before the red packet; updata_total_money rebuilds it and
     * a successful payment sets it to zero. score is the user's balance, loaded by request 200 and
     * compared with need_jifen before score mode may be toggled.
     */
    double money, score;
    String shopNum;
    String propertyprice; //商品最终价格
    /**
     * Order string taken from the 800 reply and handed to PayTask.payV2; it is a field so the
     * worker Runnable can read it.
     */
    String data;
    /**
     * Coupon discount as a decimal string, "0" when none is chosen. updata_total_money subtracts
     * it only while the total stays above zero.
     */
    String youhuiquan_money = "0";
    /**
     * Set by the default address reply or by the address picker. The confirm button refuses to
     * order while it is empty.
     */
    String receiving_address_id = "",starting_price,delivery_price; //收货地址id
    String name = "", phone = "", address = "";
    /**
     * Sent with the order: "1" when the WeChat box is checked, "3" for the Alipay box, and "2"
     * when updata_total_money or is_Use finds nothing left to pay. An empty value blocks ordering.
     */
    String payment_method = "";//支付方式
    /**
     * Id of the chosen coupon, sent with the order; it is cleared when score mode is switched on.
     */
    String youhuiquan_id = "";
    String is_kai = "0";//是否开启红包抵扣  0-不开启 1-开启
    Shop_bean_item shopbean_item = new Shop_bean_item();
    Shop_bean shop_bean;
    private Act_shoppingCart_bean act_shoppingCart_bean;

    List<Shop_bean_item> list_shop = new ArrayList<>();

    String good_priceid, goods_id;//商品属性id
    TextView zhifubao_lin, weixin_lin, dingdan_youhuiquan;
    ImageView price_img, check_jifen_img;//积分选中
    /**
     * True while the user pays sp_price per item plus score instead of propertyprice.
     * updata_total_money picks the base price from it, and coupon types 5 and 6 reset it.
     */
    boolean goods_jifen_ischeck = false;
    TextView goods_money2, zhilinbi_moeny;
    String shop_id, merchant_admin_id, is_Panic, options_system;
    LinearLayout zhilinbi_linear, dizhi;
    TextView dizhi_username, dizhi_text, dingdan_moeny, check_jifen_txt, dingdan_quren;
    RelativeLayout is_check_jifen;
    /**
     * Score the order costs, sp_score times shopNum. It is recomputed on each tap of the score
     * control and sent with the order.
     */
    double need_jifen;
    LinearLayout goods_ingo_lin;
    /**
     * These flag and price strings come from the launching Intent and are dereferenced without
     * null checks, so the Intent must supply is_Panic, isdiscount, discounttype, iscoupon,
     * is_score_price, sp_price and sp_score.
     */
    String good_guige_name, goods_name, next_img, recommend, isdiscount, discounttype, iscoupon, sp_price, sp_score, is_score_price, isintegration, integration, is_full;
    Jiaju_Goods_info_bean.DataBean.RBean discountpriceBean;//除正式商品价格的其他所有价格
    /**
     * Type code from the coupon picker. It selects how onActivityResult turns usemoney into a
     * discount: 1, 5, 6, or any other value.
     */
    String youhuiquan_type;//优惠券类型
    /**
     * True when the full-price goods total reaches starting_price, in which case the delivery fee
     * is left out and the delivery row shows ¥0.00.
     */
    boolean baoyou = false;
    /**
     * Parsed reply of request 300; its cash_red balance caps the red packet.
     */
    MyHoneyBean myHoneyBean;
    private TextView dingdan_need_money;
    /**
     * True once a WeChat payment is started, so the bus registration outlives the screen until
     * its result arrives.
     */
    boolean wx_paying = false;
    /**
     * Red packet amount last switched on by is_Use.
     */
    double hongbao_money = 0;

    /**
     * Builds the screen from the Intent first, then fires the default-address and score requests.
     * Their replies write into dizhi_text and zhilinbi_moeny, so those views must exist before the
     * requests go out.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.dingdan_lijigoumai);
        initView();
        initAddress();
        get_jifen();
        super.onCreate(savedInstanceState);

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
     * Amount actually charged, for the success screen: money less the red packet when is_kai is
     * "1", floored at zero. With money 30 and hongbao_money 20 it returns "10.00"; with
     * hongbao_money 50 it returns "0.00". Callers must read it before money is zeroed.
     */
    private String paid_money() {
        double paid = is_kai.equals("1") ? Arith.sub(money, hongbao_money) : money;
        return df.format(Math.max(0.0, paid));
    }

    /**
     * Asks for the user's score; the reply comes back under request code 200.
     */
    public void get_jifen() {
        HttpJsonRusult.httpget_jifen(this, 200, this);

    }

    /**
     * Asks for the default address; the reply comes back under request code 400 and fills
     * receiving_address_id.
     */
    public void initAddress() {
        HttpJsonRusult.httpownery_myaddressmo(this, 400, this);

    }

    /**
     * Reads the Intent and computes the opening money. It then builds the header, goods row, shop
     * row and footer views and stacks them into goods_ingo_lin. The EventBus registration made
     * here is released by onDestroy or, during a WeChat payment, by onEvent.
     */
    public void initView() {
        EventBus.getDefault().register(this);

        is_full = getIntent().getStringExtra("is_full");
        isdiscount = getIntent().getStringExtra("isdiscount");
        discounttype = getIntent().getStringExtra("discounttype"); //优惠券类别，1满减2折扣
        iscoupon = getIntent().getStringExtra("iscoupon");
        sp_price = getIntent().getStringExtra("sp_price");
        is_Panic = getIntent().getStringExtra("is_Panic");
        sp_score = getIntent().getStringExtra("sp_score");
        is_score_price = getIntent().getStringExtra("is_score_price");
        isintegration = getIntent().getStringExtra("isintegration");
        options_system = getIntent().getStringExtra("options_system");
        integration = getIntent().getStringExtra("integration");
        sys_price = getIntent().getDoubleExtra("sys_price", 0);
        sys_score = getIntent().getDoubleExtra("sys_score", 0);
        couponmoney = getIntent().getDoubleExtra("couponmoney", 0);
        zuo.biao.library.util.Log.e("couponmoney:", couponmoney + "");
        good_guige_name = getIntent().getStringExtra("good_guige_name");
        next_img = getIntent().getStringExtra("next_img");
        goods_id = getIntent().getStringExtra("goods_id");
        good_priceid = getIntent().getStringExtra("good_priceid");
        // shopNum, propertyprice, starting_price and delivery_price must parse as numbers, because
        // they are trimmed and multiplied here and again on every recompute.
        shopNum = getIntent().getStringExtra("shopNum");  //获取数量
        goods_name = getIntent().getStringExtra("goods_name");
        recommend = getIntent().getStringExtra("recommend");
        propertyprice = getIntent().getStringExtra("propertyprice"); //商品最终价格
        starting_price = getIntent().getStringExtra("starting_price"); //商品免配送费金额
        delivery_price = getIntent().getStringExtra("delivery_price"); //商品配送费价格
        shop_id = getIntent().getStringExtra("shop_id");
        merchant_admin_id = getIntent().getStringExtra("merchant_admin_id");
        // Opening total is unit price times quantity, both parsed from strings. For propertyprice
        // "12.5" and shopNum "2", money is 25.0.
        money = Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim());
        zuo.biao.library.util.Log.e("propertyprice:", "" + propertyprice);
        zuo.biao.library.util.Log.e("shopNum:", "" + shopNum);

        //判断是否达到免运费价格
        if (Double.valueOf(money) >= Double.valueOf(starting_price.trim())) {
            baoyou = true;
        } else {
            baoyou = false;
            money = money + Double.valueOf(delivery_price);
        }


        // The single-item discount applies only outside panic buying and only when isdiscount is
        // "1". With discounttype "1" and couponmoney 3, the example above becomes 27. This mirrors
        // the same block in updata_total_money.
        if (!is_Panic.equals("1")) {
            if (isdiscount.equals("1")) {
                if (iscoupon.equals("1")) {
                }
                if (discounttype.equals("1")) {
                    money = money - couponmoney;
                } else {
                    money = couponmoney;
                }
            }
        }


        goods_ingo_lin = (LinearLayout) findViewById(R.id.goods_ingo_lin);
        dingdan_quren = (TextView) findViewById(R.id.dingdan_quren);
        dingdan_quren.setOnClickListener(this);
        // Header row shows the address. Tapping it opens Shouhuodizhi with type "dingdan" under
        // request code 100, and the choice is answered in onActivityResult.
        View view = LayoutInflater.from(Act_Shou_DingDan_Lijigoumai.this).inflate(R.layout.shop_dingdan_headview, null);
        dizhi = (LinearLayout) view.findViewById(R.id.dizhi);
        dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toActivity(Act_Shou_DingDan_Lijigoumai.this, new Intent(Act_Shou_DingDan_Lijigoumai.this, Shouhuodizhi.class).putExtra("type", "dingdan"), 100);
            }
        });
        dizhi_username = (TextView) view.findViewById(R.id.dizhi_username);
        dizhi_text = (TextView) view.findViewById(R.id.dizhi_text);

        //订单尾部
        View viewfoot = LayoutInflater.from(Act_Shou_DingDan_Lijigoumai.this).inflate(R.layout.shop_dingdan_footerview, null);
        // The footer holds the payable label, the struck-through full price, the red packet on/off
        // buttons and the two payment checkboxes.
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
        // The two boxes act as a radio pair: checking one unchecks the other and sets
        // payment_method. Unchecking sets nothing, so payment_method keeps its last value until
        // tv_sign_out or updata_total_money changes it.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        // Goods row: image, name, unit price, quantity, attribute text, and the score toggle whose
        // state drives goods_jifen_ischeck.
        View goodsview = LayoutInflater.from(Act_Shou_DingDan_Lijigoumai.this).inflate(R.layout.dingdanqueren_goods_linear_item2, null);
        price_img = (ImageView) goodsview.findViewById(R.id.price_img);
        is_check_jifen = (RelativeLayout) goodsview.findViewById(R.id.is_check_jifen);
        check_jifen_txt = (TextView) goodsview.findViewById(R.id.check_jifen_txt);
        check_jifen_img = (ImageView) goodsview.findViewById(R.id.check_jifen_img);
        check_jifen_img.setOnClickListener(this);
        // For non-panic goods with is_score_price "1", the score toggle is shown. "0" shows a gift
        // note instead, and any other value or a panic-buy item shows a not-eligible note. Every
        // case except the first hides check_jifen_img, so only the first can enter score mode.
        if (is_Panic.equals("0")) {//非抢购

            if (is_score_price.equals("1")) { //商品能够使用积分抵现


                is_check_jifen.setVisibility(View.VISIBLE);
            } else if (is_score_price.equals("0")) { //商品不能使用积分抵换


                check_jifen_img.setVisibility(View.GONE);
                check_jifen_txt.setText("本品附赠挚邻币");
            } else { //其他情况不参与积分

                is_check_jifen.setVisibility(View.VISIBLE);
                check_jifen_img.setVisibility(View.GONE);
                check_jifen_txt.setText("此商品不参与积分");
            }

        } else { //抢购商品没有积分 不能使用
            is_check_jifen.setVisibility(View.VISIBLE);
            check_jifen_img.setVisibility(View.GONE);
            check_jifen_txt.setText("本品不参与积分");
        }

        View shop_name_item = LayoutInflater.from(Act_Shou_DingDan_Lijigoumai.this).inflate(R.layout.shop_name_item, null);
        LinearLayout youhuiquan_linaer = (LinearLayout) shop_name_item.findViewById(R.id.youhuiquan_linaer);
        zhilinbi_linear = (LinearLayout) shop_name_item.findViewById(R.id.zhilinbi_linear);
        zhilinbi_moeny = (TextView) shop_name_item.findViewById(R.id.zhilinbi_moeny);
        zhilinbi_linear.setVisibility(View.VISIBLE);
        dingdan_moeny = (TextView) shop_name_item.findViewById(R.id.dingdan_moeny);
        // zongjia is the undiscounted goods total without delivery. It is shown struck through in
        // the footer and plainly in the shop row, for example 25.00 in the example above.
        double zongjia = Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim());
        dingdan_need_money_all.setText("￥" + df.format(zongjia) + "");
        // ORs the strike-through flag into the existing paint flags, so the paint's other flags
        // are kept.
        dingdan_need_money_all.getPaint().setFlags(dingdan_need_money_all.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        dingdan_moeny.setText("￥" + df.format(zongjia) + "");
        dingdan_moeny.setTextColor(getResources().getColor(R.color.black));

        ImageView dingdan_goods_img = (ImageView) goodsview.findViewById(R.id.dingdan_goods_img);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
        // Glide shows no_img1 while loading and when loading fails.
        Glide.with(this).load(next_img).apply(options).into(dingdan_goods_img);
        TextView goods_nametxt = (TextView) goodsview.findViewById(R.id.goods_name);
        goods_nametxt.setText(goods_name);
        goods_money2 = (TextView) goodsview.findViewById(R.id.goods_money2);
        goods_money2.setText("￥" + propertyprice);
        TextView goods_num2 = (TextView) goodsview.findViewById(R.id.goods_num2);
        goods_num2.setText("X" + shopNum);
        TextView goods_shuxing = (TextView) goodsview.findViewById(R.id.goods_shuxing);

        goods_shuxing.setText(good_guige_name);

        TextView shop_name = (TextView) shop_name_item.findViewById(R.id.shop_name);
        shop_name.setVisibility(View.GONE);//隐藏店铺名称
        TextView dingdan_peisong = (TextView) shop_name_item.findViewById(R.id.dingdan_peisong);
        TextView beizhu = (TextView) shop_name_item.findViewById(R.id.beizhu);
        // The free-delivery note appears only for a positive threshold.
        if (Double.valueOf(starting_price) > 0) {
            beizhu.setText("(满" + starting_price + "包邮) ");
        }

        // dingdan_peisong is a local view set only here from the opening baoyou; later recomputes
        // do not touch it.
        if (baoyou == true) {

            dingdan_peisong.setText("￥0.00");
        } else {
            dingdan_peisong.setText("￥" + delivery_price);
        }

        // Only for non-panic discounted goods is the coupon row toggled: it is hidden when
        // iscoupon is "1" and shown otherwise. In other cases it keeps its layout default.
        if (!is_Panic.equals("1")) { //非抢购 && 参与优惠
            if (isdiscount.equals("1")) {
                if (iscoupon.equals("1")) {
                    youhuiquan_linaer.setVisibility(View.GONE);
                } else {
                    youhuiquan_linaer.setVisibility(View.VISIBLE);
                }
            }
        }


        dingdan_youhuiquan = (TextView) shop_name_item.findViewById(R.id.dingdan_youhuiquan);
        // Opens UseCoupon2 with the current money as the amount to qualify against and a one-item
        // cart_data JSON of goods_id and good_priceid. The choice returns under request code 200.
        dingdan_youhuiquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zuo.biao.library.util.Log.e("cart_data:", "[{\"goods_id\":\"" + goods_id + "\",\"priceid\":\"" + good_priceid + "\"}]");
                Intent intent = new Intent(Act_Shou_DingDan_Lijigoumai.this, UseCoupon2.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("merchant_admin_id", merchant_admin_id);
                intent.putExtra("money", money + "");
                intent.putExtra("position", "0");
                intent.putExtra("cart_data", "[{\"goods_id\":\"" + goods_id + "\",\"priceid\":\"" + good_priceid + "\"}]"); //商品id
                startActivityForResult(intent, 200);
            }
        });
        // Stacked in display order: address header, goods row, shop row, footer.
        goods_ingo_lin.addView(view);
        goods_ingo_lin.addView(goodsview);
        goods_ingo_lin.addView(shop_name_item);
        goods_ingo_lin.addView(viewfoot);


        tv_back = (LinearLayout) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the opening total; after this, only updata_total_money and is_Use update this
        // label.
        dingdan_need_money.setText("¥" + df.format(money) + "");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.check_jifen_img:

                // Score cost, for example sp_score "100" times shopNum "2" gives 200. The balance
                // check wraps both directions, so even switching score mode off is refused while
                // score is below need_jifen.
                need_jifen = Double.valueOf(sp_score) * Integer.valueOf(shopNum);
                if (score >= need_jifen) {
                    // Switching off restores the regular price and the full score display, then
                    // drops any red packet. The coupon is kept, so updata_total_money applies it
                    // again when rebuilding the total.
                    if (goods_jifen_ischeck) {
                        price_img.setVisibility(View.GONE);
                        // zhilinbi_moeny shows the balance that would remain after this order, so
                        // here it returns to the full score.
                        zhilinbi_moeny.setText(score + "");
                        goods_jifen_ischeck = false;
                        goods_money2.setText("￥" + propertyprice);
                        check_jifen_img.setImageResource(R.mipmap.ic_blank);
                        money = Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim());
                        if (Double.valueOf(money) >= Double.valueOf(starting_price.trim())) {
                            baoyou = true;
                        } else {
                            baoyou = false;

                            money = money + Double.valueOf(delivery_price);

                        }

                        // The red packet amount was sized for the old total, so it is switched off
                        // whenever the price basis changes.
                        if (dingdan_yue.getVisibility() == View.VISIBLE) {
                            is_Use("2", "0.00");

                        }
                        updata_total_money();
                    } else {

                        // Switching on means each item costs sp_price plus sp_score, and the shown
                        // balance drops by need_jifen. Free delivery is still judged on the
                        // regular-price total, as in updata_total_money.
                        price_img.setVisibility(View.VISIBLE);
                        goods_jifen_ischeck = true;
                        goods_money2.setText("￥" + sp_price + "+" + sp_score);


                        check_jifen_img.setImageResource(R.mipmap.ic_blank_pre);

                        zhilinbi_moeny.setText((score - need_jifen) + "");
                        money = Double.valueOf(sp_price.trim()) * Double.valueOf(shopNum.trim());
                        if (Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim()) >= Double.valueOf(starting_price.trim())) {
                            baoyou = true;
                        } else {
                            baoyou = false;
                            money = money + Double.valueOf(delivery_price);//运费
                        }

                        // Score mode and a coupon do not combine, so the coupon amount and id are
                        // cleared before the total is rebuilt.
                        youhuiquan_money = "0";
                        youhuiquan_id = "";
                        updata_total_money();
                        if (dingdan_yue.getVisibility() == View.VISIBLE) {
                            is_Use("2", "0.00");
                        }
                    }
                } else {
                    Dialog.toastCenter("挚邻币不足,目前账户" + score + "挚邻币", Act_Shou_DingDan_Lijigoumai.this);
                }

                break;
            case R.id.dingdan_quren:
                // Ordering needs an address and a payment method; the zero-amount path sets
                // payment_method to "2" by itself.
                if (receiving_address_id == null || receiving_address_id.equals("")) { //地址
                    Dialog.toast("请选择收货地址", Act_Shou_DingDan_Lijigoumai.this);
                } else if (payment_method == null || payment_method.equals("")) { //支付方式
                    Dialog.toast("请选择支付方式", Act_Shou_DingDan_Lijigoumai.this);
                } else {
                    shop_bean = new Shop_bean();
                    String owner_id = PreferenceUtils.getPrefString(Act_Shou_DingDan_Lijigoumai.this, "login_owner_id", "");
                    String house_id = PreferenceUtils.getPrefString(Act_Shou_DingDan_Lijigoumai.this, "login_house_property_id", "");

                    // The local sp_price and sp_score shadow the fields and stay "0" for a
                    // regular-price order, while this.sp_price still reads the per-item field. In
                    // score mode they carry need_jifen and the total cash part; for example, "9.9"
                    // times 2 gives "19.8".
                    String is_sp = "0";//1-使用 0-不使用积分
                    String sp_price = "0";
                    String sp_score = "0";
                    if (goods_jifen_ischeck) {
                        is_sp = "1";
                        sp_score = need_jifen + "";
                        sp_price = Double.valueOf(this.sp_price.trim()) * Double.valueOf(shopNum.trim()) + "";
                    }

                    // Submits the order with the current coupon id, red packet flag and payment
                    // method; the reply arrives as request 800. Payment starts only after that
                    // reply.
                    HttpJsonRusult.httpownery_down_order_now(this, is_full, is_sp, sp_score, sp_price, "2", goods_id, good_priceid, shopNum, receiving_address_id, is_kai, youhuiquan_id, payment_method, 800, this);
                }
                break;

            // Turning the red packet on asks for the red packet balance as request 300, but only
            // while the packet is not already shown. The reply then calls is_Use with the amount.
            case R.id.tv_sign_in:
                if (dingdan_yue.getVisibility() == View.GONE) {
                    String owner_id = PreferenceUtils.getPrefString(Act_Shou_DingDan_Lijigoumai.this, "login_owner_id", "");
                    HttpJsonRusult.httpOwnerMy_Honey(this, owner_id, "1", "1", 300, this);

                }

                break;

            // Turning the red packet off hides it through is_Use, then clears payment_method and
            // both checkboxes, so a method must be picked again.
            case R.id.tv_sign_out:
                if (dingdan_yue.getVisibility() == View.VISIBLE) {
                    is_Use("2", "0.00");
                    payment_method = "";
                    zhifubao_pay.setChecked(false);
                    weixin_pay.setChecked(false);
                }

                break;
        }

    }

    /**
     * Handles the address picker (100) and the coupon picker (200). Both signal a choice with
     * result code 100, and any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 100) {
                // The picker's address string is shown as given, unlike the default address, which
                // gets province, city and area names in front.
                receiving_address_id = data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                dizhi_username.setText(name + "," + phone);
            }
        } else if (requestCode == 200) {
            if (resultCode == 100) {
                youhuiquan_type = data.getStringExtra("coupon_type");//优惠券类型
                youhuiquan_id = data.getStringExtra("id");//优惠券id
                data.getStringExtra("position");
                // shop_price is money recomputed without any earlier coupon, so delivery and the
                // single-item discount are already in it. Only the last branch below reads it.
                youhuiquan_money = "0";
                updata_total_money();
                double shop_price = Double.valueOf(money); //总金额
                double youhuiquan_money2 = 0;
                zuo.biao.library.util.Log.e("youhuiquan_type:", "" + youhuiquan_type);
                // Type 1 takes usemoney directly as the amount off.
                if (youhuiquan_type.equals("1")) { //满减券
                    youhuiquan_money = data.getStringExtra("usemoney");
                    updata_total_money();
                } else if (youhuiquan_type.equals("5")) { //打折券
                    // Type 5 treats usemoney as a ratio: the discount is the goods total times one
                    // minus the ratio, with delivery left out of the base. For 25.00 and "0.8"
                    // this gives "5.00".
                    youhuiquan_money = data.getStringExtra("usemoney"); //折扣比例，如0.8
                    //折扣后减少的金额
                    youhuiquan_money2 = Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim()) - Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim()) * Double.valueOf(youhuiquan_money);
                    youhuiquan_money = "" + df.format(youhuiquan_money2);
                    // Types 5 and 6 leave score mode and show the regular price and full score
                    // again, while type 1 and the last branch leave score mode as it is.
                    goods_jifen_ischeck = false;
                    price_img.setVisibility(View.GONE);
                    check_jifen_img.setImageResource(R.mipmap.ic_blank);
                    goods_money2.setText("￥" + propertyprice);
                    zhilinbi_moeny.setText(score + "");
                    updata_total_money();
                } else if (youhuiquan_type.equals("6")) {
                    // Type 6 treats usemoney as a per-item special price for goods_num items, so
                    // the discount covers the smaller of goods_num and shopNum. With price 12.5,
                    // usemoney "9.9", shopNum 3 and goods_num 2, it is 2 times 2.6, giving "5.20".
                    int goods_num_yh = data.getIntExtra("goods_num", 0); //优惠券对应的商品数量
                    youhuiquan_money = data.getStringExtra("usemoney");
                    if (goods_num_yh >= Integer.valueOf(shopNum.trim())) {
                        youhuiquan_money2 = Integer.valueOf(shopNum.trim()) * Double.valueOf(propertyprice.trim()) - Integer.valueOf(shopNum.trim()) * Double.valueOf(youhuiquan_money);
                    } else {
                        youhuiquan_money2 = goods_num_yh * Double.valueOf(propertyprice.trim()) - goods_num_yh * Double.valueOf(youhuiquan_money);
                    }
                    youhuiquan_money = "" + df.format(youhuiquan_money2);
                    goods_jifen_ischeck = false;
                    price_img.setVisibility(View.GONE);
                    check_jifen_img.setImageResource(R.mipmap.ic_blank);
                    goods_money2.setText("￥" + propertyprice);
                    zhilinbi_moeny.setText(score + "");
                    updata_total_money();
                } else {
                    // Any other type takes usemoney off once for each full needmoney step in
                    // shop_price. For 65, needmoney "30" and usemoney "5", floor(2.17) is 2, so
                    // the discount is 10.0.
                    youhuiquan_money = "" + Arith.mul(Double.parseDouble("" + Math.floor(shop_price / Double.parseDouble(data.getStringExtra("needmoney")))), Double.parseDouble(data.getStringExtra("usemoney")));
                    updata_total_money();
                }
                zuo.biao.library.util.Log.e("data.getStringExtra(\"needmoney\"):", "" + data.getStringExtra("needmoney"));
                zuo.biao.library.util.Log.e("data.getStringExtra(\"usemoney\"):", "" + data.getStringExtra("usemoney"));
                zuo.biao.library.util.Log.e("youhuiquan_money:", "" + youhuiquan_money);
            }
        }
    }

    /**
     * Rebuilds money from scratch in a fixed order: base price chosen by score mode, then delivery
     * unless the regular-price total reaches starting_price, then the single-item discount, then
     * the coupon. Because every step reassigns from the start, repeated calls do not stack
     * discounts. The red packet is not part of money; is_Use applies it on top.
     */
    public void updata_total_money() {
        money = 0;
        if (goods_jifen_ischeck) {
            money = Double.valueOf(sp_price.trim()) * Double.valueOf(shopNum.trim());
        } else {
            money = Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim());
        }
        // Score mode does not change eligibility for free delivery, since the test uses the
        // regular-price total.
        if (Double.valueOf(Double.valueOf(propertyprice.trim()) * Double.valueOf(shopNum.trim())) >= Double.valueOf(starting_price.trim())) {
            money = money + 0;
        } else {
            money = money + Double.valueOf(delivery_price.trim());
        }
        if (!is_Panic.equals("1")) { //没有抢购商品
            //单品优惠券
            if (isdiscount.equals("1")) {
                if (discounttype.equals("1")) {
                    money = money - couponmoney;
                } else {
                    money = couponmoney;
                }
            }
        }
        // The coupon is applied only when something remains to pay: money 10 with coupon 3 gives
        // 7. With a coupon of 10 or more, the else branch sets money to 0, forces balance payment
        // and leaves the coupon label unchanged.
        Double money_after_coupon = Double.valueOf(money) - Double.valueOf(youhuiquan_money.trim());
        if (money_after_coupon > 0) {
            money = money - Double.valueOf(youhuiquan_money.trim());
            if (Double.valueOf(youhuiquan_money.trim()) > 0) {
                dingdan_youhuiquan.setText("￥" + youhuiquan_money + "");
            } else {
                dingdan_youhuiquan.setText("请选择优惠券");
            }
            // A zero amount forces balance payment ("2") and hides the third-party rows. When the
            // amount turns positive again the rows come back, and balance payment gives way to
            // the checked box, or to none.
            if (money <= 0) {
                payment_method = "2";
                money = 0;
                weixin_linear.setVisibility(View.GONE);
                zhifubao_linear.setVisibility(View.GONE);
                zhifubao_lin.setVisibility(View.GONE);
                weixin_lin.setVisibility(View.GONE);
            } else {
                if (payment_method.equals("2")) {
                    payment_method = weixin_pay.isChecked() ? "1" : (zhifubao_pay.isChecked() ? "3" : "");
                }
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
                zhifubao_lin.setVisibility(View.VISIBLE);
                weixin_lin.setVisibility(View.VISIBLE);
            }
            dingdan_need_money.setText("¥" + df.format(money) + "");
        } else {
            // The coupon covers the whole amount, so nothing is charged, balance payment is forced
            // and the third-party rows are hidden.
            money = 0;
            if (money <= 0) {
                payment_method = "2"; //余额支付
                money = 0;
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
            dingdan_need_money.setText("¥" + df.format(money) + "");
        }
    }

    /**
     * Single entry point for all replies. Status 1101 opens TuichuLogin and 1126 calls
     * Isyouke().Miyao with "all", both before any request-specific handling. A reply without a
     * status makes the second getString throw, and the outer catch drops the reply.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            //刷新登录状态
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Act_Shou_DingDan_Lijigoumai.this, new Intent(Act_Shou_DingDan_Lijigoumai.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // Red packet reply: the usable amount is the smaller of cash_red and money. With
                // money 50 and cash_red "80" it uses 50, leaving 0 to pay; with cash_red "20" it
                // uses 20, and 30 remains.
                if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    Log.e("result+300", resultJson);
                    myHoneyBean = gson.fromJson(resultJson, MyHoneyBean.class);
                    if (Double.parseDouble(myHoneyBean.getData().getBalance().getCash_red()) >= money) {
                        is_Use("1", "" + money);
                    } else {
                        is_Use("1", myHoneyBean.getData().getBalance().getCash_red());
                    }
                } else if (requestCode == 200) { //获取当前积分
                    zuo.biao.library.util.Log.e("挚邻币：", resultJson);
                    // Score arrives as a double and is shown as is, so 250 reads "250.0".
                    score = jsonObject.getJSONObject("data").getDouble("score");
                    zhilinbi_moeny.setText(score + "");
                } else if (requestCode == 400) { //获取默认地址
                    SimpleHUD.dismiss();
                    zuo.biao.library.util.Log.e("默认地址：", resultJson);
                    JSONObject jsonObject1 = new JSONObject(resultJson);
                    int status = jsonObject1.getInt("status");
                    // Only status 200 carries an address. The shown address joins province, city
                    // and area names in front of the street part.
                    if (status == 200) {
                        receiving_address_id = jsonObject1.getJSONObject("data").getString("id");
                        address = jsonObject1.getJSONObject("data").getString("address");
                        name = jsonObject1.getJSONObject("data").getString("name");
                        phone = jsonObject1.getJSONObject("data").getString("phone");
                        String province_name = jsonObject1.getJSONObject("data").getString("province_name");
                        String city_name = jsonObject1.getJSONObject("data").getString("city_name");
                        String area_name = jsonObject1.getJSONObject("data").getString("area_name");
                        address = province_name + city_name + area_name + address;
                        dizhi_text.setText(address + "");
                        dizhi_username.setText(name + "," + phone);
                    } else {
                        SimpleHUD.showInfoMessage(Act_Shou_DingDan_Lijigoumai.this, jsonObject.getString("message"));
                    }
                } else if (requestCode == 800) {
                    // status stays empty if the reply cannot be parsed, which falls through to the
                    // final else below and closes the screen.
                    String status = "";
                    zuo.biao.library.util.Log.e("支付吊起：", resultJson);
                    try {
                        JSONObject jsonObject1 = new JSONObject(resultJson);
                        status = jsonObject1.getString("status");
                        // These codes only toast here. Afterwards, 1112 and 1300 fall to the final
                        // else and close the screen, while 1302 keeps it open.
                        if (status.equals("1112")) {
                            Dialog.toast("商品已下架", Act_Shou_DingDan_Lijigoumai.this);
                        } else if (status.equals("1302")) {
                            Dialog.toast("超出限购量", Act_Shou_DingDan_Lijigoumai.this);
                        } else if (status.equals("1300")) {
                            Dialog.toast("库存不足", Act_Shou_DingDan_Lijigoumai.this);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For an accepted order, the posted event reaches this screen's own onEvent on
                    // the same thread, which broadcasts and calls finish. finish only schedules
                    // closing, so the payment started below still runs.
                    if (status.equals("200")) {
                        EventBus.getDefault().post(new Event("order_wancheng"));
                        if (payment_method.equals("1")) { //微信支付
                            if (WXpay.isWXAppInstalledAndSupported(Act_Shou_DingDan_Lijigoumai.this)) {
                                WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                                // wx_paying is set before WXpay.pay so that onDestroy keeps the
                                // EventBus registration and onEvent can still receive wx_success
                                // or order_Nwancheng.
                                wx_paying = true;
                                WXpay.pay(Act_Shou_DingDan_Lijigoumai.this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());

                            } else {
                                // Without a usable WeChat app, the screen closes with the same
                                // progress broadcast used after an order.
                                SimpleHUD.dismiss();
                                Dialog.toast("该设备暂不支持微信支付", Act_Shou_DingDan_Lijigoumai.this);
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.MY_RECEIVER");
                                intent.putExtra("progress", 1);
                                sendBroadcast(intent);
                                finish();
                            }
                        } else if (payment_method.equals("3")) { //支付宝

                            try {
                                JSONObject jsonObject1 = new JSONObject(resultJson);
                                // The Alipay reply's data field is the order string. payV2 blocks
                                // until the user finishes, and its result map reaches the main
                                // thread through mHandler as SDK_PAY_FLAG.
                                data = jsonObject1.getString("data");
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(Act_Shou_DingDan_Lijigoumai.this);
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

                        } else if (status.equals("230")) { //余额支付
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MY_RECEIVER");
                            intent.putExtra("progress", 1);
                            sendBroadcast(intent);
                            finish();
                        } else {
                            // Reached for payment_method "2" and any value other than "1" and "3".
                            Dialog.toast("服务器验证失败！", Act_Shou_DingDan_Lijigoumai.this);
                        }

                    } else if (status.equals("1269")) {
                        // Status 1269 closes the screen with the same progress broadcast as a
                        // finished order.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                    } else if (status.equals("1302")) {
                        Dialog.toast("超出限购量", Act_Shou_DingDan_Lijigoumai.this);
                    } else { //其他支付状态
                        SimpleHUD.dismiss();
                        Log.e("result+800", resultJson);
                        zuo.biao.library.util.Log.e("其他支付：", "sss");
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Switches the red packet on ("1") or off ("2") and redraws the payable label. It first
     * rebuilds money; for "1" it records use_money in hongbao_money and shows money minus it,
     * without changing money itself, which paid_money relies on. For money 30 and use_money "20"
     * the label reads ¥10.00; for "30" it reads ¥0.00 and forces balance payment.
     */
    private void is_Use(String state, String use_money) {
        updata_total_money();
        Log.e("use_money--->", use_money + "---" + state);
        // use_money must parse as a number, since it is formatted here for both states.
        dingdan_yue.setText("红包抵扣 ¥" + df.format(Double.parseDouble(use_money)));
        if (state.equals("1")) {
            dingdan_yue.setVisibility(View.VISIBLE);
            tv_sign_in.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tv_sign_out.setBackgroundDrawable(null);
            tv_sign_out.setTextColor(getResources().getColor(R.color.black));
            tv_sign_in.setTextColor(getResources().getColor(R.color.white));
            is_kai = "1";
            hongbao_money = Double.parseDouble(use_money);
            Double need_money = Arith.sub(money, Double.parseDouble(use_money));
            if (need_money <= 0) {
                dingdan_need_money.setText("¥0.00");
                payment_method = "2";
                weixin_linear.setVisibility(View.GONE);
                zhifubao_linear.setVisibility(View.GONE);
                zhifubao_lin.setVisibility(View.GONE);
                weixin_lin.setVisibility(View.GONE);
            } else {
                dingdan_need_money.setText("¥" + df.format(need_money) + "");
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
                zhifubao_lin.setVisibility(View.VISIBLE);
                weixin_lin.setVisibility(View.VISIBLE);
            }
            if (money == 0) {

            }
        } else if (state.equals("2")) {

            // Turning it off sets is_kai back to "0", so paid_money ignores hongbao_money even
            // though it keeps its value. The second rebuild then sets the third-party rows and the
            // method through updata_total_money.
            dingdan_yue.setVisibility(View.GONE);
            tv_sign_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tv_sign_in.setBackgroundDrawable(null);
            tv_sign_out.setTextColor(getResources().getColor(R.color.white));
            tv_sign_in.setTextColor(getResources().getColor(R.color.black));
            is_kai = "0";
            updata_total_money();

            // At zero, updata_total_money has already hidden the third-party rows and forced
            // balance payment.
            if (money <= 0) {
                dingdan_need_money.setText("¥0.00");
            } else {
                dingdan_need_money.setText("¥" + df.format(money) + "");
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
                zhifubao_lin.setVisibility(View.VISIBLE);
                weixin_lin.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Runs on the posting thread. Both order outcomes broadcast and close the screen the same way.
     * wx_success opens the success screen with the amount paid, then zeroes money.
     */
    public void onEvent(Event event) {
        String logmsg = "LIJIGOUMAIonEventMainThread收到了消息：" + event.getMsg();
        Log.e("harvic", logmsg);
        // This branch does not unregister; onDestroy does that unless wx_paying is set.
        if (event.getMsg().equals("order_wancheng")) {
            //发送广播
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);
            sendBroadcast(intent);
            finish();
        } else if (event.getMsg().equals("order_Nwancheng")) {
            //发送广播
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MY_RECEIVER");
            intent.putExtra("progress", 1);
            sendBroadcast(intent);
            finish();
            // Only when onDestroy skipped unregistering does this branch release the registration,
            // so the screen is never left registered after a WeChat payment ends.
            if (wx_paying) {
                EventBus.getDefault().unregister(this);
            }
        } else if (event.getMsg().equals("wx_success")) {
            // paid_money is read before money is zeroed, so the success screen shows the amount
            // charged, red packet included.
            CommonUtil.toActivity(this, new Intent(this, Pay_Success.class).putExtra("money_count", "" + paid_money()), true);
            money = 0;
            if (wx_paying) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * touch views and start activities; the Alipay worker thread only posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    SimpleHUD.dismiss();
                    // On success it opens Pay_Success with paid_money, which is read before money
                    // is zeroed. It then broadcasts, finishes and posts order_wancheng, which this
                    // screen's onEvent also receives while still registered.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtil.toActivity(Act_Shou_DingDan_Lijigoumai.this, new Intent(Act_Shou_DingDan_Lijigoumai.this, Pay_Success.class).putExtra("money_count", "" + paid_money()), true);
                        money = 0;
                        Toast.makeText(Act_Shou_DingDan_Lijigoumai.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else {
                        // 非"9000"均按支付失败处理，包括用户主动取消支付，或者系统返回的错误
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(Act_Shou_DingDan_Lijigoumai.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MY_RECEIVER");
                        intent.putExtra("progress", 1);
                        sendBroadcast(intent);
                        finish();
                        // order_Nwancheng reaches this screen's onEvent, which broadcasts and
                        // finishes again.
                        EventBus.getDefault().post(new Event("order_Nwancheng"));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Act_Shou_DingDan_Lijigoumai.this,

                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Act_Shou_DingDan_Lijigoumai.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    private boolean isExsitMianActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获得当前正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;

    }
}
