/*
 * Reviews every good of one order on a single screen. initData requests the order's review info
 * with request code 100, and a successful reply is parsed by Gson into pingjia_new_bean. setBean
 * then inflates one row per good, and each row's two rating bars and text box write straight back
 * into that bean's goods list. Pressing submit serializes the edited goods list to JSON and posts
 * it with the bean's order id under request code 200. The reply is handled in the second branch of
 * onHttpRequestSuccess, so the bean is the shared state across loading, editing and submitting.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Pingjia_new_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Pingjia_new extends BaseActivity implements HttpManager.OnHttpResponseListener, RatingBar.OnRatingBarChangeListener, View.OnClickListener {


    private LinearLayout pingjia_linear;

    private String order_id;

    /**
     * Holds the loaded goods list and also serves as the edit buffer. It stays null until the
     * request-100 reply arrives.
     */
    private Pingjia_new_bean pingjia_new_bean;

    private TextView pingjia_tijiao;

    private EditText editText;

    private View rb;

    private LinearLayout tv_back;


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pingjia_new);

        initView();
        initData();
        initListener();

    }

    @Override
    public void initView() {
        pingjia_tijiao = findViewById(R.id.pingjia_tijiao);
        // Read here, before initData needs it for the load request.
        order_id = getIntent().getStringExtra("order_id");
        pingjia_linear = findViewById(R.id.pingjia_linear);

        tv_back = findViewById(R.id.tv_back);
        pingjia_tijiao.setOnClickListener(this);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        HttpJsonRusult.order_pl_info(Pingjia_new.this, order_id, 100, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            Gson gson = new Gson();
            pingjia_new_bean = gson.fromJson(resultJson, Pingjia_new_bean.class);
            // Rows are built only when the status is 200 and there is at least one good. Otherwise
            // the list area stays empty.
            if (pingjia_new_bean.getStatus() == 200) {
                if (pingjia_new_bean.getData().getGoodlist().size() > 0) {
                    setBean();
                }
            }
        } else if (requestCode == 200) {
            SimpleHUD.dismiss();
            Log.e("result+200", resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);

                // Statuses 200, 400 and 1245 give a toast, and only 200 also closes the screen.
                // 1101 and 1126 hand off to re-login or Isyouke, and any other status does
                // nothing.
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("评价成功", Pingjia_new.this);
                    // Uses the same result code 100 as Pingjia, the value Dingdan forwards to
                    // Daipingjia for request code 100.
                    setResult(100);
                    finish();
                } else if (jsonObject.getString("status").equals("400")) {
                    Dialog.toast("你的评论信息不完善！", Pingjia_new.this);
                } else if (jsonObject.getString("status").equals("1245")) {
                    Dialog.toast("你的评论信息含有非法关键词！", Pingjia_new.this);
                } else if (jsonObject.getString("status").equals("1101")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                }else if (jsonObject.getString("status").equals("1126")){
                    new Isyouke().Miyao(getActivity(), "all");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    public void setBean() {
        // Clearing first keeps a repeated build from duplicating rows.
        pingjia_linear.removeAllViews();
        for (int i = 0; i < pingjia_new_bean.getData().getGoodlist().size(); i++) {
            rb = View.inflate(Pingjia_new.this, R.layout.pingjia_item, null);
            ImageView img = rb.findViewById(R.id.pingjia_img);

            RatingBar ratingBar = rb.findViewById(R.id.rc_rate);
            // The tag carries the row index i, which lets the shared listener find the good to
            // update.
            ratingBar.setTag(i);
            // The listener is attached before setRating, and RatingBar also reports programmatic
            // changes. So a loaded score can be written back into the bean in float string form,
            // for example "4" becomes "4.0".
            ratingBar.setOnRatingBarChangeListener(this);
            // The score string must parse as a float, because Float.valueOf throws on null or
            // non-numeric text.
            ratingBar.setRating(Float.valueOf(pingjia_new_bean.getData().getGoodlist().get(i).getQuality_score()));

            RatingBar ratingBar2 = rb.findViewById(R.id.rc_rate2);
            ratingBar2.setTag(i);
            ratingBar2.setOnRatingBarChangeListener(this);
            ratingBar2.setRating(Float.valueOf(pingjia_new_bean.getData().getGoodlist().get(i).getAttitude_score()));


            EditText editText = rb.findViewById(R.id.pj_input);
            editText.setTag(i);
            // On each change, the watcher stores the full current text in the good's con field. It
            // finds that good through the tag of the EditText it was built with.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    pingjia_new_bean.getData().getGoodlist().get(Integer.valueOf(String.valueOf(editText.getTag()))).setCon(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.no_img2);
            // Shows no_img2 when the image fails to load.
            Glide.with(Pingjia_new.this).load(pingjia_new_bean.getData().getGoodlist().get(i).getImg()).apply(options).into(img);
            pingjia_linear.addView(rb);
        }
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The view id tells which score the bar edits, and the tag tells which good.
        int i = ratingBar.getId();
        if (i == R.id.rc_rate) {
            // Scores are stored as strings, so 3.5 stars becomes "3.5".
            pingjia_new_bean.getData().getGoodlist().get(Integer.valueOf(String.valueOf(ratingBar.getTag()))).setQuality_score(String.valueOf(rating));
        } else if (i == R.id.rc_rate2) {
            pingjia_new_bean.getData().getGoodlist().get(Integer.valueOf(String.valueOf(ratingBar.getTag()))).setAttitude_score(String.valueOf(rating));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pingjia_tijiao:
                // Nothing is sent until the info reply has filled the bean.
                if (pingjia_new_bean == null || pingjia_new_bean.getData() == null
                        || pingjia_new_bean.getData().getGoodlist() == null) {
                    break;
                }
                Gson gson = new Gson();
                // Only the goods list, with its scores and text edited in place, is serialized.
                String json = gson.toJson(pingjia_new_bean.getData().getGoodlist());
                Log.e("json:", json + "");
                // The order id comes from the loaded bean, not from the intent extra.
                HttpJsonRusult.order_pl_new(Pingjia_new.this, json, pingjia_new_bean.getData().getOrder_id(), 200, this);
                break;

        }
    }
}
