/*
 * Shows the shopping cart as an expandable list of groups, each holding cart items, and lets the
 * user tick items, change quantities or a price option, delete ticked items and go on to order
 * confirmation. The cart is loaded over HTTP (request code 100) into act_shoppingCart_bean, which
 * every handler then reads and mutates in place; UpdatePrice re-derives the group and all-check
 * flags plus the total from the item flags after each change. Quantity, option and delete edits
 * each send their own request with an inline listener and, on success, reload the whole cart
 * through initData_update. A broadcast with progress 1 also triggers that reload, so the receiver
 * must stay registered only while the view exists.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Confirm_an_order;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyExpandableListAdapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.OnShoppingCartChangeListener;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.NumUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class ShoppingCart_frament extends Fragment implements HttpManager.OnHttpResponseListener, View.OnClickListener, OnShoppingCartChangeListener {
    /**
     * Registered in onCreateView and unregistered in onDestroyView; the two calls must stay paired
     * across view recreation.
     */
    MyReceiver receiver;
    private ImageView cart_bottom_all_check;
    private TextView shopping_cart_bianji;
    private TextView cart_bottom_delect;
    private TextView cart_bottom_price;
    private TextView cart_bottom_ok;
    private MyExpandableListAdapter myExpandableListAdapter;
    private Act_shoppingCart_bean act_shoppingCart_bean;
    /**
     * Mirrors the bottom all-check icon: true while it shows ic_blank_pre. checkAll reads it to
     * decide whether to tick or untick everything, so any path that changes the icon also sets
     * this flag.
     */
    private boolean check_all = false;
    /**
     * True while the list is in edit mode (button text "完成"); toggled by the edit button and
     * forced back to false after a successful option change.
     */
    private boolean check_bianji = false;
    /**
     * Comma-joined cart ids collected for a delete request; reset to empty before each collection
     * and after a successful delete.
     */
    private String ids = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.act_shoppingcart, null);
        // The receiver is registered before any data loads, so a reload broadcast arriving during
        // the first request is also handled.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        //设置广播的Action
        filter.addAction("android.intent.action.MY_RECEIVER");
        //注册广播接收者
        getActivity().registerReceiver(receiver, filter);
        // initView must run before initData, because initData may set the adapter on
        // expandableListView, which initView assigns.
        initView(view);
        initData();
        // Binding runs after the manual lookups and only fills shoppingCartBack; the other views
        // come from findViewById above.
        ButterKnife.bind(this, view);
        return view;
    }

    public void initView(View view) {
        cart_bottom_ok = (TextView) view.findViewById(R.id.cart_bottom_ok);
        cart_bottom_ok.setOnClickListener(this);
        shopping_cart_bianji = (TextView) view.findViewById(R.id.shopping_cart_bianji);
        shopping_cart_bianji.setOnClickListener(this);
        cart_bottom_delect = (TextView) view.findViewById(R.id.cart_bottom_delect);
        cart_bottom_delect.setOnClickListener(this);
        cart_bottom_all_check = (ImageView) view.findViewById(R.id.cart_bottom_all_check);
        cart_bottom_all_check.setOnClickListener(this);
        cart_bottom_price = (TextView) view.findViewById(R.id.cart_bottom_price);


        // Assigned here although the field is declared further down the class; every list call
        // elsewhere depends on this assignment having run.
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        //去除group的标示
        expandableListView.setGroupIndicator(null);

        //group点击事件监听
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping a group flips the group flag and copies the new value to each item in
                // it; UpdatePrice then recomputes the group flag from the items, which gives the
                // same result, and refreshes the total.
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
                // Collapsing and re-expanding the group makes the list redraw its rows so the new
                // check marks show, while keeping the group open.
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
                // Tapping an item flips only that item; UpdatePrice then decides whether its group
                // and the whole cart count as fully checked.
                if (act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).is_check()) {
                    act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).setIs_check(false);
                    myExpandableListAdapter.notifyDataSetChanged();
                    // Both the notify and the adapter's own refresh run before the price update,
                    // so the rows redraw from the flipped flag.
                    myExpandableListAdapter.refresh();
                    UpdatePrice();
                    Log.e("bbbb", "bbbbb");

                } else {
                    act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).setIs_check(true);
                    myExpandableListAdapter.notifyDataSetChanged();
                    myExpandableListAdapter.refresh();
                    UpdatePrice();
                    Log.e("aaaaa", "aaaaaaa");
                }
                return true;
            }

        });
    }


    public void initData() {
        // A fresh fragment has no data and requests the cart with code 100; when the view is
        // recreated while this instance still holds data, the adapter is rebuilt from that data
        // without a network call.
        if (act_shoppingCart_bean == null) {
            HttpJsonRusult.httpJiaju_cartlist(getActivity(),
                    100, this);
        } else {
            myExpandableListAdapter =
                    new MyExpandableListAdapter(getActivity(), act_shoppingCart_bean.getData());
            expandableListView.setAdapter(myExpandableListAdapter);
            myExpandableListAdapter.notifyDataSetChanged();
            expandAllGroup();
        }
    }

    public void initData_update() {
        // Empties the current group list before re-requesting, so the list stays empty until the
        // code 100 response replaces act_shoppingCart_bean; it needs that field to be non-null
        // already.
        act_shoppingCart_bean.getData().clear();
        HttpJsonRusult.httpJiaju_cartlist(getActivity(),
                100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" hands off to Isyouke.Miyao with "all";
            // only other statuses reach the request-code branches.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                // Code 100 is the cart list: the response replaces the whole bean, discarding any
                // local check flags.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    act_shoppingCart_bean = gson.fromJson(resultJson, Act_shoppingCart_bean.class);

                    // An empty cart leaves the adapter and list as they were; only a non-empty
                    // result builds a new adapter.
                    if (act_shoppingCart_bean.getData().size() > 0) {

                        myExpandableListAdapter =
                                new MyExpandableListAdapter(getActivity(), act_shoppingCart_bean.getData());
                        expandableListView.setAdapter(myExpandableListAdapter);
                        myExpandableListAdapter.notifyDataSetChanged();
                        // Registering this fragment lets the adapter call onDataChange and
                        // onSelectItem.
                        myExpandableListAdapter.setOnShoppingCartChangeListener(this);
                        expandAllGroup();
                    }
                } else if (requestCode == 200) {

                } else if (requestCode == 300) {
                    // Code 300 answers the order-confirm request sent from the bottom OK button.
                    SimpleHUD.dismiss();
                    if (jsonObject.getInt("status") == 200) {
                        // The full cart, including unticked items and their is_check flags, is
                        // serialized into the "json" extra for Confirm_an_order.
                        String json = gson.toJson(act_shoppingCart_bean);
                        Intent intent = new Intent(getActivity(), Confirm_an_order.class);
                        intent.putExtra("json", json);
                        startActivity(intent);
                    } else {
                        Dialog.toast(jsonObject.getString("message"), getActivity());
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures of the list and order requests produce no change on screen.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_bottom_all_check:
                checkAll();
                break;
            case R.id.cart_bottom_delect:
                // Cleared first so ids from an earlier tap are not sent again.
                ids = "";
                for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                    for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                        if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                            ids += act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                        }
                    }
                }

                // Ids end with a trailing comma, e.g. ticked items 5 and 9 give "5,9,", trimmed
                // below to "5,9" before sending.
                if (ids.trim() != null && ids.trim().length() > 0) {
                    // The owner id comes from preferences under "login_owner_id", falling back to
                    // an empty string.
                    String owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
                    ids = ids.substring(0, ids.length() - 1);
                    Log.e("ids:", "" + ids);
                    HttpJsonRusult.httpJiaju_shopping_cart_delect(getActivity(),
                            ids, owner_id, 200, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        if (requestCode == 200) {
                                            SimpleHUD.dismiss();
                                            Log.e("result+删除：", resultJson);
                                            if (jsonObject.getString("status").equals("200")) {
                                                Dialog.toast("操作成功", getActivity());
                                                // After a successful delete no item is ticked any
                                                // more, so the all-check state and total are reset
                                                // before the reload; String.valueOf(0.00) shows
                                                // "¥0.0".
                                                check_all = false;
                                                cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                                                double total = 0.00;
                                                cart_bottom_price.setText("¥" + String.valueOf(total));
                                                // Reloads the cart so the deleted items vanish; ids
                                                // is cleared only after the request is sent.
                                                initData_update();
                                                ids = "";
                                            } else {
                                                Dialog.toast("操作失败", getActivity());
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
                    Dialog.toast("没有要删除的商品！", getActivity());
                }

                break;
            case R.id.cart_bottom_ok:
                // UpdatePrice also refreshes flags and the total here; a total above zero means at
                // least one item is ticked, so cart_data below is never empty when it is trimmed.
                if (UpdatePrice() > 0) {
                    String cart_data = "";
                    String isred = "0";
                    Gson gson = new Gson();

                    //深拷贝
                    String json = gson.toJson(act_shoppingCart_bean);
                    Act_shoppingCart_bean cart_copy = gson.fromJson(json, Act_shoppingCart_bean.class);

                    for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                        for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                            if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                                cart_data += act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                            }
                        }
                    }
                    // Drops the trailing comma, e.g. "3,7," becomes "3,7".
                    cart_data = cart_data.substring(0, cart_data.length() - 1);
                    // Uses code 300 with this fragment as listener, so the response lands in
                    // onHttpRequestSuccess and, on status 200, opens Confirm_an_order.
                    HttpJsonRusult.cart_order_confirm(getActivity(), cart_data, isred, 300, this);
                }
                break;
            case R.id.shopping_cart_bianji:
                // Without an adapter there are no rows to switch, so edit mode can only be toggled
                // once a non-empty cart has loaded.
                if (myExpandableListAdapter == null) break;
                if (check_bianji) {
                    check_bianji = false;
                    shopping_cart_bianji.setText("编辑");
                    myExpandableListAdapter.type_boolean(false);
                    myExpandableListAdapter.notifyDataSetChanged();

                } else {
                    check_bianji = true;
                    shopping_cart_bianji.setText("完成");
                    myExpandableListAdapter.type_boolean(true);
                    myExpandableListAdapter.notifyDataSetChanged();
                }

                break;

        }
    }

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and cleared by ButterKnife.unbind
     * in onDestroyView.
     */
    @Bind(R.id.shopping_cart_back)
    ImageButton shoppingCartBack;
    /**
     * Not bound by ButterKnife; it is assigned in initView.
     */
    ExpandableListView expandableListView;

    /**
     * Builds the fragment with an empty argument bundle; no arguments are read anywhere in this
     * class.
     */
    public static ShoppingCart_frament newInstance() {
        Bundle bundle = new Bundle();
        ShoppingCart_frament fragment = new ShoppingCart_frament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onCreateView, so broadcasts stop reaching a
        // fragment whose views are gone.
        getActivity().unregisterReceiver(receiver);
        ButterKnife.unbind(this);
    }


    /**
     * Expands each group index from 0 up to the group count; it must run after the adapter is set,
     * or there are no groups to expand.
     */
    public void expandAllGroup() {
        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Sums number times goods_price over ticked items, sets each group's flag when all its items
     * are ticked, and sets the all-check icon when every group is flagged. Example: ticked items
     * priced "12.5" x "2" and "3" x "1" give 25.0 + 3.0 = 28.0, shown as "28.0". It returns the
     * total for the OK-button guard.
     */
    public double UpdatePrice() {
        double price = 0.00;
        int all_check = 0;

        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
            int group = 0;
            for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                    group++;
                    double d = NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getGoods_price());
                    price += NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getNumber()) * d;
                }
            }
            // A group with no items has group == size == 0, so it counts as checked.
            if (group == act_shoppingCart_bean.getData().get(i).getCartlist().size()) {
                act_shoppingCart_bean.getData().get(i).setIs_check(true);
            } else {
                act_shoppingCart_bean.getData().get(i).setIs_check(false);
            }
            if (act_shoppingCart_bean.getData().get(i).is_check()) {
                all_check++;
            }
        }
        // With no groups at all, 0 == 0 also sets the all-check state.
        if (all_check == act_shoppingCart_bean.getData().size()) {
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank_pre);
            check_all = true;
        } else {
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
            check_all = false;
        }
        // The total is shown as a bare number here, while the delete and option-change paths write
        // it with a "¥" prefix.
        cart_bottom_price.setText(String.valueOf(price));
        return price;
    }


    /**
     * Flips every group and item flag at once, based on check_all, and recomputes the total itself
     * instead of calling UpdatePrice.
     */
    public void checkAll() {
        if (myExpandableListAdapter == null) return;
        double price = 0.00;
        // Currently all ticked: untick everything and show a total of 0.0.
        if (check_all) {
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {

                act_shoppingCart_bean.getData().get(i).setIs_check(false);
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    act_shoppingCart_bean.getData().get(i).getCartlist().get(b).setIs_check(false);
                }
            }
            cart_bottom_price.setText(String.valueOf(price));
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
            check_all = false;
            myExpandableListAdapter.notifyDataSetChanged();

        } else {
            // Tick everything and sum all items; e.g. items "10" x "1" and "4.5" x "2" give 10.0 +
            // 9.0 = 19.0.
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                act_shoppingCart_bean.getData().get(i).setIs_check(true);
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    act_shoppingCart_bean.getData().get(i).getCartlist().get(b).setIs_check(true);
                    double d = NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getGoods_price());
                    price += NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getNumber()) * d;
                }
            }

            cart_bottom_price.setText(String.valueOf(price));
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank_pre);
            check_all = true;
            myExpandableListAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDataChange(String shuxing_cartid, String good_priceid) {
        Log.e("onDataChange:", "onDataChange");

        String owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        HttpJsonRusult.httpJiaju_shopping_cart_cartedit(getActivity(),
                shuxing_cartid, owner_id, "", good_priceid, 600, new HttpManager.OnHttpResponseListener() {
                    @Override
                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            if (requestCode == 600) {
                                SimpleHUD.dismiss();
                                Log.e("result+规格：", resultJson);
                                if (jsonObject.getString("status").equals("200")) {
                                    Dialog.toast("操作成功", getActivity());
                                    // On success edit mode is switched off, the all-check state
                                    // and total are reset, and the cart is reloaded, since the
                                    // edited item's price may have changed.
                                    shopping_cart_bianji.setText("编辑");
                                    check_bianji = false;
                                    myExpandableListAdapter.type_boolean(false);
                                    double total = 0.00;
                                    cart_bottom_price.setText("¥" + String.valueOf(total));
                                    check_all = false;
                                    cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                                    initData_update();
                                    myExpandableListAdapter.notifyDataSetChanged();
                                } else {
                                    Dialog.toast("操作失败", getActivity());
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

    @Override
    public void onSelectItem(boolean isSelectedAll, int group, int child) {
        Log.e("isSelectedAll:", "" + isSelectedAll);
        String owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        final Act_shoppingCart_bean.dataBean.cartlistBean goods = act_shoppingCart_bean.getData().get(group).getCartlist().get(child);
        if (isSelectedAll) {
            // Declared final so the anonymous listener can read it; the item reference in goods is
            // also captured at the time of the call.
            final int number=NumUtils.getInt(goods.getNumber()) + 1;
            HttpJsonRusult.httpJiaju_shopping_cart_cartedit(getActivity(),
                    goods.getCartid(), owner_id, String.valueOf(number), "", 400, new HttpManager.OnHttpResponseListener() {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                if (requestCode == 400) {
                                    SimpleHUD.dismiss();
                                    Log.e("result+加：", resultJson);
                                    if (jsonObject.getString("status").equals("200")) {
                                        Dialog.toast("操作成功", getActivity());
                                        // Only on success is the new count written to the item and
                                        // the total recomputed, so the shown count never runs
                                        // ahead of the server.
                                        goods.setNumber(String.valueOf(number));
                                        myExpandableListAdapter.notifyDataSetChanged();
                                        UpdatePrice();
                                    } else if (jsonObject.getString("status").equals("1113")) {
                                        // On statuses "1113", "1114", "1115" or any other, the
                                        // item is rewritten with its current parsed count, so it
                                        // keeps its old quantity, and a matching toast is shown.
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("商品库存不足！", getActivity());
                                        myExpandableListAdapter.notifyDataSetChanged();

                                    } else if (jsonObject.getString("status").equals("1114")) {
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("超出每单限购量！", getActivity());
                                        myExpandableListAdapter.notifyDataSetChanged();

                                    } else if (jsonObject.getString("status").equals("1115")) {
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("超出用户限购量 ！", getActivity());
                                        myExpandableListAdapter.notifyDataSetChanged();
                                    } else {
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("操作失败", getActivity());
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
            // There is no local lower bound: a count of 1 sends 0, and the server's status decides
            // what happens.
            final int number1 =NumUtils.getInt(goods.getNumber()) - 1;
            HttpJsonRusult.httpJiaju_shopping_cart_cartedit(getActivity(),
                    goods.getCartid(), owner_id, String.valueOf(number1), "", 300, new HttpManager.OnHttpResponseListener() {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                if (requestCode == 300) {
                                    SimpleHUD.dismiss();
                                    Log.e("result+减：", resultJson);
                                    if (jsonObject.getString("status").equals("200")) {
                                        Dialog.toast("操作成功", getActivity());
                                        goods.setNumber(String.valueOf(number1));
                                        myExpandableListAdapter.notifyDataSetChanged();
                                        UpdatePrice();
                                    } else if (jsonObject.getString("status").equals("1113")) {
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("商品库存不足！", getActivity());
                                        myExpandableListAdapter.notifyDataSetChanged();

                                    } else if (jsonObject.getString("status").equals("1114")) {
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("超出每单限购量！", getActivity());
                                        myExpandableListAdapter.notifyDataSetChanged();

                                    } else if (jsonObject.getString("status").equals("1115")) {
                                        goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                        Dialog.toast("超出用户限购量 ！", getActivity());
                                        myExpandableListAdapter.notifyDataSetChanged();
                                    } else {
                                        Dialog.toast("操作失败", getActivity());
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
        Log.e("22222222222222222222", "222222222222222222");
    }

    /**
     * Listens for the "android.intent.action.MY_RECEIVER" action registered in onCreateView.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int progress = intent.getExtras().getInt("progress");
            // Reads the int extra "progress"; only 1 triggers a cart reload, and other values are
            // ignored.
            switch (progress) {
                case 1:
                    initData_update();
                    break;

            }

        }
    }
}
