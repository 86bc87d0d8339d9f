/*
 * Collects a rental-request form and submits it. On start it loads saved login values, then sends
 * two requests. Code 100 fetches the range labels, which are kept in get_labBean. Code 300 fetches
 * area data, whose raw JSON goes into the "ownerArea" preference and is parsed only when the area
 * picker opens. Each picker writes its chosen text into a TextView and an id into one of the id
 * fields. panduan then checks those fields and the inputs, and commit sends request code 200.
 * Status "200" returns result 100 and closes the screen.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Get_LabBean;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.SystemBarTintManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;

public class Qiuzu_fabu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    /**
     * Stays null until the code-100 response is parsed; the range picker refuses to open while it
     * is null.
     */
    Get_LabBean get_labBean;
    View vMasker;
    /**
     * Replaced with a new instance each time a picker opens, so only the last opened picker's
     * items and listener are live.
     */
    OptionsPickerView pvOptions;
    private EditText title, xiaoqu, lianxiren, phone, desc;
    private LinearLayout news_back, ll_topbar;
    /**
     * Backing list for the single-column pickers; the select listener reads the chosen row from it
     * by index, so it must hold the same items the open picker shows.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private TextView fabu, tingshi, shiduan, zhuangxiu, chengqu, mianji, fanwei;
    /**
     * Address picker columns; only the user's own province is added, so the outer lists hold one
     * entry each.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OwnerArea ownerArea;
    /**
     * Every selection id starts empty, and panduan treats an empty id as "not chosen". IdSheng,
     * IdShi and IdQu come from ownerArea, fanwei_id from a server label, and the other ids from
     * 1-based picker positions.
     */
    String IdSheng = "", IdShi = "", IdQu = "", province_name = "", province = "", city = "", area = "", shequ_id = "", owner_id = "", type = "", fanwei_id = "", apartment_id = "", builarea_id = "", showinhs_id = "", renovation_id = "";


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard appears, so lower form fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.fangwuzushou_qiuzu_fabu_main_activity);
        setTint();
        initView();
        initData();
        initListener();


    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        // Placeholder instance; every picker opening replaces it.
        pvOptions = new OptionsPickerView<>(this);
        vMasker = $(R.id.vMasker);
        // Views registered with this as click listener dispatch to onClick; the EditTexts below
        // get no listener.
        fabu = $(R.id.fangwu_fabu, this);
        chengqu = $(R.id.chengqu, this);
        tingshi = $(R.id.tingshi, this);
        zhuangxiu = $(R.id.zhuangxiu, this);
        mianji = $(R.id.mianji, this);
        shiduan = $(R.id.shiduan, this);
        fanwei = $(R.id.fanwei, this);
        title = $(R.id.fw_title);
        xiaoqu = $(R.id.fw_xiaoqu);
        lianxiren = $(R.id.fw_lianxiren);
        phone = $(R.id.fw_phone);
        desc = $(R.id.fw_desc);


    }

    @Override
    public void initData() {
        // Values saved at login; each falls back to an empty string when missing.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        province_name = PreferenceUtils.getPrefString(this, "login_province_name", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        // Request codes 100 and 300 are how onHttpRequestSuccess tells these two responses apart.
        HttpJsonRusult.httpOwnerFanwei(this, province, city, "2", 100, this);
        HttpJsonRusult.httpOwnerRoom_number(this, 300, this);

    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao; only other statuses
            // reach the per-request handling.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this, "all");
            } else    {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100://获取求租范围标签
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        // The whole response is parsed here; initPicker(3) later reads its
                        // getData() list.
                        get_labBean = gson.fromJson(resultJson, Get_LabBean.class);

                        break;
                    case 200://发布
                        SimpleHUD.dismiss();
                        Log.e("result+200", resultJson);
                        // Only status "200" closes the form; any other status just leaves it open
                        // with the HUD dismissed.
                        if (jsonObject.getString("status").equals("200")) {
                            Intent intent = new Intent();
                            // Result code 100 tells the calling screen that publishing succeeded.
                            setResult(100, intent);
                            finish();
                        }

                        break;
                    case 300://城区数据
                        android.util.Log.e("result+300", resultJson);
                        // The raw JSON is stored rather than parsed; the chengqu click reads it
                        // back and parses it.
                        PreferenceUtils.setPrefString(this, "ownerArea", resultJson);

                        break;

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Errors are not handled here; because get_labBean or the cached area stays unset, the click
     * handlers request the data again.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.chengqu:
                // Hides the keyboard so it does not cover the picker.
                Gone_input.jianpan(this);
                //将json变成bean
                Gson gson = new Gson();
                // Gson returns null for the empty default, so a missing cache lands in the null
                // branch below.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                if (ownerArea == null) {
                    Dialog.toast("请等待区域刷新", this);
                    // Only triggers a reload; the user has to tap again once the response has been
                    // cached.
                    HttpJsonRusult.httpOwnerRoom_number(this, 300, this);
                    return;
                }

                initPickerAddress(1);
                pvOptions.show();
                break;
            case R.id.tingshi:
                Gone_input.jianpan(this);
                initPicker(1);
                pvOptions.show();
                break;
            case R.id.shiduan:
                Gone_input.jianpan(this);
                initPicker(2);
                pvOptions.show();
                break;
            case R.id.fanwei:
                Gone_input.jianpan(this);
                if (get_labBean == null) {
                    Dialog.toast("请等待求购范围刷新", this);
                    // Same retry pattern as the area picker: request again and wait for another
                    // tap.
                    HttpJsonRusult.httpOwnerFanwei(this, province, city, "2", 100, this);
                    return;

                } else {
                    initPicker(3);
                    pvOptions.show();
                }

                break;
            case R.id.zhuangxiu:
                initPicker(4);
                pvOptions.show();
                break;
            case R.id.mianji:
                Gone_input.jianpan(this);
                initPicker(5);
                pvOptions.show();
                break;
            case R.id.fangwu_fabu:
                // Submits only if every check in panduan passes.
                panduan();

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows. For
     * example, a filled title with no area chosen stops at the area prompt, even if later fields
     * are empty too. The phone is trimmed before the regex check.
     */
    private void panduan() {
        if (title.getText().toString().equals("")) {
            Dialog.toast("请输入标题", this);

        } else if (IdSheng.equals("")) {
            Dialog.toast("请选择城区", this);

        } else if (xiaoqu.getText().toString().equals("")) {
            Dialog.toast("请输入小区", this);
        } else if (apartment_id.equals("")) {
            Dialog.toast("请选择厅室", this);

        } else if (renovation_id.equals("")) {
            Dialog.toast("请选择装修", this);

        } else if (builarea_id.equals("")) {
            Dialog.toast("请选择面积", this);

        } else if (showinhs_id.equals("")) {
            Dialog.toast("请选择看房时段", this);

        } else if (fanwei_id.equals("")) {
            Dialog.toast("请选择求租范围", this);

        } else if (lianxiren.getText().toString().equals("")) {
            Dialog.toast("请输入联系人", this);
        } else if (!RegexVerifyUtils.VildateMobile(phone.getText().toString().trim())) {
            Dialog.toast("请输入正确的手机号", this);

        } else {
            commit();
        }
    }

    private void commit() {
        // Arguments are positional, so their order must match httpOwnerGou_House. The phone is
        // trimmed the same way it was validated, and "2" is the same fixed value passed to the
        // range-label request.
        HttpJsonRusult.httpOwnerGou_House(this, renovation_id, owner_id, "2", title.getText().toString(), IdSheng, IdShi, xiaoqu.getText().toString(), IdQu, desc.getText().toString(), "", fanwei_id, apartment_id, builarea_id, showinhs_id, "", lianxiren.getText().toString(), phone.getText().toString().trim(), 200, this);

    }


    /**
     * m picks the list: 1 room layouts, 2 viewing periods, 3 server range labels, 4 decoration
     * levels, 5 floor-area ranges. The listener captures m to decide which field gets the result.
     */
    private void initPicker(final int m) {

        provinceItems.clear();
        // A fresh picker, so a listener from an earlier picker type cannot fire for this one.
        pvOptions = new OptionsPickerView<>(this);

        if (m == 1) {
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");

            pvOptions.setTitle("选择期望厅室");

        } else if (m == 2) {
            provinceItems.add("工作时间看房");
            provinceItems.add("周末看房");
            provinceItems.add("随时看房");

            pvOptions.setTitle("选择看房时段");

        } else if (m == 3) {
            // Relies on get_labBean being non-null, which onClick checks before calling
            // initPicker(3).
            for (int i = 0; i < get_labBean.getData().size(); i++) {
                provinceItems.add(get_labBean.getData().get(i).getName());

            }

            pvOptions.setTitle("选择求租范围");

        } else if (m == 4) {
            provinceItems.add("毛胚");
            provinceItems.add("简单装修");
            provinceItems.add("中等装修");
            provinceItems.add("精装修");
            provinceItems.add("豪华装修");

            pvOptions.setTitle("选择装修");
            pvOptions.setPicker(provinceItems);

        } else if (m == 5) {
            provinceItems.add("50平米以下");
            provinceItems.add("50-60平米");
            provinceItems.add("60-85平米");
            provinceItems.add("85-95平米");
            provinceItems.add("95-110平米");
            provinceItems.add("110-130平米");
            provinceItems.add("130-150平米");
            provinceItems.add("150-180平米");
            provinceItems.add("180-260平米");
            provinceItems.add("260-380平米");
            provinceItems.add("380平米以上");

            pvOptions.setTitle("选择面积");

        }

        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);

        //设置默认选中的项目
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 is the row index into provinceItems as filled above.
                String province = provinceItems.get(options1);

                if (m == 1) {
                    tingshi.setText(province);
                    // The id is the 1-based row position. For example, the third layout row (index
                    // 2) gives apartment_id "3", so reordering these lists changes the ids that
                    // are sent.
                    apartment_id = "" + (options1 + 1);
                } else if (m == 2) {
                    shiduan.setText(province);
                    showinhs_id = "" + (options1 + 1);
                } else if (m == 3) {
                    fanwei.setText(province);
                    // The range id is the server label's own id, not a position.
                    fanwei_id = get_labBean.getData().get(options1).getId();
                } else if (m == 4) {
                    zhuangxiu.setText(province);
                    renovation_id = "" + (options1 + 1);
                } else if (m == 5) {
                    mianji.setText(province);
                    builarea_id = "" + (options1 + 1);
                }

                vMasker.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds a three-level picker for only the user's province: that province, its cities, and
     * each city's districts.
     */
    private void initPickerAddress(final int m) {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView<>(this);
        // If no province name matches province_name, i stays 0 and the first province in the data
        // is used.
        int i = 0;
        if (m == 1) {
            for (int h = 0; h < ownerArea.getData().size(); h++) {
                if (province_name.equals(ownerArea.getData().get(h).getName())) {
                    i = h;
                    break;
                }
            }


            //设置市、区
            options1Items.add(ownerArea.getData().get(i).getName());
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            // Names are added in the same j order as getClassX(), so picker index options2 also
            // indexes ownerArea's city list.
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

            pvOptions.setTitle("请选择城市");
            pvOptions.setPicker(options1Items, options2Items, options3Items, true);
            pvOptions.setLabels("");
        }


        pvOptions.setCyclic(false);

        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        // An effectively final copy of i for use inside the anonymous listener.
        int finalI = i;
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (m == 1) {
                    String province = options1Items.get(0);
                    String province1 = options2Items.get(0).get(options2);
                    String province2 = options3Items.get(0).get(options2).get(options3);
                    // Ids are looked up with the same indices as the displayed names; this only
                    // works because both come from the same ownerArea lists in the same order.
                    String shengid = ownerArea.getData().get(finalI).getId();
                    String shiid = ownerArea.getData().get(finalI).getClassX().get(options2).getId();
                    String quid = ownerArea.getData().get(finalI).getClassX().get(options2).getClassX().get(options3).getId();
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;
                    // Shows province, city and district separated by four spaces; the ids stored
                    // above are what gets submitted.
                    chengqu.setText(province + "    " + province1 + "    " + province2);
                }


                vMasker.setVisibility(View.GONE);
            }
        });

    }

    /**
     * On Lollipop and later it clears the translucent flags, lays content behind the bars and sets
     * the status-bar color directly. On KitKat it uses translucent bars plus SystemBarTintManager
     * to paint a colored status bar and a transparent navigation bar. Below KitKat nothing
     * changes.
     */
    private void setTint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.bg_bottom));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintResource(R.color.bg_bottom);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setNavigationBarTintResource(R.color.transparent);
            }
        }
    }


}
