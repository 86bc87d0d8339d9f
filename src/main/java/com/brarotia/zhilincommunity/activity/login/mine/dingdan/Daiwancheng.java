/*
 * Shows the owner's orders, fetched with status filter "2", in a pull-to-refresh list that loads
 * ten per page, and lets the user open, track, call about, message about or confirm receipt of
 * each order. loadData reads the owner id, sends the first page request and builds the adapter
 * over list. onHttpRequestSuccess appends each matching page to both the adapter and list. Every
 * full reload clears both, resets page to 1 and bumps listRequestCode. Reloads come from
 * pull-to-refresh, a successful receipt confirmation, result code 200 from the detail screen, or
 * two EventBus messages.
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
import com.brarotia.zhilincommunity.utils.Dialog;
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

public class Daiwancheng extends BaseFragment implements HttpManager.OnHttpResponseListener {
    /**
     * Shared by every convert call: it is cleared, then filled with one inflated row per goods
     * item of the row being bound, then handed to that row's goods container.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Empty until loadData reads it from preferences; every list request and reload sends it.
     */
    String owner_id = "";
    private QuickAdapter<DingdanBean.DataBean> mAdapter;
    /**
     * One-based page index. onLoadMore raises it before sending, and onHttpRequestError lowers it
     * again when that load fails.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts at
    // 1000, above the other request codes.
    private int listRequestCode = 1000;
    /**
     * Receives every page that is added to mAdapter, in the same order. Only the item click reads
     * from it, so its index must line up with the displayed rows.
     */
    private List<DingdanBean.DataBean> list;
    /**
     * Holds the most recently parsed list reply; only its data list is used.
     */
    DingdanBean dingdanBean;
    private XListView listView;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the list view inside is looked up in initView.
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        return view;
    }

    @Override
    public void clickEvent(View v) {
    }

    @Override
    public void initView(View view) {
        //注册事件
        EventBus.getDefault().register(this);
        listView = $(R.id.neigh_listView);
    }
    /**
     * Full reload from page 1. list and mAdapter are used without null checks, so this must not be
     * called before loadData has built them.
     */
    public void shuaxin(){

        mAdapter.clear();
        list.clear();
        page = 1;
        listRequestCode++;
        // Every load passes status filter "2", page size "10" and listRequestCode. The other
        // reload paths repeat the same clear-and-reset steps.
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);

    }
    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadEnable(true);

                mAdapter.clear();
                list.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);
                // onLoadEnd runs right after the request is sent, not when the reply arrives, so
                // the refresh header closes before the new rows appear.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // listRequestCode is left unchanged so the next page's reply still matches and is
                // appended; if the load fails, onHttpRequestError undoes this increment.
                page++;

                HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);
                onLoadEnd();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is shifted by one, so row 1 reads list index 0. Request code 100 is the
                // value onActivityResult checks when the detail screen returns.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), DingdanMore.class).putExtra("order_id",list.get(position-1).getOrder_id()), 100, true);
            }
        });
    }

    /**
     * Closes both the refresh and the load-more indicators and stamps the refresh-time label.
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void loadData() {
        // The first request goes out before list and the adapter exist. The success handler writes
        // into both, so they must be in place by the time that reply is handled.
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, this);
        list = new ArrayList<>();

        qingqiu();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    private void qingqiu() {

        // Each bind fills one order row from its DataBean: status text, action buttons, counts,
        // amounts, contact buttons and one sub-row per goods item.
        mAdapter = new QuickAdapter<DingdanBean.DataBean>(getActivity(), R.layout.mine_dingdan_daizifu_listview_item, list) {

            @Override
            protected void convert(final BaseAdapterHelper helper, final DingdanBean.DataBean item) {
                helper.setBackgroundColor(R.id.line,getResources().getColor(R.color.bg_bottom));//设置分割线颜色

                String s = item.getOrder_status();//状态1待支付 ，2待接单 ,3待完成,4待商家响应（待接单）,5待评价,6已评价,7已结算,8已退单,9已取消,10商家拒绝
                // A status code outside 1 to 10 leaves the status text empty.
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
                final TextView dingdan_state_go2 = helper.getView().findViewById(R.id.dingdan_state_go2);//查看物流
                final TextView dingdan_state_go1 = helper.getView().findViewById(R.id.dingdan_state_go1);//确认收货
               //1表示到店消费 2表示送货
                if (item.getConsumption_pattern().equals("2")) {
                    //当订单消费方式为送货，并且订单状态为3待完成、4待响应(待接单)、5待评价时才显示查看物流
                    if (item.getOrder_status().equals("3") || item.getOrder_status().equals("4") || item.getOrder_status().equals("5")) {
                        // With consumption pattern "2", the tracking button is made visible only
                        // for statuses 3, 4 and 5.
                        dingdan_state_go2.setVisibility(View.VISIBLE);
                        dingdan_state_go2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), Chakanwuliu.class);
                                intent.putExtra("order_id", item.getOrder_id());
                                context.startActivity(intent);
                            }
                        });
                    }
                    // The confirm listener is attached whatever is_delivery holds, but the button
                    // is shown only when is_delivery is "2". Its reply comes back with request
                    // code 300.
                    dingdan_state_go1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpJsonRusult.httpShop_ordercomplete(getActivity(), item.getOwner_id(), item.getOrder_id(), 300, Daiwancheng.this);

                        }
                    });
                    //到店消费不显示此按钮
                    if (item.getIs_delivery().equals("2")) {
                        dingdan_state_go1.setVisibility(View.VISIBLE);
                        dingdan_state_go1.setText("确认收货");
                    } else {
                        dingdan_state_go1.setVisibility(View.GONE);
                    }
                } else {
                    // Any consumption pattern other than "2" always shows tracking and hides
                    // receipt confirmation.
                    dingdan_state_go2.setVisibility(View.VISIBLE);
                    dingdan_state_go2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Chakanwuliu.class);
                            intent.putExtra("order_id", item.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                    dingdan_state_go1.setVisibility(View.GONE);
                }


                // The address joins the city, area and street strings with no separator.
                helper.setText(R.id.dingdan_state, status)
                        .setText(R.id.dingdan_name, item.getNickname())
                        .setText(R.id.dingdan_address, item.getAddress().getCity_name() + item.getAddress().getArea_name() + item.getAddress().getAddress())
                        .setText(R.id.dingdan_ctime, "下单时间：" + item.getCtime());

                // Sums the goods quantities, e.g. numbers "2" and "3" give 5; a null goods list
                // shows 0. Each number must parse as an int, or parseInt throws.
                int allnum = 0;
                if (item.getGoods()!=null) {
                    for (int h=0;h<item.getGoods().size();h++){

                        allnum = allnum + Integer.parseInt(item.getGoods().get(h).getNumber());
                    }

                    helper.setText(R.id.dingdan_num,allnum+"");
                }else {
                    helper.setText(R.id.dingdan_num,"0");
                }
                //总金额 = 总金额减去优惠卷
                DecimalFormat df = new DecimalFormat("0.00");
                // The amount shown is money minus coupon_money, floored at zero. Money 25.5 with
                // coupon 30 shows "¥0.00"; with coupon 5 the result is 20.5, printed "¥20.50".
                Double b = Arith.sub(Double.parseDouble(item.getMoney()),Double.parseDouble(item.getCoupon_money()));
                if (b<=0){
                    helper.setText(R.id.dingdan_allmoney, "¥0.00");
                }else {
                    helper.setText(R.id.dingdan_allmoney, "¥"+df.format(b));
                }



                // The bonus-points label is hidden for a zero or negative score. A score of 12
                // shows as " + 12.00".
                Double sp_score = Double.parseDouble(item.getSp_score());
                if (sp_score<=0) {
                    helper.setVisible(R.id.dingdan_allscore,false);
                }else {

                    helper.setVisible(R.id.dingdan_allscore,true);
                    helper.setText(R.id.dingdan_allscore," + "+df.format(sp_score));
                }

                final ImageView order_call =helper.getView().findViewById(R.id.dingdan_call);
                // The button is tagged with the bound position. The click acts only while the tag
                // still equals the helper's current position, and it uses the item captured at
                // bind time.
                order_call.setTag(helper.getPosition());
                order_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Integer.parseInt(v.getTag()+"")==helper.getPosition()){
                            new CallPhone().CallStartS(getActivity(),item.getTelephone(),item.getShop_id());
                        }

                    }
                });

                final ImageView order_message =helper.getView().findViewById(R.id.dingdan_message);
                // Uses the same tag-and-position check as the call button. It opens Choosekefu
                // with this order's shop and merchant admin ids.
                order_message.setTag(helper.getPosition());
                order_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Integer.parseInt(v.getTag()+"")==helper.getPosition()){
                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Choosekefu.class)
                                    .putExtra("shop_id",item.getShop_id()).putExtra("merchant_admin_id",item.getMerchant_admin_id()),true);

                        }

                    }
                });

                //视图加载
                views.clear();
                //绑定当前位置的 tag
                helper.setTag(R.id.dingdan_goods_linear, helper.getPosition());
                //每次加载之前，清除原有的视图
                helper.clearLinearAddView(R.id.dingdan_goods_linear);
                // Old goods rows were cleared just above because the container persists between
                // binds. One view per goods item is then inflated into views.
                if (item.getGoods() !=null){
                    for (int i = 0; i < item.getGoods().size(); i++) {
                        View rb = View.inflate(getActivity(), R.layout.dingdan_listview_linear_item, null);
                        ImageView imageView = (ImageView) rb.findViewById(R.id.dingdan_linear_img);
                        TextView peisong = (TextView) rb.findViewById(R.id.dingdan_linear_state);
                        TextView name = (TextView) rb.findViewById(R.id.dingdan_linear_name);
                        TextView danjia = (TextView) rb.findViewById(R.id.dingdan_linear_money);
                        TextView danwei = (TextView) rb.findViewById(R.id.dingdan_linear_danwei);
                        TextView money = (TextView) rb.findViewById(R.id.dingdan_linear_allmoney);
                        TextView num = (TextView) rb.findViewById(R.id.dingdan_linear_num);
                        final TextView dingdan_linear_allscore = (TextView) rb.findViewById(R.id.dingdan_linear_allscore);  //赠送分组

                        getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(params);
                        RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.no_img2);
                        // A failed image load falls back to the no_img2 placeholder.
                        Glide.with(getActivity()).load(item.getGoods().get(i).getImg()).apply(options).into(imageView);
                        // Pattern "1" shows in-store use; any other value shows home delivery.
                        if (item.getConsumption_pattern().equals("1")) {
                            peisong.setText("到店消费");
                        } else {
                            peisong.setText("送货上门");
                        }
                        name.setText(item.getGoods().get(i).getGoods_name());
                        danjia.setText("¥" + item.getGoods().get(i).getGoods_price());
                        danwei.setText("/" + item.getGoods().get(i).getCompany());
                        // Type "1" shows each item's own subtotal. Any other type shows the
                        // order-level goods price on every goods row.
                        if (item.getType().equals("1")) {
                            money.setText(item.getGoods().get(i).getMoney() + "元");//小计
                        } else {
                            money.setText(item.getGoods_price());
                        }
                        num.setText("x" + item.getGoods().get(i).getNumber());//点餐数量

                        //处理商品是否赠送分组
                        if (item.getGoods().get(i).getIs_sp().equals("1")) {

                            // Only goods with is_sp "1" show the bonus score line; the others hide
                            // it.
                            dingdan_linear_allscore.setVisibility(View.VISIBLE);//设置积分显示
                            new DecimalFormat("0.00");
                            dingdan_linear_allscore.setText(" + " + df.format(item.getGoods().get(i).getSp_score()) + "");
                        }else {

                            dingdan_linear_allscore.setVisibility(View.GONE);//设置积分不显示
                        }

                        views.add(rb);
                    }
                    // The tag was set to this position before the loop; the rows are attached only
                    // while it still matches.
                    if (helper.getPosition() == (int) helper.getTag(R.id.dingdan_goods_linear)) {
                        helper.setLinearAddView(R.id.dingdan_goods_linear, views);
                    }
                }


            }
        };

        listView.setAdapter(mAdapter);


    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao; either one ends
            // handling. If the reply has no status field, the second getString throws, and the
            // catch leaves the list unchanged.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(),"all");

            } else {
                Gson gson = new Gson();
                // Only the reply to the current listRequestCode is appended. Replies to requests
                // made before the last reload carry an older code and are dropped; since codes
                // start at 1000, they never equal 300 either.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100待完成", resultJson);
                    dingdanBean = gson.fromJson(resultJson, DingdanBean.class);
                    mAdapter.addAll(dingdanBean.getData());
                    list.addAll(dingdanBean.getData());

                }else if (requestCode == 300){
                    if (jsonObject.getString("status").equals("200")){

                        mAdapter.clear();
                        list.clear();
                        page = 1;
                        listRequestCode++;
                        HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);
                    }else if (jsonObject.getString("status").equals("1265")){

                        Dialog.toast("到店消费或者还不能确认收货！",getActivity());

                    }else {
                        Dialog.toast("失败！",getActivity());
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed load-more of the current list is undone. For example, if page 3 fails,
        // page falls back to 2, so the next scroll asks for page 3 again; page 1 is never lowered.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code from the item click. Result code 200 from the detail screen
        // triggers a full reload.
        if (requestCode==100&&resultCode==200){
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters the subscriber that initView registered, so no events reach this fragment
        // after it is destroyed.
        super.onDestroy();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }
    /**
     * In this EventBus, a method named onEvent runs on the thread that posted the event.
     * "order_wancheng" and "order_wan" both trigger the same full reload; any other message is
     * only logged.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        if (event.getMsg().equals("order_wancheng")) {
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);
        }else if (event.getMsg().equals("order_wan")) {
            mAdapter.clear();
            list.clear();
            page = 1;
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Allorder(getActivity(), owner_id, "2", page + "", "10", listRequestCode, Daiwancheng.this);
        }
    }
}
