/*
 * Shows the full details of one order and lets the user act on it: pay by Alipay or WeChat,
 * cancel, review, call the shop, open customer service or view the consumer QR code. initData
 * reads the owner id from preferences and the order id from the intent, then requests the order
 * detail with request code 100. onHttpRequestSuccess first checks session-wide status codes and
 * then routes on the request code: 100 for detail, 200 for WeChat pay, 300 for cancel and 600 for
 * Alipay. A successful detail response stores the order in dataBean, which the render methods and
 * every click handler then read. EventBus events can close the screen or trigger a fresh detail
 * request that renders the order again.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.AuthResult;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.PayResult;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.OrderDetailBean;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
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

//用户个人页面-》我的订单-》订单

public class DingdanMore extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout tv_back;
    private TextView number;
    private TextView dingdan_score;
    private TextView name;
    private TextView phone;
    private TextView address;
    private LinearLayout goods_linear;
    private TextView peisong;
    private TextView zonge;
    private TextView yuenfei;
    private LinearLayout yunfei_linear;
    private TextView dzonge;
    private TextView youhuiquan;
    private TextView yue;
    private TextView shijipay;
    private TextView haoma;
    private ImageView call;
    private ImageView message;
    private ImageView erweima;
    private TextView dingdan_go;
    private TextView dingdan_delte;
    private TextView dingdanname;
    private TextView num;
    private TextView money;
    /**
     * Read from the "order_id" intent extra in initData and reused when an "order_wan" event
     * triggers a reload.
     */
    String order_id = "";
    /**
     * Replaced only when a detail response (request code 100) has status "200"; setBean and every
     * onClick branch except back read from it.
     */
    OrderDetailBean.DataBean dataBean;
    private LinearLayout xiaofeima_linaer;
    private TextView state;
    private LinearLayout ll_topbar;
    private LinearLayout pingjia_linear;
    private TextView pingjia_time;
    private TextView pingjia_con;
    private LinearLayout pingjia_zl_linear;
    private LinearLayout pingjia_td_linear;
    private LinearLayout sj_pingjia;
    private TextView sj_pingjia_con;
    private TextView sj_pingjia_time;
    private View view;
    /**
     * Read from the "login_owner_id" preference, default empty string, and sent with the detail,
     * cancel and payment requests.
     */
    String owner_id = "";
    private LinearLayout address_liinaer;
    private TextView dingdanmore_fanxian;
    private TextView dingdanmore_fanxian_txt;
    /**
     * Wraps the whole order content; it stays hidden until the first successful detail response
     * has been rendered.
     */
    private ScrollView is_showing;

    /**
     * Returns this activity so the helpers and intents in this class can be given a BaseActivity.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every $ lookup searches this content
        // view.
        setContentView(R.layout.mine_dingdan_dingdanmore_main_activity);
        initView();
        // initView runs first, so every field is bound before the detail request's callback
        // renders into them.
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Registration lets posted Event objects reach onEvent; onDestroy unregisters it, so the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
        is_showing = $(R.id.is_showing);
        dingdanmore_fanxian_txt = $(R.id.dingdanmore_fanxian_txt);
        dingdanmore_fanxian = $(R.id.dingdanmore_fanxian);
        // Hidden until setBean has filled it, so empty placeholder values are never shown.
        is_showing.setVisibility(View.GONE);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // The two-argument lookups also attach this activity as click listener, which is how back,
        // call, message, QR code, go and cancel reach onClick.
        tv_back = $(R.id.tv_back, this);
        number = $(R.id.dingdanmore_number);
        dingdan_score = $(R.id.dingdan_score);
        state = $(R.id.dingdanmore_state);
        name = $(R.id.dingdanmore_name);
        phone = $(R.id.dingdanmore_phone);
        address_liinaer = $(R.id.address);
        address = $(R.id.dingdanmore_address);//地址
        goods_linear = $(R.id.dingdanmore_goods_linaer);//商品
        peisong = $(R.id.dingdanmore_peisong);
        zonge = $(R.id.dingdanmore_zonge);//商品总额
        yuenfei = $(R.id.dingdanmore_yunfei);//运费
        yunfei_linear = $(R.id.yunfen_linear);//运费
        dzonge = $(R.id.dingdanmore_Dzonge);//订单总额
        youhuiquan = $(R.id.dingdanmore_youhuiquan);//优惠券
        yue = $(R.id.dingdanmore_yue);//储备金
        shijipay = $(R.id.dingdanmore_shijipay);//实际支付
        call = $(R.id.dingdanmore_call, this);
        message = $(R.id.dingdanmore_message, this);
        erweima = $(R.id.dingdanmore_erweima, this);
        haoma = $(R.id.dingdanmore_haoma);
        dingdan_go = $(R.id.dingdanmore_go, this);
        dingdan_delte = $(R.id.dingdanmore_delte, this);
        dingdanname = $(R.id.dingdan_name);
        num = $(R.id.dingdan_num);
        money = $(R.id.dingdan_allmoney);
        xiaofeima_linaer = $(R.id.dingdanmore_xiaofeima_linear);
        pingjia_linear = $(R.id.pingjia_linear);
        pingjia_time = $(R.id.pingjia_time);
        pingjia_con = $(R.id.pingjia_con);
        pingjia_zl_linear = $(R.id.pingjia_zl_linear);
        pingjia_td_linear = $(R.id.pingjia_td_linear);
        sj_pingjia = $(R.id.sj_pingjia);
        sj_pingjia_con = $(R.id.sj_pingjia_con);
        sj_pingjia_time = $(R.id.sj_pingjia_time);
        view = $(R.id.view);
        view.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        order_id = getIntent().getStringExtra("order_id");
        // Request code 100 sends the response to the detail branch of onHttpRequestSuccess, which
        // parses it and calls setBean.
        HttpJsonRusult.httpOwnerOrder_Detail(this, owner_id, order_id, 100, this);
    }

    /**
     * Left empty because the click listeners are already attached through the $ lookups in
     * initView.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.dingdanmore_call://电话
                // Passes the shop's phone number together with the shop id to CallPhone.
                new CallPhone().CallStartS(getActivity(), dataBean.getTelephone(), dataBean.getShop_id());
                break;
            case R.id.dingdanmore_delte://取消订单
                // Request code 300: on status "200" the cancel branch shows a toast, posts
                // "order_wancheng", sets result 200 and finishes.
                HttpJsonRusult.httpOwnerOrder_Cancel(this, owner_id, dataBean.getOrder_id(), 300, this);
                break;
            case R.id.dingdanmore_erweima://二维码
                // The QR code URL becomes a one-item list opened at index 0 in the image pager,
                // sized to the full display width and height.
                List<String> list = new ArrayList<>();
                list.add(dataBean.getConsumer_qr_code());
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                ImagePagerActivity.startImagePagerActivity(context, list, 0, imageSize);
                break;
            case R.id.dingdanmore_go://去付款
                // The label that setBean gave this button picks the action: the review label opens
                // the review screen, the cancel label cancels, and any other label opens the
                // payment sheet.
                if (dingdan_go.getText().toString().equals("去评价")) {
                    //评价
                    StringBuffer sb = new StringBuffer();
                    // Goods ids are joined with commas, for example ids 11, 12 and 15 give
                    // "11,12,15"; only the first item's cart id is passed on.
                    if (dataBean.getGoods() != null) {
                        for (int i = 0; i < dataBean.getGoods().size(); i++) {
                            if (i == 0) {
                                sb.append(dataBean.getGoods().get(i).getGoods_id());
                            } else {
                                sb.append("," + dataBean.getGoods().get(i).getGoods_id());
                            }
                        }
                        // Started with request code 100; when the review screen returns result
                        // 100, onActivityResult passes that result up and closes this screen.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Pingjia.class).putExtra("cart_id", dataBean.getGoods().get(0).getCart_id()).putExtra("goods_id", sb.toString())
                                .putExtra("shop_id", dataBean.getShop_id()).putExtra("order_id", dataBean.getOrder_id()), 100, true);
                    } else {
                        Dialog.toast("该订单暂无商品", this);
                    }

                } else if (dingdan_go.getText().toString().equals("取消订单")) {
                    HttpJsonRusult.httpOwnerOrder_Cancel(this, owner_id, dataBean.getOrder_id(), 300, this);
                } else {
                    // Opens the bottom payment sheet for this order and its owner.
                    showSheetDialog(dataBean.getOrder_id(), dataBean.getOwner_id());
                }
                break;
            case R.id.dingdanmore_message://客服
                // Opens customer service for this order's shop and merchant admin.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class).putExtra("shop_id", dataBean.getShop_id()).putExtra("merchant_admin_id", dataBean.getMerchant_admin_id()), true);
                break;
        }

    }

    /**
     * Builds a bottom sheet from the photo-choose layout and relabels its first two buttons as
     * Alipay and WeChat payment. Each button sends its own request code, so the response lands in
     * the right branch of onHttpRequestSuccess. The buttons dismiss the dialog after starting the
     * request.
     */
    private void showSheetDialog(String Order_id, String Owner_id) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.sp_photo_choose_dialog, null);
        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height, which moves the full-width sheet toward the bottom edge;
        // onWindowAttributesChanged then applies these parameters to the window.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setText("支付宝支付");
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 600: the response carries the order string that the Alipay SDK
                // needs, and the 600 branch starts the SDK on a worker thread.
                HttpJsonRusult.httpNearbyMerchantsZfbpay_Order(DingdanMore.this, Order_id, Owner_id, 600, DingdanMore.this);
                dialog.dismiss();
            }
        });
        Button btnPhoto = (Button) view.findViewById(R.id.btn_to_photo);
        btnPhoto.setText("微信支付");
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat payment is requested (code 200) only when the app is installed and
                // supported; otherwise a toast explains it. The dialog closes in both cases.
                if (WXpay.isWXAppInstalledAndSupported(getActivity())) {
                    HttpJsonRusult.httpNearbyMerchantsWxpay_Order(DingdanMore.this, Order_id, Owner_id, 200, DingdanMore.this);
                } else {
                    Dialog.toast("该设备暂不支持微信支付", getActivity());
                }
                dialog.dismiss();
            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.btn_to_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Renders every part of dataBean into the views and ends by rebuilding the goods rows. It runs
     * after each successful detail response, including reloads, so it resets button visibility
     * before applying the status rules.
     */
    private void setBean() {
        number.setText("订单号码：" + dataBean.getOrder_id());
        String states = "";
        // Status codes "1" to "10" each set the label and the visibility of the action button. Any
        // other code leaves the status text empty and the action button visible.
        dingdan_go.setVisibility(View.VISIBLE);
        // The cancel button is hidden by default and only status "1" shows it, so a reload after
        // payment does not leave it visible.
        dingdan_delte.setVisibility(View.GONE);
        if (dataBean.getOrder_status().equals("1")) {//待支付
            states = "待支付";
            dingdan_delte.setVisibility(View.VISIBLE);
            dingdan_go.setText("去支付");
        } else if (dataBean.getOrder_status().equals("2")) {//待接单
            dingdan_go.setText("取消订单");
            states = "待接单";
        } else if (dataBean.getOrder_status().equals("3")) {//待完成
            states = "待完成";
            dingdan_go.setVisibility(View.GONE);
        } else if (dataBean.getOrder_status().equals("4")) {//待商家响应
            dingdan_go.setVisibility(View.GONE);
            states = "待商家响应";
        } else if (dataBean.getOrder_status().equals("5")) {//待评价
            dingdan_go.setText("去评价");
            states = "待评价";
        } else if (dataBean.getOrder_status().equals("6")) {//已评价
            // Only status "6" shows the review block, and setPingjia fills it from dataBean's
            // comment.
            pingjia_linear.setVisibility(View.VISIBLE);
            dingdan_go.setVisibility(View.GONE);
            setPingjia();
            states = "已评价";
        } else if (dataBean.getOrder_status().equals("7")) {//已结算
            dingdan_go.setVisibility(View.GONE);
            states = "已结算";
        } else if (dataBean.getOrder_status().equals("8")) {//已退单
            dingdan_go.setVisibility(View.GONE);
            states = "已退单";
        } else if (dataBean.getOrder_status().equals("9")) {//已取消
            dingdan_go.setVisibility(View.GONE);
            states = "已取消";
        } else if (dataBean.getOrder_status().equals("10")) {
            dingdan_go.setVisibility(View.GONE);
            states = "商家拒绝";
        }
        state.setText(states);
        // A positive score is shown with two decimals, so 3.5 gives " + 3.50"; zero or a negative
        // score hides the view.
        if (dataBean.getSp_score() > 0) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            dingdan_score.setVisibility(View.VISIBLE);
            dingdan_score.setText(" + " + df.format(dataBean.getSp_score()));
        } else {
            dingdan_score.setVisibility(View.GONE);
        }

        // An empty recipient name hides the whole address block; otherwise the city, area and
        // street are joined without separators.
        if (dataBean.getAddress().getName().equals("")) {
            address_liinaer.setVisibility(View.GONE);
        } else {
            address_liinaer.setVisibility(View.VISIBLE);
            name.setText(dataBean.getAddress().getName());
            phone.setText(dataBean.getAddress().getPhone());
            address.setText(dataBean.getAddress().getCity_name() + dataBean.getAddress().getArea_name() + dataBean.getAddress().getAddress());
        }
        dingdanname.setText(dataBean.getNickname());
        if (dataBean.getGoods() != null) {
            // Item quantities are summed from their string numbers, so items with "2" and "3" show
            // 5; a null goods list shows 0.
            int allnum = 0;
            for (int h = 0; h < dataBean.getGoods().size(); h++) {
                allnum += Integer.parseInt(dataBean.getGoods().get(h).getNumber());
            }
            num.setText("" + allnum);
        } else {
            num.setText("0");
        }

        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // The total is the order money minus the coupon, worked out with Arith.sub; 30.00 minus
        // 5.00 shows "共计：¥25.00", and a coupon at least as large as the money shows ¥0.00 instead
        // of a negative sum.
        double payable = Arith.sub(Double.parseDouble(dataBean.getMoney()), Double.parseDouble(dataBean.getCoupon_money()));
        if (payable <= 0) {
            money.setText("共计：¥0.00");
        } else {
            money.setText("共计：¥" + df.format(payable));
        }

        String peisongfs = "";
        String paystate = "";
        // Payment method codes "1", "2" and "3" have their own labels; any other code, including
        // an empty one, gets the last label.
        if (dataBean.getPayment_method().equals("1")) {
            paystate = "微信";
        } else if (dataBean.getPayment_method().equals("2")) {
            paystate = "红包支付";
        } else if (dataBean.getPayment_method().equals("3")) {
            paystate = "支付宝";
        } else {
            paystate = "货到付款";
        }
        // Consumption pattern "1" hides the freight row and shows freight as ¥0.00; any other
        // pattern shows the delivery price.
        if (dataBean.getConsumption_pattern().equals("1")) {
            peisongfs = "到店消费";
            yunfei_linear.setVisibility(View.GONE);
            yuenfei.setText("¥0.00");
        } else {
            peisongfs = "送货上门";
            yuenfei.setText("¥" + dataBean.getDelivery_price());
        }
        // The payment label and the delivery label share a single text view, separated by spaces.
        peisong.setText(paystate + "       " + peisongfs);
        zonge.setText("¥" + dataBean.getGoods_price());
        dzonge.setText("¥" + dataBean.getMoney());
        youhuiquan.setText("¥" + dataBean.getCoupon_money());
        yue.setText("¥" + dataBean.getCouponred_money());
        shijipay.setText("¥" + dataBean.getPay_money());
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        // The QR code is loaded into the erweima image, with no_img1 shown if loading fails.
        Glide.with(this)
                .load(dataBean.getConsumer_qr_code())
                .apply(options)
                .into(erweima);
        if (dataBean.getConsumer_code().equals("")) {
            xiaofeima_linaer.setVisibility(View.GONE);
        }
        haoma.setText(dataBean.getConsumer_code());
        // This check runs after the empty-code check, so the consumer code row ends up visible for
        // pattern "1" and hidden for every other pattern.
        if (dataBean.getConsumption_pattern().equals("1")) {
            xiaofeima_linaer.setVisibility(View.VISIBLE);
        } else {
            xiaofeima_linaer.setVisibility(View.GONE);
        }

        // A negative cashback amount leaves the view with its layout text; zero or more is shown
        // after a currency sign.
        if (dataBean.getReturn_cash_red() >= 0) {
            dingdanmore_fanxian.setText("￥" + dataBean.getReturn_cash_red());
        }
        dingdanmore_fanxian_txt.setText(dataBean.getReturn_cash_name() + "");
        setLinear();
    }

    /**
     * Clears the goods container and then inflates one row per goods item, with image, name,
     * price, unit and quantity. Clearing first keeps a re-render from doubling the rows.
     */
    private void setLinear() {
        goods_linear.removeAllViews();
        if (dataBean.getGoods() != null) {
            for (int i = 0; i < dataBean.getGoods().size(); i++) {
                View v = View.inflate(this, R.layout.dingdan_more_linear_item, null);
                ImageView imageView = v.findViewById(R.id.icon);
                TextView name = v.findViewById(R.id.name);
                TextView money = v.findViewById(R.id.money);
                TextView danjia = v.findViewById(R.id.danwei);
                TextView num = v.findViewById(R.id.num);
                int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                //动态设置Item的宽高
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each row fills the container's width, and its height wraps its content.
                v.setLayoutParams(layoutParams);

                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img1);
                Glide.with(this)
                        .load(dataBean.getGoods().get(i).getImg())
                        .apply(options)
                        .into(imageView);
                money.setText("¥" + dataBean.getGoods().get(i).getGoods_price());
                name.setText(dataBean.getGoods().get(i).getGoods_name());
                danjia.setText("/" + dataBean.getGoods().get(i).getCompany());
                num.setText(dataBean.getGoods().get(i).getNumber());
                goods_linear.addView(v);
            }
        }
    }

    /**
     * Fills the review block with the review time, the star rows, the review text and, if present,
     * the merchant's reply.
     */
    private void setPingjia() {
        // 秒单位，乘以1000得到毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String res = sdf.format(Long.parseLong(dataBean.getComment().getCtime()) * 1000);
        pingjia_time.setText(res);
        setXing();
        pingjia_con.setText(dataBean.getComment().getContent());
        // An empty reply text hides the merchant reply section; otherwise its timestamp is turned
        // from seconds to milliseconds and formatted like the review time.
        if (dataBean.getComment().getHf_content().equals("")) {
            sj_pingjia.setVisibility(View.GONE);
        } else {
            String restime = sdf.format(Long.parseLong(dataBean.getComment().getHf_ctime()) * 1000);
            sj_pingjia.setVisibility(View.VISIBLE);
            sj_pingjia_con.setText(dataBean.getComment().getHf_content());
            sj_pingjia_time.setText(restime);
        }
    }

    /**
     * Rebuilds two rows of five stars each: the attitude score fills pingjia_td_linear and the
     * quality score fills pingjia_zl_linear. A score of 3 gives three xing_y stars followed by two
     * xing_n. Both rows are drawn only when the attitude score is not null.
     */
    private void setXing() {
        //这里设置评论的星星数量
        pingjia_zl_linear.removeAllViews();
        pingjia_td_linear.removeAllViews();
        if (dataBean.getComment().getAttitude_score() != null) {
            int num = Integer.parseInt(dataBean.getComment().getAttitude_score());
            for (int i = 0; i < 5; i++) {
                View view = View.inflate(this, R.layout.xing_num_linear, null);
                ImageView imageView = view.findViewById(R.id.tbchck_img);
                // Each star is tagged with its position from 0 to 4.
                imageView.setTag(i);
                int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                //动态设置Item的宽高
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                if (i < num) {
                    imageView.setImageResource(R.mipmap.xing_y);
                } else {
                    imageView.setImageResource(R.mipmap.xing_n);
                }
                pingjia_td_linear.addView(view);
            }
            int numh = Integer.parseInt(dataBean.getComment().getQuality_score());
            for (int i = 0; i < 5; i++) {
                View view = View.inflate(this, R.layout.xing_num_linear, null);
                ImageView imageView = view.findViewById(R.id.tbchck_img);
                imageView.setTag(i);
                int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                //动态设置Item的宽高
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                if (i < numh) {
                    imageView.setImageResource(R.mipmap.xing_y);
                } else {
                    imageView.setImageResource(R.mipmap.xing_n);
                }
                pingjia_zl_linear.addView(view);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from the review screen is passed up to this screen's caller as result 100,
        // and this screen then closes.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Session-wide status codes are handled first for every request code: one goes to the
        // logout screen, one calls Isyouke.Miyao and one shows a toast, and each of them returns
        // early. Only the first check tests whether "status" exists, so a response without it
        // makes getString throw and ends in the JSONException catch.
        try {
            JSONObject obj = new JSONObject(resultJson);
            if (obj.has("status") && obj.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                return;
            } else if (obj.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
                return;
            } else if (obj.getString("status").equals("1211")) {
                Dialog.toast("该商家已歇业", getActivity());
                return;
            } else if (requestCode == 100) {
                // The content becomes visible only on status 200, once the bean is replaced and
                // rendered.
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                if (obj.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    OrderDetailBean orderDetailBean = gson.fromJson(resultJson, OrderDetailBean.class);
                    // Each successful detail response replaces the stored order before it is
                    // rendered.
                    dataBean = orderDetailBean.getData();
                    setBean();
                    is_showing.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 200) {
                Log.e("result+200", resultJson);
                if (obj.getString("status").equals("200")) {
                    WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                    // The WeChat payment fields from the response are passed straight to
                    // WXpay.pay, with the numeric timestamp turned into a string.
                    WXpay.pay(this, wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(),
                            wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());

                } else if (obj.getString("status").equals("230")) {//红包支付
                    Dialog.toast("支付成功", getActivity());
                    // Posting "order_wancheng" also reaches this activity's own onEvent, which
                    // calls finish as well.
                    EventBus.getDefault().post(new Event("order_wancheng"));
                    finish();
                } else if (obj.getString("status").equals("240")) {
                    Dialog.toast("支付失败", getActivity());
                    EventBus.getDefault().post(new Event("order_wancheng"));
                    finish();
                }
            } else if (requestCode == 300) {
                SimpleHUD.dismiss();
                Log.e("result+300======", resultJson);
                if (obj.getString("status").equals("200")) {
                    Dialog.toast("订单取消成功", this);
                    EventBus.getDefault().post(new Event("order_wancheng"));
                    // Result 200 lets the screen that opened this one know that the order was
                    // cancelled.
                    setResult(200);
                    finish();
                }
            } else if (requestCode == 600) {
                try {
                    JSONObject objs = new JSONObject(resultJson);
                    // Stored in the data field so the anonymous Runnable can read the Alipay order
                    // string.
                    data = objs.getString("data");
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(data, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            // The payment result is sent to mHandler, so the toasts and finish run
                            // on the thread that owns the handler and not on the payment thread.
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
                    SimpleHUD.dismiss();
                    Dialog.toast("支付失败", getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the Alipay order string from the latest code-600 response, for the payment thread to
     * read.
     */
    String data;
    /**
     * The message "what" value used for Alipay payment results; SDK_AUTH_FLAG below is the value
     * for authorization results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Both payment outcomes dismiss the HUD, show a toast and close the screen.
                    SimpleHUD.dismiss();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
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
                        Toast.makeText(getActivity(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Any failed request, whatever its request code, dismisses the HUD and shows the same
        // network error toast.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a closed screen stops receiving events.
        EventBus.getDefault().unregister(this);

    }

    /**
     * greenrobot EventBus delivers events to this onEvent method. "order_wancheng" closes the
     * screen; "order_wan" requests the detail again with code 100, so setBean renders the fresh
     * order.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();

        Log.d("event_log", msg);

        if (event.getMsg().equals("order_wancheng")) {
            finish();
        } else if (event.getMsg().equals("order_wan")) {
            HttpJsonRusult.httpOwnerOrder_Detail(this, owner_id, order_id, 100, this);
        }
    }


}
