/*
 * Shows the current user's invite list. initData sends an invite request tagged with request code
 * 100, then builds a QuickAdapter over the still-empty mList and attaches it to the list view.
 * When the reply arrives, it is parsed with Gson into Act_invite_bean and its invitelist rows are
 * appended to the adapter. A reply whose status is 1101 or 1126 is not parsed; it is passed to
 * TuichuLogin or to Isyouke.Miyao instead.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Act_invite_more extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout news_back;

    private ListView xListView;

    /**
     * Set up in qingqiu, which initData calls right after sending the request;
     * onHttpRequestSuccess appends the parsed rows to it.
     */
    private QuickAdapter<Act_invite_bean.dataBean.invitelistBean> mAdapter;
    private List<Act_invite_bean.dataBean.invitelistBean> mList;
    private Act_invite_bean act_invite_bean;
    String owner_id = "";
    int page = 1;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Act_invite_more.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_more);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // The two-argument $ passes this activity along with the id; onClick's news_back case
        // depends on the back bar receiving this listener.
        news_back = (LinearLayout) $(R.id.news_back,this);
        xListView = (ListView) $(R.id.xlv_show);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // Request code 100 is what onHttpRequestSuccess checks to recognise this reply, and this
        // activity receives the callback.
        HttpJsonRusult.invite(this,100,this);
        mList = new ArrayList<>();
        qingqiu();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 sends the user to TuichuLogin, 1126 calls Isyouke.Miyao with "all", and
            // any other status is parsed as invite data. If the body has no status key, getString
            // in the 1126 test throws JSONException, and the catch below only prints it.
            if (jsonObject.has("status")&& jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
            }else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Act_invite_more.this,"all");
            }else {
                Gson gson = new Gson();
                if (requestCode==100){
                    // The progress HUD is dismissed only for request code 100; a reply with any
                    // other code leaves the list unchanged.
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    act_invite_bean = gson.fromJson(resultJson, Act_invite_bean.class);
                    mAdapter.addAll(act_invite_bean.getData().getInvitelist());
                    mList.addAll(act_invite_bean.getData().getInvitelist());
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
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }
    private void qingqiu() {
        // Each row uses the qianbao_mingxi_listview_item layout. The name slot gets the invitee's
        // phone, the money slot gets the fixed text 邀请成功, and the time slot gets the invite time.
        mAdapter = new QuickAdapter<Act_invite_bean.dataBean.invitelistBean>(getActivity(), R.layout.qianbao_mingxi_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, Act_invite_bean.dataBean.invitelistBean item) {
                helper.setText(R.id.qianbao_mingxi_name, item.getPhone());
                helper.setTextByEmpty(R.id.qianbao_mingxi_money, "邀请成功");
                helper.setText(R.id.qianbao_mingxi_time, item.getTime());
            }
        };
        xListView.setAdapter(mAdapter);
        // mList was created empty just before this, so the list starts blank and rows appear only
        // once the reply is appended.
        mAdapter.notifyDataSetChanged();
    }
}
