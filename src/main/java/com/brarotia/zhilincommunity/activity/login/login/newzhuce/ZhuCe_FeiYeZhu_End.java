/*
 * Runs an owner-certification form: the user picks a region, a community and one of the houses
 * tied to their mobile number, then submits a real name and a gender to certify. initData sends
 * two requests, 500 for an address block and house list and 700 for the full region tree, and
 * setBean can only complete once both replies are held, whichever arrives last. Picker selections
 * and house-row taps write shared index fields (Sheng, Shi, Qu, XiaoQu) and id fields that later
 * pickers and requests read. A location fix supplies the lat and lng sent with each
 * community-driven house lookup. The screen ends with a result carrying a "tag" extra.
 */
package com.brarotia.zhilincommunity.activity.login.login.newzhuce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.ZLApplication;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.service.LocationService;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Every HTTP reply for the screen comes back through onHttpRequestSuccess, and the request code
 * passed with each call picks the branch that handles it.
 */
public class ZhuCe_FeiYeZhu_End extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    LinearLayout renzhengyezhu_back;
    private LinearLayout house_linear;

    private CheckBox agree;

    private TextView renzhengyezhu_xingming, renzhengyezhu_xingbie, renzhengyezhu_xiaoqu, renzhengyezhu_diqu, renzhengyezhu_RZ;
    private EditText nicheng, phone, yanzhengma, mima;
    private LinearLayout back, mima_lin;

    /**
     * Returns this activity for the base class.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce_yezhu_end);
        initView();
        initData();
        initListener();
    }

    /**
     * Taken from the application object in onStart, so it is null until the first onStart.
     */
    private LocationService locationService;
    /**
     * Stay 0.0 until a usable fix arrives; each 600 house lookup sends whatever values are held at
     * that moment.
     */
    double lng = 0.0;
    double lat = 0.0;

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered on each onStart and removed in onStop, so it is attached only
        // between those two calls.
        locationService = ((ZLApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // The integer extra "from" picks the option set: 0, also the value when the extra is
        // absent, uses the default client option, 1 uses getOption(), and any other value leaves
        // the service's current option untouched.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    /**
     * Unregisters before stopping, then lets the base class finish; the next onStart registers
     * again and starts a new fix.
     */
    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    /**
     * Accepts a GPS, network, offline or cached fix and treats every other result type as no fix.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The service stops after the first callback either way, so only one fix is taken per
            // start. A failed fix leaves lat and lng unchanged.
            if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation)) {

                lat = location.getLatitude();
                lng = location.getLongitude();
                locationService.stop();
            } else {
                locationService.stop();
            }
        }

    };

    /**
     * Binds the back row, the house list container and the five form rows that onClick, setBean
     * and the pickers write to.
     */
    @Override
    public void initView() {
        renzhengyezhu_back = $(R.id.renzhengyezhu_back, this);
        house_linear = $(R.id.house_linear, this);

        renzhengyezhu_xingming = $(R.id.renzhengyezhu_xingming);
        renzhengyezhu_xingbie = $(R.id.renzhengyezhu_xingbie, this);
        renzhengyezhu_xiaoqu = $(R.id.renzhengyezhu_xiaoqu, this);
        renzhengyezhu_diqu = $(R.id.renzhengyezhu_diqu, this);
        renzhengyezhu_RZ = $(R.id.renzhengyezhu_RZ, this);
    }

    /**
     * Intent extras read in initData; all four are sent again with the certification request, and
     * mobile also keys both house lookups.
     */
    String code, type, mobile, user_id;

    @Override
    public void initData() {
        // Extras are read as strings, so an absent extra leaves the field null.
        code = getIntent().getStringExtra("code");
        type = getIntent().getStringExtra("type");
        mobile = getIntent().getStringExtra("mobile");
        user_id = getIntent().getStringExtra("user_id");

        // Runs before any community is chosen, so shequ_id still holds its initial empty string
        // here; the reply comes back as code 500.
        HttpJsonRusult.httpownery_shequIdGetHouse(this, mobile, shequ_id, 500, this);
        // Requests the region tree (code 700); its reply is parsed into ownerArea, which every
        // picker and setBean index into.
        HttpJsonRusult.httpOwnerRoom_number(this, 700, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce_back:
                Gone_input.jianpan(this);
                finish();
                break;
            case R.id.zhuce_getYZM:
                // A valid number sends the verification-code request, whose reply is handled under
                // code 200.
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
                    HttpJsonRusult.httpOwnerCode(this, "2", phone.getText().toString(), "", "", "", "", "", "", "", "", 200, this);
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
            case R.id.zhuce_agree:
                Dialog.toast("我同意", this);
                break;
            // Ends the screen with RESULT_CANCELED and tag "2", the same result the hardware back
            // key produces.
            case R.id.renzhengyezhu_back://返回
                Intent intent = new Intent();
                intent.putExtra("tag", "2");
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.renzhengyezhu_xingbie://性别

                initPickerAddress(4);

                break;
            case R.id.renzhengyezhu_diqu:

                initPickerAddress(1);
                break;

            case R.id.renzhengyezhu_RZ:
                // Only a non-empty name is checked; gender, house id and the intent extras are
                // sent as held, with IdSex defaulting to "1" and house_property_id set by setBean
                // or a row tap. The reply is handled under code 1000.
                if (renzhengyezhu_xingming.getText().toString() != null && !renzhengyezhu_xingming.getText().toString().equals("")) {
                    HttpJsonRusult.httpownery_register_owner_rz_new2(this, user_id, IdSex, type, house_property_id,
                            renzhengyezhu_xingming.getText().toString(), mobile, code, 1000, this);
                } else {
                    Dialog.toast("请输入您的真实姓名！", this);
                }
                break;
            case R.id.renzhengyezhu_xiaoqu:

                // Sheng stops being -1 once setBean resolves the stored province or the user picks
                // a region, so the community picker cannot open before a province index exists.
                if ( Sheng != -1) {
                    initPickerAddress(2);
                } else {
                    Dialog.toast("请先选择省市区", this);
                }
                break;
            case R.id.zhuce_zhuce:
                // Registration is sent only with the agreement box ticked; its reply is code 100,
                // which finishes the screen on status "200".
                if (agree.isChecked()) {
                    HttpJsonRusult.httpOwnerOwnery_register(this, "", nicheng.getText().toString(),
                            phone.getText().toString().trim(), mima.getText().toString(), yanzhengma.getText().toString(), 100,
                            this);
                } else {
                    Dialog.toast("请同意注册协议", this);
                }
                break;
        }
    }

    /**
     * 城市选择对话框
     */
    OptionsPickerView pvOptions;

    /**
     * Builds and shows a fresh options picker for one kind of choice, given by m: 1 region, 2
     * community, 3 building/unit/floor, 4 gender, 5 room number. Lists come from ownerArea walked
     * with the saved indices, and any exception while building shows a toast and returns before
     * the picker is shown. The selection listener writes the chosen labels, indices and ids back
     * into the fields and, for a community, starts a house lookup.
     */
    private void initPickerAddress(int m) {//m==1是省市区，是2是小区,3.楼斤单元门牌，4，性别
        // The shared option lists are cleared first because the listener reads them by the
        // selected positions; entries left from an earlier picker would sit in front of the new
        // ones and offset every position.
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        // A new picker is made on each call, so the listener set below belongs only to this picker
        // and this value of m.
        pvOptions = new OptionsPickerView(this);

        // Mirrors the tree level by level: options2Items.get(i) holds the cities of province i and
        // options3Items.get(i).get(j) the districts of city j, so the three picker positions map
        // straight back to ownerArea indices. With ownerArea still null, before reply 700, the
        // first getData() call throws and the data-error toast shows.
        if (m == 1) {
            try {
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
                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("数据出错", this);
                return;
            }
        } else if (m == 2) {
            Log.e("Sheng:", Sheng + "");
            try {
                // Indexes with the saved Sheng, Shi and Qu; while any of them is -1, get(-1)
                // throws and the "no communities" toast is shown instead of a picker.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size(); i++) {

                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该城市下暂无小区", this);
                return;
            }

        } else if (m == 3) {
            try {
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().size(); i++) {

                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getFloor());
                    ArrayList<String> options2Items_01 = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();

                    for (int j = 0; j < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().size(); j++) {
                        options2Items_01.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getUnit());
                        ArrayList<String> options3Items_02 = new ArrayList<>();
                        for (int h = 0; h < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getClassX().size(); h++) {
                            options3Items_02.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getClassX().get(h).getCeng());
                        }
                        options3Items_01.add(options3Items_02);
                    }
                    options3Items.add(options3Items_01);
                    options2Items.add(options2Items_01);

                }
                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                pvOptions.setLabels("楼", "单元", "层");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }
        } else if (m == 5) {
            try {
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().size(); i++) {
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(i).getRoom_number());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }


        } else if (m == 4) {
            options1Items.add("男");
            options1Items.add("女");
            options1Items.add("保密");
            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");
        }
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Every picker opens at its first entry rather than at the previous choice.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // m is captured by the listener, so this instance always handles the kind of
                // picker it was built with.
                if (m == 1) {
                    String shengid;
                    String shiid;
                    String quid;
                    String tx = options1Items.get(options1);
                    String tx1 = options2Items.get(options1).get(option2);
                    String tx2 = options3Items.get(options1).get(option2).get(options3);
                    renzhengyezhu_diqu.setText(tx + "    " + tx1 + "    " + tx2);
                    // Picker positions double as indices into ownerArea, which holds because the
                    // lists were built from it in the same order.
                    shengid = ownerArea.getData().get(options1).getId();
                    shiid = ownerArea.getData().get(options1).getClassX().get(option2).getId();
                    quid = ownerArea.getData().get(options1).getClassX().get(option2).getClassX().get(options3).getId();

                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                    Log.e("***********", "***********" + Sheng + "********" + XiaoQu);
                    // The automatic community pick runs only after both a region and a community
                    // have been chosen; XiaoQu is set only by the community picker or by this
                    // branch, not by setBean. Example: setBean sets Sheng to 3 but XiaoQu stays
                    // -1, so the first district pick only records indices and leaves the community
                    // label as it was.
                    if (Sheng != -1 && XiaoQu != -1) {
                        try {
                            // Indices are updated before the lookups, so the catch branch below
                            // already holds the new district; a district with no communities makes
                            // get(0) throw.
                            Sheng = options1;
                            Shi = option2;
                            Qu = options3;
                            String xiaoqu1 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            Log.e("***xiaoqu1:", xiaoqu1 + "");
                            renzhengyezhu_xiaoqu.setText(xiaoqu1 + "    ");
                            String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();

                            shequ_id = xiaoquid;
                            IdFenQu = xiaoquid;
                            IdXiaoQu = xiaoquid;
                            XiaoQu = 0;
                            HttpJsonRusult.httpownery_register_mobileGetHouse(ZhuCe_FeiYeZhu_End.this, mobile, IdXiaoQu, lat, lng, 600, ZhuCe_FeiYeZhu_End.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            house_linear.removeAllViews();
                            house_property_id = "";
                            Dialog.toast("该城市下暂无小区", ZhuCe_FeiYeZhu_End.this);
                            renzhengyezhu_xiaoqu.setText("请选择");
                            return;

                        }
                    }

                    // Reached on the plain path and after a successful automatic pick; it records
                    // the indices the community picker walks next.
                    Sheng = options1;
                    Shi = option2;
                    Qu = options3;
                } else if (m == 2) {
                    try {
                        String xiaoqu = options1Items.get(options1);
                        renzhengyezhu_xiaoqu.setText(xiaoqu + "    ");
                        // options1 indexes the community list under the saved Sheng, Shi and Qu,
                        // matching how the list was built in the m == 2 branch.
                        String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();

                        IdXiaoQu = xiaoquid;
                        IdFenQu = xiaoquid;
                        XiaoQu = options1;
                        FenQu = option2;


                        // The reply arrives as code 600, which redraws the house rows for this
                        // community.
                        HttpJsonRusult.httpownery_register_mobileGetHouse(ZhuCe_FeiYeZhu_End.this, mobile, IdXiaoQu, lat, lng, 600, ZhuCe_FeiYeZhu_End.this);

                    } catch (Exception e) {
                        // On failure the picker is dismissed and no field past the failing step
                        // changes.
                        pvOptions.dismiss();

                        return;
                    }
                } else if (m == 4) {//性别
                    String tx = options1Items.get(options1);
                    renzhengyezhu_xingbie.setText(tx);
                    if (tx.equals("男")) {
                        // Any label other than the two named ones, here "保密", maps to "3".
                        IdSex = "1";
                    } else if (tx.equals("女")) {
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
     * Every reply is first parsed as a JSONObject; a body that is not valid JSON throws
     * JSONException, which is caught at the bottom and skips all branches, including the
     * Gson-based 500, 600 and 700 ones.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Codes 100 and 200 are the replies to the register and verification-code calls made
            // in onClick.
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                String stauts = jsonObject.getString("status");
                if (stauts.equals("200")) {
                    Dialog.toast("注册成功，请登录", this);
                    finish();
                } else if (stauts.equals("1252")) {
                    Dialog.toast("验证码已过期", this);
                } else if (stauts.equals("1106")) {
                    Dialog.toast("该用户已注册", this);
                } else {
                    Dialog.toast("注册失败", this);
                }
            } else if (requestCode == 200) {
                Log.e("result+200", resultJson);

                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("验证码已成功发送，请注意查收", this);
                } else {
                    Dialog.toast("获取验证码失败", this);
                }

            } else if (requestCode == 500) {
                SimpleHUD.dismiss();
                Log.e("result+500", resultJson);
                zhuCe_yeZhu_bean = new ZhuCe_YeZhu_Bean();
                Gson gson = new Gson();

                try {
                    zhuCe_yeZhu_bean = gson.fromJson(resultJson, ZhuCe_YeZhu_Bean.class);


                    setBean();
                } catch (Exception e) {

                }

            } else if (requestCode == 600) {
                SimpleHUD.dismiss();
                Log.e("result+600", resultJson);
                zhuCe_yeZhu_bean = new ZhuCe_YeZhu_Bean();
                Gson gson = new Gson();

                zhuCe_yeZhu_bean = gson.fromJson(resultJson, ZhuCe_YeZhu_Bean.class);

                // This is the reply to a community pick: the old house id is cleared and the first
                // house, if any, becomes selected.
                house_property_id = "";
                updata(0);



            } else if (requestCode == 1000) {
                SimpleHUD.dismiss();
                String stauts = jsonObject.getString("status");
                if (stauts.equals("200")) {
                    Dialog.toast("认证成功！", this);
                    // login_type is stored as "3" and EventBus subscribers receive a
                    // "shequ_change" event with value "true" before the screen finishes.
                    PreferenceUtils.setPrefString(ZhuCe_FeiYeZhu_End.this, "login_type", "3");
                    EventBus.getDefault().post(new Event("shequ_change", "true"));
                    Intent intent = new Intent();
                    intent.putExtra("tag", "1");
                    // Success also returns RESULT_CANCELED; a caller tells it apart from a back
                    // press by the tag extra, "1" here against "2".
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();

                } else if (stauts.equals("403")) {
                    Dialog.toast("用户不存在！", this);
                } else if (stauts.equals("1105")) {
                    Dialog.toast("房产不存在！", this);
                } else if (stauts.equals("1109")) {
                    Dialog.toast("已经绑定该房产了！", this);
                } else if (stauts.equals("304")) {
                    Dialog.toast("认证失败！", this);
                } else if (stauts.equals("408")) {
                    Dialog.toast("认证类型不正确！", this);
                } else if (stauts.equals("1140")) {
                    Dialog.toast("业主房产尚未认证！", this);
                }


            } else if (requestCode == 700) {
                Log.e("result+600", resultJson);
                PreferenceUtils.setPrefString(ZhuCe_FeiYeZhu_End.this, "ownerArea", resultJson);
                Gson gson = new Gson();
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                // If reply 500 came first, its bean is waiting and setBean now runs with both
                // pieces in hand.
                if (zhuCe_yeZhu_bean != null) {
                    try {
                        setBean();
                    } catch (Exception e) {

                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failed requests are ignored: a failed 700 leaves ownerArea null, so opening the region
     * picker shows the data-error toast.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Community id; empty when request 500 goes out, later set by the automatic community pick.
     */
    String shequ_id = "";
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Backing lists for the current picker; picker positions i, j, k read options1Items.get(i),
     * options2Items.get(i).get(j) and options3Items.get(i).get(j).get(k).
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Region tree from reply 700; null until it arrives.
     */
    OwnerArea ownerArea;
    /**
     * Positions in the ownerArea tree for each level, -1 meaning not chosen yet; each is an index
     * into its parent's getClassX() list, not into one flat list.
     */
    int Sheng = -1;
    int Shi = -1;
    int Qu = -1;
    int XiaoQu = -1;
    int FenQu = -1;
    int Lou = -1;
    int Danyuan = -1;
    int MenPai = -1;
    int Men = -1;

    /**
     * Server ids for the chosen nodes, parallel to the index fields above; empty means not chosen,
     * or cleared after a failed automatic community pick.
     */
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";
    String IdXiaoQu = "";
    String IdFenQu = "";
    String IdLou = "";
    String IdDanYuan = "";
    String IdMenPai = "";
    String IdMen = "";
    /**
     * Gender code sent with certification; "1" until the gender picker changes it.
     */
    String IdSex = "1";

    /**
     * Address block and house list from reply 500, replaced by each 600 reply.
     */
    ZhuCe_YeZhu_Bean zhuCe_yeZhu_bean;
    /**
     * Id of the house whose row is marked; this is the value sent with the certification request.
     */
    String house_property_id;


    /**
     * Maps the bean's province, city and area ids onto tree indices, fills the region and
     * community labels and draws the house rows with the first one selected. The scan covers every
     * province, city and district, and a later match overwrites an earlier one, so Shi and Qu come
     * from whichever city and district with those ids appear last in the tree. If no id matches,
     * the index keeps its previous value, -1 on first run.
     */
    public void setBean() {
        province = zhuCe_yeZhu_bean.getData().getMo().getProvince();
        city = zhuCe_yeZhu_bean.getData().getMo().getCity();
        area = zhuCe_yeZhu_bean.getData().getMo().getArea();
        for (int i = 0; i < ownerArea.getData().size(); i++) {
            if (ownerArea.getData().get(i).getId().equals(province)) {
                Sheng = i;
            }
            for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                if (ownerArea.getData().get(i).getClassX().get(j).getId().equals(city)) {
                    Shi = j;
                }

                for (int h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size(); h++) {
                    if (ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getId().equals(area)) {
                        Qu = h;
                    }
                }
            }
        }

        // Both a null value and the literal text "null" count as no address and show the
        // placeholder instead.
        if (zhuCe_yeZhu_bean.getData().getMo().getProvincename() != null && !zhuCe_yeZhu_bean.getData().getMo().getProvincename().equals("null")) {
            renzhengyezhu_diqu.setText(zhuCe_yeZhu_bean.getData().getMo().getProvincename() + zhuCe_yeZhu_bean.getData().getMo().getCityname() + zhuCe_yeZhu_bean.getData().getMo().getAreaname());
        } else {
            renzhengyezhu_diqu.setText("请选择");
        }


        renzhengyezhu_xiaoqu.setText(zhuCe_yeZhu_bean.getData().getMo().getShequname());

        // With an empty house list the old rows and house_property_id are left as they were.
        if (zhuCe_yeZhu_bean.getData().getList().size() > 0) {
            house_linear.removeAllViews();

            for (int i = 0; i < zhuCe_yeZhu_bean.getData().getList().size(); i++) {
                View rb = View.inflate(this, R.layout.fangjian_item, null);
                final ImageView imageView = rb.findViewById(R.id.rb_img);
                // The first row is preselected and its id stored, so submitting without tapping a
                // row sends the first house.
                if (i == 0) {
                    house_property_id = zhuCe_yeZhu_bean.getData().getList().get(0).getId();
                    imageView.setImageResource(R.mipmap.rb_t);
                } else {
                    imageView.setImageResource(R.mipmap.rb_f);
                }

                TextView fangjian = rb.findViewById(R.id.fangjian);
                fangjian.setText(zhuCe_yeZhu_bean.getData().getList().get(i).getHouse());
                LinearLayout fangjian_linear = rb.findViewById(R.id.fangjian_linear);
                // Each row's tag is its list position, which the click handler passes to updata to
                // move the selection.
                fangjian_linear.setTag(i);
                fangjian_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updata(Integer.valueOf(v.getTag().toString()));
                    }
                });
                house_linear.addView(rb, i);

            }
        }


    }

    /**
     * Redraws every house row from the current bean, marking row tag and storing its id. A tag
     * outside the list, for example 0 when the list is empty, marks no row and leaves
     * house_property_id unchanged. Old rows are removed first, so at most one row is ever marked.
     */
    public void updata(int tag) {
        house_linear.removeAllViews();
        for (int i = 0; i < zhuCe_yeZhu_bean.getData().getList().size(); i++) {
            View rb = View.inflate(this, R.layout.fangjian_item, null);
            final ImageView imageView = rb.findViewById(R.id.rb_img);
            if (tag == i) {
                house_property_id = zhuCe_yeZhu_bean.getData().getList().get(tag).getId();
                imageView.setImageResource(R.mipmap.rb_t);
            } else {
                imageView.setImageResource(R.mipmap.rb_f);
            }

            TextView fangjian = rb.findViewById(R.id.fangjian);
            fangjian.setText(zhuCe_yeZhu_bean.getData().getList().get(i).getHouse());
            LinearLayout fangjian_linear = rb.findViewById(R.id.fangjian_linear);
            fangjian_linear.setTag(i);
            fangjian_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updata(Integer.valueOf(v.getTag().toString()));
                }
            });
            house_linear.addView(rb, i);

        }
    }

    /**
     * Ids of the stored address from the latest setBean, compared against node ids in the region
     * tree.
     */
    String province = "";
    String city = "";
    String area = "";

    /**
     * The back key is handled here and ends the screen with the same tag "2" result as the back
     * row; flag stays false on that path, and every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("tag", "2");
            setResult(Activity.RESULT_CANCELED, intent);
            finish();

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
