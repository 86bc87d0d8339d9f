/*
 * Shows the details of one parcel order, identified by the "id" extra. onCreate stores the id,
 * binds views in initView, then initdata requests the order detail with code 100.
 * onHttpRequestSuccess parses the reply into express_order_info_bean, fills the sender, recipient,
 * order, price and tracking views, and calls add_logistics. add_logistics builds the tracking
 * timeline from the same bean, so the bean must be set before it runs.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Express_order_info_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.SimpleHUD;

/**
 * File description:寄快递详情
 */
public class Express_order_info extends Activity implements HttpManager.OnHttpResponseListener {

    private TextView back;
    private TextView send_user;
    private TextView send_user_address;
    private TextView get_user;
    private TextView get_user_address;
    private LinearLayout logistics;
    private TextView delivery_names;
    private TextView delivery_no;
    private TextView order_id;
    private TextView order_ctime;
    private TextView order_state_str;
    private TextView delivery_name;
    private TextView freight_price;
    private TextView protect_price;
    private TextView price_value;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_order_info);
        // Read before initdata, which sends this id as the order key.
        id=getIntent().getStringExtra("id");
        initView();
        initdata();
    }

    public void initView(){
        back=(TextView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        send_user=(TextView)findViewById(R.id.send_user);
        send_user_address=(TextView)findViewById(R.id.send_user_address);

        delivery_names=(TextView)findViewById(R.id.delivery_names);
        delivery_no=(TextView)findViewById(R.id.delivery_no);

        get_user=(TextView)findViewById(R.id.get_user);
        get_user_address=(TextView)findViewById(R.id.get_user_address);

        logistics=(LinearLayout)findViewById(R.id.logistics);

        order_id=(TextView)findViewById(R.id.order_id);
        order_ctime=(TextView)findViewById(R.id.order_ctime);
        order_state_str=(TextView)findViewById(R.id.order_state_str);
        delivery_name=(TextView)findViewById(R.id.delivery_name);
        freight_price=(TextView)findViewById(R.id.freight_price);
        protect_price=(TextView)findViewById(R.id.protect_price);
        price_value=(TextView)findViewById(R.id.price_value);
    }

    public void initdata(){
        HttpJsonRusult.my_order_detail(Express_order_info.this, id, 100, Express_order_info.this);

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject result = null;
        try {
            result = new JSONObject(resultJson);
            Gson gson=new Gson();
            if(requestCode==100){
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                // The JSONObject parse above throws JSONException on malformed text, which skips
                // every view update. Gson then fills the bean that add_logistics reads afterwards.
                express_order_info_bean=gson.fromJson(resultJson,Express_order_info_bean.class);
                if (express_order_info_bean.isSuccess()) {

                  // Sender and recipient lines join name and phone with two spaces.
                  send_user.setText(express_order_info_bean.getData().getReceiving_name()+"  "+express_order_info_bean.getData().getReceiving_phone());
                    send_user_address.setText(express_order_info_bean.getData().getReceiving_address());

                    get_user.setText(express_order_info_bean.getData().getRecipient_name()+"  "+express_order_info_bean.getData().getRecipient_phone());
                    get_user_address.setText(express_order_info_bean.getData().getRecipient_address());

                    order_id.setText("订单编号:"+express_order_info_bean.getData().getOrder_id());
                    order_ctime.setText("下单时间:"+express_order_info_bean.getData().getCtime());
                    // States "1" and "2" colour the state text with cF38A32; state "3" and every
                    // other value use gray_deep. The text itself is the server's state_str.
                    if(express_order_info_bean.getData().getState().equals("1")||
                            express_order_info_bean.getData().getState().equals("2")){
                        order_state_str.setTextColor(getResources().getColor(R.color.cF38A32));
                    }else if(express_order_info_bean.getData().getState().equals("3")){
                        order_state_str.setTextColor(getResources().getColor(R.color.gray_deep));
                    }else{
                        order_state_str.setTextColor(getResources().getColor(R.color.gray_deep));
                    }
                    order_state_str.setText(express_order_info_bean.getData().getState_str());

                    delivery_name.setText(express_order_info_bean.getData().getDelivery_name());
                    // Freight and insurance amounts are shown as returned, without the ￥ prefix
                    // that the paid total gets.
                    freight_price.setText(express_order_info_bean.getData().getMoney());
                    protect_price.setText(express_order_info_bean.getData().getProtect_money());
                    price_value.setText("￥"+express_order_info_bean.getData().getPay_money());
                    // is_logistics "1" lists the tracking records; any other value shows one
                    // placeholder row.
                    if(express_order_info_bean.getData().getIs_logistics().equals("1")){
                        add_logistics(1);
                    }else{
                        add_logistics(0);
                    }
                    delivery_names.setText(express_order_info_bean.getData().getDelivery_name()+"");
                    // An empty tracking number leaves the layout's own text in that view.
                    if(!express_order_info_bean.getData().getDelivery_no().equals("")) {
                        delivery_no.setText(express_order_info_bean.getData().getDelivery_no() + "");
                    }

                } else {

                   // A false success toasts the server message and leaves every detail view
                   // unfilled.
                   Dialog.toast(express_order_info_bean.getMessage(),Express_order_info.this);
                }
            }else if(requestCode==200){
                Log.e("result+200",resultJson);
                SimpleHUD.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Rebuilds the tracking list from scratch; removeAllViews clears earlier rows so a repeated
     * reply does not duplicate them. Case 0 adds one grey placeholder row with its time hidden.
     * Case 1 inflates one logistics_list_item per record in the order received. Any other argument
     * leaves the list empty.
     */
    public void add_logistics(int is_logistics){

        logistics.removeAllViews();
        switch (is_logistics) {
            case 0:
                //暂无物流信息
                View rb1 = View.inflate(Express_order_info.this, R.layout.logistics_list_item, null);

                ImageView img1=(ImageView)rb1.findViewById(R.id.img);
                TextView wuliu_info1=(TextView)rb1.findViewById(R.id.wuliu_info);
                TextView wuliu_time1=(TextView)rb1.findViewById(R.id.wuliu_time);
                img1.setImageResource(R.mipmap.shenpi_n_2);
                wuliu_time1.setTextColor(getResources().getColor(R.color.gray_2));
                wuliu_info1.setTextColor(getResources().getColor(R.color.gray_2));
                wuliu_info1.setText("暂无物流信息");
                wuliu_time1.setVisibility(View.GONE);
                logistics.addView(rb1);

                break;
            case 1:
                //物流记录，第一条高亮
                for(int i=0;i<express_order_info_bean.getData().getLogistics().size();i++) {
                    View rb = View.inflate(Express_order_info.this, R.layout.logistics_list_item, null);

                    ImageView img=(ImageView)rb.findViewById(R.id.img);
                    TextView wuliu_info=(TextView)rb.findViewById(R.id.wuliu_info);
                    TextView wuliu_time=(TextView)rb.findViewById(R.id.wuliu_time);
                    if(i==0) {
                        img.setImageResource(R.mipmap.shenpi_y_2);
                        wuliu_time.setTextColor(getResources().getColor(R.color.orange_btn));
                        wuliu_info.setTextColor(getResources().getColor(R.color.orange_btn));
                    }else{
                        img.setImageResource(R.mipmap.shenpi_n_2);
                        wuliu_time.setTextColor(getResources().getColor(R.color.gray_2));
                        wuliu_info.setTextColor(getResources().getColor(R.color.gray_2));
                    }
                    wuliu_info.setText(express_order_info_bean.getData().getLogistics().get(i).getStatus());
                    wuliu_time.setText(express_order_info_bean.getData().getLogistics().get(i).getTime());
                    logistics.addView(rb);
                }
                break;

        }
    }

    /**
     * Set in onHttpRequestSuccess and read by add_logistics. id is taken from the Intent in
     * onCreate.
     */
    private Express_order_info_bean express_order_info_bean;
    private String id;
}
