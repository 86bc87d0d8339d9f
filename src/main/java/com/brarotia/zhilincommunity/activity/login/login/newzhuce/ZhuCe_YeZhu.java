/*
 * Registers a homeowner and certifies their ownership of a house. The screen starts location
 * updates in onStart, and the first location callback (with or without a fix) calls initData.
 * initData posts a house lookup under request code 500. Its response fills the region indices and
 * the house rows through setBean, while later community picks re-query under code 600 and rebuild
 * the rows through updata. The fields Sheng, Shi, Qu and XiaoQu are indices into the cached
 * ownerArea tree that the pickers and setBean share, and house_property_id holds the highlighted
 * row's id, which the certify click sends under code 1000.
 */
package com.brarotia.zhilincommunity.activity.login.login.newzhuce;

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

public class ZhuCe_YeZhu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout back;
    private EditText nicheng, phone, mima, yanzhengma;
    private CheckBox agree;
    LinearLayout renzhengyezhu_back;
    private TextView renzhengyezhu_xingbie, renzhengyezhu_xiaoqu, renzhengyezhu_RZ, renzhengyezhu_diqu,renzhengyezhu_xingming;
    private LinearLayout house_linear;
    OwnerArea ownerArea;
    OptionsPickerView pvOptions;
    ZhuCe_YeZhu_Bean zhuCe_yeZhu_bean;
    private LinearLayout mima_lin;
    /**
     * Both stay at 0.0 until a callback reports one of the accepted fix types, and initData sends
     * them as they are.
     */
    double lng = 0.0, lat = 0.0;
    private LocationService locationService;
    /**
     * shequ_id starts empty, so the first lookup under code 500 carries no community id.
     * house_property_id is the id of the highlighted house row, or the string "null" when there is
     * no row to pick.
     */
    String shequ_id = "", house_property_id,user_id,mobile;

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce_yezhu);

        initView();
        initListener();
    }

    /**
     * The listener is registered on every start and removed in onStop, so registrations stay
     * paired across restarts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationService = ((ZLApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // A "from" extra of 0 (also the default) selects the default client option and 1 selects
        // getOption. Any other value leaves the service with whatever option it already had.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    /**
     * Both branches call initData and then stop the service, so each start produces one house
     * lookup per callback received. Returning to the screen restarts the service and repeats the
     * lookup.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS, network, offline and cache fixes update lat and lng. Any other result, or
            // a null location, keeps the previous values, which on the first run are 0.0.
            if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation)) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                initData();
                locationService.stop();
            } else {
                initData();
                locationService.stop();
            }
        }

    };

    @Override
    public void initView() {
        Gson gson = new Gson();
        ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);//城市数据
        renzhengyezhu_back = $(R.id.renzhengyezhu_back, this);
        house_linear = $(R.id.house_linear, this);
        // renzhengyezhu_xingming uses the one-argument form, unlike the other views here, because
        // it only displays the owner name.
        renzhengyezhu_xingming = $(R.id.renzhengyezhu_xingming);
        renzhengyezhu_xingbie = $(R.id.renzhengyezhu_xingbie, this);
        renzhengyezhu_xiaoqu = $(R.id.renzhengyezhu_xiaoqu, this);
        renzhengyezhu_diqu = $(R.id.renzhengyezhu_diqu, this);
        renzhengyezhu_RZ = $(R.id.renzhengyezhu_RZ, this);
    }

    @Override
    public void initData() {
        mobile=getIntent().getStringExtra("mobile");
        user_id=getIntent().getStringExtra("user_id");
        HttpJsonRusult.httpownery_register_mobileGetHouse(this,mobile,shequ_id,lat,lng,500,this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce_back:
                //键盘东西收起来
                Gone_input.jianpan(this);
                finish();
                break;
            case R.id.renzhengyezhu_back:
                Intent intent = new Intent();
                intent.putExtra("tag", "2");
                setResult(0, intent);
                finish();
                break;
            case R.id.renzhengyezhu_xingbie:
                initPickerAddress(4);
                break;
            // Sends the current IdSex, house_property_id and user_id. If no house row was ever
            // highlighted, house_property_id may still be null or the string "null".
            case R.id.renzhengyezhu_RZ:
                HttpJsonRusult.httpownery_register_owner_rz_new(this,IdSex,house_property_id,user_id,1000, this);
                break;
            case R.id.renzhengyezhu_xiaoqu:
                // Sheng becomes a valid index only after setBean matches a province or the user
                // picks a region. Shi and Qu are not checked here, and an out-of-range value there
                // is caught inside initPickerAddress.
                if (Sheng != -1) {
                    initPickerAddress(2);
                } else {
                    Dialog.toast("请先选择省市区", this);
                }
                break;
            case R.id.renzhengyezhu_diqu:
                initPickerAddress(1);
                break;
            case R.id.zhuce_getYZM://获取验证码
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString())) {
                    HttpJsonRusult.httpOwnerCode(this, "2", phone.getText().toString(), "", "", "", "", "", "", "", "", 200, this);
                } else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
            case R.id.zhuce_agree://同意
                Dialog.toast("我同意", this);
                break;
            case R.id.zhuce_zhuce://注册
                if (agree.isChecked()) {
                    HttpJsonRusult.httpOwnerOwnery_register(this, "", nicheng.getText().toString(), phone.getText().toString().trim(),
                            mima.getText().toString(), yanzhengma.getText().toString(), 100, this);
                } else {
                    Dialog.toast("请同意注册协议", this);
                }
                break;
        }
    }

    /**
     * These lists are shared between initPickerAddress and its selection callback. Each call
     * clears and refills them, so the callback reads the entries of the picker that is currently
     * shown.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * -1 means the level has not been chosen yet. XiaoQu is assigned only when a community is
     * picked in mode 2, so setBean never sets it.
     */
    int Sheng = -1, Shi = -1, Qu = -1, XiaoQu = -1, FenQu = -1, Lou = -1, Danyuan = -1, MenPai = -1, Men = -1;
    /**
     * IdSex defaults to "1", which the certify request sends if the user never opens the mode 4
     * picker.
     */
    String IdSheng = "", IdShi = "", IdQu = "", IdXiaoQu = "", IdFenQu = "", IdLou = "", IdDanYuan = "", IdMenPai = "", IdMen = "",IdSex="1";
    //联动查询省、市、区

    private void initPickerAddress(final int m) {
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView(this);

        // Fills three parallel lists so that a picked triple (i, j, h) maps straight back to
        // ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h). For example, picking
        // (2, 0, 3) later yields IdSheng from getData().get(2).
        if (m == 1) {//获取省市区数据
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

        } else if (m == 2) {//获取小区
            Log.e("Sheng:", Sheng + "");
            try {
                // Any index still at -1 makes get throw. The catch turns that, and an empty
                // branch, into the toast.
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

        } else if (m == 3) {//获取楼号
            try {
                // Walks one level deeper than mode 2 from the chosen community XiaoQu, building
                // the same three-column structure for building, unit and floor names.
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

        } else if (m == 5) {//获取门号
            try {
                // Requires Lou, Danyuan and MenPai to be valid indices as well. None of them is
                // assigned in the shown selection callback, so the catch path applies while they
                // are -1.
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

        } else if (m == 4) {//选择性别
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
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The picked indices are valid positions in the lists built above, which mirror
                // ownerArea, so the same indices recover the ids.
                if (m == 1) {//获取省市区数据
                    //返回的是省市区
                    String province = options1Items.get(options1);
                    String province1 = options2Items.get(options1).get(options2);
                    String province2 = options3Items.get(options1).get(options2).get(options3);

                    renzhengyezhu_diqu.setText(province + "    " + province1 + "    " + province2);

                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();
                    String quid = ownerArea.getData().get(options1).getClassX().get(options2).getClassX().get(options3).getId();

                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;

                    Log.e("***********", "***********" + Sheng + "********" + XiaoQu);
                    // This runs only once both a region and a community have been chosen before.
                    // The new district's first community replaces the old one, and the houses are
                    // re-queried under code 600. Sheng, Shi and Qu are assigned first inside the
                    // try, so they already hold the new region even when the catch path clears the
                    // ids and rows and returns.
                    if (Sheng != -1 && XiaoQu != -1) {
                        try {
                            Sheng = options1;
                            Shi = options2;
                            Qu = options3;
                            String xiaoqu1 = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getCommunity_name();
                            Log.e("***xiaoqu1:", xiaoqu1 + "");
                            renzhengyezhu_xiaoqu.setText(xiaoqu1 + "    ");

                            String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(0).getId();
                            shequ_id = xiaoquid;
                            IdXiaoQu = xiaoquid;
                            IdFenQu = xiaoquid;
                            HttpJsonRusult.httpownery_register_mobileGetHouse(ZhuCe_YeZhu.this,mobile,xiaoquid,lat,lng,600,ZhuCe_YeZhu.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            IdXiaoQu = "";
                            IdFenQu = "";
                            IdLou = "";
                            IdDanYuan = "";
                            IdMenPai = "";
                            IdMen = "";
                            house_linear.removeAllViews();
                            house_property_id = "null";
                            Dialog.toast("该城市下暂无小区", ZhuCe_YeZhu.this);
                            renzhengyezhu_xiaoqu.setText("请选择");
                            return;
                        }
                    }
                    // In the plain path, the new indices are stored so that a later community pick
                    // (mode 2) lists the communities of this district.
                    Sheng = options1;
                    Shi = options2;
                    Qu = options3;
                } else if (m == 2) {//获取小区
                    //返回的是小区
                    String province = options1Items.get(options1);
                    renzhengyezhu_xiaoqu.setText(province + "    ");

                    // options1 indexes the community list built in mode 2 from the same
                    // Sheng/Shi/Qu path, so it recovers that community's id.
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = xiaoquid;
                    IdFenQu = xiaoquid;
                    XiaoQu = options1;
                    FenQu = options2;

                    // Code 600 sends the reply to updata(0), which highlights the first house of
                    // the new community.
                    HttpJsonRusult.httpownery_register_mobileGetHouse(ZhuCe_YeZhu.this,mobile,IdXiaoQu,lat,lng,600,ZhuCe_YeZhu.this);
                } else if (m == 4) {//选择性别
                    String sex = options1Items.get(options1);
                    renzhengyezhu_xingbie.setText(sex);
                    // The first, second and third picker entries map to IdSex "1", "2" and "3".
                    if(sex.equals("男")){
                        IdSex="1";
                    }else if(sex.equals("女")){
                        IdSex="2";
                    }else {
                        IdSex="3";
                    }
                }
            }
        });

        pvOptions.show();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Code 100 is the registration result and code 200 the verification-code request. Both
            // are decided only by the "status" string.
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                String stauts=jsonObject.getString("status");
                if(stauts.equals("200")){
                    Dialog.toast("注册成功，请登录",this);
                    finish();
                }else if(stauts.equals("1252")){
                    Dialog.toast("验证码已过期",this);
                }else if(stauts.equals("1106")){
                    Dialog.toast("该用户已注册",this);
                }else {
                    Dialog.toast("注册失败",this);
                }
            } else if (requestCode == 200) {
                Log.e("result+200",resultJson);
                String stauts=jsonObject.getString("status");
                if(stauts.equals("200")){
                    Dialog.toast("验证码已成功发送，请注意查收",this);
                }else {
                    Dialog.toast("获取验证码失败",this);
                }

            } else if (requestCode == 500) {
                SimpleHUD.dismiss();
                Log.e("result+500",resultJson);
                zhuCe_yeZhu_bean = new ZhuCe_YeZhu_Bean();
                Gson gson = new Gson();
                try{
                    zhuCe_yeZhu_bean = gson.fromJson(resultJson, ZhuCe_YeZhu_Bean.class);
                    setBean();
                }catch (Exception e){

                }
            } else if (requestCode == 600) {
                SimpleHUD.dismiss();
                Log.e("result+600",resultJson);
                zhuCe_yeZhu_bean=new ZhuCe_YeZhu_Bean();
                Gson gson=new Gson();
                zhuCe_yeZhu_bean=gson.fromJson(resultJson,ZhuCe_YeZhu_Bean.class);
                //更新界面
                updata(0);

            } else if (requestCode == 1000) {
                SimpleHUD.dismiss();
                String stauts=jsonObject.getString("status");
                if(stauts.equals("200")){
                    Dialog.toast("认证成功！",this);
                    PreferenceUtils.setPrefString(this, "login_type", "1");
                    EventBus.getDefault().post(new Event("shequ_change","true"));
                    Intent intent2 = new Intent();
                    intent2.putExtra("tag","1");
                    setResult(0, intent2);
                    finish();
                }else if(stauts.equals("403")){
                    Dialog.toast("用户不存在！",this);
                }else if(stauts.equals("1105")){
                    Dialog.toast("房产不存在！",this);
                }else if(stauts.equals("1109")){
                    Dialog.toast("已经绑定该房产了！",this);
                }else if(stauts.equals("304")){
                    Dialog.toast("认证失败！",this);
                }else if(stauts.equals("408")){
                    Dialog.toast("认证类型不正确！",this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
    /**
     * These hold the province, city and area ids from the code 500 reply. setBean compares them
     * with node ids in ownerArea.
     */
    String province="",city="",area="";
    /**
     * The three loops scan every node at every level, not only the children of the matched parent.
     * The last node whose id equals the target sets the index, and an index keeps its previous
     * value when nothing matches. For example, a province id equal to getData().get(3).getId()
     * gives Sheng = 3.
     */
    public void setBean(){
        //匹配省市区是在动态表中的位置
        province=zhuCe_yeZhu_bean.getData().getMo().getProvince();
        city=zhuCe_yeZhu_bean.getData().getMo().getCity();
        area=zhuCe_yeZhu_bean.getData().getMo().getArea();

        for(int i=0;i<ownerArea.getData().size();i++){
            if(ownerArea.getData().get(i).getId().equals(province)){
                Sheng=i;
            }
            for(int j=0;j<ownerArea.getData().get(i).getClassX().size();j++){
                if(ownerArea.getData().get(i).getClassX().get(j).getId().equals(city)){
                    Shi=j;
                }
                for(int h=0;h<ownerArea.getData().get(i).getClassX().get(j).getClassX().size();h++){
                    if(ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getId().equals(area)){
                        Qu=h;
                    }
                }
            }
        }
        renzhengyezhu_xingming.setText(zhuCe_yeZhu_bean.getData().getMo().getOwner_name());
        // The labels come from the name fields of the reply, not from the matched ownerArea nodes,
        // so the text shows even if no index matched.
        renzhengyezhu_diqu.setText(zhuCe_yeZhu_bean.getData().getMo().getProvincename()+zhuCe_yeZhu_bean.getData().getMo().getCityname()+zhuCe_yeZhu_bean.getData().getMo().getAreaname());
        renzhengyezhu_xiaoqu.setText(zhuCe_yeZhu_bean.getData().getMo().getShequname());

        // An empty list leaves the old rows and house_property_id untouched, unlike updata, which
        // sets "null".
        if(zhuCe_yeZhu_bean.getData().getList().size()>0){
            house_linear.removeAllViews();
            for(int i=0;i<zhuCe_yeZhu_bean.getData().getList().size();i++){
                View rb= View.inflate(this,R.layout.fangjian_item,null);
                ImageView imageView=(ImageView)rb.findViewById(R.id.rb_img);
                if(i==0){
                    house_property_id=zhuCe_yeZhu_bean.getData().getList().get(0).getId();
                    imageView.setImageResource(R.mipmap.rb_t);
                }else {
                    imageView.setImageResource(R.mipmap.rb_f);
                }
                TextView fangjian=(TextView)rb.findViewById(R.id.fangjian);
                fangjian.setText(zhuCe_yeZhu_bean.getData().getList().get(i).getHouse());

                LinearLayout fangjian_linear=(LinearLayout)rb.findViewById(R.id.fangjian_linear);
                // The row index stored in the tag is what the click handler passes to updata to
                // move the highlight.
                fangjian_linear.setTag(i);
                fangjian_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updata(Integer.valueOf(v.getTag().toString()));
                    }
                });

                house_linear.addView(rb,i);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean show = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //具体的操作代码
            Intent intent2 = new Intent();
            intent2.putExtra("tag","2");
            setResult(0, intent2);
            finish();
        }else {
            return show = super.onKeyDown(keyCode, event);
        }
        return show;

    }

    /**
     * Rebuilds every row from zhuCe_yeZhu_bean and highlights the row at index tag, whose id
     * becomes house_property_id. For example, with three houses, tapping the third row calls
     * updata(2), and house_property_id becomes getList().get(2).getId(). A tag outside the list
     * highlights nothing and leaves house_property_id unchanged.
     */
    public void updata(int tag){

        renzhengyezhu_xingming.setText(zhuCe_yeZhu_bean.getData().getMo().getOwner_name());
        house_linear.removeAllViews();
        for(int i=0;i<zhuCe_yeZhu_bean.getData().getList().size();i++){
            View rb= View.inflate(this,R.layout.fangjian_item,null);
            ImageView imageView=(ImageView)rb.findViewById(R.id.rb_img);
            if(tag==i){
                house_property_id=zhuCe_yeZhu_bean.getData().getList().get(tag).getId();
                imageView.setImageResource(R.mipmap.rb_t);
            }else {
                imageView.setImageResource(R.mipmap.rb_f);
            }
            TextView fangjian=(TextView)rb.findViewById(R.id.fangjian);
            fangjian.setText(zhuCe_yeZhu_bean.getData().getList().get(i).getHouse());

            LinearLayout fangjian_linear=(LinearLayout)rb.findViewById(R.id.fangjian_linear);
            fangjian_linear.setTag(i);
            fangjian_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updata(Integer.valueOf(v.getTag().toString()));
                }
            });

            house_linear.addView(rb,i);
        }

        // With no houses, the string "null" is stored, and the certify click then sends it as the
        // property id.
        if(zhuCe_yeZhu_bean.getData().getList().size()==0){
            house_property_id="null";
        }
    }
}
