/*
 * Lets the user sign up for an activity whose id comes from the launching intent's "id" extra. The
 * owner and house-property ids are read from preferences once in initData. onClick checks the
 * name, phone and headcount fields in turn and sends them with request code 100, so the reply is
 * handled in case 100 of onHttpRequestSuccess. A status of 200 sets result code 100 and closes the
 * screen, which is what the detail screen waits for before it reloads.
 */
package com.brarotia.zhilincommunity.activity.login.community.redian;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;

public class Baoming  extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private TextView tijiao;
    private EditText num,name,phone;
    /**
     * Created in initView and created again on each initPicker call, so the listener always
     * belongs to the latest picker.
     */
    OptionsPickerView pvOptions;
    View vMasker;

    /**
     * Choices for the picker, read by index in the selection listener; initPicker clears the list
     * and refills it on every call.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redianguanzhu_baoming_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=(LinearLayout)$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // The two-argument lookup is used for exactly the two views whose ids onClick handles.
        tv_back=(LinearLayout) $(R.id.tv_back, this);
        tijiao=(TextView) $(R.id.redianguanzhu_baoming_tijiao, this);
        num=(EditText)$(R.id.baoming_num);
        name=(EditText)$(R.id.baoming_name);
        phone=(EditText)$(R.id.baoming_phone);
        pvOptions = new OptionsPickerView<String>(this);//条件选择器
        vMasker=$(R.id.vMasker);
    }

    /**
     * The "" default is replaced in initData by the "id" extra, which is null if the caller did
     * not supply it.
     */
    String id="";
    String owner_id="";
    String house_property_id="";
    @Override
    public void initData() {
        id=getIntent().getStringExtra("id");
        // Falls back to "" when no login value is stored, and that empty string is sent as is.
        owner_id=PreferenceUtils.getPrefString(this, "login_owner_id", "");
        house_property_id=PreferenceUtils.getPrefString(this,"login_house_property_id","");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.redianguanzhu_baoming_tijiao:
                // The checks run name, then phone, then count, and only the first failure is
                // shown. Name and count are compared untrimmed, while the phone is trimmed before
                // the mobile-number regex.
                if(name.getText().toString().equals("")){
                    Dialog.toast("请输入姓名",this);
                }else if(!RegexVerifyUtils.VildateMobile(phone.getText().toString().trim())){
                    Dialog.toast("请输入正确格式的手机号码",this);
                }else if(num.getText().toString().equals("")){
                    Dialog.toast("请输入人数",this);
                }else {
                    // Request code 100 routes the reply into case 100 of onHttpRequestSuccess.
                    // Name and phone are trimmed, but the count is sent as typed.
                    HttpJsonRusult.httpOwnerAdd_Act(this,id,owner_id,house_property_id,name.getText().toString().trim(),phone.getText().toString().trim(),num.getText().toString(),100,this);
                }
                break;
            default:
                break;
        }
    }
    /**
     * With type 1 the choices are "1" to "5"; any other type leaves the list empty. A selection
     * writes the chosen text into the count field and hides vMasker.
     */
    private void initPicker(final int type) {
        provinceItems.clear();
        pvOptions = new OptionsPickerView<String>(this);//条件选择器
        if(type==1){
            provinceItems.add("1");
            provinceItems.add("2");
            provinceItems.add("3");
            provinceItems.add("4");
            provinceItems.add("5");
        }
        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0,0,0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Only the first-level index is used, because the list has a single level and
                // options2 and options3 are ignored.
                String province = provinceItems.get(options1)
                        ;
                //返回的分别是三个级别的选中位置
                if(type==1){
                    num.setText(province);
                }

                vMasker.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 is checked before the request code, so any request that returns it leads
            // to TuichuLogin.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else {
                switch (requestCode){
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+100",resultJson);
                        // Result code 100 tells Redianguanzhu.onActivityResult to fetch the
                        // details again. Statuses other than the four listed show no message and
                        // keep the form open.
                        if(jsonObject.getString("status").equals("200")){
                            Dialog.toastCenter("报名成功", this);
                            setResult(100);
                            finish();
                        }else if(jsonObject.getString("status").equals("1121")){
                            Dialog.toast("该活动报名已截止",this);
                        }else if(jsonObject.getString("status").equals("1122")){
                            Dialog.toast("该活动您已经报过名了",this);
                        }else if(jsonObject.getString("status").equals("1123")){
                            Dialog.toast("报名人数超出上限！",this);
                        }

                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Any transport failure dismisses the progress HUD and shows one generic retry message.
        SimpleHUD.dismiss();
        Dialog.toast("报名失败，请稍后重试",this);
    }

}
