/*
 * Lets the user pick a community other than their current one and make it the account's default.
 * The community can be preselected from the device location or chosen by hand. initData requests
 * the area tree (300), caches it in preferences and starts location. The single location reading
 * sends a position lookup (900), whose province, city and district ids are matched against the
 * cached tree through handler messages 0 and 1; these fill the list and check a district. A
 * two-level picker rebuilds the same list from the tree, and confirming requests community details
 * (200), stores them, then requests the switch (400).
 */
package com.brarotia.zhilincommunity.activity.login.community.shequ;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.ZLApplication;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.bean.QitaxiaoquBean;
import com.brarotia.zhilincommunity.service.LocationService;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Qitaxuaiqu2 extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    /**
     * Last location fix; both stay 0 until a GPS, cache, offline or network reading arrives, and
     * are the coordinates of the 900 request.
     */
    double lng = 0;
    double lat = 0;
    private QitaxiaoquBean qitaxiaoquBean;
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Picker columns rebuilt by initPickerAddress; its listener reads options1Items and
     * options2Items at the picked indices.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private LinearLayout ll_topbar, tv_back;

    /**
     * Reassigned to the chosen city's unfiltered district list taken from ownerArea.
     */
    List<OwnerArea.DataBean.ClassBeanXXXXXXX.ClassBeanXXXXXX> list = new ArrayList<>();
    /**
     * The filtered districts the adapter shows; cleared and refilled in place, so positions here
     * are adapter positions.
     */
    List<OwnerArea.DataBean.ClassBeanXXXXXXX.ClassBeanXXXXXX> list2 = new ArrayList<>();

    OwnerArea ownerArea;
    OptionsPickerView pvOptions;
    private TextView xiaoqu, diqu;
    /**
     * Sheng indexes ownerArea.getData(), Shi that entry's getClassX(), Qu the level below; -1
     * until set.
     */
    int Sheng = -1, Shi = -1, Qu = -1, XiaoQu = -1, FenQu = -1;
    String Sheng_n = "", Shi_n = "", Qu_n = "", Xiaoqu_n = "", Fenqu_n = "";
    /**
     * Server ids of the chosen entries; an empty IdSheng blocks confirmation.
     */
    String IdSheng = "", IdShi = "", IdQu = "", IdXiaoQu = "", IdFenQu = "";
    ListView qita_list;

    Qitaxiaoqu_Adapter qitaxiaoqu_adapter;
    /**
     * "0" means nothing is checked; check_xiaoqu is the id sent with both the 200 and 400 requests
     * and is handed to every new adapter.
     */
    String check_xiaoqu = "0", check_quID = "0";
    String is_he;
    TextView queding;
    /**
     * District id from the 900 reply, compared with list2 ids in message 1.
     */
    String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qitaxuaiqu2);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queding:
                // IdSheng is filled only by the 900 reply or a picker choice, and check_xiaoqu
                // leaves "0" only through an update call, so each toast names the step still
                // missing.
                if (IdSheng.equals("")) {
                    Dialog.toast("请选择省市", this);
                } else if (check_xiaoqu.equals("0")) {
                    Dialog.toast("请选择小区", this);
                } else {
                    // The switch request (400) is sent from the details reply (200), after the
                    // community has been stored.
                    HttpJsonRusult.httpOwnerCommunity_Detail(this, check_xiaoqu, 200, this);
                }

                break;
            // Top-bar back reports result 201, the same as the hardware back key.
            case R.id.tv_back:
                setResult(201);
                finish();
                break;
            case R.id.renzhengfeiyezhu_diqu:
                Gson gson = new Gson();
                // The tree is re-parsed from preferences on every tap; a null ownerArea throws
                // inside initPickerAddress's try and ends in the "数据出错" toast.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(Qitaxuaiqu2.this, "ownerArea", ""), OwnerArea.class);
                initPickerAddress(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            setResult(201);
            finish();
            // Back finishes here, so super.onKeyDown is skipped for that key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        qita_list = (ListView) findViewById(R.id.qita_list);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        pvOptions = new OptionsPickerView(this);
        diqu = $(R.id.renzhengfeiyezhu_diqu, this);
        // This first adapter wraps the still-empty list and the "0" check; every later refresh
        // replaces the adapter with one over list2 instead of changing this one.
        qitaxiaoqu_adapter = new Qitaxiaoqu_Adapter(this, list, check_xiaoqu);
        qita_list.setAdapter(qitaxiaoqu_adapter);
        qita_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the highlighted row; check_xiaoqu and check_quID change only
                // through update, so tapping alone does not enable confirmation.
                qitaxiaoqu_adapter.setSelectItem(position);
                qitaxiaoqu_adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Starts the chain: the 300 reply caches the tree and only then starts location, so the
        // 900 reply that follows can read the tree back.
        HttpJsonRusult.httpOwnerRoom_number(this, 300, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        if (requestCode == 300) {
            android.util.Log.e("result+300", resultJson);
            // The tree is kept only as raw JSON under "ownerArea"; the 900 reply and the region
            // button each parse it again from here.
            PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "ownerArea", resultJson);
            locationService.start();
        } else if (requestCode == 200) {
            SimpleHUD.dismiss();
            android.util.Log.e("result+200", resultJson);
            Gson gson2 = new Gson();
            // When parsing yields no data, no login keys are written, yet the switch request below
            // is still sent.
            qitaxiaoquBean = gson2.fromJson(resultJson, QitaxiaoquBean.class);
            if (qitaxiaoquBean != null && qitaxiaoquBean.getData() != null) {
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_province", qitaxiaoquBean.getData().getProvince());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_city", qitaxiaoquBean.getData().getCity());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_area", qitaxiaoquBean.getData().getArea());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_shequ_id", qitaxiaoquBean.getData().getShequ_id());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_community_id", qitaxiaoquBean.getData().getCommunity_id());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_shequ_name", qitaxiaoquBean.getData().getShequ_name());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_community_name", qitaxiaoquBean.getData().getCommunity_name());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_province_name", qitaxiaoquBean.getData().getProvince_name());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_city_name", qitaxiaoquBean.getData().getCity_name());
                PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_area_name", qitaxiaoquBean.getData().getArea_name());
                Log.e("qitaxiaoquBean.getData().getShequ_id():", "" + qitaxiaoquBean.getData().getShequ_id());
                // Any u_type other than "0" maps to "7": "0" gives login_type "6", "1" gives "7".
                if (qitaxiaoquBean.getData().getU_type().equals("0")) {

                    PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_type", "6");
                } else {
                    PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_type", "7");
                }
            }
            HttpJsonRusult.owner_changemoshequ(this, check_xiaoqu, 400, this);

        } else if (requestCode == 400) {
            SimpleHUD.dismiss();
            android.util.Log.e("result+300", resultJson);
            try {
                JSONObject jsonObject1 = new JSONObject(resultJson);
                // Only status "200" commits the two flags, posts the "shequ_change" event and
                // returns result 100; any other status leaves the screen open with no message.
                if (jsonObject1.getString("status").equals("200")) {
                    PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "login_yan_is_mo", "2");
                    PreferenceUtils.setPrefString(Qitaxuaiqu2.this, "qitaxiaoqu", "true");
                    EventBus.getDefault().post(new Event("shequ_change", "true"));
                    setResult(100);
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 900) {
            android.util.Log.e("result+900", resultJson);
            SimpleHUD.dismiss();
            Gson gson = new Gson();
            // Re-parsed here because the handler messages queued below index into ownerArea.
            ownerArea = gson.fromJson(PreferenceUtils.getPrefString(Qitaxuaiqu2.this, "ownerArea", ""), OwnerArea.class);
            try {
                JSONObject jsonObject1 = new JSONObject(resultJson);
                if (jsonObject1.getString("status").equals("200")) {
                    // area is the district id that message 1 compares with list2 ids; provincename
                    // and cityname only feed the label.
                    area = jsonObject1.getJSONObject("data").getString("area");
                    Sheng_n = jsonObject1.getJSONObject("data").getString("provincename");
                    Shi_n = jsonObject1.getJSONObject("data").getString("cityname");
                    IdSheng = jsonObject1.getJSONObject("data").getString("province");
                    IdShi = jsonObject1.getJSONObject("data").getString("city");
                    diqu.setText(jsonObject1.getJSONObject("data").getString("provincename") + "    " + jsonObject1.getJSONObject("data").getString("cityname"));
                    // Sheng becomes the index of the matching province, e.g. IdSheng found at
                    // position 4 gives Sheng = 4. Message 0 is queued per match and handled after
                    // this method returns, which is why Sheng is set before sending; with no match
                    // nothing is queued and the list stays as it was.
                    for (int i = 0; i < ownerArea.getData().size(); i++) {
                        if (ownerArea.getData().get(i).getId().equals(IdSheng)) {
                            Log.e("IdSheng", "以获取");
                            Sheng = i;
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Finishes the position lookup in two queued steps on the main thread: 0 resolves the city and
     * fills list2, then queues 1, which checks the located district. Both read ownerArea, Sheng,
     * IdShi and area as set by the 900 reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Scans the cities of province Sheng for IdShi; with no match the loop falls
                    // through to break and message 1 is never sent.
                    for (int j = 0; j < ownerArea.getData().get(Sheng).getClassX().size(); j++) {
                        if (ownerArea.getData().get(Sheng).getClassX().get(j).getId().equals(IdShi)) {
                            Shi = j;
                            list = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX();
                            if (list2.size() > 0) {
                                list2.clear();
                            }
                            // Only districts with at least one child entry are kept, in order:
                            // districts A (3 children), B (0), C (1) give list2 = [A, C], so
                            // adapter positions index list2, not list.
                            for (int p = 0; p < list.size(); p++) {
                                if (list.get(p).getClassX().size() > 0) {
                                    list2.add(list.get(p));
                                }
                            }
                            qitaxiaoqu_adapter = new Qitaxiaoqu_Adapter(Qitaxuaiqu2.this, list2, check_xiaoqu);
                            qita_list.setAdapter(qitaxiaoqu_adapter);
                            qitaxiaoqu_adapter.notifyDataSetChanged();
                            // Sent after the new adapter is set, so update in message 1 works on
                            // this adapter; the return stops at the first matching city.
                            handler.sendEmptyMessage(1);
                            return;
                        }
                    }
                    break;
                case 1:
                    // Each list2 entry whose id equals area gets update(area, i), so check_xiaoqu
                    // becomes that id and row i shows selected; no match leaves check_xiaoqu
                    // unchanged.
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getId().equals(area)) {
                            update(area, i);
                        }
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    //主要是用来显示省 市 区三级列表
    private void initPickerAddress(final int m) {
        // m chooses the picker: 1 builds a linked province and city picker from ownerArea, 2 a
        // single list of community names under the entry at Sheng, Shi, Qu. Lists are cleared and
        // a fresh picker made on every call, so no entries carry over.
        provinceItems.clear();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView(this);

        if (m == 1) {
            try {
                ArrayList<String> options2Items_01;
                ArrayList<ArrayList<String>> options3Items_01;
                // options1Items[i] is province i's name and options2Items[i] its city names in the
                // same order, so the picked indices map straight back to ownerArea.getData()
                // indices.
                for (int i = 0; i < ownerArea.getData().size(); i++) {
                    options1Items.add(ownerArea.getData().get(i).getName());
                    options2Items_01 = new ArrayList<>();
                    options3Items_01 = new ArrayList<>();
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
                // Linked two-level picker: the second wheel shows options2Items of the province
                // selected in the first.
                pvOptions.setPicker(options1Items, options2Items, true);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("数据出错", this);
                return;
            }
        } else if (m == 2) {
            try {
                // Sheng, Shi and Qu start at -1; an index still -1 or out of range throws here and
                // ends in the "该城市下暂无小区" toast without showing a picker.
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
        }


        //设置是否循环滚动
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        //设置默认选中的三级项目

        pvOptions.setSelectOptions(0, 0, 0);

        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {

                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                String tx1 = options2Items.get(options1).get(options2);
                if (m == 1) {

                    Sheng_n = tx;
                    Shi_n = tx1;
                    diqu.setText(tx + "    " + tx1);
                    // The picked pair indexes ownerArea the same way it indexed the option lists,
                    // e.g. options1 = 2, options2 = 0 is the first city of the third province.
                    String shengid = ownerArea.getData().get(options1).getId();
                    String shiid = ownerArea.getData().get(options1).getClassX().get(options2).getId();

                    // Replaces list with the chosen city's districts and refilters list2 by the
                    // same rule as message 0, then records names, ids and indices for confirmation
                    // and the m == 2 picker.
                    list = ownerArea.getData().get(options1).getClassX().get(options2).getClassX();
                    if (list2.size() > 0) {
                        list2.clear();
                    }
                    for (int p = 0; p < list.size(); p++) {
                        if (list.get(p).getClassX().size() > 0) {
                            list2.add(list.get(p));
                        }
                    }
                    IdSheng = shengid;
                    IdShi = shiid;
                    Sheng = options1;
                    Shi = options2;
                    // The current check_xiaoqu is passed on, so an id checked before the city
                    // change is still given to the new adapter.
                    qitaxiaoqu_adapter = new Qitaxiaoqu_Adapter(Qitaxuaiqu2.this, list2, check_xiaoqu);
                    qita_list.setAdapter(qitaxiaoqu_adapter);
                    qitaxiaoqu_adapter.notifyDataSetChanged();
                } else if (m == 2) {
                    Xiaoqu_n = tx;
                    Fenqu_n = tx1;
                    xiaoqu.setText(tx);
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = xiaoquid;
                    IdFenQu = xiaoquid;
                    XiaoQu = options1;
                    FenQu = options1;
                }


            }
        });
        pvOptions.show();
    }

    public void show_info() {

    }

    /**
     * Shared service taken from ZLApplication in onStart; started only by the 300 reply, stopped
     * after the first reading and in onStop.
     */
    private LocationService locationService;

    //    定位的监听类
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // When there is no fix (any other location type), the request still goes out,
            // using the last stored lat and lng, which start at 0. The service is stopped after one
            // reading, so 900 is requested once per start.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeCacheLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                Log.e("lat", lat + "____" + lng);
                initData_mo();
                locationService.stop();
            } else {
                initData_mo();
                locationService.stop();
            }
        }
    };

    /**
     * Registers on every start; the "from" extra picks the option: 0 or no extra uses the default
     * client option, 1 uses getOption(), any other value keeps the service's current option.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationService = ((ZLApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);

        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
    }

    @Override
    protected void onStop() {
        //停止服务和注销监听器
        locationService.unregisterListener(mListener);
        locationService.stop();

        super.onStop();
    }

    public void initData_mo() {
        // Coordinates go out as decimal strings by concatenation, e.g. lat 31.23 becomes "31.23";
        // before any fix both are "0.0".
        HttpJsonRusult.getPosition(this, lat + "", lng + "", 900, this);
    }

    public void update(String check, String is_he) {
        // Keeps the adapter's highlighted row across the rebuild: that row of list2 supplies
        // check_quID and must be a valid index, while the checked id and is_he come from the
        // caller.
        int select = qitaxiaoqu_adapter.getSelectItem();
        check_xiaoqu = check;
        check_quID = list2.get(select).getId();
        this.is_he = is_he;
        qitaxiaoqu_adapter = new Qitaxiaoqu_Adapter(Qitaxuaiqu2.this, list2, check_xiaoqu);
        qita_list.setAdapter(qitaxiaoqu_adapter);
        qitaxiaoqu_adapter.setSelectItem(select);
        qitaxiaoqu_adapter.notifyDataSetChanged();
    }

    public void update(String check, int select) {
        // Called from message 1, where list2.get(select) matched check, so check_xiaoqu and
        // check_quID end up holding the same id.
        check_xiaoqu = check;
        check_quID = list2.get(select).getId();
        qitaxiaoqu_adapter = new Qitaxiaoqu_Adapter(Qitaxuaiqu2.this, list2, check_xiaoqu);
        qita_list.setAdapter(qitaxiaoqu_adapter);
        qitaxiaoqu_adapter.setSelectItem(select);
        qitaxiaoqu_adapter.notifyDataSetChanged();
    }
}
