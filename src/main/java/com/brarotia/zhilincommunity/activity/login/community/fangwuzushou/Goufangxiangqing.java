/*
 * Shows one house-wanted post. The record id comes from the intent extra "id", and the value sent
 * as the community id is read from the extra "shequ_name". Both go to the detail request with the
 * stored owner id, and the content area stays hidden until the reply is parsed and has a data
 * section. setBean then copies the fields into the text views. The call row passes the record's
 * phone and id to CallPhone.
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
import android.widget.Toast;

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

/**求购详情
 */
public class Goufangxiangqing extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    @Override
    @NonNull
    public BaseActivity getActivity() {
        // Returns this activity so the reply handler can open TuichuLogin and Isyouke from it.
        return this;
    }
    private LinearLayout ll_topbar;
    private TextView title;
    private TextView time;
    private TextView name;
    private TextView phone;
    private LinearLayout callphone;
    private TextView money;
    private TextView xiaoqu;
    private TextView dizhi;
    private TextView jianzhu;
    private TextView desc;
    private TextView zhengzhongtishi;
    private LinearLayout llContainer;
    private LinearLayout llContainer1;
    private LinearLayout tv_back;
    private ScrollView is_showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with another details screen, which is why the fields keep
        // rental-style ids such as xq_rental.
        setContentView(R.layout.fangwuzushou_fabuxq_chuzu_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        is_showing = $(R.id.is_showing);
        // Hidden from the start so that empty labels are not shown before the detail reply
        // arrives.
        is_showing.setVisibility(View.GONE);
        title = $(R.id.xq_title);
        time = $(R.id.xq_fbtime);
        name = $(R.id.xq_name);
        phone = $(R.id.xq_phone);
        callphone = $(R.id.xq_callphone, this);
        money = $(R.id.xq_rental);
        xiaoqu = $(R.id.xq_xiaoqu);
        dizhi = $(R.id.xq_address);
        jianzhu = $(R.id.xq_jianzhu);
        desc = $(R.id.xq_desc);
        zhengzhongtishi = $(R.id.zhengzhongtishi);

    }
    String owner_id = "";
    String shequ_id = "";
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击返回
            case R.id.tv_back:
                finish();
                break;
            case R.id.xq_callphone:
                // Reads the phone and id from gouZuxqBean, so it depends on the detail reply
                // having been parsed; the fixed "3" is passed as it stands.
                new CallPhone().CallStart(context, gouZuxqBean.getData().getPhone(), "3",  gouZuxqBean.getData().getId());
                break;
        }
    }
    @Override
    public void initData() {
        // The value read from the "shequ_name" extra is stored as shequ_id and sent as that
        // argument of the request.
        shequ_id = getIntent().getStringExtra("shequ_name");
        //得到sp里owner_id
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        String id = getIntent().getStringExtra("id");
        // Request code 100 is the only code this screen handles in onHttpRequestSuccess.
        HttpJsonRusult.httpOwnerQz_Detail(this, id, shequ_id, owner_id, 100, this);
    }
    @Override
    public void initListener() {

    }

    GouZuxqBean gouZuxqBean;
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin and "1126" goes to Isyouke; on a missing
            // status, the second getString throws JSONException, which the catch only prints.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                Intent intent = new Intent(getActivity(), TuichuLogin.class);
                CommonUtil.toActivity(getActivity(),intent, true);
            }else if (jsonObject.getString("status").equals("1126")){
                //游客提示
                new Isyouke().Miyao(this ,"all");
            }else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                        // Content is shown only once the reply has been parsed and carries a data section.
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        gouZuxqBean =
                                gson.fromJson(resultJson, GouZuxqBean.class);
                        if (gouZuxqBean == null || gouZuxqBean.getData() == null) {
                            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        is_showing.setVisibility(View.VISIBLE);
                        setBean();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Any failure dismisses the HUD and shows the same toast as an empty reply, so the content
        // stays hidden.
        SimpleHUD.dismiss();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs gouZuxqBean and its data to be non-null, which the success handler checks before
     * calling.
     */
    private void setBean(){
        title.setText(gouZuxqBean.getData().getTitle());
        time.setText("发布时间："+gouZuxqBean.getData().getCtime());
        name.setText(gouZuxqBean.getData().getPublisher());
        phone.setText(gouZuxqBean.getData().getPhone());
        money.setText("房价："+gouZuxqBean.getData().getHousing_price());
        // Concatenating with an empty string means a missing community name is shown as the text
        // "null".
        xiaoqu.setText(""+ gouZuxqBean.getData().getShequ_name());
        dizhi.setText(gouZuxqBean.getData().getAddress());
        // Shows layout and area joined by a slash, for example "两室一厅/85-95平米".
        jianzhu.setText(gouZuxqBean.getData().getApartment_layout()+"/"+gouZuxqBean.getData().getBuil_area());
        desc.setText(gouZuxqBean.getData().getDetails_desc());
        SpannableStringBuilder builder = new SpannableStringBuilder(zhengzhongtishi.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom));
        // Colors the first five characters of the layout's warning text; that text must have at
        // least five characters, because setSpan throws when the end is past the text length.
        builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zhengzhongtishi.setText(builder);
    }
}
