/*
 * A login screen that sends a phone and password under request tag 100 and, on success, copies the
 * reply into shared preferences before routing the user. Owners with at least one house get that
 * house's details stored and go straight to MainActivity. Otherwise the community_yan details are
 * stored, and is_mo decides between MainActivity and a community picker opened for result 101. The
 * registration and owner-verification screens, opened for results 200 and 300, can hand back a
 * phone and password, which are then used to log in automatically. username and password carry the
 * submitted credentials from the request to the reply handler so that they can be remembered.
 */
package com.brarotia.zhilincommunity.activity.login.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.shequ.Qitaxuaiqu2;
import com.brarotia.zhilincommunity.activity.login.login.newzhuce.ZhuCe_1;
import com.brarotia.zhilincommunity.activity.login.renzheng.Renzheng;
import com.brarotia.zhilincommunity.activity.login.renzheng.Renzheng_have_zhuce;
import com.brarotia.zhilincommunity.bean.LoginBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Login extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{

    private EditText zhanghao,psd;
    private CheckBox rember;
    private TextView forget,login,zhuce,renzheng;
    private  PopupWindow popu;
    /**
     * Set in initView and cleared in onDestroy only while it still points to this instance, so a
     * newer Login's reference is not wiped when an older one is destroyed.
     */
    public static Login interfice;
    /**
     * Filled just before every login request, whether from the form or from a returning screen,
     * and read back on success to be saved when "remember" is checked.
     */
    String username="";
    String password="";
    LoginBean loginBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        interfice=this;
        zhanghao=(EditText) $(R.id.login_zhanghao);
        psd=(EditText)$(R.id.login_psd);
        rember=$(R.id.login_rember,this);
        forget=$(R.id.login_forget,this);
        login=$(R.id.login_login,this);
        zhuce=$(R.id.login_zhuce,this);
        renzheng=(TextView) $(R.id.login_renzheng,this);
        // Underlines the register link text; anti-aliasing keeps the underlined text smooth.
        zhuce.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        zhuce.getPaint().setAntiAlias(true);





    }

    @SuppressLint("LongLogTag")
    @Override
    public void initData() {

        //获取设备分配的注册id
        String id= JPushInterface.getRegistrationID(Login.this);
        // The JPush registration ID is saved under "registrationId" each time this screen is set
        // up.
        Log.e("jspush Registration ID -->",id+"");
        PreferenceUtils.setPrefString(context,"registrationId",id);

        // In both branches the checkbox starts checked and the fields are filled from login_name
        // and login_psd. Those keys are empty strings when the last successful login had the box
        // unchecked, so the form then starts blank.
        if (PreferenceUtils.getPrefString(this,"is_rember","").equals("")){
            rember.setChecked(true);
            zhanghao.setText(PreferenceUtils.getPrefString(this,"login_name",""));
            psd.setText(PreferenceUtils.getPrefString(this,"login_psd",""));

        }else {
            rember.setChecked(true);
            zhanghao.setText(PreferenceUtils.getPrefString(this,"login_name",""));
            psd.setText(PreferenceUtils.getPrefString(this,"login_psd",""));
        }
    }

    @Override
    public void initListener() {
        zhanghao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Next action on the account field moves focus to the password
                // field; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    zhanghao.clearFocus();
                    psd.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        psd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Done action on the password field submits the same way as the
                // login button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                   Login();
                    handled = true;
                }
                return handled;
            }
        });


    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        //忘记密码
        case R.id.login_forget:
            toActivity(new Intent(this,ForgetPsd.class),true);
            break;
        //登陆
        case R.id.login_login:
              Login();
            break;
        //立即注册
        case R.id.login_zhuce:
            // Tags 200 and 300 match the auto-login branches in onActivityResult; the verification
            // screen is also told "zhuce" is "no".
            toActivity(new Intent(this,ZhuCe.class),200,true);
            break;
        //业主认证
        case R.id.login_renzheng:
            toActivity(new Intent(this,ZhuCe_1.class).putExtra("zhuce","no"),300,true);
            break;
    }
    }
 //登陆
 private void Login(){
     // Both fields are trimmed before checking, so input of only spaces counts as empty. The
     // trimmed values are both remembered in the fields and sent under tag 100.
     if (zhanghao.getText().toString().trim().equals("")){
         Dialog.toast("请输入手机号",Login.this);
         return;
     }else if (psd.getText().toString().trim().equals("")){
         Dialog.toast("请输入密码",Login.this);
         return;
     }else {

         username=zhanghao.getText().toString().trim();
         password=psd.getText().toString().trim();
     HttpJsonRusult.httpOwnerFirstLogin(Login.this,""+
                     zhanghao.getText().toString().trim(),
             ""+psd.getText().toString().trim(),100,this);
 }
    }
    //业主认证
