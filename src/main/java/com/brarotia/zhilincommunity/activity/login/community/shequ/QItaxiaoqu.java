/*
 * Lets the user pick a province, city and district and then a community from a region tree, and
 * switches the account to that community. On start a request with code 300 fetches the tree, whose
 * JSON is stored raw in preferences under "ownerArea". Tapping the region field parses that stored
 * JSON into ownerArea and opens a three-level picker; the community field opens a one-level picker
 * over the chosen district's children. Choices are kept in parallel index, name and id fields, and
 * the confirm button starts a chain of requests whose replies all arrive in onHttpRequestSuccess
 * and are told apart by request code. The last reply saves flags, posts an EventBus event, sets
 * result 100 and closes the screen.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequ;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.bean.QitaxiaoquBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 其他页面
 */
public class QItaxiaoqu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {


    private LinearLayout ll_topbar;
    private LinearLayout tv_back;//返回
    private TextView queding;
    /**
     * Rebuilt on every initPickerAddress call, so lists and listeners from an earlier picker do
     * not carry over.
     */
    OptionsPickerView pvOptions;
    private TextView diqu;
    private TextView xiaoqu;
    /**
     * Hidden when a picker choice is confirmed.
     */
    View vMasker;



    //解析的bean
    OwnerArea ownerArea;
    /**
     * Parsed from the 200 reply and read only inside that branch.
     */
    private QitaxiaoquBean qitaxiaoquBean;




    private ArrayList<String> provinceItems = new ArrayList<>();

    /**
     * In region mode, level one holds province names, options2Items.get(i) the cities of province
     * i and options3Items.get(i).get(j) the districts of that city, in the same order as
     * ownerArea. In community mode only options1Items is filled, with community names.
     */
    private ArrayList<String> options1Items = new ArrayList<>();//第一层
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//第二层
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//第三层


    //选择了的省市区小区索引
    int Sheng = -1;
    /**
     * -1 means nothing picked yet; the community picker is refused while Sheng is -1 because it
     * indexes the tree with Sheng, Shi and Qu.
     */
    int Shi = -1;
    int Qu = -1;
    int XiaoQu = -1;
    int FenQu = -1;

    //选择了的省市区小区名字
    String Sheng_n = "";
    /**
     * Filled from picker labels; Xiaoqu_n and Fenqu_n always receive the same value here.
     */
    String Shi_n = "";
    String Qu_n = "";
    String Xiaoqu_n = "";
    String Fenqu_n = "";

