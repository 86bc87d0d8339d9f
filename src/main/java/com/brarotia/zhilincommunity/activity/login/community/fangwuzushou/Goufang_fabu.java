/*
 * Lets a user fill in and publish a house-wanted post. On start it fires two requests: code 300
 * caches the area tree in preferences under "ownerArea", and code 100 loads the range labels into
 * get_labBean. The city, range, layout, area and price rows each open a fresh OptionsPickerView,
 * and each picker's listener writes the chosen text to its row and an id to a field. panduan
 * checks those fields and the typed inputs in a fixed order, and only when all pass does commit
 * send request 200. A reply of "200" to request 200 sets result 100 and closes the screen.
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

/**购房发布界面
 */

public class Goufang_fabu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Returns this activity so the shared reply handling below can open other screens from it.
     */
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    private LinearLayout ll_topbar;
    private LinearLayout  news_back;
    private TextView fabu;
    private TextView  mianji;
    private TextView chengqu;
    private TextView huxing;
    private TextView fanwei;
    private TextView fangjia;
    private EditText title;
    private EditText xiaoqu;
    private EditText lianxiren;
    private EditText phone;
    private EditText desc;
    View vMasker;
    //选择完位置后，保存各三级地区的id
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens, so the lower form fields and the submit
        // button can still be reached while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.fangwuzushou_goufang_fabu_main_activity);
        //初始化沉侵式状态栏
        setTint();
        // The order matters: initView must bind every view and create pvOptions before initData
        // starts requests whose replies touch these fields.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout)$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        fabu = $(R.id.fangwu_fabu, this);
        // This first picker is a placeholder; initPicker and initPickerAddress replace pvOptions
        // with a new instance each time a row is tapped.
        pvOptions = new OptionsPickerView<>(this);
        // vMasker is hidden again by every picker's select listener.
        vMasker = $(R.id.vMasker);

        // The views bound with this as a second argument are the ones handled in onClick; the
        // EditTexts below are only read by panduan and commit.
        mianji = $(R.id.mianji, this);
        chengqu = $(R.id.chengqu, this);
        huxing = $(R.id.huxing, this);
        fanwei = $(R.id.fanwei, this);
        fangjia = $(R.id.fangjia, this);
        title = $(R.id.fw_title);
        xiaoqu = $(R.id.fw_xiaoqu);
        lianxiren = $(R.id.fw_lianxiren);
        phone = $(R.id.fw_phone);
        desc = $(R.id.fw_desc);
    }

    @Override
    public void initData() {
        //得到sp里owner_id
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // province and city only feed the range request; province_name is later matched against
        // area names to choose the single province the city picker shows.
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        province_name = PreferenceUtils.getPrefString(this, "login_province_name", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        // Request 300 returns the area tree; its raw JSON is stored in preferences rather than in
        // a field, and the city row parses it on every tap.
        HttpJsonRusult.httpOwnerRoom_number(this, 300, this);
        // Request 100 returns the range labels for this province and city; the reply fills
        // get_labBean, which the range picker needs.
        HttpJsonRusult.httpOwnerFanwei(this, province ,city, "1" ,100 ,this);
    }
    /**
     * The one list that initPicker fills; a picker's listener reads it when an option is chosen.
     */
    private ArrayList<String> provinceItems = new ArrayList<String>();
    Get_LabBean get_labBean;
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin, and "1126" goes to Isyouke; other
            // statuses are handled by request code.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                Intent intent = new Intent(getActivity(), TuichuLogin.class);
                CommonUtil.toActivity(getActivity(),intent, true);
            }else if (jsonObject.getString("status").equals("1126")){
                //游客提示
                new Isyouke().Miyao(this ,"all");
            }else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        // If parsing fails, get_labBean keeps its old value, which may still be
                        // null, and the range row will then ask for a refetch.
                        try {get_labBean =
                                gson.fromJson(resultJson, Get_LabBean.class);
                        } catch (Exception e) {
                            Dialog.toast("数据出错", this);
                        }
                } else if (requestCode == 200) {
                    //发布房屋租售
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    String status = jsonObject.getString("status");
                    // Any other status only dismisses the HUD and leaves the form open, so the
                    // user can submit again.
                    if (status.equals("200" )) {
                        Intent intent = new Intent();
                        // Result code 100 tells the calling screen that a post was published.
                        this.setResult(100, intent);
                        finish();
                    }
                }else if (requestCode == 300) {
                    //保存地区数据
                    android.util.Log.e("result+300", resultJson);
                    // Stores the whole reply unparsed; the city row decodes it into OwnerArea when
                    // tapped.
                    PreferenceUtils.setPrefString(this, "ownerArea", resultJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
    @Override
    public void initListener() {

    }
    @Override
    public void onClick(View v) {
        // Every picker row calls Gone_input.jianpan first, then builds a new picker and shows it.
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.fangwu_fabu:
                panduan();
                break;
            case R.id.mianji:
                Gone_input.jianpan(this);
                initPicker(3);
                pvOptions.show();
                break;
            case R.id.chengqu:
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                // Gson returns null for an empty string, so if request 300 has not yet stored
                // anything, ownerArea is null and the branch below runs.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(
                        this, ("ownerArea"), ""), OwnerArea.class);
                // Without area data the picker cannot be built, so the tap shows a toast, fires
                // request 300 again and returns; a later tap will find the cached data.
                if (ownerArea == null) {
                    Dialog.toast("请等待区域刷新", this);
                    HttpJsonRusult.httpOwnerRoom_number(this, 300, this);
                    return;
                }
                initPickerAddress(1);
                pvOptions.show();
                break;
            case R.id.huxing:
                Gone_input.jianpan(this);
                initPicker(2);
                pvOptions.show();
                break;
            case R.id.fanwei:
                Gone_input.jianpan(this);
                // The same wait-and-refetch guard as the city row, for the range labels from
                // request 100.
                if (get_labBean == null) {
                    Dialog.toast("请等待求购范围刷新", this);
                    HttpJsonRusult.httpOwnerFanwei(this, province ,city, "1" ,100 ,this);
                    return;
                }
                initPicker(1);
                pvOptions.show();
                break;
            case R.id.fangjia:
                Gone_input.jianpan(this);
                initPicker(4);
                pvOptions.show();
                break;
        }
    }
    String province_name = "";
    String province = "";
    String city = "";
    String shequ_id = "";
    String area = "";
    String owner_id = "";
    /**
     * Checks the fields in a fixed order and shows a toast only for the first one missing, so at
     * most one toast appears per tap. The ids are empty until a picker selection sets them. The
     * phone is trimmed before the mobile-number check, and commit runs only when every check
     * passes.
     */
    private void panduan(){
        if (title.getText().toString().equals("")){
            Dialog.toast("请输入标题", this);
        }else if (IdSheng.equals("")){
            Dialog.toast("请选择城区", this);
        }else if (xiaoqu.getText().toString().equals("")){
            Dialog.toast("请输入小区", this);
        }else if (fanwei_id.equals("")){
            Dialog.toast("请选择范围", this);
        }else if (apartment_id.equals("")){
            Dialog.toast("请选择户型", this);
        }else if (builarea_id.equals("")){
            Dialog.toast("请选择面积", this);
        }else if (housing_id.equals("")){
            Dialog.toast("请选择房价", this);
        }else if (lianxiren.getText().toString().equals("")){
            Dialog.toast("请输入联系人", this);
        }else if (!RegexVerifyUtils.VildateMobile(phone.getText().toString().trim())){
            Dialog.toast("请输入正确的手机号", this);
        }else {
            commit();
        }
    }
    /**
     * type is never assigned in this class; the four ids below are each set by one picker's
     * listener.
     */
    String type = "";//房子状态
    String fanwei_id = "";//求购(让)范围
    String apartment_id = "";//户型
    String builarea_id = "";//建筑面积
    String housing_id = "";//房源价格
    private void commit(){
        // Sends the typed text and the selected ids with request code 200; the fixed "1" and the
        // empty strings are passed as they stand, and the trimmed phone matches the one panduan
        // checked.
        HttpJsonRusult.httpOwnerGou_House(this, "", owner_id,
                "1", title.getText().toString(),
                IdSheng, IdShi, xiaoqu.getText().toString(),
                IdQu, desc.getText().toString(),
                "", fanwei_id,
                apartment_id, builarea_id,
                "", housing_id,
                lianxiren.getText().toString(),  phone.getText().toString().trim(), 200, this);
    }
    OwnerArea ownerArea;
    OptionsPickerView pvOptions;
    /**
     * These three lists are the columns for the city picker: one province, its cities, and for
     * each city its districts.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Builds a one-column picker for mode m: 1 is the server range list, 2 is layout, 3 is area
     * and 4 is price. Modes 2 to 4 use the fixed labels below. An id is stored only when an option
     * is chosen. For mode 1 the range picker needs get_labBean to be non-null, which onClick
     * checks before calling.
     */
    private void initPicker(final int m){
        // The list is cleared first, so labels from the previous picker do not mix into this one.
        provinceItems.clear();
        pvOptions = new OptionsPickerView<>(this);
        if (m == 1){
            // Labels keep the server's order, so an option's index is also its index in
            // get_labBean's data, and the listener uses that index to look up the id.
            for (int i = 0; i < get_labBean.getData().size() ; i++){
                provinceItems.add(get_labBean.getData().get(i).getName());
            }
            pvOptions.setTitle("选择求购范围");
        } else if (m == 2){
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");
        } else if (m == 3){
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
        } else if (m == 4){
            provinceItems.add("4000元/平米以下");
            provinceItems.add("4000-5000元/平米");
            provinceItems.add("5000-7000元/平米");
            provinceItems.add("7000-9000元/平米");
            provinceItems.add("9000-10000元/平米");
            provinceItems.add("10000-12000元/平米");
            provinceItems.add("12000-15000元/平米");
            provinceItems.add("15000-18000元/平米");
            provinceItems.add("18000-22000元/平米");
            provinceItems.add("22000-25000元/平米");
            provinceItems.add("25000-30000元/平米");
            provinceItems.add("3万元/平米以上");
            pvOptions.setTitle("选择房价");
        }
        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true );
        pvOptions.setCyclic(false);
        // Every picker opens on its first option, whatever was chosen before.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String province = provinceItems.get(options1);
                if (m == 1){
                    fanwei.setText(province);
                    fanwei_id = get_labBean.getData().get(options1).getId();
                    Log.e("fanwei_id-->",""+fanwei_id);
                }else if (m == 2){
                    huxing.setText(province);
                    // Modes 2 to 4 send a 1-based index as a string, not the label; for example,
                    // picking "两室两厅" (index 2) gives apartment_id "3". Adding, removing or
                    // reordering labels above changes the ids that are sent.
                    apartment_id = (options1+1)+"";
                }else if (m == 3){
                    mianji.setText(province);
                    builarea_id = (options1+1)+"";
                }else if (m == 4) {
                    fangjia.setText(province);
                    housing_id = (options1+1)+"";
                }
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a three-level picker showing only the user's province, its cities and each city's
     * districts. The picker is configured only when m is 1, which is the only value onClick
     * passes.
     */
    private void initPickerAddress(final int m){
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView<>(this);
        // If no area name equals province_name, including when province_name is empty, i stays 0
        // and the first province in the data is used.
        int i = 0;
        if (m == 1) {
            for (int j = 0; j < ownerArea.getData().size(); j++) {
                if (province_name.equals(ownerArea.getData().get(j).getName())) {
                    i = j;
                    break;
                }
            }
            options1Items.add(ownerArea.getData().get(i).getName());
                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {//遍历该省份的所有城市
                options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                ArrayList<String> options3Items_02 = new ArrayList<>();
                for (int h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size(); h++) {//遍历该城市的所有区县
                    options3Items_02.add(ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getName());
                }
                options3Items_01.add(options3Items_02);
            }
            // Each outer list gets exactly one element, so the first column always holds a single
            // entry, and that entry is the province at index i.
            options3Items.add(options3Items_01);
            options2Items.add(options2Items_01);
            pvOptions.setTitle("请选择城市");
            pvOptions.setPicker(options1Items, options2Items, options3Items, true);
            pvOptions.setLabels("");
        }
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        // Keeps the province index for the listener, because options1 is always 0 and cannot be
        // used to look up data.
        final int finalI = i;
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (m == 1) {
                    String province = options1Items.get(0);
                    // Cities and districts are read at index 0 of the outer lists. option2 and
                    // options3 are then used to fetch the matching ids from ownerArea; for
                    // example, with finalI 3, option2 1 and options3 2, IdQu is the id of district
                    // 2 of city 1 in province 3.
                    String city = options2Items.get(0).get(option2);
                    String district = options3Items.get(0).get(option2).get(options3);
                    String shengid = ownerArea.getData().get(finalI).getId();
                    String shiid = ownerArea.getData().get(finalI).getClassX().get(option2).getId();
                    String quid = ownerArea.getData().get(finalI).getClassX().get(option2).getClassX().get(options3).getId();
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;
                    // The row shows the three names separated by four spaces.
                    chengqu.setText(province + "    " + city + "    " + district);
                }
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * From API 21 on, the status bar is drawn in the bar color. On API 19 and 20, the bars are
     * made translucent and SystemBarTintManager tints the status bar and makes the navigation bar
     * transparent. Below API 19 nothing changes.
     */
    private void setTint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.bg_bottom));
            } else {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintResource(R.color.bg_bottom);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setNavigationBarTintResource(R.color.transparent);
            }
        }
    }
}
