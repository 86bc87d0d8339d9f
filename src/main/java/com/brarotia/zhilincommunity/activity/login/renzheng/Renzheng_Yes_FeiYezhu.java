/*
 * Runs a housing verification form. The user picks sex, birthday and a cascading address, then
 * enters either a family key or the owner's phone with an SMS code, plus a real name, and submits.
 * On start the address tree is downloaded and cached as raw JSON in preferences. A tap on the
 * region row parses that cache into ownerArea, and the later pickers walk the same tree through
 * stored positions. All server replies arrive in onHttpRequestSuccess, told apart by request code.
 * A successful submission triggers a fresh login, whose reply is saved to preferences before the
 * task restarts at MainActivity.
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
 * Serves as the click listener for the form rows and as the HTTP callback for every request it
 * starts. Each request therefore passes its own request code, and onHttpRequestSuccess routes on
 * it: 100 submit, 200 SMS code, 300 owner phone hint, 400 re-login, 600 address tree.
 */
public class Renzheng_Yes_FeiYezhu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout back;
    private TextView sex, birthday, zhuyi, diqu, xiaoqu, menpai, men, getYZM, RZ;
    private RadioGroup radioGroup;
    private RadioButton radioButton1, radioButton2;
    private EditText miyao, A_realname, B_realname, yanzhengma, yezhuphone;
    private LinearLayout linear_miyao, linear_yezhu;
    /**
     * Created in initView and replaced by a fresh instance on each birthday tap. onKeyDown queries
     * it, so it must never be null.
     */
    TimePickerView timePickerView;
    /**
     * format renders the chosen birthday as yyyy.MM.dd for the label, and that label text is what
     * gets submitted. format1 yields only the current year, which is used as the birthday picker's
     * upper bound.
     */
    SimpleDateFormat format, format1;
    /**
     * Overlay that the select listeners of both pickers hide after a choice.
     */
    View vMasker;

    /**
     * Parsed re-login reply from request 400, used only to copy its fields into preferences.
     */
    LoginBean loginBean;

    /**
     * Rebuilt on every initPickerAddress call, so its wheels and listener always match the current
     * mode. It is also created in initView so that onKeyDown can call isShowing before any picker
     * has opened.
     */
    OptionsPickerView pvOptions;
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Column data for the current picker. options1Items is the first wheel, options2Items holds
     * one list per first-wheel entry, and options3Items holds one list per second-wheel entry. The
     * select listener reads them by the returned positions, so they must stay as built while the
     * picker is open.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * The intent's type extra, forwarded unchanged with the SMS-code request.
     */
    String type;
    /**
     * Address tree parsed from the cached request-600 reply on each region tap. The community,
     * building and door rows only open after a region has been confirmed, so by then the tree is
     * loaded.
     */
    OwnerArea ownerArea;

    /**
     * Positions of the chosen province, city and district within ownerArea. Each is -1 until the
     * region picker has been confirmed once, and Sheng != -1 is what unlocks the community row.
     */
    int Sheng = -1;
    int Shi = -1;
    int Qu = -1;

    /**
     * XiaoQu is the community's position in the district and unlocks the building row. FenQu
     * stores the second position the community picker reports.
     */
    int XiaoQu = -1;
    int FenQu = -1;

    /**
     * Lou, Danyuan and MenPai are the building, unit and floor positions within the community, and
     * Men is the door position on that floor. MenPai != -1 unlocks the door row. Men != -1 marks
     * that a door was picked, which makes any change higher up re-pick door 0.
     */
    int Lou = -1;
    int Danyuan = -1;
    int MenPai = -1;
    int Men = -1;

    /**
     * Values sent to the server for the chosen region; an empty string means not chosen. The
     * validation checks test IdSheng only.
     */
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";

    /**
     * Both hold the chosen community's id. Requests send IdFenQu, while validation tests IdXiaoQu.
     */
    String IdXiaoQu = "";
    String IdFenQu = "";

    /**
     * Unlike the region ids, these hold the displayed building, unit, floor and room strings read
     * from the tree, and the requests send them as they are.
     */
    String IdLou = "";
    String IdDanYuan = "";
    String IdMenPai = "";
    String IdMen = "";

    /**
     * Sex code 1, 2 or 3 set by the sex picker; it stays empty until chosen, and panduan rejects
     * it while empty.
     */
    String IdSex = "";

    /**
     * Set by the radio group and sent with the submission: 1 for the family-key route, 2 for owner
     * phone plus SMS code. It also decides which fields panduan checks.
     */
    String Code_type = "1";
    /**
     * Filled by panduan only when every check passes, so an empty value after panduan means the
     * submission must not be sent.
     */
    String realname = "";
    /**
     * Current account's owner id read from preferences in initData and sent with the submission.
     */
    String owner_id = "";
    String birth = "";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initData and initListener run, because
        // initListener attaches to radioGroup, which is null until initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng_feiyezhu_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Read once here; the submit branch reads the same extra from the intent again.
        type = getIntent().getStringExtra("type");

        // Built here, not only on tap, because onKeyDown calls isShowing on both pickers and needs
        // non-null fields.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);

        format = new SimpleDateFormat("yyyy.MM.dd");
        format1 = new SimpleDateFormat("yyyy");

        // The views bound with this as the second argument are exactly the ids handled in onClick.
        // Views bound with the id alone get no click handling in this class.
        back = $(R.id.renzhengfeiyezhu_back, this);

        sex = $(R.id.renzhengfeiyezhu_xingbie, this);
        birthday = $(R.id.renzhengfeiyezhu_shengri, this);

        diqu = $(R.id.renzhengfeiyezhu_diqu, this);
        xiaoqu = $(R.id.renzhengfeiyezhu_xiaoqu, this);
        menpai = $(R.id.renzhengfeiyezhu_menpai, this);
        men = $(R.id.renzhengfeiyezhu_men, this);

        radioGroup = $(R.id.renzhengfeiyezhu_radiogroup);
        radioButton1 = $(R.id.renzhengfeiyezhu_radio1);
        radioButton2 = $(R.id.renzhengfeiyezhu_radio2);

        miyao = $(R.id.renzhengfeiyezhu_miyao);
        A_realname = $(R.id.renzhengfeiyezhu_realname);

        yezhuphone = $(R.id.renzhengfeiyezhu_yzphone);
        yanzhengma = $(R.id.renzhengfeiyezhu_yzm);
        getYZM = $(R.id.renzhengfeiyezhu_getyzm, this);
        B_realname = $(R.id.renzhengfeiyezhu_yzrealname);

        zhuyi = $(R.id.renzhengfeiyezhu_zhuyi);

        RZ = $(R.id.renzhengfeiyezhu_RZ, this);

        linear_miyao = $(R.id.renzhengfeiyezhu_linear_miyao);
        linear_yezhu = $(R.id.renzhengfeiyezhu_linear_yezhu);

        // This runs before initListener registers the listener, so the listener's branch does not
        // run for it. Code_type already starts at 1 to match, and the starting panel visibility
        // comes from the layout.
        radioButton1.setChecked(true);
    }

    @Override
    public void initData() {
        // Falls back to an empty string when no owner id is stored, and that value is sent as is.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");

        // Request 600 fetches the address tree, and the reply is only cached as text. A region tap
        // before the reply arrives parses whatever was cached before.
        HttpJsonRusult.httpOwnerRoom_number(this, 600, this);
    }

    @Override
    public void initListener() {
        // Switching route swaps the visible input panel and the notice text. panduan only checks
        // the active route's fields, although the submission sends the key, phone and code fields
        // from both panels.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton1.getId()) {
                    Code_type = "1";
                    linear_miyao.setVisibility(View.VISIBLE);
                    linear_yezhu.setVisibility(View.GONE);
                    zhuyi.setText("业主电话必须为物业预留手机");
                } else if (checkedId == radioButton2.getId()) {
                    Code_type = "2";
                    linear_miyao.setVisibility(View.GONE);
                    linear_yezhu.setVisibility(View.VISIBLE);
                    zhuyi.setText("业主电话必须为物业预留手机,验证码有效期为1小时");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each picker row first calls Gone_input.jianpan, then opens its picker. The lower address
        // rows refuse to open until the row above has been confirmed.
        switch (v.getId()) {
            case R.id.renzhengfeiyezhu_back:
                finish();
                break;
            case R.id.renzhengfeiyezhu_xingbie:
                Gone_input.jianpan(this);
                initPickerAddress(4);
                break;
            case R.id.renzhengfeiyezhu_shengri:
                Gone_input.jianpan(this);
                initPickerTime();
                break;
            case R.id.renzhengfeiyezhu_diqu:
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                // Re-parses the cached tree on every tap, so a region pick uses the latest cached
                // request-600 reply.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                initPickerAddress(1);
                break;
            case R.id.renzhengfeiyezhu_xiaoqu:
                Gone_input.jianpan(this);
                // This gating guarantees that the positions initPickerAddress needs for the next
                // level are already set. For example, tapping the building row while XiaoQu is
                // still -1 only shows the prompt to choose a community first.
                if (Sheng != -1) {
                    initPickerAddress(2);
                } else {
                    Dialog.toast("请先选择省市区", this);
                }
                break;
            case R.id.renzhengfeiyezhu_menpai:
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
            case R.id.renzhengfeiyezhu_getyzm:
                Gone_input.jianpan(this);
                // Checks the phone format first, then the same location order that panduan uses.
                // The countdown starts only when the request is actually sent.
                if (RegexVerifyUtils.VildateMobile(yezhuphone.getText().toString())) {
                    if (IdSheng.equals("")) {
                        Dialog.toast("请选择省市区", this);
                    } else if (IdXiaoQu.equals("")) {
                        Dialog.toast("请选择小区分区", this);
                    } else if (IdLou.equals("")) {
                        Dialog.toast("请选择楼号单元号", this);
                    } else if (IdMen.equals("")) {
                        Dialog.toast("请选择门牌号", this);
                    } else {
                        // The countdown on getYZM starts before request 200 is sent, so it runs
                        // regardless of how that request ends.
                        VerifyCodeUtils.startBtnTimer(getYZM, this);
                        HttpJsonRusult.httpOwnerCode(this, type, yezhuphone.getText().toString(), IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 200, this);
                    }
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
            case R.id.renzhengfeiyezhu_RZ:
                // Cleared so that a name kept from an earlier passing check cannot let a failing
                // form through; panduan refills it only when every check passes.
                realname = "";
                panduan();
                if (realname.equals("")) {
                    break;
                }
                // Sends every field whichever route is active, including both the family key and
                // the SMS code, with Code_type naming the route. The birthday goes as the label
                // text currently shows it.
                HttpJsonRusult.httpOwnerOwnerf_RZ(this, owner_id, getIntent().getStringExtra("type"), IdSex, birthday.getText().toString(), IdSheng
                        , IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, Code_type, realname, yezhuphone.getText().toString(), miyao.getText().toString()
                        , yanzhengma.getText().toString(),
                        100, this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a new birthday picker on every tap. It allows years from 1900 through the current year
     * parsed from format1 and starts at today. A choice writes yyyy.MM.dd into the birthday label
     * and hides the overlay.
     */
    private void initPickerTime() {
        //时间选择器
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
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
     * Builds and shows the options picker for mode m: 1 region in three wheels, 2 community, 3
     * building/unit/floor in three wheels, 4 sex, 5 door. The shared lists are cleared first
     * because every mode reuses them. The listener captures m so it knows which fields to update.
     * In modes 1, 2, 3 and 5, any exception while walking ownerArea shows a message and returns
     * before show, so the picker never appears with partial data.
     */
    private void initPickerAddress(final int m) {
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        pvOptions = new OptionsPickerView(this);
        // Walks data → classX → classX and keeps only names. options2Items[i] lists the cities of
        // province i, and options3Items[i][j] lists the districts of city j in province i. For
        // example, a first province with three cities gives options2Items.get(0).size() == 3.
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
            try {
                // Communities are the fourth level, under the chosen province, city and district.
                // Only their names go into the wheel; the listener reads each id back from the
                // tree by position.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size(); i++) {
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                // A missing level or an empty district lands here, so the community picker does
                // not open.
                Dialog.toast("该城市下暂无小区", this);
                return;
            }
        } else if (m == 3) {
            try {
                // Under the chosen community, the fifth level gives the building (getFloor), the
                // sixth the unit, and the seventh the floor (getCeng). They are laid out as linked
                // wheels like the region picker, with 楼/单元/层 as wheel labels.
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
                // Rooms sit under the chosen floor, so this needs Lou, Danyuan and MenPai all set,
                // which the MenPai != -1 gate in onClick guarantees.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu)
                        .getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().size(); i++) {
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu)
                            .getClassX().get(Lou).getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(i).getRoom_number());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该小区下暂无楼号", this);
                return;
            }
        } else if (m == 4) {
            // Fixed choices whose order the listener maps to codes 1, 2 and 3.
            options1Items.add("男");
            options1Items.add("女");
            options1Items.add("保密");
            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");
        }
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Every picker opens at the first entry of each wheel rather than at the previous choice.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if (m == 1) {
                    // The three names and their ids come from the same positions. The lists were
                    // built from ownerArea in the same order, so the positions line up with the
                    // tree.
                    String tx = options1Items.get(options1);
                    String st = options2Items.get(options1).get(options2);
                    String qu = options3Items.get(options1).get(options2).get(options3);
                    diqu.setText(tx + "    " + st + "    " + qu);

                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();
                    String quid = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                    // Sheng still holds the previous value here. On a first pick, or while no
                    // community has been chosen, only the positions are stored. Otherwise the
                    // region change cascades downward: first community, then first
                    // building/unit/floor if one was chosen, then first door if one was chosen.
                    // That keeps the lower rows from pointing into the old district.
                    if (Sheng != -1 && XiaoQu != -1) {

                        try {
                            Sheng = options1;
                            Shi = options2;
                            Qu = options3;

                            // Example: if the new district holds communities A and B, A is shown
                            // and XiaoQu becomes 0. A's id goes into both IdXiaoQu and IdFenQu.
                            String xiaoqu1 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            xiaoqu.setText(xiaoqu1);
                            XiaoQu = 0;
                            String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            IdXiaoQu = xiaoquid;
                            IdFenQu = xiaoquid;
                            if (MenPai != -1) {
                                try {
                                    // Reads position 0 at each level directly. XiaoQu is already 0
                                    // here, so these values belong to the community just chosen.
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

                                    if (Men != -1) {
                                        try {
                                            // Door 0 on the first floor of the first building;
                                            // Lou, Danyuan and MenPai were just set to 0.
                                            String door = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou)
                                                    .getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                                            men.setText(door + "号");
                                            IdMen = door;
                                            // Request 300 asks for the owner phone endings for
                                            // this full address. Its reply only changes the hint
                                            // of the phone field.
                                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_FeiYezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_FeiYezhu.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Each catch empties the Ids of the levels it could
                                            // not fill and resets their labels to the prompt, so
                                            // panduan and the SMS-code check ask for them again.
                                            // The positions assigned before the failure keep their
                                            // values.
                                            IdMen = "";
                                            Dialog.toast("该楼层下暂无门牌号", Renzheng_Yes_FeiYezhu.this);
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
                                    Dialog.toast("该小区下暂无楼号", Renzheng_Yes_FeiYezhu.this);
                                    menpai.setText("请选择");
                                    men.setText("请选择");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            Dialog.toast("该城市下暂无小区", Renzheng_Yes_FeiYezhu.this);
                            xiaoqu.setText("请选择");
                            menpai.setText("请选择");
                            men.setText("请选择");
                            return;
                        }
                    } else {
                        Sheng = options1;
                        Shi = options2;
                        Qu = options3;
                    }
                } else if (m == 2) {
                    // The label and both community ids change here, before and regardless of the
                    // cascade below.
                    String xiaoqu1 = options1Items.get(options1);
                    xiaoqu.setText(xiaoqu1 + "    ");
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = xiaoquid;
                    IdFenQu = xiaoquid;
                    // The cascade runs only when a community and a building were both chosen
                    // before; otherwise only XiaoQu and FenQu are updated. It re-picks building 0,
                    // unit 0 and floor 0 of the new community, and door 0 if a door had been
                    // chosen.
                    if (XiaoQu != -1 && MenPai != -1) {

                        try {
                            XiaoQu = options1;
                            FenQu = options2;
                            Lou = 0;
                            Danyuan = 0;
                            MenPai = 0;
                            // Uses XiaoQu, which was updated to the new community just above.
                            String lou = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getFloor();
                            String danyuan = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getUnit();
                            String room = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(0).getClassX().get(0).getClassX().get(0).getCeng();
                            menpai.setText(lou + "号楼" + danyuan + "单元" + room + "层");
                            IdLou = lou;
                            IdDanYuan = danyuan;
                            IdMenPai = room;

                            if (Men != -1) {
                                try {
                                    String door = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou)
                                            .getClassX().get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                                    men.setText(door + "号");
                                    IdMen = door;

                                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_FeiYezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_FeiYezhu.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    IdMen = "";
                                    Dialog.toast("该楼层下暂无门牌号", Renzheng_Yes_FeiYezhu.this);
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
                            Dialog.toast("该小区下暂无楼号", Renzheng_Yes_FeiYezhu.this);
                            menpai.setText("请选择");
                            men.setText("请选择");
                            return;
                        }
                    } else {
                        XiaoQu = options1;
                        FenQu = options2;
                    }
                } else if (m == 3) {
                    // The building, unit and floor strings double as the Id values sent to the
                    // server. If a door was already chosen, the new positions are stored, door 0
                    // of the new floor is picked and the phone hint is requested; otherwise only
                    // the positions are stored.
                    String menpai1 = options1Items.get(options1);
                    String menpai2 = options2Items.get(options1).get(options2);
                    String menpai3 = options3Items.get(options1).get(options2).get(options3);
                    menpai.setText(menpai1 + "号楼" + menpai2 + "单元" + menpai3 + "层");
                    IdLou = menpai1;
                    IdDanYuan = menpai2;
                    IdMenPai = menpai3;
                    if (Men != -1) {

                        try {
                            Lou = options1;
                            Danyuan = options2;
                            MenPai = options3;
                            String door = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(Lou).getClassX()
                                    .get(Danyuan).getClassX().get(MenPai).getClassX().get(0).getRoom_number();
                            men.setText(door + "号");
                            IdMen = door;
                            HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_FeiYezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_FeiYezhu.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            IdMen = "";
                            Dialog.toast("该楼层下暂无门牌号", Renzheng_Yes_FeiYezhu.this);
                            men.setText("请选择");
                            return;
                        }
                    } else {
                        Lou = options1;
                        Danyuan = options2;
                        MenPai = options3;
                    }
                } else if (m == 5) {
                    // A door pick always requests the phone hint for the full address. Men is set
                    // afterwards and only marks that a door has been chosen.
                    String tx = options1Items.get(options1);
                    men.setText(tx + "号");
                    IdMen = tx;

                    HttpJsonRusult.httpOwnerOwner_phone4(Renzheng_Yes_FeiYezhu.this, IdSheng, IdShi, IdQu, IdFenQu, IdLou, IdDanYuan, IdMenPai, IdMen, 300, Renzheng_Yes_FeiYezhu.this);

                    Men = options1;
                } else if (m == 4) {
                    String tx = options1Items.get(options1);
                    sex.setText(tx);
                    // Maps 男 to 1, 女 to 2, and anything else (保密) to 3.
                    if (tx.equals("男")) {
                        IdSex = "1";
                    } else if (tx.equals("女")) {
                        IdSex = "2";
                    } else {
                        IdSex = "3";
                    }
                }
                // Skipped when a cascade's catch returns early, in which case the overlay keeps
                // its current visibility.
                vMasker.setVisibility(View.GONE);
            }
        });
        pvOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open picker instead of leaving the screen, checking the birthday picker
        // first. Both picker fields are non-null because initView creates them.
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
            // The reply is parsed before dispatch, so one that is not a JSON object throws
            // JSONException, is only logged, and shows no message.
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 from any request takes priority over the request code and leaves this
            // screen for TuichuLogin.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else {
                // Submission reply. Status 200 starts a re-login with the stored login_name and
                // login_psd and leaves SimpleHUD to the 400 branch. Any other status dismisses
                // SimpleHUD; the listed codes get messages and unlisted codes show nothing.
                if (requestCode == 100) {
                    Log.e("result+100", resultJson);

                    String stauts = jsonObject.getString("status");
                    if (stauts.equals("200")) {
                        Dialog.toast("认证成功", this);

                        // The re-login reply, request 400, is what refreshes the saved account and
                        // house data.
                        HttpJsonRusult.httpOwnerLogin(this, PreferenceUtils.getPrefString(this, "login_name", "") + "", PreferenceUtils.getPrefString(this, "login_psd", "") + "", 400, Renzheng_Yes_FeiYezhu.this);
                    } else {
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
                        } else if (stauts.equals("1252")) {
                            Dialog.toast("验证码已过期", this);
                        } else if (stauts.equals("1268")) {
                            Dialog.toast("姓名和手机号不匹配", this);
                        }
                    }
                } else if (requestCode == 200) {
                    // SMS-code reply. Status 200 means sent, 1105 means the phone does not match
                    // the chosen house's owner, and anything else is a generic failure.
                    Log.e("result+200", resultJson);
                    String stauts = jsonObject.getString("status");
                    if (stauts.equals("200")) {
                        Dialog.toast("验证码已成功发送，请注意查收", this);
                    } else if (stauts.equals("1105")) {
                        Dialog.toast("该房产业主手机号输入不正确", this);
                    } else {
                        Dialog.toast("获取验证码失败", this);
                    }
                } else if (requestCode == 300) {
                    // Phone-hint reply. data.owner_phone always goes into the hint;
                    // data.owner_bphone is added only when longer than one character. For example,
                    // 1234 and 5678 give a hint listing both, while an empty owner_bphone gives
                    // only 1234.
                    Log.e("result+300", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String owner_phone = jsonObject1.getString("owner_phone");
                        String owner_bphone = jsonObject1.getString("owner_bphone");
                        if (owner_bphone.length() > 1) {
                            yezhuphone.setHint("请输入物业预留电话(尾号" + owner_phone + "或" + owner_bphone + ")");
                        } else {
                            yezhuphone.setHint("请输入物业预留电话(尾号" + owner_phone + ")");
                        }
                    } else {
                        Dialog.toast("获取业主手机号失败", this);
                    }
                } else if (requestCode == 400) {
                    // Login reply. Any status dismisses SimpleHUD, but only status 200 saves
                    // anything; other statuses leave the screen open with no message.
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {

                        // The whole raw reply is kept under login_result, in addition to the
                        // separate keys below.
                        PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_result", resultJson);

                        Gson gson = new Gson();
                        loginBean = gson.fromJson(resultJson, LoginBean.class);

                        // With at least one house, the first house's address, ids and owner
                        // details fill the login_ keys. With none, community_yan supplies the
                        // community-level keys, and the house-level keys are written as empty
                        // strings: floor, unit, ceng, room, house property id, QR code, owner name
                        // and id. The account keys from getOwner are written the same way in both
                        // branches.
                        if (loginBean.getData().getHouse().size() > 0) {
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_province", loginBean.getData().getHouse().get(0).getProvince());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_city", loginBean.getData().getHouse().get(0).getCity());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_area", loginBean.getData().getHouse().get(0).getArea());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_shequ_id", loginBean.getData().getHouse().get(0).getShequ_id());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_community_id", loginBean.getData().getHouse().get(0).getCommunity_id());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_floor", loginBean.getData().getHouse().get(0).getFloor());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_unit", loginBean.getData().getHouse().get(0).getUnit());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_ceng", loginBean.getData().getHouse().get(0).getCeng());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_room_number", loginBean.getData().getHouse().get(0).getRoom_number());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_shequ_name", loginBean.getData().getHouse().get(0).getShequ_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_type", loginBean.getData().getHouse().get(0).getType());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_community_name", loginBean.getData().getHouse().get(0).getCommunity_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_house_property_id", loginBean.getData().getHouse().get(0).getHouse_property_id());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_province_name", loginBean.getData().getHouse().get(0).getProvince_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_city_name", loginBean.getData().getHouse().get(0).getCity_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_area_name", loginBean.getData().getHouse().get(0).getArea_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_qr_code", loginBean.getData().getHouse().get(0).getQr_code());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_yezhu_name", loginBean.getData().getHouse().get(0).getOwner_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_yezhu_id", loginBean.getData().getHouse().get(0).getOwner_id());

                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_id", loginBean.getData().getOwner().getId());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_key", loginBean.getData().getOwner().getLogin_key());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_name", loginBean.getData().getOwner().getName());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                        } else {
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_province", loginBean.getData().getCommunity_yan().getProvince());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_city", loginBean.getData().getCommunity_yan().getCity());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_area", loginBean.getData().getCommunity_yan().getArea());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_shequ_id", loginBean.getData().getCommunity_yan().getShequ_id());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_community_id", loginBean.getData().getCommunity_yan().getCommunity_id());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_floor", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_unit", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_ceng", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_room_number", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_shequ_name", loginBean.getData().getCommunity_yan().getShequ_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_type", loginBean.getData().getCommunity_yan().getType());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_community_name", loginBean.getData().getCommunity_yan().getCommunity_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_house_property_id", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_qr_code", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_yezhu_name", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_yezhu_id", "");
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_province_name", loginBean.getData().getCommunity_yan().getProvince_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_city_name", loginBean.getData().getCommunity_yan().getCity_name());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_area_name", loginBean.getData().getCommunity_yan().getArea_name());

                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_id", loginBean.getData().getOwner().getId());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_key", loginBean.getData().getOwner().getLogin_key());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_name", loginBean.getData().getOwner().getName());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                            PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                        }

                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // back from MainActivity cannot return to this form.
                        toActivity(new Intent(Renzheng_Yes_FeiYezhu.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), true);
                        finish();
                    }
                } else if (requestCode == 600) {
                    // Address tree reply, stored as raw text without checking its status; the
                    // region tap parses it later.
                    Log.e("result+600", resultJson);
                    PreferenceUtils.setPrefString(Renzheng_Yes_FeiYezhu.this, "ownerArea", resultJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Shared by all request codes: SimpleHUD is dismissed and a generic network message is
        // shown, whichever request failed.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
    }

    /**
     * Checks the form in a fixed order and shows the message for the first missing item only. The
     * order is sex, region, community, building, door, then the active route's inputs, then the
     * real name. The result is signalled through realname, which stays empty whenever a check
     * fails.
     */
    private void panduan() {
        if (IdSex.equals("")) {
            Dialog.toast("请选择性别", this);
        } else {
            if (IdSheng.equals("")) {
                Dialog.toast("请选择省市区", this);
            } else if (IdXiaoQu.equals("")) {
                Dialog.toast("请选择小区分区", this);
            } else if (IdLou.equals("")) {
                Dialog.toast("请选择楼号单元号", this);
            } else if (IdMen.equals("")) {
                Dialog.toast("请选择门牌号", this);
            } else {
                // Route 1 needs the family key and takes the name from A_realname. Route 2 needs
                // the owner phone and the SMS code and takes the name from B_realname.
                if (Code_type.equals("1")) {
                    if (miyao.getText().toString().equals("")) {
                        Dialog.toast("请填写家庭密钥", this);
                    } else {
                        realname = A_realname.getText().toString();
                        if (realname.equals("")) {
                            Dialog.toast("请填写真实姓名", this);
                        }
                    }
                } else {
                    if (yezhuphone.getText().toString().equals("")) {
                        Dialog.toast("请填写业主手机号", this);
                    } else if (yanzhengma.getText().toString().equals("")) {
                        Dialog.toast("请填写业主手机验证码", this);
                    } else {
                        realname = B_realname.getText().toString();
                        if (realname.equals("")) {
                            Dialog.toast("请填写真实姓名", this);
                        }
                    }
                }
            }
        }
    }
}
