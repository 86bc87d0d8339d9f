/*
 * Form for adding a delivery address or, when launched with a "name" extra, editing one whose
 * fields arrive as intent extras. On start it requests the region tree with code 600 and saves the
 * raw reply in preferences under "ownerArea". Tapping the region field parses that saved JSON into
 * a three-level province/city/district picker, and a choice there fills both the region names and
 * the region ids. The submit button validates the inputs and sends either an add or an update with
 * code 100. A status "200" reply sets result 100 and finishes, which the address list uses as its
 * signal to reload.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dizhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;

public class Tianjiadizhi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private TextView tv_city;

    private EditText name;
    private EditText phone;
    private TextView shengfen;
    private EditText menpai;
    private TextView tianjia;
    LinearLayout check_moren;
    ImageView check_img;


    View vMasker;
    OptionsPickerView pvOptions;
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * These three lists are parallel: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    Integer shengTags = -1;
    OwnerArea ownerArea;
    String owner_id = "";
    /**
     * The Id fields hold the chosen region ids and Sheng, Shi and Qu their names. Both sets are
     * written together, by the picker or from edit extras, and both go out with the save request.
     */
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";
    String Sheng = "";
    String Shi = "";
    String Qu = "";
    /**
     * An empty type means add; a non-empty type, taken from the "name" extra, means update, with
     * id naming the address to change.
     */
    String type = "";
    String id = "";
    /**
     * "1" marks the address as the default; tapping the checkbox toggles it between "1" and "2".
     */
    String is_mo="";

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dizhi_tianjiadizhi_main_activity);

        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {

        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        tv_back = $(R.id.tv_back, this);
        tv_city = $(R.id.tv_city);

        name = $(R.id.tianjiadizhi_name);
        phone = $(R.id.tianjiadizhi_phone);
        menpai = $(R.id.tianjiadizhi_menpai);
        shengfen = $(R.id.tianjiadizhi_sheng, this);

        tianjia = $(R.id.tianjiadizhi_tianjia, this);
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);

        check_moren = $(R.id.check_moren, this);
        check_img = $(R.id.check_img);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.check_moren:
                // Any value other than "1", including the starting "", becomes "1": a new form's
                // first tap checks the box, and a second tap sets "2" and unchecks it.
                if (is_mo.equals("1")){
                    is_mo="2";
                    check_img.setImageResource(R.mipmap.jiaofei_check_n);
                }else {
                    is_mo="1";
                    check_img.setImageResource(R.mipmap.jiaofei_check_y);
                }
                break;
            case R.id.tianjiadizhi_sheng:
                // The keyboard is hidden first so it does not cover the picker.
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                // The picker uses whatever region JSON the 600 reply last saved, which may be from
                // an earlier visit if this visit's reply has not arrived yet.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                initPickerAddress(1);
                break;
            case R.id.tianjiadizhi_tianjia:
                panduan();
                break;
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void initData() {

        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");


        // A non-null "name" extra switches the form into edit mode and prefills every field,
        // including the region ids and names that validation and the update need.
        if (getIntent().getStringExtra("name") != null) {
            is_mo=getIntent().getStringExtra("is_mo");

            type = getIntent().getStringExtra("name");
            id = getIntent().getStringExtra("id");
            tv_city.setText("修改地址");
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("phone"));
            shengfen.setText(getIntent().getStringExtra("address"));
            IdSheng = getIntent().getStringExtra("province");//省id
            IdShi = getIntent().getStringExtra("city");//市id
            IdQu = getIntent().getStringExtra("area");//区id

            Sheng = getIntent().getStringExtra("province_name");//订货地址省
            Shi = getIntent().getStringExtra("city_name");//订货地址市
            Qu = getIntent().getStringExtra("area_name");//地址区
            menpai.setText(getIntent().getStringExtra("menpai"));
            tianjia.setText("确定修改");

            // The checkbox image is set to match the incoming default flag, so the first tap
            // toggles from the real state.
            if (is_mo.equals("1")){
                check_img.setImageResource(R.mipmap.jiaofei_check_y);
            }else {
                check_img.setImageResource(R.mipmap.jiaofei_check_n);

            }
        }
        // The region tree is requested in both modes; its reply only refreshes the saved copy that
        // the picker reads.
        HttpJsonRusult.httpOwnerRoom_number(this, 600, this);
    }

    private void panduan() {
        // Checks run in order and stop at the first failure, showing one toast: with an empty name
        // and a bad phone, only the name message appears.
        if (name.getText().toString().trim().equals("")) {
            Dialog.toast("请输入收货人姓名", this);
        } else if (!RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
            Dialog.toast("请输入正确的收货人手机号", this);
        } else if (Shi.equals("")) {
            Dialog.toast("请选择省市区", this);
        } else if (menpai.getText().toString().trim().equals("")) {
            Dialog.toast("请输入收货人地址", this);
        } else {
            commit();
        }
    }

    private void commit() {

        // Add and update send the same fields with request code 100; update also sends the address
        // id.
        if (type.equals("")) {
            HttpJsonRusult.httpOwnerAdd_Address(this, owner_id, name.getText().toString().trim(), phone.getText().toString().trim(), menpai.getText().toString().trim()
                    , IdSheng, Sheng, IdShi, Shi, IdQu, Qu, is_mo,100, this);
        } else {
            HttpJsonRusult.httpOwnerUpd_Address(this, id, owner_id, name.getText().toString().trim(), phone.getText().toString().trim(), menpai.getText().toString().trim()
                    , IdSheng, Sheng, IdShi, Shi, IdQu, Qu, is_mo,100, this);
        }
    }

    /**
     * Clicks are already wired through $(id, this) in initView, so no other listeners are needed.
     */
    @Override
    public void initListener() {

    }

    /**
     * 请求成功后所有对象在这处理
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // The status handling matches the address list: "1101" opens TuichuLogin and "1126"
            // calls Isyouke.Miyao with "all".
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // Only status "200" closes the form; otherwise the HUD is hidden and the user
                    // stays on the form to retry.
                    if (jsonObject.getString("status").equals("200")){
                        // Result 100 with no data is exactly what Shouhuodizhi's onActivityResult
                        // checks for before reloading its list.
                        setResult(100);
                        finish();
                    }
                } else if (requestCode == 600) {
                    Log.e("result+600", resultJson);
                    // The whole reply is saved as a string and parsed again each time the picker
                    // opens.
                    PreferenceUtils.setPrefString(this, "ownerArea", resultJson);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only save failures show a toast; a failed region request is silent and leaves the
        // earlier saved copy in place.
        if (requestCode == 100) {
            Dialog.toast("网络异常，请稍后重试", this);
        }
    }

    /**
     * Only m == 1 fills the option lists from ownerArea, and the one caller passes 1.
     */
    private void initPickerAddress(final int m) {
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // A new picker is built on each open, so the previous listener and option data are
        // discarded.
        pvOptions = new OptionsPickerView(this);
        if (m == 1) {
            try {
                // Walks provinces, then cities, then districts, building one name list per level
                // in tree order, so every picker index points back to the same node in ownerArea.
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
        }
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Each opening starts on the first province, city and district, not on the previous
        // choice.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (m == 1) {
                    // The three indexes address the option lists and ownerArea alike: (2, 0, 1)
                    // gives the third province, its first city and that city's second district,
                    // for both names and ids.
                    String province = options1Items.get(options1);
                    String province1 = options2Items.get(options1).get(options2);
                    String province2 = options3Items.get(options1).get(options2).get(options3);
                    Sheng = province;
                    Shi = province1;
                    Qu = province2;
                    // Names are joined with six spaces each, the same format the list screen sends
                    // in the edit "address" extra.
                    shengfen.setText(province + "      " + province1 + "      " + province2);
                    String shengid = ownerArea.getData().get(options1).getId();//选择省份id
                    String shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();//选择市的id
                    String quid = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();//州区
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                }
                // vMasker is hidden after any choice.
                vMasker.setVisibility(View.GONE);
            }
        });
        pvOptions.show();
    }
}
