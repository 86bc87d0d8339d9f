/*
 * Shows the properties returned by a lookup request, lets the user pick one, and submits it for
 * owner verification. After a successful verification it logs in again with the saved credentials,
 * caches the returned profile in preferences and opens the main screen. Every network reply comes
 * back to onHttpRequestSuccess, which branches on the request code given when the call was made:
 * 600 for the list, 100 for verification and 400 for login. The fields renzheng_yz_new_bean,
 * houseid and renzheng_yz_adapter are shared by the 600 reply, the row-click listener and the
 * verify button.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Renzheng_yz_adapter;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.LoginBean;
import com.brarotia.zhilincommunity.bean.Renzheng_yz_new_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Registers itself as the HTTP listener, so all request codes it sends are answered through the
 * two callbacks at the end of the class.
 */
public class Renzheng_yz_new extends Activity implements HttpManager.OnHttpResponseListener {
    ListView listView;
    Renzheng_yz_adapter renzheng_yz_adapter;
    TextView renzhengyezhu_RZ;
    /**
     * Parsed reply of request 600; it is null until that reply arrives, and the row-click listener
     * reads its data list.
     */
    Renzheng_yz_new_bean renzheng_yz_new_bean;
    /**
     * Id of the property that the verify button sends. It starts as the first row's id and is
     * replaced by each row tap.
     */
    String houseid;
    LinearLayout renzhengyezhu_back;
    /**
     * Parsed login reply; it is assigned only in the 400 branch and read only there.
     */
    LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns views from it.
        setContentView(R.layout.renzheng_yz_new);
        initView();
        // initData runs after initView, so listView already exists when the 600 reply sets its
        // adapter.
        initData();
    }

    //初始化视图
    public void initView() {
        // Both branches add the same flag, so the status bar is made translucent on every API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        listView = (ListView) findViewById(R.id.ye_new_list);
        //listview 点击回调
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row is marked checked. For example, with three rows and a tap on
                // position 1, the flags become false, true, false. Rows exist only after the 600
                // reply has set the bean and the adapter, so the bean is already filled when this
                // runs.
                for (int i = 0; i < renzheng_yz_new_bean.getData().size(); i++) {
                    //遍历rest 解析的数据，判断哪个position 是选中状态
                    if (i == position) {
                        renzheng_yz_new_bean.getData().get(i).setIs_check(true);
                    } else {
                        renzheng_yz_new_bean.getData().get(i).setIs_check(false);
                    }
                }
                // The tapped row's id replaces the default taken from row 0, so the next
                // verification uses the user's choice.
                houseid = renzheng_yz_new_bean.getData().get(position).getHouseid();
                // The adapter is given the selected index and then told to redraw, so the visible
                // highlight follows the tap.
                renzheng_yz_adapter.setSelectItem(position);
                renzheng_yz_adapter.notifyDataSetChanged();
            }
        });
        //账号认证按钮监听
        renzhengyezhu_RZ = (TextView) findViewById(R.id.renzhengyezhu_RZ);
        renzhengyezhu_RZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击认证后调用针对信息认证接口
                HttpJsonRusult.house_owner_rz(Renzheng_yz_new.this, houseid, 100, Renzheng_yz_new.this);
            }
        });

        renzhengyezhu_back = (LinearLayout) findViewById(R.id.renzhengyezhu_back);
        renzhengyezhu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area only closes this screen; no request is cancelled here.
                finish();
            }
        });

    }

    //初始化数据
    public void initData() {
        // Request code 600 asks for the property list, and its reply fills listView and the
        // default houseid.
        HttpJsonRusult.get_unablehouse(this, 600, this);
    }

    //请求网络返回消息
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // A reply that is not valid JSON throws JSONException, which is caught at the end, so
            // the user sees no message.
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" is checked before the request code, so it opens TuichuLogin whatever
            // request produced the reply.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Renzheng_yz_new.this, new Intent(Renzheng_yz_new.this, TuichuLogin.class), true);
            } else {
                if (requestCode == 100) {
                    Log.e("result+100", resultJson);
                    // getString throws JSONException when "status" is absent, so a reply without
                    // it ends in the catch block.
                    String stauts = jsonObject.getString("status");
                    // On status "200" the HUD is not dismissed here; it stays up until the 400
                    // login reply dismisses it.
                    if (stauts.equals("200")) {
                            Dialog.toast("认证成功", this);
                        //认证成功后，执行登录程序
                        HttpJsonRusult.httpOwnerLogin(this, PreferenceUtils.getPrefString(this, "login_name", "") + "", PreferenceUtils.getPrefString(this, "login_psd", "") + "", 400, this);

                    } else {
                        // Every failed verification dismisses the HUD. A status not listed below
                        // gets no toast at all.
                        SimpleHUD.dismiss();
                        if (stauts.equals("1109")) {
                            Dialog.toast("该房产已经绑定过了", this);
                        }
                        else if (stauts.equals("1108")) {
                            Dialog.toast("业主手机号错误", this);
                        }
                        else if (stauts.equals("1107")) {
                            Dialog.toast("家庭密钥不正确", this);
                        }
                        else if (stauts.equals("1106")) {
                            Dialog.toast("手机号已存在", this);
                        }
                        else if (stauts.equals("1105")) {
                            Dialog.toast("房产验证错误", this);
                        }
                        else if (stauts.equals("1104")) {
                            Dialog.toast("验证码不存在", this);
                        }
                        else if (stauts.equals("403")) {
                            Dialog.toast("无权限操作", this);
                        }
                        else if (stauts.equals("1252")) {
                            Dialog.toast("验证码已过期", this);
                        }
                        else if (stauts.equals("1268")) {
                            Dialog.toast("姓名和手机号不匹配", this);
                        }
                        else if (stauts.equals("1140")) {
                            Dialog.toast("业主房产尚未认证", this);
                        }

                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    // Shows one of two toasts depending on whether the reply's status is "200".
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("验证码已成功发送，请注意查收", this);
                    } else {
                        Dialog.toast("获取验证码失败", this);
                    }

                } else if (requestCode == 300) {

                } else if (requestCode == 400) {
                    // The HUD is dismissed before the status check. A non-200 login therefore
                    // closes it and leaves the user on this screen with no message.
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {
                        // The whole raw login reply is saved under login_result before any fields
                        // are taken out of it.
                        PreferenceUtils.setPrefString(this, "login_result", resultJson);
                        Gson gson = new Gson();
                        loginBean = gson.fromJson(resultJson, LoginBean.class);

                        //开始分析房产信息 进行存储，方便取值
                        if (loginBean.getData().getHouse().size() > 0) {
                            //如果房产不是空，说明是住户登录方式，存储所有住户信息
                            PreferenceUtils.setPrefString(this, "login_province", loginBean.getData().getHouse().get(0).getProvince());
                            PreferenceUtils.setPrefString(this, "login_city", loginBean.getData().getHouse().get(0).getCity());
                            PreferenceUtils.setPrefString(this, "login_area", loginBean.getData().getHouse().get(0).getArea());
                            PreferenceUtils.setPrefString(this, "login_shequ_id", loginBean.getData().getHouse().get(0).getShequ_id());
                            PreferenceUtils.setPrefString(this, "login_community_id", loginBean.getData().getHouse().get(0).getCommunity_id());//小区id
                            PreferenceUtils.setPrefString(this, "login_floor", loginBean.getData().getHouse().get(0).getFloor());
                            PreferenceUtils.setPrefString(this, "login_unit", loginBean.getData().getHouse().get(0).getUnit());
                            PreferenceUtils.setPrefString(this, "login_ceng", loginBean.getData().getHouse().get(0).getCeng());
                            PreferenceUtils.setPrefString(this, "login_room_number", loginBean.getData().getHouse().get(0).getRoom_number());
                            PreferenceUtils.setPrefString(this, "login_shequ_name", loginBean.getData().getHouse().get(0).getShequ_name());//小区名字
                            PreferenceUtils.setPrefString(this, "login_type", loginBean.getData().getHouse().get(0).getType());//身份类型
                            PreferenceUtils.setPrefString(this, "login_community_name", loginBean.getData().getHouse().get(0).getCommunity_name());//楼栋名字

                            PreferenceUtils.setPrefString(this, "login_house_property_id", loginBean.getData().getHouse().get(0).getHouse_property_id());

                            //重新组合地址信息  省， 市， 区
                            PreferenceUtils.setPrefString(this, "login_province_name", loginBean.getData().getHouse().get(0).getProvince_name());//省
                            PreferenceUtils.setPrefString(this, "login_city_name", loginBean.getData().getHouse().get(0).getCity_name());//市
                            PreferenceUtils.setPrefString(this, "login_area_name", loginBean.getData().getHouse().get(0).getArea_name());//区

                            PreferenceUtils.setPrefString(this, "login_owner_qr_code", loginBean.getData().getHouse().get(0).getQr_code());

                            PreferenceUtils.setPrefString(this, "login_yezhu_name", loginBean.getData().getHouse().get(0).getOwner_name());//业主名字
                            PreferenceUtils.setPrefString(this, "login_yezhu_id", loginBean.getData().getHouse().get(0).getOwner_id());//业主id

                            // The owner block is saved in both branches, so these keys are written
                            // on every successful login.
                            PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                            PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                            PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                            PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                            PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());

                            PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                            PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());

                        } else {
                            //房产信息为空，则是游客形态
                            PreferenceUtils.setPrefString(this, "login_province", loginBean.getData().getCommunity_yan().getProvince());
                            PreferenceUtils.setPrefString(this, "login_city", loginBean.getData().getCommunity_yan().getCity());
                            PreferenceUtils.setPrefString(this, "login_area", loginBean.getData().getCommunity_yan().getArea());
                            PreferenceUtils.setPrefString(this, "login_shequ_id", loginBean.getData().getCommunity_yan().getShequ_id());
                            PreferenceUtils.setPrefString(this, "login_community_id", loginBean.getData().getCommunity_yan().getCommunity_id());//小区id
                            // Writing empty strings replaces any floor, unit, layer and room
                            // values stored under these keys earlier.
                            PreferenceUtils.setPrefString(this, "login_floor", "");
                            PreferenceUtils.setPrefString(this, "login_unit", "");
                            PreferenceUtils.setPrefString(this, "login_ceng", "");
                            PreferenceUtils.setPrefString(this, "login_room_number", "");
                            PreferenceUtils.setPrefString(this, "login_shequ_name", loginBean.getData().getCommunity_yan().getShequ_name());
                            PreferenceUtils.setPrefString(this, "login_type", loginBean.getData().getCommunity_yan().getType());
                            PreferenceUtils.setPrefString(this, "login_community_name", loginBean.getData().getCommunity_yan().getCommunity_name());

                            // The property, QR code and owner-id keys are also blanked, so readers
                            // find empty strings rather than the values of an earlier login.
                            PreferenceUtils.setPrefString(this, "login_house_property_id", "");
                            PreferenceUtils.setPrefString(this, "login_owner_qr_code", "");
                            PreferenceUtils.setPrefString(this, "login_yezhu_name", "");
                            PreferenceUtils.setPrefString(this, "login_yezhu_id", "");
                            //重新组合地址信息  省， 市， 区
                            PreferenceUtils.setPrefString(this, "login_province_name", loginBean.getData().getCommunity_yan().getProvince_name());//省
                            PreferenceUtils.setPrefString(this, "login_city_name", loginBean.getData().getCommunity_yan().getCity_name());//市
                            PreferenceUtils.setPrefString(this, "login_area_name", loginBean.getData().getCommunity_yan().getArea_name());//区

                            PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                            PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                            PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                            PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                            PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());

                            PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());//昵称
                            PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());//性别
                        }


                        //登陆成功后，跳转至主页面
                        startActivityForResult(
                                new Intent(Renzheng_yz_new.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                100);
                        // MainActivity is started with NEW_TASK and CLEAR_TASK, which clear the
                        // current task, and this screen also finishes.
                        finish();

                    }


                } else if (requestCode == 600) {
                    Log.e("result+600", resultJson);
                    // The HUD is dismissed as soon as the list reply arrives, before it is parsed.
                    SimpleHUD.dismiss();
                    Gson gson = new Gson();
                    // Gson maps the reply onto Renzheng_yz_new_bean. Its status is compared as an
                    // int, unlike the string comparisons used for the other request codes.
                    renzheng_yz_new_bean = gson.fromJson(resultJson, Renzheng_yz_new_bean.class);
                    if (renzheng_yz_new_bean.getStatus() == 200) {
                        if (renzheng_yz_new_bean.getData().size() > 0) {
                            // The first row's id becomes the default, so the verify button can be
                            // pressed without tapping a row.
                            houseid = renzheng_yz_new_bean.getData().get(0).getHouseid();
                            // The adapter is built over the bean's own data list, which the click
                            // listener edits in place before calling notifyDataSetChanged.
                            renzheng_yz_adapter = new Renzheng_yz_adapter(renzheng_yz_new_bean.getData(), this);
                            listView.setAdapter(renzheng_yz_adapter);
                        } else {
                            // An empty list and a non-200 status both show this same message, and
                            // the list is left without an adapter.
                            Dialog.toast("您的手机未关联其他房产或未获取到有效数据！", this);
                        }

                    } else {
                        Dialog.toast("您的手机未关联其他房产或未获取到有效数据！", this);
                    }

                }


            }


        } catch (JSONException e) {
            // Parse failures are only printed to the log; the HUD is not dismissed on this path.
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception error) {
        // Every failed request, whatever its code, dismisses the HUD and shows the same network
        // message, and nothing is retried.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
    }
}
