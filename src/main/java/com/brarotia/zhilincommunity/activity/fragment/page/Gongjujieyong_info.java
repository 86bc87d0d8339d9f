/*
 * Shows the details of one record, fetched by an id passed in the launching intent. onCreate binds
 * the views and calls initData, which sends a request with code 100. onHttpRequestSuccess checks
 * the reply's status, parses a code 100 reply with Gson into gongjujieyong_info_bean, and only
 * then calls initView. initView fills the header text, picks an image and note from the status
 * field, and inflates one row per goods entry. The bean is the state shared between the handler
 * and initView, so initView must not run before a successful parse.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Gongjujieyong_info_bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Gongjujieyong_info extends Activity implements HttpManager.OnHttpResponseListener {

    @Bind(R.id.shop_group_list_back)
    ImageButton shopGroupListBack;
    @Bind(R.id.shop_group_list_txt)
    TextView shopGroupListTxt;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.min_gj_img)
    ImageView minGjImg;
    @Bind(R.id.ming_gj_item_username_pone)
    TextView mingGjItemUsernamePone;
    @Bind(R.id.orderno)
    TextView orderno;
    @Bind(R.id.ming_gj_item_address)
    TextView mingGjItemAddress;
    @Bind(R.id.note)
    TextView note;
    @Bind(R.id.jiedanren)
    TextView jiedanren;
    @Bind(R.id.jiedanren_value)
    TextView jiedanrenValue;
    @Bind(R.id.jiedanshijian)
    TextView jiedanshijian;
    @Bind(R.id.jiedanshijian_value)
    TextView jiedanshijianValue;
    @Bind(R.id.bottom_re)
    RelativeLayout bottomRe;
    @Bind(R.id.goods_lin)
    LinearLayout goodsLin;
    String id;
    /**
     * Null until the first code 100 reply is parsed; initView dereferences it throughout.
     */
    Gongjujieyong_info_bean gongjujieyong_info_bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongjujieyong_info);
        // Binding must follow setContentView so the binder can find the ids, and must precede
        // initData so the fields exist when the reply handler calls initView.
        ButterKnife.bind(this);
        initData();
    }

    public void initView() {
        // Both branches add the same translucent status bar flag, so the result is the same on
        // every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        mingGjItemAddress.setText(gongjujieyong_info_bean.getData().getInfo().getAddress());
        // Name and mobile are joined with three spaces; for example, owner name A and mobile 123
        // show as "A   123".
        mingGjItemUsernamePone.setText(gongjujieyong_info_bean.getData().getInfo().getOwner_name() + "   " + gongjujieyong_info_bean.getData().getInfo().getOwner_mobile());
        orderno.setText("订单编号:" + gongjujieyong_info_bean.getData().getInfo().getOrderno());

        // Only the status strings "1" to "4" are handled; any other value leaves the image, the
        // note and the receiver fields as the layout sets them. Status "1" also hides bottomRe,
        // while the other three fill a receiver name and a time.
        if (gongjujieyong_info_bean.getData().getInfo().getStatus().equals("1")) {
            minGjImg.setImageResource(R.mipmap.jh_1);
            note.setText("无");
            bottomRe.setVisibility(View.GONE);
        }
        else if (gongjujieyong_info_bean.getData().getInfo().getStatus().equals("2")) {
            minGjImg.setImageResource(R.mipmap.jh_2);
            note.setText(gongjujieyong_info_bean.getData().getInfo().getReceivenote());
            jiedanrenValue.setText(gongjujieyong_info_bean.getData().getInfo().getReceiveusername());
            jiedanshijianValue.setText(gongjujieyong_info_bean.getData().getInfo().getReceivetime());
        }

        else if (gongjujieyong_info_bean.getData().getInfo().getStatus().equals("3")) {
            // Statuses "3" and "4" differ only in the image; both show the finish note and the
            // finish time, where "2" shows the receive note and the receive time.
            note.setText(gongjujieyong_info_bean.getData().getInfo().getFinishnote());
            minGjImg.setImageResource(R.mipmap.jh_3);
            jiedanrenValue.setText(gongjujieyong_info_bean.getData().getInfo().getReceiveusername());
            jiedanshijianValue.setText(gongjujieyong_info_bean.getData().getInfo().getFinishtime());
        }

        else if (gongjujieyong_info_bean.getData().getInfo().getStatus().equals("4")) {
            note.setText(gongjujieyong_info_bean.getData().getInfo().getFinishnote());
            minGjImg.setImageResource(R.mipmap.jh_4);
            jiedanrenValue.setText(gongjujieyong_info_bean.getData().getInfo().getReceiveusername());
            jiedanshijianValue.setText(gongjujieyong_info_bean.getData().getInfo().getFinishtime());
        }


        // Each goods entry gets its own inflated row. addView at index i keeps the rows in list
        // order, so with two entries the rows go to positions 0 and 1, ahead of any children
        // already in goodsLin.
        for (int i = 0; i < gongjujieyong_info_bean.getData().getGoodlist().size(); i++)

        {
            View rb = View.inflate(this, R.layout.gongju_goods_linear_item, null);
            ImageView gj_img = (ImageView) rb.findViewById(R.id.gj_img);
            TextView gj_item_name = (TextView) rb.findViewById(R.id.gj_item_name);
            TextView gj_item_shuxing = (TextView) rb.findViewById(R.id.gj_item_shuxing);
            TextView gj_item_number = (TextView) rb.findViewById(R.id.gj_item_number);
            gj_item_name.setText(gongjujieyong_info_bean.getData().getGoodlist().get(i).getName());
            gj_item_shuxing.setText("规格:" + gongjujieyong_info_bean.getData().getGoodlist().get(i).getProperty());
            gj_item_number.setText("X" + gongjujieyong_info_bean.getData().getGoodlist().get(i).getNum());
            // Glide shows no_img1 while the picture loads and no_img2 if it fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_img1);
            options.error(R.mipmap.no_img2);
            Glide.with(this).load(gongjujieyong_info_bean.getData().getGoodlist().get(i).getPic()).apply(options).into(gj_img);
            goodsLin.addView(rb, i);
        }

    }

    public   void  initData(){
        id = getIntent().getStringExtra("id");
        // Request code 100 routes the reply to the parse-and-display branch in
        // onHttpRequestSuccess; this activity is passed as both the context and the listener.
        HttpJsonRusult.http_borrowinfo(this,id,100,this);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // The status field is checked before any parsing. Status 1101 opens TuichuLogin and
            // status 1126 calls Isyouke.Miyao; in both cases the bean is left untouched and no
            // view is filled.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson;
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+" + 100, resultJson);
                    gson = new Gson();
                    gongjujieyong_info_bean = gson.fromJson(resultJson, Gongjujieyong_info_bean.class);
                    initView();

                } else if (requestCode == 200) {
                    Log.e("result+" + 200, resultJson);
                    SimpleHUD.dismiss();

                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed, so the screen keeps its layout
            // defaults.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }


    @OnClick({R.id.shop_group_list_back, R.id.shop_group_list_txt})
    public void onViewClicked(View view) {
        // Only the back button has a case, which finishes the activity; a click on the title text
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.shop_group_list_back:
                finish();
                break;

        }

    }


}
