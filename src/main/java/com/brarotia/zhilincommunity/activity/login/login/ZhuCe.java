/*
 * Runs sign-up in two network calls, a code request (request code 200) and a register request
 * (request code 100), both answered in onHttpRequestSuccess, which tells them apart by requestCode
 * and shows one toast per status. A register status of "200" opens the screen from nextStep with
 * request code 100. When that screen returns, this activity hands the saved mobile and password
 * back with result code 100 and closes. Subclasses change the follow-up screen by overriding
 * nextStep.
 */
package com.brarotia.zhilincommunity.activity.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.newzhuce.ZhuCe_Feihezuo;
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
 * 注册账号：手机号、验证码、密码，注册成功后选择社区，返回登录页自动登录
 */
public class ZhuCe extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private EditText nicheng, phone, yanzhengma, mima, cfmima, yaoqingma;
    private TextView getYZM;
    /**
     * mobile and password are copied only when the register request is sent, so the values
     * returned later are the ones registered, even if the fields are edited afterwards.
     */
    String mobile = "", password = "";

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        $(R.id.zhuce_back, this);
        nicheng = $(R.id.zhuce_nicheng);
        phone = $(R.id.zhuce_shoujihao);
        yanzhengma = $(R.id.zhuce_yanzhengma);
        getYZM = $(R.id.zhuce_getYZM, this);
        mima = $(R.id.zhuce_mima);
        cfmima = $(R.id.zhuce_cfmima);
        yaoqingma = $(R.id.zhuce_yaoqingma);
        $(R.id.zhuce_zhuce, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * 注册成功后的下一步
     */
    protected Intent nextStep(String user_id, String mobile) {
        // Passes the new user_id and the registered mobile forward as extras; overrides return
        // another target with the same extras.
        return new Intent(this, ZhuCe_Feihezuo.class).putExtra("user_id", user_id).putExtra("mobile", mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce_back:
                Gone_input.jianpan(this);
                finish();
                break;
            //获取验证码
            case R.id.zhuce_getYZM:
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
                    // The button timer starts before the request goes out and nothing in this
                    // class stops it on a request error or a failed status.
                    VerifyCodeUtils.startBtnTimer(getYZM, this);
                    HttpJsonRusult.httpownery_register_code(this, phone.getText().toString(), "1", "1", 200, this);
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
            //注册
            case R.id.zhuce_zhuce:
                // Checks run in order and stop at the first failure: mobile format, a non-empty
                // code, both passwords non-empty, then equal; e.g. "abc" and "abd" pass the empty
                // check but fail the match.
                if (!RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
                    Dialog.toast("请输入正确格式的手机号码", this);
                } else if (yanzhengma.getText().toString().equals("")) {
                    Dialog.toast("请输入验证码", this);
                } else if (mima.getText().toString().equals("") || cfmima.getText().toString().equals("")) {
                    Dialog.toast("密码不能为空", this);
                } else if (!mima.getText().toString().equals(cfmima.getText().toString())) {
                    Dialog.toast("两次输入的密码不一样", this);
                } else {
                    mobile = phone.getText().toString();
                    password = mima.getText().toString();
                    // Nickname and invite code are sent as typed, even when empty; only the fields
                    // checked above are validated.
                    HttpJsonRusult.httpownery_register(this, yaoqingma.getText().toString(), nicheng.getText().toString(),
                            password, mobile, yanzhengma.getText().toString(), 100, this);
                }
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // Dismissing first means the progress HUD closes even when parsing below throws and
            // the reply is only logged.
            SimpleHUD.dismiss();
            JSONObject jsonObject = new JSONObject(resultJson);
            // getString also turns a numeric JSON status into text, so 200 and "200" both equal
            // "200" here.
            String status = jsonObject.getString("status");
            if (requestCode == 100) {
                if (status.equals("200")) {
                    Dialog.toast("注册成功", this);
                    String user_id = jsonObject.getJSONObject("data").getString("user_id");
                    startActivityForResult(nextStep(user_id, mobile), 100);
                } else if (status.equals("1104")) {
                    Dialog.toast("验证码不存在", this);
                } else if (status.equals("1252")) {
                    Dialog.toast("验证码已过期", this);
                } else if (status.equals("1106")) {
                    Dialog.toast("该用户已注册", this);
                } else if (status.equals("1107")) {
                    Dialog.toast("昵称已存在", this);
                } else {
                    Dialog.toast("注册失败", this);
                }
            } else if (requestCode == 200) {
                if (status.equals("200")) {
                    Dialog.toast("验证码已成功发送，请注意查收", this);
                } else {
                    Dialog.toast("获取验证码失败", this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // An error only closes the HUD; no message is shown.
        SimpleHUD.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so whatever result code the next screen finishes with,
        // the stored mobile and password are returned with result code 100.
        if (requestCode == 100) {
            //账号已注册，回到登录页自动登录
            setResult(100, new Intent().putExtra("phone", mobile).putExtra("password", password));
            finish();
        }
    }
}
