/*
 * Shows the logged-in owner's orders as a pull-to-refresh list that loads 10 orders per page. It
 * also lets the user pay, review, track, call or message the shop for each order. Every request
 * goes through HttpJsonRusult with this fragment as listener, and onHttpRequestSuccess picks how
 * to read each reply by its request code. The paging state (page, listRequestCode, list and
 * mAdapter) is shared by every path that resets the list: an item click result, an EventBus event,
 * a payment result and the public shuaxin(). Each reset clears the rows, goes back to page 1,
 * bumps the code and refetches. loadData creates list and mAdapter, so it must run before any of
 * these paths.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.DingdanBean;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.CallPhone;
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
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Passed as the OnHttpResponseListener to every HttpJsonRusult call, so both list pages and
 * payment replies come back through onHttpRequestSuccess and onHttpRequestError.
 */
public class Quanbu extends BaseFragment implements HttpManager.OnHttpResponseListener {
    /**
     * Scratch buffer reused for whichever row is being bound; it holds that row's goods sub-views
     * until they are handed to setLinearAddView.
     */
    private List<View> views = new ArrayList<>();
    private XListView listView;
    /**
     * Mirrors the adapter's data. onItemClick indexes into it by position, so every reset clears
     * it together with mAdapter and every page is appended to both.
     */
    private List<DingdanBean.DataBean> list;
    private QuickAdapter<DingdanBean.DataBean> mAdapter;
    String owner_id = "";
    /**
     * 1-based page number, sent as a string together with the fixed page size "10".
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts at
    // 1000, above the other request codes.
    private int listRequestCode = 1000;
    DingdanBean dingdanBean;
    /**
     * Values for msg.what when a payment SDK result is posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Alipay order string from the code-600 reply. It is kept in a field so the background pay
     * runnable can read it.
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
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    SimpleHUD.dismiss();
                    // Success and failure both reload from page 1 so the paid order's new status
                    // shows; only the toast text differs.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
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
                        Toast.makeText(getActivity(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(),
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
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain neigh_listView, which initView looks up.
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        return view;
    }

    @Override
    public void clickEvent(View v) {
    }

    /**
     * Public full reload. The adapter and list are cleared before asking for page 1 so the new
     * page is not appended after stale rows. It needs loadData to have run first, since that
     * creates both.
     */
    public void shuaxin() {
        mAdapter.clear();
        list.clear();
        page = 1;
        listRequestCode++;
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
    }


