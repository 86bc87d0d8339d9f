/*
 * Shows one shop's cart as a list and lets the user select rows, change quantities or property
 * combinations, delete the selected rows and move the selection to the order screen. Cart data
 * arrive in onHttpRequestSuccess under request code 100, which fills both the adapter built in
 * setBean and the parallel mList that the click handlers index by position. Both hold the same
 * item objects, so flipping a row's check flag through mList shows up when the adapter redraws.
 * The running total, the check_all flag and the bottom icon and price text are kept in step by the
 * select-all handler, onItemClick and the quantity callbacks. Deletes, quantity edits and property
 * edits go to the server through their own anonymous listeners and call initData_update on
 * success, which MyReceiver also calls for a broadcast whose progress extra is 1; the property
 * dialog is filled by showDialog and setDialog_value, and initColorShop turns the chosen tags into
 * the price id and cart id that its confirm button sends.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_bean.Shopoing_cart_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.Dingdanqueren_jiaju;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.NumUtils;
import com.brarotia.zhilincommunity.view.goods_info_dialog.model.ProperyTagAdapter;
import com.brarotia.zhilincommunity.view.goods_info_dialog.model.TagInfo;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.FlowTagLayout;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.MyDialog;
import com.brarotia.zhilincommunity.view.goods_info_dialog.ui.OnTagSelectListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager.OnHttpResponseListener;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as its own listener for the cart load response, for clicks on the header, the bottom bar
 * and the property dialog buttons, and for row taps in the list.
 */
