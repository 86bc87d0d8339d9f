/*
 * Shows the detail of one exit request and lets the viewer act on its approval chain. onCreate
 * binds the views and keeps the content hidden. It then fetches the record with request code 100,
 * and onHttpRequestSuccess parses it with Gson into the bean that setBean, setImg, setQianfei and
 * setShenpi all read. An agree or disagree tap sends request code 200. A successful 200 response
 * fetches the record again, so the screen redraws from fresh data. Any 200 response also sets
 * isqingqiu, so leaving by the top-bar back view or the Back key returns result 100 to the caller.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.ChumentiaoxiangqingBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * One screen acts as its own click listener and HTTP callback, so every click and every response
 * passes through the two switch-style dispatchers below.
 */
public class Chumentiaoxiangqing extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private TextView type;
    /**
     * Null until the first request-100 response is parsed; every later read of record data goes
     * through this field, and a reload replaces it.
     */
    ChumentiaoxiangqingBean chumentiaoxiangqingBean;
    private TextView name;
    private TextView address;
    private TextView chepai;
    private TextView num;
    private TextView goods;
    private TextView fqtime;
    private TextView sqtime;
    private TextView fxtime;
    private TextView SQname;
    private TextView SQphone;
    private TextView status;
    private LinearLayout img_linear;
    private LinearLayout ll_topbar;
    private ScrollView is_showing;
    private LinearLayout news_back;
    private LinearLayout feiyezhu;
    private LinearLayout qianfei_linaer;
    private LinearLayout shenpi_feiyezhu;
    private TextView feiyezhu_time;
    private TextView yezhu_tiem;
    private TextView yezhu_state;
    private TextView kefu_time;
    private TextView kefu_state;
    private TextView baoan_time;
    private TextView baoan_state;
    private TextView kefu_jujue;
    private TextView baoan_jujue;
    private RelativeLayout shenpi_yezhu_relate;
    private ImageView shenpi_yezhu_call;
    private RelativeLayout shenpi_feiyezhu_relate;
    private ImageView shenpi_feiyezhu_call;
    private LinearLayout shenpi_yezhu_agree_linaer;
    private TextView yezhu_agree;
    private TextView yezhu_disagree;
    private ImageView feiyezhu_img;
    private ImageView yezhu_img;
    private ImageView kefu_img;
    private ImageView baoan_img;
    private TextView feiyezhu_zi;


    /**
     * Record id taken from the launching Intent in initData; both the detail fetch and the owner
     * decision requests send it.
     */
    String id = "";
    /**
     * Logged-in owner id read from preferences, defaulting to ""; sent with the agree or disagree
     * request.
     */
    String owner_id = "";
    /**
     * Becomes "1" after any response to request code 200; onClick and onKeyDown check it to decide
     * whether to call setResult(100) before finishing.
     */
    String isqingqiu = "";

    /**
     * Returns this activity for the base-class helpers and for the toActivity and image-pager
     * calls that need an activity reference.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyechumen_chumentiaoxiangqing_main_activity);
        // initView must run before initData, because the response handler writes to the views
        // bound here and may arrive as soon as the request is sent.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // The two-argument $ calls pass this as the second argument, and those views (news_back,
        // kefu_state, both relate rows, agree, disagree) are exactly the ids onClick dispatches
        // on.
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        is_showing = $(R.id.is_showing);
        // The scroll content stays hidden until the first request-100 response arrives, so empty
        // fields are never shown.
        is_showing.setVisibility(View.GONE);
        type = $(R.id.chumen_xiangqing_type);
        name = $(R.id.chumen_xiangqing_name);
        status = $(R.id.chumen_xiangqing_status);
        address = $(R.id.chumen_xiangqing_address);
        chepai = $(R.id.chumen_xiangqing_chepai);
        num = $(R.id.chumen_xiangqing_num);
        goods = $(R.id.chumen_xiangqing_goods);
        img_linear = $(R.id.chumen_xiangqing_img_linaer);
        fqtime = $(R.id.chumen_xiangqing_fqtime);
        sqtime = $(R.id.chumen_xiangqing_sqtime);
        fxtime = $(R.id.chumen_xiangqing_fxtime);
        feiyezhu = $(R.id.chumen_xiangqing_feiyezhu);
        SQname = $(R.id.chumen_xiangqing_SQname);
        SQphone = $(R.id.chumen_xiangqing_SQphone);
        qianfei_linaer = $(R.id.chumen_xiangqing_qianfei_linear);
        shenpi_feiyezhu = $(R.id.shenpi_feiyezhu);
        feiyezhu_time = $(R.id.shenpi_feiyezhu_time);
        yezhu_tiem = $(R.id.shenpi_yezhu_time);
        yezhu_state = $(R.id.shenpi_yezhu_state);
        kefu_time = $(R.id.shenpi_kefu_time);
        kefu_state = $(R.id.shenpi_kefu_state, this);
        baoan_time = $(R.id.shenpi_baoan_time);
        baoan_state = $(R.id.shenpi_baoan_state);
        kefu_jujue = $(R.id.shenpi_kefu_jujue);
        baoan_jujue = $(R.id.shenpi_baoan_jujue);
        shenpi_yezhu_relate = $(R.id.shenpi_yezhu_relate, this);
        shenpi_yezhu_call = $(R.id.shenpi_yezhu_call);
        shenpi_feiyezhu_relate = $(R.id.shenpi_feiyezhu_relate, this);
        shenpi_feiyezhu_call = $(R.id.shenpi_feiyezhu_call);
        shenpi_yezhu_agree_linaer = $(R.id.shenpi_yezhu_agree_linaer);
        yezhu_agree = $(R.id.shenpi_yezhu_agree, this);
        yezhu_disagree = $(R.id.shenpi_yezhu_disagree, this);

        feiyezhu_img = $(R.id.shenpi_feiyezhu_img);
        yezhu_img = $(R.id.shenpi_yezhu_img);
        kefu_img = $(R.id.shenpi_kefu_img);
        baoan_img = $(R.id.shenpi_baoan_img);
        feiyezhu_zi = $(R.id.textView3);


    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the phone cases read chumentiaoxiangqingBean, so they rely on the
        // detail having loaded.
        switch (v.getId()) {
            case R.id.news_back:    //返回
                // Same result logic as the Back key in onKeyDown, so the caller sees result 100
                // whichever way the user leaves.
                if (isqingqiu.equals("1")) {
                    setResult(100);
                }
                finish();
                break;
            case R.id.shenpi_yezhu_relate:  //业主电话
                chumentiaoxiangqingBean.getData().getResident_type();
                // Owner row dials the owner's phone; the non-owner row below dials the resident's
                // phone instead.
                new CallPhone().CallPhoneS(chumentiaoxiangqingBean.getData().getOwners_phone(), "", this);
                break;
            case R.id.shenpi_feiyezhu_relate:   //非业主电话
                chumentiaoxiangqingBean.getData().getResident_type();
                new CallPhone().CallPhoneS(chumentiaoxiangqingBean.getData().getResident_phone(), "", this);
                break;
            case R.id.shenpi_yezhu_agree:   //业主同意
                // Owner decision is sent as "1" for agree and "2" for disagree, with request code
                // 200 so onHttpRequestSuccess can tell it apart from the detail fetch.
                HttpJsonRusult.httpOwnerOwner_Fangxing(this, id, owner_id, "1", 200, this);
                break;
            case R.id.shenpi_yezhu_disagree://业主拒绝
                HttpJsonRusult.httpOwnerOwner_Fangxing(this, id, owner_id, "2", 200, this);
                break;
            case R.id.shenpi_kefu_state:
                new CallPhone().CallPhoneS(chumentiaoxiangqingBean.getData().getKefu_phone(), "", this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // If the Intent has no "id" extra this is null, and that null is what the detail and
        // decision requests send.
        id = getIntent().getStringExtra("id");

        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // Request code 100 marks the detail fetch; the same call is repeated after a successful
        // decision to refresh the screen.
        HttpJsonRusult.httpOwnerChumen_detail(this, id, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first check tests has("status"); if the key is absent, the getString in
            // the next branch throws JSONException, the catch below receives it, and the response
            // goes no further.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                // The trailing true passed to toActivity goes with leaving this screen for
                // TuichuLogin.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                // Showing the content and dismissing the HUD happen before parsing, so the scroll
                // view is visible even if setBean then throws.
                is_showing.setVisibility(View.VISIBLE);
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                Gson gson = new Gson();
                chumentiaoxiangqingBean = gson.fromJson(resultJson, ChumentiaoxiangqingBean.class);
                setBean();
            } else if (requestCode == 200) {
                SimpleHUD.dismiss();
                Log.e("result+200", resultJson);
                // Set for any response to request 200, before its status is checked, so even a
                // rejected decision makes the screen return result 100 on exit.
                isqingqiu = "1";
                if (jsonObject.getString("status").equals("200")) {
                    // Only a "200" status triggers a reload; the response then arrives as request
                    // 100 and redraws every section from the new bean.
                    HttpJsonRusult.httpOwnerChumen_detail(this, id, 100, this);
                }
            }
        } catch (JSONException e) {
            // Only JSON parsing errors are caught here; a NumberFormatException from setBean's
            // parseLong or parseInt calls is not handled by this block.
            e.printStackTrace();
        }
    }
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Any failed request, detail or decision, dismisses the HUD and shows the same "network
        // error, try again later" toast, and no retry is made.
        SimpleHUD.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the bean into the views in a fixed order: applicant, status, trip details, images,
     * times, arrears rows, then the approval chain.
     */
    private void setBean() {

        String type_num = chumentiaoxiangqingBean.getData().getResident_type();
        if (type_num.equals("1") || type_num.equals("2") || type_num.equals("3") || type_num.equals("4")
                || !type_num.equals("5")) {
        }
        // Any resident type except "1" shows the applicant block with the resident's name and
        // phone; the owner name below is shown for every type.
        if (!type_num.equals("1")) {
            feiyezhu.setVisibility(View.VISIBLE);
            SQphone.setText(chumentiaoxiangqingBean.getData().getResident_phone());
            SQname.setText(chumentiaoxiangqingBean.getData().getResident_name());
        }
        name.setText(chumentiaoxiangqingBean.getData().getOwner_name());
        String status_order = "";
        // Work order status "1", "2" and "3" map to pending release, rejected and released; any
        // other value leaves the status text empty.
        String order_status = chumentiaoxiangqingBean.getData().getWork_order_status();
        if (order_status.equals("1")) {
            status_order = "待放行";
        } else if (order_status.equals("2")) {
            status_order = "已拒绝";
        } else if (order_status.equals("3")) {
            status_order = "已放行";
        }
        status.setText(status_order);
        address.setText(chumentiaoxiangqingBean.getData().getAddress());
        chepai.setText(chumentiaoxiangqingBean.getData().getVehicle_grade());
        // Appends the vehicle-count unit character to the count, so "2" shows as 2 followed by
        // that unit.
        num.setText(chumentiaoxiangqingBean.getData().getVehicles_number() + "辆");
        goods.setText(chumentiaoxiangqingBean.getData().getCarry_goods());
        setImg();
        fqtime.setText(chumentiaoxiangqingBean.getData().getInitating_time());

        sqtime.setText(chumentiaoxiangqingBean.getData().getApplication_time());
        // A release time of "0" is read as not yet released: the release-time line is cleared and
        // hidden rather than shown empty.
        if (chumentiaoxiangqingBean.getData().getRelease_time().equals("0")) {
            fxtime.setText("");
            fxtime.setVisibility(View.GONE);
        } else {
            fxtime.setText("放行时间:  " + chumentiaoxiangqingBean.getData().getRelease_time());
        }
        // The pattern puts a non-breaking space between date and time, so the stamp does not wrap
        // across two lines.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd\u00a0HH:mm");

        // Times arrive as epoch seconds and are multiplied by 1000 for SimpleDateFormat; for
        // example "1500000000" becomes 1500000000000 ms. F_time has no "0" guard, so a non-numeric
        // value throws here.
        feiyezhu_time.setText(format.format(Long.parseLong(chumentiaoxiangqingBean.getData().getF_time()) * 1000));
        // For the owner, customer-service and guard stages, "0" means that stage has no timestamp
        // yet and its label stays blank.
        if (chumentiaoxiangqingBean.getData().getYezhu_time().equals("0")) {
            yezhu_tiem.setText("");

        } else {
            yezhu_tiem.setText(format.format(Long.parseLong(chumentiaoxiangqingBean.getData().getYezhu_time()) * 1000));
        }
        if (chumentiaoxiangqingBean.getData().getKefu_time().equals("0")) {
            kefu_time.setText("");

        } else {
            kefu_time.setText(format.format(Long.parseLong(chumentiaoxiangqingBean.getData().getKefu_time()) * 1000));
        }

        if (chumentiaoxiangqingBean.getData().getRelease_time().equals("0")) {
            baoan_time.setText("");

        } else {
            // The guard time is shown as the raw release_time string, not passed through the
            // formatter like the other stage times.
            baoan_time.setText(chumentiaoxiangqingBean.getData().getRelease_time());
        }
        setQianfei();

        // Both values are parsed as ints; a non-numeric resident type or approval status throws
        // NumberFormatException, which the JSONException catch does not handle.
        setShenpi(Integer.parseInt(type_num), Integer.parseInt(chumentiaoxiangqingBean.getData().getApproval_status()));
    }

    @Override
    public void initListener() {

    }

    /**
     * Back key finishes with result 100 if a decision request got a response, mirroring the
     * news_back case in onClick, and returns true so the default back handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isqingqiu.equals("1")) {
                    setResult(100);
                }
                finish();

                return true;
        }
        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one thumbnail per image URL in the record; each thumbnail opens a full-screen pager
     * starting at its own position.
     */
    private void setImg() {
        // Clearing first means a reload after a decision replaces the thumbnails instead of
        // appending a second set.
        img_linear.removeAllViews();
        if (chumentiaoxiangqingBean.getData().getImages() != null
                && !chumentiaoxiangqingBean.getData().getImages().equals("")) {
            final List<String> list = new ArrayList<>();
            // Images come as one comma-separated string; for "a,b,c" the loop builds three
            // thumbnails in that order.
            String[] images = chumentiaoxiangqingBean.getData().getImages().split(",");
            for (int j = 0; j < images.length; j++) {
                // Captured copy of the loop index for the click listener; tapping the second of
                // "a,b,c" opens the pager at index 1.
                final int finalI = j;

                View view = View.inflate(this, R.layout.wuyekuailai_lishi_item_img, null);
                ImageView img_item = view.findViewById(R.id.tbchck_img);


                img_item.setTag(j);

                getWindow().getWindowManager().getDefaultDisplay().getWidth();

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.
                        LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                view.setLayoutParams(params);
                zuo.biao.library.util.Log.e("img_load", images[j]);
                ImageLoaderUtil.loadImage(img_item, images[j]);

                // 图片点击跳转页面
                list.add(images[j]);
                // All listeners share the same list, which is fully filled by the time any
                // thumbnail can be tapped, so the pager always gets every image.
                img_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pager size is taken from the current display width and height when the
                        // thumbnail is tapped.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        ImagePagerActivity.startImagePagerActivity(context, list, finalI, imageSize);

                    }
                });
                img_linear.addView(view);
            }
        }
    }

    /**
     * Adds one text row per entry in the record's B list, after clearing old rows so a reload does
     * not duplicate them.
     */
    private void setQianfei() {
        qianfei_linaer.removeAllViews();
        for (int j = 0; j < chumentiaoxiangqingBean.getData().getB().size(); j++) {
            View view = View.inflate(this, R.layout.chumen_xiangqing_qianfei_item, null);
            TextView text = view.findViewById(R.id.chumen_xiangqing_qianfei_text);
            getWindow().getWindowManager().getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.
                    LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(params);
            // Each row reads service name, padding, then a yen sign and the payable amount, for
            // example a service with 30 shows as name then ¥30.
            text.setText(chumentiaoxiangqingBean.getData().getB().get(j).getPay_service() + ":    \u00a5" + chumentiaoxiangqingBean.getData().getB().get(j).getAmount_payable());
            qianfei_linaer.addView(view);
        }
    }

    /**
     * Draws the three-stage approval chain (owner, customer service, guard) from the resident type
     * and approval status; a combination with no matching branch leaves the layout's texts and
     * icons unchanged.
     */
    private void setShenpi(int type_str, int status) {
        // This label is colored the same for every type and status.
        feiyezhu_zi.setTextColor(getResources().getColor(R.color.bg_bottom));

        // Types 1 and 2 take the owner-applies path: the non-owner row is hidden, owner calling is
        // turned off, and the owner stage always reads as applied.
        if ((type_str == 1) || (type_str == 2)) {
            shenpi_yezhu_call.setVisibility(View.GONE);
            shenpi_yezhu_relate.setClickable(false);
            shenpi_feiyezhu.setVisibility(View.GONE);

            yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));

            // Statuses 1 and 2 both mean waiting for customer service here; status 5 has no branch
            // on this path.
            if ((status == 1) || (status == 2)) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));

                yezhu_state.setText("业主已申请");
                kefu_state.setText("等待客服确认");
                baoan_state.setText("等待保安确认");
                kefu_img.setImageResource(R.mipmap.shenpi_n_1);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 3) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));

                yezhu_state.setText("业主已申请");
                kefu_state.setText("客服已确认");
                baoan_state.setText("等待保安确认");
                kefu_img.setImageResource(R.mipmap.shenpi_y_1);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 4) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                baoan_state.setTextColor(getResources().getColor(R.color.bg_bottom));

                yezhu_state.setText("业主已申请");
                kefu_state.setText("客服已确认");
                baoan_state.setText("保安放行");
                kefu_img.setImageResource(R.mipmap.shenpi_y_1);
                baoan_img.setImageResource(R.mipmap.shenpi_y_2);
            } else if (status == 6) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));

                yezhu_state.setText("业主已申请");
                kefu_state.setText("客服已拒绝");
                baoan_state.setText("等待保安确认");
                kefu_jujue.setVisibility(View.VISIBLE);
                if (chumentiaoxiangqingBean.getData().getBohui_content() != null) {
                    kefu_jujue.setText("拒绝理由：" + chumentiaoxiangqingBean.getData().getBohui_content());
                }
                kefu_img.setImageResource(R.mipmap.shenpi_y_11);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 7) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                baoan_state.setTextColor(getResources().getColor(R.color.bg_bottom));

                yezhu_state.setText("业主已申请");
                kefu_state.setText("客服已确认");
                baoan_state.setText("保安拒绝");
                baoan_jujue.setVisibility(View.VISIBLE);
                if (chumentiaoxiangqingBean.getData().getBohui_content() != null) {
                    baoan_jujue.setText("拒绝理由：" + chumentiaoxiangqingBean.getData().getBohui_content());
                }
                kefu_img.setImageResource(R.mipmap.shenpi_y_1);
                baoan_img.setImageResource(R.mipmap.shenpi_y_2);
            }
        } else {
            // Any other type means a non-owner applied, so the owner must first agree; this path
            // handles statuses 1 to 7.
            shenpi_feiyezhu.setVisibility(View.VISIBLE);
            // Login types 1 and 2 get the non-owner call icon, and the owner row is turned off;
            // login_type is re-read from preferences on each check.
            if (PreferenceUtils.getPrefString(this, "login_type", "").equals("1")
                    || PreferenceUtils.getPrefString(this, "login_type", "").equals("2")) {
                shenpi_feiyezhu_call.setVisibility(View.VISIBLE);
                shenpi_yezhu_call.setVisibility(View.GONE);
                shenpi_yezhu_relate.setClickable(false);
            }
            // Status 1 is waiting for the owner; only login types 1 and 2 get the agree/disagree
            // panel and a clickable non-owner row, and other viewers get neither.
            if (status == 1) {
                shenpi_feiyezhu_call.setVisibility(View.GONE);
                shenpi_feiyezhu_relate.setClickable(false);
                if (PreferenceUtils.getPrefString(this, "login_type", "").equals("1")
                        || PreferenceUtils.getPrefString(this, "login_type", "").equals("2")) {
                    shenpi_yezhu_agree_linaer.setVisibility(View.VISIBLE);
                    shenpi_feiyezhu_call.setVisibility(View.VISIBLE);
                    shenpi_yezhu_call.setVisibility(View.GONE);
                    shenpi_yezhu_relate.setClickable(false);
                    shenpi_feiyezhu_relate.setClickable(true);
                }
                yezhu_state.setText("等待业主同意");
                kefu_state.setText("等待客服确认");
                baoan_state.setText("等待保安确认");
                yezhu_img.setImageResource(R.mipmap.shenpi_n_1);
                kefu_img.setImageResource(R.mipmap.shenpi_n_1);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 2) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                shenpi_yezhu_agree_linaer.setVisibility(View.GONE);
                yezhu_state.setText("业主已同意");
                kefu_state.setText("等待客服确认");
                baoan_state.setText("等待保安确认");
                yezhu_img.setImageResource(R.mipmap.shenpi_y_1);
                kefu_img.setImageResource(R.mipmap.shenpi_n_1);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 3) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                yezhu_state.setText("业主已同意");
                kefu_state.setText("客服已确认");
                baoan_state.setText("等待保安确认");
                yezhu_img.setImageResource(R.mipmap.shenpi_y_1);
                kefu_img.setImageResource(R.mipmap.shenpi_y_1);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 4) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                baoan_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                yezhu_state.setText("业主已同意");
                kefu_state.setText("客服已确认");
                baoan_state.setText("保安放行");
                yezhu_img.setImageResource(R.mipmap.shenpi_y_1);
                kefu_img.setImageResource(R.mipmap.shenpi_y_1);
                baoan_img.setImageResource(R.mipmap.shenpi_y_2);
            } else if (status == 5) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                shenpi_yezhu_agree_linaer.setVisibility(View.GONE);
                yezhu_state.setText("业主已拒绝");
                kefu_state.setText("等待客服确认");
                baoan_state.setText("等待保安确认");
                yezhu_img.setImageResource(R.mipmap.shenpi_y_1);
                kefu_img.setImageResource(R.mipmap.shenpi_n_1);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);
            } else if (status == 6) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                yezhu_state.setText("业主已同意");
                kefu_state.setText("客服已拒绝");
                baoan_state.setText("等待保安确认");
                kefu_jujue.setVisibility(View.VISIBLE);
                if (chumentiaoxiangqingBean.getData().getBohui_content() != null) {
                    kefu_jujue.setText("拒绝理由：" + chumentiaoxiangqingBean.getData().getBohui_content());
                }
                yezhu_img.setImageResource(R.mipmap.shenpi_y_1);
                kefu_img.setImageResource(R.mipmap.shenpi_y_11);
                baoan_img.setImageResource(R.mipmap.shenpi_n_2);

            } else if (status == 7) {
                yezhu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                kefu_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                baoan_state.setTextColor(getResources().getColor(R.color.bg_bottom));
                yezhu_state.setText("业主已同意");
                kefu_state.setText("客服已确认");
                baoan_state.setText("保安拒绝");
                baoan_jujue.setVisibility(View.VISIBLE);
                if (chumentiaoxiangqingBean.getData().getBohui_content() != null) {
                    baoan_jujue.setText("拒绝理由：" + chumentiaoxiangqingBean.getData().getBohui_content());
                }
                yezhu_img.setImageResource(R.mipmap.shenpi_y_1);
                kefu_img.setImageResource(R.mipmap.shenpi_y_1);
                baoan_img.setImageResource(R.mipmap.shenpi_y_2);
            }
        }

    }


}
