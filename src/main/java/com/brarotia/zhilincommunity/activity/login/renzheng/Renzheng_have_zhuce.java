/*
 * Handles first login for a phone number that is already registered. The user enters a phone
 * number and password and must tick the agreement box; the credentials then go to
 * HttpJsonRusult.httpOwnerFirstLogin with this activity as the response listener. A "200" reply is
 * parsed into loginBean, and the credentials and owner profile are written to preferences. An
 * account with no house goes on to the Renzheng chooser. An account with houses sees a centred
 * confirmation popup whose button stores the first house and opens MainActivity. The popup reads
 * loginBean, so it must only be shown after a successful reply has filled it.
 */
package com.brarotia.zhilincommunity.activity.login.renzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.LoginBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 该手机已注册
 */
public class Renzheng_have_zhuce extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Holds the most recently created instance. onDestroy clears it only if it still refers to the
     * instance being destroyed.
     */
    public static Renzheng_have_zhuce interce;
    /**
     * This is set by onHttpRequestSuccess on status "200" and stays null until then. The popup's
     * confirm button dereferences it.
     */
    LoginBean loginBean;
    private EditText phone,psd;
    private LinearLayout back;
    private TextView next,xieyi;
    private CheckBox agree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng_zhuce_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        interce = this;

        back = (LinearLayout) $(R.id.RZzhuce_back,this);
        // These one-argument lookups attach no click listener, because the phone, password and
        // checkbox views are only read.
        phone = (EditText) $(R.id.RZzhuce_shoujihao);
        psd = (EditText) $(R.id.RZzhuce_mima);
        agree = (CheckBox) $(R.id.RZzhuce_agree);
        xieyi = (TextView) $(R.id.RZzhuce_xieyi,this);
        next = (TextView) $(R.id.RZzhuce_next,this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.RZzhuce_back:
                finish();
                break;
            case R.id.RZzhuce_next:
                //下一步
                if(agree.isChecked()){
                    // Phone and password are trimmed before sending. 100 is the request code
                    // handed back to onHttpRequestSuccess, which does not inspect it.
                    HttpJsonRusult.httpOwnerFirstLogin( this,phone.getText().toString().trim()+"",
                            psd.getText().toString().trim()+"",
                            100,this);
                }else {
                    Dialog.toast("请确认同意协议",this);
                }
                break;
        }
    }

    private PopupWindow popu;
    /**
     * Builds and shows the confirmation popup. It is called only from onHttpRequestSuccess, when
     * the account has at least one house.
     */
    private void Renzhengpopuwindow() {
        getLayoutInflater();
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.renzheng_zhuce_a_activity,null);
        TextView queding = (TextView) contentView.findViewById(R.id.renzheng_a_queding);
        popu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // Popup size comes from the default display. Example: a 1080x1920 screen gives 1920*8/40 =
        // 384 px high and 1080*8/10 = 864 px wide. The multiplication happens before the integer
        // division, so the fraction is not truncated to zero.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popu.setHeight(height*8/40);
        popu.setWidth(width*8/10);
        popu.setTouchable(true);

        popu.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });


        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定
                if(loginBean.getData().getHouse().size()>0) {
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this, "login_province", loginBean.getData().getHouse().get(0).getProvince());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_city",loginBean.getData().getHouse().get(0).getCity());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_area",loginBean.getData().getHouse().get(0).getArea());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_shequ_id",loginBean.getData().getHouse().get(0).getShequ_id());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_community_id",loginBean.getData().getHouse().get(0).getCommunity_id());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_floor",loginBean.getData().getHouse().get(0).getFloor());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_unit",loginBean.getData().getHouse().get(0).getUnit());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_ceng",loginBean.getData().getHouse().get(0).getCeng());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_room_number",loginBean.getData().getHouse().get(0).getRoom_number());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_shequ_name",loginBean.getData().getHouse().get(0).getShequ_name());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_type",loginBean.getData().getHouse().get(0).getType());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_community_name",loginBean.getData().getHouse().get(0).getCommunity_name());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_house_property_id",loginBean.getData().getHouse().get(0).getHouse_property_id());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_city_name",loginBean.getData().getHouse().get(0).getCity_name());




                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_owner_id",loginBean.getData().getOwner().getId());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_key",loginBean.getData().getOwner().getLogin_key());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_owner_name",loginBean.getData().getOwner().getName());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_owner_phone",loginBean.getData().getOwner().getMobile());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_owner_avatar",loginBean.getData().getOwner().getAvatar());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_owner_nickname",loginBean.getData().getOwner().getNickname());
                    PreferenceUtils.setPrefString(Renzheng_have_zhuce.this,"login_owner_sex",loginBean.getData().getOwner().getSex());
                }

                // Once the data is saved, MainActivity is opened and this screen finishes. The
                // Login screen is also finished if its static reference is still set, so neither
                // screen stays on the back stack.
                toActivity(new Intent(Renzheng_have_zhuce.this, MainActivity.class),true);
                finish();
                if (Login.interfice != null) {
                    Login.interfice.finish();
                }
            }
        });

        popu.setBackgroundDrawable(getResources().getDrawable(
                R.mipmap.baoyangjl_bg));

        // The popup is shown centred over the decor view with no offset. The window behind it is
        // then dimmed to half alpha, and the dismiss listener below restores full alpha.
        popu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // 设置PopupWindow被关闭的监听
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色恢复
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1F;
                getWindow().setAttributes(lp);
            }
        });

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            SimpleHUD.dismiss();
            // If the reply has no "status" key, getString throws JSONException. That lands in the
            // catch block, which shows a failure toast.
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.getString("status").equals("200")) {


                Gson gson = new Gson();
                // For every "200" reply, the trimmed phone and password are stored before the body
                // is parsed into LoginBean.
                PreferenceUtils.setPrefString(this, "login_name", phone.getText().toString().trim());
                PreferenceUtils.setPrefString(this, "login_psd", psd.getText().toString().trim());//密码
                loginBean = gson.fromJson(resultJson, LoginBean.class);
                // With no house bound, only the owner fields are saved and Renzheng opens with
                // "zhuce"="yes". This makes its owner and co-owner rows add "yezhu"="a".
                if (loginBean.getData().getHouse().size() == 0) {
                    PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                    PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                    PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                    PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                    PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                    PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                    PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());

                    toActivity(new Intent(this, Renzheng.class).putExtra("zhuce", "yes"), true);
                } else {
                    Renzhengpopuwindow();
                }

            }else if(jsonObject.getString("status").equals("1101")) {
                // Status "1101" sends the user to TuichuLogin instead of showing an error toast.
                CommonUtil.toActivity(this.getActivity(), new Intent(this.getActivity(), TuichuLogin.class), true);
            }else {
                Dialog.toast("登录不成功",this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Dialog.toast("登陆失败",this);
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // On a network failure, any progress HUD is closed and a retry toast is shown. No
        // preferences are written.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试",this);
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the reference matches this instance leaves a newer instance's
        // reference intact.
        if (interce == this) {
            interce = null;
        }
        super.onDestroy();
    }
}
