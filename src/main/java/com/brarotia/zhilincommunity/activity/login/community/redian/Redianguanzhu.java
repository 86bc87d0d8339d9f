/*
 * Shows one activity or hot item, fetched by the "id" extra and the stored owner id. The reply is
 * parsed with Gson into a RedianguanzhuBean, and setBean fills the count, deadline and
 * Base64-decoded HTML body. The sign-up button opens Baoming only if the deadline, capacity and
 * duplicate checks all pass. When Baoming returns result code 100, the same request runs again so
 * the count and flags update.
 */
package com.brarotia.zhilincommunity.activity.login.community.redian;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.RedianguanzhuBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Redianguanzhu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    private TextView baoming;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_redian_main_activity);
        initView();
        initData();
        initListener();
    }

    private TextView title,renshu,etime;
    private WebView webView;
    @Override
    public void initView() {
        ll_topbar=(LinearLayout)$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back=(LinearLayout)$(R.id.news_back,this);
        baoming=(TextView)$(R.id.redianguanzhu_baoming,this);
        title=(TextView)$(R.id.redian_title);
        webView=(WebView)$(R.id.redian_webview);
        renshu=(TextView)$(R.id.redian_renshu);
        etime=(TextView)$(R.id.redian_etime);
    }
    String id="";
    String owner_id="";
    @Override
    public void initData() {
        owner_id=PreferenceUtils.getPrefString(this, "login_owner_id", "");
        id=getIntent().getStringExtra("id");

        // Any non-null "where" value selects the activity-detail request, and its absence selects
        // the hot-detail one. onActivityResult repeats the same choice.
        if(getIntent().getStringExtra("where")!=null){
            HttpJsonRusult.httpOwnerActivity_detail(this,id,owner_id,100,this);
        }else {
            HttpJsonRusult.httpOwnerHot_detail(this,id,owner_id,100,this);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back:
                finish();
                break;
            case R.id.redianguanzhu_baoming:
                // Taps before the first successful reply do nothing, because the bean is still
                // null.
                if(redianguanzhuBean!=null){
                    // Epoch seconds, the same unit as etime, which setBean multiplies by 1000 for
                    // a Date. If etime is 100 seconds after now, the first check passes.
                    long time = System.currentTimeMillis() / 1000L;
                    // parseLong throws NumberFormatException on a non-numeric etime, and nothing
                    // here catches it.
                    if(Long.parseLong(redianguanzhuBean.getData().getEtime())>time){//判断时间

                        // Sign-up needs is_register to be exactly "1" and is_bm to be exactly "0";
                        // any other value shows the matching toast.
                        if(redianguanzhuBean.getData().getIs_register().equals("1")){//判断能否报名

                            if(redianguanzhuBean.getData().getIs_bm().equals("0")){//判断重复报名
                                // Request code 100 is the one onActivityResult looks for before
                                // refetching.
                                CommonUtil.toActivity(this, new Intent(this, Baoming.class).putExtra("id",redianguanzhuBean.getData().getId()),100,true);
                            }else {
                                Dialog.toast("您已报过名,不可重复报名", this);
                            }
                        }else {
                            Dialog.toast("报名人数已满！", this);
                        }
                    }else {
                        Dialog.toast("该活动报名已截止", this);
                    }

                }

                break;
            default:
                break;
        }
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Same status handling as the sign-up screen: 1101 goes to TuichuLogin and 1126 calls
            // Miyao. A missing status ends in the JSONException catch.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else {
                Gson gson = new Gson();
                switch (requestCode){
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+100",resultJson);
                        // Each reply replaces the bean completely, and setBean assumes getData()
                        // is non-null.
                        redianguanzhuBean=gson.fromJson(resultJson, RedianguanzhuBean.class);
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

    /**
     * Stays null until the first successful reply; onClick relies on this to ignore early taps.
     */
    RedianguanzhuBean redianguanzhuBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Baoming sets 100 only after a successful sign-up, so backing out or failing causes no
        // refetch.
        if(requestCode==100&&resultCode==100){
            if(getIntent().getStringExtra("where")!=null){
                HttpJsonRusult.httpOwnerActivity_detail(this,id,owner_id,100,this);
            }else {
                HttpJsonRusult.httpOwnerHot_detail(this,id,owner_id,100,this);
            }
        }
    }

    private void setBean(){
    // Only "2" hides the button, and nothing here makes it visible again after a later refetch.
    if(redianguanzhuBean.getData().getAllow_registration().equals("2")){
        baoming.setVisibility(View.GONE);
    }
        renshu.setText("报名人数："+redianguanzhuBean.getData().getRegister_num()+"人");
        // Formats with the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // etime is in seconds, so "1" becomes 1000 ms before the Date is built.
        long lt = Long.valueOf(redianguanzhuBean.getData().getEtime()) * 1000L;
        Date date = new Date(lt);

        etime.setText("报名时间："+"截止"+sdf.format(date));


        WebSettings ws = webView.getSettings();
        // JavaScript stays off in the rendered body, but file access is turned on.
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);// 设置可以访问文件
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置默认编码
        ws.setDefaultTextEncodingName("utf-8");
        //设置缓存
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        String str=redianguanzhuBean.getData().getHtml();

        // The html field holds Base64 text, which is decoded before loading. With a null base URL,
        // relative links in it have no page address to resolve against.
        webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(str),"text/html",  "utf-8", null);
    }
}
