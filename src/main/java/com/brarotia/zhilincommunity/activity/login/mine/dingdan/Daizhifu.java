/*
 * Shows the owner's orders in a pull-to-refresh list and lets the owner pay for one through a
 * bottom sheet. loadData reads the stored owner id, requests page one and builds the adapter.
 * onHttpRequestSuccess then routes each reply by request code into the list, the points balance,
 * or a WeChat or Alipay payment. Each path that changes the orders (pull refresh, shuaxin, a
 * payment result, the order_wancheng event) clears list and adapter together, returns to page 1
 * and bumps listRequestCode before asking again. The Alipay call runs on its own thread and hands
 * its result back through mHandler, which reloads the same way.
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
 * Fragment that lists the owner's orders ten per page, draws each order's goods as child rows, and
 * pays an order by Alipay or WeChat once the owner's points cover it. Request codes:
 * listRequestCode order list, 200 WeChat pay, 500 points balance, 600 Alipay.
 */
public class Daizhifu extends BaseFragment implements HttpManager.OnHttpResponseListener {
    private XListView listView;
    private QuickAdapter<DingdanBean.DataBean> mAdapter;
    /**
     * Scratch list of goods rows for the order being bound. convert clears it, fills it with one
     * inflated view per good, and then passes it to the row's linear container.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Orders loaded so far, kept in the same order as the adapter's items, so a clicked row can be
     * mapped back to its order. It is created in loadData, so shuaxin and the listeners need
     * loadData to have run first.
     */
    private List<DingdanBean.DataBean> list;
    DingdanBean dingdanBean;
    /**
     * Owner's points balance from the request with code 500. It stays 0.00 until that reply
     * arrives and is compared against an order's points total before the pay sheet opens.
     */
    double score = 0.00;
    String owner_id = "";
    /**
     * Page number sent with the next list request. onLoadMore raises it, a reload resets it to 1,
     * and a failed list request above page 1 steps it back.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts at
    // 1000, above the other request codes.
    private int listRequestCode = 1000;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        return view;
    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        // Subscribes this fragment to EventBus so onEvent receives messages; onDestroy removes the
        // subscription.
        EventBus.getDefault().register(this);
        listView = (XListView) $(R.id.neigh_listView);
        // Asks for the points balance under code 500; the reply sets score in
        // onHttpRequestSuccess.
        HttpJsonRusult.get_owner_score(getActivity(), 500, this);


    }

    /**
     * Reloads from the first page. Bumping listRequestCode means a reply still in flight under the
     * old code matches no branch in onHttpRequestSuccess, so it cannot append stale rows after the
     * clear.
     */
    public void shuaxin() {
        mAdapter.clear();
        list.clear();
        page = 1;
        listRequestCode++;
        // Sends owner_id, "1", the page and a page size of "10" with the current list code, so the
        // reply is appended in onHttpRequestSuccess.
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, this);
    }

    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, then does the same clear, reset and code bump as
                // shuaxin.
                listView.setPullLoadEnable(true);
                mAdapter.clear();
                list.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, Daizhifu.this);
                // The pull indicators stop as soon as the request is sent, not when its reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Keeps the current listRequestCode so the next page's reply is appended to the
                // rows already shown; if the request fails, onHttpRequestError undoes this
                // increment.
                page++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, Daizhifu.this);
                onLoadEnd();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset of one skips the header row the list places ahead of the orders, so
                // position 1 opens list index 0. The order id is passed to DingdanMore.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), DingdanMore.class).putExtra("order_id", list.get(position - 1).getOrder_id()), true);
            }
        });
    }

    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Sets the label shown as the last refresh time.
        listView.setRefreshTime("刚刚");
    }


    @Override
    public void loadData() {
        // Empty when no owner id is stored, and that empty id is still sent with the request.
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        // The first page is requested before list and the adapter are built on the next lines; its
        // reply adds to both in onHttpRequestSuccess.
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, this);
        list = new ArrayList<DingdanBean.DataBean>();
        qingqiu();

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    private void qingqiu() {
        // The adapter binds rows over list; convert is called for each visible order and fills the
        // row from that order's fields.
        mAdapter = new QuickAdapter<DingdanBean.DataBean>(getActivity(), R.layout.mine_dingdan_daizifu_listview_item, list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final DingdanBean.DataBean item) {
                helper.setBackgroundColor(R.id.line, getResources().getColor(R.color.bg_bottom));
                // Maps the status codes "1" through "10" to labels; any other value leaves the
                // label empty.
                String s = item.getOrder_status();
                String status = "";
                if (s.equals("1")) {
                    status = "待支付";
                } else if (s.equals("2")) {
                    status = "待接单";

                } else if (s.equals("3")) {
                    status = "待完成";

                } else if (s.equals("4")) {
                    status = "待商家响应";

                } else if (s.equals("5")) {
                    status = "待评价";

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
                helper.setText(R.id.dingdan_state, status);
                helper.setText(R.id.dingdan_name, item.getNickname());
                // City, area and street address are joined with no separator.
                helper.setText(R.id.dingdan_address, item.getAddress().getCity_name() + item.getAddress().getArea_name() + item.getAddress().getAddress());
                helper.setText(R.id.dingdan_ctime, "下单时间：" + item.getCtime());
                // Sums each good's number as an int, so goods with numbers "2" and "3" show 5.
                // With no goods list the count shows 0, and a non-numeric number throws.
                int allnum = 0;
                if (item.getGoods() != null) {
                    for (int h = 0; h < item.getGoods().size(); h++) {
                        allnum += Integer.parseInt(item.getGoods().get(h).getNumber());
                    }
                    helper.setText(R.id.dingdan_num, allnum + "");
                } else {
                    helper.setText(R.id.dingdan_num, 0 + "");

                }
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                // The amount is Arith.sub of money and coupon_money. A result at or below zero
                // shows as ¥0.00; otherwise df gives two decimals, so 12.5 shows as ¥12.50.
                Double b = Arith.sub(Double.parseDouble(item.getMoney()), Double.parseDouble(item.getCoupon_money()));
                if (b <= 0) {
                    helper.setText(R.id.dingdan_allmoney, "¥0.00");
                } else {
                    helper.setText(R.id.dingdan_allmoney, "¥" + df.format(b));
                }
                // The order's points total is hidden when zero or less; otherwise it is appended
                // as " + " and the value, so 3 shows " + 3.00".
                Double sp_score = Double.parseDouble(item.getSp_score());
                if (sp_score <= 0) {
                    helper.setVisible(R.id.dingdan_allscore, false);
                } else {
                    helper.setVisible(R.id.dingdan_allscore, true);
                    helper.setText(R.id.dingdan_allscore, " + " + df.format(sp_score));
                }
                ImageView order_call = helper.getView().findViewById(R.id.dingdan_call);
                // Each clickable view is tagged with the row position at bind time. Its handler
                // acts only when that tag still equals helper.getPosition() at click time, and it
                // uses the item captured when the row was bound.
                order_call.setTag(helper.getPosition());
                order_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            // Passes the order's telephone and shop_id to CallPhone.
                            new CallPhone().CallStartS(getActivity(), item.getTelephone(), item.getShop_id());
                        }
                    }
                });
                ImageView order_message = helper.getView().findViewById(R.id.dingdan_message);
                order_message.setTag(helper.getPosition());
                order_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            // Opens Choosekefu with the order's shop_id and merchant_admin_id.
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class).putExtra("shop_id", item.getShop_id()).putExtra("merchant_admin_id", item.getMerchant_admin_id()), true);

                        }
                    }
                });
                helper.setTag(R.id.dingdan_state_go1, helper.getPosition());
                helper.setOnClickListener(R.id.dingdan_state_go1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            // Adds sp_score for each good whose is_sp is "1". For example, two
                            // such goods worth 20 and 30 need 50: a score of 40 shows the shortage
                            // toast and 60 opens the pay sheet. With no such goods, need_score
                            // stays 0, so any score of zero or more passes.
                            double need_score=0;
                            if (item.getGoods() != null) {
                                for (int i = 0; i < item.getGoods().size(); i++) {
                                    if (item.getGoods().get(i).getIs_sp().equals("1")) {
                                         need_score += item.getGoods().get(i).getSp_score();
                                    }
                                }

                            }
                            if (score  >= need_score) {
                                showSheetDialog(item.getOrder_id(), item.getOwner_id());
                            } else {
                                Dialog.toastCenter("积分不足！", getActivity());
                            }
                        }

                    }
                });
                // The container is tagged with this position and emptied through
                // clearLinearAddView before new child views are built, so a recycled row does not
                // keep the previous order's goods.
                views.clear();
                helper.setTag(R.id.dingdan_goods_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.dingdan_goods_linear);
                if (item.getGoods() != null) {
                    for (int i = 0; i < item.getGoods().size(); i++) {
                        View rb = View.inflate(getActivity(), R.layout.dingdan_listview_linear_item, null);
                        ImageView imageView = rb.findViewById(R.id.dingdan_linear_img);
                        TextView peisong = rb.findViewById(R.id.dingdan_linear_state);
                        TextView name = rb.findViewById(R.id.dingdan_linear_name);
                        TextView danjia = rb.findViewById(R.id.dingdan_linear_money);
                        TextView danwei = rb.findViewById(R.id.dingdan_linear_danwei);
                        TextView money = rb.findViewById(R.id.dingdan_linear_allmoney);
                        TextView num = rb.findViewById(R.id.dingdan_linear_num);
                      TextView  dingdan_linear_allscore = rb.findViewById(R.id.dingdan_linear_allscore);
                        getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);
                        final RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.no_img2);
                        Glide.with(getActivity()).load(item.getGoods().get(i).getImg()).apply(options).into(imageView);
                        // consumption_pattern "1" selects the in-store label; any other value
                        // selects the delivery label.
                        if (item.getConsumption_pattern().equals("1")) {
                            peisong.setText("到店消费");
                        } else {
                            peisong.setText("送货上门");
                        }
                        name.setText(item.getGoods().get(i).getGoods_name());
                        danjia.setText("¥" + item.getGoods().get(i).getGoods_price());
                        danwei.setText("/" + item.getGoods().get(i).getCompany());
                        // For type "1" the line shows the good's own money with a 元 suffix;
                        // otherwise it shows the order-level goods_price.
                        if (item.getType().equals("1")) {
                            money.setText(item.getGoods().get(i).getMoney() + "元");
                        } else {
                            money.setText(item.getGoods_price());
                        }
                        num.setText("x" + item.getGoods().get(i).getNumber());
                        // Only goods with is_sp "1" show their sp_score, formatted to two
                        // decimals; other goods hide the field.
                        if (item.getGoods().get(i).getIs_sp().equals("1")) {
                            dingdan_linear_allscore.setVisibility(View.VISIBLE);
                            dingdan_linear_allscore.setText(" + " + df.format(item.getGoods().get(i).getSp_score()) + "");
                        } else {
                            dingdan_linear_allscore.setVisibility(View.GONE);
                        }
                        views.add(rb);
                    }
                    // The child views are attached only when the container's tag still matches the
                    // helper's position.
                    if (helper.getPosition() == (Integer) helper.getTag(R.id.dingdan_goods_linear)) {
                        helper.setLinearAddView(R.id.dingdan_goods_linear, views);
                    }

                }
            }
        };

        // Attaching the adapter here lets the first page's reply appear once it is added.
        listView.setAdapter(mAdapter);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status codes are checked before the request code. 1101 opens TuichuLogin, 1126 goes
            // to Isyouke, and 1211 shows a toast. Only the first check tests that "status" exists;
            // a missing one makes the later getString throw, and the outer catch prints the error.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {//游客登录标识
                new Isyouke().Miyao(getActivity(), "all");
            } else if (jsonObject.getString("status").equals("1211")) {
                Dialog.toast("该商家已歇业", getActivity());
            } else {
                Gson gson = new Gson();
                // Only a reply carrying the current list code is used. It is parsed with Gson into
                // DingdanBean, and its data is added to the adapter and to list so both keep the
                // same order.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+待支付100", resultJson);
                    dingdanBean = gson.fromJson(resultJson, DingdanBean.class);
                    mAdapter.addAll(dingdanBean.getData());
                    list.addAll(dingdanBean.getData());
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    // WeChat order reply. Status "200" starts the WeChat payment with the returned
                    // fields; "230" reloads both points and orders; "240" reloads only the orders;
                    // any other status shows the reply's error text.
                    if (jsonObject.getString("status").equals("200")) {
                        WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                        WXpay.pay(getActivity(), wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(),
                                wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());
                    } else if (jsonObject.getString("status").equals("230")) {//成功
                        SimpleHUD.dismiss();
                        Dialog.toast("支付成功", getActivity());
                        HttpJsonRusult.get_owner_score(getActivity(), 500, this);
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, this);
                    } else if (jsonObject.getString("status").equals("240")) {//失败
                        SimpleHUD.dismiss();
                        Dialog.toast("支付失败", getActivity());
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, this);
                    } else {
                        SimpleHUD.dismiss();
                        Dialog.toast(jsonObject.getString("error"), getActivity());
                    }
                } else if (requestCode == 500) {
                    // Stores the balance from data.score; the pay button compares orders against
                    // it.
                    score = jsonObject.getJSONObject("data").getDouble("score");
                } else if (requestCode == 600) {
                    try {
                        JSONObject object = new JSONObject(resultJson);
                        // Alipay order reply. With status 200, the order string goes into data and
                        // payV2 runs on a new thread, because it waits for the payment to finish.
                        // The result map is posted to mHandler as SDK_PAY_FLAG. The 1113, 1114,
                        // 1115 and other branches each dismiss the HUD and show the error text.
                        if (object.getInt("status") == 200) {
                            data = object.getString("data");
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
                        } else if (object.getInt("status") == 1113) {
                            SimpleHUD.dismiss();
                            Dialog.toast(object.getString("error"), getActivity());
                        } else if (object.getInt("status") == 1114) {
                            SimpleHUD.dismiss();
                            Dialog.toast(object.getString("error"), getActivity());
                        } else if (object.getInt("status") == 1115) {
                            SimpleHUD.dismiss();
                            Dialog.toast(object.getString("error"), getActivity());
                        } else {
                            SimpleHUD.dismiss();
                            Dialog.toast(object.getString("error"), getActivity());
                        }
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
        // A failed request dismisses the progress indicator. Any exception from dismissing is
        // ignored, and nothing is shown or retried. A failed load-more steps the page back.
        try {
            SimpleHUD.dismiss();
        } catch (Exception e) {
        }
        // listRequestCode is not changed here, so a retried load-more uses the same code and page.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    /**
     * Alipay order string from the request with code 600, read by the pay thread started in
     * onHttpRequestSuccess.
     */
    String data;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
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
                    // On success, both the points balance and page one of the orders are reloaded.
                    // On any other status only the orders are reloaded, after logging the status.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        HttpJsonRusult.get_owner_score(getActivity(), 500, Daizhifu.this);
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, Daizhifu.this);
                    } else {
                        Log.e("resultStatus:", resultStatus);
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, Daizhifu.this);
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
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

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
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        // Only the order_wancheng message reloads page one, with the same clear and code bump as
        // shuaxin; any other message is only logged.
        if (event.getMsg().equals("order_wancheng")) {
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "1", page + "", "10", listRequestCode, this);
        }
    }

    //支付方式
    private void showSheetDialog(final String Order_id, final String Owner_id) {
        // Builds a bottom sheet with three buttons: Alipay sends code 600, WeChat sends code 200,
        // and the third only closes it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.sp_photo_choose_dialog, null);
        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height with full width and wrap-content height places the sheet
        // at the bottom of the screen.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btnCamera = view.findViewById(R.id.btn_to_camera);
        btnCamera.setText("支付宝支付");
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives under code 600, where the Alipay order string is handled.
                HttpJsonRusult.httpNearbyMerchantsZfbpay_Order(getActivity(), Order_id, Owner_id, 600, Daizhifu.this);
                dialog.dismiss();
            }
        });
        Button btnPhoto = view.findViewById(R.id.btn_to_photo);
        btnPhoto.setText("微信支付");
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat is requested only when WXpay reports the app as installed and supported;
                // otherwise a toast is shown. The sheet closes in either case.
                if (WXpay.isWXAppInstalledAndSupported(getActivity()) == true) {
                    HttpJsonRusult.httpNearbyMerchantsWxpay_Order(getActivity(), Order_id, Owner_id, 200, Daizhifu.this);
                } else {
                    Dialog.toast("该设备暂不支持微信支付", getActivity());
                }
                dialog.dismiss();
            }
        });
        Button btnCancel = view.findViewById(R.id.btn_to_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
