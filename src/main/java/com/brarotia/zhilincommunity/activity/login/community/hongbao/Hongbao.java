/*
 * Shows the logged-in owner's coupons and red envelopes in an XListView and lets the user claim
 * the ones not yet claimed. On creation it reads location and account ids saved in preferences and
 * sends one list request with request code 100. It then builds a QuickAdapter over mList that
 * draws each row from the first entry of the item's coupon list. A claim tap sends a second
 * request whose code is 200 plus the row position, and onHttpRequestSuccess routes both kinds of
 * response by that code. The status and position fields are shared between the row click handlers
 * and that response handler.
 */
package com.brarotia.zhilincommunity.activity.login.community.hongbao;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.HongbaoBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.Showwindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as the back button's click listener and as the HTTP listener for both of its requests, so
 * every response it asks for comes back through onHttpRequestSuccess.
 */
public class Hongbao extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout tv_back;
    private LinearLayout ll_topbar;
    /**
     * The adapter and mList hold the rows shown. The position carried in a claim request's code
     * indexes into mList when the response returns.
     */
    private QuickAdapter<HongbaoBean.DataBean> mAdapter;
    private List<HongbaoBean.DataBean> mList;
    private XListView xListView;
    /**
     * Location and account ids loaded in initData. owner_id and community_id are sent again with
     * every claim request.
     */
    String province = "";
    String city = "";
    String area = "";
    String shequ_id = "";
    String community_id = "";
    String owner_id = "";
    /**
     * Row position of the latest claim tap. It is -1 until the first tap and is overwritten by
     * each later tap.
     */
    int position = -1;
    /**
     * A tap on the envelope image sets this to "1", and a tap on the claim label sets it to "".
     * The success handler reads it to decide whether to show the popup, then clears it after
     * showing one.
     */
    String status = "";
    /**
     * Holds the last parsed list response.
     */
    HongbaoBean hongbaoBean;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because initData and initListener both use the xListView it
        // finds. initData also attaches the adapter to that list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_hongbao_main_activity);
        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        xListView = $(R.id.xlv_show);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    @Override
    public void initData() {
        province     = PreferenceUtils.getPrefString(this, "login_province", "");//省
        city         = PreferenceUtils.getPrefString(this, "login_city", "");//市
        area         = PreferenceUtils.getPrefString(this, "login_area", "");//县
        shequ_id     = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
        owner_id     = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // Sends the list request with code 100. Any preference key that was never saved is sent as
        // an empty string, since "" is the default above. mList and the adapter are only created
        // after this call, and the response handler uses both.
        HttpJsonRusult.httpOwnerRed_Envelope(this, province, city, area, shequ_id, community_id, owner_id, 100, this);
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void initListener() {
        // Turns off pull-to-refresh and load-more, so the list holds only the single load started
        // in initData.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
    }

    private void xinwen() {
        // convert runs for each row as it is drawn. Row views are reused, so every branch sets
        // visibility, background, color filter and click listeners itself. That way a row keeps
        // nothing from the item it showed before.
        mAdapter = new QuickAdapter<HongbaoBean.DataBean>(getActivity(), R.layout.mine_qianbao_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HongbaoBean.DataBean item) {
                // Every row field comes from getCou().get(0), so an item with an empty coupon list
                // throws here.
                helper.setText(R.id.youhuiquan_title, item.getCou().get(0).getNickname() + item.getCou().get(0).getTitle());
                helper.setText(R.id.youhuiquan_time,"有效期:"+ item.getStime() + "-" + item.getEtime());
                ImageView state = (ImageView) helper.getView().findViewById(R.id.youhuiquan_state);
                helper.setVisible(R.id.youhuiquan_linaer, true);
                // The coupon type is compared as a string. A type outside "1" to "4" skips all
                // four branches.
                if (item.getCou().get(0).getCoupon_type().equals("2")) {//满减
                    // For example, use_conditions "100" and coupon_money "10" give the text
                    // 每满100元减10元.
                    helper.setText(R.id.youhuiquan_context, "每满" + item.getCou().get(0).getUse_conditions() + "元减" + item.getCou().get(0).getCoupon_money() + "元");
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCou().get(0).getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                } else if (item.getCou().get(0).getCoupon_type().equals("1")) {//代金券
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context, "满" + item.getCou().get(0).getUse_conditions() + "元可用");
                    helper.setText(R.id.youhuiquan_money, item.getCou().get(0).getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                } else if (item.getCou().get(0).getCoupon_type().equals("3")) {//实物券
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context, item.getCou().get(0).getGoods_name() + ",价值" + item.getCou().get(0).getCoupon_money() + "元");
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    ImageView iv = (ImageView) helper.getView().findViewById(R.id.youhuiquan_img);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.mipmap.no_img1);
                    requestOptions.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getCou().get(0).getGoods_img()).apply(requestOptions).into(iv);
                    // Status 2 or 3 turns the goods image gray by setting saturation to 0. Any
                    // other status clears the filter, so a reused ImageView does not stay gray.
                    if (item.getCou().get(0).getStaticX() == 2 || item.getCou().get(0).getStaticX() == 3) {
                        ColorMatrix grayMatrix = new ColorMatrix();
                        grayMatrix.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(grayMatrix);
                        iv.setColorFilter(filter);
                    } else {
                        iv.clearColorFilter();
                    }
                } else if (item.getCou().get(0).getCoupon_type().equals("4")) {//红包
                    // The red envelope type hides the coupon card and shows the envelope layout in
                    // its place.
                    ImageView hongbao_xianjin=(ImageView)helper.getView().findViewById(R.id.hongbao_xianjin_img);
                    helper.setVisible(R.id.hongbao_xianjin_rela,true);
                    helper.setVisible(R.id.youhuiquan_linaer,false);
                    if(item.getIs_ling().equals("1")){// 1领取
                        helper.setVisible(R.id.hongbao_xianjin_linear,true);
                        // For a claimed envelope, the null listener removes any listener a reused
                        // unclaimed row may have attached, so the image no longer starts a claim.
                        helper.setOnClickListener(R.id.hongbao_xianjin_img,null);
                        helper.setText(R.id.hongbao_xianjin_money, item.getCou().get(0).getCoupon_money());
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.mipmap.no_img1);
                        requestOptions.error(R.mipmap.no_img1);
                        Glide.with(getActivity()).load(item.getCou().get(0).getOpen_picture()).apply(requestOptions).into(hongbao_xianjin);
                    }else{//未领取
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.mipmap.no_img1);
                        requestOptions.error(R.mipmap.no_img1);
                        helper.setVisible(R.id.hongbao_xianjin_linear,false);
                        // Resets the image to a placeholder before Glide loads. Otherwise a reused
                        // view could show the previous row's opened image while the new one loads.
                        hongbao_xianjin.setImageResource(R.mipmap.no_img);
                        Glide.with(getActivity()).load(item.getCou().get(0).getOpen_front_picture()).apply(requestOptions).into(hongbao_xianjin);
                        helper.setOnClickListener(R.id.hongbao_xianjin_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status "1" makes the success handler show the popup for this
                                // claim.
                                status="1";
                                // getPosition gives the row's index at tap time. For example, row
                                // 3 sends request code 203, which the response maps back to mList
                                // index 3.
                                position = helper.getPosition();
                                HttpJsonRusult.httpOwnerLq_Red(Hongbao.this,
                                        item.getCou().get(0).getShop_id(),
                                        owner_id,
                                        item.getCoupon_id(),
                                        community_id,
                                        item.getCou().get(0).getCoupon_type(),
                                        item.getCou().get(0).getOpen_picture(),
                                        item.getCou().get(0).getOpen_front_picture(),
                                        item.getCou().get(0).getCoupon_name(),
                                        item.getCou().get(0).getTitle(),
                                        item.getCou().get(0).getGoods_name(),
                                        item.getCou().get(0).getGoods_img(),
                                        item.getCou().get(0).getCoupon_money(),
                                        item.getCou().get(0).getUse_conditions(),
                                        item.getCou().get(0).getStime(),
                                        item.getCou().get(0).getEtime(),
                                        item.getCou().get(0).getUsage_rules(),
                                        item.getCou().get(0).getUsage_rules_img(),
                                        200 + position, Hongbao.this);
                            }
                        });
                    }
                }

                // Sets the status icon. Status 2 and 3 also replace the card background, which
                // overrides the type background set above. Any other status leaves the icon as it
                // was.
                if (item.getCou().get(0).getStaticX() == 1) {
                    state.setImageResource(R.mipmap.youhuiquan_zhengchang);
                } else if (item.getCou().get(0).getStaticX() == 2) {
                    state.setImageResource(R.mipmap.wallet_ysy);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                } else if (item.getCou().get(0).getStaticX() == 3) {
                    state.setImageResource(R.mipmap.wallet_ygq);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                }
                // The claim label is handled for every coupon type, envelopes included. A claimed
                // row drops its listener, so tapping the label sends nothing.
                if(item.getIs_ling().equals("1")){//1领取
                    helper.setText(R.id.hongbao_lingqu,"已领取");
                    helper.setOnClickListener(R.id.hongbao_lingqu,null);

                }else{
                    helper.setText(R.id.hongbao_lingqu,"领取");
                    helper.setOnClickListener(R.id.hongbao_lingqu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the same claim request as the envelope image, but with status
                            // "" so no popup follows.
                            status = "";
                            position = helper.getPosition();
                            HttpJsonRusult.httpOwnerLq_Red(Hongbao.this,
                                    item.getCou().get(0).getShop_id(),
                                    owner_id,
                                    item.getCoupon_id(),
                                    community_id,
                                    item.getCou().get(0).getCoupon_type(),
                                    item.getCou().get(0).getOpen_picture(),
                                    item.getCou().get(0).getOpen_front_picture(),
                                    item.getCou().get(0).getCoupon_name(),
                                    item.getCou().get(0).getTitle(),
                                    item.getCou().get(0).getGoods_name(),
                                    item.getCou().get(0).getGoods_img(),
                                    item.getCou().get(0).getCoupon_money(),
                                    item.getCou().get(0).getUse_conditions(),
                                    item.getCou().get(0).getStime(),
                                    item.getCou().get(0).getEtime(),
                                    item.getCou().get(0).getUsage_rules(),
                                    item.getCou().get(0).getUsage_rules_img(),
                                    200 + position, Hongbao.this);
                        }
                    });
                }
            }
        };
        xListView.setAdapter(mAdapter);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject  jsonObject=new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin. Only this check tests has("status"): if the key is
            // missing, getString in the next branch throws JSONException, the catch below takes
            // it, and the response is dropped.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                // Status 1126 hands off to Isyouke.Miyao with "all" and skips the parsing below.
                Isyouke isyouke= new Isyouke();
                isyouke.Miyao(Hongbao.this,"all");
            }else{
                Gson gson = new Gson();
                // Request code 100 is the list load sent from initData and 200 plus the row
                // position is a claim, so the code picks how resultJson is parsed.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // Parses the whole response into HongbaoBean and appends its data to the
                    // adapter and to mList.
                    hongbaoBean = gson.fromJson(resultJson, HongbaoBean.class);
                    mAdapter.addAll(hongbaoBean.getData());
                    mList.addAll(hongbaoBean.getData());
                } else if (requestCode >= 200) {
                        SimpleHUD.dismiss();
                        Log.e("result+200", resultJson);
                        // A claim response updates its row only when status is "200". Any other
                        // status leaves the row unclaimed, so the user can still tap to claim it
                        // again.
                        if (jsonObject.getString("status").equals("200")) {
                            if (status.equals("1")) {
                                Showwindow showwindow = new Showwindow();
                                showwindow.Showing(this, 2);
                                status = "";
                            }
                            // The request code carries the tapped row's position above 200, so a
                            // claim response marks the row it was sent for. The row is flagged as
                            // claimed locally rather than reloaded, and the redraw swaps it to the
                            // claimed state and drops its click listeners.
                            mList.get(requestCode - 200).setIs_ling("1");
                            mAdapter.notifyDataSetChanged();
                        }
                }
            }
        } catch (JSONException e) {
            // A JSON error is only printed, so the list and the rows stay as they were.
            e.printStackTrace();
        }
    }
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }
}
