/*
 * Runs a registration form where the user picks sex, birthday and a nested address (region,
 * community, building/unit/floor, room), types names, phone, password and an SMS code, and submits
 * everything to the server. On start it requests the address tree (request code 600) and stores
 * the raw JSON in preferences. Each click on the region field parses that JSON into ownerArea, and
 * initPickerAddress builds picker columns from the branch chosen so far. Every choice is kept
 * twice: as list indices (Sheng … Men, -1 when unset) used to walk the tree, and as strings
 * (IdSheng … IdMen, "" when unset) sent to the server. Every response comes back through
 * onHttpRequestSuccess keyed by request code: 200 SMS code, 300 owner phone hint, 400
 * registration, 500 the follow-up login that saves the session and opens MainActivity.
 */
package com.brarotia.zhilincommunity.activity.login.renzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

/**
 * Acts as both the click listener for its views and the HTTP listener for every HttpJsonRusult
 * call, so all clicks and all responses land back in this one instance.
 */
public class Renzheng_No_Yezhu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout back;
    private TextView getYZM;
    private TextView RZ;
    private TextView sex, birthday, diqu, xiaoqu, menpai, men;
    private EditText nicheng, mima, yanzhengma;
    private EditText realname, phone;
    private LinearLayout fu, fu2;
    /**
     * Created in initView and recreated on each birthday click; onKeyDown calls isShowing on it,
     * so it has to exist before the user opens any picker.
     */
    TimePickerView timePickerView;

    /**
     * Same lifecycle as timePickerView: replaced on every initPickerAddress call, and first built
     * in initView so onKeyDown can query it safely.
     */
    OptionsPickerView pvOptions;
    /**
     * Hidden again after any date or option is selected.
     */
    View vMasker;
    private ArrayList<String> provinceItems = new ArrayList<String>();
    /**
     * Column data for the current options picker: options1Items is column one,
     * options2Items.get(i) is column two under entry i, and options3Items.get(i).get(j) is column
     * three under entries i and j. Each initPickerAddress call clears and rebuilds them, and that
     * call's selection listener reads them back.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Tree parsed from the "ownerArea" preference on every region click; each level below
     * getData() is reached through getClassX(), and the index fields below give the path through
     * it.
     */
    OwnerArea ownerArea;
    /**
     * Position chosen at each tree level, or -1 until chosen. initPickerAddress uses them as the
     * path into ownerArea, and onClick uses them to force order: region before community,
     * community before building/unit/floor, and that before room.
     */
    int Sheng = -1, Shi = -1, Qu = -1, XiaoQu = -1, FenQu = -1, Lou = -1, Danyuan = -1, MenPai = -1, Men = -1;
    /**
     * Values sent with the SMS and registration requests; an empty string means not chosen yet,
     * which onClick and panduan both test. IdSex becomes "1", "2" or "3" from the sex picker.
     */
    String IdSheng = "", IdShi = "", IdQu = "", IdXiaoQu = "", IdFenQu = "", IdLou = "", IdDanYuan = "", IdMenPai = "", IdMen = "", IdSex = "";
    /**
     * format renders the chosen birthday as yyyy.MM.dd; format1 gives only the current year, used
     * as the date picker's upper bound.
     */
    SimpleDateFormat format, format1;
    /**
     * Filled only from a successful login response (request 500) and read immediately to copy
     * fields into preferences.
     */
    LoginBean loginBean;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        // Handed to CommonUtil and Intent construction in onHttpRequestSuccess where an activity
        // reference is needed.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks views up, and initView must run before
        // initData, which hides two of those views.
        setContentView(R.layout.renzheng_no_yezhu_acitiviy);

        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {
        // Built here only so the back-key handler has objects to query; the shown pickers are
        // fresh instances made on each click.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);
        format = new SimpleDateFormat("yyyy.MM.dd");
        format1 = new SimpleDateFormat("yyyy");

        fu = $(R.id.renzhengyezhu_fu);
        fu2 = $(R.id.renzhengyezhu_fu2);
        nicheng = $(R.id.renzhengyezhu_nicheng);
        mima = $(R.id.renzhengyezhu_mima);
        yanzhengma = $(R.id.renzhengyezhu_yanzhengma);
        // Views looked up with this as a second argument are the clickable ones routed to onClick;
        // the EditTexts are looked up without it and only read when the form is submitted.
        getYZM = $(R.id.renzhengyezhu_getYZM, this);
        back = $(R.id.renzhengyezhu_back, this);
        sex = $(R.id.renzhengyezhu_xingbie, this);
        birthday = $(R.id.renzhengyezhu_shengri, this);
        diqu = $(R.id.renzhengyezhu_diqu, this);
        xiaoqu = $(R.id.renzhengyezhu_xiaoqu, this);
        menpai = $(R.id.renzhengyezhu_menpai, this);
        men = $(R.id.renzhengfeiyezhu_men, this);
        realname = $(R.id.renzhengyezhu_name);
        phone = $(R.id.renzhengyezhu_phone);
        RZ = $(R.id.renzhengyezhu_RZ, this);
    }

    @Override
    public void initData() {
        // Any non-null "yezhu" extra hides the two panels fu and fu2; the value itself is never
        // examined.
        String s = getIntent().getStringExtra("yezhu");
        if (s != null) {
            fu.setVisibility(View.GONE);
            fu2.setVisibility(View.GONE);
        }
        // Fetches the address tree under request code 600; the response is only stored in
        // preferences, so the region picker has data only once this reply has arrived.
        HttpJsonRusult.httpOwnerRoom_number(this, 600, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Each branch first calls Gone_input.jianpan, then either acts or shows a toast naming the
        // earlier level that still has to be picked.
        switch (v.getId()) {
            case R.id.renzhengyezhu_back: {//返回
                finish();
            }
            break;
            // An SMS code is requested only for a phone number that passes the regex and a fully
            // chosen address, checked in the same order panduan uses.
            case R.id.renzhengyezhu_getYZM: {//获取验证码
                Gone_input.jianpan(this);
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
                    if (IdSheng.equals("")) {
                        Dialog.toast("请选择省市区", this);
                        return;
                    }
                    if (IdXiaoQu.equals("")) {
                        Dialog.toast("请选择小区分区", this);
                        return;
                    }
                    if (IdLou.equals("")) {
                        Dialog.toast("请选择楼号单元号", this);
                        return;
                    }
                    if (IdMen.equals("")) {
                        Dialog.toast("请选择门牌号", this);
                        return;
                    }
                    // The button countdown starts before the request is sent and does not depend
                    // on the reply.
                    VerifyCodeUtils.startBtnTimer(getYZM, this);
                    // "3" is passed as the first parameter, and the full address goes with the
                    // phone number; the reply comes back as request 200.
                    HttpJsonRusult.httpOwnerCode(this, "3", phone.getText().toString(), IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 200, this);
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
            }
            break;
            case R.id.renzhengyezhu_RZ: {//认证
                Gone_input.jianpan(this);
                // All field checks and the registration request live in panduan.
                panduan();
            }
            break;
            case R.id.renzhengyezhu_xingbie: {//性别
                Gone_input.jianpan(this);
                // Mode 4 is the fixed three-entry sex list.
                initPickerAddress(4);
            }
            break;
            case R.id.renzhengyezhu_shengri: {//生日
                Gone_input.jianpan(this);
                initPickerTime();
            }
            break;
            case R.id.renzhengyezhu_diqu: {//地区
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                // The tree is reparsed on every click, so indices chosen earlier now point into
                // this new copy. If request 600 has not answered yet, the stored string is empty,
                // building the mode 1 columns throws, and the catch there shows a toast instead of
                // a picker.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                initPickerAddress(1);
            }
            break;
            case R.id.renzhengyezhu_xiaoqu: {//小区
                Gone_input.jianpan(this);
                // The community picker reads the district at Sheng/Shi/Qu, so it is refused until
                // a region has been picked.
                if (Sheng != -1) {
                    initPickerAddress(2);
                } else {
                    Dialog.toast("请先选择省市区", this);
                }

            }
            break;
            case R.id.renzhengyezhu_menpai: {//楼号单元号
                Gone_input.jianpan(this);
                // Mode 3 walks the children of community XiaoQu, so a community must be picked
                // first.
                if (XiaoQu != -1) {
                    initPickerAddress(3);
                } else {
                    Dialog.toast("请先选择小区分区", this);
                }
            }
            break;

            case R.id.renzhengfeiyezhu_men: {//门牌号
                Gone_input.jianpan(this);
                // Mode 5 needs the building, unit and floor indices, which are only set once
                // MenPai is set.
                if (MenPai != -1) {
                    initPickerAddress(5);
                } else {
                    Dialog.toast("请先选择楼号单元楼层", this);
                }
            }
            break;
        }
    }

    /**
     * Builds a new picker each time, limited to years 1900 through the current year (format1
     * yields a four-digit year parsed to an int), starting on today, and writes the pick back
     * using format.
     */
    private void initPickerTime() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setRange(1900, Integer.parseInt(format1.format(new Date())));
        timePickerView.setTime(new Date());
        timePickerView.setTitle("");
        timePickerView.setCancelable(true);
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthday.setText(format.format(date));
                vMasker.setVisibility(View.GONE);
            }
        });
        timePickerView.show();
    }

    /**
     * Mode m selects what is built: 1 region in three columns, 2 community list, 3
     * building/unit/floor in three columns, 4 sex, 5 room. The listener writes the text and IDs
     * for that level and may reset or auto-fill the levels below it. If building the columns
     * throws, a toast is shown and the picker is never opened.
     */
    private void initPickerAddress(final int m) {
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // A new picker per call means the listener and columns from a previous mode do not carry
        // over.
        pvOptions = new OptionsPickerView(this);
        if (m == 1) {

            try {
                // Builds the three linked columns from the tree. For example, one province with
                // two cities of three districts each gives options1Items of size 1,
                // options2Items.get(0) of size 2, and options3Items.get(0) holding two lists of 3
                // names.
                for (int i = 0; i < ownerArea.getData().size(); i++) {

                    String provinceName = (ownerArea.getData().get(i).getName());
                    options1Items.add(provinceName);

                    ArrayList<String> options2Items_01 = new ArrayList<String>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();

                    for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                        String cityName = (ownerArea.getData().get(i).getClassX().get(j).getName());
                        options2Items_01.add(cityName);

                        ArrayList<String> options3Items_02 = new ArrayList<String>();
                        for (int h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size(); h++) {
                            String regionName = (ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getName());
                            options3Items_02.add(regionName);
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
        }
        if (m == 2) {
            try {
                // The community names are the children of the district reached through Sheng, Shi
                // and Qu; any exception on that path, such as an index no longer valid in a
                // reparsed tree, lands in the catch.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size(); i++) {
                    String name = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                    options1Items.add(name);
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该城市下暂无小区", this);
                return;

            }
        }
        if (m == 3) {
            try {
                // Column one is the community's children (getFloor), column two their children
                // (getUnit), and column three the next level (getCeng), nested the same way as
                // mode 1.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().size(); i++) {

                    String louhao = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getFloor());
                    options1Items.add(louhao);
                    ArrayList<String> options2Items_01 = new ArrayList<String>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                    for (int j = 0; j < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().size(); j++) {
                        String danyuan = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getUnit());
                        options2Items_01.add(danyuan);
                        ArrayList<String> options3Items_02 = new ArrayList<String>();
                        for (int h = 0; h < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getClassX().size(); h++) {
                            String c = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getClassX().get(h).getCeng());
                            options3Items_02.add(c);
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
        }
        if (m == 4) {
            // The listener maps these three entries by text to IdSex "1", "2" and "3".
            options1Items.add("男");
            options1Items.add("女");
            options1Items.add("保密");
            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");
        }
        if (m == 5) {
            try {
                // The room list sits under the full path Sheng, Shi, Qu, XiaoQu, Lou, Danyuan,
                // MenPai; FenQu plays no part in the lookup.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().size(); i++) {
                    String menpai = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(i).getRoom_number());
                    options1Items.add(menpai);
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;

            }
        }

        // Every mode shares these settings: cancelable, non-cyclic wheels, and the first entry
        // pre-selected in each column.
        pvOptions.setCancelable(true);
//是否循环
        pvOptions.setCyclic(false);
//选中
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Region chosen: the three indices give the names shown and the IDs taken from the
                // same positions in ownerArea.
                if (m == 1) {
                    //返回的分别是三个级别的选中位置
                    String provinceName = options1Items.get(options1);
                    String cityName = options2Items.get(options1).get(options2);
                    String districtName = options3Items.get(options1).get(options2).get(options3);
                    // The names are joined with four spaces, e.g. picks (2,1,0) show province 2,
                    // then city 1 of it, then district 0 of that city.
                    diqu.setText(provinceName + "    " + cityName + "    " + districtName);
                    String shengid, shiid, quid;
                    shengid = ownerArea.getData().get(options1).getId();
                    shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();
                    quid = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;
                    // Only when a community had already been picked does changing the region
                    // cascade: the first community of the new district is taken automatically, and
                    // deeper levels follow if they had been set too.
                    if (Sheng != -1 && XiaoQu != -1) {
                        try {
                            // The indices are updated before the lookups, so the new region path
                            // is kept even when a later lookup fails and the catch returns.
                            Sheng = options1;
                            Shi = options2;
                            Qu = options3;
                            // Index 0 is always the community taken, and its id fills both
                            // IdXiaoQu and IdFenQu, as a manual mode 2 pick does.
                            String xiaoquName = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name());
                            xiaoqu.setText(xiaoquName);
                            String Id = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            IdXiaoQu = Id;
                            IdFenQu = Id;
                            XiaoQu = 0;
                            // If building/unit/floor had been chosen, the first building, first
                            // unit and first floor of the new community replace it. As in mode 3,
                            // the displayed strings themselves become IdLou, IdDanYuan and
                            // IdMenPai.
                            if (MenPai != -1) {
                                try {
                                    String louhao = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getFloor());
                                    String danyuan = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getUnit());
                                    String ceng = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng());
                                    menpai.setText(louhao + "号楼" + danyuan + "单元" + ceng + "层");
                                    IdLou = louhao;
                                    IdDanYuan = danyuan;
                                    IdMenPai = ceng;
                                    Lou = 0;
                                    Danyuan = 0;
                                    MenPai = 0;

                                    // If a room had been chosen, the first room of the new floor
                                    // replaces it, and request 300 fetches the owner phone hint
                                    // for the new address.
                                    if (Men != -1) {
                                        try {
                                            String door = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number());
                                            men.setText(door + "号");
                                            IdMen = door;
                                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_No_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_No_Yezhu.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            IdMen = "";
                                            Dialog.toast("该楼层下暂无门牌号", Renzheng_No_Yezhu.this);
                                            men.setText("请选择");
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Lookup failed below the community, so building and room are
                                    // cleared back to unset and their labels show the placeholder
                                    // again; the community stays selected.
                                    e.printStackTrace();
                                    IdLou = "";
                                    IdDanYuan = "";
                                    IdMenPai = "";
                                    IdMen = "";
                                    MenPai = -1;
                                    Men = -1;
                                    Dialog.toast("该小区下暂无楼号", Renzheng_No_Yezhu.this);
                                    String address = "请选择";
                                    menpai.setText(address);
                                    men.setText(address);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // The new district has no usable community, so every level from
                            // community down is cleared, letting onClick and panduan demand them
                            // again.
                            e.printStackTrace();
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            XiaoQu = -1;
                            MenPai = -1;
                            Men = -1;
                            Dialog.toast("该城市下暂无小区", Renzheng_No_Yezhu.this);
                            String address = "请选择";
                            xiaoqu.setText(address);
                            menpai.setText(address);
                            men.setText(address);
                            return;

                        }
                    }
                    // Reached on a first region pick or after a cascade that completed without
                    // error.
                    Sheng = options1;
                    Shi = options2;
                    Qu = options3;
                }
                if (m == 2) {
                    // options1 indexes the community list, which was built in tree order, so the
                    // same index reads the community's id from ownerArea.
                    String address2Text = options1Items.get(options1);
                    xiaoqu.setText(address2Text);
                    String Id = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = Id;
                    IdFenQu = Id;
                    // The cascade runs only if a building/unit/floor had been picked before; it
                    // mirrors the one under a region change, starting at the chosen community.
                    if (XiaoQu != -1 && MenPai != -1) {
                        try {
                            XiaoQu = options1;
                            FenQu = options2;
                            String louhao = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getFloor());
                            String danyuan = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getUnit());
                            String ceng = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng());
                            menpai.setText(louhao + "号楼" + danyuan + "单元" + ceng + "层");
                            IdLou = louhao;
                            IdDanYuan = danyuan;
                            IdMenPai = ceng;
                            Lou = 0;
                            Danyuan = 0;
                            MenPai = 0;
                            if (Men != -1) {
                                try {
                                    String door = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number());
                                    men.setText(door + "号");
                                    IdMen = door;
                                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_No_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_No_Yezhu.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    IdMen = "";
                                    Dialog.toast("该楼层下暂无门牌号", Renzheng_No_Yezhu.this);
                                    men.setText("请选择");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            MenPai = -1;
                            Men = -1;
                            Dialog.toast("该小区下暂无楼号", Renzheng_No_Yezhu.this);
                            String address = "请选择";
                            menpai.setText(address);
                            men.setText(address);
                            return;

                        }
                    }
                    XiaoQu = options1;
                    FenQu = options2;

                }
                if (m == 3) {
                    // Building, unit and floor are taken from the column lists by position, and
                    // their text is stored as the IDs. For example, "5", "2" and "3" show as
                    // 5号楼2单元3层.
                    String louhao = options1Items.get(options1);
                    String danyuan = options2Items.get(options1).get(options2);
                    String ceng = options3Items.get(options1).get(options2).get(options3);
                    menpai.setText(louhao + "号楼" + danyuan + "单元" + ceng + "层");
                    IdLou = louhao;
                    IdDanYuan = danyuan;
                    IdMenPai = ceng;
                    // With a room already chosen, the indices are updated first, the first room on
                    // the new floor replaces it, and request 300 is sent; on failure only the room
                    // is cleared.
                    if (Men != -1) {
                        try {
                            Lou = options1;
                            Danyuan = options2;
                            MenPai = options3;
                            String door = (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number());
                            men.setText(door + "号");
                            IdMen = door;
                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_No_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_No_Yezhu.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            IdMen = "";
                            Dialog.toast("该楼层下暂无门牌号", Renzheng_No_Yezhu.this);
                            men.setText("请选择");
                            return;
                        }
                    }
                    Lou = options1;
                    Danyuan = options2;
                    MenPai = options3;
                }
                if (m == 4) {
                    // The chosen text decides IdSex: "1" for the first entry, "2" for the second,
                    // and "3" for anything else.
                    String address2Text = options1Items.get(options1);

                    sex.setText(address2Text);
                    if (address2Text.equals("男")) {
                        IdSex = "1";
                    } else if (address2Text.equals("女")) {
                        IdSex = "2";
                    } else {
                        IdSex = "3";
                    }
                }
                if (m == 5) {
                    // Picking a room completes the address, so request 300 is sent at once to
                    // fetch the owner phone hint for it.
                    String menpai = options1Items.get(options1);
                    men.setText(menpai + "号");
                    IdMen = menpai;
                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_No_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_No_Yezhu.this);
                    Men = options1;
                }
                // Runs after every mode, except where a cascade failure has already returned.
                vMasker.setVisibility(View.GONE);
            }
        });
        pvOptions.show();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status")) {
                if (jsonObject.getString("status").equals("1101")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                    return;
                }
            }
            // Request 100 has no handling here.
            if (requestCode == 100) {

            } else if (requestCode == 200) {
                Log.e("result+200", resultJson);
                String stauts = jsonObject.getString("status");
                // Status "200" means the SMS code was sent; "1105" gets its own message, and every
                // other status gets a generic failure toast.
                if (stauts.equals("200")) {
                    Dialog.toast("验证码已成功发送，请注意查收", this);
                } else if (stauts.equals("1105")) {
                    Dialog.toast("该房产业主手机号输入不正确", this);
                } else {
                    Dialog.toast("获取验证码失败", this);
                }

            } else if (requestCode == 300) {
                Log.e("result+300", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String owner_phone = jsonObject1.getString("owner_phone");
                    String owner_bphone = jsonObject1.getString("owner_bphone");
                    // owner_bphone counts as present only when longer than one character;
                    // otherwise the hint names just the owner_phone tail. The hint tells the user
                    // which reserved number to type.
                    if (owner_bphone.length() > 1) {
                        phone.setHint("请输入物业预留电话(尾号" + owner_phone + "或" + owner_bphone + ")");
                    } else {
                        phone.setHint("请输入物业预留电话(尾号" + owner_phone + ")");
                    }


                } else {
                    Dialog.toast("获取业主手机号失败", this);

                }
            } else if (requestCode == 400) {
                Log.e("result+400", resultJson);
                String stauts = jsonObject.getString("status");
                // A successful registration immediately logs in with the same phone and password
                // under request 500; the "" + prefix just turns the text into a String.
                if (stauts.equals("200")) {
                    Dialog.toast("认证成功", this);
                    HttpJsonRusult.httpOwnerLogin(this, "" + phone.getText().toString(), "" + mima.getText().toString(), 500, this);
                } else {
                    // On failure the progress HUD is dismissed and known statuses map to messages;
                    // a status not listed here shows no toast.
                    SimpleHUD.dismiss();
                    if (stauts.equals("1109")) {
                        Dialog.toast("该房产已经绑定过了", this);
                    } else if (stauts.equals("1108")) {
                        Dialog.toast("业主手机号错误", this);
                    } else if (stauts.equals("1107")) {
                        Dialog.toast("家庭密钥不正确", this);
                    } else if (stauts.equals("1106")) {
                        Dialog.toast("手机号已存在", this);
                    } else if (stauts.equals("1105")) {
                        Dialog.toast("房产验证错误", this);
                    } else if (stauts.equals("1104")) {
                        Dialog.toast("验证码不存在", this);
                    } else if (stauts.equals("403")) {
                        Dialog.toast("无权限操作", this);
                    } else if (stauts.equals("1252")) {
                        Dialog.toast("验证码已过期", this);
                    } else if (stauts.equals("1268")) {
                        Dialog.toast("姓名和手机号不匹配", this);
                    } else if (stauts.equals("1140")) {
                        Dialog.toast("业主房产尚未认证", this);
                    }
                }

            } else if (requestCode == 500) {
                // The HUD is dismissed whether or not the login succeeded.
                SimpleHUD.dismiss();
                if (jsonObject.getString("status").equals("200")) {
                    // The raw response, the phone and the password are stored before parsing, so
                    // they are saved even if parsing then fails.
                    PreferenceUtils.setPrefString(this, "login_result", resultJson);
                    PreferenceUtils.setPrefString(this, "login_name", phone.getText().toString().trim());
                    PreferenceUtils.setPrefString(this, "login_psd", mima.getText().toString().trim());
                    Gson gson = new Gson();
                    loginBean = gson.fromJson(resultJson, LoginBean.class);
                    // When the account has houses, the first house fills the address keys;
                    // otherwise the data comes from getCommunity_yan().
                    if (loginBean.getData().getHouse().size() > 0) {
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
                        PreferenceUtils.setPrefString(this, "login_owner_qr_code",loginBean.getData().getHouse().get(0).getQr_code());
                        PreferenceUtils.setPrefString(this, "login_yezhu_name", loginBean.getData().getHouse().get(0).getOwner_name());
                        PreferenceUtils.setPrefString(this, "login_yezhu_id", loginBean.getData().getHouse().get(0).getOwner_id());
                        PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                    } else {
                        PreferenceUtils.setPrefString(this, "login_province", loginBean.getData().getCommunity_yan().getProvince());
                        PreferenceUtils.setPrefString(this, "login_city", loginBean.getData().getCommunity_yan().getCity());
                        PreferenceUtils.setPrefString(this, "login_area", loginBean.getData().getCommunity_yan().getArea());
                        PreferenceUtils.setPrefString(this, "login_shequ_id", loginBean.getData().getCommunity_yan().getShequ_id());
                        PreferenceUtils.setPrefString(this, "login_community_id", loginBean.getData().getCommunity_yan().getCommunity_id());
                        // House-specific keys are written as empty strings, so values from a
                        // previous session do not survive.
                        PreferenceUtils.setPrefString(this, "login_floor", "");
                        PreferenceUtils.setPrefString(this, "login_unit", "");
                        PreferenceUtils.setPrefString(this, "login_ceng", "");
                        PreferenceUtils.setPrefString(this, "login_room_number", "");
                        PreferenceUtils.setPrefString(this, "login_shequ_name", loginBean.getData().getCommunity_yan().getShequ_name());
                        PreferenceUtils.setPrefString(this, "login_type", loginBean.getData().getCommunity_yan().getType());
                        PreferenceUtils.setPrefString(this, "login_community_name", loginBean.getData().getCommunity_yan().getCommunity_name());
                        PreferenceUtils.setPrefString(this, "login_house_property_id", "");
                        PreferenceUtils.setPrefString(this, "login_owner_qr_code", "");
                        PreferenceUtils.setPrefString(this, "login_yezhu_name", "");
                        PreferenceUtils.setPrefString(this, "login_yezhu_id", "");
                        PreferenceUtils.setPrefString(this, "login_province_name", loginBean.getData().getCommunity_yan().getProvince_name());
                        PreferenceUtils.setPrefString(this, "login_city_name", loginBean.getData().getCommunity_yan().getCity_name());
                        PreferenceUtils.setPrefString(this, "login_area_name", loginBean.getData().getCommunity_yan().getArea_name());
                        PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(this, "login_key", loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                    }
                    // NEW_TASK with CLEAR_TASK empties the back stack, so back from MainActivity
                    // cannot return to this form.
                    toActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), true);
                    finish();

                }
            } else if (requestCode == 600) {
                Log.e("result+600", resultJson);
                // Only the raw JSON is saved; it is parsed into ownerArea when the region field is
                // clicked.
                PreferenceUtils.setPrefString(this, "ownerArea", resultJson);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests produce no message here, so the form stays exactly as it was.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes whichever picker is showing and consumes the key; the date picker is
        // checked before the options picker, and only when neither is open does the activity
        // handle back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
                return true;
            } else if (pvOptions.isShowing()) {
                pvOptions.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Shows a toast for the first missing field, checked in a fixed order, and registers only when
     * every check passes. Birthday is not checked, so whatever text the birthday view holds is
     * sent. The "type" intent extra is forwarded, and only the SMS code is trimmed.
     */
    private void panduan() {
        if (IdSex.equals("")) {
            Dialog.toast("请选择性别", this);
        } else if (nicheng.getText().toString().equals("")) {
            Dialog.toast("请填写昵称", this);
        } else if (IdSheng.equals("")) {
            Dialog.toast("请选择省市区", this);
        } else if (IdXiaoQu.equals("")) {
            Dialog.toast("请选择小区分区", this);
        } else if (IdLou.equals("")) {
            Dialog.toast("请选择楼号单元号", this);
        } else if (IdMen.equals("")) {
            Dialog.toast("请选择门牌号", this);
        } else if (realname.getText().toString().equals("")) {
            Dialog.toast("请填写业主姓名", this);
        } else if (phone.getText().toString().equals("")) {
            Dialog.toast("请填写业主手机号", this);
        } else if (mima.getText().toString().equals("")) {
            Dialog.toast("请填写密码", this);
        } else if (yanzhengma.getText().toString().equals("")) {
            Dialog.toast("请填写验证码", this);
        } else {
            HttpJsonRusult.httpOwnerOwner_register(this, getIntent().getStringExtra("type"), IdSex, birthday.getText().toString(), nicheng.getText().toString(), IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, realname.getText().toString(), phone.getText().toString(), mima.getText().toString(), yanzhengma.getText().toString().trim(), 400, this);
        }
    }

    /**
     * Appends one space per loop pass, so getSpace(3) returns three spaces, and a zero or negative
     * num returns the empty string.
     */
    private String getSpace(int num) {
        String s = "";
        for (int i = 0; i < num; i++) {
            s += " ";
        }
        return s;
    }

}
