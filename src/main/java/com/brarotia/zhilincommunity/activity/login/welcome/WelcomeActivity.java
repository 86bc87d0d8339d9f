/*
 * Shows a launch screen, refreshes cached server keys and start-page content, can log the user in
 * again with stored credentials, and then moves to the guide, login or main screen after a
 * countdown whose length is configurable. onCreate either hands an incoming URI to the deep-link
 * SDK and closes, or runs initView, initData and initListener in that order. Automatic navigation
 * goes through delayed messages on mHandler. Each delay is the stored countdown length minus the
 * seconds already passed since startTime. Every network reply arrives in onHttpRequestSuccess,
 * keyed by the request code given when the call was made. Replies are saved through
 * PreferenceUtils or kept in fields such as status, is_getLogin and loginResponseTime, which the
 * skip button and onActivityResult read later.
 */
package com.brarotia.zhilincommunity.activity.login.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong;
import com.brarotia.zhilincommunity.bean.LoginBean;
import com.brarotia.zhilincommunity.bean.StartPageBean;
import com.brarotia.zhilincommunity.service.LocationService;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;

public class WelcomeActivity extends BaseActivity implements HttpManager.OnHttpResponseListener {

    /**
     * The message codes handled by mHandler; each case opens one screen and then finishes this
     * activity.
     */
    private static final int GO_GUIDE = 100;
    private static final int GO_HOME = 101;
    private static final int GO_LOGIN = 103;
    private static final int GO_LOGINS = 104;

    private static final int SPLASH_DELAY_TIME = 1500;

    private ImageView img;
    private CountdownView countdownView;
    private LinearLayout tiaozhuan;
    /**
     * Set to "true" only after a request-300 login reply whose status is 200 or 1126; until then
     * the skip button cannot go to the main screen.
     */
    private String is_getLogin = "";


    /**
     * Second at which the start-page target returned through onActivityResult; it is compared with
     * startTime to find how much of the countdown is left.
     */
    Long resultTime;

    LoginBean loginBean;
    StartPageBean startPageBean;


    /**
     * 定位SDK的核心类
     */
    private LocationService locationService;

