/*
 * Shows the owner's comment threads with shops as a paged, pull-to-refresh list, and lets each row
 * be opened or deleted. loadData reads the owner id from preferences, asks for page 1 in pages of
 * ten, and binds a SwipeListViewAdapter over the shared list. Replies arrive in
 * onHttpRequestSuccess, which appends rows only for the current list request code. Refresh, and a
 * result of 100 from the chat screen, reset the page to 1, clear the list and raise the code
 * before asking again. Load-more asks for the next page under the same code, and delete sends its
 * own request with code 300.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.SwipeListViewAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.GoutongBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/****
 * 沟通
 */
public class GoutongFragment extends BaseFragment implements  HttpManager.OnHttpResponseListener{

    private XListView listView;
    private List<GoutongBean.DataBean> list;
    private SwipeListViewAdapter adapter;

    /**
     * Page number sent with each list request. Load-more raises it, and a failed list request
     * lowers it again, but never below 1.
     */
    int page=1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;

    GoutongBean goutongBean;
    /**
     * Set from preferences in loadData, and an empty string if no login id is stored.
     */
    String owner_id="";
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.xiaoxi_goutong_main_fragment,null);
        return view;
    }

    @Override
    public void clickEvent(View v) {

    }
    @Override
    public void initView(View view) {
        listView = $(R.id.listView);
    }

    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadEnable(true);
                // Resetting the page, clearing the rows and raising the code all happen before the
                // request goes out. A page still in flight under the old code, say 1001, then
                // cannot land in the fresh list asked for under 1002.
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                listRequestCode++;
                HttpJsonRusult.httpOwnerShop_Comment_Lst(getActivity(),owner_id,page+"","10",listRequestCode,GoutongFragment.this);
                // Stops the pull indicators right after sending, without waiting for the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // The code is not raised here, so the reply is accepted and appended after the
                // rows already shown. For example, page 2 with size 10 asks for rows 11 to 20.
                page++;

                HttpJsonRusult.httpOwnerShop_Comment_Lst(getActivity(),owner_id,page+"","10",listRequestCode,GoutongFragment.this);
                onLoadEnd();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is one ahead of the list index, so position 3 maps to list
                // item 2. The unread count is zeroed locally before the chat screen opens.
                list.get(position-1).setYinfo_num("0");
                adapter.notifyDataSetChanged();
                // Starts Liaotian for result with request code 100, passing the shop id, merchant
                // id and nickname as extras. onActivityResult checks for that code.
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Liaotian.class).putExtra("shop_id",list.get(position-1).getShop_id()).putExtra("merchant_id",list.get(position-1).getMerchant_id()).putExtra("merchant_name",list.get(position-1).getNickname()),100,true);
            }
        });
    }
    /**
     *加载完毕
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded from page 1 only when request 100 comes back with result 100. The
        // adapter is not notified until the reply adds the rows.
        if (requestCode==100&&resultCode==100){
            page=1;
            list.clear();
            listRequestCode++;
            HttpJsonRusult.httpOwnerShop_Comment_Lst(getActivity(),owner_id,page+"","10",listRequestCode,GoutongFragment.this);
        }

    }

    @Override
    public void loadData() {
        owner_id= PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
        // The first page goes out under the initial code 1000.
        HttpJsonRusult.httpOwnerShop_Comment_Lst(getActivity(),owner_id,page+"","10",listRequestCode,GoutongFragment.this);
        list=new ArrayList<>();
        // Binds the adapter to list, so later addAll and remove calls show once
        // notifyDataSetChanged runs.
        qingqiu();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * 视图层绑定数据
     */
    private void  qingqiu(){
        // 设置adapter

        adapter = new SwipeListViewAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        adapter.setDelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete view's tag holds its SwipeLayout, and that layout's own tag holds the
                // row index as text. The row is read from list at that index.
                final  SwipeLayout swipeLayout=(SwipeLayout)v.getTag();
                String shpoid= list.get(Integer.parseInt(swipeLayout.getTag().toString())).getShop_id();
                String merchantid=list.get(Integer.parseInt(swipeLayout.getTag().toString())).getMerchant_id();
                // The row object is kept, so the success handler removes that object rather than
                // whatever sits at the index when the reply arrives.
                final GoutongBean.DataBean item=list.get(Integer.parseInt(swipeLayout.getTag().toString()));
                SimpleHUD.showLoadingMessage(getActivity(), "正在提交", true);
                // Has its own listener with code 300, so this reply never reaches the fragment's
                // list handler.
                HttpJsonRusult.httpOwnerShop_Comment_Del(getActivity(),owner_id,shpoid,merchantid,300, new HttpManager.OnHttpResponseListener() {
                    @Override
                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                        try {
                            SimpleHUD.dismiss();
                            JSONObject jsonObject=new JSONObject(resultJson);
                            // Only status "200" removes the row, the one whose delete was tapped.
                            if (jsonObject.getString("status").equals("200")){
                                list.remove(item);
                                adapter.notifyDataSetChanged();//刷新适配器
                                swipeLayout.close();}

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onHttpRequestError(int requestCode, Exception exception) {
                        SimpleHUD.dismiss();
                        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status 1101 opens the logout screen and status 1126 hands off to Isyouke, and
            // neither adds rows. A reply with no status key skips the first test, but getString in
            // the second test throws JSONException, which is only printed.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
            }else if(jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(getActivity(),"all");
            }else {
                Gson gson=new Gson();
                // Only the current list code, the comment list, is handled here. Other codes are
                // ignored.
                if (requestCode==listRequestCode){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);

                    goutongBean=gson.fromJson(resultJson,GoutongBean.class);

                    // Rows are appended, not replaced. Refresh and the chat result clear the list
                    // first, so page 1 starts from empty.
                    list.addAll(goutongBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // A failed load-more puts the page back, so the next pull asks for the same page again.
        if (requestCode==listRequestCode&&page>1){
            page--;
        }
    }
}
