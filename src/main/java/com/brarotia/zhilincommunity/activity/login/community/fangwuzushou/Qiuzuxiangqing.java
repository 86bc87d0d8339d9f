/*
 * Shows the details of one request record. It reads the record id and a "shequ_name" extra from
 * the launching Intent and the owner id from saved preferences. These go into a detail request
 * with code 100. The content ScrollView stays hidden until that response is parsed into
 * GouZuxqBean, and then setBean fills the text views. The call button dials the phone number from
 * the loaded record.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.GouZuxqBean;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Qiuzuxiangqing extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{
    private LinearLayout tv_back,callphone;
    private TextView title,time,name,phone,xiaoqu,dizhi,jianzhu,zhengzhongtishi,desc;
    /**
     * Hidden in initView and shown only once details arrive, so empty fields are never displayed.
     */
    private ScrollView is_showing;
    GouZuxqBean gouZuxqBean;
    String owner_id="",shequ_id="";
    private LinearLayout ll_topbar;


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_zushouxq_main_activity);
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back=$(R.id.tv_back,this);
        is_showing= $(R.id.is_showing);
        is_showing.setVisibility(View.GONE);
        title=$(R.id.xq_title);
        time=$(R.id.xq_fbtime);
        name=$(R.id.xq_name);
        phone=$(R.id.xq_phone);
        callphone= $(R.id.xq_callphone,this);
        xiaoqu=$(R.id.xq_xiaoqu);
        dizhi=$(R.id.xq_address);
        jianzhu=$(R.id.xq_jianzhu);
        zhengzhongtishi=$(R.id.zhengzhongtishi);
        desc=$(R.id.xq_desc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.xq_callphone:
                // Uses the phone and id from gouZuxqBean, which is set only after the code-100
                // response. The "4" is passed through as a fixed argument.
                new CallPhone().CallStart(context,gouZuxqBean.getData().getPhone(),"4",gouZuxqBean.getData().getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The value sent as shequ_id is whatever the caller put under the "shequ_name" extra key.
        shequ_id = getIntent().getStringExtra("shequ_name");
        owner_id= PreferenceUtils.getPrefString(this,"login_owner_id","");
        String id=getIntent().getStringExtra("id");
        // Request code 100 matches the only case handled in onHttpRequestSuccess.
        HttpJsonRusult.httpOwnerQz_Detail(this,id,shequ_id,owner_id,100,this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Same status routing as the publish screen: "1101" opens TuichuLogin and "1126" calls
            // Isyouke.Miyao.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this, "all");
            } else   {
            Gson gson=new Gson();
            switch (requestCode){
                case 100:
                    // The content is revealed before setBean fills it, all in the same callback.
                    is_showing.setVisibility(View.VISIBLE);
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    gouZuxqBean=gson.fromJson(resultJson,GouZuxqBean.class);
                    setBean();
                    break;
            }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    private void setBean(){
        title.setText(gouZuxqBean.getData().getTitle());
        time.setText("发布时间："+gouZuxqBean.getData().getCtime());
        name.setText(gouZuxqBean.getData().getPublisher());
        phone.setText(gouZuxqBean.getData().getPhone());
        xiaoqu.setText(gouZuxqBean.getData().getShequ_name()+"");
        dizhi.setText(gouZuxqBean.getData().getAddress());
        // Layout, viewing period and decoration are joined into one line with spaced vertical-bar
        // separators.
        jianzhu.setText(gouZuxqBean.getData().getApartment_layout()+"    |    "+gouZuxqBean.getData().getShowinhs_period()+"    |    "+gouZuxqBean.getData().getRenovation());
        desc.setText(gouZuxqBean.getData().getDetails_desc());
        // Starts from the hint text already set in the layout, so only its color changes here.
        SpannableStringBuilder mSS1 = new SpannableStringBuilder(zhengzhongtishi.getText().toString());
        // 设置显示的文本中部分文本的颜色
        ForegroundColorSpan redSp = new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom));
        // Colors characters 0 to 4 (the end index 5 is exclusive); the layout text must be at
        // least five characters long, or setSpan throws.
        mSS1.setSpan(redSp, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zhengzhongtishi.setText(mSS1);
    }
}
