/*
 * Shows a grouped list of phone numbers for the user's community and places a call when a row is
 * tapped. initData reads the saved province, city, area and community id and sends request code
 * 100 with the current name filter. The search button sends the same request again with the typed
 * term. onHttpRequestSuccess checks the status for 1101 and 1126 first, then parses the body into
 * BianMinDianHuaBean, turns it into Category groups through getData and installs a new
 * CategoryAdapter and ItemClickListener. The adapter field is shared state: the click listener
 * reads the phone number from whichever adapter the last response installed.
 */
package com.brarotia.zhilincommunity.activity.login.mine.bianmindianhua;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.CategoryAdapter;
import com.brarotia.zhilincommunity.bean.BianMinDianHuaBean;
import com.brarotia.zhilincommunity.bean.Category;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class MineBianmindianhua extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    ListView listView;

    /**
     * Rebuilt on every code-100 response, and the item click listener is attached in the same
     * step, so a tap always reads from the latest adapter.
     */
    CategoryAdapter mCustomBaseAdapter ;
    BianMinDianHuaBean bianMinDianHuaBean;
    /**
     * Search term sent with each list request. It starts empty and only ever changes to a
     * non-empty trimmed value, so clearing the box and searching again resends the previous term.
     */
    private String name = "";
    private Button bmdh_btn;
    private EditText neigh_search_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_bmdianhua_main_activity);
        initView();
        initData();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);

        listView = (ListView) findViewById(R.id.listView1);
        neigh_search_edt = (EditText) findViewById(R.id.neigh_search_edt);

        bmdh_btn = $(R.id.bmdh_btn, this);
    }

    @Override
    public void initData() {
        String province = PreferenceUtils.getPrefString(MineBianmindianhua.this, "login_province", "");
        String city = PreferenceUtils.getPrefString(MineBianmindianhua.this, "login_city", "");
        String area = PreferenceUtils.getPrefString(MineBianmindianhua.this, "login_area", "");
        String shequ_id = PreferenceUtils.getPrefString(MineBianmindianhua.this, "login_shequ_id", "");

        // Request code 100 ties this call to the list-building branch of onHttpRequestSuccess, and
        // the reply comes back to this activity as the listener.
        HttpJsonRusult.httpOwner_Bianmindianhua(getActivity(), province, city, area, shequ_id, name, 100, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bmdh_btn:
                name = neigh_search_edt.getText().toString().trim();
                // Blank input is ignored: no request is sent and name keeps its last value.
                if(name!=null&&!name.equals("")){
                    initData();
                }
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Session statuses are tested before the request code, so a 1101 or 1126 reply to any
            // request skips list building. Only this first test guards with has; the next
            // getString throws JSONException when status is absent, and the catch only prints it.
            if(jsonObject.has("status") && jsonObject.getString("status").equals("1101"))
            {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
            }
            else if(jsonObject.getString("status").equals("1126"))
            {
                new Isyouke().Miyao(MineBianmindianhua.this,"all");
            }
            else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    bianMinDianHuaBean = gson.fromJson(resultJson, BianMinDianHuaBean.class);
                    Log.e("bianMinDianHuaBean:", bianMinDianHuaBean.getData().size() + "");
                    ArrayList<Category> listData  = getData();
                    // A fresh adapter per response replaces the old list rather than adding to it.
                    mCustomBaseAdapter = new CategoryAdapter(getBaseContext(), listData);
                    listView.setAdapter(mCustomBaseAdapter);
                    listView.setOnItemClickListener(new ItemClickListener());
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {

                    }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> a, View v, int position, long id) {

            // The value getItem3 returns for the tapped row is cast to String and dialled through
            // CallPhoneS with an empty second argument.
            String phone = (String)mCustomBaseAdapter.getItem3(position);
            CallPhone callPhone = new CallPhone();
            callPhone.CallPhoneS(phone, "", MineBianmindianhua.this);
        }

    }

    /**
     * Flattens the bean into one Category per data entry, titled by getSname, with one item per
     * tellist entry carrying name, address, phone and note in that order. Example: two entries
     * holding 3 and 1 phones give a two-element list whose Categories hold 3 and 1 items. An empty
     * data list gives an empty list.
     */
    private ArrayList<Category> getData() {
        ArrayList<Category> listData = new ArrayList<Category>();
        for(int i=0;i<bianMinDianHuaBean.getData().size();i++){
            Category categoryOne = new Category(bianMinDianHuaBean.getData().get(i).getSname());
            for(int k=0;k<bianMinDianHuaBean.getData().get(i).getTellist().size();k++){
                categoryOne.addItem(bianMinDianHuaBean.getData().get(i).getTellist().get(k).getTname(),
                        bianMinDianHuaBean.getData().get(i).getTellist().get(k).getTaddress(),
                        bianMinDianHuaBean.getData().get(i).getTellist().get(k).getTphone(),
                        bianMinDianHuaBean.getData().get(i).getTellist().get(k).getTnote());
            }
            listData.add(categoryOne);
        }
        return listData;
    }


}
