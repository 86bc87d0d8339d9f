/*
 * Shows the logged-in owner's houses in a list and lets the user make one of them the default.
 * initData reads the saved login JSON and fills the list and the current-community label. Tapping
 * a row sends a change request with request code 100 and remembers the row in ps. The success
 * callback then marks that house as default, rewrites the saved login JSON and the per-house
 * preference keys, and finishes with result 201. The other-community button leads to Qitaxuaiqu2
 * instead.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.LoginBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Shequqiehuan extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private TextView dangqian;
    private LinearLayout tv_back,ll_topbar;
    private TextView qiehuan;
    private XListView xListView;
    /**
     * Built in xinwen over mList; initData must call xinwen before mAdapter.addAll, or this is
     * still null.
     */
    private QuickAdapter<LoginBean.DataBean.HouseBean> mAdapter;
    private List<LoginBean.DataBean.HouseBean> mList;
    /**
     * Set in initView to the most recently created instance and cleared in onDestroy.
     */
    public static Shequqiehuan instance;
    /**
     * Raw login JSON loaded from the "login_result" preference; it is parsed into loginBean, and
     * after a successful switch the updated bean is written back under the same key.
     */
    String login_resul="";
    Gson gson;
    LoginBean loginBean;
    /**
     * Owner id read once in initData and sent with every change request.
     */
    String owner_id="";
    /**
     * Index into the house list of the last tapped row, kept so the asynchronous success callback
     * knows which house to make default.
     */
    int ps=0;
    /**
     * Returns this activity; the adapter and the intents use it as their context.
     */
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_shequ_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Assigned here rather than in onCreate, so the static reference is set as soon as the
        // views are looked up.
        instance=this;
        ll_topbar= $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        // The two-argument lookups also register this activity as click listener, which is how
        // onClick receives the back and other-community taps.
        tv_back=$(R.id.tv_back,this);
        xListView=$(R.id.xlv_show);
        qiehuan=$(R.id.shequqiehuan_qita,this);
        dangqian=$(R.id.shequ_dangqian);

    }

    @Override
    public void initData() {
        owner_id= PreferenceUtils.getPrefString(this,"login_owner_id","");
        login_resul= PreferenceUtils.getPrefString(this,"login_result","");
        gson=new Gson();
        loginBean=gson.fromJson(login_resul, LoginBean.class);
        String nowShequ="";
        mList=new ArrayList<>();
        // Creates the adapter and binds it to the list view; it must run after mList is created
        // and before the houses are added below.
        xinwen();

        // When the "qitaxiaoqu" flag is "true", the label is built only from the saved area, shequ
        // and community names, with no building or room.
        if(PreferenceUtils.getPrefString(this,"qitaxiaoqu","").equals("true")){
            String area_name=PreferenceUtils.getPrefString(this,"login_area_name","");
            String shequ_name=PreferenceUtils.getPrefString(this,"login_shequ_name","");
            String community_name=PreferenceUtils.getPrefString(this,"login_community_name","");
            nowShequ=area_name+"·"+shequ_name+"·"+community_name;
        }else{
            // With at least one house, the label uses the first house whose is_mo is "1". For
            // example, with houses A (is_mo "0") and B (is_mo "1"), i=0 sets the text from A and
            // i=1 replaces it with B and breaks. If no house has "1", every pass leaves house 0's
            // text.
            if(loginBean.getData().getHouse().size()>0){
                String is_havemo="";
                for(int i=0;i<loginBean.getData().getHouse().size();i++){
                    if(loginBean.getData().getHouse().get(i).getIs_mo().equals("1")){
                        nowShequ=loginBean.getData().getHouse().get(i).getArea_name()+"·"+loginBean.getData().getHouse().get(i).getShequ_name()+"·"+loginBean.getData().getHouse().get(i).getCommunity_name()+loginBean.getData().getHouse().get(i).getFloor()+"号楼"+loginBean.getData().getHouse().get(i).getUnit()+"单元"+loginBean.getData().getHouse().get(i).getCeng()+"层"+loginBean.getData().getHouse().get(i).getRoom_number();
                        break;
                    }else{
                        if(is_havemo.equals("")){
                            nowShequ=loginBean.getData().getHouse().get(0).getArea_name()+"·"+loginBean.getData().getHouse().get(0).getShequ_name()+"·"+loginBean.getData().getHouse().get(0).getCommunity_name()+loginBean.getData().getHouse().get(0).getFloor()+"号楼"+loginBean.getData().getHouse().get(0).getUnit()+"单元"+loginBean.getData().getHouse().get(0).getCeng()+"层"+loginBean.getData().getHouse().get(0).getRoom_number();
                        }
                    }
                }
            }else{
                // With an empty house list, the label falls back to the community_yan names.
                nowShequ=loginBean.getData().getCommunity_yan().getArea_name()+"·"+loginBean.getData().getCommunity_yan().getShequ_name()+"·"+loginBean.getData().getCommunity_yan().getCommunity_name();
            }
        }
        mAdapter.addAll(loginBean.getData().getHouse());
        mList.addAll(loginBean.getData().getHouse());
        dangqian.setText(nowShequ);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh and load-more are both off because the list comes from the saved login
        // data, not from paging.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the data index, so position 1 maps to mList
                // index 0. The same index is stored in ps for onHttpRequestSuccess.
                ps=position-1;
                // Request code 100 is the only code the success handler acts on.
                HttpJsonRusult.httpOwnerChange_Shequ(Shequqiehuan.this,owner_id, mList.get(position-1).getHouse_property_id(),100,Shequqiehuan.this);

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shequqiehuan_qita:
                // Opened with request code 100; onActivityResult checks that code when this screen
                // returns.
                Intent intent=new Intent(this,Qitaxuaiqu2.class);
                CommonUtil.toActivity(this, intent,100,true);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
    /**
     * Each row shows area, shequ and community joined with dots, followed by floor, unit, ceng and
     * room number with their Chinese suffixes.
     */
    private void xinwen()
    {
        mAdapter = new QuickAdapter<LoginBean.DataBean.HouseBean>(getActivity(), R.layout.shequqiehuan_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, LoginBean.DataBean.HouseBean item) {
                String Shequ=item.getArea_name()+"·"+item.getShequ_name()+"·"+item.getCommunity_name()+item.getFloor()+"号楼"+item.getUnit()+"单元"+item.getCeng()+"层"+item.getRoom_number();
                helper.setText(R.id.shequ_qiehuan, Shequ);
            }
        };
        xListView.setAdapter(mAdapter);
    }
    /**
     * Any request failure hides the progress HUD and shows a failure toast, whatever the request
     * code.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
        Dialog.toast("切换社区失败",this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

            try {
                JSONObject jsonObject=new JSONObject(resultJson);
                // The has check guards only this first test. Later getString calls throw
                // JSONException when status is missing, and the catch block swallows that.
                if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);

                }else if(jsonObject.getString("status").equals("1126")){
                    Isyouke isyouke=new Isyouke();
                    isyouke.Miyao(this,"all");
                }else{
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    if(jsonObject.getString("status").equals("200")||jsonObject.getString("status").equals("1126")){
                        // Clears every default flag before setting the tapped one, so exactly one
                        // house has is_mo "1" in the saved JSON that initData reads next time.
                        for(int i=0;i<loginBean.getData().getHouse().size();i++){
                            loginBean.getData().getHouse().get(i).setIs_mo("0");
                        }
                        loginBean.getData().getHouse().get(ps).setIs_mo("1");
                        String result=gson.toJson(loginBean);
                        PreferenceUtils.setPrefString(this,"login_result",result);
                        // Clears the other-community flag so the next initData takes the
                        // house-based branch instead of the saved names.
                        PreferenceUtils.setPrefString(this,"qitaxiaoqu","");
                        // Copies the chosen house's fields into the separate login_* preference
                        // keys that other code reads. Only the house at ps is used here; the owner
                        // fields further down come from the owner object.
                        PreferenceUtils.setPrefString(this,"login_province",loginBean.getData().getHouse().get(ps).getProvince());
                        PreferenceUtils.setPrefString(this, "login_city", loginBean.getData().getHouse().get(ps).getCity());
                        PreferenceUtils.setPrefString(this, "login_area", loginBean.getData().getHouse().get(ps).getArea());
                        PreferenceUtils.setPrefString(this, "login_shequ_id", loginBean.getData().getHouse().get(ps).getShequ_id());
                        PreferenceUtils.setPrefString(this, "login_community_id", loginBean.getData().getHouse().get(ps).getCommunity_id());
                        PreferenceUtils.setPrefString(this, "login_floor", loginBean.getData().getHouse().get(ps).getFloor());
                        PreferenceUtils.setPrefString(this, "login_unit", loginBean.getData().getHouse().get(ps).getUnit());
                        PreferenceUtils.setPrefString(this, "login_ceng", loginBean.getData().getHouse().get(ps).getCeng());
                        PreferenceUtils.setPrefString(this, "login_room_number", loginBean.getData().getHouse().get(ps).getRoom_number());
                        PreferenceUtils.setPrefString(this, "login_shequ_name", loginBean.getData().getHouse().get(ps).getShequ_name());
                        PreferenceUtils.setPrefString(this, "login_type", loginBean.getData().getHouse().get(ps).getType());
                        PreferenceUtils.setPrefString(this, "login_community_name", loginBean.getData().getHouse().get(ps).getCommunity_name());
                        PreferenceUtils.setPrefString(this, "login_house_property_id", loginBean.getData().getHouse().get(ps).getHouse_property_id());
                        PreferenceUtils.setPrefString(this, "login_province_name", loginBean.getData().getHouse().get(ps).getProvince_name());
                        PreferenceUtils.setPrefString(this, "login_city_name", loginBean.getData().getHouse().get(ps).getCity_name());
                        PreferenceUtils.setPrefString(this, "login_area_name", loginBean.getData().getHouse().get(ps).getArea_name());
                        PreferenceUtils.setPrefString(this, "login_owner_qr_code", loginBean.getData().getHouse().get(ps).getQr_code());
                        PreferenceUtils.setPrefString(this, "login_yezhu_name", loginBean.getData().getHouse().get(ps).getOwner_name());
                        PreferenceUtils.setPrefString(this, "login_yezhu_id", loginBean.getData().getHouse().get(ps).getOwner_id());
                        PreferenceUtils.setPrefString(this, "login_owner_id", loginBean.getData().getOwner().getId());
                        PreferenceUtils.setPrefString(this,"login_key",loginBean.getData().getOwner().getLogin_key());
                        PreferenceUtils.setPrefString(this, "login_owner_name", loginBean.getData().getOwner().getName());
                        PreferenceUtils.setPrefString(this, "login_owner_phone", loginBean.getData().getOwner().getMobile());
                        PreferenceUtils.setPrefString(this, "login_owner_avatar", loginBean.getData().getOwner().getAvatar());
                        PreferenceUtils.setPrefString(this, "login_owner_nickname", loginBean.getData().getOwner().getNickname());
                        PreferenceUtils.setPrefString(this, "login_owner_sex", loginBean.getData().getOwner().getSex());
                        if(jsonObject.getString("status").equals("200")){
                            Dialog.toast("切换社区成功",this);
                            // Broadcasts the community change over EventBus, so screens subscribed
                            // to Event can refresh. Result code 201 tells the caller the switch
                            // happened.
                            EventBus.getDefault().post(new Event("shequ_change","true"));
                            setResult(201);
                            finish();
                        }else if(jsonObject.getString("status").equals("1126")){
                            Isyouke isyouke=new Isyouke();
                            isyouke.Miyao(this,"shequqiehuan");
                        }
                    }
                }
            }} catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the other-community screen counts. It is passed on as 201, the
        // same code as a direct house switch, so the caller reacts the same way to both paths.
        if(requestCode==100&&resultCode==100){
            setResult(201);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
