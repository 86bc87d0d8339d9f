/*
 * Confirms a completed payment and offers follow-up goods. The paid amount arrives as the
 * money_count extra; it is shown in the header and sent to full_purchase with request code 100. A
 * reply with status 200 fills in the customer image, name, tips and a grid of goods. Tapping a
 * goods cell opens Now_order_confirm for that item with a fixed set of order extras, while the
 * three buttons go back, restart at MainActivity, or open Dingdan. onNewIntent repeats the same
 * read, display and request, so a reused instance refreshes for a new payment.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Now_order_confirm;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Pay_Success extends Activity implements HttpManager.OnHttpResponseListener {

    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.success_title)
    TextView successTitle;
    @Bind(R.id.success_value)
    TextView successValue;
    @Bind(R.id.back_home)
    TextView backHome;
    @Bind(R.id.back_order)
    TextView backOrder;
    @Bind(R.id.top230)
    RelativeLayout top230;
    @Bind(R.id.success_img)
    RoundedImageView successImg;
    @Bind(R.id.success_name)
    TextView successName;
    @Bind(R.id.success_info)
    TextView successInfo;
    @Bind(R.id.success_gridview)
    GridView successGridview;
    /**
     * Holds the raw amount string from the launching intent. It is null when the extra is absent,
     * and the header then shows the text null.
     */
    String money_count;
    /**
     * Holds the last reply with status 200 and stays null until one arrives; the grid click
     * handler reads its goods by position.
     */
    private pay_success_bean pay_success_bean;
    /**
     * Replaced on each accepted reply, so repeated replies, such as one after onNewIntent, do not
     * pile goods up in the grid.
     */
    private List<pay_success_bean.dataBean.goodsBean> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses successValue and successGridview.
        ButterKnife.bind(this);
        money_count = getIntent().getStringExtra("money_count");
        Log.e("money_count11111111:",""+money_count);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; without it, the old
        // money_count would be read again.
        setIntent(intent);
        money_count = getIntent().getStringExtra("money_count");
        Log.e("money_count22222:",""+money_count);
        // Running initView again replaces the grid's item listener rather than adding a second
        // one, because an AdapterView holds only one item click listener.
        initView();
        initData();
    }


    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The amount is shown exactly as received, with no formatting; for example, a money_count
        // of 12.50 shows as 实付：￥12.50.
        successValue.setText("实付：￥" + money_count);
        successGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells exist only after a reply has set pay_success_bean and the adapter over a
                // list filled from its goods in the same order, so position indexes the same item.
                // The price passed is that item's panic price, and the quantity is fixed at 1.
                Intent intent = new Intent(Pay_Success.this, Now_order_confirm.class);
                intent.putExtra("is_full", "1");
                intent.putExtra("is_score_price", "0");
                intent.putExtra("sp_score", "0");
                intent.putExtra("sp_price", "0");
                intent.putExtra("is_Panic", "1");
                intent.putExtra("isintegration", "0");
                intent.putExtra("integration", "0");
                intent.putExtra("options_system", "0");
                intent.putExtra("good_guige_name", pay_success_bean.getData().getGoods().get(position).getGoods_name());
                intent.putExtra("next_img", pay_success_bean.getData().getGoods().get(position).getImg());
                intent.putExtra("goods_id", pay_success_bean.getData().getGoods().get(position).getGoods_id());
                intent.putExtra("good_priceid", pay_success_bean.getData().getGoods().get(position).getGoods_price_id());
                intent.putExtra("shopNum", "1");
                intent.putExtra("id", "");
                intent.putExtra("goods_name", pay_success_bean.getData().getGoods().get(position).getGoods_name());
                intent.putExtra("recommend", "");
                intent.putExtra("propertyprice", pay_success_bean.getData().getGoods().get(position).getPanic_price());
                intent.putExtra("starting_price", "0");
                intent.putExtra("delivery_price", "0");
                intent.putExtra("shop_id", pay_success_bean.getData().getGoods().get(position).getShop_id());
                intent.putExtra("merchant_admin_id", pay_success_bean.getData().getGoods().get(position).getMerchant_admin_id());
                intent.putExtra("isdiscount", "1");
                intent.putExtra("discounttype", "1");
                intent.putExtra("iscoupon", "1");
                startActivity(intent);
            }
        });
    }

    public void initData() {
        // onHttpRequestSuccess matches the reply by request code 100 and fills the customer
        // section and goods grid from it.
        HttpJsonRusult.full_purchase(this,money_count,100,this);
    }

    @OnClick({R.id.back, R.id.back_home, R.id.back_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.back_home:
                Intent intent=new Intent(this,MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task before MainActivity
                // starts, so MainActivity becomes the task's only activity; finish also closes
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.back_order:
             // Opens Dingdan with an empty order_id, and this screen is finished afterwards.
             CommonUtil.toActivity(this,new Intent(this,Dingdan.class)
             .putExtra("order_id",""),true);
                finish();
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Statuses 1101 and 1126 are accepted with no action. A body without a status key
            // throws JSONException at the second test, and the exception is only printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){

            }else if (jsonObject.getString("status").equals("1126")){

            }else {
                Gson gson = new Gson();
                if (requestCode==100){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    pay_success_bean result = gson.fromJson(resultJson, pay_success_bean.class);
                    // Status 200 is read from the parsed bean, not from the raw JSON; any other
                    // value leaves the previous header, image and grid in place.
                    if (result.getStatus() == 200){
                        pay_success_bean = result;
                        RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.no_img1);
                        list=new ArrayList<>();
                        // If the customer image fails to load, no_img1 is shown instead.
                        Glide.with(this).load(pay_success_bean.getData().getCus_img()).apply(options).into(successImg);
                        successName.setText(pay_success_bean.getData().getCustomer());
                        successInfo.setText(pay_success_bean.getData().getTips());
                        list.addAll(pay_success_bean.getData().getGoods());
                        // A new adapter is built over the fresh list for each reply and set on the
                        // grid, which then shows exactly the goods from that reply.
                        Success_gridview_adapter success_gridview_adapter = new Success_gridview_adapter(list,this);
                        successGridview.setAdapter(success_gridview_adapter);
                        success_gridview_adapter.notifyDataSetChanged();
                    }
                }else  if (requestCode==200){
                    Log.e("result+200","_____________________:"+resultJson);
                    SimpleHUD.dismiss();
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
