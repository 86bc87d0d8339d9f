/*
 * Shows one shop's cart for the logged-in owner, lets the user change quantities and leads to
 * checkout. initData sends the cart-list request (code 100), and onHttpRequestSuccess fills mList
 * and the adapter. The adapter's convert binds each row, stores its CheckBox in checkBoxList and
 * shows the quantity from the local GoodDbUtils store. The + and − buttons send the new count to
 * the server; only on status "200" does Update change the row, the local GoodsEntity and the
 * per-shop preference totals. Confirm copies each checkbox state into the local entries and opens
 * Common_order_confirm.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.ordinary.Common_order_confirm;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.GoodsEntity;
import com.brarotia.zhilincommunity.bean.GouwucheBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.Showwindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as the click listener for the back and confirm buttons and as the response listener for the
 * initial cart-list request.
 */
public class Gouwuche extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout news_back, queren;
    private ImageView fenxiang;
    private XListView xlvShow;
    /**
     * Cart rows from the list reply. Update and the confirm loop look items up here by index, so
     * an index must refer to the same item as the adapter position and the checkBoxList index.
     */
    private List<GouwucheBean.DataBean> mList;
    //适配器
    private QuickAdapter<GouwucheBean.DataBean> mAdapter;
    /**
     * Last parsed cart-list reply; only its data list is used.
     */
    GouwucheBean gouwucheBean;
    private LinearLayout ll_topbar;
    /**
     * Set from the "shop_id" extra in initData. It keys both the local GoodDbUtils lookups and the
     * preference names for the cart count and total.
     */
    String shop_id = "";
    String owner_id = "";
    /**
     * "1" lets confirm proceed to checkout; any other value shows the Showwindow popup instead.
     */
    String shop_status = "";
    /**
     * Grows as convert binds rows; it holds only rows bound so far, not every item in mList.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_shangpin_gouwuche_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
        queren = $(R.id.gouwuche_queren, this);
        fenxiang = $(R.id.gouwuche_fenxiang, this);
    }

    @Override
    public void initData() {
        shop_status = getIntent().getStringExtra("shop_status");
        shop_id = getIntent().getStringExtra("shop_id");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // The reply comes back to this activity's onHttpRequestSuccess with request code 100,
        // which is the only code that fills the list.
        HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Lst(this, shop_id, owner_id, 100, this);

        mList = new ArrayList<>();
        // Builds the adapter over the empty mList; rows appear once the cart-list reply adds data.
        xinwen();

    }

    private void xinwen() {
        // convert binds each row and attaches its +, − and row-click listeners. Each listener
        // checks that the helper still shows the same item before acting.
        mAdapter = new QuickAdapter<GouwucheBean.DataBean>(getActivity(), R.layout.zhoubianshangjia_shangpin_gouwuche_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GouwucheBean.DataBean item) {
                // Every row shows the same shop name, taken from the "shop_name" extra.
                helper.setText(R.id.gouwuche_name, getIntent().getStringExtra("shop_name"));
                ImageView imageView = ((ImageView) helper.getView().findViewById(R.id.iv_img));
                if (!item.getImg().equals("")) {
                    ImageLoaderUtil.loadImage(imageView, item.getImg());
                }
                helper.setText(R.id.iv_name, item.getGoods_name());
                // An empty store price hides the whole store-price block; otherwise it is shown
                // with a "¥" prefix.
                if (item.getStore_price().equals("")) {
                    helper.setVisible(R.id.store_price_relate, false);
                } else {
                    helper.setVisible(R.id.store_price_relate, true);
                    helper.setText(R.id.tv_Gcontext, "¥" + item.getStore_price());
                }
                helper.setText(R.id.tv_context, "¥" + item.getGoods_price());
                helper.setText(R.id.iv_danwei, "/" + item.getCompany());
                final TextView tv_show_num = helper.getView(R.id.tv_show_num);
                ImageView iv_num_add = helper.getView(R.id.iv_num_add);
                final ImageView iv_num_multi = helper.getView(R.id.iv_num_muli);
                // Tagging the count view with the goods id lets the server callbacks check that
                // this view still belongs to the item before Update changes it.
                tv_show_num.setTag(item.getId());
                CheckBox checkBox = ((CheckBox) helper.getView().findViewById(R.id.checkbox));
                // Only goods_status "1" starts checked. The row click also refuses to toggle other
                // statuses and shows the off-shelf toast instead.
                if (item.getGoods_status().equals("1")) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);

                }
                // The checkout loop pairs checkBoxList index bb with mList position bb, and row
                // clicks use index == position. Both depend on each row's box being stored at its
                // position.
                if (helper.getPosition() < checkBoxList.size()) {
                    checkBoxList.set(helper.getPosition(), checkBox);
                } else {
                    checkBoxList.add(checkBox);
                }
                // The quantity comes from the first local entry whose shop id and key match this
                // shop and item. If no entry matches, this code does not set the text.
                if (GoodDbUtils.getInstance().getDbList() != null) {
                    for (int ii = 0; ii < GoodDbUtils.getInstance().getDbList().size(); ii++) {
                        if (GoodDbUtils.getInstance().getDbList().get(ii).getShpo_id().equals(shop_id) && GoodDbUtils.getInstance().getDbList().get(ii).getKey().equals(item.getId())) {
                            Log.e("---->", "" + GoodDbUtils.getInstance().getDbList().get(ii).getNum());
                            tv_show_num.setText("" + GoodDbUtils.getInstance().getDbList().get(ii).getNum());
                            break;
                        }
                    }
                }
                iv_num_add.setTag(item.getId());
                iv_num_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = v.getTag() + "";
                        // The tag is compared with the item at the helper's current position, so a
                        // click acts only on the item this row is now showing.
                        if (id.equals(mList.get(helper.getPosition()).getId())) {
                            // The displayed text must hold an integer. The new absolute count is
                            // sent, not a delta: "3" is sent as "4".
                            int num = Integer.valueOf(tv_show_num.getText().toString());
                            num++;
                            HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Add(getActivity(), shop_id, owner_id, item.getId(), num + "", 100, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        if (requestCode == 100) {
                                            SimpleHUD.dismiss();
                                            Log.e("result+100", resultJson);
                                            if (jsonObject.getString("status").equals("200")) {
                                                Dialog.toast("操作成功", getActivity());
                                                // The position is looked up again by item when the
                                                // reply arrives. The tag check guards against the
                                                // view having been rebound to another item in the
                                                // meantime.
                                                int position = mList.indexOf(item);
                                                if (position >= 0 && (tv_show_num.getTag() + "").equals(item.getId())) {
                                                    // Op 0 adds one to the displayed text itself, so the
                                                    // row moves from 3 to 4 only after the server
                                                    // confirms.
                                                    Update(0, tv_show_num, iv_num_multi, position);
                                                }
                                            } else {
                                                Dialog.toast("操作失败", getActivity());
                                            }
                                        }

                                    } catch (Exception e) {


                                    }
                                }

                                @Override
                                public void onHttpRequestError(int requestCode, Exception exception) {
                                    Dialog.toast("网络异常，请稍后重试", getActivity());
                                }
                            });
                        }
                    }
                });
                iv_num_multi.setTag(item.getId());
                iv_num_multi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = v.getTag() + "";
                        if (id.equals(mList.get(helper.getPosition()).getId())) {
                            int num = Integer.valueOf(tv_show_num.getText().toString());
                            // Nothing is sent at 0. At "1" the request carries "0", and after a
                            // "200" reply Update lowers the display to 0.
                            if (num > 0) {
                                num--;
                                HttpJsonRusult.httpNearbyMerchantsShopping_Cart_Edu(getActivity(), shop_id, owner_id, item.getId(), num + "", 100, new HttpManager.OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(resultJson);
                                            if (requestCode == 100) {
                                                SimpleHUD.dismiss();
                                                Log.e("result+100", resultJson);
                                                if (jsonObject.getString("status").equals("200")) {
                                                    Dialog.toast("操作成功", getActivity());
                                                    int position = mList.indexOf(item);
                                                    if (position >= 0 && (tv_show_num.getTag() + "").equals(item.getId())) {
                                                        // Op 1 is the decrease path. Update clamps the
                                                        // displayed count at 0 and lowers the shop totals.
                                                        Update(1, tv_show_num, iv_num_multi, position);
                                                    }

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
                            }
                        }
                    }
                });
                // The row container is tagged with its position. The click handler compares that
                // tag with the helper's current position before toggling.
                helper.setTag(R.id.gouwuche_lieanr, helper.getPosition());
                helper.setOnClickListener(R.id.gouwuche_lieanr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == Integer.parseInt(v.getTag() + "")) {
                            Log.e("position-->", helper.getPosition() + "");
                            if (item.getGoods_status().equals("1")) {
                                // Only the box at this row's index flips. The change stays on the
                                // CheckBox until confirm copies it into the local store.
                                for (int ii = 0; ii < checkBoxList.size(); ii++) {
                                    if (ii == helper.getPosition()) {
                                        if (checkBoxList.get(ii).isChecked()) {
                                            checkBoxList.get(ii).setChecked(false);
                                        } else {
                                            checkBoxList.get(ii).setChecked(true);
                                        }
                                    }
                                }
                            } else {
                                Dialog.toast("该商品已下架", Gouwuche.this);
                            }
                        }

                    }
                });
            }
        };

        xlvShow.setAdapter(mAdapter);

    }


    @Override
    public void initListener() {

        // Both pull gestures are enabled, but each handler only stops the indicators; no new
        // request is sent.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                // Result 200 is also what the hardware back key returns in onKeyDown, so both ways
                // out look the same to the caller.
                setResult(200);
                finish();
                break;
            case R.id.gouwuche_queren:
                //确认
                if (shop_status.equals("1")) {


                    // Each bound checkbox is paired with the mList item at the same index. Its
                    // checked state is written to the matching local entry for this shop.
                    for (int bb = 0; bb < checkBoxList.size(); bb++) {
                        Log.e("check--->", checkBoxList.get(bb).isChecked() + "asd");
                        try {
                            if (checkBoxList.get(bb).isChecked() == true) {
                                // When isCotain returns null for an item with no local entry,
                                // setCheck throws. The catch below prints the error and the loop
                                // goes on to the next row.
                                GoodsEntity goodsEntity = GoodDbUtils.getInstance().isCotain(mList.get(bb).getId(), shop_id);
                                goodsEntity.setCheck(true);
                                GoodDbUtils.getInstance().updata(goodsEntity);

                            } else {
                                GoodsEntity goodsEntity = GoodDbUtils.getInstance().isCotain(mList.get(bb).getId(), shop_id);
                                goodsEntity.setCheck(false);
                                GoodDbUtils.getInstance().updata(goodsEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The test is that at least one row has been bound, not that one is checked.
                    // With three rows and none checked, checkout still opens.
                    if (checkBoxList.size() > 0) {
                        Log.e("/**/**/*/",getIntent().getStringExtra("delivery_type")+"****************");
                        // The shop's delivery, name, admin and is_song extras are passed through
                        // unchanged. Request code 100 lets onActivityResult recognise the reply.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Common_order_confirm.class)
                                .putExtra("shop_id", shop_id).putExtra("is_shop", 0).putExtra("delivery_price", getIntent().getStringExtra("delivery_price"))
                                .putExtra("delivery_type", getIntent().getStringExtra("delivery_type")).putExtra("shop_name",getIntent().getStringExtra("shop_name"))
                                .putExtra("merchant_admin_id",getIntent().getStringExtra("merchant_admin_id")).putExtra("is_song",getIntent().getStringExtra("is_song")), 100, true);
                    } else {
                        Dialog.toast("购物车内暂无商品", this);
                    }
                } else {
                    new Showwindow().Showing(this, 0);
                }


                break;

            default:
                break;
        }

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // "1101" leads to TuichuLogin and "1126" goes to Isyouke. A reply without "status"
            // throws JSONException at the second test, so nothing is added.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Gouwuche.this, "all");

            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    Log.e("result+100", resultJson);
                    gouwucheBean = gson.fromJson(resultJson, GouwucheBean.class);
                    // The parsed items go to both the adapter and mList, because the click
                    // handlers and Update index into mList.
                    mAdapter.addAll(gouwucheBean.getData());
                    mList.addAll(gouwucheBean.getData());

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
     * Op 0 means add and any other value means subtract. poit is the index of the item in mList.
     */
    private void Update(int op, TextView tv_show_num, ImageView iv_num_multi, int poit) {
        if (op == 0) {
//            add
            tv_show_num.setText((Integer.parseInt(tv_show_num.getText().toString()) + 1) + "");
        } else {
//            减
            if (Integer.parseInt(tv_show_num.getText().toString()) <= 0) {
                tv_show_num.setText("0");
            } else {
                tv_show_num.setText((Integer.parseInt(tv_show_num.getText().toString()) - 1) + "");
            }
        }
        // The item's local entry is created or refreshed from the row data with the new count. In
        // both branches check is set to true, so changing a quantity marks the item as selected in
        // the local store.
        if (GoodDbUtils.getInstance().isCotain(mList.get(poit).getId(), shop_id) == null) {
            GoodsEntity goodsEntity = new GoodsEntity();
            goodsEntity.setKey(mList.get(poit).getId());
            goodsEntity.setGoodname(mList.get(poit).getGoods_name());
            goodsEntity.setImg(mList.get(poit).getImg());
            goodsEntity.setPrice(mList.get(poit).getGoods_price());
            goodsEntity.setGprice(mList.get(poit).getStore_price());
            goodsEntity.setNum(tv_show_num.getText().toString() + "");
            goodsEntity.setCheck(true);
            goodsEntity.setShpo_id(shop_id);
            goodsEntity.setIs_score_price(mList.get(poit).getIs_score_price());
            goodsEntity.setSp_price(mList.get(poit).getSp_price());
            goodsEntity.setSp_score(mList.get(poit).getSp_score());
            goodsEntity.setIntegration(mList.get(poit).getIntegration());
            goodsEntity.setOptions_system(mList.get(poit).getOptions_system());
            goodsEntity.setIs_sp(mList.get(poit).getIs_sp());
            goodsEntity.setSys_price(mList.get(poit).getSys_price());
            goodsEntity.setSys_score(mList.get(poit).getSys_score());
            GoodDbUtils.getInstance().savaData(goodsEntity);
        } else {
            GoodsEntity goodsEntity = GoodDbUtils.getInstance().isCotain(mList.get(poit).getId(), shop_id);
            goodsEntity.setKey(mList.get(poit).getId());
            goodsEntity.setGoodname(mList.get(poit).getGoods_name());
            goodsEntity.setImg(mList.get(poit).getImg());
            goodsEntity.setPrice(mList.get(poit).getGoods_price());
            goodsEntity.setGprice(mList.get(poit).getStore_price());
            goodsEntity.setNum(tv_show_num.getText().toString() + "");
            goodsEntity.setIs_score_price(mList.get(poit).getIs_score_price());
            goodsEntity.setSp_price(mList.get(poit).getSp_price());
            goodsEntity.setSp_score(mList.get(poit).getSp_score());
            goodsEntity.setIntegration(mList.get(poit).getIntegration());
            goodsEntity.setOptions_system(mList.get(poit).getOptions_system());
            goodsEntity.setIs_sp(mList.get(poit).getIs_sp());
            goodsEntity.setSys_price(mList.get(poit).getSys_price());
            goodsEntity.setSys_score(mList.get(poit).getSys_score());
            goodsEntity.setCheck(true);
            GoodDbUtils.getInstance().updata(goodsEntity);
        }
//        购物车显示数量变化逻辑
        int num = 0;
        double allprice = 0.00;
        if (op == 0) {
            //添加购物车数量
            num = PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0) + 1;
            // Adding one unit of price 4.20 to count 2 and total "15.50" gives count 3 and total
            // 19.70, which is saved below as "19.70".
            allprice = Arith.add(Double.parseDouble(mList.get(poit).getGoods_price() + ""), Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00") + ""));
        } else {

            //减少购物车数量
            num = PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0) - 1;
            allprice = Arith.sub(Double.parseDouble(PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00") + ""), Double.parseDouble(mList.get(poit).getGoods_price() + ""));
        }
        // Subtracting when the stored count is already 0 gives -1. Both count and total are then
        // reset to 0 and "0.00".
        if (num < 0) {
            num = 0;
            allprice = 0.00;
        }
        PreferenceUtils.setPrefInt(this, shop_id + "gouwuche_num", num);
        // "0.00" keeps two decimals, for example 19.7 becomes "19.70", so the total string always
        // parses back as a number.
        DecimalFormat df = new DecimalFormat("0.00");
        PreferenceUtils.setPrefString(this, shop_id + "total_price", df.format(allprice) + "");
        ((TextView) getActivity().findViewById(R.id.tv_show_goods_money)).setText("￥"+PreferenceUtils.getPrefString(this, shop_id + "total_price", "0.00"));
        ((TextView) getActivity().findViewById(R.id.shangpin_gouwuche_num)).setText(PreferenceUtils.getPrefInt(this, shop_id + "gouwuche_num", 0) + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled here: the screen sets result 200, finishes and returns false instead of
        // passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(200);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When checkout answers 100 for request 100, this screen passes 100 on to its own caller
        // and closes.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

}
