/*
 * Shows the signed-in owner's wallet: a header with the cash balance, and below it a
 * pull-to-refresh coupon list fetched ten rows per page. onCreate runs initView, initData and
 * initListener in that order. initData sends the first page request and then builds the list and
 * adapter, and onHttpRequestSuccess later appends each accepted reply to both and rewrites the
 * balance. Refresh and load-more change page and listRequestCode, which the two HTTP callbacks
 * compare against, so stale replies are dropped and a failed load-more can be retried. Each row is
 * drawn by coupon type and status, and tapping an active row opens a shop, goods or voucher screen
 * chosen by its stype and jump_type.
 */
package com.brarotia.zhilincommunity.activity.login.mine.qianbao;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.MyHoneyBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * *
 * 描述：钱包
 */

public class Qianbao extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Pull-to-refresh list that holds the coupon rows, with the balance header above them.
     */
    private XListView xlvShow;
    private TextView mingxi;
    /**
     * Draws each coupon row. It is created in xinwen over mList, and every accepted list reply
     * appends to it with addAll.
     */
    private QuickAdapter<MyHoneyBean.DataBean.CouponBean> mAdapter;
    /**
     * Coupons received so far across pages; a refresh clears it together with the adapter.
     */
    private List<MyHoneyBean.DataBean.CouponBean> mList;
    private LinearLayout news_back;
    private LinearLayout ll_topbar;
    /**
     * Balance header; it is inflated and added to the list only while it is still null.
     */
    private View header;
    /**
     * Shows cash_red from the latest accepted list reply.
     */
    private TextView moeny;
    /**
     * Owner id read from the login_owner_id preference in initData. It stays empty if none was
     * stored and is sent as-is with every list request.
     */
    private String owner_id = "";
    /**
     * One-based page of the last list request. Load-more raises it before sending and the error
     * handler lowers it again, so a failed page is requested again on the next pull.
     */
    int page=1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    /**
     * Last parsed list reply; each accepted page replaces it.
     */
    MyHoneyBean myHoneyBean;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_qianbao_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // news_back and qianbao_mingxi are the two ids handled in onClick.
        news_back = $(R.id.news_back, this);
        mingxi = $(R.id.qianbao_mingxi, this);
        xlvShow = $(R.id.xlv_show);  //获取List上的显示
        // The null check keeps the header from being added twice. The false flag makes the header
        // unselectable.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.qianbao_listview_header_view, null);
            xlvShow.addHeaderView(header,null,false);
        }
        // The balance text lives in the inflated header, not the activity layout, so it is looked
        // up through header.
        moeny = (TextView) header.findViewById(R.id.my_honey_money);

    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // Page size is fixed at "10", and the current list code routes the reply in
        // onHttpRequestSuccess. mList and the adapter are created right after this call, and the
        // reply handler writes into both.
        HttpJsonRusult.httpOwnerMy_Honey(this,owner_id,page+"","10",listRequestCode,this);
        mList = new ArrayList<>();
        // Builds the adapter over the fresh mList and attaches it to xlvShow.
        xinwen();


    }

    private void xinwen() {
        // Each row's look is chosen first by coupon_type ("1", "2", "3", "5" or "6") and then
        // overridden by status getStaticX (1, 2 or 3). Any other coupon_type keeps only the reset
        // state plus the status badge.
        mAdapter = new QuickAdapter<MyHoneyBean.DataBean.CouponBean>(getActivity(), R.layout.mine_qianbao_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MyHoneyBean.DataBean.CouponBean item) {
                // Rows are recycled, so every convert call first undoes what other branches
                // change: the red-packet button is hidden, the money icon and context line are
                // shown, and the tap listener is cleared.
                helper.setVisible(R.id.hongbao_lingqu,false);
                helper.setVisible(R.id.youhuiquan_money_img, true);
                helper.setVisible(R.id.youhuiquan_context, true);
                helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                helper.setText(R.id.youhuiquan_title, item.getNickname()+item.getTitle());
                helper.setText(R.id.youhuiquan_time, "有效期:" + item.getStime()+"-"+item.getEtime());
                // Status badge; it is set after the type branch.
                ImageView state = helper.getView().findViewById(R.id.youhuiquan_state);
                // Type "2" shows repeating full-reduction text. For example, use_conditions "100"
                // and coupon_money "10" give 每满100元减10元, on the youhuiquan1 background.
                if (item.getCoupon_type().equals("2")) {
                    helper.setText(R.id.youhuiquan_context, "每满" + item.getUse_conditions() + "元减" + item.getCoupon_money() + "元");
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                    // Only status 1 rows get a tap target, and where the tap leads depends on
                    // stype and jump_type.
                    if (item.getStaticX() == 1) {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // stype "1" and "2" route the same way. jump_type "1" opens
                                // Shangjiaxiangqing with shop_id, and any other jump_type opens
                                // Jiaju_Goods_info with merchant_admin_id and goods_id as id. An
                                // stype outside "1" to "4" makes the tap do nothing.
                                if (item.getStype().equals("1")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("2")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("3")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name", item.getPlate_name()).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("4")) {
                                    if (item.getJump_type().equals("1")) {
                                        Intent intent = new Intent(context, Act_shop_store.class);
                                        intent.putExtra("shop_id", item.getShop_id());
                                        intent.putExtra("name", "");
                                        context.startActivity(intent);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                }
                            }
                        });
                    }else {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                    }
                } else if (item.getCoupon_type().equals("1")) {
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context, "满" + item.getUse_conditions() + "元可用");
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                    if (item.getStaticX() == 1) {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same routing table as the type "2" listener.
                                if (item.getStype().equals("1")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("2")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("3")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name", item.getPlate_name()).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("4")) {
                                    if (item.getJump_type().equals("1")) {
                                        Intent intent = new Intent(context, Act_shop_store.class);
                                        intent.putExtra("shop_id", item.getShop_id());
                                        intent.putExtra("name", "");
                                        context.startActivity(intent);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                }
                            }
                        });
                    } else {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                    }
                } else if (item.getCoupon_type().equals("3")) {
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name() + ",价值" + item.getCoupon_money() + "元");
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    ImageView imageView = helper.getView().findViewById(R.id.youhuiquan_img);
                    // no_img1 is shown if the goods image fails to load.
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getGoods_img()).apply(options).into(imageView);


                    // Status 2 or 3 greys the image with zero saturation and removes the tap. The
                    // else branch clears the filter because a recycled row may still carry the
                    // grey filter from an earlier item.
                    if (item.getStaticX() == 2 || item.getStaticX() == 3) {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, null);
                        ColorMatrix martrix = new ColorMatrix();
                        martrix.setSaturation(0f);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(martrix);
                        imageView.setColorFilter(filter);
                    } else {
                        imageView.clearColorFilter();
                        helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens Shiwuquan with the QR image and the code only when
                                // consumer_code is non-empty; with an empty code the tap does
                                // nothing.
                                if (!item.getConsumer_code().equals("")) {
                                    CommonUtil.toActivity(Qianbao.this, new Intent(Qianbao.this, Shiwuquan.class).putExtra("img", item.getConsumer_qr_code()).putExtra("text", item.getConsumer_code()), true);
                                }
                            }
                        });
                    }
                } else if (item.getCoupon_type().equals("5")) {
                    // Type "5" is a discount coupon. It hides the money icon and the context line,
                    // which other rows show again in the reset at the top of convert.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    // coupon_money is parsed as a double and divided by ten. So "85" shows 8.5折,
                    // and "80" shows 8.0折 because a double is concatenated.
                    helper.setText(R.id.youhuiquan_money, Double.valueOf(item.getCoupon_money()) / 10 + "折");
                    helper.setVisible(R.id.youhuiquan_money_img, false);
                    helper.setVisible(R.id.youhuiquan_context, false);
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    // Status 1 gets the shared routing. Other statuses keep the listener cleared
                    // at the top of convert, so their rows do nothing when tapped.
                    if (item.getStaticX() == 1) {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getStype().equals("1")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("2")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("3")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name", item.getPlate_name()).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("4")) {
                                    if (item.getJump_type().equals("1")) {
                                        Intent intent = new Intent(context, Act_shop_store.class);
                                        intent.putExtra("shop_id", item.getShop_id());
                                        intent.putExtra("name", "");
                                        context.startActivity(intent);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                }
                            }
                        });
                    }
                } else if (item.getCoupon_type().equals("6")) {
                    // Type "6" is a single-product price coupon. The amount comes from
                    // coupon_money and the text is goods_name followed by 单品定价券, with the shared
                    // routing for status 1.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name() + "单品定价券");
                    if (item.getStaticX() == 1) {
                        helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getStype().equals("1")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("2")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("3")) {
                                    if (item.getJump_type().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name", item.getPlate_name()).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("shop_id", item.getShop_id()), true);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                } else if (item.getStype().equals("4")) {
                                    if (item.getJump_type().equals("1")) {
                                        Intent intent = new Intent(context, Act_shop_store.class);
                                        intent.putExtra("shop_id", item.getShop_id());
                                        intent.putExtra("name", "");
                                        context.startActivity(intent);
                                    } else {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("merchant_admin_id", item.getMerchant_admin_id()).putExtra("id", item.getGoods_id()), true);
                                    }
                                }
                            }
                        });
                    }
                }
                // This runs after the type branch, so status 2 (ysy badge) and status 3 (ygq
                // badge) replace the type's background with wallet_normalx. Status 1 keeps the
                // type background and only sets the normal badge. Other statuses leave the badge
                // as the recycled row had it.
                if (item.getStaticX() == 1) {
                    state.setImageResource(R.mipmap.youhuiquan_zhengchang);
                } else if (item.getStaticX() == 2) {
                    state.setImageResource(R.mipmap.wallet_ysy);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                } else if (item.getStaticX() == 3) {
                    state.setImageResource(R.mipmap.wallet_ygq);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                }
            }
        };
        // The adapter is attached here, after mList exists, so the first reply has an adapter to
        // fill.
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // Both pull directions are enabled from the start.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                // List and adapter are both emptied before page 1 is fetched again, so its reply
                // refills the rows from scratch.
                mList.clear();
                mAdapter.clear();

                page = 1;
                // Raising the code makes replies and errors from requests sent before this
                // refresh, including pending load-more pages, fail the listRequestCode check. They
                // therefore cannot append into the emptied list or lower page.
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Honey(Qianbao.this,owner_id,page+"","10",listRequestCode,Qianbao.this);
                // Called right after sending, so the pull indicators close without waiting for the
                // reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2, load-more sends page 3. If that fails, the error
                // handler sets page back to 2 and the next pull asks for 3 again.
                page++;
                // Keeps the current code, so this page's reply is accepted and appended after the
                // rows already shown.
                HttpJsonRusult.httpOwnerMy_Honey(Qianbao.this,owner_id,page+"","10",listRequestCode,Qianbao.this);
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
        // news_back closes the wallet and qianbao_mingxi opens Mingxi.
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.qianbao_mingxi:
                CommonUtil.toActivity(this, new Intent(this, Mingxi.class), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // The status field is checked before any Gson parsing, and the check applies to every
            // reply whatever its request code.
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao with "all". A reply
            // without a status fails the first test, then getString throws JSONException, which is
            // caught and printed, so that reply is dropped.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this, "all");
            }else {
                Gson gson = new Gson();
                // Only the code of the current list is handled; replies to requests sent before
                // the last refresh and other codes are ignored.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // Gson maps the whole reply: data.coupon holds this page's rows and
                    // data.balance.cash_red the balance.
                    myHoneyBean = gson.fromJson(resultJson, MyHoneyBean.class);
                    // Rows are appended, not replaced, so pages accumulate until a refresh clears
                    // them.
                    mAdapter.addAll(myHoneyBean.getData().getCoupon());
                    mList.addAll(myHoneyBean.getData().getCoupon());
                    // Every accepted page rewrites the balance text.
                    moeny.setText(myHoneyBean.getData().getBalance().getCash_red());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only errors for the current code with page above 1 lower the page. A failed first page
        // stays at 1, and errors from before a refresh are ignored.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }
    /**
     * Stops both pull indicators and labels the refresh time 刚刚.
     */
    private void onLoadEnd() {

            xlvShow.stopRefresh();
            xlvShow.stopLoadMore();
            xlvShow.setRefreshTime("刚刚");

    }
}