public class Shopping_Cart_frament extends Fragment implements
        OnHttpResponseListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Created anew by every showDialog call; onClick dismisses it from the confirm and close
     * buttons, which only exist inside this dialog.
     */
    public MyDialog mBottomSheetDialog;

    /**
     * View inflated for the property dialog; the tag layouts, labels and buttons of the dialog are
     * looked up in it.
     */
    private View contentView;
    // 弹出框
    private TextView tvColor, tvMomey, tvVersion;
    /**
     * One tag layout per property group: group 0 uses rlShopColor, group 1 rlShopMomery and group
     * 2 rlShopVersion, each given its matching adapter in setDialog_value.
     */
    private FlowTagLayout rlShopMomery, rlShopVersion, rlShopColor;
    private ProperyTagAdapter versionAdapter, momeryAdapter, colorAdapter;

    /**
     * Shop whose cart is shown; it is sent with every cart request, scopes the local database
     * lookups and forms part of the key under which the checkout total is saved.
     */
    private String shop_id;
    private TextView cart_shop_name, cart_bottom_price, cart_bottom_delect,
            shopping_cart_bianji, cart_bottom_ok;
    private ImageView cart_bottom_all_check, shopping_cart_back;
    private RelativeLayout re_check_all;
    /**
     * Parallel to the adapter's data: case 100 of onHttpRequestSuccess adds the same cart items to
     * both, and the click handlers read selection flags and quantities through this list by row
     * position.
     */
    private List<Shopoing_cart_bean.DataBean.cartlistBean> mList;
    private ListView shopping_cart_list;
    private Shopoing_cart_bean shopoing_cart_bean;
    private QuickAdapter<Shopoing_cart_bean.DataBean.cartlistBean> mAdapter;
    /**
     * Read from the arguments; the value "2" resets the bean and empties any existing list and
     * adapter before the view is built.
     */
    private String tags = "";
    /**
     * Edit mode flag, read by the adapter's convert each time a row is drawn, so a change only
     * becomes visible after notifyDataSetChanged.
     */
    private boolean check_bianji = false;
    // 判断是否全选,默认false;
    private boolean check_all = false;
    // 总价
    private double total = 0.00;
    private double total_delect = 0;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, then set to null so a repeated
     * onDestroyView skips the unregister.
     */
    private MyReceiver receiver;

    // 传送过去的数值数据
    private String ids = "";
    /**
     * The first three are copied from the cart response in case 100 and forwarded as extras to the
     * order screen; owner_id is read from preferences in onCreateView and sent with the quantity
     * and property edits.
     */
    String delivery_price="",merchant_admin_id="",is_cang="",owner_id;
    /**
     * Set by initColorShop when the selected tags match a price entry and reset to empty by
     * setDialog_value; the dialog's confirm button only sends an edit when shuxing_cartid is
     * non-empty.
     */
    String good_priceid="",shuxing_cartid="";
    /**
     * 初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments carry shop_id and optionally tags; without arguments shop_id stays null and is
        // passed as null in the cart request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            shop_id = arguments.getString("shop_id");
            tags = arguments.getString("tags");
            if (tags != null){
                // On the first creation mAdapter and mList are still null, so the clears only act
                // when the view is rebuilt on the same fragment instance.
                if (tags.equals("2")){
                    Log.e("tags:",""+tags);
                    shopoing_cart_bean=new Shopoing_cart_bean();
                    if (mAdapter!=null){
                        mAdapter.clear();
                    }
                    if (mList!=null){
                        mList.clear();
                    }
                }
            }
            Log.e("Shopping_Cart_frament:",""+shop_id);
        }
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.shopping_cart_frament, null);
        // Kept in the field for the quantity and property edit requests; initData and the delete
        // handler read the preference again into locals.
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        // The receiver lets other screens trigger a reload by sending this action with a progress
        // extra of 1; it is registered on the activity, which is why onDestroyView unregisters it
        // there.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MY_RECEIVER");
        getActivity().registerReceiver(receiver, filter);

        // initView has to run before initData, because setBean attaches the adapter to
        // shopping_cart_list, which initView looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void initView(View view) {
        shopping_cart_list = (ListView) view
                .findViewById(R.id.shopping_cart_list);
        shopping_cart_back = (ImageView) view
                .findViewById(R.id.shopping_cart_back);
        // Row taps go to onItemClick, which toggles that row's check flag and adjusts the total.
        shopping_cart_list.setOnItemClickListener(this);

        cart_shop_name = (TextView) view.findViewById(R.id.cart_shop_name);

        re_check_all = (RelativeLayout) view.findViewById(R.id.re_check_all);
        // The whole select-all row takes the click, not only the icon; onClick handles it under
        // re_check_all.
        re_check_all.setOnClickListener(this);
        // 底部全选图片控制
        cart_bottom_all_check = (ImageView) view
                .findViewById(R.id.cart_bottom_all_check);
        // 底部总价
        cart_bottom_price = (TextView) view.findViewById(R.id.cart_bottom_price);
        // 删除文字提示
        cart_bottom_delect = (TextView) view
                .findViewById(R.id.cart_bottom_delect);
        cart_bottom_delect.setOnClickListener(this);
        // 编辑标签
        shopping_cart_bianji = (TextView) view
                .findViewById(R.id.shopping_cart_bianji);
        shopping_cart_bianji.setOnClickListener(this);
        // 提交订单按钮
        cart_bottom_ok = (TextView) view.findViewById(R.id.cart_bottom_ok);
        cart_bottom_ok.setOnClickListener(this);
        // 返回
        shopping_cart_back = (ImageView) view
                .findViewById(R.id.shopping_cart_back);
        shopping_cart_back.setOnClickListener(this);
    }

    /**
     * Sends the cart request with code 100, answered in onHttpRequestSuccess, then creates the
     * list and the adapter that the response handler fills; that handler calls mAdapter.addAll, so
     * it depends on the adapter built here.
     */
    public void initData() {
        String owner_id = PreferenceUtils.getPrefString(getActivity(),
                "login_owner_id", "");
        HttpJsonRusult.httpJiaju_shopping_cart(getActivity(), shop_id,
                owner_id, 100, this);
        mList = new ArrayList<>();
        setBean();
    }

    /**
     * Reload used after a successful delete or edit and on the broadcast: besides resending the
     * cart request it clears the selected ids and replaces both the list and the adapter, so rows
     * from the previous load are not kept.
     */
    public void initData_update() {
        String owner_id = PreferenceUtils.getPrefString(getActivity(),
                "login_owner_id", "");
        HttpJsonRusult.httpJiaju_shopping_cart(getActivity(), shop_id,
                owner_id, 100, this);
        ids="";
        mList = new ArrayList<>();
        // Any exception from clearing the old adapter is ignored; setBean builds a new adapter on
        // the fresh list either way.
        try {
            mAdapter.clear();
        }catch (Exception e){

        }
        setBean();
    }

    /**
     * Puts only shop_id into the arguments that onCreateView reads; tags is then null there, so
     * the reset branch is skipped.
     */
    public static Shopping_Cart_frament newInstance(String shop_id) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shop_id);
        Shopping_Cart_frament fragment = new Shopping_Cart_frament();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Shopping_Cart_frament newInstance2(String shop_id,String tags) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shop_id);
        bundle.putString("tags",tags);
        Shopping_Cart_frament fragment = null;
        return fragment;
    }
    public static void Updata(){
        Log.e("____刷新一次:","刷新");
    }

    /**
     * Routes a response by its status field first and by request code second; only code 100
     * changes the cart here, while deletes and edits are answered by their own listeners.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode,
                                     String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and status 1126 calls Isyouke().Miyao with "all";
            // neither path parses the cart.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(
                        getActivity(), TuichuLogin.class), true);
            }else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(),"all");
            } else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result购物车1", resultJson);
                        // A fresh load resets the total, the select-all flag and its icon, since
                        // the values from the previous selection no longer describe the new rows.
                        total = 0.00;
                        cart_bottom_price.setText("¥" + String.valueOf(total));
                        check_all = false;
                        cart_bottom_all_check.setImageResource(R.mipmap.ic_blank);
                        shopoing_cart_bean = new Shopoing_cart_bean();
                        // mList is replaced, then it and the adapter receive the same item objects
                        // in the same order, which keeps list positions and mList indexes aligned.
                        mList = new ArrayList<>();
                        shopoing_cart_bean = gson.fromJson(resultJson,
                                Shopoing_cart_bean.class);
                        mAdapter.addAll(shopoing_cart_bean.getData()
                                .getCartlist());
                        mList.addAll(shopoing_cart_bean.getData()
                                .getCartlist());
                        cart_shop_name.setText(shopoing_cart_bean.getData()
                                .getShopname());
                        // Kept for the checkout intent; is_cang takes the value of getIs_shang and
                        // is later sent under the is_song extra.
                        delivery_price=shopoing_cart_bean.getData().getDelivery_price();
                        merchant_admin_id=shopoing_cart_bean.getData().getMerchant_admin_id();
                        is_cang=shopoing_cart_bean.getData().getIs_shang();
                        mAdapter.notifyDataSetChanged();
                        break;
                    // A code 200 response reaching this listener only dismisses the progress HUD.
                    case 200:
                        Log.e("result+200", "_____________________:" + resultJson);
                        SimpleHUD.dismiss();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Handles the header, the bottom bar and the property dialog's confirm and close buttons, all
     * of which register this fragment as their click listener and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_back:
                getActivity().finish();
                break;
            // Toggles edit mode and redraws every row so convert swaps the price and name views
            // for the quantity and property controls; the label switches between "编辑" and "完成".
            case R.id.shopping_cart_bianji:
                if (check_bianji) {
                    // 为真时，点击后退出编辑
                    check_bianji = false;
                    shopping_cart_bianji.setText("编辑");
                    mAdapter.notifyDataSetChanged();
                } else {
                    check_bianji = true;
                    shopping_cart_bianji.setText("完成");
                    mAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.re_check_all:
                // 为真时，点击后取消全选
                if (check_all) {
                    // Clearing every flag makes the total zero directly, without summing anything.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIscheck(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    check_all = false;
                    cart_bottom_all_check.setImageResource(R.mipmap.ic_blank);
                    total = 0;
                    cart_bottom_price.setText("¥" + String.valueOf(total));
                } else {
                    // Selecting all rebuilds the total from scratch: rows priced "12.5" × "2" and
                    // "3" × "1" give 25.0 + 3.0, shown as "¥28.0" because String.valueOf prints
                    // the double without formatting.
                    total = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIscheck(true);
                        total += NumUtils.getDouble(mList.get(i)
                                .getGoods_price())
                                * NumUtils.getDouble(mList.get(i).getNumber());
                    }
                    mAdapter.notifyDataSetChanged();
                    check_all = true;
                    cart_bottom_all_check.setImageResource(R.mipmap.ic_blank_pre);
                    cart_bottom_price.setText("¥" + String.valueOf(total));
                }
                break;
            case R.id.cart_bottom_delect:
                // Collects the cart ids of checked rows as a comma list; ids 7 and 9 build "7,9,"
                // and the substring below cuts the trailing comma to give "7,9".
                ids = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).ischeck()) {
                        ids += mList.get(i).getCartid() + ",";
                    }
                }
                // Only a non-empty id list is sent; with nothing checked a toast is shown and no
                // request is made.
                if (ids.trim() != null && ids.trim().length() > 0) {
                    String owner_id = PreferenceUtils.getPrefString(
                            getActivity(), "login_owner_id", "");
                    ids=ids.substring(0,ids.length()-1);
                    Log.e("ids:",""+ids);
                    // The delete uses its own listener with code 200; on status 200 it resets the
                    // total and select-all state, then initData_update reloads the cart, so
                    // deleted rows vanish only after that reload.
                    HttpJsonRusult.httpJiaju_shopping_cart_delect(getActivity(),
                            ids, owner_id, 200, new OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode,
                                                                 int resultCode, String resultData,
                                                                 String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        switch (requestCode) {
                                            case 200:
                                                SimpleHUD.dismiss();
                                                Log.e("result+删除：", resultJson);
                                                if (jsonObject.getString("status").equals("200")) {
                                                    Dialog.toast("操作成功", getActivity());
                                                    check_all = false;
                                                    cart_bottom_all_check
                                                            .setImageResource(R.mipmap.ic_blank);
                                                    total = 0;
                                                    cart_bottom_price.setText("¥"
                                                            + String.valueOf(total));
                                                    initData_update();
                                                } else {
                                                    Dialog.toast("操作失败", getActivity());
                                                }
                                                break;
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onHttpRequestError(int requestCode,
                                                               Exception exception) {
                                }
                            });
                } else {
                    Dialog.toast("没有要删除的商品！", getActivity());
                }
                break;
            case R.id.cart_bottom_ok:
                // Checkout is refused while the total is zero or below, with a toast instead of
                // navigation.
                if (total>0){
                    // The total is rebuilt from the checked rows inside the loop below rather than
                    // taken from the running value.
                    total = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        // 本地数据库存储开始
                        // 根据是否选中决定保存或删除本地记录
                        if (mList.get(i).ischeck()) {
                            // Checked rows are written to the local goods database by cart id and
                            // shop id: a new GoodsEntity is saved when isCotain returns null,
                            // otherwise the stored one is updated with the current name, image,
                            // price, property name and number.
                            if (GoodDbUtils.getInstance().isCotain(
                                    mList.get(i).getCartid(), shop_id) == null) {
                                GoodsEntity entity = new GoodsEntity();
                                entity.setKey(mList.get(i).getCartid());
                                entity.setGoodname(mList.get(i).getGoods_name());
                                entity.setImg(mList.get(i).getImg());
                                entity.setPrice(mList.get(i).getGoods_price());
                                entity.setGprice(mList.get(i).getPropertyname());
                                entity.setNum(mList.get(i).getNumber());
                                entity.setCheck(true);
                                entity.setShpo_id(shop_id);
                                GoodDbUtils.getInstance().savaData(entity);
                            } else {
                                GoodsEntity entity = GoodDbUtils.getInstance()
                                        .isCotain(mList.get(i).getCartid(),
                                                shop_id);
                                entity.setKey(mList.get(i).getCartid());
                                entity.setGoodname(mList.get(i).getGoods_name());
                                entity.setImg(mList.get(i).getImg());
                                entity.setPrice(mList.get(i).getGoods_price());
                                entity.setGprice(mList.get(i).getPropertyname());
                                entity.setNum(mList.get(i).getNumber());
                                entity.setCheck(true);
                                GoodDbUtils.getInstance().updata(entity);
                            }
                            total += NumUtils.getDouble(mList.get(i)
                                    .getGoods_price())
                                    * NumUtils.getDouble(mList.get(i)
                                    .getNumber());
                        } else {
                            // Unchecked rows are passed to delData by cart id whichever way the
                            // lookup turns out.
                            if (GoodDbUtils.getInstance().isCotain(
                                    mList.get(i).getCartid(), shop_id) == null) {
                                GoodDbUtils.getInstance().delData(
                                        mList.get(i).getCartid());
                            } else {
                                GoodDbUtils.getInstance().delData(
                                        mList.get(i).getCartid());
                            }
                        }
                    }
                    // 本地存储总价格
                    DecimalFormat df = new DecimalFormat("0.00");
                    // The total is saved as text with two decimals under shop_id followed by
                    // "total_price"; for shop "5" and a total of 28.0 the key is "5total_price"
                    // and the value "28.00".
                    PreferenceUtils.setPrefString(getContext(), shop_id
                            + "total_price", "" + df.format(total));
                    Log.e("is_song:",""+is_cang);
                    Log.e("merchant_admin_id:",""+merchant_admin_id);
                    Log.e("delivery_price:",""+delivery_price);
                    // The order screen gets the shop and delivery data from the last cart load;
                    // shop_name is read from shopoing_cart_bean, so this path needs a parsed cart.
                    CommonUtil.toActivity(
                            getActivity(),
                            new Intent(getActivity(), Dingdanqueren_jiaju.class)
                                    .putExtra("shop_id", shop_id)
                                    .putExtra("is_shop", 1)
                                    .putExtra("delivery_price",delivery_price)
                                    .putExtra("shop_name",shopoing_cart_bean.getData().getShopname())
                                    .putExtra("merchant_admin_id", merchant_admin_id)
                                    .putExtra("is_song", is_cang), 100, true);
                }else {
                    Dialog.toast("无效的订单提交！",getActivity());
                }
                break;
            case R.id.btn_buy_input_message:
                // shuxing_cartid stays empty until initColorShop finds a price entry for the
                // selected tags, so confirming before any tag is picked shows a toast and sends
                // nothing.
                if (shuxing_cartid!=null&&!shuxing_cartid.equals("")){
                    mBottomSheetDialog.dismiss();
                    Log.e("shuxing_cartid:",""+shuxing_cartid);
                    Log.e("good_priceid:",""+good_priceid);
                    // The property edit passes an empty number and the chosen good_priceid with
                    // code 600; on status 200 the selection state is reset and the cart reloaded,
                    // otherwise only a toast is shown and the rows are redrawn.
                    HttpJsonRusult.httpJiaju_shopping_cart_cartedit(getActivity(), shuxing_cartid,owner_id,"", good_priceid, 600, new OnHttpResponseListener() {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            try{
                                JSONObject jsonObject=new JSONObject(resultJson);
                                switch (requestCode){
                                    case 600:
                                        SimpleHUD.dismiss();
                                        Log.e("result+规格：",resultJson);
                                        if (jsonObject.getString("status").equals("200")){
                                            Dialog.toast("操作成功",getActivity());
                                            total=0;
                                            cart_bottom_price.setText("¥"
                                                    + String.valueOf(total));
                                            check_all = false;
                                            cart_bottom_all_check.setImageResource(R.mipmap.ic_blank);
                                            initData_update();
                                            mAdapter.notifyDataSetChanged();
                                        }else {
                                            Dialog.toast("操作失败",getActivity());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                }
                            }catch (Exception e){

                            }
                        }

                        @Override
                        public void onHttpRequestError(int requestCode, Exception exception) {

                        }
                    });
                }else {
                    Dialog.toast("未选择有效属性！",getActivity());
                }
                break;
            // Closing only dismisses the dialog; the chosen ids stay in the fields until the next
            // setDialog_value resets them.
            case R.id.iv_close:
                mBottomSheetDialog.dismiss();
                break;

        }
    }

    /**
     * Builds a new adapter over the current mList and attaches it to the list view; convert binds
     * one cart item per row and reads check_bianji to choose between the read-only layout and the
     * edit controls.
     */
    private void setBean() {
        mAdapter = new QuickAdapter<Shopoing_cart_bean.DataBean.cartlistBean>(
                getActivity(), R.layout.shopping_cart_list_item, mList) {

            @Override
            protected void convert(final BaseAdapterHelper helper,
                                   final Shopoing_cart_bean.DataBean.cartlistBean item) {
                //数量加减
                final RelativeLayout re_number_bianji =  (RelativeLayout) helper.getView().findViewById(R.id.re_number_bianji);
                final RelativeLayout re_shuxing = (RelativeLayout) helper
                        .getView().findViewById(R.id.re_shuxing);
                ImageView cart_bianji_shuxing = (ImageView) helper.getView().findViewById(R.id.cart_bianji_shuxing);
                ImageView cart_subtract = (ImageView) helper.getView().findViewById(R.id.cart_subtract);
                ImageView cart_add = (ImageView) helper.getView().findViewById(R.id.cart_add);
                TextView cart_goods_numers  = (TextView) helper.getView().findViewById(R.id.cart_goods_numers2);
                cart_goods_numers.setText(item.getNumber());

                TextView cart_goods_name = (TextView) helper.getView()
                        .findViewById(R.id.cart_goods_name);
                RelativeLayout cart_number_and_price = (RelativeLayout) helper
                        .getView().findViewById(R.id.cart_number_and_price);
                ImageView imageView = (ImageView) helper.getView()
                        .findViewById(R.id.cart_img);
                final ImageView check_box = (ImageView) helper.getView().findViewById(R.id.cart_check);
                // Image loading and the price text are skipped when the value is an empty string.
                if (!item.getImg().equals("")){
                    ImageLoaderUtil.loadImage(imageView, item.getImg());
                }
                if (!item.getGoods_price().equals("")){
                    helper.setText(R.id.cart_price, "¥"+item.getGoods_price());
                }
                cart_goods_name.setText(item.getGoods_name());
                helper.setText(R.id.cart_goods_shuxing, item.getPropertyname());
                helper.setText(R.id.cart_goods_number, "X" + item.getNumber());
                // The check icon mirrors item.ischeck(), which onItemClick and the select-all
                // handler change before they call notifyDataSetChanged.
                if (item.ischeck()) {
                    check_box.setImageResource(R.mipmap.ic_blank_pre);
                } else {
                    check_box.setImageResource(R.mipmap.ic_blank);
                }
                // The property area is always clickable, but the dialog opens only in edit mode;
                // helper.getPosition() tells setDialog_value which mList entry's properties to
                // show.
                re_shuxing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check_bianji){
                            showDialog(item.getGoods_name(),item.getGoods_price(),helper.getPosition());
                            Log.e("____:","显示提示框");
                        }
                    }
                });
                // Quantity listeners are attached only while edit mode is on; each changes the
                // item's number before the request is sent and rolls it back if the request does
                // not succeed.
                if (check_bianji) {
                    //减
                    cart_subtract.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Decrement requires a number above 1, so it never takes a row below
                            // 1; for "3" the item becomes "2" and "2" is sent with code 300.
                            if (NumUtils.getInt(item.getNumber())>1){
                                item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) - 1));

                                HttpJsonRusult.httpJiaju_shopping_cart_cartedit(getActivity(), item.getCartid(), owner_id, item.getNumber(), "", 300, new OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        try{
                                            JSONObject jsonObject=new JSONObject(resultJson);
                                            switch (requestCode){
                                                case 300:
                                                    SimpleHUD.dismiss();
                                                    Log.e("result+减：",resultJson);
                                                    // On success the total is rebuilt over all checked
                                                    // rows rather than adjusted, so it reflects the new
                                                    // quantity whether or not this row is checked.
                                                    if (jsonObject.getString("status").equals("200")){
                                                        Dialog.toast("操作成功",getActivity());
                                                        mAdapter.notifyDataSetChanged();
                                                        total=0;
                                                        for (int i=0;i<mList.size();i++){
                                                            if (mList.get(i).ischeck()){
                                                                total+= NumUtils.getDouble(mList.get(i).getGoods_price())*NumUtils.getDouble(mList.get(i).getNumber());
                                                            }
                                                        }
                                                        cart_bottom_price.setText("¥"
                                                                + String.valueOf(total));
                                                    }else {
                                                        // A rejection, a parse failure and a request error
                                                        // each add the 1 back, so "2" returns to "3".
                                                        item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) +1));
                                                        Dialog.toast("操作失败",getActivity());
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                            }
                                        }catch (Exception e){
                                            item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) +1));
                                            SimpleHUD.dismiss();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onHttpRequestError(int requestCode, Exception exception) {
                                        item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) +1));
                                        SimpleHUD.dismiss();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });

                            }

                        }
                    });
                    //加
                    cart_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Increment runs for any number above 0 and sends the raised value
                            // with code 400; status 1113 and any other failure subtract the 1
                            // again, the former with a low-stock toast.
                            if (NumUtils.getInt(item.getNumber())>0){
                                item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) + 1));
                                HttpJsonRusult.httpJiaju_shopping_cart_cartedit(getActivity(), item.getCartid(), owner_id, item.getNumber(), "", 400, new OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        try{
                                            JSONObject jsonObject=new JSONObject(resultJson);
                                            switch (requestCode){
                                                case 400:
                                                    SimpleHUD.dismiss();
                                                    Log.e("result+加：",resultJson);
                                                    if (jsonObject.getString("status").equals("200")){
                                                        Dialog.toast("操作成功",getActivity());
                                                        mAdapter.notifyDataSetChanged();
                                                        total=0;
                                                        for (int i=0;i<mList.size();i++){
                                                            if (mList.get(i).ischeck()){
                                                                total+= NumUtils.getDouble(mList.get(i).getGoods_price())*NumUtils.getDouble(mList.get(i).getNumber());
                                                            }
                                                        }
                                                        cart_bottom_price.setText("¥"
                                                                + String.valueOf(total));
                                                    }else if (jsonObject.getString("status").equals("1113")){
                                                        item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) - 1));
                                                        Dialog.toast("商品库存不足！",getActivity());
                                                        mAdapter.notifyDataSetChanged();
                                                    }else {
                                                        item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) - 1));
                                                        Dialog.toast("操作失败",getActivity());
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                            }
                                        }catch (Exception e){
                                            item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) - 1));
                                            SimpleHUD.dismiss();
                                            mAdapter.notifyDataSetChanged();
                                        }

                                    }

                                    @Override
                                    public void onHttpRequestError(int requestCode, Exception exception) {
                                        item.setNumber(String.valueOf(NumUtils.getInt(item.getNumber()) - 1));
                                        SimpleHUD.dismiss();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        }
                    });
                    // Edit mode shows the quantity controls and the property icon and hides the
                    // price and number block and the name; the else branch reverses each of these.
                    re_number_bianji.setVisibility(View.VISIBLE);
                    cart_bianji_shuxing.setVisibility(View.VISIBLE);
                    cart_number_and_price.setVisibility(View.GONE);
                    cart_goods_name.setVisibility(View.GONE);
                } else {
                    cart_number_and_price.setVisibility(View.VISIBLE);
                    cart_goods_name.setVisibility(View.VISIBLE);
                    re_number_bianji.setVisibility(View.GONE);
                    cart_bianji_shuxing.setVisibility(View.GONE);
                }
            }

        };
        // Setting the adapter replaces any earlier one on the list view, which is how
        // initData_update swaps in the rebuilt adapter.
        shopping_cart_list.setAdapter(mAdapter);
    }
    /**
     * Toggles one row and moves the running total by that row's price times number instead of
     * summing again; from a total of 28.0, unchecking a row of "12.5" × "2" leaves 3.0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Counts the rows still unchecked after a check, to decide whether every row is now
        // selected.
        int check_numer = 0;
        boolean check = mList.get(position).ischeck();
        Log.e("check:", "" + check);
        if (check) {
            // Unchecking also removes the row's local database record when one exists for this
            // shop, matching what checkout does for unchecked rows.
            if (GoodDbUtils.getInstance().isCotain(
                    mList.get(position).getCartid(),shop_id)!=null){
                GoodDbUtils.getInstance().delData(mList.get(position).getCartid());
            }
            // 已选中时，点击后取消选中
            mList.get(position).setIscheck(false);
            // Any uncheck clears select-all without counting the other rows.
            check_all = false;
            Log.e("total:", "" + total);
            Log.e("-------------::",
                    ""
                            + NumUtils.getDouble(mList.get(position).getGoods_price())
                            * NumUtils.getDouble(mList.get(position).getNumber()));
            total -= NumUtils.getDouble(mList.get(position).getGoods_price())
                    * NumUtils.getDouble(mList.get(position).getNumber());
            cart_bottom_all_check.setImageResource(R.mipmap.ic_blank);
            cart_bottom_price.setText("¥" + String.valueOf(total));

        } else {
            mList.get(position).setIscheck(true);
            total += NumUtils.getDouble(mList.get(position).getGoods_price())
                    * NumUtils.getDouble(mList.get(position).getNumber());
            cart_bottom_price.setText("¥" + String.valueOf(total));
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).ischeck()) {
                    check_numer++;
                }
            }
            // With no unchecked row left select-all turns on and its icon follows; otherwise it
            // stays off.
            if (check_numer == 0) {
                check_all = true;
                cart_bottom_all_check.setImageResource(R.mipmap.ic_blank_pre);
            } else {
                check_all = false;
                cart_bottom_all_check.setImageResource(R.mipmap.ic_blank);
            }
        }

        // Redraws so the tapped row's check icon picks up its new flag.
        mAdapter.notifyDataSetChanged();
    }

    // 属性选择dialog
    TextView flow_1_txt, flow_3_txt, flow_2_txt;
    ImageView iv_shop_photo, iv_close;
    TextView tv_shop_name, tv_shop_price;
    Button btn_buy_input_message;
    /**
     * Child ids chosen in property groups 0, 1 and 2; initColorShop joins the non-empty leading
     * ones into the key it matches against the row's price entries.
     */
    String id_1,id_2,id_3;
    /**
     * Builds a fresh bottom dialog for the row at position, hides its quantity section, wires the
     * confirm and close buttons to onClick and fills the tag groups through setDialog_value.
     */
    public void showDialog(String name,String price,int position) {
        mBottomSheetDialog = new MyDialog(getActivity(),
                R.style.GoodDialog);
        mBottomSheetDialog.outDuration(100);
        mBottomSheetDialog.inDuration(100);
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_by_shop, null);
        // 将View设置到我们的dialog里
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
        TextView shuling=(TextView)contentView.findViewById(R.id.shuling);
        // The quantity text and row are hidden because the edit sent from this dialog changes only
        // the property combination and passes an empty number.
        shuling.setVisibility(View.GONE);
        LinearLayout shuliang_linear=(LinearLayout)contentView.findViewById(R.id.shuliang_linear);
        shuliang_linear.setVisibility(View.GONE);

        iv_shop_photo = (ImageView) contentView.findViewById(R.id.iv_shop_photo);
        tv_shop_name = (TextView) contentView.findViewById(R.id.tv_shop_name);
        tv_shop_price = (TextView) contentView.findViewById(R.id.tv_shop_price);
        flow_1_txt = (TextView) contentView.findViewById(R.id.flow_1_txt);
        flow_2_txt = (TextView) contentView.findViewById(R.id.flow_2_txt);
        flow_3_txt = (TextView) contentView.findViewById(R.id.flow_3_txt);
        rlShopVersion = (FlowTagLayout) contentView
                .findViewById(R.id.rl_shop_version);
        rlShopColor = (FlowTagLayout) contentView.findViewById(R.id.rl_shop_color);
        rlShopMomery = (FlowTagLayout) contentView
                .findViewById(R.id.rl_shop_momery);

        tvColor = (TextView) contentView.findViewById(R.id.tv_shop_color);
        tvMomey = (TextView) contentView.findViewById(R.id.tv_shop_momery);
        tvVersion = (TextView) contentView.findViewById(R.id.tv_shop_version);
        btn_buy_input_message=(Button)contentView.findViewById(R.id.btn_buy_input_message);

        btn_buy_input_message.setOnClickListener(this);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        setDialog_value(name,price,position);
    }
    /**
     * Tag lists for groups 0, 1 and 2, rebuilt by setDialog_value whenever the dialog is filled.
     */
    private List<TagInfo> mColors = new ArrayList<TagInfo>();
    private List<TagInfo> mMonerys = new ArrayList<TagInfo>();
    private List<TagInfo> mVersions = new ArrayList<TagInfo>();
    //初始
    private String strColor;
    private String strMemory;
    private String strVersion;
    /**
     * Resets the chosen ids, the price id, the cart id and the positions, then for each of the
     * row's property groups builds the tag data, marks the first tag, stores its id as the default
     * and installs a listener that records the choice and calls initColorShop.
     */
    public void setDialog_value(String name,String price,int position) {
        id_1="";
        id_3="";
        id_2="";
        good_priceid="";
        shuxing_cartid="";
        colorPositon = 0;
        momeryPositon = 0;
        versionPositon = 0;
        tv_shop_name.setText(name);
        tv_shop_price.setText(price);
        // Only groups 0 to 2 have a case in the switch, so any further group in propertylist is
        // skipped, and layouts for absent groups keep their inflated visibility.
        for (int i=0;i<mList.get(position).getPropertylist().size();i++){
            switch (i){
                case 0:
                    rlShopColor.setVisibility(View.VISIBLE);
                    mColors=new ArrayList<>();
                    for (int y=0;y<mList.get(position).getPropertylist().get(0).getChild().size();y++){
                        TagInfo info = new TagInfo(false, "11");
                        info.setChecked(false);
                        info.setSelect(false);
                        info.setText(mList.get(position).getPropertylist().get(0).getChild().get(y).getName());
                        mColors.add(info);
                    }
                    // The first child id is the default for group 0, so initColorShop can build a
                    // full key when a later group is picked first; the price and cart id stay
                    // unset until some tag is picked.
                    id_1=mList.get(position).getPropertylist().get(0).getChild().get(0).getId();
                    mColors.get(colorPositon).setSelect(true);
                    flow_1_txt.setText(mList.get(position).getPropertylist().get(0).getName());
                    colorAdapter = new ProperyTagAdapter(getActivity(), mColors);
                    rlShopColor.setAdapter(colorAdapter);
                    colorAdapter.notifyDataSetChanged();
                    rlShopColor.setTagCheckedMode(1);
                    rlShopColor.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent,
                                                 List<Integer> selectedList) {
                            // selectedList.get(0) is taken as the choice; the name, id and label
                            // all come from that child index before initColorShop looks up the
                            // matching price.
                            colorPositon = selectedList.get(0);
                            strColor = mList.get(position).getPropertylist().get(0).getChild().get(colorPositon).getName();
                            id_1=mList.get(position).getPropertylist().get(0).getChild().get(colorPositon).getId();
                            zuo.biao.library.util.Log.e("id_1:",""+id_1);
                            tvColor.setText("\"" + strColor + "\"");
                            initColorShop(position);
                        }
                    });
                    break;
                case 1:
                    mMonerys=new ArrayList<>();
                    rlShopMomery.setVisibility(View.VISIBLE);
                    for (int y=0;y<mList.get(position).getPropertylist().get(1).getChild().size();y++){
                        TagInfo info2 = new TagInfo(false, "12");
                        info2.setChecked(false);
                        info2.setSelect(false);
                        info2.setText(mList.get(position).getPropertylist().get(1).getChild().get(y).getName());
                        mMonerys.add(info2);
                    }
                    mMonerys.get(momeryPositon).setSelect(true);
                    id_2 = mList.get(position).getPropertylist().get(1).getChild().get(0).getId();
                    flow_2_txt.setText(mList.get(position).getPropertylist().get(1).getName());
                    momeryAdapter = new ProperyTagAdapter(getActivity(), mMonerys);
                    rlShopMomery.setAdapter(momeryAdapter);
                    momeryAdapter.notifyDataSetChanged();
                    rlShopMomery.setTagCheckedMode(1);
                    rlShopMomery.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            // Same handling as group 0 for the second group; id_2 supplies the
                            // middle part of the key.
                            momeryPositon=selectedList.get(0);
                            strMemory=mList.get(position).getPropertylist().get(1).getChild().get(momeryPositon).getName();
                            id_2=mList.get(position).getPropertylist().get(1).getChild().get(momeryPositon).getId();
                            zuo.biao.library.util.Log.e("id_1:",""+id_1);
                            tvMomey.setText("\"" + strMemory + "\"");
                            initColorShop(position);
                        }
                    });
                    break;
                case 2:
                    mVersions = new ArrayList<TagInfo>();
                    rlShopVersion.setVisibility(View.VISIBLE);
                    for (int y=0;y<mList.get(position).getPropertylist().get(2).getChild().size();y++){
                        TagInfo info2 = new TagInfo(false, "12");
                        info2.setChecked(false);
                        info2.setSelect(false);
                        info2.setText(mList.get(position).getPropertylist().get(2).getChild().get(y).getName());
                        mVersions.add(info2);
                    }
                    mVersions.get(versionPositon).setSelect(true);
                    id_3 = mList.get(position).getPropertylist().get(2).getChild().get(0).getId();

                    flow_3_txt.setText(mList.get(position).getPropertylist().get(2).getName());
                    versionAdapter = new ProperyTagAdapter(getActivity(), mVersions);
                    rlShopVersion.setAdapter(versionAdapter);
                    versionAdapter.notifyDataSetChanged();
                    rlShopVersion.setTagCheckedMode(1);
                    rlShopVersion.setOnTagSelectListener(new OnTagSelectListener() {
                        @Override
                        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                            // Same handling for the third group; id_3 is the last part of the key
                            // and is only used when id_1 and id_2 are both set.
                            versionPositon = selectedList.get(0);
                            id_3=mList.get(position).getPropertylist().get(2).getChild().get(versionPositon).getId();
                            strVersion=mList.get(position).getPropertylist().get(2).getChild().get(versionPositon).getName();
                            tvVersion.setText("\"" + strVersion + "\"");
                            initColorShop(position);
                        }
                    });
                    break;
            }
        }
    }
    /**
     * These positions are fields, and setDialog_value puts them back on the first tag each time
     * the dialog is filled.
     */
    private int versionPositon = 0;
    private int momeryPositon = 0;
    private int colorPositon = 0;
    /**
     * Builds the key from the ids in group order, each one added only if those before it are
     * non-empty: id_1 "4", id_2 "9" and an empty id_3 give "4,9". This local ids hides the field
     * of the same name, so the delete list is untouched.
     */
    public void initColorShop(int position){
        String ids="";
        if (id_1!=null&&!id_1.equals("")){
            ids=id_1;
            if (id_2!=null&&!id_2.equals("")){
                ids=id_1+","+id_2;
                if (id_3!=null&&!id_3.equals("")){
                    ids=id_1+","+id_2+","+id_3;
                }
            }
        }
        if (!ids.equals("")){
            // A price entry matches only if its propertyids equals the key exactly, so order and
            // the comma separator must agree with the server's data. A match loads its picture
            // with Glide, falling back to no_img1 on error, shows its price and records its price
            // id and the row's cart id for the confirm button; with several matches the last wins,
            // and with none the values of an earlier match in this dialog remain.
            if (mList.get(position).getPrice().size()>0){
                for (int i=0;i<mList.get(position).getPrice().size();i++){
                    if (mList.get(position).getPrice().get(i).getPropertyids().equals(ids)){
                        RequestOptions options = new RequestOptions();
                        options.error((R.mipmap.no_img1));
                        Glide.with(getActivity()).load(mList.get(position).getPrice().get(i).getPropertypic()).apply(options).into(iv_shop_photo);
                        tv_shop_price.setText(mList.get(position).getPrice().get(i).getPropertyprice());
                        good_priceid=mList.get(position).getPrice().get(i).getPriceid();
                        shuxing_cartid=mList.get(position).getCartid();
                    }
                }
            }
        }
    }
    // 接收刷新购物车的广播
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a progress extra of 1 triggers a reload through initData_update; any other
            // value is ignored.
            int progress = intent.getExtras().getInt("progress");
            switch (progress) {
                case 1:
                    initData_update();
                    break;
            }
        }
    }
}