    @Override
    public void initView(View view) {

        // Registration lets onEvent receive Event posts; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        listView = (XListView) $(R.id.neigh_listView);
    }

    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-up loading is switched back on on each refresh.
                listView.setPullLoadEnable(true);
                mAdapter.clear();
                list.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
                // The indicators are stopped as soon as the request is sent, not when its reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Pages hold 10 orders, so page 3 asks for orders 21 to 30. A failed load steps
                // page back; nothing lowers it when a load comes back empty.
                page++;
                // The current listRequestCode is kept, so the reply still matches and its orders
                // are appended after the rows already shown.
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
                onLoadEnd();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position runs one ahead of list, which position - 1 corrects:
                // tapping position 1 opens list.get(0).
                Intent intent = new Intent(getActivity(), DingdanMore.class);
                intent.putExtra("order_id", list.get(position - 1).getOrder_id());
                // Request code 100 lets onActivityResult reload the list when the detail screen
                // returns result 100 or 200.
                CommonUtil.toActivity(getActivity(), intent, 100, true);
            }
        });


    }

    /**
     * Ends both the pull-down and pull-up animations and stamps the refresh time label.
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void loadData() {
        // An owner id that was never saved falls back to the empty string and is still sent.
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        // The first page uses the starting request code 1000 and page 1.
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, this);
        // list and the adapter are created only here; every later reset and listener relies on
        // them.
        list = new ArrayList<DingdanBean.DataBean>();
        qingqiu();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /*订单列表适配器*/
    private void qingqiu() {
        // Rows are recycled, so convert resets every visibility and listener for each item instead
        // of relying on what a previous order left behind.
        mAdapter = new QuickAdapter<DingdanBean.DataBean>(getActivity(), R.layout.mine_dingdan_daizifu_listview_item, list) {


            @Override
            protected void convert(final BaseAdapterHelper helper, final DingdanBean.DataBean item) {
                // The action button starts hidden, and only statuses "1" (pay) and "5" (review)
                // show it again.
                helper.setVisible(R.id.dingdan_state_go1, false);
                helper.setBackgroundColor(R.id.line, getResources().getColor(R.color.bg_bottom));
                String status = "";
                String s = item.getOrder_status();
                // Status codes "1" to "10" each get a label; any other value leaves the label
                // empty. order_status must be non-null, or equals throws.
                if (s.equals("1")) {
                    status = "待支付";
                    helper.setVisible(R.id.dingdan_state_go1, true);
                    helper.setText(R.id.dingdan_state_go1, "去支付");
                } else if (s.equals("2")) {
                    status = "待接单";
                } else if (s.equals("3")) {
                    status = "待完成";

                } else if (s.equals("4")) {
                    status = "待商家响应";
                } else if (s.equals("5")) {
                    status = "待评价";
                    helper.setVisible(R.id.dingdan_state_go1, true);
                    helper.setText(R.id.dingdan_state_go1, "去评价");
                } else if (s.equals("6")) {
                    status = "已评价";
                } else if (s.equals("7")) {
                    status = "已结算";
                } else if (s.equals("8")) {
                    status = "已退单";

                } else if (s.equals("9")) {
                    status = "已取消";
                } else if (s.equals("10")) {
                    status = "商家拒绝";
                }
                TextView dingdan_state_go2 = (TextView) helper.getView().findViewById(R.id.dingdan_state_go2);
                dingdan_state_go2.setVisibility(View.VISIBLE);
                // The logistics link appears for statuses 3, 5, 6 and 7 and is hidden for all
                // others. Its click opens Chakanwuliu for this order.
                if (item.getOrder_status().equals("3") || item.getOrder_status().equals("5") || item.getOrder_status().equals("6") || item.getOrder_status().equals("7")) {
                    dingdan_state_go2.setVisibility(View.VISIBLE);
                    dingdan_state_go2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Chakanwuliu.class);
                            intent.putExtra("order_id", item.getOrder_id());
                            context.startActivity(intent);

                        }
                    });
                } else {
                    dingdan_state_go2.setVisibility(View.GONE);
                }
                helper.setText(R.id.dingdan_state, status);
                helper.setText(R.id.dingdan_name, item.getNickname());
                // City, area and street are joined with no separator.
                helper.setText(R.id.dingdan_address, item.getAddress().getCity_name() + item.getAddress().getArea_name() + item.getAddress().getAddress());
                helper.setText(R.id.dingdan_ctime, "下单时间：" + item.getCtime());
                int allnum = 0;
                // The quantity is the sum of each goods' number string. For example, "2" and "3"
                // show 5, while a non-integer string throws NumberFormatException.
                if (item.getGoods() != null) {
                    for (int h = 0; h < item.getGoods().size(); h++) {
                        allnum += Integer.parseInt(item.getGoods().get(h).getNumber());
                    }
                    helper.setText(R.id.dingdan_num, allnum + "");
                } else {
                    helper.setText(R.id.dingdan_num, "0");
                }

                DecimalFormat df = new DecimalFormat("0.00");
                // Payable amount is money minus coupon_money. For example, 25.5 - 5 shows
                // "¥20.50", and any result of zero or below shows "¥0.00". Both strings must parse
                // as doubles.
                Double b = Arith.sub(Double.parseDouble(item.getMoney()), Double.parseDouble(item.getCoupon_money()));
                if (b <= 0) {
                    helper.setText(R.id.dingdan_allmoney, "¥0.00");
                } else {
                    helper.setText(R.id.dingdan_allmoney, "¥" + df.format(b));
                }

                // A positive score is shown as extra points, for example 12 as " + 12.00"; zero or
                // below hides the field.
                Double sp_score = Double.parseDouble(item.getSp_score());
                if (sp_score <= 0) {
                    helper.setVisible(R.id.dingdan_allscore, false);
                } else {

                    helper.setVisible(R.id.dingdan_allscore, true);
                    helper.setText(R.id.dingdan_allscore, " + " + df.format(sp_score));
                }


                ImageView order_call = (ImageView) helper.getView().findViewById(R.id.dingdan_call);
                // The row's position at bind time is stored as a tag. The click acts only if the
                // helper is still at that position, so a recycled row cannot dial the wrong
                // order's shop.
                order_call.setTag(helper.getPosition());
                order_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            CallPhone callPhone = new CallPhone();
                            // Calls with the order's telephone and shop id.
                            callPhone.CallStartS(getActivity(), item.getTelephone(), item.getShop_id());
                        }
                    }
                });


                ImageView order_message = (ImageView) helper.getView().findViewById(R.id.dingdan_message);
                order_message.setTag(helper.getPosition());
                order_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            // Opens the customer-service chooser with this order's shop and
                            // merchant admin ids.
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class)
                                    .putExtra("shop_id", item.getShop_id())
                                    .putExtra("merchant_admin_id", item.getMerchant_admin_id()), true);
                        }
                    }
                });

                // The buffer is emptied so this row gets only its own goods sub-views.
                views.clear();
                // The container is tagged with the position and its old sub-rows are removed
                // before new ones are built.
                helper.setTag(R.id.dingdan_goods_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.dingdan_goods_linear);
                if (item.getGoods() != null) {
                    for (int i = 0; i < item.getGoods().size(); i++) {
                        // One sub-row is inflated fresh for each goods item on every bind.
                        View rb = View.inflate(getActivity(), R.layout.dingdan_listview_linear_item, null);
                        ImageView imageView = (ImageView) rb.findViewById(R.id.dingdan_linear_img);
                        TextView peisong = (TextView) rb.findViewById(R.id.dingdan_linear_state);
                        TextView name = (TextView) rb.findViewById(R.id.dingdan_linear_name);
                        TextView danjia = (TextView) rb.findViewById(R.id.dingdan_linear_money);
                        TextView danwei = (TextView) rb.findViewById(R.id.dingdan_linear_danwei);
                        TextView money = (TextView) rb.findViewById(R.id.dingdan_linear_allmoney);
                        TextView num = (TextView) rb.findViewById(R.id.dingdan_linear_num);
                        TextView dingdan_linear_allscore = (TextView) rb.findViewById(R.id.dingdan_linear_allscore);
                        Quanbu.this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);

                        RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.no_img2);
                        // Glide shows no_img2 when the image fails to load.
                        Glide.with(getActivity()).load(item.getGoods().get(i).getImg()).apply(options).into(imageView);

                        // A consumption_pattern of "1" is labelled in-store; any other value is
                        // labelled home delivery.
                        if (item.getConsumption_pattern().equals("1")) {
                            peisong.setText("到店消费");
                        } else {
                            peisong.setText("送货上门");
                        }

                        name.setText(item.getGoods().get(i).getGoods_name());
                        danjia.setText("¥" + item.getGoods().get(i).getGoods_price());
                        danwei.setText("/" + item.getGoods().get(i).getCompany());
                        // Type "1" shows each goods' own money with a yuan suffix; any other type
                        // shows the order-level goods_price.
                        if (item.getType().equals("1")) {
                            money.setText(item.getGoods().get(i).getMoney() + "元");
                        } else {
                            money.setText(item.getGoods_price());
                        }

                        num.setText("x" + item.getGoods().get(i).getNumber());

                        if (item.getGoods().get(i).getIs_sp().equals("1")) {
                            dingdan_linear_allscore.setVisibility(View.VISIBLE);
                            new DecimalFormat("0.00");
                            dingdan_linear_allscore.setText(" + " + df.format(item.getGoods().get(i).getSp_score()) + "");
                        } else {
                            dingdan_linear_allscore.setVisibility(View.GONE);
                        }
                        views.add(rb);
                    }
                    // The built sub-rows are attached only if the container's tag still matches
                    // the helper's position.
                    if (helper.getPosition() == (int) helper.getTag(R.id.dingdan_goods_linear)) {
                        helper.setLinearAddView(R.id.dingdan_goods_linear, views);
                    }
                    // Copied into a local for the click listener, which branches on the label, not
                    // the raw status code.
                    String finalStatus = status;
                    helper.setTag(R.id.dingdan_state_go1, helper.getPosition());
                    helper.setOnClickListener(R.id.dingdan_state_go1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "Awaiting review" opens Pingjia_new with the first goods' cart id
                            // and all goods ids joined by commas, so ids 7 and 9 send "7,9".
                            // "Awaiting payment" opens the payment sheet. Any other label does
                            // nothing.
                            if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                                if (finalStatus.equals("待评价")) {
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < item.getGoods().size(); i++) {
                                        if (i == 0) {
                                            sb.append(item.getGoods().get(i).getGoods_id());
                                        } else {
                                            sb.append("," + item.getGoods().get(i).getGoods_id());
                                        }
                                    }
                                    // Request code 100, so returning with result 100 or 200
                                    // reloads the list.
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Pingjia_new.class)
                                            .putExtra("cart_id", item.getGoods().get(0).getCartid())
                                            .putExtra("goods_id", sb.toString())
                                            .putExtra("shop_id", item.getShop_id())
                                            .putExtra("order_id", item.getOrder_id()), 100, true
                                    );

                                } else if (finalStatus.equals("待支付")) {
                                    showSheetDialog(item.getOrder_id(), item.getOwner_id());
                                }

                            }
                        }
                    });

                } else {
                    // Without goods, the button's listener is removed so a recycled row cannot
                    // keep a previous order's action.
                    helper.getView().findViewById(R.id.dingdan_state_go1).setOnClickListener(null);
                }

            }

        };
        listView.setAdapter(mAdapter);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin, 1126 hands over to Isyouke.Miyao with "all", and 1211
            // shows a toast that the shop has closed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(getActivity(), "all");
            } else if (jsonObject.getString("status").equals("1211")) {
                Dialog.toast("该商家已歇业", getActivity());
            } else {
                Gson gson = new Gson();
                // Request codes decide how a normal response is read: listRequestCode is a page of
                // orders, 200 is the WeChat payment request and 600 is the Alipay request.
                if (requestCode == listRequestCode) {
                    // The HUD is dismissed and the parsed page is appended to both the adapter and
                    // list so their indexes stay aligned.
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    dingdanBean = gson.fromJson(resultJson, DingdanBean.class);
                    mAdapter.addAll(dingdanBean.getData());
                    list.addAll(dingdanBean.getData());
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    // Status 200 carries the WeChat payment parameters; the timestamp is turned
                    // into a string for WXpay.pay. Status 230 or 240 shows a toast and reloads
                    // page 1.
                    if (jsonObject.getString("status").equals("200")) {
                        WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                        WXpay.pay(getActivity(), wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());
                    } else if (jsonObject.getString("status").equals("230")) {
                        Dialog.toast("支付成功", getActivity());
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
                    } else if (jsonObject.getString("status").equals("240")) {
                        Dialog.toast("支付失败", getActivity());
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
                    }
                } else if (requestCode == 600) {
                    try {
                        // payV2 waits for the Alipay flow to finish, so it runs on a new thread.
                        // The result is then posted to mHandler under SDK_PAY_FLAG to be handled
                        // on the handler's thread.
                        data = new JSONObject(resultJson).getString("data");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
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
        // Only a failed list load steps page back, and never below 1. For example, if load-more
        // moves page from 2 to 3 and fails, page returns to 2 so the next pull asks for page 3
        // again.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no events reach the fragment after it is
        // gone.
        EventBus.getDefault().unregister(this);//解除注册

    }

    /**
     * EventBus 2 calls onEvent on whichever thread posted the event.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("EventLog", msg);
        // Both messages trigger the same page-1 reload; any other message is only logged. A null
        // message would throw on equals.
        if (event.getMsg().equals("order_wancheng")) {
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
        } else if (event.getMsg().equals("order_wan")) {
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens started with request code 100 (order detail and review) reload the list,
        // and only when they return result 100 or 200.
        if (requestCode == 100) {
            if (resultCode == 100) {
                mAdapter.clear();
                list.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
            } else if (resultCode == 200) {
                mAdapter.clear();
                list.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "", page + "", "10", listRequestCode, Quanbu.this);
            }
        }

    }


    /**
     * Bottom sheet offering Alipay, WeChat or cancel for one unpaid order; each payment button
     * sends its request and then dismisses the sheet.
     */
    private void showSheetDialog(String Order_id, String Owner_id) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.sp_photo_choose_dialog, null);
        //创建dialog，并且设置style
        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //设置dialog弹出、消失的动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window's position and size are set after setContentView and applied through
        // onWindowAttributesChanged before show.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //设置dialog宽度为屏幕宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog高度为包裹内容
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);//外部点击，dialog消失
        dialog.show();//显示dialog
        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setText("支付宝支付");
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 600 routes the reply to the Alipay branch of onHttpRequestSuccess.
                HttpJsonRusult.httpNearbyMerchantsZfbpay_Order(getActivity(), Order_id, Owner_id, 600, Quanbu.this);
                dialog.dismiss();
            }
        });
        Button btnPhoto = (Button) view.findViewById(R.id.btn_to_photo);
        btnPhoto.setText("微信支付");
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat request is sent only when the app is installed and supported;
                // otherwise a toast explains. The sheet closes either way.
                if (WXpay.isWXAppInstalledAndSupported(getActivity())) {
                    HttpJsonRusult.httpNearbyMerchantsWxpay_Order(getActivity(), Order_id, Owner_id, 200, Quanbu.this);
                } else {
                    Dialog.toast("该设备暂不支持微信支付", getActivity());
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the sheet, as a touch outside it also does.
        Button btnCancel = (Button) view.findViewById(R.id.btn_to_cancel);//取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


}
