/*
 * Lists the owner's orders for filter "3", ten per page, with pull-to-refresh and load-more.
 * loadData reads the owner id and requests the first page, and qingqiu binds each
 * DingdanBean.DataBean into a row with a status label, totals, call and message buttons, one
 * nested view per good and an evaluate button. Every reload path (shuaxin, pull refresh, result
 * code 100 from a child screen, the "order_wancheng" event) clears the adapter and list, resets
 * page to 1 and bumps listRequestCode before asking again, so onHttpRequestSuccess accepts only
 * replies carrying the current code. Load-more keeps the code and advances page, and
 * onHttpRequestError rolls the page back when that request fails.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.DingdanBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 待评价
 */

public class Daipingjia extends BaseFragment implements HttpManager.OnHttpResponseListener {
    /**
     * XListView supplies the pull-refresh and load-more callbacks wired in initListener.
     */
    private XListView listView;
    /**
     * Scratch list shared by all rows. convert clears it, fills it with one inflated view per
     * good, then hands it to that row's goods container.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Empty until loadData reads it from preferences; every request sends whatever it holds at
     * that moment.
     */
    String owner_id = "";
    /**
     * 1-based page index: reset to 1 on each reload and advanced by load-more.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;

    /**
     * The last parsed reply; only its getData rows are used.
     */
    DingdanBean dingdanBean;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.neighbours_luntan_activity, null);
    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        // Paired with unregister in onDestroy; while registered, posted Event objects reach
        // onEvent.
        EventBus.getDefault().register(this);
        listView = $(R.id.neigh_listView);
    }

    /**
     * Public reload: it empties the rows, restarts at page 1 and bumps the code, so a pending
     * reply for the old list is dropped. mAdapter and list must already exist, which loadData
     * ensures.
     */
    public void shuaxin() {
        mAdapter.clear();
        list.clear();

        page = 1;
        listRequestCode++;
        // Every load asks for order filter "3" with 10 orders per page, using listRequestCode.
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "3", page + "", "10", listRequestCode, this);
    }

    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);// 下拉刷新
        listView.setPullLoadEnable(true);// 上拉加载

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on before starting again from page 1.
                listView.setPullLoadEnable(true);
                mAdapter.clear();
                list.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "3", page + "", "10", listRequestCode, Daipingjia.this);
                // onLoadEnd runs right after the request is sent, so the refresh indicator stops
                // without waiting for the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Example: on page 2, load-more asks for page 3 with the unchanged
                // listRequestCode. If that fails, onHttpRequestError sets page back to 2, so the
                // next pull asks for page 3 again.
                page++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "3", page + "", "10", listRequestCode, Daipingjia.this);
                onLoadEnd();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of list indexes, so position 1 maps to list index
                // 0. DingdanMore is started with request code 100, and a result code of 100 makes
                // onActivityResult reload the list.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), DingdanMore.class).putExtra("order_id", list.get(position - 1).getOrder_id()), 100, true);
            }
        });
    }

    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void loadData() {
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");

        // The first page uses the initial listRequestCode of 100. The list and adapter are built
        // right after this call because the reply handler writes into both.
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "3", page + "", "10", listRequestCode, this);
        list = new ArrayList<>();
        qingqiu();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    private List<DingdanBean.DataBean> list;
    private QuickAdapter<DingdanBean.DataBean> mAdapter;

    /**
     * 订单的展示
     */
    private void qingqiu() {
        mAdapter = new QuickAdapter<DingdanBean.DataBean>(getActivity(), R.layout.mine_dingdan_daizifu_listview_item, list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final DingdanBean.DataBean item) {

                // Must be non-null. Codes "1" to "10" map to labels; any other value leaves the
                // label empty.
                String orderStatus = item.getOrder_status();

                helper.setBackgroundColor(R.id.line, getResources().getColor(R.color.bg_bottom));

                String status = "";
                if (orderStatus.equals("1")) {
                    status = "待支付";
                } else if (orderStatus.equals("2")) {
                    status = "待接单";
                } else if (orderStatus.equals("3")) {
                    status = "待完成";
                } else if (orderStatus.equals("4")) {
                    status = "待商家响应";
                } else if (orderStatus.equals("5")) {
                    status = "待评价";
                } else if (orderStatus.equals("6")) {
                    status = "已评价";
                } else if (orderStatus.equals("7")) {
                    status = "已结算";
                } else if (orderStatus.equals("8")) {
                    status = "已退单";
                } else if (orderStatus.equals("9")) {
                    status = "已取消";
                } else if (orderStatus.equals("10")) {
                    status = "商家拒绝";
                }

                // This secondary button is hidden on every row, yet it still gets a listener that
                // opens Chakanwuliu for this order.
                TextView dingdan_state_go2 = (TextView) helper.getView().findViewById(R.id.dingdan_state_go2);
                dingdan_state_go2.setVisibility(View.GONE);
                dingdan_state_go2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), Chakanwuliu.class);
                        intent.putExtra("order_id", item.getOrder_id());
                        context.startActivity(intent);
                    }
                });


                helper.setText(R.id.dingdan_state, status);
                helper.setText(R.id.dingdan_state_go1, "去评价");
                helper.setText(R.id.dingdan_name, item.getNickname());
                helper.setText(R.id.dingdan_address, item.getAddress().getCity_name() + item.getAddress().getArea_name() + item.getAddress().getAddress());
                helper.setText(R.id.dingdan_ctime, "下单时间：" + item.getCtime());

                int allnum = 0;
                // Adds up each good's number string: goods with "2" and "3" give 5. Each value
                // must parse as an int. An order with no goods shows "0".
                if (item.getGoods() != null) {
                    for (int h = 0; h < item.getGoods().size(); h++) {
                        allnum += Integer.parseInt(item.getGoods().get(h).getNumber());
                    }
                    helper.setText(R.id.dingdan_num, allnum + "");
                } else {
                    helper.setText(R.id.dingdan_num, "0");
                }
                final DecimalFormat df = new DecimalFormat("0.00");
                // Shown amount is money minus coupon_money via Arith.sub, with two decimals and
                // floored at zero. For example, money "25.5" and coupon "5" show "¥20.50", while
                // coupon "30" shows "¥0.00".
                Double payable = Arith.sub(Double.parseDouble(item.getMoney()), Double.parseDouble(item.getCoupon_money()));
                if (payable <= 0) {
                    helper.setText(R.id.dingdan_allmoney, "¥0.00");
                } else {
                    helper.setText(R.id.dingdan_allmoney, "¥" + df.format(payable));
                }

                // A score of zero or less hides the score text; 12 shows " + 12.00".
                Double sp_score = Double.parseDouble(item.getSp_score());
                if (sp_score <= 0) {
                    helper.setVisible(R.id.dingdan_allscore, false);
                } else {
                    helper.setVisible(R.id.dingdan_allscore, true);
                    helper.setText(R.id.dingdan_allscore, " + " + df.format(sp_score));
                }

                ImageView order_call = (ImageView) helper.getView().findViewById(R.id.dingdan_call);
                // The row position is stored at bind time, and the click acts only while it still
                // equals the helper's position, so a reused view does not call for an order it no
                // longer shows.
                order_call.setTag(helper.getPosition());
                order_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            new CallPhone().CallStartS(getActivity(), item.getTelephone(), item.getShop_id());
                        }
                    }
                });

                ImageView order_message = (ImageView) helper.getView().findViewById(R.id.dingdan_message);
                order_message.setTag(helper.getPosition());
                // The same tag check guards opening Choosekefu with this order's shop_id and
                // merchant_admin_id.
                order_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.parseInt(v.getTag() + "") == helper.getPosition()) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class)
                                    .putExtra("shop_id", item.getShop_id()).putExtra("merchant_admin_id", item.getMerchant_admin_id()), true);
                        }
                    }
                });
                // Cleared before this row's goods views are built, so no views left from the
                // previous bind are attached here.
                views.clear();

                //这里 只要是这个订单请求适配器 就进行置空 不进行新添不停的刷新 坐标还是item 坐标
                helper.setTag(R.id.dingdan_goods_linear, helper.getPosition());
                // Removing the earlier children first stops a rebound row from stacking its goods
                // twice.
                helper.clearLinearAddView(R.id.dingdan_goods_linear);

                if (item.getGoods() != null) {
                    for (int i = 0; i < item.getGoods().size(); i++) {
                        View itemView = View.inflate(getActivity(), R.layout.dingdan_listview_linear_item, null);
                        ImageView imageView = itemView.findViewById(R.id.dingdan_linear_img);

                        TextView peisong = itemView.findViewById(R.id.dingdan_linear_state);

                        TextView name = itemView.findViewById(R.id.dingdan_linear_name);
                        TextView danjia = itemView.findViewById(R.id.dingdan_linear_money);
                        TextView danwei = itemView.findViewById(R.id.dingdan_linear_danwei);
                        TextView money = itemView.findViewById(R.id.dingdan_linear_allmoney);
                        TextView num = itemView.findViewById(R.id.dingdan_linear_num);
                        TextView dingdan_linear_allscore = itemView.findViewById(R.id.dingdan_linear_allscore);

                        int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemView.setLayoutParams(layoutParams);

                        RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.no_img1);//错误
                        Glide.with(getActivity()).load(item.getGoods().get(i).getImg()).apply(options).into(imageView);

                        // consumption_pattern "1" labels every good of the order as in-store; any
                        // other value labels it as home delivery.
                        if (item.getConsumption_pattern().equals("1")) {
                            //配送订单送货类型：1=到店消费 2=送货上门
                            peisong.setText("到店消费");
                        } else {
                            peisong.setText("送货上门");
                        }

                        name.setText(item.getGoods().get(i).getGoods_name());
                        danjia.setText("¥" + item.getGoods().get(i).getGoods_price());
                        danwei.setText("/" + item.getGoods().get(i).getCompany());

                        // For type "1" each good shows its own money with "元"; otherwise every
                        // good shows the order-level goods_price.
                        if (item.getType().equals("1")) {
                            money.setText(item.getGoods().get(i).getMoney() + "元");
                        } else {
                            money.setText(item.getGoods_price());
                        }

                        num.setText("x" + item.getGoods().get(i).getNumber());

                        // When is_sp is "1", the good's sp_score is shown with two decimals;
                        // otherwise the score view is hidden.
                        if (item.getGoods().get(i).getIs_sp().equals("1")) {
                            dingdan_linear_allscore.setVisibility(View.VISIBLE);
                            DecimalFormat df1 = new DecimalFormat("0.00");
                            dingdan_linear_allscore.setText(" + " + df.format(item.getGoods().get(i).getSp_score()) + "");
                        } else {
                            dingdan_linear_allscore.setVisibility(View.GONE);
                        }

                        views.add(itemView);//给商品
                    }

                    // The goods views are attached only while the container's tag still equals
                    // this row's position, as set before the loop.
                    if (helper.getPosition() == (int) helper.getTag(R.id.dingdan_goods_linear)) {
                        helper.setLinearAddView(R.id.dingdan_goods_linear, views);//给商品
                    }


                    // The evaluate button joins all goods ids with commas (ids 7 and 9 give
                    // "7,9"), takes cart_id from the first good only, and starts Pingjia_new with
                    // request code 100, so a result code of 100 reloads the list.
                    helper.setOnClickListener(R.id.dingdan_state_go1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < item.getGoods().size(); i++) {
                                if (i == 0) {
                                    sb.append(item.getGoods().get(i).getGoods_id());
                                } else {
                                    sb.append("," + item.getGoods().get(i).getGoods_id());
                                }
                            }
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Pingjia_new.class).putExtra("cart_id", item.getGoods().get(0).getCartid())
                                    .putExtra("goods_id", sb.toString()).putExtra("shop_id", item.getShop_id()).putExtra("order_id", item.getOrder_id()), 100, true);
                        }
                    });

                } else {
                    // With no goods, the listener is removed, so a reused row loses the evaluate
                    // action of an earlier order.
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

            // Status "1101" and "1126" are checked before the request code for every reply. A
            // reply without "status" throws into the catch.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                // Replies to requests sent before the last reload carry an older code and are
                // dropped here.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);

                    dingdanBean = gson.fromJson(resultJson, DingdanBean.class);

                    // Each page is appended to both the adapter and list; list is what item clicks
                    // index into.
                    mAdapter.addAll(dingdanBean.getData());
                    list.addAll(dingdanBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed list request past the first page rolls page back, so the same page is
        // requested again on the next load-more.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 100 reloads; any other result leaves the list as
        // it is.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 100:
                        mAdapter.clear();
                        list.clear();

                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "3", page + "", "10", listRequestCode, this);
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("OrderEvent", msg);

        // "order_wancheng" triggers the same full reload as a refresh; any other message is only
        // logged.
        if (event.getMsg().equals("order_wancheng")) {
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "3", page + "", "10", listRequestCode, this);
        }
    }
}
