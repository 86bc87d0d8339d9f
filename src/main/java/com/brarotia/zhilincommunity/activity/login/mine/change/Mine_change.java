/*
 * Shows the signed-in owner's profile and keeps it current: initData fetches it by the stored
 * owner id, and the reply handler fills the text fields, saves the nickname to preferences and
 * loads the avatar. The nickname, name and phone rows open editors with request code 100; when one
 * finishes with result code 100 the profile is fetched again. The password row opens its editor
 * with no request code, so its return never triggers a refetch.
 */
package com.brarotia.zhilincommunity.activity.login.mine.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 个人资料：头像、昵称、名字、手机号、密码，点击进入对应的修改页面
 */
public class Mine_change extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private CircleImageView head;
    private TextView nicheng, name, phone;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_change_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        $(R.id.tv_back, this);
        head = $(R.id.change_head);
        nicheng = $(R.id.change_nicheng);
        name = $(R.id.change_name);
        phone = $(R.id.change_phone);
        $(R.id.change_nicheng_linear, this);
        $(R.id.change_name_linear, this);
        $(R.id.change_phone_linear, this);
        $(R.id.change_psd_linear, this);
    }

    @Override
    public void initData() {
        // An empty owner id is sent if none is stored; the reply handler does not check the
        // request code, as this is the only request made.
        HttpJsonRusult.httpOwnerGet_Info(this, PreferenceUtils.getPrefString(this, "login_owner_id", ""), 100, this);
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
            case R.id.change_nicheng_linear:
                // Nickname and name share the ChangeInfo screen, told apart only by the "type"
                // extra string.
                toActivity(new Intent(this, ChangeInfo.class).putExtra("type", "修改昵称"), 100, true);
                break;
            case R.id.change_name_linear:
                toActivity(new Intent(this, ChangeInfo.class).putExtra("type", "修改名字"), 100, true);
                break;
            case R.id.change_phone_linear:
                toActivity(new Intent(this, ChangePhone.class), 100, true);
                break;
            case R.id.change_psd_linear:
                toActivity(new Intent(this, ChangePsd.class), true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100, so an editor finishing with any other result code, such as the
        // default left by a back press, causes no refetch.
        if (requestCode == 100 && resultCode == 100) {
            initData();
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // The HUD closes before parsing, so it closes even when the reply cannot be parsed.
        SimpleHUD.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            String status = jsonObject.getString("status");
            // Status 1101 opens TuichuLogin and 1126 hands off to Isyouke; any other non-200
            // status is ignored and the fields keep their old text.
            if (status.equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (status.equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (status.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // optString gives an empty string for a missing field instead of throwing, so a
                // partial reply blanks those views rather than aborting.
                nicheng.setText(data.optString("nickname"));
                name.setText(data.optString("name"));
                phone.setText(data.optString("mobile"));
                // The login_owner_nickname preference is overwritten on every successful reply,
                // with an empty string if the field is missing.
                PreferenceUtils.setPrefString(this, "login_owner_nickname", data.optString("nickname"));
                RequestOptions options = new RequestOptions();
                // The head placeholder shows if the avatar load fails.
                options.error(R.mipmap.mine_head);
                Glide.with(this).load(data.optString("avatar")).apply(options).into(head);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
    }
}
