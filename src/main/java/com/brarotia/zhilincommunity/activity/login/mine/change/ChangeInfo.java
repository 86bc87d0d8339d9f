/*
 * Edits either the user's nickname or real name, chosen by the "type" intent extra, and submits
 * the value through httpOwnerSaveNickName. initData shows the extra as the title and sets the
 * label and hint for the chosen mode. The save button rejects blank input and sends request code
 * 100. On status 200 the activity stores the name locally in name mode, returns result code 100
 * and closes. Other statuses route to TuichuLogin, to Isyouke or to a toast.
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

public class ChangeInfo extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private TextView tv_city;
    private TextView xiugai;
    private TextView tv_text;
    /**
     * Read from preferences in initData and sent with every save. It is empty if no login id is
     * stored.
     */
    String owner_id = "";
    private LinearLayout all_linear;
    private EditText nicheng;
    /**
     * Mode switch read once from the intent. A value exactly equal to "修改昵称" means nickname mode,
     * and any other value means name mode.
     */
    String type = "";

    @NonNull
    @Override

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_bianji_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        tv_city = $(R.id.tv_city);
        tv_text = $(R.id.tv_text);

        xiugai = $(R.id.fangchan_xiugai, this);
        nicheng = $(R.id.fangchan_nichengedt);

    }

    @Override
    public void initData() {
        tv_city.setText(getIntent().getStringExtra("type"));
        type = getIntent().getStringExtra("type");

        // The same comparison runs again on save and on success, so the label, the request field
        // and the local update always agree on the mode.
        if (type.equals("修改昵称")) {
            tv_text.setText("昵称：");
            nicheng.setHint("请输入昵称");
        } else {
            tv_text.setText("名字：");
            nicheng.setHint("请输入名字");
        }
        owner_id = PreferenceUtils.getPrefString(ChangeInfo.this, "login_owner_id", "");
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
            case R.id.fangchan_xiugai:
                if (nicheng.getText().toString().trim().equals("")) {
                    Dialog.toast("请输入内容", ChangeInfo.this);
                } else {
                    // Both modes call the same endpoint. Nickname mode fills the third argument
                    // and name mode the fifth, and the other fields are left empty.
                    if (type.equals("修改昵称")) {
                        HttpJsonRusult.httpOwnerSaveNickName(this, owner_id, nicheng.getText().toString().trim(), "", "", 100, this);
                    } else {
                        HttpJsonRusult.httpOwnerSaveNickName(this, owner_id, "", "", nicheng.getText().toString().trim(), 100, this);
                    }
                }
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    // Only the real name is cached under login_owner_name. A nickname change is
                    // not written locally.
                    if (!type.equals("修改昵称")) {
                        PreferenceUtils.setPrefString(ChangeInfo.this, "login_owner_name", nicheng.getText().toString().trim());
                    }
                    // Result code 100 tells the caller that a change was saved.
                    setResult(100);
                    finish();
                } else if (jsonObject.getString("status").equals("1101")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                } else if (jsonObject.getString("status").equals("1126")) {
                    new Isyouke().Miyao(ChangeInfo.this, "all");
                } else if (jsonObject.getString("status").equals("1215")) {
                    // Status 1215 is shown as the nickname being taken. Any other unlisted status
                    // leaves the screen open with no message.
                    Dialog.toast("昵称已存在", ChangeInfo.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only failures of the save request are reported, after the progress HUD is dismissed.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Dialog.toast("网络异常，请稍后重试", ChangeInfo.this);
        }
    }

}
