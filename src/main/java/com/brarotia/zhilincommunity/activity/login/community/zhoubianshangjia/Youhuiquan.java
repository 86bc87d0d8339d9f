/*
 * Lists the coupons of one merchant and lets the user claim them. The merchant's data arrives
 * whole as the serialized Intent extra "youhuiquan", so no list request is made; shop_id comes
 * from the Intent and the owner and community ids from preferences. Tapping claim on an unclaimed
 * row sends a request with code 100 through a per-tap listener that stores the row index in
 * position and then calls this activity's onHttpRequestSuccess. On status "200" that coupon is
 * marked claimed, the list redraws and an EventBus event "youhuiquan" carries the index; status
 * "1250" shows a toast that the coupon has run out.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShangjiaxiangqingBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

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

public class Youhuiquan extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private XListView xlvShow;
    private QuickAdapter<ShangjiaxiangqingBean.DataBean.MerchantCouponBean> mAdapter;
    private List<ShangjiaxiangqingBean.DataBean.MerchantCouponBean> mList;
    /**
     * Merchant data from the Intent; its coupon list is the one flagged after a successful claim.
     */
    ShangjiaxiangqingBean.DataBean dataBean;
    private LinearLayout news_back;
    private LinearLayout ll_topbar;
    String shop_id = "";
    String owner_id = "";
    /**
     * Holds the index of the claim whose response is being handled. The response handler uses it to
     * flag that coupon.
     */
    int position = 0;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_shangjiaxiangqing_youhuiquan_main_activity);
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        owner_id = PreferenceUtils.getPrefString(Youhuiquan.this, "login_owner_id", "");

        // A missing extra gives null here, and the getMerchant_coupon call below then throws
        // NullPointerException.
        dataBean = (ShangjiaxiangqingBean.DataBean) getIntent().getSerializableExtra("youhuiquan");
        mList = new ArrayList<>();
        // Must run before the next line, because xinwen is what creates mAdapter.
        xinwen();
        mAdapter.addAll(dataBean.getMerchant_coupon());
        // addAll copies references, so mList holds the same coupon objects as dataBean, and
        // flagging one in dataBean's list changes the object mList holds.
        mList.addAll(dataBean.getMerchant_coupon());

    }

    /**
     * 优惠券列表适配器
     */

    private void xinwen() {
        // Each row shows title and days left, then text and layout chosen by coupon_type: "2" and
        // "1" show an amount, "3" a goods image. The claim button then follows is_ling.
        mAdapter = new QuickAdapter<ShangjiaxiangqingBean.DataBean.MerchantCouponBean>(getActivity(), R.layout.shangjiaxiangqing_youhuiquan_linear_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShangjiaxiangqingBean.DataBean.MerchantCouponBean item) {

                helper.setText(R.id.youhuiquan_title, item.getTitle());
                helper.setText(R.id.youhuiquan_time, "还有" + item.getRemain_date() + "天过期");
                if (item.getCoupon_type().equals("2")) {
                    TextView leixing = (TextView) helper.getView().findViewById(R.id.youhuiquan_context);
                    String am = item.getUse_conditions();
                    String bm = item.getCoupon_money();
                    SpannableStringBuilder style = new SpannableStringBuilder("每满" + am + "元减" + bm + "元");
                    // Colours the two amounts inside the text. "每满" is two chars, so am starts at
                    // 2, and bm starts after am plus the two chars "元减", e.g. am "100" and bm "20"
                    // colour [2,5) and [7,9).
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom)), 2, 2 + am.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom)), 4 + am.length(), 4 + am.length() + bm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    leixing.setText(style);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                } else if (item.getCoupon_type().equals("1")) {
                    TextView leixing = (TextView) helper.getView().findViewById(R.id.youhuiquan_context);
                    String am = item.getUse_conditions();
                    SpannableStringBuilder style = new SpannableStringBuilder("满" + am + "元可用");
                    // "满" is one char, so am starts at 1, e.g. am "50" colours [1,3).
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom)), 1, 1 + am.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    leixing.setText(style);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                } else if (item.getCoupon_type().equals("3")) {
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name() + ",价值" + item.getCoupon_money() + "元");
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    ImageView imageView= (ImageView) helper.getView().findViewById(R.id.youhuiquan_img);
                    RequestOptions options = new RequestOptions();
                    // Glide shows no_img1 if the goods image fails to load.
                    options.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getGoods_img()).apply(options).into(imageView);



                }
                // is_ling "1" means claimed: the button reads claimed, loses its listener and
                // turns grey, so it can't send another request.
                if (item.getIs_ling().equals("1")) {
                    helper.setText(R.id.hongbao_lingqu, "已领取");
                    helper.setOnClickListener(R.id.hongbao_lingqu, null);
                    helper.setBackgroundRes(R.id.hongbao_lingqu, R.drawable.neighbour_select_bg_hui);

                } else {
                    helper.setText(R.id.hongbao_lingqu, "领取");
                    helper.setOnClickListener(R.id.hongbao_lingqu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each request keeps its own tapped index, so its response flags
                            // the row that was tapped for it.
                            final int pos = helper.getPosition();
                            // Claim request with code 100 and the saved community id; the
                            // anonymous listener hands both outcomes to this activity's own
                            // handlers.
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Youhuiquan.this, shop_id, owner_id, item.getId(), PreferenceUtils.getPrefString(Youhuiquan.this, "login_community_id", ""), 100, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    position = pos;
                                    Youhuiquan.this.onHttpRequestSuccess(requestCode, resultCode, resultData, resultJson);
                                }

                                @Override
                                public void onHttpRequestError(int requestCode, Exception exception) {
                                    Youhuiquan.this.onHttpRequestError(requestCode, exception);
                                }
                            });
                        }
                    });

                }


            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // The list is fixed to the Intent data, so both pull gestures are off.
        xlvShow.setPullRefreshEnable(false);
        xlvShow.setPullLoadEnable(false);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" (guest) calls Isyouke; a response with no
            // status throws JSONException at the second test and is only logged.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(),
                                TuichuLogin.class),
                        true);
            } else if (jsonObject.getString("status").equals("1126")) {//游客状态
                new Isyouke().Miyao(this, "all");
            } else {
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        // Uses the position set by the per-tap listener just before this call,
                        // e.g. a tap on row 1 flags coupon 1 and posts "1" with the event.
                        dataBean.getMerchant_coupon().get(position).setIs_ling("1");
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new Event("youhuiquan",position+""));

                    }else if(jsonObject.getString("status").equals("1250")){
                        // Status "1250" leaves the coupon unflagged and only shows the toast.
                        Dialog.toast("该优惠券已领完", Youhuiquan.this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