    /**
     * Epoch seconds taken when the instance is constructed; every remaining-time calculation
     * subtracts it. toTime is the countdown length in seconds and is filled in initView.
     */
    Long startTime = System.currentTimeMillis()/1000;
    int toTime = 0;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity. Messages sent to it run on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case GO_GUIDE:
                    startActivity(new Intent(WelcomeActivity.this, StartPageActivity.class));
                    finish();
                    break;
                case GO_HOME:
                    toActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                    break;
                case GO_LOGIN:
                    startActivity(new Intent(WelcomeActivity.this, Login.class));
                    finish();
                    break;
                case GO_LOGINS:
                    // Opens the main screen with the status extra "1126", so the next screen
                    // receives the login reply code that led here.
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class)
                            .putExtra("status","1126"));
                    finish();
                    break;
            }
        };
    };
    /**
     * 启动图是否被点击
     */
    String img_click = "false";
    /**
     * Last status string from a successful request-300 login reply; it stays empty until one
     * arrives. The skip button and onActivityResult choose the destination from it.
     */
    String status = "";
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending navigation message, so no delayed message can start a screen after
        // this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_main_activity);

        //初始化MW SDK
        MWConfiguration config = new MWConfiguration(this);
        // 开启Log
        config.setLogEnable(true);
        MagicWindowSDK.initSDK(config);

        //对于Uri Scheme方式拉起场景：注册注解
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);

        getIntent();

        // When the launch carries a URI, the link SDK routes it and the splash closes. No
        // countdown, key refresh or login runs in that case.
        if(getIntent().getData() != null){
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());

            finish();
        }else {
            initView();
            initData();
            initListener();
        }


    }

    @Override
    public void initView() {
        /**
         * 首页启动图请求
         */
        HttpJsonRusult.httpOwnerStart_Page(getActivity(), 400,WelcomeActivity.this);

        img = $(R.id.welcome_img);
        countdownView = $(R.id.welcome_time);
        tiaozhuan = $(R.id.welcome_tiaoguo);
        // Defaults to 3 seconds. parseInt throws NumberFormatException if the stored length is not
        // an integer string.
        toTime = Integer.parseInt(PreferenceUtils.getPrefString(this,"start_page_length","3"));

        String img_path = PreferenceUtils.getPrefString(this,"start_page_img","");
        // An empty cached path means no start image, so no image is loaded and no click handler is
        // attached.
        if(!img_path.equals("")){
            ImageLoaderUtil.loadImage(img, img_path);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startPageBean is set only by the 400 reply, so clicks before it arrives are
                    // ignored. After that, a click cancels the pending automatic navigation and
                    // logs in again under code 600, so that reply can open the start-page target.
                    if(startPageBean == null) return;
                    mHandler.removeMessages(GO_HOME);
                    mHandler.removeMessages(GO_LOGIN);
                    mHandler.removeMessages(GO_LOGINS);
                    // With img_click at "true", a later 300 reply saves the login data but does
                    // not navigate.
                    img_click = "true";
                    /**
                     * 判断登陆状态，调用接口
                     */
                    HttpJsonRusult.httpOwnerLogin(WelcomeActivity.this,
                            "" + PreferenceUtils.getPrefString(WelcomeActivity.this, "login_name", ""),
                            "" + PreferenceUtils.getPrefString(WelcomeActivity.this, "login_psd", ""),
                            600, WelcomeActivity.this);

                }
            });
        }




        // is_first defaults to true, so a launch with no stored flag goes to the guide after 1 s,
        // with no countdown and no login.
        boolean is_first = PreferenceUtils.getPrefBoolean(this, "is_first", true);
        if(is_first){
            mHandler.sendEmptyMessageDelayed(GO_GUIDE,1000);
        }else{
            tiaozhuan.setVisibility(View.VISIBLE);
            countdownView.start(toTime*1000);
            // An empty is_rember goes to the login screen once the whole countdown ends: with the
            // default length of 3 this is a 3000 ms delay. Otherwise the stored name and password
            // are sent as login request 300.
            if(PreferenceUtils.getPrefString(this, "is_rember", "").equals("")){
                mHandler.sendEmptyMessageDelayed(GO_LOGIN, toTime*1000);
            }else{
                /**
                 * 判断登陆状态，调用接口
                 */
                HttpJsonRusult.httpOwnerLogin(this,
                        "" + PreferenceUtils.getPrefString(this, "login_name", ""),
                        "" + PreferenceUtils.getPrefString(this, "login_psd", ""),
                        300, this);
            }
        }


    }

    @Override
    public void initData() {
        OwnerSecretKey(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 100 mark a return from a start-page target that the 600 reply
        // opened with code 100. This block recomputes the time left. Example: startTime 1000,
        // toTime 3 and resultTime 1002 give an elapsed time of 2, so the delay is (3 - 1002 +
        // 1000) * 1000 = 1000 ms. With resultTime 1005 the elapsed time is 5 > 3, so the message
        // goes at once.
        if(requestCode == 100 && resultCode == 100){
            resultTime = System.currentTimeMillis()/1000;
            if(PreferenceUtils.getPrefString(this, "is_rember", "").equals("")){
                Log.e("time---->",resultTime+"--"+startTime+"--" + (resultTime-startTime) +"--"+ toTime+"--"+ ((toTime - resultTime + startTime)*1000));
                if((resultTime-startTime) > toTime) {
                    mHandler.sendEmptyMessageDelayed(GO_LOGIN, 0);
                }else{
                    mHandler.sendEmptyMessageDelayed(GO_LOGIN, ((toTime - resultTime + startTime)*1000));
                }
            }else if(loginResponseTime==0){
                img_click = "false";
                Log.e("login","登陆接口尚未请求完成");
            } else if((resultTime-startTime) > toTime) {
                // A status other than 200 or 1126, including the empty initial value, schedules
                // nothing here.
                if(status.equals("200")){
                    mHandler.sendEmptyMessageDelayed(GO_HOME, 0);
                }else if(status.equals("1126")){
                    mHandler.sendEmptyMessageDelayed(GO_LOGINS, 0);
                }
            }else if((resultTime-startTime) <= toTime){
                if(status.equals("200")){
                    mHandler.sendEmptyMessageDelayed(GO_HOME, ((toTime - resultTime + startTime)*1000));
                }else if(status.equals("1126")){
                    mHandler.sendEmptyMessageDelayed(GO_LOGINS, ((toTime - resultTime + startTime)*1000));
                }

                    }
                }
    }

    /**
     * Epoch seconds at which a successful 300 login reply was handled; 0 until then.
     */
    Long loginResponseTime = 0l;
    @Override
    public void initListener() {
        tiaozhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip with no stored login name goes straight to the login screen. Once the login
                // reply is in, it goes to the main screen according to status. Before that reply,
                // a click does nothing and the countdown continues.
                if(PreferenceUtils.getPrefString(WelcomeActivity.this,"login_name","").equals("")){
                    mHandler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(WelcomeActivity.this, Login.class));
                    finish();
                }else if(is_getLogin.equals("true")){
                    mHandler.removeCallbacksAndMessages(null);
                    if(status.equals("200")){
                        toActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }else if(status.equals("1126")){
                        toActivity(new Intent(WelcomeActivity.this, MainActivity.class).putExtra("status", "1126"));
                        finish();
                    }
                }
            }
        });
    }


    /**
     * 获取业主通讯密钥
     * @param context
     */
    public void OwnerSecretKey(Activity context){
        // Two server keys are cached, each with its own timestamp. Each one is requested again
        // when its timestamp is 0 (missing) or more than 86400 seconds older than startTime.
        // Example: Owner_time 1000 and startTime 90000 give 89000 > 86400, so a refresh is
        // requested.
        zuo.biao.library.util.Log.e("time", "" + startTime);

        if(PreferenceUtils.getPrefLong(context,"Owner_time",0l)!=0){
            if(startTime -PreferenceUtils.getPrefLong(context,"Owner_time",0l) > 24l*60l*60l){
                // 用户时间戳过期时，请求获取更换业主通讯密钥
                HttpJsonRusult.httpOwnerSecretKey(context,200,WelcomeActivity.this);
            }else{
                mHandler.sendEmptyMessageDelayed(102, 0);
            }
        }else {
            // 用户第一次登陆时，请求获取业主通讯密钥
            HttpJsonRusult.httpOwnerSecretKey(context,200,WelcomeActivity.this);
        }

        // This timestamp is stored as a string, unlike Owner_time, and Long.parseLong throws if
        // the stored value is not numeric.
        if(Long.parseLong(PreferenceUtils.getPrefString(context,"NearbyMerchants_time","0")) != 0){
            if(startTime -Long.parseLong(PreferenceUtils.getPrefString(context,"NearbyMerchants_time","0")) > 24*60*60){
                // 时间戳过期时，请求获取更换NearbyMerchants接口密钥
                HttpJsonRusult.httpNearbyMerchantsSecretKey(context,201,WelcomeActivity.this);
            }else{
                Log.e("NearbyMerchants", "NearbyMerchants接口密钥暂未过期");
            }
        }else {
            // 尚无时间戳时，请求获取NearbyMerchants接口密钥
            HttpJsonRusult.httpNearbyMerchantsSecretKey(context,201,WelcomeActivity.this);
        }
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // The raw reply is stored unchanged under ownerArea.
        if(requestCode == 100){
            Log.e("result+____100", resultJson);
            PreferenceUtils.setPrefString(this,"ownerArea",resultJson);
        }else if(requestCode == 200){
            // 返回业主通讯密钥时间戳
            try {
                // Reads data.time and data.key. The server-supplied time becomes the base of the
                // next 24-hour expiry check in OwnerSecretKey. On a JSONException the previous key
                // and time stay in place.
                JSONObject jsonObject1 = new JSONObject(resultJson).getJSONObject("data");
                Long time = jsonObject1.getLong("time");
                String key = jsonObject1.getString("key");
                zuo.biao.library.util.Log.e("result+200", "--" + time);
                PreferenceUtils.setPrefLong(context, "Owner_time", time);
                PreferenceUtils.setPrefString(context, "Owner_key", key);
                mHandler.sendEmptyMessageDelayed(102, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(requestCode == 201){
            // 返回NearbyMerchants接口密钥时间戳
            try {
                // Same handling as reply 200, except the time is saved as a string, matching the
                // Long.parseLong read in OwnerSecretKey.
                JSONObject jsonObject1 = new JSONObject(resultJson).getJSONObject("data");
                Long time = jsonObject1.getLong("time");
                String key = jsonObject1.getString("key");
                zuo.biao.library.util.Log.e("result+201", "--" + time);
                PreferenceUtils.setPrefString(context, "NearbyMerchants_time", time+"");
                PreferenceUtils.setPrefString(context, "NearbyMerchants_key", key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else  if(requestCode == 300){
            try {
                // Status 200 or 1126 counts as a successful login: the whole reply is cached as
                // login_result and parsed with Gson.
                String s = new JSONObject(resultJson).getString("status");
                if(s.equals("200") || s.equals("1126")){
                    PreferenceUtils.setPrefString(WelcomeActivity.this, "login_result", resultJson);

                    Gson gson = new Gson();
                    loginBean = gson.fromJson(resultJson,LoginBean.class);

                    // With at least one house, the first house and the owner fill the login_
                    // preferences. Otherwise the community_yan values are used, and the house-only
                    // keys are set to empty strings so values left by an earlier login do not
                    // remain.
                    if(loginBean.getData().getHouse().size()>0){
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_province",loginBean.getData().getHouse().get(0).getProvince());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_city",loginBean.getData().getHouse().get(0).getCity());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_area",loginBean.getData().getHouse().get(0).getArea());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_shequ_id",loginBean.getData().getHouse().get(0).getShequ_id());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_community_id",loginBean.getData().getHouse().get(0).getCommunity_id());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_floor",loginBean.getData().getHouse().get(0).getFloor());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_unit",loginBean.getData().getHouse().get(0).getUnit());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_ceng",loginBean.getData().getHouse().get(0).getCeng());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_room_number",loginBean.getData().getHouse().get(0).getRoom_number());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_shequ_name",loginBean.getData().getHouse().get(0).getShequ_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_type",loginBean.getData().getHouse().get(0).getType());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_community_name",loginBean.getData().getHouse().get(0).getCommunity_name());

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_house_property_id",loginBean.getData().getHouse().get(0).getHouse_property_id());

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_province_name",loginBean.getData().getHouse().get(0).getProvince_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_city_name",loginBean.getData().getHouse().get(0).getCity_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_area_name",loginBean.getData().getHouse().get(0).getArea_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_qr_code",loginBean.getData().getHouse().get(0).getQr_code());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_yezhu_name",loginBean.getData().getHouse().get(0).getOwner_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_yezhu_id",loginBean.getData().getHouse().get(0).getOwner_id());

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_id",loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_key",loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_name",loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_phone",loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_avatar",loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_nickname",loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_sex",loginBean.getData().getOwner().getSex());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_yan_is_mo",loginBean.getData().getCommunity_yan().getIs_mo());

                    }else{
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_yan_is_mo",loginBean.getData().getCommunity_yan().getIs_mo());

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_province",loginBean.getData().getCommunity_yan().getProvince());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_city",loginBean.getData().getCommunity_yan().getCity());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_area",loginBean.getData().getCommunity_yan().getArea());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_shequ_id",loginBean.getData().getCommunity_yan().getShequ_id());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_community_id",loginBean.getData().getCommunity_yan().getCommunity_id());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_floor","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_unit","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_ceng","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_room_number","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_shequ_name",loginBean.getData().getCommunity_yan().getShequ_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_type",loginBean.getData().getCommunity_yan().getType());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_community_name",loginBean.getData().getCommunity_yan().getCommunity_name());

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_house_property_id","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_qr_code","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_yezhu_name","");
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_yezhu_id","");

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_province_name",loginBean.getData().getCommunity_yan().getProvince_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_city_name",loginBean.getData().getCommunity_yan().getCity_name());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_area_name",loginBean.getData().getCommunity_yan().getArea_name());

                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_id", loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_key", loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_name", loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(WelcomeActivity.this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                    }

                    // Records the outcome for the skip button and onActivityResult. If the start
                    // image was not clicked, it navigates now when the countdown is over, or
                    // schedules the remainder. Example: startTime 1000, toTime 3 and a reply at
                    // 1001 give a 2000 ms delay.
                    status = s;
                    is_getLogin = "true";
                    loginResponseTime = System.currentTimeMillis()/1000;
                    if (img_click.equals("false")) {
                        Log.e("false--->","false");
                        if ((loginResponseTime - startTime)>toTime) {
                            if (s.equals("200")) {
                                toActivity(new Intent(this, MainActivity.class));
                                finish();
                            } else if (s.equals("1126")) {
                                startActivity(new Intent(this, MainActivity.class).putExtra("status", s));
                                finish();
                            }
                        } else {
                            if (s.equals("200")) {
                                mHandler.sendEmptyMessageDelayed(GO_HOME, ((toTime - loginResponseTime + startTime) * 1000));
                            } else if (s.equals("1126")) {
                                mHandler.sendEmptyMessageDelayed(GO_LOGINS, ((toTime - loginResponseTime + startTime) * 1000));
                            }
                        }
                    }
                }else{
                    // Any other status shows a toast for the known codes 1101, 1102, 1103 and
                    // 1256, then always goes to the login screen.
                    if (s.equals("1101")) {
                        Dialog.toast("您的账号已经在其他设备登录",this);
                    } else if (s.equals("1102")) {
                        Dialog.toast("账号不存在",this);
                    } else if (s.equals("1103")){
                        Dialog.toast("密码不对",this);
                    } else if (s.equals("1256")){
                        Dialog.toast("您的账号已被冻结",this);
                    }
                    startActivity(new Intent(this, Login.class));
                    finish();
                }
            } catch (JSONException e) {
                // A malformed login reply only shows a toast; this branch does not navigate.
                e.printStackTrace();
                Dialog.toast("登陆失败",this);
            }
        }else if(requestCode==400){
            Gson gson = new Gson();
            Log.e("result+400", resultJson);
            // Caches the image, html and length for later launches. Setting startPageBean also
            // enables clicks on the start image.
            startPageBean = gson.fromJson(resultJson,StartPageBean.class);
            PreferenceUtils.setPrefString(getActivity(),"start_page_img",startPageBean.getData().getImg());
            PreferenceUtils.setPrefString(getActivity(),"start_page_html",startPageBean.getData().getHtml());
            PreferenceUtils.setPrefString(getActivity(),"start_page_length",startPageBean.getData().getLength());
        }else if(requestCode==500){
            Log.e("result+500", resultJson);
            // The raw reply is kept under login_tianqi.
            PreferenceUtils.setPrefString(getActivity(),"login_tianqi",resultJson);
        }else if(requestCode==600){
            // Reply to the login sent when the start image was clicked. It branches on the start
            // page's type, and only type 2 checks the login status first. Type 0 opens nothing,
            // types 3 and 4 pass url_id (plus shop_id for type 4), and any other type opens
            // HtmlActivity under request code 100, whose return reaches onActivityResult. Any
            // exception, such as a missing type, is caught and discarded.
            try{
                //0:不跳转;1:html跳转;2:特卖活动;3:家具城商品;4:跳转
                if(startPageBean.getData().getType().equals("2")){
                    String s = new JSONObject(resultJson).getString("status");
                    if(s.equals("200") || s.equals("1126")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_ReMai_HuoDong.class)
                                .putExtra("shop_id",startPageBean.getData().getUrl_id()),100,true);
                    }
                }else if(startPageBean.getData().getType().equals("0")){
                }else if(startPageBean.getData().getType().equals("3")){
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                            .putExtra("id",startPageBean.getData().getUrl_id()),true);
                }else if(startPageBean.getData().getType().equals("4")){
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class)
                            .putExtra("goods_id",startPageBean.getData().getUrl_id()).putExtra("shop_id",startPageBean.getData().getShop_id()),true);
                }else {
                    CommonUtil.toActivity(this, new Intent(this, HtmlActivity.class), 100, true);
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
    }

}
