/*
 * Collects a new member for one house: a role from a picker, plus name, nickname, phone and
 * password, which panduan checks in order before commit sends them as request 100. The house comes
 * from the "house_property_id" and "fangchan" extras that Fangchan supplies, and the owner id
 * comes from preferences. A reply with status 200 sets result 100 and closes the screen so the
 * caller refetches. Other known statuses show a message or hand the session off.
 */
package com.brarotia.zhilincommunity.activity.login.mine.fangchan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;

/**添加成员
 */
public class Tianjiachengyuan extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
    private TextView juese;
    private EditText name;
    private EditText nicheng;

    private EditText phone;
    private EditText mima;
    private TextView tijiao;

    private TextView fangchan;

    private LinearLayout tv_back;//返回按钮

    /**
     * Role labels shown by the picker. Their order fixes the type code, so reordering or inserting
     * entries changes the code that is sent.
     */
    private ArrayList<String> provinceItems = new ArrayList<String>();//角色选项
    private LinearLayout ll_topbar;

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_fangchan_chengyuan_main_activity);
        initView();
        initData();
        initListener();
    }

    public void initView() {

        ll_topbar =$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        tv_back=$(R.id.tv_back,this);
        tijiao=$(R.id.fangchan_chengyuan_tijiao,this);

        // initPicker replaces this picker with a fresh one each time it runs, so settings made on
        // this instance do not carry over.
        pvOptions = new OptionsPickerView<String>(this);
        vMasker = $(R.id.vMasker);

        fangchan=$(R.id.tianjia_fangchan);
        juese=$(R.id.tianjia_juese,this);
        name=$(R.id.tianjia_name);
        nicheng=$(R.id.tianjia_nicheng);
        phone=$(R.id.tianjia_phone);
        mima=$(R.id.tianjia_mima);


    }
    String house_property_id="";
    /**
     * Role code chosen in the picker; it stays "" until a selection is made, and panduan treats
     * that as missing.
     */
    String type="";
    String owner_id="";
    public void initData() {
        house_property_id=getIntent().getStringExtra("house_property_id");
        fangchan.setText(getIntent().getStringExtra("fangchan"));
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
            case R.id.fangchan_chengyuan_tijiao:
                panduan();
                break;
            case R.id.tianjia_juese:
                initPicker(1);
                pvOptions.show();
                break;
            default:
                break;
        }
    }

    private void panduan() {
        // Checks run in a fixed order and only the first failure is toasted. Unlike the nickname
        // edit screen, values are not trimmed, so a field of spaces passes.
        if (type.equals("")){
            Dialog.toast("请选择角色",this);
        }else if(name.getText().toString().equals("")){
            Dialog.toast("请输入姓名",this);
        }else if(nicheng.getText().toString().equals("")){
            Dialog.toast("请输入昵称",this);
        }else if(!RegexVerifyUtils.VildateMobile(phone.getText().toString())){
            Dialog.toast("请输入正确的电话格式",this);
        } else if (mima.getText().toString().equals("")){
            Dialog.toast("请输入密码",this);
        }else{
            commit();
        }

    }

    private void commit() {
        HttpJsonRusult.httpOwnerHouse_Per_Add(Tianjiachengyuan.this, nicheng.getText().toString(), name.getText().toString(), phone.getText().toString(), mima.getText().toString(),
                type,house_property_id,owner_id,100, Tianjiachengyuan.this);

    }

    /**选项选择器
     */
    OptionsPickerView<String> pvOptions;
    View vMasker;
    /**初始化选项选择器
     */
    private void initPicker(final int m) {
        // Clearing first keeps repeated taps on the role field from appending the four labels
        // again.
        provinceItems.clear();
        pvOptions = new OptionsPickerView<String>(this);

        if (m == 1 ){
            provinceItems.add("副业主");
            provinceItems.add("家属");
            provinceItems.add("保姆");
            provinceItems.add("租客");
            pvOptions.setTitle("选择角色");
        }

        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Preselects the first entry, so the picker opens on the first role.
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String province = provinceItems.get(options1);

                if (m == 1 ){
                    juese.setText(province);
                    //角色类型从2（副业主）开始
                    type = (options1+2)+"";
                 }
                // vMasker is set to GONE after each selection.
                vMasker.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultJson);
                // Status 200 toasts success and sets result 100, which Fangchan.onActivityResult
                // needs before it refetches. Statuses 1106 and 1215 keep the form open for
                // correction.
                if (jsonObject.getString("status").equals("200")){
                    Dialog.toast("添加成功",this);
                    setResult(100);
                    finish();
                }else if (jsonObject.getString("status").equals("1106")){
                    Dialog.toast("手机号已存在",this);
                }else if (jsonObject.getString("status").equals("1215")){
                    Dialog.toast("昵称已存在",this);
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
        // Only request 100 is handled: the HUD is dismissed and a retry message is toasted.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Dialog.toast("网络异常，请稍后重试",this);
        }
    }


}
