/*
 * Lists the coupons fetched for one shop and the logged-in owner, and returns the chosen one to
 * the caller if the order amount meets its threshold. initData reads position, merchant_admin_id,
 * shop_id and money from the Intent, requests the list once with request code 100, and builds the
 * adapter over mList. onHttpRequestSuccess fills mList and the adapter, convert draws each coupon
 * according to its coupon_type, and a row click compares money with the coupon's use_conditions
 * before finishing with result code 100.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.UseCoupinBean;
import com.brarotia.zhilincommunity.utils.Dialog;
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
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 使用优惠券
 */
public class UseCoupon extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    @Override
    @NonNull
    public BaseActivity getActivity() {
        // Returns this activity, which xinwen and onHttpRequestSuccess pass on as the Context.
        return this;
    }

    private XListView xlvShow;
    private LinearLayout ll_topbar;//顶部操作条
    private LinearLayout news_back;//后退
    private XListView xListView;
    String shop_id = "";
    String merchant_admin_id = "";
    /**
     * Echoed back unchanged in the result intent under "position".
     */
    String position2;//传递过来的position
    String owner_id = "";
    UseCoupinBean useCoupinBean;
    private QuickAdapter<UseCoupinBean.DataBean> mAdapter;
    private List<UseCoupinBean.DataBean> mList;
    /**
     * Must parse as a number when a row is clicked; Double.parseDouble throws otherwise.
     */
    String money = "";//传递过来的金额用来判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_usecoupon_main_activity);
        // initView must come before initData because xinwen attaches the adapter to xListView.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        xListView = (XListView) $(R.id.xlv_show);//优惠卷
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);//后退
    }

    @Override
    public void initData() {
        position2 = getIntent().getStringExtra("position");
        merchant_admin_id = getIntent().getStringExtra("merchant_admin_id");
        shop_id = getIntent().getStringExtra("shop_id");
        money = getIntent().getStringExtra("money");
        owner_id = PreferenceUtils.getPrefString(UseCoupon.this, "login_owner_id", "");
        // Request code 100 is the only code onHttpRequestSuccess handles. The list is fetched only
        // here, because initListener turns off pull-to-refresh and load-more.
        HttpJsonRusult.httpNearbyMerchantsGet_Shop_Cou(UseCoupon.this, merchant_admin_id, shop_id, owner_id, 100, this);//下载优惠券数据

        mList = new ArrayList<>();
        xinwen();
    }

    private void xinwen() {
        // Rows are recycled, so each branch sets the visibility of the money, image and cash
        // blocks itself. The two lines at the top hide hongbao_lingqu and show the context line
        // for every type. A coupon_type outside 1, 2, 3, 5 and 6 gets only the title and validity,
        // and its other views keep what the recycled row last showed.
        mAdapter = new QuickAdapter<UseCoupinBean.DataBean>(getActivity(), R.layout.mine_qianbao_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, UseCoupinBean.DataBean item) {
                helper.setVisible(R.id.hongbao_lingqu, false);
                helper.setVisible(R.id.youhuiquan_context, true);
                helper.setText(R.id.youhuiquan_title, item.getTitle());//标题
                helper.setText(R.id.youhuiquan_time, "有效期:" + item.getStime() + "-" + item.getEtime());//有效期
                if (item.getCoupon_type().equals("2")) {//满减
                    // Reads as a repeating deduction: use_conditions 100 and coupon_money 10 give
                    // 每满100元减10元.
                    helper.setText(R.id.youhuiquan_context, "每满" + item.getUse_conditions() + "元减" + item.getCoupon_money() + "元");//满多少元可用
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());//金额
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                } else if (item.getCoupon_type().equals("1")) {//抵用
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    // A single threshold: use_conditions 50 gives 满50元可用, with coupon_money in the
                    // money slot.
                    helper.setText(R.id.youhuiquan_context, "满" + item.getUse_conditions() + "元可用");//满多少元可用
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());//金额
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                } else if (item.getCoupon_type().equals("3")) {//兑换券
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context, item.getCoupon_name() + ",价值" + item.getCoupon_money() + "元");//商品名称
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    // Type 3 shows a goods image instead of an amount; the image is loaded only
                    // when goods_img is non-empty.
                    ImageView imageView = (ImageView) helper.getView().findViewById(R.id.youhuiquan_img);
                    if (!item.getGoods_img().equals("")) {
                        ImageLoaderUtil.loadImage(imageView, item.getGoods_img());
                    }
                } else if (item.getCoupon_type().equals("5")) {//打折
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    // The money slot shows coupon_money followed by 折, and the context line is
                    // hidden; the top of convert shows it again when the row is reused.
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money() + "折");//金额
                    helper.setVisible(R.id.youhuiquan_context, false);
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                } else if (item.getCoupon_type().equals("6")) {//单品定价券
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);//背景
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);//红包现金不显示
                    helper.setVisible(R.id.youhuiquan_img_linear, false);//商品图片不显示
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());//价格
                    // The context line names the goods, followed by 单品定价券, with coupon_money as
                    // the price.
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name() + "单品定价券");//备注
                }
            }
        };
        xListView.setAdapter(mAdapter);//设置适配器
    }

    @Override
    public void initListener() {
        // With both gestures off, the list holds only what the single request from initData
        // returns.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats list position 1 as mList index 0. With money "80" and
                // use_conditions "100" the test 80 >= 100 fails and a toast is shown, while money
                // "120" passes and the coupon is returned.
                if (Double.parseDouble(money.trim()) >= Double.parseDouble(mList.get(position - 1).getUse_conditions().trim())) {//达到使用金额
                    Intent intent = new Intent();
                    intent.putExtra("position", position2);
                    intent.putExtra("id", mList.get(position - 1).getId());
                    intent.putExtra("usemoney", mList.get(position - 1).getCoupon_money());
                    intent.putExtra("needmoney", mList.get(position - 1).getUse_conditions());
                    intent.putExtra("coupon_type", mList.get(position - 1).getCoupon_type());
                    intent.putExtra("goods_num", mList.get(position - 1).getGoods_num());//可购买数量
                    intent.putExtra("goodspriceid", mList.get(position - 1).getGoodspriceid());
                    intent.putExtra("goods_id", mList.get(position - 1).getGoods_id());//商品id
                    // Result code 100 carries the chosen coupon's fields back in the intent;
                    // finish() then returns to the caller.
                    setResult(100, intent);
                    UseCoupon.this.finish();
                } else {//未达到使用金额
                    Dialog.toastCenter("未达到使用优惠券金额", UseCoupon.this);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back://返回

                finish();
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                // Status "1126" is passed to Isyouke with "all", and no list is parsed.
                new Isyouke().Miyao(UseCoupon.this, "all");
            } else {
                Gson gson = new Gson();
                // Only code 100 dismisses the progress HUD and appends the coupons. mList and the
                // adapter must stay in step, because clicks read mList by position.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    useCoupinBean = gson.fromJson(resultJson, UseCoupinBean.class);
                    mList.addAll(useCoupinBean.getData());
                    mAdapter.addAll(useCoupinBean.getData());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Any failed request dismisses the HUD and shows a network-error toast; nothing is
        // retried, and the list stays as it was.
        SimpleHUD.dismiss();
        Dialog.toastCenter("网络异常，请稍后重试", UseCoupon.this);
    }
}
