/*
 * Shows the owner's delivery notices as a paged, pull-to-refresh list, with tracking number,
 * content and time on each row. loadData reads the owner id and address fields from preferences,
 * asks for page 1 and binds a QuickAdapter. Replies carrying the current list request code are
 * appended to both the adapter and the list field. Refresh resets the page, clears both, and
 * raises the code. Load-more sends the next page under the same code. Replies with status 1101 or
 * 1126 go to logout or to Isyouke instead of the list.
 */
package com.brarotia.zhilincommunity.activity.login.mine.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.KuaiDI_Bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class KuaiDiFrament extends BaseFragment implements  HttpManager.OnHttpResponseListener{


    private XListView listView;
    private List<KuaiDI_Bean.dataBean> list;
    /**
     * Address fields read from preferences in loadData, each defaulting to an empty string.
     */
    String IdSheng="",IdShi="",IdQu="",IdXiaoQu="",IdFenQu="",IdLou="",IdDanYuan="",IdCeng="",IdMen="";

    KuaiDI_Bean kuaiDI_bean;

    String  owner_id="";
    /**
     * Page number sent with owner_delivery. Load-more raises it and a failed list request lowers
     * it, but never below 1.
     */
    int page=1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    /**
     * Built over list, and updated with addAll and clear alongside it.
     */
    private QuickAdapter<KuaiDI_Bean.dataBean> mAdapter;
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.neighbours_luntan_activity,null);
        return view;
    }


    @Override
    public void clickEvent(View v) {
    }

    @Override
    public void initView(View view) {
        listView = $(R.id.neigh_listView);
    }

    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadEnable(true);
                page=1;
                // The adapter and list are both cleared before the new code is issued, so page 1
                // fills an empty view.
                mAdapter.clear();
                list.clear();
                listRequestCode++;
                // owner_delivery is given only the page and the code, with no owner id or address.
                HttpJsonRusult.owner_delivery(getActivity(),page+"",listRequestCode,KuaiDiFrament.this);
                // Ends the pull indicators at once, without waiting for the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                page++;

                // Keeps the current code, so the next page is accepted and appended. For example,
                // after two pages this asks for page 3.
                HttpJsonRusult.owner_delivery(getActivity(),page+"",listRequestCode,KuaiDiFrament.this);
                onLoadEnd();
            }
        });

        // Tapping a delivery row has no effect.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void loadData() {
        owner_id= PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
        IdSheng=PreferenceUtils.getPrefString(getActivity(),"login_province","");
        IdShi=PreferenceUtils.getPrefString(getActivity(),"login_city","");
        IdQu=PreferenceUtils.getPrefString(getActivity(),"login_area","");
        IdXiaoQu=PreferenceUtils.getPrefString(getActivity(),"login_shequ_id","");
        IdFenQu=PreferenceUtils.getPrefString(getActivity(),"login_community_id","");
        IdLou=PreferenceUtils.getPrefString(getActivity(),"login_floor","");
        IdDanYuan=PreferenceUtils.getPrefString(getActivity(),"login_unit","");
        IdCeng=PreferenceUtils.getPrefString(getActivity(),"login_ceng","");
        IdMen=PreferenceUtils.getPrefString(getActivity(),"login_room_number","");
        // The first page goes out under the initial code 100.
        HttpJsonRusult.owner_delivery(getActivity(),page+"",listRequestCode,KuaiDiFrament.this);
        list=new ArrayList<>();
        qingqiu();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * 视图层绑定数据
     */
    private void qingqiu() {
        mAdapter = new QuickAdapter<KuaiDI_Bean.dataBean>(getActivity(), R.layout.kuaidi_item,list){

            @Override
            protected void convert(BaseAdapterHelper helper, KuaiDI_Bean.dataBean item) {
                // Prefixes the tracking number with a label, while content and time are shown as
                // received.
                helper.setText(R.id.order_sn,"快递单号："+item.getDeliveryno());
                helper.setText(R.id.order_content,item.getContent());
                helper.setText(R.id.order_time,item.getAddtime());
            }
        };
        listView.setAdapter(mAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status 1101 opens the logout screen and status 1126 calls Isyouke, and neither
            // touches the list. Without a status key, getString in the second test throws
            // JSONException, which is only printed.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
            }else if(jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(getActivity(),"all");
            }else {
                Gson gson=new Gson();
                // Only the current list code is handled. Other codes are ignored.
                if (requestCode==listRequestCode){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    kuaiDI_bean= gson.fromJson(resultJson, KuaiDI_Bean.class);
                    // An empty page adds nothing. If page 3 returns zero rows, the view keeps
                    // pages 1 and 2 and page stays at 3.
                    if (kuaiDI_bean.getData().size()>0){
                        mAdapter.addAll(kuaiDI_bean.getData());
                        list.addAll(kuaiDI_bean.getData());
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


     }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed list request under the current code, past page 1, moves the page back. The
        // next load-more then retries that same page.
        if (requestCode==listRequestCode&&page>1){
            page--;
        }
    }
    /**
     *加载完毕
     */
    private void onLoadEnd() {
        // Stops both the refresh and load-more indicators and sets the shown refresh time.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

}