private void Renzhengpopuwindow() {
    getLayoutInflater();
    // Builds a focusable popup with two choices: one opens Renzheng_have_zhuce, the other opens
    // Renzheng with "zhuce" set to "no". Either choice dismisses the popup after starting its
    // screen.
    View popuView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.renzheng_popu, null);
    TextView have,zhuce;
     have=(TextView) popuView.findViewById(R.id.renzheng_have);
      zhuce=(TextView) popuView.findViewById(R.id.renzheng_zhuce);
    popu = new PopupWindow(popuView,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


    int height= getWindowManager().getDefaultDisplay().getHeight();
    int width= getWindowManager().getDefaultDisplay().getWidth();

    // Size comes from the display: on a 1080x1920 screen the popup is 1080*8/10 = 864 px wide and
    // 1920*9/40 = 432 px high.
    popu.setHeight(height*9/40);
    popu.setWidth(width*8/10);

    popu.setTouchable(true);
    // Returning false lets every touch go on to the popup's normal handling; the interceptor only
    // logs.
    popu.setTouchInterceptor(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.i("mengdd", "onTouch : ");
            return false;
        }
    });



    have.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toActivity(new Intent(Login.this, Renzheng_have_zhuce.class),true);
            popu.dismiss();
        }
    });
    zhuce.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toActivity(new Intent(Login.this, Renzheng.class).putExtra("zhuce","no"),true);
            popu.dismiss();
        }
    });


    popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.baoyangjl_bg));
    popu.showAtLocation(getWindow().getDecorView(),Gravity.CENTER,0,0);


    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Dims the whole window to half opacity while the popup shows; the dismiss listener below sets
    // it back to 1.0.
    lp.alpha = 0.5f;
    getWindow().setAttributes(lp);

    popu.setOnDismissListener(new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha =1.0f;
            getWindow().setAttributes(lp);

        }
    });



}
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject= null;
        try {

            // The HUD is dismissed for every reply, including tag 500, before the body is parsed.
            SimpleHUD.dismiss();
            jsonObject = new JSONObject(resultJson);
            String s=jsonObject.getString("status");
            if (requestCode==100){
// Statuses 200 and 1126 both count as success and store the same data; they differ only in where
// the user is sent afterwards.
if (s.equals("200")||s.equals("1126")){
    // Remembers the trimmed credentials saved at submit time, or blanks all three keys so the next
    // visit starts with an empty form.
    if (rember.isChecked()){
        PreferenceUtils.setPrefString(this,"is_rember","true");
        PreferenceUtils.setPrefString(this,"login_name",username);
        PreferenceUtils.setPrefString(this,"login_psd",password);
    }else {
        PreferenceUtils.setPrefString(this,"is_rember","");
        PreferenceUtils.setPrefString(this,"login_name","");
        PreferenceUtils.setPrefString(this,"login_psd","");
    }
    // The full reply is also kept raw under login_result, and Gson then maps it onto LoginBean.
    PreferenceUtils.setPrefString(this,"login_result",resultJson);
    Gson gson=new Gson();
    loginBean=gson.fromJson(resultJson,LoginBean.class);

    //当用户有房屋信息，就直接存储第一个房屋的信息
    if (loginBean.getData().getHouse().size()>0){
        // Only the first house in the list is stored, even when the owner has several.
        PreferenceUtils.setPrefString(this,"login_province",loginBean.getData().getHouse().get(0).getProvince());
        PreferenceUtils.setPrefString(this,"login_city",loginBean.getData().getHouse().get(0).getCity());
        PreferenceUtils.setPrefString(this,"login_area",loginBean.getData().getHouse().get(0).getArea());
        PreferenceUtils.setPrefString(this,"login_shequ_id",loginBean.getData().getHouse().get(0).getShequ_id());
        PreferenceUtils.setPrefString(this,"login_community_id",loginBean.getData().getHouse().get(0).getCommunity_id());

        PreferenceUtils.setPrefString(this,"login_floor",loginBean.getData().getHouse().get(0).getFloor());
        PreferenceUtils.setPrefString(this,"login_unit",loginBean.getData().getHouse().get(0).getUnit());
        PreferenceUtils.setPrefString(this,"login_ceng",loginBean.getData().getHouse().get(0).getCeng());
        PreferenceUtils.setPrefString(this,"login_room_number",loginBean.getData().getHouse().get(0).getRoom_number());
        PreferenceUtils.setPrefString(this,"login_shequ_name",loginBean.getData().getHouse().get(0).getShequ_name());

        PreferenceUtils.setPrefString(this,"login_type",loginBean.getData().getHouse().get(0).getType());
        PreferenceUtils.setPrefString(this,"login_community_name",loginBean.getData().getHouse().get(0).getCommunity_name());
        PreferenceUtils.setPrefString(this,"login_house_property_id",loginBean.getData().getHouse().get(0).getHouse_property_id());
        PreferenceUtils.setPrefString(this,"login_province_name",loginBean.getData().getHouse().get(0).getProvince_name());
        PreferenceUtils.setPrefString(this,"login_city_name",loginBean.getData().getHouse().get(0).getCity_name());
        PreferenceUtils.setPrefString(this,"login_area_name",loginBean.getData().getHouse().get(0).getArea_name());
        PreferenceUtils.setPrefString(this,"login_owner_qr_code",loginBean.getData().getHouse().get(0).getQr_code());
        PreferenceUtils.setPrefString(this,"login_yezhu_name",loginBean.getData().getHouse().get(0).getOwner_name());
        PreferenceUtils.setPrefString(this,"login_yezhu_id",loginBean.getData().getHouse().get(0).getOwner_id());



        // The owner fields are written in both branches, so they are set after every successful
        // login.
        PreferenceUtils.setPrefString(this,"login_owner_id",loginBean.getData().getOwner().getId());
        PreferenceUtils.setPrefString(this,"login_key",loginBean.getData().getOwner().getLogin_key());
        PreferenceUtils.setPrefString(this,"login_owner_name",loginBean.getData().getOwner().getName());
        PreferenceUtils.setPrefString(this,"login_owner_phone",loginBean.getData().getOwner().getMobile());
        PreferenceUtils.setPrefString(this,"login_owner_avatar",loginBean.getData().getOwner().getAvatar());
        PreferenceUtils.setPrefString(this,"login_owner_nickname",loginBean.getData().getOwner().getNickname());
        PreferenceUtils.setPrefString(this,"login_owner_sex",loginBean.getData().getOwner().getSex());

    }else {
//当用户有访客信息，就直接存储第一个社区的信息
        Log.e("is_HE_________",loginBean.getData().getCommunity_yan().getIs_he()+"");
        // When is_he is "2", login_type is forced to "7"; otherwise community_yan's own type is
        // stored.
        if (loginBean.getData().getCommunity_yan().getIs_he().equals("2")){
            PreferenceUtils.setPrefString(this,"login_type","7");
        }else {

            PreferenceUtils.setPrefString(this,"login_type",loginBean.getData().getCommunity_yan().getType());
        }
        PreferenceUtils.setPrefString(this,"login_yan_is_mo",loginBean.getData().getCommunity_yan().getIs_mo());
        PreferenceUtils.setPrefString(this,"login_province",loginBean.getData().getCommunity_yan().getProvince());
        PreferenceUtils.setPrefString(this,"login_city",loginBean.getData().getCommunity_yan().getCity());
        PreferenceUtils.setPrefString(this,"login_area",loginBean.getData().getCommunity_yan().getArea());
        PreferenceUtils.setPrefString(this,"login_shequ_id",loginBean.getData().getCommunity_yan().getShequ_id());
        PreferenceUtils.setPrefString(this,"login_community_id",loginBean.getData().getCommunity_yan().getCommunity_id());

        // House-only keys are set to empty strings so that values from an earlier owner login do
        // not survive a visitor login.
        PreferenceUtils.setPrefString(this,"login_floor","");
        PreferenceUtils.setPrefString(this,"login_unit","");
        PreferenceUtils.setPrefString(this,"login_ceng","");
        PreferenceUtils.setPrefString(this,"login_room_number","");
        PreferenceUtils.setPrefString(this,"login_shequ_name",loginBean.getData().getCommunity_yan().getShequ_name());

        PreferenceUtils.setPrefString(this,"login_community_name",loginBean.getData().getCommunity_yan().getCommunity_name());
        PreferenceUtils.setPrefString(this,"login_house_property_id","");
        PreferenceUtils.setPrefString(this,"login_owner_qr_code","");
        PreferenceUtils.setPrefString(this,"login_yezhu_name","");
        PreferenceUtils.setPrefString(this,"login_yezhu_id","");
        PreferenceUtils.setPrefString(this,"login_province_name",loginBean.getData().getCommunity_yan().getProvince_name());
        PreferenceUtils.setPrefString(this,"login_city_name",loginBean.getData().getCommunity_yan().getCity_name());
        PreferenceUtils.setPrefString(this,"login_area_name",loginBean.getData().getCommunity_yan().getArea_name());

        PreferenceUtils.setPrefString(this,"login_owner_id",loginBean.getData().getOwner().getId());
        PreferenceUtils.setPrefString(this,"login_key",loginBean.getData().getOwner().getLogin_key());
        PreferenceUtils.setPrefString(this,"login_owner_name",loginBean.getData().getOwner().getName());
        PreferenceUtils.setPrefString(this,"login_owner_phone",loginBean.getData().getOwner().getMobile());
        PreferenceUtils.setPrefString(this,"login_owner_avatar",loginBean.getData().getOwner().getAvatar());
        PreferenceUtils.setPrefString(this,"login_owner_nickname",loginBean.getData().getOwner().getNickname());
        PreferenceUtils.setPrefString(this,"login_owner_sex",loginBean.getData().getOwner().getSex());

    }


    // Routing: with status 200, a user with a house goes to MainActivity. A user without one goes
    // to MainActivity unless is_mo is "0", and in that case the picker opens for result 101. Login
    // is not finished in that case, because it must receive the picker's result.
    if (s.equals("200")){
        //当用户是业主才需要选择社区
        if (loginBean.getData().getHouse().size()>0){
            //业主直接到主页
            toActivity(new Intent(this,MainActivity.class));
            finish();
        }else {
            //是否需要去选择摩村
            if (!loginBean.getData().getCommunity_yan().getIs_mo().equals("0")){
                //不需要去选择摩村
                toActivity(new Intent(this,MainActivity.class));
                finish();
            }else {
                //需要去选择摩村
                Intent intent=new Intent(this,Qitaxuaiqu2.class);
                startActivityForResult(intent,101);
            }

        }
    }else if (s.equals("1126")){
        // Status 1126 goes straight to MainActivity and passes the status along as an extra.
        toActivity(new Intent(this,MainActivity.class).putExtra("status",s));
        finish();
    }


} else if (s.equals("1101")){
    // Failure statuses 1101, 1102, 1103 and 1256 each show their own message. Any other status
    // shows nothing and is only logged below.
    Dialog.toast("您的账号已经在其他设备登录",this);
}else if (s.equals("1102")){
    Dialog.toast("账号不存在",this);
}else if (s.equals("1103")){
    Dialog.toast("密码错误",this);
}else if (s.equals("1256")){
    Dialog.toast("您的账号已被冻结",this);
}
Log.e("result",s);
            }else if (requestCode==500){
// A tag-500 reply is not checked for status; it is stored raw under login_tianqi.
Log.e("result+500",resultJson);
PreferenceUtils.setPrefString(getActivity(),"login_tianqi",resultJson);
}


        } catch (JSONException e) {
            // A reply that is not JSON or lacks a status field ends here and shows a generic
            // login-failed toast.
            e.printStackTrace();
            Dialog.toast("登陆失败",this);
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试",this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still names this instance.
        if (interfice==this){
            interfice=null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
// From the community picker, result 100 opens MainActivity and closes login. Result 201 and any
// other code leave the user on the login screen.
if (requestCode==101){
    if (resultCode==201){

    }else if (resultCode==100){
        toActivity(new Intent(this,MainActivity.class));
        finish();
    }
}else if (requestCode==200){
    //注册返回后自动登陆
    if (data!=null){
        // Auto-login after registration happens only if both extras are present. They are copied
        // into username and password first, so that "remember" can save them when the reply
        // succeeds.
        String phone=data.getStringExtra("phone");
        String pass=data.getStringExtra("password");
        if (phone!=null&&pass!=null){
            username=phone;
            password=pass;
            HttpJsonRusult.httpOwnerFirstLogin(Login.this,phone,password,100,Login.this);
        }
    }
}else if (requestCode==300){
    //键入信息成功后自动登陆
    if (data!=null){
        // Same auto-login as after registration, using the phone and password returned by the
        // owner-verification screen.
        String phone=data.getStringExtra("phone");
        String pass=data.getStringExtra("password");
        if (phone!=null&&pass!=null){
            username=phone;
            password=pass;
            HttpJsonRusult.httpOwnerFirstLogin(Login.this,phone,password,100,Login.this);
        }
    }
}

    }
}
