/*
 * Shows the shopping cart as shop groups with item rows in an ExpandableListView, using one shared
 * Act_shoppingCart_bean that holds both the data and every check flag. The cart list is fetched
 * with request code 100. UpdatePrice and checkAll recompute selection and post the checked cart
 * ids, grouped by shop, with code 200; that reply replaces the bean and sets the displayed total.
 * Checkout posts the checked ids with code 300 and then opens Confirm_an_order. Deletes and
 * quantity or spec edits use their own listeners and reload through initData_update. A broadcast
 * with progress 1 also triggers a reload.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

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

public class Act_gouwuche_frament extends Fragment  implements HttpManager.OnHttpResponseListener,View.OnClickListener,OnShoppingCartChangeListener {
    ExpandableListView expandableListView;
    ImageButton shopping_cart_back;
    private MyExpandableListAdapter myExpandableListAdapter;
    /**
     * Null until the first code 100 reply arrives. The click handlers, UpdatePrice and
     * expandAllGroup dereference it without checking, so they rely on data having loaded first.
     */
    private Act_shoppingCart_bean  act_shoppingCart_bean ;
    List<List<Act_shoppingCart_bean.dataBean.cartlistBean>> cartItemGroups = new ArrayList<List<Act_shoppingCart_bean.dataBean.cartlistBean>>();
    private  TextView cart_bottom_ok, cart_bottom_delect ,shopping_cart_bianji;
    private ImageView cart_bottom_all_check;
    private TextView cart_bottom_price;
    /**
     * Mirrors the select-all icon: true while ic_blank_pre is shown. checkAll reads it to decide
     * whether to clear or select everything.
     */
    private boolean   check_all=false;
    /**
     * Edit-mode toggle for the header button. It is flipped only by the shopping_cart_bianji
     * click.
     */
    private boolean   check_bianji=false;
    /**
     * Comma-joined cart ids collected for a delete request, rebuilt from empty on each delete
     * click.
     */
    private String ids="";
    /**
     * Formats totals with exactly two decimals, so 42.5 is shown as "42.50" and 0 as "0.00".
     */
    DecimalFormat df  = new DecimalFormat("0.00");
    /**
     * Request payload of one entry per shop group, rebuilt from scratch in UpdatePrice and in
     * checkAll before being serialised with Gson.
     */
    List< Act_gouwuche_send> act_gouwuche_sends  =  new ArrayList< Act_gouwuche_send>();
    Act_gouwuche_send act_gouwuche_send;
/**
 * Read once in onCreateView, but the delete, edit and quantity handlers re-read the preference
 * into locals instead of using this field.
 */
