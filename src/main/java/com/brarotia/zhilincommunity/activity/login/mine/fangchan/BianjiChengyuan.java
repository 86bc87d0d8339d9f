/*
 * Edits the nickname of one house member: the member id arrives as the "id" intent extra, the
 * owner id comes from preferences, and tapping the submit view sends both with the trimmed
 * nickname as request 100. A reply with status 200 sets result code 100 and closes the screen,
 * which lets the calling list reload. Statuses 1101 and 1126 hand off to TuichuLogin or Isyouke
 * instead.
 */
package com.brarotia.zhilincommunity.activity.login.mine.fangchan;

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

/**编辑
 */
public class BianjiChengyuan  extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
    private LinearLayout all_linear;
    private EditText nicheng;
    private TextView xiugai;

    private LinearLayout tv_back;//返回按钮

    private LinearLayout ll_topbar;

    @Override
    @NonNull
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

    public void initView() {

        ll_topbar =$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        // The views fetched with this as a second argument are the ones whose clicks onClick
        // handles; the nickname field is fetched without it.
        tv_back=$(R.id.tv_back,this);
        xiugai=$(R.id.fangchan_xiugai,this);
        nicheng=$(R.id.fangchan_nichengedt);

    }

    /**
     * Both start empty and are filled in initData; if the intent lacks "id", getStringExtra gives
     * null and that null is what the edit request sends.
     */
    String id="";
    String owner_id="";
    public void initData() {
        id=getIntent().getStringExtra("id");
        owner_id = PreferenceUtils.getPrefString(this,"login_owner_id","");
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
                // Only an empty or all-whitespace nickname is rejected here; for example "  Li "
                // passes and is sent as "Li".
                if (nicheng.getText().toString().trim().equals("")){
                    Dialog.toast("请输入昵称",BianjiChengyuan.this);
                }else {
                    HttpJsonRusult.httpOwnerHouse_Per_Edit(BianjiChengyuan.this,id, nicheng.getText().toString().trim(),owner_id, 100, BianjiChengyuan.this);
                }
                break;
            default:
                break;
        }
    }




    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Responses for other request codes are ignored, since 100 is the only code this screen
        // issues.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultJson);
                // Any other status leaves the screen open with no message, and a reply lacking
                // "status" makes getString throw into the catch, which only prints the trace.
                if (jsonObject.getString("status").equals("200")){
                    // Result code 100 is what Fangchan.onActivityResult checks before it refetches
                    // the house list.
                    setResult(100);
                    finish();
                }else if (jsonObject.getString("status").equals("1101")){
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
                }else if (jsonObject.getString("status").equals("1126")){
                    new Isyouke().Miyao(getActivity(),"all");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Shown for any request code.
        Dialog.toast("网络异常，请稍后重试",this);
    }


}