    //选择了的省市区小区id
    String IdSheng = "";
    /**
     * An empty IdSheng means no region and an empty IdXiaoQu means no community; the confirm
     * button checks both. IdFenQu always equals IdXiaoQu and is the id sent in both server
     * requests.
     */
    String IdShi = "";
    String IdQu = "";
    String IdXiaoQu = "";
    String IdFenQu = "";


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequqiehuan_qita_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = (LinearLayout) $(R.id.tv_back, this);
        queding = (TextView) $(R.id.shequqiehuan_qita_queding,this);
        pvOptions = new OptionsPickerView<>(this);
        vMasker = $(R.id.vMasker);
        diqu = (TextView) $(R.id.renzhengfeiyezhu_diqu,this);
        xiaoqu = (TextView) $(R.id.renzhengfeiyezhu_xiaoqu,this);

    }

    /**
     * If the region field is tapped before this reply arrives, the picker parses whatever
     * "ownerArea" already holds in preferences.
     */
    @Override
    public void initData() {
        //请求省市区
        HttpJsonRusult.httpOwnerRoom_number(this, 300, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        //获取省市区小区
        if (requestCode == 300) {
            // Stored without parsing; the tree is parsed again each time the region field is
            // tapped.
            Log.e("result+300", resultJson);
            PreferenceUtils.setPrefString(this, "ownerArea", resultJson);

        }
        //获取小区详情
        else if (requestCode == 200) {
            //解析bean
            SimpleHUD.dismiss();//去除加载动画
            Log.e("result+200", resultJson);
            // Copies the chosen community's region ids and names into the login_* preferences
            // before the switch request goes out.
            Gson gson = new Gson();
            qitaxiaoquBean = gson.fromJson(resultJson, QitaxiaoquBean.class);

            //各种信息存在android中
            PreferenceUtils.setPrefString(this, "login_province", qitaxiaoquBean.getData().getProvince());
            PreferenceUtils.setPrefString(this, "login_city", qitaxiaoquBean.getData().getCity());
            PreferenceUtils.setPrefString(this, "login_area", qitaxiaoquBean.getData().getArea());
            PreferenceUtils.setPrefString(this, "login_shequ_id", qitaxiaoquBean.getData().getShequ_id());
            PreferenceUtils.setPrefString(this, "login_community_id", qitaxiaoquBean.getData().getCommunity_id());
            PreferenceUtils.setPrefString(this, "login_shequ_name", qitaxiaoquBean.getData().getShequ_name());
            PreferenceUtils.setPrefString(this, "login_community_name", qitaxiaoquBean.getData().getCommunity_name());
            PreferenceUtils.setPrefString(this, "login_province_name", qitaxiaoquBean.getData().getProvince_name());
            PreferenceUtils.setPrefString(this, "login_city_name", qitaxiaoquBean.getData().getCity_name());
            PreferenceUtils.setPrefString(this, "login_area_name", qitaxiaoquBean.getData().getArea_name());
            zuo.biao.library.util.Log.e("qitaxiaoquBean.getData().getShequ_id():",qitaxiaoquBean.getData().getShequ_id()+"");
            // is_he "1" stores login_type "6"; any other value stores "7".
            if (qitaxiaoquBean.getData().getIs_he().equals("1")) {
                PreferenceUtils.setPrefString(this, "login_type", "6");
            } else {
                PreferenceUtils.setPrefString(this, "login_type", "7");
            }
            HttpJsonRusult.owner_changemoshequ(this,IdFenQu,400,this);


        }
        //切换小区成功
        else if (requestCode == 400) {
            Log.e("result+300", resultJson);
            try{
                // Only status "200" finishes the switch; any other status leaves the screen open,
                // and parse errors are caught and printed.
                if(new JSONObject(resultJson).getString("status").equals("200")){
                    PreferenceUtils.setPrefString(this, "login_yan_is_mo", "2");
                    PreferenceUtils.setPrefString(this, "qitaxiaoqu", "true");
                    // Other screens learn of the change through the default EventBus under the key
                    // "shequ_change".
                    EventBus.getDefault().post(new Event("shequ_change", "true"));
                    // Result code 100 tells the calling screen that the switch happened.
                    setResult(100);
                    finish();
                }
            }catch (Exception e){e.printStackTrace();}

        }


    }

    /**
     * Failed requests have no handling: no message is shown and the screen stays as it was.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_back:
                finish();
                break;
            case R.id.shequqiehuan_qita_queding:

                //判断是否选择了小区
                if(IdSheng.equals("")){
                    Dialog.toast("请选择省市区",this);
                }else if(IdXiaoQu.equals("")){
                    Dialog.toast("请选择小区分区",this);
                }else {
                    // The details request (200) goes out first and stores the community into
                    // preferences. Its reply then sends the switch request (400), whose reply
                    // closes the screen. Each is matched only by its request code.
                    HttpJsonRusult.httpOwnerCommunity_Detail(this,IdFenQu,200,this);
                }
                break;
            case R.id.renzhengfeiyezhu_diqu:
                // The stored tree is parsed on each tap, so the picker reflects the latest stored
                // reply.
                Gson gson = new Gson();
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(QItaxiaoqu.this, "ownerArea", ""), OwnerArea.class);
                initPickerAddress(1);//1为地区
                break;
            case R.id.renzhengfeiyezhu_xiaoqu:
                if(Sheng==-1){
                    Dialog.toast("请先选择省市区",this);
                }else {
                    initPickerAddress(2);//2为小区
                }

                break;

        }
    }

    /**
     * type 1 builds the three-level region picker and type 2 the community list for the chosen
     * district. The shared option lists are cleared first because the selection listener reads
     * them by index. Any exception while building shows a toast and returns before show(), so no
     * picker appears.
     */
    private void initPickerAddress(final int type) {


        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView<>(this);


        if (type == 1) {

            try {
                //省
                for (int i = 0; i < ownerArea.getData().size(); i++) {
                    options1Items.add(ownerArea.getData().get(i).getName());
                    //市
                    ArrayList<String> options2Items_01 = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                    for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                        options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                        //区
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
                pvOptions.setPicker(options1Items,options2Items,options3Items,true);
                pvOptions.setLabels("");

            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("数据出错",this);
                return;
            }
        } else if (type == 2) {
            try {
                //小区
                for (int i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size(); i++) {
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");


            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该城市下暂无小区",this);
                return;
            }
        }


        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // 设置默认选中的三级项目
        pvOptions.setSelectOptions(0,0,0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {


                // In region mode this is the province name; in community mode it is the community
                // name, which the type 2 branch uses through provinceItem.
                String tx = options1Items.get(options1);
                String provinceItem = tx;
                if (type == 1) {
                    provinceItem = options2Items.get(options1).get(option2);
                    String districtItem = options3Items.get(options1).get(option2).get(options3);
                    Sheng_n = tx;
                    Shi_n = provinceItem;
                    Qu_n = districtItem;
                    diqu.setText(tx+ "    " +provinceItem+ "    " +districtItem);
                    // The ids come from ownerArea with the same indexes because the option lists
                    // mirror its order.
                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(option2).getId();
                    String quid = ownerArea.getData().get(options1).getClassX().get(option2).getClassX().get(options3).getId();

                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                    //已选过小区时重新选择地区，小区默认改为新地区的第一个
                    if(Sheng!=-1&&XiaoQu!=-1){
                        try{
                            Sheng = options1;
                            Shi = option2;
                            Qu = options3;
                            String xiaoqu1 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            String fenqu = xiaoqu1;
                            // The same community name is shown twice, because fenqu is set from
                            // xiaoqu1.
                            xiaoqu.setText(xiaoqu1+ "    " +fenqu);
                            String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            IdXiaoQu = xiaoquid;
                            IdFenQu = xiaoquid;
                        }catch (Exception e){
                            e.printStackTrace();
                            IdXiaoQu = "";
                            IdFenQu = "";
                            Dialog.toast("该城市下暂无小区",QItaxiaoqu.this);
                            xiaoqu.setText("请选择");
                            return;
                        }

                    }

                    // Set after the check above, so Sheng still holds the earlier choice when that
                    // check runs.
                    Sheng = options1;
                    Shi = option2;
                    Qu = options3;

                } else if (type == 2) {
                    Xiaoqu_n = provinceItem;
                    Fenqu_n = provinceItem;
                    xiaoqu.setText(provinceItem);
                    // The picker index maps straight into the chosen district's community list,
                    // and XiaoQu and FenQu both take it.
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = xiaoquid;
                    IdFenQu = xiaoquid;
                    XiaoQu = options1;
                    FenQu = options1;

                }
                vMasker.setVisibility(View.GONE);
            }
        });
        pvOptions.show();
    }







}
