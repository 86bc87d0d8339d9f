/*
 * Changes the account password. panduan checks the three fields on the confirm tap, and commit
 * sends the old, new and repeated password with request code 100 through httpOwnerUp_Pwd. Replies
 * are handled only for code 100. Status 200 stores the new password under login_psd and closes the
 * screen, and 504, 503, 1101 and 1126 each get their own reaction. Network failures for code 100
 * dismiss the progress HUD and show a toast.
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
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

//修改密码
public class ChangePsd extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private TextView queren;
    private EditText new_pwdl;
    private EditText new_pwd;
    private EditText old_pwd;
    /**
     * Loaded in initData and sent with the change request.
     */
    String owner_id = "";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_chang_changepsd_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        queren = $(R.id.change_changepsd_queren,this);
        old_pwd = $(R.id.old_pwd);
        new_pwd = $(R.id.new_pwd);
        new_pwdl= $(R.id.new_pwdl);

    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(ChangePsd.this, "login_owner_id", "");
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
            case R.id.change_changepsd_queren:
                panduan();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. Old, new and repeat must each be
     * non-empty after trimming, and then new and repeat must match exactly. Example: "abc " and
     * "abc" pass because both trim to "abc".
     */
    private void panduan(){
        if(old_pwd.getText().toString().trim().equals("")){
            Dialog.toast("请输入旧密码",this);
        }else if(new_pwd.getText().toString().trim().equals("")){
            Dialog.toast("请输入新密码",this);
        }else if(new_pwdl.getText().toString().trim().equals("")){
            Dialog.toast("请重复输入新密码",this);
        }else if(!new_pwd.getText().toString().trim().equals(new_pwdl.getText().toString().trim())){
            Dialog.toast("两次输入的新密码不一致",this);
        }else{
            commit();
        }
    }

    private void commit(){
       // The repeat is sent together with the new password, and a 503 reply is shown as the two
       // new passwords differing.
       HttpJsonRusult.httpOwnerUp_Pwd(this,owner_id,old_pwd.getText().toString().trim(),new_pwd.getText().toString().trim(),
               new_pwdl.getText().toString().trim(), 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Statuses other than those listed fall through with no message and leave the form
                // as it is.
                if (jsonObject.getString("status").equals("504")) {
                    Dialog.toast("旧密码错误",ChangePsd.this);
                } else if (jsonObject.getString("status").equals("503")) {
                    Dialog.toast("新密码不相同",ChangePsd.this);
                }else if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("修改成功",ChangePsd.this);
                    // The trimmed new password replaces the stored login_psd value before the
                    // screen closes. No result code is set here, unlike the other change screens.
                    PreferenceUtils.setPrefString(this, "login_psd", new_pwd.getText().toString().trim());
                    finish();
                } else if (jsonObject.getString("status").equals("1101")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
                }
                else if(jsonObject.getString("status").equals("1126"))
                {
                    new Isyouke().Miyao(ChangePsd.this,"all");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Dialog.toast("网络异常，请稍后重试",ChangePsd.this);
        }
    }
}
