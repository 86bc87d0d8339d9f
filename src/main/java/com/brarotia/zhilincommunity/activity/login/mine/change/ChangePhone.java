/*
 * Changes the account's mobile number in two steps: request a verification code for the new
 * number, then submit password, number and code. The get_code button sends request code 200 along
 * with the location ids that initData loads from preferences. The confirm button runs panduan,
 * which validates the input before commmit sends request code 100. onHttpRequestSuccess checks
 * statuses 1101 and 1126 before the request code. On a 200 status for code 100 it saves the new
 * number, posts an EventBus event, returns result 100 and closes.
 */
package com.brarotia.zhilincommunity.activity.login.mine.change;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

public class ChangePhone extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private EditText phone;
    private EditText pwd;
    private TextView getCode;
    private TextView  queren;
    private EditText code;

    /**
     * Location ids loaded from preferences in initData and used only as parameters of the
     * verification-code request.
     */
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";
    String IdFenQu = "";
    String IdLou = "";
    String IdDanYuan = "";
    String IdMenPai = "";
    String IdMen = "";
    String owner_id = "";

    @NonNull
    @Override

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_change_changephone_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        queren = $(R.id.change_changephone_queren,this);
        getCode = $(R.id.get_code,this);

        pwd = $(R.id.old_pwd);
        phone = $(R.id.owner_phone);
        code = $(R.id.code);
    }

    @Override
    public void initData() {
        // Runs once from onCreate, so preference changes made while this screen is open are not
        // picked up.
        owner_id = PreferenceUtils.getPrefString(ChangePhone.this, "login_owner_id", "");
        IdSheng = PreferenceUtils.getPrefString(ChangePhone.this, "login_province", "");
        IdShi = PreferenceUtils.getPrefString(ChangePhone.this, "login_city", "");
        IdQu = PreferenceUtils.getPrefString(ChangePhone.this, "login_area", "");
        IdFenQu = PreferenceUtils.getPrefString(ChangePhone.this, "login_community_id", "");
        IdLou = PreferenceUtils.getPrefString(ChangePhone.this, "login_floor", "");
        IdDanYuan = PreferenceUtils.getPrefString(ChangePhone.this, "login_unit", "");
        IdMenPai = PreferenceUtils.getPrefString(ChangePhone.this, "login_ceng", "");
        IdMen = PreferenceUtils.getPrefString(ChangePhone.this, "login_room_number", "");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.change_changephone_queren:
                panduan();
                break;
            case R.id.get_code:
                // The countdown and the request start only for a number that VildateMobile
                // accepts. The raw, untrimmed text is what gets checked and sent.
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
                    VerifyCodeUtils.startChangeBtnTimer(getCode, ChangePhone.this);
                    // "4" is passed as the first value after the context, and request code 200
                    // routes the reply to the branch that only logs it.
                    HttpJsonRusult.httpOwnerCode(ChangePhone.this, "4", phone.getText().toString(), IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan,
                            IdMenPai, IdMen, 200, this);
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Any request code, including the code request, is diverted by 1101 or 1126 before the
            // branch on request code runs.
            if(jsonObject.has("status") && jsonObject.getString("status").equals("1101"))
            {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
            }
            else if(jsonObject.getString("status").equals("1126"))
            {
                new Isyouke().Miyao(ChangePhone.this,"all");
            }
            else
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);

                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("修改成功",ChangePhone.this);
                    // The trimmed new number overwrites the login_name preference before the event
                    // is posted and the screen closes.
                    PreferenceUtils.setPrefString(this, "login_name", phone.getText().toString().trim());
                    // Subscribers on the default EventBus receive an Event built from "chang" and
                    // "true", and result code 100 then signals the caller.
                    EventBus.getDefault().post(new Event("chang", "true"));
                    setResult(100);
                    finish();
                } else if (jsonObject.getString("status").equals("504")) {
                    Dialog.toast("密码错误",ChangePhone.this);
                } else if (jsonObject.getString("status").equals("1261")) {
                    Dialog.toast("手机号已注册",this);
                }
            } else if (requestCode == 200) {
                Log.e("result+200", resultJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Runs for both request codes, so a failed verification-code request also shows the
        // network toast.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", ChangePhone.this);
    }

    /**
     * Checks run in order: password present, number valid, code present. The first failure shows a
     * toast and stops, so a tap gives at most one message.
     */
    private void panduan() {
        if (pwd.getText().toString().trim().equals("")) {
            Dialog.toast("请输入密码", this);
        } else if (!RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
            Dialog.toast("请输入正确的手机号", this);
        } else if (code.getText().toString().equals("")) {
            Dialog.toast("请输入验证码", this);
        } else {
            commmit();
        }
    }

    /**
     * Sends request code 100 with the trimmed password, number and code. The checks in panduan
     * ensure none of them is empty.
     */
    private void commmit() {
        HttpJsonRusult.httpOwnerUpd_Mobile(this, owner_id, pwd.getText().toString().trim(), phone.getText().toString().trim(),
                 code.getText().toString().trim(), 100, this);
    }

}
