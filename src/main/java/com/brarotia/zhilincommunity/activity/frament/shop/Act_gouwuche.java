/*
 * Shows the shopping cart as an expandable list with one group per data entry, each carrying a
 * shop id, and one child per cart line. It lets the user check lines, whole groups or everything,
 * and keeps a running total. initData sends request 100, and its response in onHttpRequestSuccess
 * builds the adapter from act_shoppingCart_bean, which is the single model that clicks, totals,
 * deletes and quantity edits all change. Each selection change goes through UpdatePrice or
 * checkAll, which post the checked cart ids as request 200 and show the server's per-group totals.
 * A broadcast with progress 1, a successful delete and a successful spec edit all reload through
 * initData_update.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Confirm_an_order;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyExpandableListAdapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.OnShoppingCartChangeListener;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Act_gouwuche_send;
import com.brarotia.zhilincommunity.bean.cartBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.NumUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

//购物车页面
public class Act_gouwuche extends Activity implements HttpManager.OnHttpResponseListener, View.OnClickListener, OnShoppingCartChangeListener {
    /**
     * Group positions index act_shoppingCart_bean.getData() and child positions index that entry's
     * getCartlist(), so the click handlers use the list positions directly as list indices.
     */
    ExpandableListView expandableListView;
    List<List<Act_shoppingCart_bean.dataBean.cartlistBean>> cartGroups = new ArrayList<>();
    /**
     * Rebuilt on each non-empty load response (request 100) and handed the same data list as the
     * field below, so flag changes made here show after notifyDataSetChanged; it stays null until
     * the first such response.
     */
    private MyExpandableListAdapter myExpandableListAdapter;
    private ImageView cart_bottom_all_check;
    private TextView cart_bottom_delect;
    private TextView cart_bottom_ok, shopping_cart_bianji;
    /**
     * The first holds the loaded cart, and its is_check flags on groups and lines are the only
     * record of the selection; it is null until request 100 answers, and most handlers dereference
     * it without a check. The second holds only the totals response to request 200.
     */
    private Act_shoppingCart_bean act_shoppingCart_bean, act_shoppingCart_bean2;
    /**
     * check_all tracks whether every group is checked and picks which way checkAll goes;
     * UpdatePrice and checkAll set it. check_bianji is the edit mode that the shopping_cart_bianji
     * button toggles.
     */
    private boolean check_all = false, check_bianji = false;

    ImageButton shopping_cart_back;
    /**
     * Scratch object that UpdatePrice and checkAll reassign for each group before adding it to
     * act_gouwuche_sends.
     */
    Act_gouwuche_send act_gouwuche_send;
    private TextView cart_bottom_price;
    /**
     * Comma-separated cart ids of the checked lines, built for the delete request and reset after
     * a successful delete.
     */
    private String ids = "";
    /**
     * Formats prices with two decimals, e.g. 12.5 becomes "12.50" and 0 becomes "0.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    // 保存购物车每个店铺信息
    List<Act_gouwuche_send> act_gouwuche_sends = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    MyReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initView runs, because initView looks up every view with
        // findViewById.
        setContentView(R.layout.act_shoppingcart);
        // Any broadcast with the custom action below reaches MyReceiver while this activity
        // exists, whichever component sends it.
        receiver = new MyReceiver();    //创建一个接收广播的类的对象
        //注册一个广播

        IntentFilter filter = new IntentFilter();
        //添加自定义的广播动作
        filter.addAction("android.intent.action.MY_RECEIVER");
        //把这个对象和这个广播进行绑定
        registerReceiver(receiver, filter);
        // initView must run first, since initData uses expandableListView and the listeners set
        // there.
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate; without it the receiver stays registered
        // after the activity is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    //    初始化控件
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Every bottom-bar control except the price label routes its clicks to onClick below,
        // which dispatches on the view id.
        cart_bottom_ok = (TextView) findViewById(R.id.cart_bottom_ok);
        cart_bottom_ok.setOnClickListener(this);

        shopping_cart_bianji = (TextView) findViewById(R.id.shopping_cart_bianji);
        shopping_cart_bianji.setOnClickListener(this);

        cart_bottom_delect = (TextView) findViewById(R.id.cart_bottom_delect);
        cart_bottom_delect.setOnClickListener(this);

        cart_bottom_all_check = (ImageView) findViewById(R.id.cart_bottom_all_check);
        cart_bottom_all_check.setOnClickListener(this);


        // Display only: UpdatePrice, checkAll, the totals response and the reload paths all write
        // this label.
        cart_bottom_price = (TextView) findViewById(R.id.cart_bottom_price);


        //        ExpandbleListview 控件
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        //        去除系统自带图标
        expandableListView.setGroupIndicator(null);//去默认箭头

        //     单击父项切换整组选中状态
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Flips the group flag and copies the new value to every line of the group.
                // UpdatePrice then derives the group flags again from the lines, so the two agree,
                // and it also updates the all-check icon and requests new totals.
                if (act_shoppingCart_bean.getData().get(groupPosition).is_check()) {
                    act_shoppingCart_bean.getData().get(groupPosition).setIs_check(false);
                    for (int i = 0; i < act_shoppingCart_bean.getData().get(groupPosition).getCartlist().size(); i++) {
                        act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(i).setIs_check(false);
                    }
                    UpdatePrice();
                } else {
                    act_shoppingCart_bean.getData().get(groupPosition).setIs_check(true);
                    for (int i = 0; i < act_shoppingCart_bean.getData().get(groupPosition).getCartlist().size(); i++) {
                        act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(i).setIs_check(true);
                    }
                    UpdatePrice();
                }
                // UpdatePrice does not notify the adapter, so collapsing and then expanding the
                // group rebuilds its child rows with the new check marks.
                expandableListView.collapseGroup(groupPosition);
                expandableListView.expandGroup(groupPosition);
                // Returning true consumes the click, so the list does no default group handling
                // after the collapse and expand above.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Toggles one line. UpdatePrice then recounts the group: with 3 lines of which 2
                // are checked the group is unchecked, and checking the third makes the count 3
                // equal the size, so the group becomes checked.
                if (act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).is_check()) {
                    act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).setIs_check(false);
                    myExpandableListAdapter.notifyDataSetChanged();
                    myExpandableListAdapter.refresh();
                    UpdatePrice();
                    Log.e("bbbb","bbbbb");
                } else {
                    act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).setIs_check(true);
                    myExpandableListAdapter.notifyDataSetChanged();
                    myExpandableListAdapter.refresh();
                    UpdatePrice();
                    Log.e("aaaaa","aaaaaaa");
                }
                // Consumes the click so the list does no default child handling.
                return true;
            }
        });

        shopping_cart_back = (ImageButton) findViewById(R.id.shopping_cart_back);
        shopping_cart_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity leads to onDestroy, which unregisters the receiver.
                Act_gouwuche.this.finish();
            }
        });

    }

    //初始化数据
    public void initData() {

        // On the first call the field is null, so only request 100 is sent and its answer builds
        // the list in onHttpRequestSuccess. The else branch rebuilds the adapter from data already
        // held, with no network call.
        if (act_shoppingCart_bean == null) {
            HttpJsonRusult.httpJiaju_cartlist(this, 100, this);
        } else {
            myExpandableListAdapter = new MyExpandableListAdapter(this, act_shoppingCart_bean.getData());
            expandableListView.setAdapter(myExpandableListAdapter);
            myExpandableListAdapter.notifyDataSetChanged();
            expandAllGroup();
        }
    }

    public void initData_update() {
        // Clears the loaded group list in place so the shown list empties at once while request
        // 100 fetches fresh data. Requires a prior load, because both the field and the adapter
        // are dereferenced.
        act_shoppingCart_bean.getData().clear();
        myExpandableListAdapter.notifyDataSetChanged();
        myExpandableListAdapter.setOnShoppingCartChangeListener(this);
        expandAllGroup();
        HttpJsonRusult.httpJiaju_cartlist(this, 100, this);
    }

    //获取购物车总计信息
    public void check_url(String cart_data) {
        // cart_data is the JSON array of per-shop cart id lists built by UpdatePrice or checkAll;
        // the answer comes back to onHttpRequestSuccess as request code 200.
        HttpJsonRusult.cart_list_act(this, cart_data, 200, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Handles only requests sent with this activity as listener, namely 100 (cart list), 200
        // (totals) and 300 (order confirmation). The status values 1101 and 1126 are checked
        // first, whatever the request code. A response with no status field makes the getString on
        // the next branch throw JSONException, which is only printed below.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // The response replaces the model, and the adapter is rebuilt, given this activity
                // as change listener and fully expanded, with the price reset to 0. When the data
                // list is empty nothing is rebuilt, so after initData_update the old adapter keeps
                // showing its already cleared list.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    act_shoppingCart_bean = new Act_shoppingCart_bean();
                    act_shoppingCart_bean = gson.fromJson(resultJson, Act_shoppingCart_bean.class);
                    if (act_shoppingCart_bean.getData().size() > 0) {
                        myExpandableListAdapter = new MyExpandableListAdapter(this, act_shoppingCart_bean.getData());
                        expandableListView.setAdapter(myExpandableListAdapter);
                        myExpandableListAdapter.notifyDataSetChanged();
                        myExpandableListAdapter.setOnShoppingCartChangeListener(this);
                        expandAllGroup();
                        cart_bottom_price.setText(String.valueOf(0));
                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    act_shoppingCart_bean2 = new Act_shoppingCart_bean();
                    act_shoppingCart_bean2 = gson.fromJson(resultJson, Act_shoppingCart_bean.class);
                    // Here the status is read as an int from the parsed bean, whereas the other
                    // handlers compare the raw JSON status as a string.
                    if (act_shoppingCart_bean2.getStatus() == 200) {
                        if (act_shoppingCart_bean2.getData().size() > 0) {

                        }
                        // Sums both totals over every returned group but shows only priceall_act;
                        // e.g. groups with 30.0 and 12.5 show "42.50".
                        double priceall = 0, priceall_act = 0;
                        for (int i = 0; i < act_shoppingCart_bean2.getData().size(); i++) {
                            priceall = priceall + act_shoppingCart_bean2.getData().get(i).getPriceall();
                            priceall_act = priceall_act + act_shoppingCart_bean2.getData().get(i).getPriceall_act();
                        }
                        cart_bottom_price.setText(String.valueOf(df.format(priceall_act)));
                    } else {
                        Dialog.toast(jsonObject.getString("error"), this);
                    }
                } else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    // On success the whole cart model goes to Confirm_an_order as the "json"
                    // extra, unchecked lines and their is_check flags included.
                    if (jsonObject.getInt("status") == 200) {
                        String json = gson.toJson(act_shoppingCart_bean);
                        Intent intent = new Intent(this, Confirm_an_order.class);
                        intent.putExtra("json", json);
                        startActivity(intent);
                    } else {
                        Dialog.toast(jsonObject.getString("error"), this);
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; no message is shown and the HUD is not dismissed
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only dismisses the progress HUD; the user gets no message, and the model and the labels
        // are left as they were.
        SimpleHUD.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_bottom_all_check:
                checkAll();
                break;
            case R.id.cart_bottom_ok:
                // 进入订单确认页面
                if (UpdatePrice() > 0) {
                    String cart_data = "";
                    String isred = "0";
                    Gson gson = new Gson();
                    // The Gson round trip builds a separate copy for the loop below; the field,
                    // which the adapter shares, stays the same object.
                    String json = gson.toJson(act_shoppingCart_bean);
                    Act_shoppingCart_bean act_shoppingCart_bean = gson.fromJson(json, Act_shoppingCart_bean.class);
                    // Iterates the local copy, which shadows the field of the same name for the
                    // rest of this case.
                    for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                        for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                            if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                                cart_data = cart_data + act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                            }
                        }
                    }
                    // Drops the trailing comma, e.g. "12,34," becomes "12,34".
                    cart_data = cart_data.substring(0, cart_data.length() - 1);
                    // isred is always "0" here. The answer returns as request code 300 and opens
                    // Confirm_an_order on success.
                    HttpJsonRusult.cart_order_confirm(this, cart_data, isred, 300, this);
                }
                break;
            case R.id.shopping_cart_bianji:
                // type_boolean switches the adapter between normal and edit rows. Before the first
                // load the adapter is null, and the resulting exception is caught, so only the
                // label text and check_bianji change.
                if (check_bianji) {
                    check_bianji = false;
                    try {
                        shopping_cart_bianji.setText("编辑");
                        myExpandableListAdapter.type_boolean(false);
                        myExpandableListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        check_bianji = true;
                        shopping_cart_bianji.setText("完成");
                        myExpandableListAdapter.type_boolean(true);
                        myExpandableListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.cart_bottom_delect:
                // Cleared first so that ids from an earlier delete attempt are not sent again.
                ids = "";
                for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                    for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                        if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                            ids = ids + act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                        }
                    }
                }
                // Proceeds only when at least one checked line added an id followed by a comma.
                if (!((ids.trim() == null) || (ids.trim().length()) <= 0)) {
                    String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
                    // Removes the trailing comma before sending, e.g. "7,9," becomes "7,9".
                    ids = ids.substring(0, ids.length() - 1);
                    Log.e("ids:", "" + ids);
                    // The delete request has its own listener, so its request code 200 is never
                    // confused with the totals request of the same code handled by the activity.
                    HttpJsonRusult.httpJiaju_shopping_cart_delect(this, ids, owner_id, 200, new HttpManager.OnHttpResponseListener() {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                if (requestCode == 200) {
                                    SimpleHUD.dismiss();
                                    Log.e("result+删除：", resultJson);
                                    if (jsonObject.getString("status").equals("200")) {
                                        Dialog.toast("操作成功", Act_gouwuche.this);
                                        //刷新数据
                                        check_all = false;
                                        cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                                        double total=0;
                                        cart_bottom_price.setText("¥"+df.format(total));
                                        initData_update();
                                        ids = "";
                                    } else {
                                        // On a failed delete the model and selection stay as they
                                        // were, and the server's message is shown.
                                        SimpleHUD.showInfoMessage(Act_gouwuche.this, jsonObject.getString("message"));
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onHttpRequestError(int requestCode, Exception exception) {

                        }
                    });
                } else {
                    Dialog.toast("没有要删除的商品！", this);
                }
                break;
            default:
                break;
        }
    }

    //默认展开所有group
    public void expandAllGroup() {
        // Uses the size of the model's data list, so it must run after act_shoppingCart_bean is
        // loaded and after the adapter has been set.
        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    //计算价格
    public double UpdatePrice() {
        // Rebuilt from scratch on every call. One entry is added per group even when nothing in it
        // is checked; such an entry is a fresh object with no shop id or cart list set.
        act_gouwuche_sends = new ArrayList<>();
        int all_check = 0;
        double price = 0;
        double priceall_act = 0;
        // When the loaded status is not 200 nothing is recomputed or requested: the label shows
        // "0.00" and 0 is returned.
        if (act_shoppingCart_bean.getStatus() == 200) {
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                List<cartBean> list = new ArrayList<>();
                act_gouwuche_send = new Act_gouwuche_send();
                int group = 0;
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                        if (group == 0) {
                            // Adds the group's server total once, at its first checked line; e.g.
                            // a group with priceall_act 50 and two checked lines adds 50, not 100.
                            priceall_act = priceall_act + act_shoppingCart_bean.getData().get(i).getPriceall_act();
                        }
                        group++;
                        double d = NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getGoods_price());
                        price = price + NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getNumber()) * d;
                        act_gouwuche_send.setShop_id(act_shoppingCart_bean.getData().get(i).getShop_id());
                        cartBean cartBean = new cartBean();
                        cartBean.setCart_id(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid());
                        list.add(cartBean);
                    }
                    // Assigns the same list object again after each line; it is only set once at
                    // least one line of the group is checked.
                    if (list.size() > 0) {
                        act_gouwuche_send.setCart(list);
                    }
                }
                act_gouwuche_sends.add(act_gouwuche_send);
                // A group is checked only when all its lines are. A group with no lines has 0 == 0
                // and counts as checked.
                if (group == act_shoppingCart_bean.getData().get(i).getCartlist().size()) {
                    act_shoppingCart_bean.getData().get(i).setIs_check(true);
                } else {
                    act_shoppingCart_bean.getData().get(i).setIs_check(false);
                }
                if (act_shoppingCart_bean.getData().get(i).is_check()) {
                    all_check++;
                }
            }
            // True whenever at least one group exists, so a totals request is sent even when
            // nothing is checked.
            if (act_gouwuche_sends.size() > 0) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(act_gouwuche_sends);
                Log.e("jsonStr_UpdatePrice:", "" + jsonStr);
                check_url(jsonStr);
            }
            // With an empty data list all_check is 0 == 0, so the all-check icon turns on.
            if (all_check == act_shoppingCart_bean.getData().size()) {
                cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank_pre);
                check_all = true;
            } else {
                cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                check_all = false;
            }
        }
        // Shows the sum of the checked groups' priceall_act, e.g. 50 + 12.5 gives "62.50"; the
        // later totals response overwrites it. The returned price is the item-level sum, which
        // checkout uses as its selection test.
        cart_bottom_price.setText("" + df.format(priceall_act));
        return price;
    }

    //全选和取消全选实现
    public void checkAll() {
        // The direction comes from check_all, not from counting the flags. Deselecting clears all
        // flags and shows "0.00" without a server call. Selecting sets all flags, requests totals
        // for every line and shows the sum of the groups' priceall_act at once.
        double price = 0, priceall = 0, priceall_act = 0;
        act_gouwuche_sends = new ArrayList<>();
        if (check_all) //全选改为全不选
        {
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                act_shoppingCart_bean.getData().get(i).setIs_check(false);
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    act_shoppingCart_bean.getData().get(i).getCartlist().get(b).setIs_check(false);
                }
            }
            cart_bottom_price.setText(String.valueOf(df.format(price)));
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
            check_all = false;
            if (myExpandableListAdapter != null) {
                myExpandableListAdapter.notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                priceall = priceall + act_shoppingCart_bean.getData().get(i).getPriceall();
                priceall_act = priceall_act + act_shoppingCart_bean.getData().get(i).getPriceall_act();
                act_shoppingCart_bean.getData().get(i).setIs_check(true);
                List<cartBean> list = new ArrayList<>();
                act_gouwuche_send = new Act_gouwuche_send();
                // Unlike UpdatePrice, every group here gets its shop id and its full cart list,
                // since all lines are being selected.
                act_gouwuche_send.setShop_id(act_shoppingCart_bean.getData().get(i).getShop_id());
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    act_shoppingCart_bean.getData().get(i).getCartlist().get(b).setIs_check(true);
                    double d = NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getGoods_price());
                    price = price + NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getNumber()) * d;
                    cartBean cartBean = new cartBean();
                    cartBean.setCart_id(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid());
                    list.add(cartBean);
                }
                act_gouwuche_send.setCart(list);
                act_gouwuche_sends.add(act_gouwuche_send);
            }
            if (act_gouwuche_sends.size() > 0) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(act_gouwuche_sends);
                Log.e("jsonStr:", "" + jsonStr);
                // The totals response (request 200) later overwrites the label set below with the
                // server's figure.
                check_url(jsonStr);
            }
            cart_bottom_price.setText(String.valueOf(df.format(priceall_act)));
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank_pre);
            check_all = true;
            if (myExpandableListAdapter != null) {
                myExpandableListAdapter.notifyDataSetChanged();
            }
        }
    }

    //编辑界面修改商品规格
    @Override
    public void onDataChange(String shuxing_cartid, String good_priceid) {
        Log.e("onDataChange:", "onDataChange");
        String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        HttpJsonRusult.httpJiaju_shopping_cart_cartedit(this, shuxing_cartid, owner_id, "", good_priceid, 600, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    if (requestCode == 600) {
                        SimpleHUD.dismiss();
                        Log.e("result+规格：", resultJson);
                        if (jsonObject.getString("status").equals("200")) {
                            Dialog.toast("操作成功", Act_gouwuche.this);
                            //刷新数据
                            shopping_cart_bianji.setText("编辑");
                            check_bianji = false;
                            myExpandableListAdapter.type_boolean(false);
                            double total=0;
                            cart_bottom_price.setText("¥"+df.format(total));
                            check_all = false;
                            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                            initData_update();
                            myExpandableListAdapter.notifyDataSetChanged();
                        } else {
                            // On failure the adapter is only notified to redraw, so the rows match
                            // the unchanged model.
                            myExpandableListAdapter.notifyDataSetChanged();
                            SimpleHUD.showInfoMessage(Act_gouwuche.this, jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {

            }
        });
    }


    @Override
    public void onSelectItem(boolean isSelectedAll, int group, int child) {
        Log.e("isSelectedAll:", "" + isSelectedAll);
        final String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // The line is captured once, so the callbacks update this same object even if the user
        // clicks elsewhere before the reply arrives.
        final Act_shoppingCart_bean.dataBean.cartlistBean goods = act_shoppingCart_bean.getData().get(group).getCartlist().get(child);
        if (isSelectedAll) {
            // E.g. a number of "3" sends "4", and the local count becomes "4" only after status
            // 200.
            final int number = NumUtils.getInt(goods.getNumber()) + 1;
            HttpJsonRusult.httpJiaju_shopping_cart_cartedit(this, goods.getCartid(), owner_id, String.valueOf(number), "", 400, new HttpManager.OnHttpResponseListener() {
                @Override
                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        if (requestCode == 400) {
                            SimpleHUD.dismiss();
                            Log.e("result+加：", resultJson);
                            if (jsonObject.getString("status").equals("200")) {
                                Dialog.toast("操作成功", Act_gouwuche.this);
                                // The local count changes only after the server accepts it, and
                                // then UpdatePrice recomputes the totals and requests new ones.
                                goods.setNumber(String.valueOf(number));
                                myExpandableListAdapter.notifyDataSetChanged();
                                UpdatePrice();
                            } else if(jsonObject.getString("status").equals("1113")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("商品库存不足！", Act_gouwuche.this);
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(jsonObject.getString("status").equals("1114")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出每单限购量！", Act_gouwuche.this);
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(jsonObject.getString("status").equals("1115")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出用户限购量  ！", Act_gouwuche.this);
                                myExpandableListAdapter.notifyDataSetChanged();
                            } else {
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                SimpleHUD.showInfoMessage(Act_gouwuche.this, jsonObject.getString("message"));
                                myExpandableListAdapter.notifyDataSetChanged();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpRequestError(int requestCode, Exception exception) {
                }
            });
        } else {
            final int number = NumUtils.getInt(goods.getNumber()) - 1;
            HttpJsonRusult.httpJiaju_shopping_cart_cartedit(this, goods.getCartid(), owner_id, String.valueOf(number), "", 300, new HttpManager.OnHttpResponseListener() {
                @Override
                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        if (requestCode == 300) {
                            SimpleHUD.dismiss();
                            Log.e("result+减：", resultJson);
                            if (jsonObject.getString("status").equals("200")) {
                                Dialog.toast("操作成功", Act_gouwuche.this);
                                // A successful decrement is handled like the increment: local
                                // update, redraw, then UpdatePrice.
                                goods.setNumber(String.valueOf(number));
                                myExpandableListAdapter.notifyDataSetChanged();
                                UpdatePrice();
                            } else if(jsonObject.getString("status").equals("1113")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("商品库存不足！", Act_gouwuche.this);
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(jsonObject.getString("status").equals("1114")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出每单限购量！", Act_gouwuche.this);
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(jsonObject.getString("status").equals("1115")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出用户限购量  ！", Act_gouwuche.this);
                                myExpandableListAdapter.notifyDataSetChanged();
                            } else {
                                // Unlike the plus branch, a status without its own toast here
                                // leaves the count untouched and shows only the server's message.
                                SimpleHUD.showInfoMessage(Act_gouwuche.this, jsonObject.getString("message"));
                                myExpandableListAdapter.notifyDataSetChanged();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpRequestError(int requestCode, Exception exception) {

                }
            });
        }
        Log.e("22222222222222222222","222222222222222222");
    }

    //接收刷新购物车的广播
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //        获取广播传过来的参数
            int progress = intent.getExtras().getInt("progress");
            zuo.biao.library.util.Log.e("progress：", progress + "sss");
            switch (progress) {
                case 1:
                    // Value 1 resets the price label and reloads the cart through initData_update,
                    // which needs an earlier load to have finished.
                    cart_bottom_price.setText("" + df.format(0L));
                    initData_update();
                    break;
                default:
                    break;
            }
        }
    }
}
