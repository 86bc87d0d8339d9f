/*
 * Shows the family key of the current house property and lets owners set a new one after SMS
 * verification. initData loads ids and address fields from preferences, fills the phone and
 * fetches the current key with code 100. The verification button requests a code with code 200,
 * and save validates input before submitting with code 300. Every reply goes to
 * onHttpRequestSuccess, which handles status "1101" and "1126" first and only then dispatches on
 * the request code.
 */
package com.brarotia.zhilincommunity.activity.login.mine.miyao;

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
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

/**
 * 家庭密钥页面
 */

public class Jiatingmiyao extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * miyao and phone are display-only TextViews. The phone shown is the stored owner phone, and
     * it is reused for both the code request and the submit.
     */
    private TextView miyao, phone, getcode, baocun;
    private EditText code, newmiyao;
    private LinearLayout yezhu;
    /**
     * The address ids are read once in initData and passed unchanged, in order, to the
     * verification-code request.
     */
    String house_property_id = "", login_name = "", owner_id = "", login_type = "", IdSheng = "", IdShi = "", IdQu = "", IdFenQu = "", IdLou = "",
            IdDanYuan = "", IdMenPai = "", IdMen = "";
    private LinearLayout tv_back;
    private LinearLayout ll_topbar;


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_jiatingmiyao_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back,this);
        yezhu = $(R.id.jiating_yezhu);
        baocun = $(R.id.mine_miyao_baocun, this);
        miyao = $(R.id.jiating_miyao);
        phone = $(R.id.jiating_phone);
        getcode = $(R.id.jiating_getcode, this);
        code = $(R.id.jiating_code);
        newmiyao = $(R.id.jiating_newmiyao);
    }

    @Override
    public void initData() {
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        login_type = PreferenceUtils.getPrefString(this, "login_type", "");
        login_name = PreferenceUtils.getPrefString(this, "login_name", "");

        IdSheng = PreferenceUtils.getPrefString(this, "login_province", "");
        IdShi = PreferenceUtils.getPrefString(this, "login_city", "");
        IdQu = PreferenceUtils.getPrefString(this, "login_area", "");
        IdFenQu = PreferenceUtils.getPrefString(this, "login_community_id", "");

        IdLou = PreferenceUtils.getPrefString(this, "login_floor", "");
        IdDanYuan = PreferenceUtils.getPrefString(this, "login_unit", "");
        IdMenPai = PreferenceUtils.getPrefString(this, "login_ceng", "");
        IdMen = PreferenceUtils.getPrefString(this, "login_room_number", "");

        // The phone is filled from preferences before the key request, so it is available as soon
        // as the screen shows.
        phone.setText(PreferenceUtils.getPrefString(this, "login_owner_phone", ""));
        HttpJsonRusult.httpOwnerSecret(this, owner_id, house_property_id, 100, this);
        // login_type is compared as a string. Only "1" or "2" show the owner section with the code
        // and new-key fields, and any other value, including "", hides it.
        if (login_type.equals("1") || login_type.equals("2")) {
            yezhu.setVisibility(View.VISIBLE);
        } else {
            yezhu.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_miyao_baocun:
                panduan();
                break;
            case R.id.jiating_getcode:
                // The countdown starts before the request is sent and runs whatever the reply
                // turns out to be.
                VerifyCodeUtils.startChangeBtnTimer(getcode, this);
                // Code 200 routes the reply to the toast branch that reports whether sending
                // succeeded.
                HttpJsonRusult.httpOwnerCode(this, "5", phone.getText().toString(), IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 200, this);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only the first check tests for "status". A reply without it throws in the next
            // getString and ends in the catch below.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Jiatingmiyao.this,"all");
            } else {
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("reuslt+100", resultJson);
                    // The key is expected at data.home_key. If either is missing, the
                    // JSONException is caught and the key text stays as it was.
                    JSONObject key = jsonObject.getJSONObject("data");
                    String home_key = key.getString("home_key");
                    miyao.setText(home_key);
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("验证码已成功发送，请注意查收",this);
                    } else {
                        Dialog.toast("验证码发送失败",this);
                    }
                } else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    Log.e("result+300", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("修改成功",this);
                        finish();
                    } else if (jsonObject.getString("status").equals("1252")) {
                        Dialog.toast("验证码已过期",this);
                    } else {
                        Dialog.toast("修改失败",this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    //判断输入内容
    private void panduan() {
        // Checks run in order and only the first failure is reported. A missing code is flagged
        // before the new key is tested with RegexVerifyUtils.isPwd.
        if (code.getText().toString().trim().equals("")) {
            Dialog.toast("请输入验证码",this);
        } else if (!RegexVerifyUtils.isPwd(newmiyao.getText().toString().trim())) {
            Dialog.toast("请输入6-18位，纯数字、纯字母、或数字字母组合的家庭密钥",this);
        } else {
            commit();
        }
    }

    //业主修改密钥
    private void commit() {
        // Phone, code and new key are all trimmed. Code 300 sends the reply to the branch that
        // closes the screen on status "200".
        HttpJsonRusult.httpOwnerUpd_Secret(this, owner_id, house_property_id, phone.getText().toString().trim(),
                code.getText().toString().trim(), newmiyao.getText().toString().trim(), 300, this);
    }

}
