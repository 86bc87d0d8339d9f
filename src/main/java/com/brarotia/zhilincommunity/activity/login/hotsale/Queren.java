/*
 * Runs an order-confirmation screen for one item bought from one shop. It shows the item, its
 * price times quantity, an optional delivery fee, and coupon and red-packet deductions, then lets
 * the user choose in-store or delivery and a payment option before submitting the order. Goods,
 * price, quantity, shop and delivery data arrive as Intent extras, and user and location ids come
 * from preferences; all are kept in fields that onClick, is_Use, onActivityResult and commit read.
 * Every change of pattern, coupon or red packet recomputes the payable amount into need_moeny,
 * whose text after the leading ¥ is parsed back to choose payment rows and the red-packet share.
 * Server replies are routed by request code (100 for payment method "2", 200 WeChat, 300 balance,
 * 500 Alipay), and a completion event on EventBus makes onEvent set result 100 and finish.
 */
package com.brarotia.zhilincommunity.activity.login.hotsale;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.AuthResult;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Goods_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.List_Goods_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.UseCoupon;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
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

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts both as the click listener for the views wired in initView and as the HTTP callback, so
 * every request made here reports back to onHttpRequestSuccess or onHttpRequestError with the
 * request code it was given.
 */
public class Queren  extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener {
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }
    private TextView youhuiquan,zonge,peisong,quren;
    private LinearLayout  dizhi,zhifubao_linear,weixin_linear,huodaofukuan_linaer,goods_linear,peisong_linear;
    private CheckBox weixin_pay,zhifubao_pay,huodao_pay;
     /**
      * Rebuilt on each confirm tap. list holds the single Goods_bean that commit serializes into
      * goods_id_all, and list2 always stays empty.
      */
     Goods_bean goods_bean;
     List<Goods_bean> list;
     List<Goods_bean> list2;
    /**
     * Wrappers that receive list and list2 on each confirm tap; commit serializes list directly
     * rather than these.
     */
    List_Goods_bean list_goods_bean=new List_Goods_bean();
    List_Goods_bean list_goods_bean2=new List_Goods_bean();
    private RadioGroup xiaofeifangshi;
    private RadioButton daodian,songhuo;
    private LinearLayout ll_topbar,is_usehongbao;
    private LinearLayout tv_back;
    /**
     * yue is the red-packet deduction label; its visibility is what the sign-in and sign-out taps
     * test to know whether the deduction is on.
     */
    private TextView dizhi_text,shop_name,yue;
    private TextView need_moeny,tvSignIn,tvSignOut;
    /**
     * Taken from the Intent. onClick compares it with "1", "2" and "3" to decide whether the shop
     * id goes into goodsIdBeen or goodsIdBeen_other; any other value leaves list empty.
     */
    String delivery_type;
    /**
     * goodsIdBeen_all gets the shop id once in setGoods and is never cleared, so panduan's empty
     * check passes once setGoods has run. goodsIdBeen_other is rebuilt on each confirm tap.
     */
    List<String> goodsIdBeen_all=new ArrayList<>();
    List<String> goodsIdBeen_other=new ArrayList<>();
    /**
     * Parsed with Double.parseDouble in setGoods and in every delivery total, so it must hold a
     * numeric string.
     */
    String delivery_price="";
    String shequ_id="";
    String community_id="";
    String shop_id="";
    String merchant_admin_id="";
    String owner_id="";
    /**
     * Empty until an address is picked; panduan rejects delivery orders while it stays empty.
     */
    String receiving_address_id="";
    /**
     * Empty means no payment is chosen. "1" goes with the weixin checkbox and "3" with the
     * zhifubao checkbox. "2" is set only when a coupon brings the amount to zero without
     * is_payment "1". commit picks its request from this value.
     */
    String payment_method="";
    /**
     * Starts at "1" to match daodian being checked in initView; the radio listener switches it to
     * "2" for songhuo.
     */
    String consumption_pattern="1";
    String house_property_id="";
    String owner_coupon_id="";
    String remarks="";
    String name="";
    String phone="";
    String address="";
    String province="";
    String province_name="";
    String city="";
    String city_name="";
    String area="";
    String area_name="";
    /**
     * Receives the goods id in setGoods, but onClick replaces it with a fresh list before each
     * submit.
     */
    List<String> goodsIdBeen=new ArrayList<>();
    /**
     * Preference flag. "1" shows the weixin and red-packet rows and makes a zero total pay as
     * method "1"; anything else hides those rows and uses method "2".
     */
    String is_payment="";
    /**
     * Balance reply from request 300; only its cash_red value is used.
     */
    MyHoneyBean myHoneyBean;
    /**
     * Coupon id and type come from the coupon picker. The id is sent with every order and stays
     * empty when no coupon was picked.
     */
    String youhuiquan_id="";
    String youhuiquan_type="";
    /**
     * Starts at "0" so the payable formulas can parse and subtract it before any coupon is chosen.
     */
    String youhuiquan_money="0";
    /**
     * Red-packet switch, sent to the server as the first order argument: "1" after is_Use turns
     * the deduction on, "0" after it turns it off.
     */
    String is_kai="0";
    String is_song="";
    /**
     * Formats every amount shown to two decimals, so 25.0 becomes 25.00.
     */
    DecimalFormat df=new DecimalFormat("0.00");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshanjia_shangpin_dingdan_main_activity);
        // initView must run first so that initData and initListener find their views bound;
        // initData in turn calls setGoods, which needs the extras initData reads.
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. While registered, onEvent receives the
        // completion events this screen posts after payment.
        EventBus.getDefault().register(this);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Views found with this as the second argument are exactly the ones whose ids onClick
        // handles: back, confirm, coupon, the two red-packet toggles and the address text.
        tv_back = $(R.id.tv_back, this);
        quren=$(R.id.dingdan_quren,this);
        xiaofeifangshi=$(R.id.xiaofeifangshi_rg);
        daodian=$(R.id.daodianxiaofei_rb);
        // Checked before initListener attaches the group listener, so no change callback fires
        // here; consumption_pattern already holds the matching "1".
        daodian.setChecked(true);
        songhuo=$(R.id.songhuoshangmen_rb);
        shop_name=$(R.id.dingdan_shop_name);
        youhuiquan=$(R.id.dingdan_youhuiquan,this);
        tvSignIn=$(R.id.tv_sign_in,this);
        tvSignOut=$(R.id.tv_sign_out,this);
        yue=$(R.id.dingdan_yue);
        dizhi=$(R.id.dizhi);
        dizhi_text=$(R.id.dizhi_text,this);
        goods_linear=$(R.id.dingdan_goods);
        huodaofukuan_linaer=$(R.id.huodaofukuan_linear);
        weixin_linear=$(R.id.weixin_linear);
        zhifubao_linear=$(R.id.zhifubao_linear);
        is_usehongbao=$(R.id.is_usehongbao);
        peisong_linear=$(R.id.dingdan_peisong_linear);
        peisong=$(R.id.dingdan_peisong);
        weixin_pay=$(R.id.weixin_pay);
        zhifubao_pay=$(R.id.zhifubao_pay);
        huodao_pay=$(R.id.huodao_pay);
        zonge=$(R.id.dingdan_moeny);
        need_moeny=$(R.id.dingdan_need_money);
    }

    @Override
    public void initData() {
        // setGoods calls equals on is_song, so the Intent must supply it.
        is_song=getIntent().getStringExtra("is_song");
        is_payment= PreferenceUtils.getPrefString(this,"is_payment", "");
        // The huodaofukuan row is hidden on both branches; only the coupon result in
        // onActivityResult shows it again.
        if(is_payment.equals("1")){
            weixin_linear.setVisibility(View.VISIBLE);
            huodaofukuan_linaer.setVisibility(View.GONE);
            is_usehongbao.setVisibility(View.VISIBLE);
        }else{
            weixin_linear.setVisibility(View.GONE);
            huodaofukuan_linaer.setVisibility(View.GONE);
            is_usehongbao.setVisibility(View.GONE);
        }
        shop_name.setText(getIntent().getStringExtra("shop_name"));
       delivery_price=getIntent().getStringExtra("delivery_price");
        shop_id=getIntent().getStringExtra("shop_id");
        // User, community and location ids come from preferences with an empty default and are
        // passed unchanged to every order request.
        shequ_id= PreferenceUtils.getPrefString(this,"login_shequ_id", "");
        community_id=PreferenceUtils.getPrefString(this,"login_community_id", "");
        merchant_admin_id=getIntent().getStringExtra("merchant_admin_id");
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id", "");
        house_property_id=PreferenceUtils.getPrefString(this,"login_house_property_id", "");;
        remarks="暂无备注";
        province=PreferenceUtils.getPrefString(this,"login_province", "");
        province_name=PreferenceUtils.getPrefString(this,"login_province_name", "");
        city=PreferenceUtils.getPrefString(this,"login_city", "");
        city_name=PreferenceUtils.getPrefString(this,"login_city_name", "");
        area=PreferenceUtils.getPrefString(this,"login_area", "");
        area_name=PreferenceUtils.getPrefString(this,"login_area_name", "");
        delivery_type=getIntent().getStringExtra("delivery_type");
        // Runs last because it reads is_song, delivery_price and shop_id, which are set above.
        setGoods();
    }

    @Override
    public void initListener() {
        // Listeners are attached after initData has set the initial amounts, so those defaults are
        // not recomputed on start.
        setRadioGroup_xiaofeifangshi();
        setPayCheck();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingdan_quren:
                // Each confirm tap starts from fresh lists, so repeated taps do not pile up goods
                // or shop ids.
                list=new ArrayList<>();
                list2=new ArrayList<>();
                goodsIdBeen_other=new ArrayList<>();
                goodsIdBeen=new ArrayList<>();

                // With delivery_type "3" the target follows the chosen pattern: in-store puts the
                // shop id in goodsIdBeen_other and delivery puts it in goodsIdBeen. Type "2"
                // always uses goodsIdBeen and "1" always goodsIdBeen_other. Each case sends the
                // single goods id with is_sp "0".
                if (delivery_type.equals("3")){
                    if(consumption_pattern.equals("1")){
                        goods_bean=new Goods_bean();
                        goods_bean.setGoods_id(getIntent().getStringExtra("goods_id"));
                        goods_bean.setIs_sp("0");
                        list.add(goods_bean);
                        goodsIdBeen_other.add(shop_id);
                    }else if(consumption_pattern.equals("2")){
                        goods_bean=new Goods_bean();
                        goods_bean.setGoods_id(getIntent().getStringExtra("goods_id"));
                        goods_bean.setIs_sp("0");
                        list.add(goods_bean);
                        goodsIdBeen.add(shop_id);
                        }
                } else if(delivery_type.equals("2")){
                    goods_bean=new Goods_bean();
                    goods_bean.setGoods_id(getIntent().getStringExtra("goods_id"));
                    goods_bean.setIs_sp("0");
                    list.add(goods_bean);
                    goodsIdBeen.add(shop_id);
                }else if(delivery_type.equals("1")){
                    goods_bean=new Goods_bean();
                    goods_bean.setGoods_id(getIntent().getStringExtra("goods_id"));
                    goods_bean.setIs_sp("0");
                    list.add(goods_bean);
                    goodsIdBeen_other.add(shop_id);
                }

                // The wrappers are refreshed, but commit serializes list itself.
                list_goods_bean2.setGoods_id(list2);
                list_goods_bean.setGoods_id(list);
                // panduan checks goods, payment and address in that order, and only then calls
                // commit.
                panduan();
                break;
            case R.id.dingdan_youhuiquan:
                // Opens the coupon picker with the goods total, price × quantity; for example,
                // 12.5 × 2 sends "25.0". Its answer returns through onActivityResult with request
                // code 200.
                CommonUtil.toActivity(this, new Intent(this, UseCoupon.class)
                        .putExtra("shop_id",shop_id)
                        .putExtra("merchant_admin_id",merchant_admin_id)
                        .putExtra("money",""+ Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))),200);
                break;
            case R.id.dizhi_text:
                // The address list answers through onActivityResult with request code 100.
                CommonUtil.toActivity(this, new Intent(this, Shouhuodizhi.class)
                        .putExtra("type","dingdan"),100);
                break;
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.tv_sign_in:
                // Hidden yue means the red packet is off. Turning it on first fetches the balance
                // with request 300, and that reply calls is_Use("1", …) with the amount to deduct.
                if(yue.getVisibility()==View.GONE){
                    HttpJsonRusult.httpOwnerMy_Honey(this, owner_id,"1","1", 300, this);
                }
                break;
            case R.id.tv_sign_out:
                // Acts only while the red packet is on, and passes 0.00 because no deduction
                // applies once it is off.
                if(yue.getVisibility()==View.VISIBLE){
                    is_Use("2","0.00");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Turns the red-packet deduction on (state "1") or off (state "2") and recomputes the payable
     * amount. When on, the amount is the goods total, plus delivery_price for delivery, minus
     * youhuiquan_money, minus use_money, clamped at 0. For example, 25 + 5 − 5 − 8 = 17 shows
     * ¥17.00. When off, it is the same without use_money. consumption_pattern must already hold
     * the intended pattern, since the formula depends on it.
     */
    private void is_Use(String state,String use_money){
        Log.e("use_money--->",use_money);
        // The label is written for both states; when off it is also hidden.
        yue.setText("红包抵扣 ¥"+df.format(Double.parseDouble(use_money)));
        if(state.equals("1")){
            // is_kai is set on both branches, so commit always sends the current switch state.
            yue.setVisibility(View.VISIBLE);
            tvSignIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tvSignOut.setBackgroundDrawable(null);
            tvSignOut.setTextColor(getResources().getColor(R.color.black));
            tvSignIn.setTextColor(getResources().getColor(R.color.white));
            is_kai="1";
            if(consumption_pattern.equals("1")){
                // Goods total minus coupon minus red packet. For example, 12.5 × 2 − 5 − 20 = 0,
                // which is clamped and shown as ¥0.00.
                Double b=Arith.sub(Double.parseDouble(""+ Arith.sub(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(youhuiquan_money))),Double.parseDouble(use_money)) ;
                if(b<=0){
                    need_moeny.setText("¥0.00");
                }else{
                    need_moeny.setText("¥"+df.format(b));
                }
            }else if(consumption_pattern.equals("2")){
                Double b=Arith.sub(Double.parseDouble(""+Arith.sub(Double.parseDouble(""+ Arith.add(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(delivery_price))),Double.parseDouble(youhuiquan_money))),Double.parseDouble(use_money)) ;
                if(b<=0){
                    need_moeny.setText("¥0.00");
                }else{
                    need_moeny.setText("¥"+df.format(b));
                }
            }
            // Strips the leading ¥ and reads the amount back. A value of 0 means the red packet
            // covers everything, so payment method "1" is preset and both payment rows are hidden.
            // Otherwise any earlier choice is cleared and both rows are shown so the user picks
            // again.
            String my=need_moeny.getText().toString().substring(1,need_moeny.getText().toString().length());
            if(Double.parseDouble(my)==0){
                payment_method="1";
                weixin_linear.setVisibility(View.GONE);
                zhifubao_linear.setVisibility(View.GONE);
            }else{
                // Unchecking a checked box fires its listener, which also sets payment_method to
                // empty.
                payment_method="";
                weixin_pay.setChecked(false);
                zhifubao_pay.setChecked(false);
                weixin_linear.setVisibility(View.VISIBLE);
                zhifubao_linear.setVisibility(View.VISIBLE);
            }
        }else if(state.equals("2")){
            yue.setVisibility(View.GONE);
            tvSignOut.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
            tvSignIn.setBackgroundDrawable(null);
            tvSignOut.setTextColor(getResources().getColor(R.color.white));
            tvSignIn.setTextColor(getResources().getColor(R.color.black));
            is_kai="0";
            if(consumption_pattern.equals("1")){
                Double b=Arith.sub(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(youhuiquan_money)) ;
                if(b<=0){
                    need_moeny.setText("¥0.00");
                }else{
                    need_moeny.setText("¥"+df.format(b));
                }
            }else if(consumption_pattern.equals("2")){
                Double b=Arith.sub(Double.parseDouble(""+ Arith.add(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(delivery_price))),Double.parseDouble(youhuiquan_money)) ;
                if(b<=0){
                    need_moeny.setText("¥0.00");
                }else{
                    need_moeny.setText("¥"+df.format(b));
                }
            }
                // Turning the deduction off always clears the payment choice, and the weixin row
                // follows is_payment again, as in initData.
                payment_method="";
                weixin_pay.setChecked(false);
                zhifubao_pay.setChecked(false);
                weixin_linear.setVisibility(is_payment.equals("1")?View.VISIBLE:View.GONE);
                zhifubao_linear.setVisibility(View.VISIBLE);
        }
    }
    /**
     * On each pattern change the red packet is first turned off through is_Use, which still sees
     * the old consumption_pattern. The amount is then recomputed here for the new pattern,
     * overwriting what is_Use wrote. For delivery with no coupon, 25 + 5 delivery gives ¥30.00.
     */
    private void setRadioGroup_xiaofeifangshi(){
        xiaofeifangshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == daodian.getId()) {
                    is_Use("2","0.00");
                    consumption_pattern="1";
                    // In-store hides the address and delivery-fee rows. Any picked address stays
                    // stored, but panduan requires it only for delivery.
                    dizhi.setVisibility(View.GONE);
                    peisong_linear.setVisibility(View.GONE);
                    // The in-store total excludes delivery_price; the payable subtracts the
                    // current coupon and is clamped at 0.
                    zonge.setText("¥"+df.format(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))));
                    Double b=Arith.sub(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(youhuiquan_money)) ;
                    if(b<=0){
                        need_moeny.setText("¥0.00");
                    }else{
                        need_moeny.setText("¥"+df.format(b));
                    }

                } else if (checkedId ==songhuo.getId() ) {
                    is_Use("2","0.00");
                    consumption_pattern="2";
                    dizhi.setVisibility(View.VISIBLE);
                    peisong_linear.setVisibility(View.VISIBLE);
                    // Delivery adds delivery_price to both the shown total and the payable; for
                    // example, 25 + 5 − 6 coupon = ¥24.00.
                    zonge.setText("¥"+df.format(Arith.add(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(delivery_price))));
                    Double b=Arith.sub(Double.parseDouble(""+ Arith.add(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),Double.parseDouble(delivery_price))),Double.parseDouble(youhuiquan_money)) ;
                    if(b<=0){
                        need_moeny.setText("¥0.00");
                    }else{
                        need_moeny.setText("¥"+df.format(b));
                    }

                }
            }
        });
    }
    /**
     * Fills the summary once from the Intent. It shows the songhuo option only when is_song is
     * "1", sets total and payable to price × quantity, writes the delivery fee, and adds one goods
     * row with the name, line total and "x" quantity. It also records the shop id in
     * goodsIdBeen_all, which panduan needs to be non-empty. goods_price and goods_num must be
     * numeric: "12.5" and "2" give ¥25.00.
     */
    private void setGoods(){
            if(is_song.equals("1")){
                songhuo.setVisibility(View.VISIBLE);
            }else{
                songhuo.setVisibility(View.GONE);
            }
            zonge.setText("¥"+df.format(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))));
            // The fee is formatted here once; the row's visibility is changed only by the radio
            // listener.
            peisong.setText("¥"+df.format(Double.parseDouble(delivery_price)));
            // Payable starts equal to the goods total, since no coupon, red packet or delivery
            // applies to the default in-store pattern.
            need_moeny.setText("¥"+df.format(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))));
            View rb = View.inflate(this, R.layout.dingdanqueren_goods_linear_item, null);
            TextView name=(TextView) rb.findViewById(R.id.goods_name);
            TextView money=(TextView) rb.findViewById(R.id.goods_money);
            TextView num=(TextView) rb.findViewById(R.id.goods_num);
            this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            name.setText(getIntent().getStringExtra("goods_name"));
            money.setText("¥"+df.format(Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))));
            num.setText("x"+getIntent().getStringExtra("goods_num"));
            goodsIdBeen.add(getIntent().getStringExtra("goods_id"));
        Log.e("json--->",new Gson().toJson(goodsIdBeen));
            // Only one goods row is added, for the single item named in the Intent.
            goods_linear.addView(rb);
        goodsIdBeen_all.add(shop_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers report success with result code 100; any other result leaves the state
        // untouched.
        if(requestCode==100){
            if(resultCode==100){
                // Keeps the address id for panduan, and the name, phone and address text that are
                // sent with the order.
                receiving_address_id=data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
            }
        }else  if(requestCode==200){
            if(resultCode==100){
                youhuiquan_type=data.getStringExtra("coupon_type");
                // Coupons are measured against price × quantity only, without the delivery fee.
                Double mon= Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")));
                // Type "1" is a fixed deduction. Any other type deducts usemoney once for each
                // full needmoney of goods: a total of 25 with needmoney 10 and usemoney 3 gives
                // floor(2.5) × 3 = 6. needmoney is parsed as an int.
                if(youhuiquan_type.equals("1")){
                    youhuiquan_money=data.getStringExtra("usemoney");
                    youhuiquan.setText("¥"+df.format(Double.parseDouble(data.getStringExtra("usemoney"))));
                }else{
                    youhuiquan_money= ""+Arith.mul(Double.parseDouble(""+Math.floor(mon/Integer.parseInt(data.getStringExtra("needmoney")))),Double.parseDouble(data.getStringExtra("usemoney")));
                    youhuiquan.setText("¥"+df.format(Arith.mul(Double.parseDouble(""+Math.floor(mon/Integer.parseInt(data.getStringExtra("needmoney")))),Double.parseDouble(data.getStringExtra("usemoney")))));
                }
                youhuiquan_id=data.getStringExtra("id");
                // A new coupon changes the payable, so the red packet is switched off and must be
                // turned on again to recompute its share.
                is_Use("2","0.00");
                if(consumption_pattern.equals("1")){
                    Double b=Arith.sub(Double.parseDouble(""+ Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))),Double.parseDouble(youhuiquan_money)) ;
                    if(b<=0){
                        need_moeny.setText("¥0.00");
                    }else{
                        need_moeny.setText("¥"+df.format(b));
                    }
                }else{
                    Double b=Arith.sub(Double.parseDouble(""+Arith.add(Double.parseDouble(""+ Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num")))),Double.parseDouble(delivery_price))),Double.parseDouble(youhuiquan_money)) ;
                    if(b<=0){
                        need_moeny.setText("¥0.00");
                    }else{
                        need_moeny.setText("¥"+df.format(b));
                    }
                }
                // When the coupon alone brings the payable to ¥0.00, a payment method is preset
                // and its row hidden: "1" when is_payment is "1", else "2". Otherwise the choice
                // is cleared and that row is shown again.
                String my=need_moeny.getText().toString().substring(1,need_moeny.getText().toString().length());
                if(Double.parseDouble(my)==0){
                    if(is_payment.equals("1")){
                        payment_method="1";
                        weixin_linear.setVisibility(View.GONE);
                    }else{
                        payment_method="2";
                        huodaofukuan_linaer.setVisibility(View.GONE);
                    }
                }else{
                    payment_method="";
                    if(is_payment.equals("1")){
                        weixin_pay.setChecked(false);
                        weixin_linear.setVisibility(View.VISIBLE);
                    }else{
                        huodao_pay.setChecked(false);
                        huodaofukuan_linaer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Makes the two checkboxes exclusive. Checking one first unchecks the other, whose listener
     * sets payment_method to empty, and only then assigns this box's code; reversing those steps
     * would leave the choice empty. Unchecking either box clears payment_method.
     */
    private void setPayCheck(){

        weixin_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("isChecked:",isChecked+"");
                if(isChecked){
                    zhifubao_pay.setChecked(false);
                    // Setting a box that is already checked fires no new change callback.
                    weixin_pay.setChecked(true);
                    payment_method="1";
                }else{
                    payment_method="";
                }

            }
        });
        zhifubao_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    weixin_pay.setChecked(false);
                    payment_method="3";
                }else{
                    payment_method="";
                }

            }
        });
    }
     /**
      * Validates before submitting and reports only the first failing check: goodsIdBeen_all
      * non-empty, a payment method chosen, and an address unless the pattern is in-store "1".
      */
     private void panduan(){
         if(goodsIdBeen_all.size()==0){
             Dialog.toast("请选择商品",this);
         }else if(payment_method.equals("")){
             Dialog.toast("请选择付款方式",this);
         }else if(receiving_address_id.equals("")&&!consumption_pattern.equals("1")){
             Dialog.toast("请选择收获地址",this);
         }else{
             commit();
         }
     }
     /**
      * Sends the order request that matches payment_method. "2" posts an order with request 100;
      * "1" posts a WeChat order with request 200 after checking for the app; "3" uses the same
      * order endpoint with request 500, whose reply carries the Alipay order string. Any other
      * value sends nothing.
      */
     private void commit(){
         // goods_id_all is the JSON array of the Goods_bean list built on the confirm tap; an
         // unmatched delivery_type gives an empty array.
         String goods_id_all=new Gson().toJson(list);
         Log.e("a", goods_id_all);
         if(payment_method.equals("2")){
             // The amount argument is price × quantity only. Coupon and red-packet information
             // goes in separate arguments. The goods go by the goods id: the confirm tap left only
             // the shop id, or nothing, in goodsIdBeen.
             HttpJsonRusult.httpNearbyMerchantsOrder_Add(this,is_kai,shequ_id,community_id, getIntent().getStringExtra("goods_num"),"2",shop_id,owner_id, new Gson().toJson(new String[]{getIntent().getStringExtra("goods_id")}),house_property_id,youhuiquan_id,youhuiquan_money,payment_method,consumption_pattern,remarks,receiving_address_id
            ,name,phone,address,province,province_name,city,city_name,area,area_name,""+ Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))),100,this);
        }else if(payment_method.equals("1")){
          // Without a usable WeChat app the order is not sent and only a message is shown.
          if(WXpay.isWXAppInstalledAndSupported(this)){
              // Here the coupon-money argument is left empty while youhuiquan_id and is_kai go
              // along, and the amount argument is again price × quantity.
              HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(this, is_kai,shequ_id, community_id, getIntent().getStringExtra("goods_num"), "2", shop_id, owner_id, goods_id_all, new Gson().toJson(goodsIdBeen),new Gson().toJson(goodsIdBeen_other),house_property_id, youhuiquan_id, "",payment_method, consumption_pattern, remarks, receiving_address_id
                      , name, phone, address,province,province_name,city,city_name,area,area_name,""+Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))), 200, this);
          }else{
              Dialog.toast("该设备暂不支持微信支付",this);
          }
        }else if(payment_method.equals("3")){
             HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(this, is_kai,shequ_id, community_id,getIntent().getStringExtra("goods_num"), "2", shop_id, owner_id, goods_id_all, new Gson().toJson(goodsIdBeen),new Gson().toJson(goodsIdBeen_other),house_property_id, youhuiquan_id, "",payment_method, consumption_pattern, remarks, receiving_address_id
                     , name, phone, address,province,province_name,city,city_name,area,area_name,""+Arith.mul(Double.parseDouble(getIntent().getStringExtra("goods_price")),Double.parseDouble(getIntent().getStringExtra("goods_num"))), 500, this);
         }
     }
    /**
     * Parses every reply as JSON and handles two statuses before looking at the request code: 1101
     * opens TuichuLogin and 1126 calls Isyouke.Miyao, for any request. Other replies are handled
     * by request code, and a status with no branch shows nothing. A JSONException is only printed.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            if(jsonObject.has("status")){
                if(jsonObject.getString("status").equals("1101")){
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                }else  if(jsonObject.getString("status").equals("1126")){
                    new Isyouke().Miyao(this, "all");
                }else {
                    // Reply to an order with payment_method "2". Status 200 shows a success
                    // message and posts order_wancheng, which makes onEvent close the screen; the
                    // listed error statuses map to messages.
                    if(requestCode==100){

                            SimpleHUD.dismiss();
                            Log.e("result+100",resultJson);
                            if(jsonObject.getString("status").equals("200")){
                                Dialog.toast("已下单成功",this);
                                EventBus.getDefault().post(new Event( "order_wancheng"));
                            }else if(jsonObject.getString("status").equals("1118")){
                                Dialog.toast("总价低于起送价,不能配送",this);
                            }else if(jsonObject.getString("status").equals("1112")){
                         Dialog.toast("商品下架",this);
                          }else if(jsonObject.getString("status").equals("1111")){
                        Dialog.toast("商品数量有误",this);
                        }else if(jsonObject.getString("status").equals("1122")){
                        Dialog.toast("商品价格有误",this);
                        }else if(jsonObject.getString("status").equals("1114")){
                         Dialog.toast("优惠券不存在",this);
                         }else if(jsonObject.getString("status").equals("1115")){
                        Dialog.toast("优惠券已经使用",this);
                         }else if(jsonObject.getString("status").equals("1116")){
                        Dialog.toast("优惠券已过期",this);
                        }else if(jsonObject.getString("status").equals("1117")){
                    Dialog.toast("不能使用优惠券",this);
                }else if(jsonObject.getString("status").equals("1253")){
                        Dialog.toast("该优惠券不是这个商家的",this);
                        }else if(jsonObject.getString("status").equals("1269")){
                        Dialog.toast("购物车数据为空，不允许重复下单",this);
                        }

                    }else if(requestCode==200){
                        Log.e("result+200",resultJson);
                        SimpleHUD.dismiss();
                        if(jsonObject.getString("status").equals("200")){
                            // WxPayBean maps the whole reply; its data supplies appid, partnerid,
                            // prepayid, noncestr, timestamp, package and sign for the WeChat call.
                            WxPayBean wxPayBean=new Gson().fromJson(resultJson,WxPayBean.class);
                            WXpay.pay(this,wxPayBean.getData().getAppid(),wxPayBean.getData().getPartnerid(),wxPayBean.getData().getPrepayid(),wxPayBean.getData().getNoncestr(),wxPayBean.getData().getTimestamp()+"",wxPayBean.getData().getPackageX(),wxPayBean.getData().getSign());

                        }else {
                            SimpleHUD.dismiss();
                            if(jsonObject.getString("status").equals("230")){
                                Dialog.toast("支付成功",getActivity());
                                EventBus.getDefault().post(new Event( "order_wancheng"));
                            }else if(jsonObject.getString("status").equals("240")){
                                Dialog.toast("支付失败",getActivity());
                                EventBus.getDefault().post(new Event( "order_Nwancheng"));
                            }else if(jsonObject.getString("status").equals("1118")){
                            Dialog.toast("总价低于起送价,不能配送",this);
                        }else if(jsonObject.getString("status").equals("1112")){
                            Dialog.toast("商品下架",this);
                        }else if(jsonObject.getString("status").equals("1111")){
                            Dialog.toast("商品数量有误",this);
                        }else if(jsonObject.getString("status").equals("1122")){
                            Dialog.toast("商品价格有误",this);
                        }else if(jsonObject.getString("status").equals("1114")){
                            Dialog.toast("优惠券不存在",this);
                        }else if(jsonObject.getString("status").equals("1115")){
                            Dialog.toast("优惠券已经使用",this);
                        }else if(jsonObject.getString("status").equals("1116")){
                            Dialog.toast("优惠券已过期",this);
                        }else if(jsonObject.getString("status").equals("1117")){
                            Dialog.toast("不能使用优惠券",this);
                        }else if(jsonObject.getString("status").equals("1125")){
                            Dialog.toast("商品价格和实际价格不符",this);
                        }else if(jsonObject.getString("status").equals("1253")){
                            Dialog.toast("该优惠券不是这个商家的",this);
                        }else if(jsonObject.getString("status").equals("1130")){
                            Dialog.toast("库存不足!",this);
                        }else if(jsonObject.getString("status").equals("1131")){
                            Dialog.toast("超出单笔限购量!",this);
                        }else if(jsonObject.getString("status").equals("1132")){
                            Dialog.toast("超出限购量!",this);
                        }

                        }

                    }else if(requestCode==300){
                        SimpleHUD.dismiss();
                        Log.e("result+300",resultJson);
                        Gson gson=new Gson();
                        myHoneyBean = gson.fromJson(resultJson, MyHoneyBean.class);
                        // Reads the payable back from need_moeny after its ¥. It includes the
                        // coupon and any delivery fee but no red packet, since request 300 is sent
                        // only while the switch is off.
                        Double d=Double.parseDouble(need_moeny.getText().toString().substring(1,need_moeny.getText().toString().length()));
                        Log.e("need_money--->",""+d);
                        if(Double.parseDouble(myHoneyBean.getData().getBalance().getCash_red())>=d){
                            is_Use("1",""+d);
                        }else{
                            is_Use("1",myHoneyBean.getData().getBalance().getCash_red());
                        }
                    }else if(requestCode==500){
                        SimpleHUD.dismiss();
                        Log.e("result+500",resultJson);
                        if(jsonObject.getString("status").equals("200")){
                            try{
                                JSONObject jsonObject1=new JSONObject(resultJson);
                                // Stored in a field because the anonymous Runnable below reads it.
                                data=jsonObject1.getString("data");
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread and posts its result map to mHandler as SDK_PAY_FLAG.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(Queren.this);
                                        Map<String, String> result = alipay.payV2(data, true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // The catch only prints; the progress HUD was already dismissed
                                // above.
                                new Thread(payRunnable).start();
                            }catch (Exception e){
                                e.printStackTrace();
                            };
                        }else {

                            // Failures mirror the WeChat branch: 240 posts order_Nwancheng, which
                            // also closes the screen, and the rest only show a message.
                            if (jsonObject.getString("status").equals("240")) {
                                Dialog.toast("支付失败",getActivity());
                                EventBus.getDefault().post(new Event( "order_Nwancheng"));
                            }else if(jsonObject.getString("status").equals("1118")){
                            Dialog.toast("总价低于起送价,不能配送",this);
                            }else if(jsonObject.getString("status").equals("1112")){
                                Dialog.toast("商品下架",this);
                            }else if(jsonObject.getString("status").equals("1111")){
                                Dialog.toast("商品数量有误",this);
                            }else if(jsonObject.getString("status").equals("1122")){
                                Dialog.toast("商品价格有误",this);
                            }else if(jsonObject.getString("status").equals("1114")){
                                Dialog.toast("优惠券不存在",this);
                            }else if(jsonObject.getString("status").equals("1115")){
                                Dialog.toast("优惠券已经使用",this);
                            }else if(jsonObject.getString("status").equals("1116")){
                                Dialog.toast("优惠券已过期",this);
                            }else if(jsonObject.getString("status").equals("1117")){
                                Dialog.toast("不能使用优惠券",this);
                            }else if(jsonObject.getString("status").equals("1125")){
                                Dialog.toast("商品价格和实际价格不符",this);
                            }else if(jsonObject.getString("status").equals("1253")){
                                Dialog.toast("该优惠券不是这个商家的",this);
                            }else if(jsonObject.getString("status").equals("1130")){
                                Dialog.toast("库存不足!",this);
                            }else if(jsonObject.getString("status").equals("1131")){
                                Dialog.toast("超出单笔限购量!",this);
                            }else if(jsonObject.getString("status").equals("1132")){
                                Dialog.toast("超出限购量!",this);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Message codes for mHandler; the pay thread sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Alipay order string from the latest request-500 reply, read by the pay thread.
     */
    String data;
    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main looper and handleMessage can show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A resultStatus of 9000 is treated as success and any other status as failure;
                // both outcomes post an event that finishes the screen.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    SimpleHUD.dismiss();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Queren.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event( "order_wancheng"));
                    } else {
                        Log.e("resultStatus:",resultStatus);
                        Toast.makeText(Queren.this, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event( "order_Nwancheng"));
                    }
                    break;
                }
                // Decodes an authorization result map and shows its auth code either way; only
                // status 9000 together with result code 200 counts as success.
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Queren.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Queren.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Any network failure closes the progress HUD and shows a generic message, whatever the
     * request code.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试",this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }
    // 此方法虽然名字一样，但是我们是在onCreate方法中注册的订阅者
    // 所以当消息发送的时候，此方法就会执行。
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("event_tag", msg);
        // Both completion messages give the same result code 100 before finishing; any other
        // message is ignored.
        if(event.getMsg().equals("order_wancheng")){
            setResult(100);
            this.finish();
        }else if(event.getMsg().equals("order_Nwancheng")){
            setResult(100);
            this.finish();
        }
    }
}
