/*
 * Lets the user pick a coupon for a shop order and returns the choice to the calling screen.
 * onCreate finds the views, then initData reads the caller's extras and sends one of two coupon
 * requests, both with request code 100. It also binds an empty list to the adapter.
 * onHttpRequestSuccess fills both mList and the adapter from the response. Tapping a row compares
 * the order amount with that coupon's threshold and, if it is met, finishes with result code 100
 * and the coupon's fields.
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

public class UseCoupon2 extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private XListView xListView;
    /**
     * Rows from the coupon response; the click handler reads a tapped coupon from here, not from
     * the adapter.
     */
    private List<UseCoupinBean.DataBean> mList;
    private QuickAdapter<UseCoupinBean.DataBean> mAdapter;

    private LinearLayout news_back;
    private XListView xlvShow;
    private LinearLayout ll_topbar;
    /**
     * Taken from the launching intent and sent in the coupon request.
     */
    String merchant_admin_id = "";
    String shop_id = "";
    /**
     * Read from preferences under "login_owner_id", defaulting to an empty string.
     */
    String owner_id = "";
    UseCoupinBean useCoupinBean;
    /**
     * Order amount from the caller, parsed as a double and compared with each coupon's
     * use_conditions.
     */
    String money = "";
    /**
     * Caller's "position" extra, passed back unchanged in the result.
     */
    String position2;
    /**
     * Decides which request initData sends.
     */
    String cart_data;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_usecoupon_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        xListView = $(R.id.xlv_show);

        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Passes this activity as the listener, and onClick finishes the screen when news_back is
        // tapped.
        news_back = $(R.id.news_back,this);
    }

    @Override

    public void initData() {
        position2 = getIntent().getStringExtra("position");
        merchant_admin_id=getIntent().getStringExtra("merchant_admin_id");
        shop_id=getIntent().getStringExtra("shop_id");
        money=getIntent().getStringExtra("money");
        cart_data=getIntent().getStringExtra("cart_data");
        owner_id= PreferenceUtils.getPrefString(this,"login_owner_id","");
        // A null or empty cart_data picks the direct-purchase request. Both requests share code
        // 100, so either response is handled the same way.
        if(cart_data!=null&&!cart_data.equals("")){
            HttpJsonRusult.httpNearbyMerchantsGet_Shop_Cou2(this,merchant_admin_id,shop_id,owner_id,cart_data,100,this);
        }else{
            HttpJsonRusult.httpNearbyMerchantsGet_Shop_Cou_lijigoumai(this,merchant_admin_id,shop_id,owner_id,100,this);
        }

        // mList has to exist before a code-100 response is handled, because that handler adds to
        // it.
        mList = new ArrayList<>();
        xinwen();
    }

    private void xinwen() {
        // Each row is built from mList_item layout by convert, which switches on the coupon_type
        // string.
        mAdapter = new QuickAdapter<UseCoupinBean.DataBean>(getActivity(), R.layout.mine_qianbao_listview_item,
                mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final UseCoupinBean.DataBean item) {
                // The claim view is hidden in every row.
                helper.setVisible(R.id.hongbao_lingqu,false);
                    helper.setText(R.id.youhuiquan_title,item.getNickname()+item.getTitle());

                helper.setText(R.id.youhuiquan_time,"有效期:"+item.getStime()+"-"+item.getEtime());
                helper.setVisible(R.id.youhuiquan_context,true);
                // Type "2" is a repeat discount: use_conditions "100" and coupon_money "10" show
                // "每满100元减10元".
                if(item.getCoupon_type().equals("2")){
                    helper.setText(R.id.youhuiquan_context,"每满"+item.getUse_conditions()+"元减"+item.getCoupon_money()+"元");
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear,true);
                    helper.setVisible(R.id.youhuiquan_img_linear,false);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);

                }else if(item.getCoupon_type().equals("1")){
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context,"满"+item.getUse_conditions()+"元可用");
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear,true);
                    helper.setVisible(R.id.youhuiquan_img_linear,false);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);

                }else if(item.getCoupon_type().equals("3")){
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context,item.getCoupon_name()+",价值"+item.getCoupon_money()+"元");
                    helper.setVisible(R.id.youhuiquan_money_linear,false);
                    helper.setVisible(R.id.youhuiquan_img_linear,true);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);
                    ImageView imageView=(ImageView) helper.getView().findViewById(R.id.youhuiquan_img);
                    // An image is loaded only when goods_img is non-empty.
                    if(!item.getGoods_img().equals("")){
                        ImageLoaderUtil.loadImage(imageView,item.getGoods_img());
                    }

                }else if(item.getCoupon_type().equals("5")){
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money()+"折");
                    helper.setVisible(R.id.youhuiquan_context,false);
                    helper.setVisible(R.id.youhuiquan_money_linear,true);
                    helper.setVisible(R.id.youhuiquan_img_linear,false);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);

                }else if(item.getCoupon_type().equals("6")){
                    helper.setBackgroundRes(R.id.youhuiquan_linaer,R.mipmap.youhuiquan1);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);
                    helper.setVisible(R.id.youhuiquan_img_linear,false);
                    helper.setVisible(R.id.youhuiquan_money_linear,true);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money());
                    helper.setText(R.id.youhuiquan_context,item.getGoods_name()+"单品定价券");
                }
            }
        };

        xListView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

        // Pull-to-refresh and load-more are both off, so the list only holds what the first
        // response returned.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tapped position p reads mList.get(p-1). Both amounts are trimmed and parsed as
                // doubles. For example, money "80" against use_conditions "100" shows the toast,
                // while "120" returns the coupon. A non-numeric value makes parseDouble throw.
                if(Double.parseDouble(money.trim())>=Double.parseDouble(mList.get(position-1).getUse_conditions().trim())){
                    Intent  intent  =   new Intent();
                    intent.putExtra("position",position2);
                    intent.putExtra("id",mList.get(position-1).getId());
                    intent.putExtra("usemoney",mList.get(position-1).getCoupon_money());
                    intent.putExtra("needmoney",mList.get(position-1).getUse_conditions());
                    intent.putExtra("coupon_type",mList.get(position-1).getCoupon_type());
                    intent.putExtra("goods_num",mList.get(position-1).getGoods_num());
                    intent.putExtra("goodspriceid",mList.get(position-1).getGoodspriceid());
                    intent.putExtra("goods_id",mList.get(position-1).getGoods_id());
                    // Result code 100 carries the coupon's id, amounts, type and goods fields,
                    // plus the caller's own position.
                    setResult(100,intent);
                    finish();
                }else{
                    Dialog.toastCenter("未达到使用优惠券金额",UseCoupon2.this);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The back view is the only view this handler responds to.
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }
    //网络请求返回

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, final String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // When the response has no "status" key, the getString call in the else branch throws
            // JSONException. That exception is caught below, so no rows are added.
            if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else{
                if(jsonObject.getString("status").equals("1126")){
                    Isyouke isyouke=new Isyouke();
                    isyouke.Miyao(this,"all");
                }else{
                    Gson gson = new Gson();
                    switch (requestCode) {
                        case 100:
                            // Closes the progress HUD only on the parse path, not on the 1101 or
                            // 1126 branches.
                            SimpleHUD.dismiss();
                            Log.e("result+100", resultJson);
                            // Gson maps the whole response onto UseCoupinBean, and getData
                            // supplies the coupon rows.
                            useCoupinBean = gson.fromJson(resultJson, UseCoupinBean.class);
                            // The same data goes to mList for click lookups and to the adapter for
                            // display.
                            mList.addAll(useCoupinBean.getData());
                            mAdapter.addAll(useCoupinBean.getData());
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON failure is only printed, and the list stays as it was.
            e.printStackTrace();
        }

    }
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // On a network error the HUD is closed and a toast is shown, and the list stays empty.
        SimpleHUD.dismiss();
        Dialog.toastCenter("网络异常，请稍后重试", UseCoupon2.this);
    }
}
