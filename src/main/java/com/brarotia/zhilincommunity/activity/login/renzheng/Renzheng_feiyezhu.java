/*
 * Runs a screen where the user picks a home step by step from a cached area tree, asks for a
 * verification code for that home, and submits a certification request. On success it logs in
 * again and saves the new session into preferences. On creation it asks for the area tree as
 * request 600 and stores the raw JSON under "ownerArea". Tapping the region field parses that
 * cache, and each later picker walks deeper into the same tree using the index fields Sheng
 * through Men, so the pickers must be used top-down. Every answer lands in onHttpRequestSuccess
 * and is handled by request code: 100 certification, 200 verification code, 300 phone hint, 400
 * login, 600 area tree.
 */
package com.brarotia.zhilincommunity.activity.login.renzheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.LoginBean;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

/**
 * The activity is its own click listener and HTTP callback, so each request passes `this` twice
 * and its answer comes back here under the integer request code given at the call.
 */
public class Renzheng_feiyezhu extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout back;
    private LinearLayout linear_yezhu, linear_miyao;
    private RadioButton radioButton1, radioButton2;
    private RadioGroup radioGroup;
    private TextView zhuyi, sex, diqu, xiaoqu, menpai, renzhengyezhu_getYZM, renzhengyezhu_RZ,men;
    private EditText A_realname, B_realname, renzhengyezhu_phone, yezhuphone,yanzhengma;
    SimpleDateFormat format;
    SimpleDateFormat format1;
    View vMasker;
    /**
     * Column lists shared by every picker: initPickerAddress clears and refills them, and the
     * selection listener reads them back by the picked positions, so they describe whichever
     * picker was built last.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * A new OptionsPickerView is stored here on each initPickerAddress call, so only the most
     * recently built picker is referenced.
     */
    OptionsPickerView pvOptions;
    TimePickerView timePickerView;
    /**
     * Positions picked at each level, where -1 means nothing picked yet. initPickerAddress uses
     * them as indexes into ownerArea, and onClick tests Sheng, XiaoQu and MenPai to force the
     * top-down picking order. Shi and Qu are set together with Sheng, FenQu with XiaoQu, and Lou
     * and Danyuan with MenPai.
     */
    int Sheng = -1, Shi = -1, Qu = -1,XiaoQu=-1,FenQu=-1,Lou=-1,Danyuan=-1,MenPai=-1,Men=-1;
    LoginBean loginBean;
    OwnerArea ownerArea;
    /**
     * Address values sent to the server, where an empty string means not picked. IdSheng, IdShi,
     * IdQu and IdXiaoQu come from getId() of tree nodes, and IdFenQu is always set alongside
     * IdXiaoQu to the same value. IdLou, IdDanYuan, IdMenPai and IdMen hold the picked labels
     * themselves (floor, unit, ceng, room number), not ids.
     */
    String IdSheng = "", IdShi = "", IdQu = "",IdXiaoQu="",IdFenQu="",IdLou="",IdDanYuan="",IdMenPai="",IdMen="",
            IdSex = "", Code_type = "1", realname = "", owner_id = "",birth = "", type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout has to be set before initView runs, because every findViewById there looks up
        // views in this layout.
        setContentView(R.layout.renzheng_feiyezhu);
        initView();
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        // type comes from the launching Intent's "type" extra and is passed unchanged to both the
        // verification code request and the certification request.
        type=getIntent().getStringExtra("type");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Each address field opens its picker through onClick; the field texts are later
        // overwritten with the picked labels or reset to "请选择".
        diqu = (TextView) findViewById(R.id.renzhengyezhu_diqu);
        diqu.setOnClickListener(this);
        xiaoqu = (TextView) findViewById(R.id.renzhengyezhu_xiaoqu);
        xiaoqu.setOnClickListener(this);
        menpai = (TextView) findViewById(R.id.renzhengyezhu_menpai);
        menpai.setOnClickListener(this);
        men=(TextView)findViewById(R.id.renzhengfeiyezhu_men);
        men.setOnClickListener(this);
        linear_yezhu = (LinearLayout) findViewById(R.id.renzhengyezhu_back);
        linear_yezhu.setOnClickListener(this);
        renzhengyezhu_getYZM = (TextView) findViewById(R.id.renzhengyezhu_getYZM);
        renzhengyezhu_getYZM.setOnClickListener(this);
        renzhengyezhu_phone = (EditText) findViewById(R.id.renzhengyezhu_phone);
        yanzhengma = (EditText) findViewById(R.id.renzhengyezhu_yanzhengma);
        // The submit button; its click runs the field checks and, if all pass, sends the
        // certification request.
        renzhengyezhu_RZ = (TextView) findViewById(R.id.renzhengyezhu_RZ);
        renzhengyezhu_RZ.setOnClickListener(this);

        //获取所在小区地区
        HttpJsonRusult.httpOwnerRoom_number(this, 600, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renzhengyezhu_back:
                finish();
                break;
            case R.id.renzhengyezhu_RZ:
                // panduan only shows a toast naming the first missing field and returns nothing,
                // so the same conditions are checked again below; the request goes out only when
                // the region, community, building and room values, the phone and the code are all
                // non-empty.
                panduan();
                if (!IdSheng.equals("") && !IdXiaoQu.equals("") && !IdLou.equals("") && !IdMen.equals("")
                        && !renzhengyezhu_phone.getText().toString().equals("") && !yanzhengma.getText().toString().equals("")) {
                    // Sent as request 100; the full address path, the typed phone and the typed
                    // code go to the server together.
                    HttpJsonRusult.house_ownerf_rz(this, type, IdSheng, IdShi, IdQu,IdFenQu,IdLou,IdDanYuan,IdMenPai,IdMen,renzhengyezhu_phone.getText().toString(),yanzhengma.getText().toString(), 100, this);
                }
                break;
            case R.id.renzhengyezhu_diqu:
                Gone_input.jianpan(this);
                // The area tree is parsed again from the "ownerArea" cache on every tap, so it
                // uses the latest request 600 answer stored so far. The other pickers read this
                // parsed field, which is one reason the region must be picked first.
                Gson gson = new Gson();
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                // Mode 1 builds the three-column region picker from the top of the tree.
                initPickerAddress(1);
                break;
            case R.id.renzhengyezhu_xiaoqu:
                Gone_input.jianpan(this);
                // Sheng stays -1 until the region picker's listener runs, so the community picker
                // cannot open before a region has been picked.
                if(Sheng!=-1){
                    initPickerAddress(2);
                }else {
                    Dialog.toast("请先选择省市区",this);
                }
                break;
            case R.id.renzhengyezhu_menpai:
                Gone_input.jianpan(this);
                // XiaoQu is set only by picking a community, or reset to 0 by a region change, so
                // the building picker needs a community first.
                if (XiaoQu!=-1) {
                    initPickerAddress(3);
                }else {
                    Dialog.toast("请先选择小区分区",this);
                }
                break;
            case R.id.renzhengfeiyezhu_men:
                Gone_input.jianpan(this);
                // MenPai is set by the building picker, so room numbers, which sit under a
                // particular floor, can only be listed after that choice.
                if (MenPai!=-1) {
                    initPickerAddress(5);
                }else {
                    Dialog.toast("请先选择楼号单元楼层",this);
                }
                break;
            case R.id.renzhengyezhu_getYZM:
                Gone_input.jianpan(this);
                // The phone format is checked first, then the address in the same order as
                // panduan, so the user sees one toast for the first problem only.
                if (RegexVerifyUtils.VildateMobile(renzhengyezhu_phone.getText().toString())) {
                    if (IdSheng.equals("")) {
                        Dialog.toast("请选择省市区", this);
                    }else if (IdXiaoQu.equals("")) {
                        Dialog.toast("请选择小区分区", this);
                    } else if (IdLou.equals("")){
                        Dialog.toast("请选择楼号单元号",this);
                    }else if (IdMen.equals("")){
                        Dialog.toast("请选择门牌号",this);
                    }else  {
                        // The button countdown starts before the request is sent, so it runs
                        // whether or not the server later reports that the code was sent.
                        VerifyCodeUtils.startBtnTimer(renzhengyezhu_getYZM, this);
                        // Sent as request 200 with the phone and the full address, so the server
                        // can match the phone against the picked home.
                        HttpJsonRusult.httpOwnerCode(this,type,renzhengyezhu_phone.getText().toString(),IdSheng,IdShi,IdQu,IdFenQu,IdLou,IdDanYuan,IdMenPai,IdMen, 200, this);
                    }
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // A body that is not valid JSON throws here and is only printed by the catch at the
            // end; no message is shown.
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 is tested before the request code, so it opens TuichuLogin from any
            // answer, including the area tree and phone hint requests.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(this,new Intent(this, TuichuLogin.class),true);
            }else if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                // getString throws JSONException when "status" is missing; that ends in the catch
                // below without a toast.
                String stauts = jsonObject.getString("status");
                // Each listed status gets its own toast, for example 1252 reports an expired code
                // and 1109 an already bound home; a status not listed here shows nothing.
                if (stauts.equals("200")) {
                    Dialog.toast("认证成功",this);
                    // After a successful certification the app logs in again with the name and
                    // password cached under login_name and login_psd, as request 400; that handler
                    // saves the new session and opens MainActivity.
                    HttpJsonRusult.httpOwnerLogin(this,PreferenceUtils.getPrefString(this,"login_name","")+"",PreferenceUtils.getPrefString(this,"login_psd","")+"",400,this);
                } else if (stauts.equals("1109")) {
                    Dialog.toast("该房产已经绑定过了",this);
                } else if (stauts.equals("1108")) {
                    Dialog.toast("业主手机号错误",this);
                } else if (stauts.equals("1107")) {
                    Dialog.toast("家庭密钥不正确",this);
                }else if (stauts.equals("1106")) {
                    Dialog.toast("手机号已存在",this);
                }else if (stauts.equals("1105")) {
                    Dialog.toast("房产验证错误",this);
                }else if (stauts.equals("1104")) {
                    Dialog.toast("验证码不存在",this);
                }else if (stauts.equals("1252")) {
                    Dialog.toast("验证码已过期",this);
                }else if (stauts.equals("1268")) {
                    Dialog.toast("姓名和手机号不匹配",this);
                }
            }else if (requestCode == 200) {
                Log.e("result+200", resultJson);
                String stauts = jsonObject.getString("status");
                // Any status other than 200 and 1105 falls to the generic failure toast, so the
                // user always gets feedback for this request.
                if (stauts.equals("200")) {
                    Dialog.toast("验证码已成功发送，请注意查收", this);
                }else if(stauts.equals("1105")) {
                    Dialog.toast("该房产业主手机号输入不正确",this);
                }else {
                    Dialog.toast("获取验证码失败", this);
                }
            } else if (requestCode == 300) {
                Log.e("result+300", resultJson);
                // The hint shows the phone tails stored for the picked room. With owner_phone
                // "5678" and owner_bphone "1234", the hint ends "(尾号5678或1234)"; with owner_bphone
                // "" or a single character, the length test fails and only "(尾号5678)" is shown.
                if (jsonObject.getString("status").equals("200")){
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String owner_phone = jsonObject1.getString("owner_phone");
                    String owner_bphone = jsonObject1.getString("owner_bphone");
                    if (owner_bphone.length()>1) {
                        renzhengyezhu_phone.setHint("请输入物业预留电话(尾号" + owner_phone + "或" + owner_bphone + ")");
                    }else {
                        renzhengyezhu_phone.setHint("请输入物业预留电话(尾号" + owner_phone + ")");
                    }
                }else {
                    Dialog.toast("获取业主手机号失败", this);
                }
            } else if (requestCode == 400) {
                // Only a 200 status saves the session and leaves the screen; any other status
                // leaves the user here with no message.
                SimpleHUD.dismiss();
                // only the status is logged; the login response carries the login key
                Log.e("result+400", jsonObject.optString("status"));
                if (jsonObject.getString("status").equals("200")) {
                    // The whole login JSON is kept under login_result before it is parsed, so
                    // other screens can read the raw answer.
                    PreferenceUtils.setPrefString(this, "login_result", resultJson);
                    Gson gson = new Gson();
                    loginBean = gson.fromJson(resultJson, LoginBean.class);
                    // With at least one house, the session keys come from the first house (index
                    // 0) plus the owner block. Without a house, they come from getCommunity_yan(),
                    // and the house-only keys are written as empty strings.
                    if (loginBean.getData().getHouse().size()>0) {
                        PreferenceUtils.setPrefString(this, "login_province", loginBean.getData().getHouse().get(0).getProvince());
                        PreferenceUtils.setPrefString(this, "login_city", loginBean.getData().getHouse().get(0).getCity());
                        PreferenceUtils.setPrefString(this, "login_area", loginBean.getData().getHouse().get(0).getArea());
                        PreferenceUtils.setPrefString(this, "login_shequ_id", loginBean.getData().getHouse().get(0).getShequ_id());
                        PreferenceUtils.setPrefString(this, "login_community_id", loginBean.getData().getHouse().get(0).getCommunity_id());
                        PreferenceUtils.setPrefString(this, "login_floor", loginBean.getData().getHouse().get(0).getFloor());
                        PreferenceUtils.setPrefString(this, "login_unit", loginBean.getData().getHouse().get(0).getUnit());
                        PreferenceUtils.setPrefString(this, "login_ceng", loginBean.getData().getHouse().get(0).getCeng());
                        PreferenceUtils.setPrefString(this, "login_room_number", loginBean.getData().getHouse().get(0).getRoom_number());
                        PreferenceUtils.setPrefString(this, "login_shequ_name", loginBean.getData().getHouse().get(0).getShequ_name());
                        PreferenceUtils.setPrefString(this, "login_type", loginBean.getData().getHouse().get(0).getType());
                        PreferenceUtils.setPrefString(this, "login_community_name", loginBean.getData().getHouse().get(0).getCommunity_name());
                        PreferenceUtils.setPrefString(this, "login_house_property_id", loginBean.getData().getHouse().get(0).getHouse_property_id());
                        PreferenceUtils.setPrefString(this, "login_province_name", loginBean.getData().getHouse().get(0).getProvince_name());
                        PreferenceUtils.setPrefString(this, "login_city_name", loginBean.getData().getHouse().get(0).getCity_name());
                        PreferenceUtils.setPrefString(this, "login_area_name", loginBean.getData().getHouse().get(0).getArea_name());
                        PreferenceUtils.setPrefString(this, "login_owner_qr_code", loginBean.getData().getHouse().get(0).getQr_code());
                        PreferenceUtils.setPrefString(this, "login_yezhu_name", loginBean.getData().getHouse().get(0).getOwner_name());
                        PreferenceUtils.setPrefString(this, "login_yezhu_id", loginBean.getData().getHouse().get(0).getOwner_id());
                        PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                    }else {
                        Log.e("is_HE_________",""+loginBean.getData().getCommunity_yan().getIs_he());
                        // An is_he value of "2" forces login_type to "7"; any other value copies
                        // the type from the community block.
                        if (loginBean.getData().getCommunity_yan().getIs_he().equals("2")) {
                            PreferenceUtils.setPrefString(this, "login_type", "7");
                        }else {
                            PreferenceUtils.setPrefString(this, "login_type", loginBean.getData().getCommunity_yan().getType());
                        }
                        PreferenceUtils.setPrefString(this, "login_yan_is_mo", loginBean.getData().getCommunity_yan().getIs_mo());
                        PreferenceUtils.setPrefString(this, "login_province", loginBean.getData().getCommunity_yan().getProvince());
                        PreferenceUtils.setPrefString(this, "login_city", loginBean.getData().getCommunity_yan().getCity());
                        PreferenceUtils.setPrefString(this, "login_area", loginBean.getData().getCommunity_yan().getArea());
                        PreferenceUtils.setPrefString(this, "login_shequ_id", loginBean.getData().getCommunity_yan().getShequ_id());
                        PreferenceUtils.setPrefString(this, "login_community_id", loginBean.getData().getCommunity_yan().getCommunity_id());
                        // These keys are overwritten with empty strings, so values saved by an
                        // earlier session that had a house do not remain.
                        PreferenceUtils.setPrefString(this, "login_floor", "");
                        PreferenceUtils.setPrefString(this, "login_unit","");
                        PreferenceUtils.setPrefString(this, "login_ceng", "");
                        PreferenceUtils.setPrefString(this, "login_room_number","");
                        PreferenceUtils.setPrefString(this, "login_shequ_name", loginBean.getData().getCommunity_yan().getShequ_name());
                        PreferenceUtils.setPrefString(this, "login_community_name", loginBean.getData().getCommunity_yan().getCommunity_name());
                        PreferenceUtils.setPrefString(this, "login_house_property_id", "");
                        PreferenceUtils.setPrefString(this, "login_owner_qr_code", "");
                        PreferenceUtils.setPrefString(this, "login_yezhu_name", "");
                        PreferenceUtils.setPrefString(this, "login_yezhu_id", "");
                        PreferenceUtils.setPrefString(this, "login_province_name", loginBean.getData().getCommunity_yan().getProvince_name());
                        PreferenceUtils.setPrefString(this, "login_city_name", loginBean.getData().getCommunity_yan().getCity_name());
                        PreferenceUtils.setPrefString(this, "login_area_name", loginBean.getData().getCommunity_yan().getArea_name());
                        // The owner block is read the same way in both branches, so login_key and
                        // the owner profile are saved whether or not a house was returned.
                        PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                    }
                    // NEW_TASK together with CLEAR_TASK removes this screen and the earlier login
                    // screens from the back stack, so Back from MainActivity cannot return here;
                    // finish() also closes this activity.
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            } else if (requestCode == 600) {
                Log.e("result+600", resultJson);
                // The raw area tree JSON is only stored here; it is parsed when the region field
                // is tapped, so a tap before this answer arrives sees whatever was cached earlier.
                PreferenceUtils.setPrefString(this, "ownerArea", resultJson);
            }
        } catch (JSONException e) {
            // Only JSONException is caught, which covers a missing "status" or "data" key and an
            // unparsable body.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Builds and shows one picker level, chosen by m: 1 region, 2 community, 3 building/unit/ceng,
     * 5 room. It clears the shared lists, fills them by walking ownerArea along the stored
     * indexes, and returns without showing anything if the walk throws. The listener captures m,
     * so each selection updates only the Id and index fields of its own level and resets the
     * levels below it when needed.
     */
    private void initPickerAddress(final int m) {
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // A new picker is created on each call, so the listener set below belongs to this level
        // only.
        pvOptions = new OptionsPickerView(this);
        if (m == 1) {
            //拿到县级 组装选中数据
            try {
                // Builds nested lists that line up with the tree: options2Items.get(i) holds the
                // names under options1Items.get(i), and options3Items.get(i).get(j) the names
                // under that. For two top nodes with 3 and 1 children, options2Items ends up with
                // lists of size 3 and 1.
                for (int i = 0; i < ownerArea.getData().size(); i++) {
                    options1Items.add(ownerArea.getData().get(i).getName());
                    ArrayList<String> options2Items_01 = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                    for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                        options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                        ArrayList<String> options3Items_02 = new ArrayList<>();
                        for (int h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size(); h++) {
                            options3Items_02.add(ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getName());
                        }
                        options3Items_01.add(options3Items_02);
                    }
                    options3Items.add(options3Items_01);
                    options2Items.add(options2Items_01);
                }
                pvOptions.setTitle("请选择城市");
                // The last argument true links the columns, so the second and third columns follow
                // the position of the first.
                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("数据出错", this);
                return;
            }
        } else if (m == 2) {
            try {
                // Walks Sheng, Shi, Qu to the community nodes and lists their community names, so
                // position i in the picker is child i of that node, as the listener expects.
                for (int i=0;i<ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size();i++){
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }

                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception thrown during the walk leads here; a community list that is
                // empty but present still reaches show().
                Dialog.toast("该城市下暂无小区", this);
                return;
            }
        }else if (m==3){
            try {
                // Three linked columns under the picked community: getFloor for the first, getUnit
                // for the second and getCeng for the third, built with the same nesting as the
                // region lists.
                for (int i=0;i<ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().size();i++){
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getFloor());
                    ArrayList<String> options2Items_01 = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                    for (int j=0;j<ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().size();j++){
                        options2Items_01.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getUnit());
                        ArrayList<String> options3Items_02 = new ArrayList<>();
                        for (int h=0;h<ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getClassX().size();h++){
                            options3Items_02.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getClassX().get(h).getCeng());
                        }
                        options3Items_01.add(options3Items_02);
                    }
                    options3Items.add(options3Items_01);
                    options2Items.add(options2Items_01);
                }
                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                // Each column gets its own label, unlike the single-column pickers, which set an
                // empty label.
                pvOptions.setLabels("楼", "单元", "层");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }
        }else if(m==5){
            try {
                // Room numbers come from the node reached through XiaoQu, Lou, Danyuan and MenPai,
                // so this needs the building picker's indexes to still match the current branch.
                for (int i=0;i<ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().size();i++){
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(i).getRoom_number());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                // The room picker reuses the building picker's failure message.
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }
        }else if(m==4) {
            options1Items.add("男");
            options1Items.add("女");
            options1Items.add("保密");
            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");
        }
        // Cancelable, not wrapping, and starting on the first entry every time, so an earlier
        // choice is not preselected when a picker is reopened.
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if (m == 1) {
                    // The label joins the three names with four spaces, and the ids are read from
                    // the same tree nodes by the same positions, so the label and the ids always
                    // describe one path.
                    String pickerName = options1Items.get(options1);
                    String pickerName0 = options2Items.get(options1).get(options2);
                    String pickerName1 = options3Items.get(options1).get(options2).get(options3);
                    diqu.setText(pickerName + "    " + pickerName0 + "    " + pickerName1);
                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();
                    String quid = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                    // Lower choices belong to the old branch, so if a community was already picked
                    // they are replaced by the first entries of the new branch. The new positions
                    // are stored first, so the lookups that follow walk the new path. For example,
                    // old Sheng=0, Shi=0, Qu=0, XiaoQu=2 and a pick of 1,0,3 give Sheng=1, Shi=0,
                    // Qu=3 and XiaoQu=0, and the community label becomes the first community of
                    // the new district.
                    if (Sheng != -1 && XiaoQu != -1) {
                        try {
                            Sheng=options1;
                            Shi=options2;
                            Qu=options3;
                            String xiaoqu1 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            xiaoqu.setText(xiaoqu1);
                            String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            IdXiaoQu = xiaoquid;
                            IdFenQu = xiaoquid;
                            XiaoQu = 0;
                            // Only when a building was also picked are the building, unit and ceng
                            // reset to the first entries under the new community, with their
                            // indexes set to 0.
                            if (MenPai != -1) {
                                try {
                                    String lou = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getFloor();
                                    String danyuan = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getUnit();
                                    String room = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng();
                                    menpai.setText(lou + "号楼" + danyuan + "单元" + room + "层");
                                    IdLou = lou;
                                    IdDanYuan = danyuan;
                                    IdMenPai = room;
                                    Lou = 0;
                                    Danyuan = 0;
                                    MenPai = 0;
                                    // When a room was picked, it is reset to the first room under
                                    // the new floor, and the phone tail hint is asked for again as
                                    // request 300, with the whole new address.
                                    if (Men!=-1) {
                                        try {
                                            String door = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                                            men.setText(door + "号");
                                            IdMen = door;
                                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_feiyezhu.this, IdSheng, IdShi, IdQu,IdFenQu,IdLou,IdDanYuan,IdMenPai,IdMen,300,Renzheng_feiyezhu.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            IdMen = "";
                                            Dialog.toast("该楼层下暂无门牌号", Renzheng_feiyezhu.this);
                                            men.setText("请选择");
                                        }
                                    }
                                } catch (Exception e) {
                                    // If the new community has no building data, the building and
                                    // room values are cleared and MenPai goes back to -1, so the
                                    // room picker stays closed until a building is picked again.
                                    e.printStackTrace();
                                    MenPai = -1;
                                    IdLou = "";
                                    IdDanYuan = "";
                                    IdMenPai = "";
                                    IdMen = "";
                                    Dialog.toast("该小区下暂无楼号", Renzheng_feiyezhu.this);
                                    menpai.setText("请选择");
                                    men.setText("请选择");
                                }
                            }else {
                                Sheng=options1;
                                Shi=options2;
                                Qu=options3;
                            }
                        } catch (Exception e) {
                            // If the new district has no community, every value below the region
                            // is cleared and both XiaoQu and MenPai go back to -1, so the pickers
                            // must be reopened in order.
                            e.printStackTrace();
                            XiaoQu = -1;
                            MenPai = -1;
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            Dialog.toast("该城市下暂无小区", Renzheng_feiyezhu.this);
                            xiaoqu.setText("请选择");
                            menpai.setText("请选择");
                            men.setText("请选择");
                        }
                    }else {
                        // For a first region pick, nothing below exists yet, so only the positions
                        // are stored.
                        Sheng=options1;
                        Shi=options2;
                        Qu=options3;
                    }
                } else if (m == 2) {
                    String pickerName = options1Items.get(options1);
                    xiaoqu.setText(pickerName + "    ");
                    // The community id is read by the picked position under the current Sheng,
                    // Shi, Qu path, which is the same path the list was built from.
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = xiaoquid;
                    IdFenQu = xiaoquid;
                    // Building and room choices are reset only if both a community and a building
                    // were picked before; the new XiaoQu is stored first, so the lookups use the
                    // new community.
                    if ( XiaoQu!=-1 && MenPai != -1) {
                        try {
                            XiaoQu = options1;
                            FenQu = options2;
                            String lou = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getFloor();
                            String danyuan = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getUnit();
                            String room = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng();
                            menpai.setText(lou + "号楼" + danyuan + "单元" + room + "层");
                            IdLou = lou;
                            IdDanYuan = danyuan;
                            IdMenPai = room;
                            Lou = 0;
                            Danyuan = 0;
                            MenPai = 0;
                            if (Men!=-1) {
                                try {
                                    String door = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                                    men.setText(door + "号");
                                    IdMen = door;
                                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_feiyezhu.this, IdSheng, IdShi, IdQu,IdFenQu,IdLou,IdDanYuan,IdMenPai,IdMen,300,Renzheng_feiyezhu.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    IdMen = "";
                                    Dialog.toast("该楼层下暂无门牌号", Renzheng_feiyezhu.this);
                                    men.setText("请选择");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MenPai = -1;
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            Dialog.toast("该小区下暂无楼号", Renzheng_feiyezhu.this);
                            menpai.setText("请选择");
                            men.setText("请选择");
                        }
                    }else {
                        // On a first community pick only the positions are stored, which unlocks
                        // the building picker.
                        XiaoQu = options1;
                        FenQu = options2;
                    }
                } else if (m == 3) {
                    String pickerName = options1Items.get(options1);
                    String pickerName0 = options2Items.get(options1).get(options2);
                    String pickerName1 = options3Items.get(options1).get(options2).get(options3);
                    // The three picked labels become the address text and Id values directly.
                    // Picking "3", "2" and "5" shows "3号楼2单元5层" and sets IdLou "3", IdDanYuan "2"
                    // and IdMenPai "5".
                    menpai.setText(pickerName + "号楼" + pickerName0 + "单元" + pickerName1 + "层");
                    IdLou = pickerName;
                    IdDanYuan = pickerName0;
                    IdMenPai = pickerName1;
                    // If a room was already picked, the new positions are stored first, the room
                    // is reset to the first room under the new floor, and the phone hint is asked
                    // for again; otherwise only the positions are stored.
                    if(Men!=-1) {
                        try {
                            Lou=options1;
                            Danyuan=options2;
                            MenPai=options3;
                            String door = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                            men.setText(door + "号");
                            IdMen = door;
                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_feiyezhu.this, IdSheng, IdShi, IdQu,IdFenQu,IdLou,IdDanYuan,IdMenPai,IdMen,300,Renzheng_feiyezhu.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The floor has no rooms, so IdMen is cleared, which blocks both the
                            // code request and the submit until another room is picked.
                            IdMen = "";
                            Dialog.toast("该楼层下暂无门牌号", Renzheng_feiyezhu.this);
                            men.setText("请选择");
                        }
                    }else {
                        Lou=options1;
                        Danyuan=options2;
                        MenPai=options3;
                    }
                }else if(m==5){
                    String pickerName = options1Items.get(options1);
                    men.setText(pickerName + "号");
                    IdMen = pickerName;
                    // The phone hint for the picked room is asked for at once, as request 300; Men
                    // is set afterwards, and from then on a change at any higher level also resets
                    // the room.
                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_feiyezhu.this, IdSheng, IdShi, IdQu,IdFenQu,IdLou,IdDanYuan,IdMenPai,IdMen,300,Renzheng_feiyezhu.this);
                    Men = options1;
                } else if (m == 4) {
                    String pickerName = options1Items.get(options1);
                    sex.setText(pickerName);
                    if (pickerName.equals("男")) {
                        IdSex = "1";
                    } else if (pickerName.equals("女")) {
                        IdSex = "2";
                    } else {
                        IdSex = "3";
                    }
                }
            }
        });
        pvOptions.show();
    }


    /**
     * Shows a toast for the first empty field only, checking region, community, building, room,
     * phone and code in that order; when everything is filled it shows nothing and the caller
     * sends the request.
     */
    private void panduan() {
        if (IdSheng.equals("")) {
            Dialog.toast("请选择省市区", this);
        }else if (IdXiaoQu.equals("")) {
            Dialog.toast("请选择小区分区", this);
        } else if (IdLou.equals("")){
            Dialog.toast("请选择楼号单元号",this);
        }else if (IdMen.equals("")){
            Dialog.toast("请选择门牌号",this);
        }else  if (renzhengyezhu_phone.getText().toString().equals("")) {
            Dialog.toast("请填写业主手机号", this);
        }else  if(yanzhengma.getText().toString().equals("")) {
            Dialog.toast("请填写业主手机验证码", this);
        }
    }
}
