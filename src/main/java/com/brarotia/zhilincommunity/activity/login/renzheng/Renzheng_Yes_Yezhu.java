/*
 * Runs the owner property-verification screen. It fetches the region and property tree from the
 * server (request 600), caches it as JSON in preferences, and reads it back when the region field
 * is tapped. Cascading pickers fill index fields (tree positions) and Id fields (values to send).
 * Choosing a room fetches the reserved phone hint (request 300). Submitting validates the form and
 * sends request 100. On success the user is logged in again (request 400), the session is written
 * to preferences, and MainActivity opens in a fresh task. A status of "1101" on any response sends
 * the user to TuichuLogin instead.
 */
package com.brarotia.zhilincommunity.activity.login.renzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

/**
 * Acts as both the click listener and the HTTP listener. Every request made here returns through
 * onHttpRequestSuccess, which tells the requests apart only by their request code (100, 200, 300,
 * 400 or 600).
 */
public class Renzheng_Yes_Yezhu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {


    private ArrayList<String> provinceItems = new ArrayList<>();//省
    /**
     * First picker column. It is shared by every picker type and cleared each time
     * initPickerAddress runs. The select listener reads it back by index, so it always describes
     * the picker most recently shown.
     */
    private ArrayList<String> options1Items = new ArrayList<>();//省
    /**
     * Second picker column, indexed [first][second]. Only types 1 and 3 fill it. For types 2, 4
     * and 5 it stays empty after the clear.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    /**
     * Third picker column, indexed [first][second][third]. Its nesting mirrors the data tree, so
     * the same indices can later be used to look up ids in ownerArea.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区

    TimePickerView timePickerView;
    OptionsPickerView pvOptions;

    /**
     * Positions in the ownerArea tree; -1 means not chosen yet. Sheng, Shi and Qu walk the first
     * three levels, XiaoQu the community list, then Lou, Danyuan and MenPai the building, unit and
     * floor levels, and Men the room. Deeper lookups are built from these fields, and onClick uses
     * them to gate which picker may open next.
     */
    int Sheng = -1, Shi = -1, Qu = -1, XiaoQu = -1, Lou = -1, Danyuan = -1, MenPai = -1, Men = -1;
    /**
     * Values sent on submit; an empty string means not chosen, and panduan checks this. IdFenQu is
     * always set together with IdXiaoQu to the same community id. IdLou, IdDanYuan and IdMenPai
     * hold the floor, unit and ceng text from the tree, and IdMen holds the room number text.
     */
    String IdSheng = "", IdShi = "", IdQu = "", IdXiaoQu = "", IdLou = "", IdDanYuan = "", IdMenPai = "", IdMen = "", IdFenQu = "";
    /**
     * Set by the type-4 picker: "1" for the first option, "2" for the second, "3" for anything
     * else.
     */
    String IdSex = "";
    /**
     * Read from preferences in initData and sent as the first field of the request-100 submission.
     */
    String owner_id = "";
    String birth = "";

    /**
     * fu and fu2 are hidden in initData when the launching intent carries no "yezhu" extra.
     */
    private LinearLayout fu, fu2, back;

    private EditText nicheng, mima, yanzhengma, phone;
    private TextView getYZM, RZ, sex, birthday, diqu, xiaoqu, menpai, men;
    OwnerArea ownerArea;
    /**
     * format renders the chosen birthday, for example 1990-03-05 becomes "1990.03.05". format1
     * yields only the current year, which becomes the upper bound of the date picker's range.
     */
    SimpleDateFormat format, format1;
    LoginBean loginBean;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    private EditText realname;


