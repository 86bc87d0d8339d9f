/*
 * Android screen for adding or editing a sender or recipient delivery address. onCreate reads the
 * "page" and "is_edit" extras, initView fills the form from the intent when editing, and initData
 * requests the region tree with request code 200. onHttpRequestSuccess parses that tree into
 * ownerArea, which initPickerAddress turns into three nested name lists for a
 * province/city/district picker. A pick stores the region ids and names in the IdSheng/Sheng
 * fields. Save checks the form and sends one of four requests with code 100; on success it returns
 * an "updata" flag and finishes.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Express_address extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private TextView save;
    private TextView back;
    private TextView title;
    private EditText name;
    private EditText phone;
    private TextView address_choose;
    private EditText address;
    private String page;
    private boolean is_edit;
    private String id;
    private String name_value;
    private String phone_value;
    private String door_number;
    private String province_value;
    private String city_value;
    private String area_value;
    private String province_name;
    private String city_name;
    private String area_name;
    OptionsPickerView pvOptions;
    private ArrayList<String> provinceItems = new ArrayList<>();        //省泛型
    private ArrayList<String> options1Items = new ArrayList<>();        //省份泛型
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//城市泛型
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();    //地区泛型
    OwnerArea ownerArea;
    /**
     * Chosen region names (Sheng, Shi, Qu) and ids (IdSheng, IdShi, IdQu); they start as "" and
     * are filled either from the edit intent or by the picker, and an empty IdSheng is what save
     * treats as no region chosen.
     */
    String Sheng = "";
    String Shi = "";
    String Qu = "";
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_address);
        // initView calls page.equals, so the starting intent must carry a "page" extra or the
        // screen fails on open.
        page = getIntent().getStringExtra("page");
        is_edit = getIntent().getBooleanExtra("is_edit", false);
        initView();
        initData();
    }

    //初始化控件
    public void initView(){
        back = (TextView) findViewById(R.id.back);
        save = (TextView) findViewById(R.id.save);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        address_choose = (TextView) findViewById(R.id.address_choose);
        address = (EditText) findViewById(R.id.address);
        address_choose.setOnClickListener(this);
        // Page "1" is the sender form and "2" the recipient form, each switching to the edit title
        // when is_edit is set; any other page value always gets the edit title.
        if (page.equals("1")) {
            title.setText("新增寄件人地址");
            if (is_edit)
                title.setText("修改地址");
        } else if (page.equals("2")) {
            title.setText("新增收件人地址");
            if (is_edit)
                title.setText("修改地址");
        } else {
            title.setText("修改地址");
        }
        Gson gson = new Gson();
        // In edit mode the region ids and names are seeded from the intent, so the existing
        // address can be saved again without reopening the picker.
        if (is_edit) {
            id = getIntent().getStringExtra("id");
            name_value = getIntent().getStringExtra("name");
            phone_value = getIntent().getStringExtra("phone");
            province_value = getIntent().getStringExtra("province");
            province_name = getIntent().getStringExtra("province_name");
            city_value = getIntent().getStringExtra("city");
            city_name = getIntent().getStringExtra("city_name");
            area_value = getIntent().getStringExtra("area");
            area_name = getIntent().getStringExtra("area_name");
            door_number = getIntent().getStringExtra("door_number");
            Log.e("door_number:", door_number + "___");
            name.setText(name_value);
            phone.setText(phone_value);
            address_choose.setText(province_name + "  " + city_name + "  " + area_name);
            address.setText(door_number);
            IdSheng = province_value;
            Sheng = province_name;
            IdShi = city_value;
            Shi = city_name;
            IdQu = area_value;
            Qu = area_name;
        }
    }

    public void initData() {
        // Request code 200 loads the region tree; the reply is handled in onHttpRequestSuccess and
        // must arrive before the picker can be built.
        HttpJsonRusult.get_region(this, 200, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.address_choose:
                Gone_input.jianpan(this);
                // Mode 1 is the only mode that fills the picker lists and sets a selection
                // listener.
                initPickerAddress(1);
                break;
            case R.id.save:
                // Checks run in a fixed order (name, phone, region, street) and only the first
                // failure is shown; nothing is sent unless all pass. Input is trimmed, so text of
                // only spaces counts as empty.
                if (name.getText().toString().trim().length() > 0) {
                    if (phone.getText().toString().trim().length() > 0) {
                        if (!IdSheng.equals("")) {
                            if (address.getText().toString().trim().length() > 0) {
                                // Editing passes the stored id and uses the set_ calls, adding
                                // uses the add_ calls; page "1" goes to the receiving calls and
                                // every other page to the recipient calls. All four use request
                                // code 100.
                                if (is_edit) {
                                    if (page.equals("1")) {
                                        HttpJsonRusult.set_receiving(this, id, name.getText().toString().trim(), phone.getText().toString().trim(), IdSheng, "" + Sheng, IdShi, "" + Shi, IdQu, "" + Qu, address.getText().toString().trim(), 100, this);
                                    } else {
                                        HttpJsonRusult.set_recipient(this, id, name.getText().toString().trim(), phone.getText().toString().trim(), IdSheng, "" + Sheng, IdShi, "" + Shi, IdQu, "" + Qu, address.getText().toString().trim(), 100, this);
                                    }
                                } else {//新增地址
                                    if (page.equals("1")) {
                                        HttpJsonRusult.add_receiving(this, name.getText().toString().trim(), phone.getText().toString().trim(), IdSheng, "" + Sheng, IdShi, "" + Shi, IdQu, "" + Qu, address.getText().toString().trim(), 100, this);
                                    } else {
                                        HttpJsonRusult.add_recipient(this, name.getText().toString().trim(), phone.getText().toString().trim(), IdSheng, "" + Sheng, IdShi, "" + Shi, IdQu, "" + Qu, address.getText().toString().trim(), 100, this);
                                    }
                                }
                            } else {
                                Dialog.toast("街道门牌信息不能为空", this);
                            }
                        } else {
                            Dialog.toast("省市区未选择", this);
                        }
                    } else {
                        Dialog.toast("电话不能为空", this);
                    }
                } else {
                    Dialog.toast("姓名不能为空", this);
                }
                break;

        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // A reply that is not valid JSON throws here and is only printed in the catch below,
            // so the screen stays open with no message.
            JSONObject jsonObject = new JSONObject(resultJson);
            Gson gson = new Gson();
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                android.util.Log.e("result+100", resultJson);
                // On success the server message is shown, the updata extra is set to true and the
                // screen closes. The result code is 0, the value of RESULT_CANCELED, so the
                // refresh signal is carried only by the extra.
                if (jsonObject.getBoolean("success")) {
                    Dialog.toast(jsonObject.getString("message"), this);
                    Intent intent = new Intent();
                    intent.putExtra("updata", true);
                    setResult(0, intent);
                    finish();

                } else {
                    Dialog.toast(jsonObject.getString("message"), this);
                }
            } else if (requestCode == 200) {
                SimpleHUD.dismiss();
                // Gson maps the whole reply onto OwnerArea. Until this runs ownerArea is null, and
                // opening the picker then fails inside its try block and shows the data error
                // toast.
                ownerArea = gson.fromJson(resultJson, OwnerArea.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception error) {
        SimpleHUD.dismiss();
        // Code 100 is the save request, so its failure shows the save-failed text; any other code,
        // such as the region load, shows the load-failed text.
        Dialog.toast(requestCode == 100 ? "保存失败" : "加载失败", this);
    }

    /**
     * 条件选择器/三级联动
     */
    private void initPickerAddress(final int m) {
        // The lists are cleared on each open so that picking the address again does not append a
        // second copy of every region.
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView(this);
        if (m == 1) {
            try {
                // Builds three parallel structures: options1Items[i] is province i,
                // options2Items[i] lists its cities, and options3Items[i][j] lists the districts
                // of city j. For a province with two cities holding three and one districts,
                // options2Items[i] has 2 names and options3Items[i] is [[d, d, d], [d]].
                for (int i = 0; i < ownerArea.getData().size(); i++) {
                    //添加省
                    options1Items.add(ownerArea.getData().get(i).getName());
                    //市二级
                    ArrayList<String> options2Items_01 = new ArrayList<>();
                    //一级下所有市
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                    for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                        options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                        //所有区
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
                Dialog.toast("数据出错", Express_address.this);
                return;
            }
        }

        // 设置是否循环滚动
        pvOptions.setCyclic(false);
        // 设置选中项
        pvOptions.setSelectOptions(0, 0, 0);

        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three indexes address both the name lists and ownerArea directly; this holds
                // only because the lists were built from ownerArea in the same order.
                if (m == 1) {
                    String province = options1Items.get(options1);
                    String city = options2Items.get(options1).get(option2);
                    String area = options3Items.get(options1).get(option2).get(options3);
                    //返回的分别是三个级别的选中位置
                    address_choose.setText(province + "    " + city + "    " + area);
                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(option2).getId();
                    String quid = ownerArea.getData().get(options1).getClassX().get(option2).getClassX().get(options3).getId();
                    // Storing both ids and names here is what lets the save checks pass, since
                    // save tests IdSheng and sends the ids and names together.
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;
                    Sheng = province;
                    Shi = city;
                    Qu = area;
                }
            }
        });

        // The picker can be dismissed without choosing, in which case the previously stored region
        // is kept.
        pvOptions.setCancelable(true);
        pvOptions.show();

    }
}
