/*
 * Lists notice and announcement entries for the stored owner and location ten at a time, with
 * pull-to-refresh and load-more, and marks each entry as read or unread. loadData reads the owner
 * and location ids from preferences, sends the first page request, and then builds list and the
 * adapter over it; every later request reuses the same ids. Replies come back through
 * onHttpRequestSuccess, which appends a page to both mAdapter and list only when the request code
 * still matches listRequestCode. An EventBus "isread" event marks matching rows as read, and
 * tapping a row opens its detail screen using the item taken from list.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.GonggaoFragmentBean;
import com.brarotia.zhilincommunity.utils.Event;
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

public class GonggaoFragment extends BaseFragment implements HttpManager.OnHttpResponseListener {

    private XListView listView;
    private QuickAdapter<GonggaoFragmentBean.DataBean> mAdapter;
    private List<GonggaoFragmentBean.DataBean> list;
    /**
     * These location ids start empty, are filled from preferences in loadData, and are sent
     * unchanged with every list request.
     */
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";
    String IdXiaoQu = "";
    String IdFenQu = "";
    String IdLou = "";
    String IdDanYuan = "";
    String IdCeng = "";
    String IdMen = "";
    String owner_id = "";

    /**
     * One-based page number; each request asks for ten items.
     */
    int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        return view;
    }

    GonggaoFragmentBean gonggaoFragmentBean;

    @Override
    public void clickEvent(View view) {

    }

    @Override
    public void initView(View view) {
        // Registration here is paired with unregister in onDestroy, so onEvent receives posts only
        // while the fragment lives.
        EventBus.getDefault().register(this);//订阅
        listView = $(R.id.neigh_listView);

    }

    @Override
    public void initListener() {
        //开启下拉刷新
        listView.setPullRefreshEnable(true);
        //开启上拉加载
        listView.setPullLoadEnable(true);
        //为listView设置监听器
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadEnable(true);
                page = 1;
                // The adapter and list are cleared together because rows are drawn from the
                // adapter while clicks and read marks look items up in list; both must stay in the
                // same order.
                mAdapter.clear();
                list.clear();
                listRequestCode++;
                // The current list code routes the reply to the list branch in
                // onHttpRequestSuccess.
                HttpJsonRusult.httpOwnerMy_Message(getActivity(), owner_id, IdSheng, IdShi, IdQu, IdXiaoQu, IdFenQu, IdLou, IdDanYuan, IdCeng, IdMen, page + "", "10", listRequestCode, GonggaoFragment.this);
                // The pull indicator is stopped as soon as the request is sent, not when its reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before sending; if the request fails, onHttpRequestError
                // steps it back, so a failed page 3 returns page to 2 and the next pull asks for 3
                // again.
                page++;
                HttpJsonRusult.httpOwnerMy_Message(getActivity(), owner_id, IdSheng, IdShi, IdQu, IdXiaoQu, IdFenQu, IdLou, IdDanYuan, IdCeng, IdMen, page + "", "10", listRequestCode, GonggaoFragment.this);
                onLoadEnd();
            }
        });
        //listView点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of list indices, so tapping row 1 opens list item 0;
                // the detail screen gets the item's id and m_type along with type "shouye".
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).putExtra("id", list.get(position - 1).getId()).putExtra("type", "shouye").putExtra("m_type", list.get(position - 1).getM_type()), true);
            }
        });
    }

    @Override
    public void loadData() {
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        IdSheng = PreferenceUtils.getPrefString(getActivity(), "login_province", "");
        IdShi = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
        IdQu = PreferenceUtils.getPrefString(getActivity(), "login_area", "");
        IdXiaoQu = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
        IdFenQu = PreferenceUtils.getPrefString(getActivity(), "login_community_id", "");
        IdLou = PreferenceUtils.getPrefString(getActivity(), "login_floor", "");
        IdDanYuan = PreferenceUtils.getPrefString(getActivity(), "login_unit", "");
        IdCeng = PreferenceUtils.getPrefString(getActivity(), "login_ceng", "");
        IdMen = PreferenceUtils.getPrefString(getActivity(), "login_room_number", "");
        // The reply is handled in onHttpRequestSuccess, which appends to list and mAdapter, both
        // created on the next two lines.
        HttpJsonRusult.httpOwnerMy_Message(getActivity(), owner_id, IdSheng, IdShi, IdQu, IdXiaoQu, IdFenQu, IdLou, IdDanYuan, IdCeng, IdMen, page + "", "10", listRequestCode, this);
        list = new ArrayList<>();
        qingqiu();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    private void qingqiu() {
        mAdapter = new QuickAdapter<GonggaoFragmentBean.DataBean>(getActivity(), R.layout.mine_xiaoxi_listview_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, GonggaoFragmentBean.DataBean item) {
                ImageView imageView = helper.getView().findViewById(R.id.iv_cover);
                // An empty image value shows no_img3 directly, while a non-empty one that fails to
                // load shows no_img1.
                if (!item.getImg().equals("")) {
                    RequestOptions options=new RequestOptions();
                    options.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getImg()).apply(options).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.no_img3);
                }
                // Type "1" is labelled as a notice and "2" as an announcement; other types clear
                // the title.
                if (item.getType().equals("1")) {
                    helper.setText(R.id.tv_title, "【通知】");
                } else if (item.getType().equals("2")) {
                    helper.setText(R.id.tv_title, "【公告】");
                } else {
                    helper.setText(R.id.tv_title, "");
                }
                helper.setText(R.id.tv_address, item.getName());
                helper.setText(R.id.tv_time, item.getCtime());
                helper.setText(R.id.tv_context, item.getTitle());
                // An is_kan of "1" marks a read item and gives its title and text the read colour;
                // any other value uses the unread colours, and null leaves the row's colours
                // unchanged.
                if (item.getIs_kan()!=null){
                    if (item.getIs_kan().equals("1")){
                        helper.setTextColor(R.id.tv_title,getResources().getColor(R.color.yidu));
                        helper.setTextColor(R.id.tv_context,getResources().getColor(R.color.yidu));
                    }else{
                        helper.setTextColor(R.id.tv_title,getResources().getColor(R.color.topbar_bg));
                        helper.setTextColor(R.id.tv_context,getResources().getColor(R.color.black));
                    }
                }
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Called by EventBus when an Event is posted
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("eventlog", msg);
        // Every item whose id and m_type both match the event is set to read, then the list is
        // redrawn; events with other messages are only logged.
        if (event.getMsg().equals("isread")) {
            for (int i = 0; i < list.size(); i++) {
                if (event.getmOrder().equals(list.get(i).getId()) && event.getmType().equals(list.get(i).getM_type())){
                    list.get(i).setIs_kan("1");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao with "all"; neither adds
            // data. A reply with no status key passes the first test and throws JSONException at
            // the second, which is caught and printed, so nothing is added.
            if (jsonObject.has("status") && (jsonObject.getString("status").equals("1101"))) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                // Replies tagged with an older code are dropped: after a refresh raises the code
                // from 100 to 101, a late reply tagged 100 adds nothing.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    gonggaoFragmentBean = gson.fromJson(resultJson, GonggaoFragmentBean.class);
                    // Each page is appended to both the adapter and list so that their indices
                    // stay aligned.
                    mAdapter.addAll(gonggaoFragmentBean.getData());
                    list.addAll(gonggaoFragmentBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Only a failed request for the current list code steps the page back, and page never
        // drops below 1.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    //上拉加载,下拉刷新结束
    private void onLoadEnd() {
        //loadmore或者refresh调用stop函数，会自动回到上面高度
        listView.stopRefresh();
        listView.stopLoadMore();
        //并挂上更新时间
        listView.setRefreshTime("刚刚");
    }
}