    /**
     * Hidden again after any picker selection completes.
     */
    View vMasker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng_yezhu_activity);
        // initView must run before initData, because initData changes the visibility of fu and
        // fu2, which are only looked up here.
        initView();
        initData();
        initListener();

    }


    @Override
    public void initView() {

        // Both pickers are created up front so onKeyDown can call isShowing on them before the
        // user has opened either. They are rebuilt each time a picker opens.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);

        format = new SimpleDateFormat("yyyy.MM.dd");
        format1 = new SimpleDateFormat("yyyy");

        fu = (LinearLayout) $(R.id.renzhengyezhu_fu);
        fu2 = (LinearLayout) $(R.id.renzhengyezhu_fu2);

        nicheng = (EditText) $(R.id.renzhengyezhu_nicheng);
        mima = (EditText) $(R.id.renzhengyezhu_mima);
        yanzhengma = (EditText) $(R.id.renzhengyezhu_yanzhengma);

        // Views looked up with this as the second argument are clickable fields handled in
        // onClick. The EditTexts looked up without it are plain inputs read at submit time.
        getYZM = (TextView) $(R.id.renzhengyezhu_getYZM, this);
        back = (LinearLayout) $(R.id.renzhengyezhu_back, this);
        sex = (TextView) $(R.id.renzhengyezhu_xingbie, this);
        birthday = (TextView) $(R.id.renzhengyezhu_shengri, this);
        diqu = (TextView) $(R.id.renzhengyezhu_diqu, this);
        xiaoqu = (TextView) $(R.id.renzhengyezhu_xiaoqu, this);
        menpai = (TextView) $(R.id.renzhengyezhu_menpai, this);
        men = (TextView) $(R.id.renzhengfeiyezhu_men, this);

        realname = (EditText) $(R.id.renzhengyezhu_name);

        phone = (EditText) $(R.id.renzhengyezhu_phone);

        RZ = (TextView) $(R.id.renzhengyezhu_RZ, this);


    }

    @Override
    public void initData() {
        // Falls back to an empty string when no login has stored an owner id.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");

        String yezhu = getIntent().getStringExtra("yezhu");

        // A missing "yezhu" extra hides both sections; any value, even an empty string, keeps them
        // visible.
        if (yezhu == null) {
            fu.setVisibility(View.GONE);
            fu2.setVisibility(View.GONE);
        }

        // Asks for the region tree as request 600. The response is only stored as a string in
        // preferences, not parsed, until the user taps the region field.
        HttpJsonRusult.httpOwnerRoom_number(this, 600, this);


    }

    @Override
    public void initListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renzhengyezhu_getYZM:
                Gone_input.jianpan(this);
                VerifyCodeUtils.startBtnTimer(getYZM, this);
                Log.e("getYanzhengma",      "aaaaaaaaa");
                break;
            case R.id.renzhengyezhu_xingbie:
                Gone_input.jianpan(this);
                initPickerAddress(4);
                break;
            case R.id.renzhengyezhu_shengri:
                Gone_input.jianpan(this);
                initPickerTime();
                break;
            case R.id.renzhengyezhu_diqu:
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                // Parses the cached JSON again on every tap, so the latest stored request-600
                // response is used. If nothing usable was cached, the type-1 picker's catch turns
                // the failure into a toast.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                initPickerAddress(1);
                break;
            case R.id.renzhengyezhu_xiaoqu:
                Gone_input.jianpan(this);
                // Each deeper picker opens only after the level above it is chosen: community
                // needs Sheng, building needs XiaoQu, and room needs MenPai. Otherwise a toast
                // asks for the missing level.
                if (Sheng != -1) {
                    initPickerAddress(2);
                } else {
                    Dialog.toast("请先选择省市区", this);
                }
                break;
            case R.id.renzhengyezhu_menpai:
                Gone_input.jianpan(this);
                if (XiaoQu != -1) {
                    initPickerAddress(3);
                } else {
                    Dialog.toast("请先选择小区分区", this);
                }
                break;
            case R.id.renzhengfeiyezhu_men:
                Gone_input.jianpan(this);
                if (MenPai != -1) {
                    initPickerAddress(5);
                } else {
                    Dialog.toast("请先选择楼号单元楼层", this);
                }

                break;

            case R.id.renzhengyezhu_RZ://提交认证
                // Validates the form and, if every check passes, sends request 100.
                panduan();
                break;
            case R.id.renzhengyezhu_back:
                finish();
                break;
        }

    }


    private void initPickerTime() {
        // A new picker per opening resets it to today, with years 1900 through the current year
        // and no wrap-around scrolling.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        timePickerView.setRange(1900, Integer.parseInt(format1.format(new Date())));

        timePickerView.setTime(new Date());
        timePickerView.setTitle("");
        timePickerView.setCancelable(true);
        timePickerView.setCyclic(false);

        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Only the formatted text is kept; panduan later sends birthday's text as-is.
                birthday.setText(format.format(date));
                vMasker.setVisibility(View.GONE);
            }
        });
        timePickerView.show();
    }


    /**
     * 选择地址
     *
     * @param pickerType 1：所在地
     *                   2：小区
     *                   3：楼号
     *                   4：性别
     *                   5：门牌号
     */
    private void initPickerAddress(final int pickerType) {

        // The listener created below reads these shared lists after the user confirms, so they are
        // emptied first. This keeps a previous picker type from leaving stale columns behind.
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        // A fresh picker instance carries no columns, labels or listener from an earlier picker
        // type.
        pvOptions = new OptionsPickerView(this);

        //选项1
        if (pickerType == 1) {
            try {


                // Builds three linked columns from the tree: province names; for province i, its
                // city names; and for city j of province i, its district names. Because the column
                // nesting matches the data nesting, the listener maps (options1, options2,
                // options3) straight back to tree nodes.
                for (int i = 0; i < ownerArea.getData().size(); i++) {//遍历省//市//区三级代码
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
            //选项2
        } else if (pickerType == 2) {
            try {
                // One column of community names under the chosen Sheng, Shi and Qu path.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size(); i++) {//遍历所选区下的小区
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                // Raised, for example, when the chosen district has no community list. The user
                // gets a toast and no picker.
                Dialog.toast("该城市下暂无小区", this);
                return;
            }
            //选项3
        } else if (pickerType == 3) {
            try {
                // Three linked columns for building, then unit, then floor, all under the chosen
                // community. They are built the same way as the type-1 columns, so the listener's
                // indices map to Lou, Danyuan and MenPai.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().size(); i++) {//遍历楼号//单元//楼层三级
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
                // Appends the building, unit and floor unit words to the three columns.
                pvOptions.setLabels("楼", "单元", "层");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }
        } else if (pickerType == 5) {
            try {
                // One column of room numbers under the full path down to the chosen floor
                // (MenPai).
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().size(); i++) {//遍历所选楼层下的门牌号
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(i).getRoom_number());

                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }
        } else if (pickerType == 4) {

            // Fixed three-option list. The listener matches the chosen text to assign IdSex.
            options1Items.add("男");
            options1Items.add("女");
            options1Items.add("保密");

            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");

        }

        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Every picker opens on its first entry in each column.
        pvOptions.setSelectOptions(0, 0, 0);
        // pickerType is final, so each listener knows which kind of picker it belongs to. The
        // column lists it reads are the shared fields, filled just above.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (pickerType == 1) {
                    // Display names come from the columns, and ids come from ownerArea at the same
                    // indices. For example, options (2,0,1) read data[2], its classX[0], and that
                    // node's classX[1].
                    String province = options1Items.get(options1);
                    String city = options2Items.get(options1).get(options2);
                    String area = options3Items.get(options1).get(options2).get(options3);
                    diqu.setText(province + "    " + city + "    " + area);
                    String s1 = ownerArea.getData().get(options1).getId();
                    String s2 = ownerArea.getData().get(options1).getClassX().get(options2).getId();
                    String s3 = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();
                    IdSheng = s1;
                    IdShi = s2;
                    IdQu = s3;
                    // Cascades only if a community was already chosen. Both Sheng and XiaoQu must
                    // be set, so this applies to a change of region, not a first choice. The first
                    // community of the new district is then auto-selected; if a floor was chosen,
                    // the first building, unit and floor too; and if a room was chosen, the first
                    // room, which also triggers request 300.
                    if (Sheng != -1 && XiaoQu != -1) {
                        try {
                            // The index fields are set before the lookups below, because those
                            // lookups read Sheng, Shi and Qu from the fields.
                            Sheng = options1;
                            Shi = options2;
                            Qu = options3;
                            //更换了Sheng Shi或者Qu 需要重新选择小区，楼号 单元 楼层 门牌
                            String s4 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            xiaoqu.setText(s4);
                            String s5 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            IdXiaoQu = s5;
                            IdFenQu = s5;
                            // XiaoQu becomes 0 to match the auto-selected first community, so
                            // later deeper lookups follow it.
                            XiaoQu = 0;
                            if (MenPai != -1) {
                                try {

                                    String s6 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getFloor();
                                    String s7 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getUnit();
                                    String s8 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng();
                                    // The display text and the three Id fields come from the same
                                    // first building, unit and floor nodes.
                                    menpai.setText(s6 + "号楼" + s7 + "单元" + s8 + "层");
                                    IdLou = s6;
                                    IdDanYuan = s7;
                                    IdMenPai = s8;
                                    Lou = 0;
                                    Danyuan = 0;
                                    MenPai = 0;
                                    if (Men != -1) {
                                        try {

                                            String s9 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                                            men.setText(s9 + "号");
                                            IdMen = s9;

                                            // Asks for the reserved phone hint for the newly
                                            // auto-selected room as request 300.
                                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_Yezhu.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            //更换门牌号
                                            IdMen = "";
                                            Dialog.toast("该楼层下暂无门牌号", Renzheng_Yes_Yezhu.this);
                                            men.setText("请选择");
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //更换楼号 单元号楼层
                                    IdLou = "";
                                    IdDanYuan = "";
                                    IdMenPai = "";
                                    IdMen = "";
                                    Dialog.toast("该小区下暂无楼号", Renzheng_Yes_Yezhu.this);
                                    menpai.setText("请选择");
                                    men.setText("请选择");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            //更换小区
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            Dialog.toast("该城市下暂无小区", Renzheng_Yes_Yezhu.this);
                            xiaoqu.setText("请选择");
                            menpai.setText("请选择");
                            men.setText("请选择");
                            return;
                        }
                    }
                    // When the cascade did not run, only the region indices change here. Deeper
                    // indices and Ids keep their earlier values.
                    Sheng = options1;
                    Shi = options2;
                    Qu = options3;
                } else if (pickerType == 2) {
                    String s1 = options1Items.get(options1);
                    xiaoqu.setText(s1);
                    // The community id is looked up at options1 under the current Sheng, Shi and
                    // Qu path, since this picker lists exactly that path's communities.
                    String s5 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = s5;
                    IdFenQu = s5;
                    // Cascades only when a floor was already chosen. It auto-selects the first
                    // building, unit and floor of the new community and, if a room was chosen, the
                    // first room plus request 300.
                    if (XiaoQu != -1 && MenPai != -1) {
                        try {
                            // XiaoQu is set before the lookups, which read it from the field.
                            XiaoQu = options1;
                            String s6 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getFloor();
                            String s7 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getUnit();
                            String s8 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng();
                            menpai.setText(s6 + "号楼" + s7 + "单元" + s8 + "层");
                            IdLou = s6;
                            IdDanYuan = s7;
                            IdMenPai = s8;
                            Lou = 0;
                            Danyuan = 0;
                            MenPai = 0;
                            if (Men != -1) {
                                try {

                                    String s9 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                                    men.setText(s9 + "号");
                                    IdMen = s9;

                                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_Yezhu.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //更换门牌号
                                    IdMen = "";
                                    Dialog.toast("该楼层下暂无门牌号", Renzheng_Yes_Yezhu.this);
                                    // Only the room is cleared; the new community and floor
                                    // choices stay.
                                    men.setText("请选择");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            //更换楼号 单元号楼层
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            Dialog.toast("该小区下暂无楼号", Renzheng_Yes_Yezhu.this);
                            menpai.setText("请选择");
                            men.setText("请选择");
                            return;
                        }
                    }
                    XiaoQu = options1;
                } else if (pickerType == 3) {
                    String s1 = options1Items.get(options1);

                    // The building, unit and floor values are taken straight from the picker
                    // columns, which were built from the same tree nodes.
                    String s6 = s1;
                    String s2 = options2Items.get(options1).get(options2);

                    String s7 = s2;
                    String s3 = options3Items.get(options1).get(options2).get(options3);
                    String s8 = s3;
                    menpai.setText(s6 + "号楼" + s7 + "单元" + s8 + "层");
                    IdLou = s6;
                    IdDanYuan = s7;
                    IdMenPai = s8;
                    // If a room was chosen before, the first room of the new floor is
                    // auto-selected and request 300 is sent.
                    if (Men != -1) {
                        try {
                            // The indices are set before the room lookup, which reads Lou, Danyuan
                            // and MenPai from the fields.
                            Lou = options1;
                            Danyuan = options2;
                            MenPai = options3;

                            String s9 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                            men.setText(s9 + "号");
                            IdMen = s9;

                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_Yezhu.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            //更换门牌号
                            IdMen = "";
                            Dialog.toast("该楼层下暂无门牌号", Renzheng_Yes_Yezhu.this);
                            men.setText("请选择");
                            return;
                        }
                    }
                    // Recorded after the cascade for the case where no room was chosen before.
                    Lou = options1;
                    Danyuan = options2;
                    MenPai = options3;

                } else if (pickerType == 5) {
                    String s1 = options1Items.get(options1);
                    men.setText(s1 + "号");
                    IdMen = s1;
                    // With the full address known, request 300 asks for the reserved phone. Its
                    // response only changes the phone field's hint.
                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_Yezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_Yezhu.this);
                    // Men leaves -1 here, which lets later region, community or floor changes
                    // auto-select a room.
                    Men = options1;

                } else if (pickerType == 4) {
                    //返回的分别是三个级别的选中位置
                    String province = options1Items.get(options1);
                    // province here holds the chosen sex label. It is matched against the two
                    // fixed texts, and anything else maps to "3".
                    sex.setText(province);
                    if (province.equals("男")) {
                        IdSex = "1";
                    } else if (province.equals("女")) {
                        IdSex = "2";
                    } else {
                        IdSex = "3";
                    }
                }
                // Runs for every picker type after a successful pick. Early returns in the catches
                // skip it.
                vMasker.setVisibility(View.GONE);
            }
        });

        pvOptions.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes whichever picker is open and consumes the event. Only when neither
        // picker is showing does the default behavior run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
                return true;
            }
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            // Malformed JSON throws JSONException, which the final catch only prints, so the
            // screen does not react.
            JSONObject jsonObject = new JSONObject(resultJson);
            // Checked before the request code so that any request can redirect to TuichuLogin.
            // has() stops a response without a status from throwing here.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if (requestCode == 100) {
                //我是业主的完成认证
                android.util.Log.e("result+100", resultJson);
                // A missing status throws JSONException here and ends handling.
                String stauts =  jsonObject.getString("status");
                if (stauts.equals("200")) {

                    Dialog.toast("认证成功", this);
                    // Logs in again with the stored name and password as request 400. Its handler
                    // dismisses the HUD and stores the new session.
                    HttpJsonRusult.httpOwnerLogin(this, PreferenceUtils.getPrefString(this, "login_name", "") + "", PreferenceUtils.getPrefString(this, "login_psd", "") + "", 400, this);

                } else {
                    // Failure statuses dismiss the HUD here, because no request 400 follows. A
                    // status not listed below shows no toast at all.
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
            } else if (requestCode == 200) {
                //获取验证码
                android.util.Log.e("result+200", resultJson);

                // Status "200" confirms the code was sent; any other status gets the generic
                // failure toast.
                if (jsonObject.getString("status").equals("200")) {

                    Dialog.toast("验证码已成功发送，请注意查收", this);
                } else {

                    Dialog.toast("获取验证码失败", this);
                }
            } else if (requestCode == 300) {

                android.util.Log.e("result+300", resultJson);

                if (jsonObject.getString("status").equals("200")) {

                    // Reads data.owner_phone and data.owner_bphone into the phone field's hint.
                    // owner_bphone counts as present only if it has more than one character, so ""
                    // or "5" gives the one-number hint.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String ye_phone = jsonObject1.getString("owner_phone");
                    String ye_bphone = jsonObject1.getString("owner_bphone");
                    if (ye_bphone.length() > 1) {
                        phone.setHint("请输入物业预留电话(尾号" + ye_phone + "或" + ye_bphone + ")");
                    } else {
                        phone.setHint("请输入物业预留电话(尾号" + ye_phone + ")");
                    }

                } else {
                    Dialog.toast("获取业主手机号失败", this);
                }
            } else if (requestCode == 400) {
                // The HUD is dismissed whatever the status. A non-200 login leaves the user on
                // this screen with no message.
                SimpleHUD.dismiss();

                //登录结果含登录凭证，只记录状态
                android.util.Log.e("result+400", jsonObject.optString("status"));

                if (jsonObject.getString("status").equals("200")) {
                    // Stores the whole login response as-is before picking fields out of it.
                    PreferenceUtils.setPrefString(this, "login_result", resultJson);
                    Gson gson = new Gson();
                    loginBean = gson.fromJson(resultJson, LoginBean.class);
                    // With at least one house, the location and house keys come from the first
                    // house only. Without one, they come from community_yan, and the house-only
                    // keys are set to "" so no value from an earlier login remains.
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
                        PreferenceUtils.setPrefString(this, "login_owner_qr_code", loginBean.getData().getHouse().get(0).getQr_code());
                        PreferenceUtils.setPrefString(this, "login_yezhu_name", loginBean.getData().getHouse().get(0).getOwner_name());
                        PreferenceUtils.setPrefString(this, "login_yezhu_id", loginBean.getData().getHouse().get(0).getOwner_id());

                        // The owner fields are written the same way in both branches.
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

                    // NEW_TASK plus CLEAR_TASK makes MainActivity the only activity in a fresh
                    // task, so Back cannot return to this or the login screens.
                    toActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), true);
                    finish();

                }

            } else if (requestCode == 600) {
                android.util.Log.e("result+600", resultJson);
                // Only caches the raw JSON. The diqu click parses it into ownerArea when the
                // region picker opens.
                PreferenceUtils.setPrefString(this, "ownerArea", resultJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Request failures reach only this method, so nothing on screen changes when any request
     * errors.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {


    }


    /**
     * Checks run in a fixed order: sex, region, community, building, room, name, phone. Only the
     * first missing item gets a toast, and nothing is sent until all checks pass. The birthday is
     * not checked, so the field's current text is sent even if the user never chose a date.
     */
    private void panduan() {
        if (IdSex.equals("")) {
            Dialog.toast("请选择性别", this);
        } else if (IdSheng.equals("")) {
            Dialog.toast("请选择省市区", this);
        } else if (IdXiaoQu.equals("")) {
            Dialog.toast("请选择小区分区", this);
        } else if (IdLou.equals("")) {
            Dialog.toast("请选择楼号单元号", this);
        } else if (IdMen.equals("")) {
            Dialog.toast("请选择门牌号", this);
        } else if (realname.getText().toString().equals("")) {
            Dialog.toast("请填写物业预留姓名", this);
        } else if (phone.getText().toString().equals("")) {
            Dialog.toast("请填写物业预留手机号", this);
        } else if (mima.equals("")) {
            Dialog.toast("请填写密码", this);
        } else if (yanzhengma.equals("")) {
            Dialog.toast("请填写验证码", this);
        } else {
            // The "type" extra comes straight from the launching intent, and IdFenQu repeats the
            // community id. The response arrives as request 100.
            HttpJsonRusult.httpOwnerOwner_RZ(this, owner_id, getIntent().getStringExtra("type"), IdSex, birthday.getText().toString(), IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, realname.getText().toString(), phone.getText().toString(), 100, this);
        }
    }
}
