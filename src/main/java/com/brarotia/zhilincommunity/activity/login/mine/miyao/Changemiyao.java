/*
 * Lets the user submit a family key for the current house property and reacts to the server's
 * verdict. The owner id comes from preferences and the property id from the launching intent, both
 * loaded in initData before any click can use them. Tapping confirm sends the trimmed key with
 * request code 100. In the JSON reply, status "200" closes the screen, "1101" moves to
 * TuichuLogin, and any other status shows a wrong-key toast.
 */
package com.brarotia.zhilincommunity.activity.login.mine.miyao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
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
 * 修改秘钥
 */

public class Changemiyao extends BaseActivity implements View.OnClickListener{
    private TextView queren;
    private EditText miyao;
    /**
     * Both start empty. owner_id falls back to "" when the preference is missing, but
     * house_property_id becomes null if the intent lacks the extra.
     */
    String owner_id="",house_property_id="";
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changemiyao_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Passing this as listener routes taps on the confirm button to onClick. It is the only
        // view wired that way here.
        queren = $(R.id.renzheng_yes, this);
        miyao = $(R.id.miyao_edittext);
    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this,"login_owner_id","");
        // This activity reads the property id from the intent rather than from preferences, so the
        // caller must put "login_house_property_id" in the extras.
        house_property_id = getIntent().getStringExtra("login_house_property_id");
    }

    @Override
    public void initListener() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true after finish() marks the back press handled, so the base class
            // handling is skipped.
            case KeyEvent.KEYCODE_BACK://点击了返回
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.renzheng_yes:
            //确认
                if(miyao.getText().toString().trim().equals("")){
                    Dialog.toast("请输入密钥",this);
                }else{
                    // The key is trimmed, so leading or trailing spaces typed by the user never
                    // reach the server.
                    HttpJsonRusult.httpOwnerHome_Key_Rebuild(this,owner_id,house_property_id,miyao.getText().toString().trim(), 100, new HttpManager.OnHttpResponseListener() {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            // The callback only acts on its own code 100; other codes are ignored.
                            if (requestCode == 100) {
                                Log.e("result+100", resultJson);
                                SimpleHUD.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    if (jsonObject.getString("status").equals("200")){
                                        finish();
                                    }else if(jsonObject.getString("status").equals("1101")){
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
                                    }else {
                                        Dialog.toast("输入的家庭密钥不正确",Changemiyao.this);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON or lacks "status" is only
                                    // printed, and the screen stays open with no message.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onHttpRequestError(int requestCode, Exception exception) {
                            // A failed request leaves the entered key in place so the user can
                            // retry.
                            SimpleHUD.dismiss();
                            Dialog.toast("网络异常，请稍后重试",Changemiyao.this);
                        }
                    });
                }

                break;
        }
    }
}
