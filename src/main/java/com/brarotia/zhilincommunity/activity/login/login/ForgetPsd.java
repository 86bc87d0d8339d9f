/*
 * A password-reset screen driven by a phone verification code. Tapping get-code checks the phone
 * format, starts the button countdown and sends a code request tagged 200. Tapping confirm runs
 * panduan, which validates every field and sends the reset request tagged 100.
 * onHttpRequestSuccess uses that request code to choose how to read the shared status field, and a
 * successful reset closes the screen.
 */
package com.brarotia.zhilincommunity.activity.login.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

/**
 * Serves as its own click listener and its own HTTP response listener, so one reply handler
 * receives both kinds of request and tells them apart by requestCode.
 */
public class ForgetPsd extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{
    private LinearLayout back;
    private EditText phone;
    private EditText yanzhengma;
    private EditText new_psd;
    private EditText cf_psd;
    private TextView queren,get_yzm;

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpsd_activity);
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
// Only the back button, get-code and confirm views are bound with this as their click listener;
// the four text fields are only read when a button is tapped.
back= (LinearLayout) $(R.id.news_back,this);
phone=$(R.id.forgetlogin_shouji);
yanzhengma=$(R.id.forgetlogin_yzm);
new_psd=$(R.id.forgetlogin_newpsd);
cf_psd=$(R.id.forgetlogin_cfpsd);
get_yzm= (TextView) $(R.id.forgetlogin_getyzm,this);
queren= (TextView) $(R.id.forgetlogin_queren,this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back:
                Gone_input.jianpan(ForgetPsd.this);
                finish();
                break;
            //获取验证码
            case R.id.forgetlogin_getyzm:
                // Nothing is sent unless the phone matches the mobile pattern. The countdown on
                // get_yzm starts before any reply arrives, so it runs even when the request later
                // fails.
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString())){
                    VerifyCodeUtils.startBtnTimer(get_yzm,ForgetPsd.this);
                    // Tag 200 sends the reply to the second branch of onHttpRequestSuccess.
                    HttpJsonRusult.httpOwnerCode(ForgetPsd.this,"6",
                            phone.getText().toString(),"","","",
                            "","","","",
                            "",200,this);
                }else {
                    Dialog.toast("请输入正确格式的手机号码",ForgetPsd.this);
                }
                break;
            //确认修改密码
            case R.id.forgetlogin_queren:
              panduan();
                break;
        }

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);

            // Only the reset reply dismisses SimpleHUD here; the code reply does not touch it.
            if (requestCode==100){
                SimpleHUD.dismiss();
                Log.e("reuslt+100",resultJson);
                // A status other than 200, 1104, 1106 or 1252 shows no message and leaves the
                // screen open.
                if (jsonObject.getString("status").equals("200")){
                    Dialog.toast("修改密码成功",ForgetPsd.this);
                    finish();
                }else if (jsonObject.getString("status").equals("1104")){
                    Dialog.toast("验证码不存在",ForgetPsd.this);
                }else if (jsonObject.getString("status").equals("1106")){
                    Dialog.toast("手机号不存在",ForgetPsd.this);
                }else if (jsonObject.getString("status").equals("1252")){
                    Dialog.toast("验证码已过期",ForgetPsd.this);
                }

            }else if (requestCode==200){
                Log.e("reuslt+200",resultJson);

                    // A code request with a status other than 200 gets no message; the countdown
                    // keeps running anyway.
                    if (jsonObject.getString("status").equals("200")){
                        Dialog.toast("获取验证码成功，请注意查收",ForgetPsd.this);
                    }
            }
        } catch (JSONException e) {
            // If the reply is not valid JSON or has no status field, the failure is only printed
            // and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Used for a network failure on either request, so both tags get the same generic message.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试",ForgetPsd.this);
    }
   /**
    * Checks run in a fixed order, and the first failure shows a toast and stops: phone format,
    * non-empty code, both passwords non-empty, then the two passwords equal. The passwords are not
    * trimmed, so "abc " and "abc" count as a mismatch. Only when every check passes are the phone,
    * code, new password and confirmation all sent under tag 100.
    */
   private void panduan(){
    if (!RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
           Dialog.toast("请输入正确格式的手机号码",ForgetPsd.this);
       return;
       } else if (yanzhengma.getText().toString().equals("")) {
               Dialog.toast("请输入验证码",ForgetPsd.this);
                   return;
       }else if (new_psd.getText().toString().equals("")||cf_psd.getText().toString().equals("")){
       Dialog.toast("密码不能为空",ForgetPsd.this);
       return;
       }else if (!new_psd.getText().toString().equals(cf_psd.getText().toString())){
       Dialog.toast("两次输入的密码不一样",ForgetPsd.this);
       return;
       }else {
       //提交新密码
       HttpJsonRusult.httpOwnerForget_Pwd(ForgetPsd.this,phone.getText().toString(),
               yanzhengma.getText().toString(),new_psd.getText().toString(),cf_psd.getText().toString(),100,this);
       }

   }
}
