/*
 * Collects a review for one ordered good: two five-star rows, held as counts in Znum and Anum,
 * plus free text. These are submitted with identifiers from the launching intent and the stored
 * owner id. Each star row is rebuilt from scratch whenever a star is tapped, so the count field is
 * the only rating state. The submission goes out with request code 100, and the reply arrives in
 * onHttpRequestSuccess. On status "200" that handler sets result 100 and closes the screen so the
 * caller can react.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Pingjia extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout tv_back;

    private LinearLayout ll_topbar;

    private LinearLayout zl_linear, td_linear;

    private TextView tijiao;

    private EditText con;

    /**
     * Star counts run from 0 to 5 and stay 0 until the user taps a star. Znum belongs to the
     * zl_linear row and Anum to the td_linear row, and both are sent as strings such as "0" or
     * "3".
     */
    int Znum = 0, Anum = 0;

    /**
     * Filled from intent extras in initData. Each one is null when the launching intent lacks that
     * extra.
     */
    String goods_id = "", shop_id = "", order_id = "";

    String owner_id = "";
    String cart_id ="";


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dingdan_pingjia_main_activity);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {

        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        tv_back = $(R.id.tv_back, this);

        tijiao = $(R.id.pingjia_tijiao, this);
        zl_linear = $(R.id.pingjia_zl_linear);
        td_linear = $(R.id.pingjia_td_linear);
        con = $(R.id.pingjia_con);


    }

    @Override
    public void initData() {
        // Both rows are drawn before any tap, and since the counts start at 0 they show five empty
        // stars each.
        setAXing();
        setZXing();

        cart_id = getIntent().getStringExtra("cart_id");
        goods_id = getIntent().getStringExtra("goods_id");
        shop_id = getIntent().getStringExtra("shop_id");
        order_id = getIntent().getStringExtra("order_id");
        // Falls back to an empty string when no owner id has been stored.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");

        Log.e("goods_id", goods_id);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pingjia_tijiao:

                // Only a completely empty text is rejected. Zero-star ratings are not checked and
                // are sent as "0".
                if (con.getText().toString().equals("")) {
                    Dialog.toast("请输入评论内容", Pingjia.this);
                } else {
                    // Request code 100 here must match the branch in onHttpRequestSuccess.
                    HttpJsonRusult.httpOwnerOrder_Pl(Pingjia.this, cart_id, owner_id, shop_id, order_id, goods_id,
                            "" + Znum , "" + Anum, con.getText().toString(), 100, Pingjia.this);
                }
                break;

            case R.id.tv_back:
                finish();
                break;

        }
    }

    private void setZXing() {

        // Clearing first stops each redraw from adding five more stars to the ones already shown.
        zl_linear.removeAllViews();

        for (int i = 0; i < 5; i++) {
            View rb = View.inflate(Pingjia.this, R.layout.xing_num_linear3, null);
            ImageView imageView = rb.findViewById(R.id.tbchck_img);
            // The tag holds the zero-based star position, which the click handler turns into a
            // count.
            imageView.setTag(i);

            // 获取屏幕分辨率宽
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the third star (tag 2) sets Znum to 3, and the redraw fills stars 0
                    // to 2 and leaves 3 and 4 empty. Tapping the same star again keeps the same
                    // count, so a row cannot go back to zero.
                    int index = (int) imageView.getTag() + 1;
                    Znum = index;
                    setZXing();

                }
            });
            if (i < Znum) {
                imageView.setImageResource(R.mipmap.xing_y);
            } else {
                imageView.setImageResource(R.mipmap.xing_n);
            }
            zl_linear.addView(rb);
        }
    }

    /**
     * Works like setZXing, but for the td_linear row, and its taps set Anum.
     */
    private void setAXing() {

        td_linear.removeAllViews();

        for (int i = 0; i < 5; i++) {
            View rb = View.inflate(Pingjia.this, R.layout.xing_num_linear3, null);
            ImageView imageView = rb.findViewById(R.id.tbchck_img);
            imageView.setTag(i);

            // 获取屏幕分辨率宽
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) imageView.getTag() + 1;
                    Anum = index;
                    setAXing();

                }
            });
            if (i < Anum) {
                imageView.setImageResource(R.mipmap.xing_y);
            } else {
                imageView.setImageResource(R.mipmap.xing_n);
            }
            td_linear.addView(rb);
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Responses to other request codes are ignored.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);

                // Status is read as a string. Any other status leaves the screen open with no
                // message. A reply without a status key throws JSONException, which the catch only
                // prints.
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("评价成功", Pingjia.this);
                    // Result code 100 matches what Dingdan.onActivityResult forwards to Daipingjia
                    // when the request code is 100.
                    setResult(100);
                    finish();
                } else if (jsonObject.getString("status").equals("1101")) {
                    // Status 1101 opens TuichuLogin through CommonUtil.toActivity, and 1126 hands
                    // off to Isyouke.Miyao with "all".
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                }else if (jsonObject.getString("status").equals("1126")){
                    new Isyouke().Miyao(getActivity(), "all");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