String owner_id ;
    MyReceiver receiver;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.act_shoppingcart, null);
        // Falls back to an empty string when no login owner id has been stored.
        owner_id  = PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction("android.intent.action.MY_RECEIVER");
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the fragment's view.
        getActivity().registerReceiver(receiver, filter);
        // initView must run before initData, because initData may set the adapter on
        // expandableListView and expand its groups.
        initView(view);
        initData();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }
    public void initView(View view) {
        cart_bottom_ok = (TextView)view. findViewById(R.id.cart_bottom_ok);
        cart_bottom_ok.setOnClickListener(this);
        shopping_cart_bianji=(TextView)view. findViewById(R.id.shopping_cart_bianji);
        shopping_cart_bianji.setOnClickListener(this);
        cart_bottom_delect = (TextView)view. findViewById(R.id.cart_bottom_delect);
        cart_bottom_delect.setOnClickListener(this);
        cart_bottom_all_check = (ImageView)view. findViewById(R.id.cart_bottom_all_check);
        cart_bottom_all_check.setOnClickListener(this);
        cart_bottom_price = (TextView)view. findViewById(R.id.cart_bottom_price);
        expandableListView = (ExpandableListView)view. findViewById(R.id.expandableListView);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                /** 判断当前组的checkbox是否被选中 */
                if (act_shoppingCart_bean.getData().get(groupPosition).is_check()) {

                    act_shoppingCart_bean.getData().get(groupPosition).setIs_check(false);
                    for (int i = 0; i < act_shoppingCart_bean.getData().get(groupPosition).getCartlist().size(); i++) {
                        act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(i).setIs_check(false);
                    }

                    // UpdatePrice sets a group's flag to true only when all of its children are
                    // checked, so the flag written above holds only because every child was
                    // changed with it.
                    UpdatePrice();

                } else {
                    act_shoppingCart_bean.getData().get(groupPosition).setIs_check(true);
                    for (int i = 0; i < act_shoppingCart_bean.getData().get(groupPosition).getCartlist().size(); i++) {
                        act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(i).setIs_check(true);
                    }
                    UpdatePrice();

                }
                // 刷新expandablelistview，保持groupView重新初始化，以免点击父选项时子选项视图发生混乱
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

                // Toggles one item. UpdatePrice then derives the group flag and the select-all
                // state from all the items, so a group becomes checked once its last unchecked
                // item is clicked.
                if (act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).is_check()) {
                    act_shoppingCart_bean.getData().get(groupPosition).getCartlist().get(childPosition).setIs_check(false);
                    myExpandableListAdapter.notifyDataSetChanged();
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

        shopping_cart_back=(ImageButton) view.findViewById(R.id.shopping_cart_back);
        shopping_cart_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }
    public void initData() {
        // On first creation the bean is null and the cart is fetched. If the view is rebuilt while
        // this fragment still holds a bean, a new adapter is made from the existing data without a
        // network call.
        if (act_shoppingCart_bean==null){
            HttpJsonRusult.httpJiaju_cartlist(getActivity(), 100, this);
        }else {
            myExpandableListAdapter = new MyExpandableListAdapter(getActivity(), act_shoppingCart_bean.getData());
            expandableListView.setAdapter(myExpandableListAdapter);
            myExpandableListAdapter.notifyDataSetChanged();
            expandAllGroup();
        }
    }
    /**
     * When an adapter exists, which happens only after a cart reply with at least one group, the
     * data is cleared in place so the list shows empty until the code 100 reply rebuilds it.
     */
    public void initData_update() {
        if (act_shoppingCart_bean != null && myExpandableListAdapter != null) {
            act_shoppingCart_bean.getData ().clear();
            myExpandableListAdapter.notifyDataSetChanged();

            // Re-attaches this fragment as the adapter's change listener before the reload. The
            // code 100 reply creates a new adapter and sets the listener on that one as well.
            myExpandableListAdapter.setOnShoppingCartChangeListener(this);
            expandAllGroup();
        }
        // Always requests a fresh cart list, even when there was no adapter to clear.
        HttpJsonRusult.httpJiaju_cartlist(getActivity(), 100, this);
    }
    public void check_url(String  cart_data ){
        // Code 200 is handled in onHttpRequestSuccess: a reply with status 200 replaces the bean
        // and sets the displayed total.
        HttpJsonRusult.cart_list_act(getActivity(), cart_data, 200, this);
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String result) {
        // One handler serves requests 100 (cart list), 200 (selection pricing) and 300 (order
        // confirm). The status checks run before the request code is looked at.
        try {
            JSONObject Jsonobj = new JSONObject(result);
            // Status 1101 sends the user to TuichuLogin, and status 1126 hands off to
            // Isyouke.Miyao. The else-if reads status without has(), so a reply with no status
            // field throws a JSONException, which is caught below.
            if (Jsonobj.has("status") && Jsonobj.getString("status").equals("1101")) {
                Intent  intent  =  new Intent(getActivity(), TuichuLogin.class);
                CommonUtil.toActivity(getActivity(), intent, true);
            }else if (Jsonobj.getString("status").equals("1126")) {
                final Isyouke isyouke = new Isyouke ();
                isyouke.Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", result);
                    act_shoppingCart_bean = new Act_shoppingCart_bean();
                    // The instance created on the line above is discarded. The parsed reply
                    // becomes the shared bean even when its data list is empty.
                    act_shoppingCart_bean = gson.fromJson(result, Act_shoppingCart_bean.class);
                    // With no groups, the previous adapter stays attached. When initData_update
                    // has cleared that adapter's list in place, the list stays empty.
                    if (act_shoppingCart_bean.getData().size() > 0) {
                        myExpandableListAdapter = new MyExpandableListAdapter(getActivity(), act_shoppingCart_bean.getData());
                        expandableListView.setAdapter(myExpandableListAdapter);
                        myExpandableListAdapter.notifyDataSetChanged();
                        myExpandableListAdapter.setOnShoppingCartChangeListener(this);
                        expandAllGroup();
                        // A fresh list starts with nothing selected, so the total shows 0 until a
                        // selection triggers request 200.
                        cart_bottom_price.setText(String.valueOf(0));
                    }
                }else if (requestCode == 200) {
                    Log.e("result+200", result);
                    Act_shoppingCart_bean bean_200 = gson.fromJson(result, Act_shoppingCart_bean.class);
                    // The reply's own status must be 200 before it replaces the shared bean.
                    // Otherwise only its message is shown, and the current data and check flags
                    // stay as they are.
                    if (bean_200.getStatus() == 200) {
                        act_shoppingCart_bean = bean_200;
                        if (act_shoppingCart_bean.getData().size() > 0) {
                            myExpandableListAdapter = new MyExpandableListAdapter(getActivity(), act_shoppingCart_bean.getData());
                            expandableListView.setAdapter(myExpandableListAdapter);
                            myExpandableListAdapter.notifyDataSetChanged();
                            myExpandableListAdapter.setOnShoppingCartChangeListener(this);
                            expandAllGroup();
                        }
                        // Both group totals are summed, but only priceall_act is displayed. For
                        // example, groups with priceall_act 30 and 12.5 show "42.50".
                        double priceall = 0,priceall_act=0;
                        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                            priceall = priceall + act_shoppingCart_bean.getData().get(i).getPriceall();
                            priceall_act = priceall_act + act_shoppingCart_bean.getData().get(i).getPriceall_act();
                        }
                        cart_bottom_price.setText(String.valueOf(df.format(priceall_act)));
                    }else {
                        SimpleHUD.showInfoMessage(getActivity(),Jsonobj.getString("message"));

                    }
                }else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    // On status 200, the current bean, with its check flags, is serialised and
                    // passed to Confirm_an_order as the "json" extra.
                    if (Jsonobj.getInt(("status")) == 200) {
                        String json = gson.toJson(act_shoppingCart_bean);
                        Intent intent = new Intent(getActivity(), Confirm_an_order.class);
                        intent.putExtra("json", json);
                        startActivity(intent);
                    } else {
                        Dialog.toast(Jsonobj.getString("error"),getActivity());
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
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_bottom_all_check:
                checkAll();
                break;
            case R.id.cart_bottom_delect:
                // Reset first, so ids left from an earlier delete are never sent again.
                ids = "";
                for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                    for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                        if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                            // Each checked item adds its cart id and a comma, for example "7,9,".
                            // The trailing comma is cut below to give "7,9".
                            ids = ids + act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                        }
                    }
                }
                if (ids.trim() != null && ids.trim().length() > 0) {
                    String owner_id = PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
                    ids = ids.substring(0, ids.length() - 1);
                    Log.e("ids:", "" + ids);
                    // The delete has its own listener, so its request code 200 never reaches the
                    // pricing branch of this fragment's main handler.
                    HttpJsonRusult. httpJiaju_shopping_cart_delect(getActivity(), ids, owner_id,200, new HttpManager.OnHttpResponseListener() {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String result) {
                            try {
                                JSONObject Jsonobj = new JSONObject(result);
                                if (requestCode == 200 ) {
                                    SimpleHUD.dismiss();
                                    Log.e("result+删除：", result);
                                    if (Jsonobj.getString("status").equals("200")) {
                                        Dialog.toast("操作成功", getActivity());
                                            // After a successful delete, select-all is cleared and
                                            // the price label shows "¥0.0", since
                                            // String.valueOf(0.00) gives "0.0". The cart is then
                                            // reloaded.
                                            check_all=false;
                                        cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                                        double  total = 0.00;
                                            cart_bottom_price.setText("¥" +String.valueOf(total));
                                        initData_update();
                                        ids="";
                                    }else {
                                        SimpleHUD.showInfoMessage(getActivity(),Jsonobj.getString("message"));
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onHttpRequestError(int requestCode, Exception e) {

                        }
                    });
                } else {
                    Dialog.toast("没有要删除的商品！", getActivity());
                }
                break;
            case R.id.cart_bottom_ok:

                // UpdatePrice returns the local sum of goods_price times number over the checked
                // items, and it also fires a pricing request 200. Checkout proceeds only when that
                // sum is positive.
                if( UpdatePrice() > 0) {
                    String cart_data="";
                    String isred = "0";
                    Gson gson = new Gson();
                    String json = gson.toJson(act_shoppingCart_bean);
                    // The Gson round trip replaces the shared bean with newly built objects that
                    // carry the same values and check flags.
                    act_shoppingCart_bean = gson.fromJson(json, Act_shoppingCart_bean.class);
                    for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                        for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                            if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                                cart_data += act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid() + ",";
                            }
                        }
                    }
                    // The string cannot be empty here, because a positive price implies at least
                    // one checked item. Cutting the last character removes the trailing comma.
                    cart_data = cart_data.substring(0, cart_data.length() - 1);
                    // Code 300 goes to this fragment's handler, which opens Confirm_an_order when
                    // the server returns status 200. isred is always sent as "0" from here.
                    HttpJsonRusult.cart_order_confirm(getActivity(), cart_data, isred, 300, this);
                }
                break;
            case R.id.shopping_cart_bianji:
                // Switches between edit mode, shown as 完成, and normal mode, shown as 编辑, and
                // passes the mode to the adapter. Before any cart data has loaded the adapter is
                // null, and the catch absorbs the resulting NullPointerException, so the flag and
                // the label still change.
                if (check_bianji){
                    try {
                        check_bianji=false;
                        shopping_cart_bianji.setText("编辑");
                        myExpandableListAdapter.type_boolean(false);
                        myExpandableListAdapter.notifyDataSetChanged();
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }else{
                    try {
                        check_bianji=true;
                        shopping_cart_bianji.setText("完成");
                        myExpandableListAdapter.type_boolean(true);
                        myExpandableListAdapter.notifyDataSetChanged();
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
    /** 展开所有Group */
    public void expandAllGroup() {
        // Needs the bean to be non-null, and expands one group per data entry so that every item
        // row is visible.
        for (int i = 0; i <  act_shoppingCart_bean.getData().size(); i++) {
            expandableListView.expandGroup(i);
        }
    }
    /** 更新组和子的状态，并刷新总价格 */
    public double UpdatePrice() {
        // Walks every group, counts its checked items, and adds price times number into price. For
        // example, goods_price "12.5" and number "2" add 25.0. For each group it builds a send
        // entry holding the shop id and the checked cart ids.
        act_gouwuche_sends  =  new ArrayList< Act_gouwuche_send>();
        double price = 0.00;
        int  all_check=0;
        double  priceall_act=0;
        for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
            int group = 0;
            List<cartBean> list = new ArrayList<cartBean>();
            act_gouwuche_send  = new Act_gouwuche_send();
            for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                if (act_shoppingCart_bean.getData().get(i).getCartlist().get(b).is_check()) {
                    group++;
                    double  p = NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getGoods_price());
                    price += NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getNumber()) * p;

                    // The shop id and cart list are set only when a group has a checked item. A
                    // group with none is still added below as an entry without them.
                    act_gouwuche_send.setShop_id(act_shoppingCart_bean.getData().get(i).getShop_id());
                    cartBean cart = new cartBean();
                    cart.setCart_id(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid());
                    list.add(cart);

                }
                if( list.size()>0){
                    act_gouwuche_send.setCart(list);
                }
            }
            // One entry is added per group whatever its selection, so the list size always equals
            // the group count. The request below is sent whenever there is at least one group.
            act_gouwuche_sends.add(act_gouwuche_send);
            if (group > 0) {
                // The displayed total uses the server's per-group priceall_act, counted for every
                // group with at least one checked item, rather than the locally computed price.
                priceall_act=priceall_act+act_shoppingCart_bean.getData().get(i).getPriceall_act();
            }
            // A group counts as checked only when all of its items are. A group with zero items
            // has 0 == 0 and is therefore marked checked.
            if (group == act_shoppingCart_bean.getData().get(i).getCartlist().size()) {
                act_shoppingCart_bean.getData().get(i).setIs_check(true);
            } else {
                act_shoppingCart_bean.getData().get(i).setIs_check(false);
            }
            if (act_shoppingCart_bean.getData().get(i).is_check()){
                all_check++;
            }
        }
        if ( act_gouwuche_sends.size()>0){
            Gson gson = new Gson();
            String jsonStr = gson.toJson(act_gouwuche_sends);
            Log.e("jsonStr_UpdatePrice:", "" + jsonStr);
            check_url(jsonStr);
        }
        // Select-all lights up when every group is checked. With no groups, 0 == 0 also lights it.
        if (all_check ==act_shoppingCart_bean.getData().size()){
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank_pre);
            check_all=true;
        }else {
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
            check_all=false;
        }

        // A provisional total, which the code 200 reply replaces when it succeeds.
        cart_bottom_price.setText(""+df.format(priceall_act));

        // Returns the locally computed price, which can differ from the displayed server total.
        // cart_bottom_ok uses it as the checkout gate.
        return price;
    }
    /** 全选或全不选，并更新总价格 */
    public void checkAll() {
        // Does nothing until a cart reply with at least one group has created the adapter.
        if (act_shoppingCart_bean == null || myExpandableListAdapter == null) {
            return;
        }
        double price = 0.00;
        double  priceall=0,priceall_act=0;
        act_gouwuche_sends  =  new ArrayList< Act_gouwuche_send>();
        // When everything is selected, all flags are cleared and the label shows "0.0". No pricing
        // request is sent in this branch.
        if (check_all) {
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                act_shoppingCart_bean.getData().get(i).setIs_check(false);
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    act_shoppingCart_bean.getData().get(i).getCartlist().get(b).setIs_check(false);
                }
            }
            cart_bottom_price.setText(String.valueOf(price));
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
            check_all=false;
            myExpandableListAdapter.notifyDataSetChanged();
        } else {
            // Selecting all marks every group and item, sums the server group totals, and puts
            // every cart id into the payload.
            for (int i = 0; i < act_shoppingCart_bean.getData().size(); i++) {
                priceall= priceall+ act_shoppingCart_bean.getData().get(i).getPriceall();
                priceall_act=priceall_act+act_shoppingCart_bean.getData().get(i).getPriceall_act();
                act_shoppingCart_bean.getData().get(i).setIs_check(true);
                List<cartBean> list = new ArrayList<cartBean>();
                act_gouwuche_send  = new Act_gouwuche_send();
                act_gouwuche_send.setShop_id(act_shoppingCart_bean.getData().get(i).getShop_id());
                for (int b = 0; b < act_shoppingCart_bean.getData().get(i).getCartlist().size(); b++) {
                    act_shoppingCart_bean.getData().get(i).getCartlist().get(b).setIs_check(true);
                    double  p = NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getGoods_price());
                    price += NumUtils.getDouble(act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getNumber()) * p;
                    cartBean cart = new cartBean();
                    cart.setCart_id(  act_shoppingCart_bean.getData().get(i).getCartlist().get(b).getCartid());
                    list.add(cart);
                }
                act_gouwuche_send.setCart(list);
                act_gouwuche_sends.add(act_gouwuche_send);
            }
            if ( act_gouwuche_sends.size()>0){
                Gson gson = new Gson();
                String jsonStr = gson.toJson(act_gouwuche_sends);
                Log.e("jsonStr:", "" + jsonStr);
                check_url(jsonStr);
            }
            // Shown unformatted, so 42.5 appears as "42.5" until the code 200 reply rewrites it as
            // "42.50".
            cart_bottom_price.setText( String.valueOf(priceall_act));
            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank_pre);
            check_all=true;
            myExpandableListAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDataChange(String shuxing_cartid, String good_priceid) {
        Log.e("onDataChange:", "onDataChange");
        String owner_id = PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
        HttpJsonRusult. httpJiaju_shopping_cart_cartedit(getActivity(), shuxing_cartid, owner_id,"", good_priceid,600, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String result) {
                try {
                    JSONObject Jsonobj = new JSONObject(result);

                    if (requestCode == 600 ) {
                        SimpleHUD.dismiss();
                        Log.e("result+规格：", result);
                        // On success, the label leaves edit mode, the adapter is told false, and
                        // the total and select-all are reset before the cart is reloaded. On
                        // failure, only the message is shown and the list is redrawn.
                        if (Jsonobj.getString("status").equals("200")) {
                            Dialog.toast("操作成功", getActivity());
                            shopping_cart_bianji.setText("编辑");
                            myExpandableListAdapter.type_boolean(false);
                            double  total = 0.00;
                            cart_bottom_price.setText("¥" +df.format(total));
                            check_all=false;
                            cart_bottom_all_check.setBackgroundResource(R.mipmap.ic_blank);
                            initData_update();
                            myExpandableListAdapter.notifyDataSetChanged();
                        }else {
                            SimpleHUD.showInfoMessage(getActivity(),Jsonobj.getString("message"));
                            myExpandableListAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
            }
        });
    }
    @Override
    public void onSelectItem(final boolean isSelectedAll, int group, int child) {

        Log.e("isSelectedAll:", ""+ isSelectedAll);
        String owner_id = PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
        final Act_shoppingCart_bean.dataBean.cartlistBean goods = act_shoppingCart_bean.getData().get(group).getCartlist().get(child);
        if ( isSelectedAll){
            // There is no upper bound here. The server refuses the change with statuses 1113, 1114
            // or 1115, each of which shows its own toast.
            final int number =  NumUtils.getInt(goods.getNumber())+1;
            HttpJsonRusult. httpJiaju_shopping_cart_cartedit(getActivity(), goods.getCartid(), owner_id,String.valueOf(number),"",400, new HttpManager.OnHttpResponseListener() {
                @Override
                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String result) {
                    try {
                        JSONObject Jsonobj = new JSONObject(result);
                        if (requestCode == 400 ) {
                            SimpleHUD.dismiss();
                            Log.e("result+加：", result);
                            if (Jsonobj.getString("status").equals("200")) {
                                Dialog.toast("操作成功",getActivity());
                                // Writes the new count only after the server accepts it, then
                                // reprices through UpdatePrice, which posts a fresh selection
                                // request.
                                goods.setNumber(String.valueOf(number));
                                myExpandableListAdapter.notifyDataSetChanged();
                                UpdatePrice();
                            } else if(Jsonobj.getString("status").equals("1113")){
                                // Writes back the parsed current count, leaving the quantity where
                                // it was, because the server rejected the increment.
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("商品库存不足！",getActivity() );
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(Jsonobj.getString("status").equals("1114")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出每单限购量！",getActivity() );
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(Jsonobj.getString("status").equals("1115")) {
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出用户限购量  ！",getActivity());
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else {
                                SimpleHUD.showInfoMessage(getActivity(),Jsonobj.getString("message"));
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                myExpandableListAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpRequestError(int requestCode, Exception e) {

                }
            });

        }else
        {
            // There is no lower bound here. A count of 1 sends "0", and the server's reply decides
            // whether that is accepted.
            final int  number=  NumUtils.getInt(goods.getNumber())-1;
            // Code 300 here belongs to this anonymous listener, so it never triggers the checkout
            // branch of the main handler.
            HttpJsonRusult. httpJiaju_shopping_cart_cartedit(getActivity(), goods.getCartid(), owner_id,String.valueOf(number),"",300, new HttpManager.OnHttpResponseListener() {
                @Override
                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String result) {
                    try {
                        JSONObject Jsonobj = new JSONObject(result);
                        if (requestCode == 300 ) {
                            SimpleHUD.dismiss();
                            Log.e("result+减：", result);
                            if (Jsonobj.getString("status").equals("200")) {
                                Dialog.toast("操作成功", getActivity());
                                goods.setNumber(String.valueOf(number));
                                myExpandableListAdapter.notifyDataSetChanged();
                                UpdatePrice();
                            } else if(Jsonobj.getString("status").equals("1113")){
                                // On 1113 during a decrement, the local count stays as it was,
                                // since the server did not accept the change.
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("商品库存不足！",getActivity() );
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(Jsonobj.getString("status").equals("1114")){
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出每单限购量！",getActivity() );
                                myExpandableListAdapter.notifyDataSetChanged();
                            }else if(Jsonobj.getString("status").equals("1115")) {
                                goods.setNumber(String.valueOf(NumUtils.getInt(goods.getNumber())));
                                Dialog.toast("超出用户限购量  ！",getActivity());
                                myExpandableListAdapter.notifyDataSetChanged();

                            }  else {
                                // On any other status, the decrement shows the server message and
                                // a failure toast, and leaves the count unchanged.
                                SimpleHUD.showInfoMessage(getActivity(),Jsonobj.getString("message"));
                                Dialog.toast("操作失败",getActivity());
                                myExpandableListAdapter.notifyDataSetChanged();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpRequestError(int requestCode, Exception e) {

                }
            });
        }
        Log.e("22222222222222222222", "222222222222222222");
    }

    /**
     * Stores the given string under "shop_id" in the arguments. Nothing in this class reads the
     * arguments back.
     */
    public static Act_gouwuche_frament newInstance(String time) {
        Bundle args = new Bundle();
        args.putString("shop_id", time);
        Act_gouwuche_frament fragment = new Act_gouwuche_frament();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Receives the "android.intent.action.MY_RECEIVER" broadcast registered in onCreateView.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the int extra "progress" from the intent's extras bundle.
            int value = intent.getExtras().getInt("progress");
            zuo.biao.library.util.Log.e("progress：", "" + value + "sss");

            // Only progress 1 acts: the label is reset to "0.00" and the cart is cleared and
            // refetched. Any other value is ignored.
            switch (value) {
                case 1:
                    cart_bottom_price.setText("" + df.format(0));
                    initData_update();
                    break;
            }
        }

    }

}
