/*
 * Shows an order confirmation screen for one shop's checked local cart lines and places the order.
 * setGoods collects the matching cart keys from GoodDbUtils, and initData posts them to the server
 * with the red-packet flag, address, coupon and points-goods choices as request 100. setBean
 * redraws the screen from each reply. Any change to those choices updates a field and calls
 * initData again, so the server recomputes every amount. The confirm button calls commit, and the
 * request code it sends decides how the reply is handled: a WeChat payment (200), an Alipay
 * payment on a worker thread (500) or a direct finish (600). The completion and failure events,
 * received through EventBus, both lead to clearGouwuche, which reduces the shop's stored cart
 * totals, zeroes the ordered cart lines and closes the screen with result 100.
 */
package com.brarotia.zhilincommunity.activity.confirmorder.ordinary;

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
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Common_order_confirm_bean;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Goods_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.bean.WxPayBean;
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

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Common_order_confirm extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * yue shows the red-packet deduction; the tv_sign_in and tv_sign_out handlers show or hide it
     * as the red packet is switched on or off.
     */
    private TextView quren, yue, shop_name, zonge, need_moeny, youhuiquan, peisong,
            tvSignIn, tvSignOut,dizhi_text;
    private LinearLayout goods_item, dizhi,  tv_back, zhifubao_linear, weixin_linear,youhuiquan_linaer,dingdan_peisong_linear;
    private CheckBox weixin_pay, zhifubao_pay, huodao_pay;
    TextView zhilinbi_moeny;
    /**
     * Number of lines in the server's goods list, not the sum of their quantities; clearGouwuche
     * subtracts it from the shop's stored cart count.
     */
    int need_num = 0;
    /**
     * Red-packet flag sent with every confirm request and with the order: "1" after tv_sign_in is
     * tapped, "0" at start and after tv_sign_out.
     */
    private String isred = "0";
    /**
     * Comma-joined keys of this shop's checked cart lines with a positive quantity; setGoods
     * builds it once, and every request 100 reuses it.
     */
    private String cart_data = "";

    /**
     * Filled from the server reply in setBean or from the address picker result; the confirm
     * button refuses to commit while it is empty.
     */
    private String addressid = "";
    /**
     * Empty means no coupon; replaced by the coupon picker result and then by the coupon id the
     * server reports back in setBean.
     */
    private String couponid = "";
    /**
     * Comma-joined goods ids whose is_sp flag is "1", without a trailing comma; rebuilt by setBean
     * and by change before each reload.
     */
    private String scoregoods = "";
    /**
     * Read from the launching intent; it filters the local cart lines and prefixes the preference
     * keys used in clearGouwuche.
     */
    private String shop_id;
    //数据请求
    private Common_order_confirm_bean  common_order_confirm_bean;
    //数字格式
    DecimalFormat df = new DecimalFormat("0.00");

    //以下是可使用支付宝
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Alipay order string from the request 500 reply, kept in a field so the pay thread's runnable
     * can read it.
     */
    String data;
    /**
     * Set from the server's original money rather than the final amount; clearGouwuche subtracts
     * it from the shop's stored total price.
     */
    double need_money;
    /**
     * Empty while nothing is chosen; the WeChat box sets "1", the huodao box "2", the Alipay box
     * "3", and setBean sets "100" when the amount due is zero.
     */
    String payment_method;
    /**
     * setBean fills the *_name parts from the server address and joins them into address, which
     * commit sends with the order.
     */
    String area, area_name, city, city_name, province, province_name;
    String address;
    String name;
    String phone;
    /**
     * The row views below are reassigned for every row that setBean inflates, so after the loop
     * they point at the last row only; each row's toggle listener uses its captured index instead.
     */
    ImageView price_img ;
    TextView check_jifen_txt ;

    RelativeLayout is_check_jifen;
    ImageView  check_jifen_img,dingdan_goods_img;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_order_confirm);
        initView();
    }

    public void initView() {
        // 注册订阅者
        EventBus.getDefault().register(this);
        // Must be set before setGoods runs, because the cart filter compares each line's shop id
        // against it; if it is null no line matches.
        shop_id=getIntent().getStringExtra("shop_id");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        weixin_pay = (CheckBox) findViewById(R.id.weixin_pay);
        huodao_pay = (CheckBox) findViewById(R.id.huodao_pay);
        zhifubao_pay = (CheckBox) findViewById(R.id.zhifubao_pay);
        quren = (TextView) findViewById(R.id.dingdan_quren);
        quren.setOnClickListener(this);
        yue = (TextView) findViewById(R.id.dingdan_yue);
        shop_name = (TextView) findViewById(R.id.dingdan_shop_name);
        dizhi_text=(TextView)findViewById(R.id.dizhi_text);
        zonge = (TextView) findViewById(R.id.dingdan_moeny);
        need_moeny = (TextView) findViewById(R.id.dingdan_need_money);
        youhuiquan = (TextView) findViewById(R.id.dingdan_youhuiquan);
        youhuiquan.setOnClickListener(this);
        peisong = (TextView) findViewById(R.id.dingdan_peisong);
        //红包
        tvSignIn = (TextView) findViewById(R.id.tv_sign_in);
        tvSignIn.setOnClickListener(this);
        tvSignOut = (TextView) findViewById(R.id.tv_sign_out);
        tvSignOut.setOnClickListener(this);
        zhilinbi_moeny=(TextView)findViewById(R.id.zhilinbi_moeny);
        goods_item = (LinearLayout) findViewById(R.id.goods_item);
        dizhi = (LinearLayout) findViewById(R.id.dizhi);
        zhifubao_linear=(LinearLayout)findViewById(R.id.zhifubao_linear);
        weixin_linear=(LinearLayout)findViewById(R.id.weixin_linear);
        youhuiquan_linaer=(LinearLayout)findViewById(R.id.youhuiquan_linaer);
        dingdan_peisong_linear=(LinearLayout)findViewById(R.id.dingdan_peisong_linear);
        dizhi.setOnClickListener(this);
        tv_back = (LinearLayout) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        // The first request 100 goes out here; its reply is handled in setBean and fills the views
        // found above.
        setGoods();
        // Installs the listeners that make the three payment boxes behave as one choice.
        setPayCheck();
    }
    public void setBean(){
        //商品数量
        need_num = common_order_confirm_bean.getData().getList().size();
        dingdan_peisong_linear.setVisibility(View.VISIBLE);
        // Delivery type "1" hides the address row; any other value shows it. The confirm button
        // still requires a non-empty addressid whatever the type.
        if(common_order_confirm_bean.getData().getDelivery_type().equals("1")){
            dizhi.setVisibility(View.GONE);
        }else {
            dizhi.setVisibility(View.VISIBLE);
        }
        // With nothing to pay, the method is fixed to "100" and the online pay rows are hidden;
        // commit then takes its last branch and sends request 600.
        if(common_order_confirm_bean.getData().getMoney()==0){
            payment_method="100";
            weixin_linear.setVisibility(View.GONE);
            zhifubao_linear.setVisibility(View.GONE);
        }else {
            // Every reload with a non-zero amount clears the chosen method and all pay boxes, so the
            // user must pick again after any change to coupon, address, red packet or points.
            payment_method="";
            weixin_pay.setChecked(false);
            zhifubao_pay.setChecked(false);
            huodao_pay.setChecked(false);
            weixin_linear.setVisibility(View.VISIBLE);
            zhifubao_linear.setVisibility(View.VISIBLE);
        }
        // A missing coupon id becomes "", so the next request sends no coupon.
        if(common_order_confirm_bean.getData().getCouponinfo().getId()!=null){
            couponid=common_order_confirm_bean.getData().getCouponinfo().getId();
        }else {
            couponid="";
        }
        // Cleared here so the loop below rebuilds it only from the is_sp flags in this reply.
        scoregoods="";

       // The address fields come from the server even just after the picker has set them in
       // onActivityResult, so the server's record for the sent addressid is what gets displayed
       // and ordered.
       addressid=common_order_confirm_bean.getData().getAddressid();
       address = common_order_confirm_bean.getData().getAddressinfo().getAddress();
       name=common_order_confirm_bean.getData().getAddressinfo().getName();
       phone=common_order_confirm_bean.getData().getAddressinfo().getPhone();
        province_name = common_order_confirm_bean.getData().getAddressinfo().getProvince_name();
        city_name = common_order_confirm_bean.getData().getAddressinfo().getCity_name();
        area_name = common_order_confirm_bean.getData().getAddressinfo().getArea_name();
      // The parts are joined with no separators; for example, "P", "C", "A" and "Street 1" give
      // "PCAStreet 1". This string is also the address sent in commit.
      address= province_name + city_name + area_name + address;
        dizhi_text.setText(address);
      // An empty id replaces the joined text with a prompt to add a default address.
      if(addressid.equals("")){
          dizhi_text.setText("请添加默认地址");
      }
      if(common_order_confirm_bean.getData().getCouponmoney()>0){
          youhuiquan.setText("- ¥" + common_order_confirm_bean.getData().getCouponmoney());
      }else {
          youhuiquan.setText("请选择优惠券" );
      }

      // With an empty coupon list the whole coupon row is hidden, so the coupon picker cannot be
      // opened.
      if(common_order_confirm_bean.getData().getCouponlist().size()>0){
          youhuiquan_linaer.setVisibility(View.VISIBLE);
      }else {
          youhuiquan_linaer.setVisibility(View.GONE);
      }

        // Every amount on screen is the server's figure; nothing is computed locally.
        yue.setText("红包抵扣 ¥" + common_order_confirm_bean.getData().getRedmoney());
        zhilinbi_moeny.setText(common_order_confirm_bean.getData().getMyscore()+"");
        need_money = common_order_confirm_bean.getData().getOriginalmoney();
        // Old rows are removed first, so repeated replies do not stack duplicate goods rows.
        goods_item.removeAllViews();
        shop_name.setText(common_order_confirm_bean.getData().getNickname());
        peisong.setText("￥" + common_order_confirm_bean.getData().getDeliverymoney());
        zonge.setText("¥" + common_order_confirm_bean.getData().getGoodsmoney());
        need_moeny.setText("¥" + common_order_confirm_bean.getData().getMoney());

        // For example, if goods 12 and 15 have is_sp "1", the loop yields "12,15," and the trim
        // below leaves "12,15".
        for (int i=0 ;i<common_order_confirm_bean.getData().getList().size();i++){
            if(common_order_confirm_bean.getData().getList().get(i).getIs_sp().equals("1") ){
                scoregoods=scoregoods+common_order_confirm_bean.getData().getList().get(i).getGoods_id()+",";
            }
        }
        if (scoregoods.length() > 0) {
            scoregoods = scoregoods.substring(0, scoregoods.length() - 1);
        }
        // One row is built per server list entry; location_number fixes the index for the row's
        // toggle listener.
        for (int i = 0; i < common_order_confirm_bean.getData().getList().size(); i++) {
            final  int location_number=i;
            View view = View.inflate(Common_order_confirm.this, R.layout.dingdanqueren_goods_linear_item2, null);
            is_check_jifen = (RelativeLayout) view.findViewById(R.id.is_check_jifen);
            is_check_jifen.setOnClickListener(this);
            is_check_jifen.setVisibility(View.VISIBLE);
            check_jifen_txt = (TextView) view.findViewById(R.id.check_jifen_txt);
            check_jifen_img = (ImageView) view.findViewById(R.id.check_jifen_img);
            dingdan_goods_img=(ImageView)view.findViewById(R.id.dingdan_goods_img);
            price_img= (ImageView) view.findViewById(R.id.price_img);
            //商品名称
            TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
            //商品价格
            TextView money = (TextView) view.findViewById(R.id.goods_money2);

            //商品数量
            TextView num = (TextView) view.findViewById(R.id.goods_num2);
            getWindow().getWindowManager().getDefaultDisplay()
                    .getWidth(); // 屏幕宽（像素，如：480px）
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(layoutParams);

            //商品图片
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_img1);
            // The image is read from the i-th local cart line that setGoods sent for this shop.
            Glide.with(this).load(cartImg(i)).apply(options).into(dingdan_goods_img);


            goods_name.setText(common_order_confirm_bean.getData().getList().get(i).getGoods_name());
            money.setText("¥" + common_order_confirm_bean.getData().getList().get(i).getGoods_price());
            num.setText("x" + common_order_confirm_bean.getData().getList().get(i).getNumber());
            // Only items with is_score_price "1" offer the points toggle; for the others the
            // toggle image is hidden.
            if (common_order_confirm_bean.getData().getList().get(i).getIs_score_price().equals("1")) {
                check_jifen_img.setVisibility(View.VISIBLE);
                check_jifen_txt.setText("是否使用挚邻币");
                // 这里表示是否积分选择
                if (common_order_confirm_bean.getData().getList().get(i).getIs_sp().equals("1")) {
                    check_jifen_img.setImageResource(R.mipmap.ic_blank_pre);
                    // A points-priced line shows its sp_price and sp_score joined by " + "; for
                    // example, 9.9 and 100 give "¥9.9 + 100".
                    money.setText("¥"+String.valueOf(common_order_confirm_bean.getData().getList().get(i).getSp_price() + " + " + common_order_confirm_bean.getData().getList().get(i).getSp_score()));
                    price_img.setVisibility(View.VISIBLE);
                } else {
                    check_jifen_img.setImageResource(R.mipmap.ic_blank);
                    money.setText("¥" + common_order_confirm_bean.getData().getList().get(i).getMoney());
                    price_img.setVisibility(View.GONE);

                }
                // Tapping flips is_sp in the bean and calls change, which re-requests; the row's
                // image and price only change when the reply rebuilds all rows in setBean.
                check_jifen_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (common_order_confirm_bean.getData().getList().get(location_number).getIs_sp().equals("1")) {
                            common_order_confirm_bean.getData().getList().get(location_number).setIs_sp("0");
                            change();
                        } else {
                            common_order_confirm_bean.getData().getList().get(location_number).setIs_sp("1");
                            change();
                        }
                    }
                });
            } else {
                check_jifen_img.setVisibility(View.GONE);
                check_jifen_img.setVisibility(View.GONE);
            }
            goods_item.addView(view);
        }

    }
    /**
     * Returns the image of the n-th cart line that passes the same filter as setGoods, or null if
     * the DB list is null or has fewer matches.
     */
    private Object cartImg(int n) {
        if (GoodDbUtils.getInstance().getDbList() == null) {
            return null;
        }
        for (int i = 0; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
            // Because of the && short-circuit, n is decremented only for matching lines and the
            // old value is compared. With n = 1, the first match turns n into 0 without returning,
            // and the second match is returned. parseInt throws NumberFormatException if a stored
            // num is not numeric.
            if (GoodDbUtils.getInstance().getDbList().get(i).isCheck() && GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id) && Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum()) > 0 && n-- == 0) {
                return GoodDbUtils.getInstance().getDbList().get(i).getImg();
            }
        }
        return null;
    }
    public void initData() {
        //请求加载数据
        HttpJsonRusult.common_order_confirm(this, cart_data,isred,addressid,couponid,scoregoods, 100, this);

    }

    /**
     * Rebuilds scoregoods from the is_sp flags just changed by a row toggle and then reloads;
     * setBean rebuilds it again from the reply.
     */
    public void change() {
        // 重新收集选择积分抵扣的商品
        scoregoods = "";
        for (int i = 0; i < common_order_confirm_bean.getData().getList().size(); i++) {
            if(common_order_confirm_bean.getData().getList().get(i).getIs_sp().equals("1")){
              scoregoods = scoregoods + common_order_confirm_bean.getData().getList().get(i).getGoods_id() + ",";
            }
        }
        if (scoregoods.length() > 0) {
            scoregoods = scoregoods.substring(0, scoregoods.length() - 1);
            Log.e("scoregoods:", "" + scoregoods);
        }  else{
            scoregoods ="";
        }
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingdan_quren:
                // The address is checked before the payment method, so with both missing only the
                // address prompt appears.
                if(addressid!=null&&!addressid.equals("")){
                    if(payment_method!=null&&!payment_method.equals("")){
                        commit();
                    }else {
                        Dialog.toast("请选择付款方式", Common_order_confirm.this);
                    }
                }else {
                    Dialog.toast("请选择收货地址", Common_order_confirm.this);
                }
                break;
            case R.id.dingdan_youhuiquan:
                // The coupon list from the last reply is passed to Coupon as JSON with position
                // "0"; the picked id comes back in onActivityResult under request code 200.
                Gson gson = new Gson();
                String jsonStr = gson.toJson(common_order_confirm_bean.getData().getCouponlist());
                Log.e("jsonStr:",""+jsonStr);
                Intent intent = new Intent(Common_order_confirm.this, Coupon.class);
                intent.putExtra("position",String.valueOf(0));
                intent.putExtra("json", jsonStr);
                startActivityForResult(intent, 200);
                break;
            case R.id.dizhi:
                // Opens the address picker with type "dingdan" under request code 100, which
                // onActivityResult matches.
                CommonUtil.toActivity(this, new Intent(this, Shouhuodizhi.class)//
                        .putExtra("type", "dingdan"), 100);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sign_in:
                // Both sign buttons style themselves as a two-way switch and trigger a reload with
                // the new red-packet flag.
                yue.setVisibility(View.VISIBLE);
                tvSignIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
                tvSignOut.setBackgroundDrawable(null);
                tvSignOut.setTextColor(getResources().getColor(R.color.black));
                tvSignIn.setTextColor(getResources().getColor(R.color.white));
                isred="1";
                initData();
                break;
            case R.id.tv_sign_out:
                yue.setVisibility(View.GONE);
                tvSignOut.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_out_shape_blue_back));
                tvSignIn.setBackgroundDrawable(null);
                tvSignOut.setTextColor(getResources().getColor(R.color.white));
                tvSignIn.setTextColor(getResources().getColor(R.color.black));
                isred="0";
                initData();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the goods payload, reads the login ids and places the order; only the request code
     * passed to the same call differs between payment methods.
     */
    private void commit() {
        List<Goods_bean> list=new ArrayList<Goods_bean>();
        // One Goods_bean is built per server line, carrying its goods id and current is_sp flag,
        // then serialised with Gson.
        for (int i=0;i< common_order_confirm_bean.getData().getList().size();i++){
            Goods_bean goods_bean=new Goods_bean();
            goods_bean.setGoods_id(""+common_order_confirm_bean.getData().getList().get(i).getGoods_id());
            goods_bean.setIs_sp(""+common_order_confirm_bean.getData().getList().get(i).getIs_sp());
            list.add(goods_bean);
        }
        Gson gson = new Gson();
        String goodsJson = gson.toJson(list);
        String remarks = "暂无备注";
        // Login ids are read from preferences, with "" when a key is absent.
        String shequ_id = PreferenceUtils.getPrefString(Common_order_confirm.this, "login_shequ_id", "");
        String community_id = PreferenceUtils.getPrefString(Common_order_confirm.this, "login_community_id", "");
        String owner_id = PreferenceUtils.getPrefString(Common_order_confirm.this, "login_owner_id", "");
        String house_property_id = PreferenceUtils.getPrefString(Common_order_confirm.this, "login_house_property_id", "");
        // WeChat ("1") is sent as request 200 only if WXpay reports the app as installed and
        // supported; otherwise only a toast appears and no order is sent. The amount sent is the
        // server's final money as a string.
        if (payment_method.equals("1")) {
            if (WXpay.isWXAppInstalledAndSupported(Common_order_confirm.this)) {
                HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(Common_order_confirm.this, isred, shequ_id, community_id, "","1",shop_id, owner_id, goodsJson,"", "", house_property_id, couponid, "",payment_method,common_order_confirm_bean.getData().getDelivery_type(), remarks, addressid, name, phone, address, province, province_name, city, city_name, area, area_name,common_order_confirm_bean.getData().getMoney()+"",200, this);

            } else {
                Dialog.toast("该设备暂不支持微信支付", Common_order_confirm.this);
            }

        }else if(payment_method.equals("3")){
            HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(Common_order_confirm.this, isred, shequ_id, community_id, "","1",shop_id, owner_id, goodsJson,"", "", house_property_id, couponid, "",payment_method,common_order_confirm_bean.getData().getDelivery_type(), remarks, addressid, name, phone, address, province, province_name, city, city_name, area, area_name,common_order_confirm_bean.getData().getMoney()+"",500, this);

        } else {
            HttpJsonRusult.httpNearbyMerchantsWxpay_Down_Order(Common_order_confirm.this, isred, shequ_id, community_id, "","1",shop_id, owner_id, goodsJson,"", "", house_property_id, couponid, "",payment_method,common_order_confirm_bean.getData().getDelivery_type(), remarks, addressid, name, phone, address, province, province_name, city, city_name, area, area_name,common_order_confirm_bean.getData().getMoney()+"",600, this);
        }

    }




    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // These status checks run before the request code is examined, so they apply to
            // replies of every request: 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao with
            // "all".
            if(jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(Common_order_confirm.this,new Intent(Common_order_confirm.this, TuichuLogin.class),true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(Common_order_confirm.this, "all");
            }else if (requestCode == 100) {
                //订单确认数据
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                Gson gson = new Gson();
                // The reply is parsed into the bean before its status is checked; the screen is
                // redrawn only for status 200, and otherwise the server message is shown.
                common_order_confirm_bean =  gson.fromJson(resultJson, Common_order_confirm_bean.class);
                if (common_order_confirm_bean.getStatus() == 200) {
                    setBean();
                } else {
                    SimpleHUD.showInfoMessage(Common_order_confirm.this, jsonObject.getString("message"));
                }
            } else if (requestCode == 200) {
                Log.e("result+200", resultJson);
                SimpleHUD.dismiss();
                // Status "200" carries the WeChat prepay fields, which are passed to WXpay.pay.
                // The other codes map to fixed toasts, and 230 and 240 also post the events that
                // make onEvent clear the cart and close the screen.
                if (jsonObject.getString("status").equals("200")) {
                    //微信支付
                    WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                    WXpay.pay(Common_order_confirm.this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());
                } else {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("230")) {
                        Dialog.toast("支付成功", Common_order_confirm.this);
                        EventBus.getDefault().post(new Event("order_wancheng"));
                    } else if (jsonObject.getString("status").equals("240")) {
                        Dialog.toast("支付失败", Common_order_confirm.this);
                        EventBus.getDefault().post(new Event("order_Nwancheng"));
                    } else if (jsonObject.getString("status").equals("1118")) {
                        Dialog.toast("总价低于起送价,不能配送", Common_order_confirm.this);
                    } else if (jsonObject.getString("status").equals("1112")) {
                        Dialog.toast("商品下架", Common_order_confirm.this);
                    } else if (jsonObject.getString("status").equals("1111")) {
                        Dialog.toast("商品数量有误", Common_order_confirm.this);
                    } else if (jsonObject.getString("status").equals("1122")) {
                        Dialog.toast("商品价格有误", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1114")) {
                        Dialog.toast("优惠券不存在", Common_order_confirm.this);
                    } else if (jsonObject.getString("status").equals("1115")) {
                        Dialog.toast("优惠券已经使用", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1116")) {
                        Dialog.toast("优惠券已过期", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1117")) {
                        Dialog.toast("不能使用优惠券", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1125")) {
                        Dialog.toast("商品价格和实际价格不符", Common_order_confirm.this);
                    } else if (jsonObject.getString("status").equals("1253")) {
                        Dialog.toast("该优惠券不是这个商家的", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1130")) {
                        Dialog.toast("库存不足!", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1131")) {
                        Dialog.toast("超出单笔限购量!", Common_order_confirm.this);
                    }else if (jsonObject.getString("status").equals("1132")) {
                        Dialog.toast("超出限购量!", Common_order_confirm.this);
                    }  else {
                        SimpleHUD.showInfoMessage(Common_order_confirm.this, jsonObject.getString("message"));
                    }
                }
            } else if (requestCode == 300) {
                SimpleHUD.dismiss();
                Log.e("result+300", resultJson);

            } else if (requestCode == 400) {
                SimpleHUD.dismiss();
                zuo.biao.library.util.Log.e("默认地址：", resultJson);
                JSONObject jsonObject_400 = new JSONObject(resultJson);
                int status_400 = jsonObject_400.getInt("status");
            } else if (requestCode ==500) {
                SimpleHUD.dismiss();
                Log.e("result+500", resultJson);
                // For status "200", the reply's data string is handed to PayTask.payV2 on a new
                // thread; the result map is sent to mHandler, created on the main thread, so the
                // toasts and event posts happen there. The remaining codes map to the same toasts
                // as request 200.
                if (jsonObject.getString("status").equals("200")) {
                    try {
                        data = new JSONObject(resultJson).getString("data");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(Common_order_confirm.this);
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
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (jsonObject.getString("status").equals("230")) {
                    Dialog.toast("支付成功", Common_order_confirm.this);
                    EventBus.getDefault().post(new Event("order_wancheng"));
                } else if (jsonObject.getString("status").equals("240")) {
                    Dialog.toast("支付失败", Common_order_confirm.this);
                    EventBus.getDefault().post(new Event("order_Nwancheng"));
                } else if (jsonObject.getString("status").equals("1118")) {
                    Dialog.toast("总价低于起送价,不能配送", Common_order_confirm.this);
                } else if (jsonObject.getString("status").equals("1112")) {
                    Dialog.toast("商品下架", Common_order_confirm.this);
                } else if (jsonObject.getString("status").equals("1111")) {
                    Dialog.toast("商品数量有误", Common_order_confirm.this);
                } else if (jsonObject.getString("status").equals("1122")) {
                    Dialog.toast("商品价格有误", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1114")) {
                    Dialog.toast("优惠券不存在", Common_order_confirm.this);
                } else if (jsonObject.getString("status").equals("1115")) {
                    Dialog.toast("优惠券已经使用", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1116")) {
                    Dialog.toast("优惠券已过期", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1117")) {
                    Dialog.toast("不能使用优惠券", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1125")) {
                    Dialog.toast("商品价格和实际价格不符", Common_order_confirm.this);
                } else if (jsonObject.getString("status").equals("1253")) {
                    Dialog.toast("该优惠券不是这个商家的", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1130")) {
                    Dialog.toast("库存不足!", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1131")) {
                    Dialog.toast("超出单笔限购量!", Common_order_confirm.this);
                }else if (jsonObject.getString("status").equals("1132")) {
                    Dialog.toast("超出限购量!", Common_order_confirm.this);
                }  else {
                    SimpleHUD.showInfoMessage(Common_order_confirm.this, jsonObject.getString("message"));
                }


            } else if (requestCode ==600) {
                // Status "200" posts the completion event and finishes; onEvent runs first, during
                // the post, and its clearGouwuche also sets the result and finishes.
                if (jsonObject.getString("status").equals("200")) {
                    EventBus.getDefault().post(new Event("order_wancheng"));
                    finish();
                }else {
                    SimpleHUD.showInfoMessage(Common_order_confirm.this, jsonObject.getString("message"));


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", Common_order_confirm.this);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Both outcomes post an event, and either one makes onEvent clear the ordered
                    // cart lines and close this screen.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    SimpleHUD.dismiss();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Common_order_confirm.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event("order_wancheng"));

                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(Common_order_confirm.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(Common_order_confirm.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Common_order_confirm.this,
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /*回调事件*/
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.e("order_event", msg);
        if (event.getMsg().equals("order_wancheng")) {
            clearGouwuche();
        } else if (event.getMsg().equals("order_Nwancheng")) {
            clearGouwuche();
        }
    }
    /**
     * Subtracts this order from the shop's stored cart totals, zeroes the ordered lines in the
     * local DB, then sets result 100 and finishes.
     */
    private void clearGouwuche() {
        // Example: a stored "35.50" with need_money 20.0 gives 15.5, saved as "15.50". The count
        // works the same way: a stored 5 with need_num 2 becomes 3.
        Double totalPrice = Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id+"total_price","0.00"));
        double has = totalPrice - need_money;
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        PreferenceUtils.setPrefString(Common_order_confirm.this, shop_id+"total_price", df.format(has) + "");
        int cartNum = PreferenceUtils.getPrefInt(Common_order_confirm.this, shop_id+"gouwuche_num", 0);
        int hasnum = cartNum - need_num;
        PreferenceUtils.setPrefInt(Common_order_confirm.this, shop_id+"gouwuche_num", hasnum);
        if (GoodDbUtils.getInstance().getDbList() != null) {

            for (int i = 0 ; i < GoodDbUtils.getInstance().getDbList().size(); i++) {

                // The same filter as setGoods and cartImg, so exactly the lines sent in cart_data
                // are zeroed through the isCotain lookup and updata.
                if(GoodDbUtils.getInstance().getDbList().get(i).isCheck()&& GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id)&&Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum())>0){
                    Log.e("dingdan--->",""+GoodDbUtils.getInstance().getDbList().get(i).getNum());
                    GoodsEntity entity = GoodDbUtils.getInstance().isCotain(GoodDbUtils.getInstance().getDbList().get(i).getKey(),shop_id);
                    entity.setNum("0");
                    GoodDbUtils.getInstance().updata(entity);
                }

            }
        }
        setResult(100);
        finish();
    }
    /**
     * Collects the keys of this shop's checked lines with a positive quantity; for example, keys
     * "a" and "b" give "a,b,", trimmed to "a,b", and then the first request is sent.
     */
    private void setGoods() {
        if (GoodDbUtils.getInstance().getDbList() != null) {
            for (int i = 0 ; i < GoodDbUtils.getInstance().getDbList().size(); i++) {
                if(GoodDbUtils.getInstance().getDbList().get(i).isCheck()&& GoodDbUtils.getInstance().getDbList().get(i).getShpo_id().equals(shop_id)&&Integer.parseInt(GoodDbUtils.getInstance().getDbList().get(i).getNum())>0){
                    Log.e("dingdan--->",""+GoodDbUtils.getInstance().getDbList().get(i).getKey());
                    cart_data =cart_data+ GoodDbUtils.getInstance().getDbList().get(i).getKey()+",";
                }
            }
        }
        // Strips the trailing comma; this assumes at least one line matched, so that a comma
        // exists to remove.
        cart_data =cart_data.substring(0, cart_data.length() -1);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//地址
            if (resultCode == 100) {
                // These picker values are used for the reload, but setBean then overwrites
                // addressid, name, phone and address with what the server returns.
                addressid = data.getStringExtra("id");
                dizhi_text.setText(data.getStringExtra("address"));
                name=data.getStringExtra("name");
                phone=data.getStringExtra("phone");
                address=data.getStringExtra("address");
                initData();
            }
        } else if (requestCode == 200 ) {//优惠券
            if (resultCode == 100) {
                // The picked coupon id is sent on reload, and setBean then replaces it with the id
                // in the server's coupon info, or "".
                couponid = data.getStringExtra("id");
                initData();
            }
        }
    }
    //付款方式
    private void setPayCheck() {
        // Each box unchecks the other two before assigning its own code, so the "" that an
        // unchecked box's listener writes is overwritten by the new code. Unchecking the chosen
        // box leaves payment_method as "", which the confirm button rejects.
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
}
