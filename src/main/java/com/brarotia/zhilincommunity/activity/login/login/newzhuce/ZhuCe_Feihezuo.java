/*
 * Lets a registering user choose a province, city and district and then a community from an area
 * tree fetched at startup. Depending on that community, the user is either registered directly or
 * sent on to ZhuCe_FeiYeZhu. onCreate reads the user_id and mobile extras and requests the tree
 * under request code 600; the response is saved to preferences and parsed into ownerArea.
 * initPickerAddress builds a picker from that tree, and its selection callback stores the chosen
 * indices, ids and the feihezuo flag. onClick later reads these, and both the direct request and
 * the child screen end this activity when they report tag "1".
 */
package com.brarotia.zhilincommunity.activity.login.login.newzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 注册个性信息
 */
public class ZhuCe_Feihezuo extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * renzhengyezhu_diqu shows the chosen province, city and district, and renzhengyezhu_xiaoqu
     * shows the chosen community. A click on renzhengyezhu_RZ starts submission in onClick.
     */
    private TextView renzhengyezhu_xiaoqu, renzhengyezhu_diqu, renzhengyezhu_RZ, renzhengyezhu_xingming, renzhengyezhu_xingbie;

    /**
     * Stays null until the request-code-600 response is parsed, so any picker opened before then
     * throws inside its try block and shows an error toast instead of opening.
     */
    OwnerArea ownerArea;
    /**
     * A new picker is created each time initPickerAddress runs, and the selection callback is
     * attached to that instance.
     */
    OptionsPickerView pvOptions;
    /**
     * Picker columns: options1Items is the first column, options2Items is indexed by the
     * first-column position, and options3Items by the first and second positions. They are cleared
     * and refilled on each opening, and the selection callback reads them back.
     */
    private ArrayList<String> provinceItems = new ArrayList<String>();
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Positions in the area tree, with -1 meaning nothing chosen yet. Sheng, Shi and Qu come from
     * the district picker, and XiaoQu from the community picker or the automatic reset to index 0.
     */
    int Sheng = -1, Shi = -1, Qu = -1, XiaoQu = -1, FenQu = -1, Lou = -1, Danyuan = -1, MenPai = -1, Men = -1;
    String user_id;
    /**
     * Ids copied from the tree nodes at the chosen positions. IdXiaoQu is what the direct
     * registration sends, and IdSex starts as "1", the value mapped to the first gender option.
     */
    String mobile, IdSheng = "", IdShi = "", IdQu = "", IdXiaoQu = "", IdFenQu = "", IdLou = "", IdDanYuan = "", IdMenPai = "", IdMen = "", IdSex = "1";

    String shequ_id = "";
    /**
     * Set from the chosen community's is_he value: true only when it equals "2". onClick uses it
     * to pick the registration path.
     */
    boolean feihezuo = false;//判断所在小区是否是非和租模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as given, possibly null if the caller omitted them, and passed on either to the
        // registration request or to ZhuCe_FeiYeZhu.
        user_id = getIntent().getStringExtra("user_id");
        mobile = getIntent().getStringExtra("mobile");

        // The layout must be set before initView looks up its views, and initData's request relies
        // on nothing else being ready.
        setContentView(R.layout.zhuce_feihezuo);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {

        renzhengyezhu_xiaoqu = $(R.id.renzhengyezhu_xiaoqu, this);
        renzhengyezhu_diqu = $(R.id.renzhengyezhu_diqu, this);

        renzhengyezhu_RZ = $(R.id.renzhengyezhu_RZ, this);

    }

    @Override
    public void initData() {

        // Asynchronous request for the area tree. Its response arrives in onHttpRequestSuccess
        // under request code 600, which is the only place ownerArea gets filled.
        HttpJsonRusult.httpOwnerRoom_number(this, 600, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renzhengyezhu_RZ:
                // Communities flagged by feihezuo are registered here and now; all others continue
                // on the next screen with the chosen positions.
                if (feihezuo) {
                    // Registration with only the community id and mobile, tagged with request code
                    // 200 so the response is handled by the 200 branch of onHttpRequestSuccess.
                    HttpJsonRusult.owner_register_mo(this, IdXiaoQu, mobile, 200, this);

                } else {
                    // The positions are forwarded so the next screen can continue from the same
                    // place in the tree. Request code 200 leads to the matching case in
                    // onActivityResult.
                    Intent intent = new Intent(ZhuCe_Feihezuo.this, ZhuCe_FeiYeZhu.class);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("Sheng", Sheng);
                    intent.putExtra("Shi", Shi);
                    intent.putExtra("Qu", Qu);
                    intent.putExtra("XiaoQu", XiaoQu);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.renzhengyezhu_diqu:
                initPickerAddress(1);
                break;
            case R.id.renzhengyezhu_xiaoqu:
                // Sheng stays -1 until a district selection has completed, so the community list,
                // which walks the tree by Sheng, Shi and Qu, is blocked until then.
                if (Sheng != -1) {
                    initPickerAddress(2);
                } else {
                    Dialog.toast("请先选择省市区", this);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // A malformed body, or a missing "status" or "data" key in the getString calls below,
            // throws JSONException. It is caught at the end, so no toast appears and the HUD stays
            // as it was.
            JSONObject jsonObject = new JSONObject(resultJson);

            // Branches 100 and 200 treat the status the same way. "200" shows success, returns tag
            // "1" and finishes; "1252" reports an expired verification code, "1106" an already
            // registered user, and anything else a failure.
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                String stauts = jsonObject.getString("status");
                if (stauts.equals("200")) {
                    Dialog.toast("注册成功，请登录", this);
                    Intent intent = new Intent();
                    intent.putExtra("tag", "1");
                    // Result code 0 is the value of Activity.RESULT_CANCELED. This class's own
                    // onActivityResult decides on the tag extra, not on the result code.
                    setResult(0, intent);
                    finish();
                } else if (stauts.equals("1252")) {
                    Dialog.toast("验证码已过期", this);
                } else if (stauts.equals("1106")) {
                    Dialog.toast("该用户已注册", this);
                } else {
                    Dialog.toast("注册失败", this);
                }
            } else if (requestCode == 200) {
                SimpleHUD.dismiss();
                Log.e("result+200", resultJson);

                String stauts = jsonObject.getString("status");
                if (stauts.equals("200")) {
                    Dialog.toast("注册成功，请登录", this);
                    Intent intent = new Intent();
                    intent.putExtra("tag", "1");
                    setResult(0, intent);
                    finish();
                } else if (stauts.equals("1252")) {
                    Dialog.toast("验证码已过期", this);
                } else if (stauts.equals("1106")) {
                    Dialog.toast("该用户已注册", this);
                } else {
                    Dialog.toast("注册失败", this);
                }

            } else if (requestCode == 300) {
                SimpleHUD.dismiss();
                Log.e("result+300", resultJson);
                // The values are read and discarded, so this branch only checks that both keys
                // exist; a missing key falls into the catch.
                jsonObject.getString("status");
                jsonObject.getString("data");
            } else if (requestCode == 400) {
                SimpleHUD.dismiss();
                Log.e("result+400", resultJson);
                String stauts = jsonObject.getString("status");
                if (stauts.equals("200")) {
                    Dialog.toast("信息已上报！", this);

                } else {
                    Dialog.toast("信息已上报错误！", this);
                }
            } else if (requestCode == 600) {
                // This branch does not dismiss the HUD. The raw JSON is written to preferences
                // under "ownerArea" and read back before Gson parses it, so ownerArea reflects the
                // stored copy.
                Log.e("result+600", resultJson);
                PreferenceUtils.setPrefString(this, "ownerArea", resultJson);
                Gson gson = new Gson();
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: a failed request changes nothing, so after a failed area request ownerArea stays
     * null and the pickers show their error toasts.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * type selects the content: 1 for province/city/district, 2 for communities in the chosen
     * district, 3 for building/unit/floor, 5 for room numbers, and 4 for gender. If filling
     * throws, a toast is shown and the method returns before the picker is shown.
     */
    private void initPickerAddress(final int type) {
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView(this);

        if (type == 1) {
            try {
                // Each province node holds cities in getClassX, and each city holds districts. For
                // example, provinces P1 and P2, where P1 has city A (districts a1, a2) and city B
                // (b1), give options1Items [P1, P2], options2Items[0] = [A, B] and
                // options3Items[0] = [[a1, a2], [b1]].
                for (int i = 0; i < ownerArea.getData().size(); i++) {
                    options1Items.add(ownerArea.getData().get(i).getName());
                    ArrayList<String> options2Items_01 = new ArrayList<String>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                    for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {//市级
                        options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                        ArrayList<String> options3Items_02 = new ArrayList<String>();
                        for (int h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size(); h++) {
                            options3Items_02.add(ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getName());
                        }
                        options3Items_01.add(options3Items_02);
                    }
                    options3Items.add(options3Items_01);//区级
                    options2Items.add(options2Items_01);//市
                }
                pvOptions.setTitle("请选择城市");
                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("数据出错", this);

                return;
            }
        } else if (type == 2) {
            Log.e("Sheng:", "" + Sheng);
            try {
                // Walks down with the stored positions to the chosen district and lists its
                // community names. A position out of range or a null level throws, which shows the
                // no-community toast instead of an empty picker.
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

        } else if (type == 3) {

            try {
                // Uses the chosen community's children as the first column and nests their units
                // and floors the same way as the district picker. The labels for the three columns
                // are set at the end.
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().size(); i++) {
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getFloor());
                    ArrayList<String> options2Items_01 = new ArrayList<String>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                    for (int j = 0; j < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().size(); j++) {
                        options2Items_01.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(XiaoQu).getClassX().get(i).getClassX().get(j).getUnit());
                        ArrayList<String> options3Items_02 = new ArrayList<String>();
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

        } else if (type == 5) {
            try {
                // Needs the Lou, Danyuan and MenPai positions as well as the community position;
                // any level that is missing throws and ends in the toast.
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

        } else if (type == 4) {
            // The order here fixes the values given to IdSex in the callback: 男 gives "1", 女 gives
            // "2", anything else "3".
            options1Items.add("男");
            options1Items.add("女");
            options1Items.add("保密");
            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");
        }

        //选项选择器
        pvOptions.setCancelable(true);//能否取消
        pvOptions.setCyclic(false);//是否循环
        // The picker always opens on the first entry of each column, not on the previous choice.
        pvOptions.setSelectOptions(0, 0, 0);//默认选中项
        // The callback captures type and reads the lists filled by this same call. They must not
        // be cleared again before the user confirms.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (type == 1) {
                    // The picker positions index straight into the lists built for type 1. The
                    // three names are joined with four spaces for display.
                    String province = options1Items.get(options1);
                    String province1 = options2Items.get(options1).get(options2);
                    String province2 = options3Items.get(options1).get(options2).get(options3);

                    renzhengyezhu_diqu.setText(province + "    " + province1 + "    " + province2);


                    // The ids come from the tree at the same positions used for the names, so the
                    // lists and ownerArea must describe the same data.
                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();
                    String quid = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                    //判断是否是新城市
                    Log.e("***********", "***********" + Sheng + "********" + XiaoQu);
                    // Runs only when a district and a community were both chosen earlier. Changing
                    // the district then selects index 0 of the new district's communities and
                    // recomputes its ids and feihezuo. For example, with community 3 chosen
                    // before, a new district shows its first community and sets XiaoQu to 0.
                    if (Sheng != -1 && XiaoQu != -1) {

                        try {


                            // These are assigned before the lookup, so even when get(0) fails
                            // below, Sheng, Shi and Qu already hold the new district.
                            Sheng = options1;
                            Shi = options2;
                            Qu = options3;

                            String xiaoqu1 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            Log.e("***xiaoqu1:", xiaoqu1 + "");

                            renzhengyezhu_xiaoqu.setText(xiaoqu1 + "    ");

                            String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            shequ_id = xiaoquid;
                            IdFenQu = xiaoquid;
                            IdXiaoQu = xiaoquid;
                            XiaoQu = 0;
                            feihezuo = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getIs_he().equals("2");

                        } catch (Exception e) {

                            e.printStackTrace();
                            // The new district has no first community: every id from the community
                            // down is cleared, direct registration is turned off, and the label
                            // goes back to its prompt. The return skips the repeated assignment
                            // below.
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            feihezuo = false;
                            Dialog.toast("该城市下暂无小区", ZhuCe_Feihezuo.this);
                            renzhengyezhu_xiaoqu.setText("请选择");
                            return;
                        }
                    }

                    // On the first pick, with Sheng still -1, this is the only place the positions
                    // are stored. The community picker depends on these positions.
                    Sheng = options1;
                    Shi = options2;
                    Qu = options3;
                } else if (type == 2) {
                    try {
                        String province = options1Items.get(options1);
                        renzhengyezhu_xiaoqu.setText(province + "    ");

                        // The id becomes both IdXiaoQu and IdFenQu, and the community's is_he
                        // value decides feihezuo for the later click.
                        String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                        //判断所在小区是否为非和租模式
                        if (ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getIs_he().equals("2")) {
                            feihezuo = true;
                        } else {
                            feihezuo = false;
                        }
                        IdXiaoQu = xiaoquid;
                        IdFenQu = xiaoquid;
                        XiaoQu = options1;

                        FenQu = options2;


                    } catch (Exception e) {
                        // Any failure while reading the tree just closes the picker. Fields set
                        // earlier in this block, such as the label text, keep their new values.
                        pvOptions.dismiss();

                    }
                } else if (type == 3) {

                } else if (type == 5) {

                } else if (type == 4) {
                    // The chosen label is shown, and IdSex is derived from it by text comparison,
                    // so the option strings above must match these literals.
                    String province = options1Items.get(options1);
                    renzhengyezhu_xingbie.setText(province);
                    if (province.equals("男")) {
                        IdSex = "1";
                    } else if (province.equals("女")) {
                        IdSex = "2";
                    } else {
                        IdSex = "3";
                    }
                }

            }
        });

        // The picker is shown only when filling succeeded, because every failure path above
        // returns early.
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen closed without a result intent leaves this screen open. With code 100 or
        // 200, the returned tag "1" ends this screen too, so the whole registration flow closes
        // after success.
        if (data != null) {
            switch (requestCode) {
                case 100:

                    if (data.getStringExtra("tag").equals("1")) {
                        finish();
                    }
                    break;
                case 200:

                    if (data.getStringExtra("tag").equals("1")) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
