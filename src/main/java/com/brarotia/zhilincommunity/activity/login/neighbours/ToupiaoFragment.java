/*
 * Shows a paged list of neighbourhood votes, filtered by the login region and community stored in
 * preferences and by an optional title search. loadData sends the first request and builds the
 * adapter. Pull-to-refresh, load-more, the search key, an activity result and an EventBus
 * "shequ_change" event all call the same list request, with a page size of 10. Replies arrive in
 * onHttpRequestSuccess, which appends items to both mList and mAdapter only when the reply's
 * request code equals the current listRequestCode. Resets bump that code, so older replies are
 * dropped. mList is kept in step with the adapter so that clicks and "is_tou" events can index and
 * update items.
 */
package com.brarotia.zhilincommunity.activity.login.neighbours;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiaojieguo;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.ToupiaoFragmentBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class ToupiaoFragment extends BaseFragment implements HttpManager.OnHttpResponseListener {
    private XListView listView;
    private QuickAdapter<ToupiaoFragmentBean.DataBean> mAdapter;
    private List<ToupiaoFragmentBean.DataBean> mList;

    private View search;
    private ImageView search_img;
    private EditText search_edt;
    /**
     * These filters are sent with every list request. loadData, onActivityResult and the
     * "shequ_change" event reload them from the login_* preferences, and title holds the current
     * search text, with "" meaning no search.
     */
    private String province="";
    private String city="";
    private String area="";
    private String shequ_id="";
    private String community_id="";
    private String title="";
    ToupiaoFragmentBean toupiaoFragmentBean;
    /**
     * One-based page number sent with each request. It is reset to 1 whenever the list is cleared,
     * and stepped back in onHttpRequestError when a load-more fails.
     */
    int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);

        return view;
    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        // Registration is checked first so that running initView again does not register this
        // fragment twice; onDestroy undoes it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        listView = $(R.id.neigh_listView);

        // The search header is inflated for each new list view, so every list gets its own header.
        search = View.inflate(getActivity(), R.layout.neigh_search_view,null);
        listView.addHeaderView(search,null,false);
        search_img=(ImageView)search.findViewById(R.id.neigh_search_img);
        search_edt=(EditText)search.findViewById(R.id.neigh_search_edt);
        mList=new ArrayList<>();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);//允许上啦加载
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh clears both mList and the adapter, restarts at page 1 and bumps the
                // request code, so any reply still pending for the old list is ignored.
                listView.setPullLoadEnable(true);
                page = 1;
                mAdapter.clear();
                mList.clear();
                listRequestCode++;
                HttpJsonRusult.httpOwnerNeighbor_Tp(getActivity(),province,city,area,shequ_id,community_id,title,page+"","10",listRequestCode,ToupiaoFragment.this);

                // The indicators are stopped right after the request is sent, not when the reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current request code, so its reply is accepted and appended
                // after the items already shown.
                page += 1;

                HttpJsonRusult.httpOwnerNeighbor_Tp(getActivity(),province,city,area,shequ_id,community_id,title,page+"","10",listRequestCode,ToupiaoFragment.this);

                onLoadEnd();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation happens only when Showing returns true for this context and the value
                // 7.
                if(new Isyouke().Showing(getActivity(),7)){
                    // The item index is position minus 2, because two rows come before the first
                    // data row and one of them is the search header; position 2 maps to
                    // mList.get(0). Items already voted on (is_ping "1") open the result screen
                    // with their id and is_comment, and the others open the voting screen with
                    // their id.
                    if(mList.get(position-2).getIs_ping().equals("1")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiaojieguo.class).putExtra("id",mList.get(position-2).getId()).putExtra("is_comment",mList.get(position-2).getIs_comment()),true);
                    }else{
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class).putExtra("id",mList.get(position-2).getId()),true);
                    }


                }




            }
        });
    }

    @Override
    public void initListener() {
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // A search starts a new list: page 1, cleared data, the typed text as title,
                    // and a new request code so that replies for the old query are dropped.
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    title=search_edt.getText().toString();
                    listRequestCode++;
                    HttpJsonRusult.httpOwnerNeighbor_Tp(getActivity(),province,city,area,shequ_id,community_id,title,page+"","10",listRequestCode,ToupiaoFragment.this);

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }

        });

        // 设置监听 监听输入框内容是否发生改变
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search icon is hidden once characters are inserted, and afterTextChanged
                // shows it again when the box becomes empty.
                if(count!=0){
                    search_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    search_img.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        Log.e("投票-------》","aaaaaaa");
        province = PreferenceUtils.getPrefString(getActivity(),"login_province","");
        city = PreferenceUtils.getPrefString(getActivity(),"login_city","");
        area = PreferenceUtils.getPrefString(getActivity(),"login_area","");
        shequ_id = PreferenceUtils.getPrefString(getActivity(),"login_shequ_id","");
        community_id = PreferenceUtils.getPrefString(getActivity(),"login_community_id","");

        // listRequestCode marks the listing request; it is the only code handled in
        // onHttpRequestSuccess. Pages hold 10 items.
        HttpJsonRusult.httpOwnerNeighbor_Tp(getActivity(),province,city,area,shequ_id,community_id,title,page+"","10",listRequestCode,this);

        // mList is replaced by a fresh list here and xinwen builds the adapter over it, so both
        // exist before list replies are handled.
        mList=new ArrayList<>();
        xinwen();

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and status 1126 calls Miyao with "all", whatever the
            // request code, because these checks run before the request-code filter. If "status"
            // is missing, the second getString throws and the JSONException is caught below.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                return;
            }else if (jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(getActivity(), "all");
                return;
            }else{
                Gson gson = new Gson();
                // Example: after a search bumps the code from 101 to 102, a late reply tagged 101
                // fails this check and adds nothing.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    zuo.biao.library.util.Log.e("result+100",resultJson);
                    // Only status "200" is parsed. The same data items are appended to mList and
                    // to the adapter, so positions in both match.
                    if(jsonObject.getString("status").equals("200")){
                        toupiaoFragmentBean = gson.fromJson(resultJson, ToupiaoFragmentBean.class);
                        mList.addAll(toupiaoFragmentBean.getData());
                        mAdapter.addAll(toupiaoFragmentBean.getData());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // A failed load-more rolls the page back: if page 3 fails, page returns to 2 and the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", getActivity());
    }
    private void xinwen(){
        RequestOptions options = new RequestOptions();
        // Glide shows no_img1 when an avatar fails to load.
        options.error(R.mipmap.no_img1);
        mAdapter = new QuickAdapter<ToupiaoFragmentBean.DataBean>(getActivity(),R.layout.neigh_list_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ToupiaoFragmentBean.DataBean item) {
                helper.setVisible(R.id.neigh_list_1,true);
                helper.setVisible(R.id.neigh_list_2,false);
                helper.setText(R.id.neigh_1_name,item.getName());
                helper.setText(R.id.neigh_1_text,item.getTitle());
                CircleImageView imageView = ((CircleImageView)helper.getView().findViewById(R.id.neigh_1_img));
                Glide.with(ToupiaoFragment.this.getActivity()).load(item.getImg()).apply(options).into(imageView);

                helper.setVisible(R.id.neigh_1_type,true);
                String type = item.getParticipant_scope();
                // Participant scope "1", "2" and "3" pick the household, owner or all-residents
                // label; other values set no text here.
                if(type.equals("1")){
                    helper.setText(R.id.neigh_1_type,"【按户投票】");
                }else if(type.equals("2")){
                    helper.setText(R.id.neigh_1_type,"【按业主投票】");
                }else if(type.equals("3")){
                    helper.setText(R.id.neigh_1_type,"【按全部居民投票】");
                }
                // The button reads voted, on a grey background, when is_ping is "1". Otherwise
                // is_guo "0" means voting is still open, and any other value shows expired, also
                // on grey.
                if(item.getIs_ping().equals("1")){
                    helper.setText(R.id.neigh_1_toupiao,"已投票");
                    helper.setBackgroundRes(R.id.neigh_1_toupiao,R.drawable.luntan_tp_hui_bg);
                }else{
                    if(item.getIs_guo().equals("0")){
                        helper.setText(R.id.neigh_1_toupiao,"去投票");
                        helper.setBackgroundRes(R.id.neigh_1_toupiao,R.drawable.renzheng_shape);
                    }else{
                        helper.setText(R.id.neigh_1_toupiao,"已过期");
                        helper.setBackgroundRes(R.id.neigh_1_toupiao,R.drawable.luntan_tp_hui_bg);
                    }
                }


            }
        };
        listView.setAdapter(mAdapter);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result pair 100/100 resets the list. Like the "shequ_change" event, it clears
        // the search title and rereads the region filters.
        if(requestCode==100&&resultCode==100){
            Log.e("aaa-->","bbb");
            page = 1;
            mList.clear();
            mAdapter.clear();
            title="";
            province = PreferenceUtils.getPrefString(getActivity(),"login_province","");
            city = PreferenceUtils.getPrefString(getActivity(),"login_city","");
            area = PreferenceUtils.getPrefString(getActivity(),"login_area","");
            shequ_id = PreferenceUtils.getPrefString(getActivity(),"login_shequ_id","");
            community_id = PreferenceUtils.getPrefString(getActivity(),"login_community_id","");
            listRequestCode++;

            HttpJsonRusult.httpOwnerNeighbor_Tp(getActivity(),province,city,area,shequ_id,community_id,title,page+"","10",listRequestCode,this);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus no longer delivers events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("EventLog", msg);
        // A community change restarts the list from page 1, with the filters reread from
        // preferences and no search title.
        if(event.getMsg().equals("shequ_change")){
            page = 1;
            mList.clear();
            mAdapter.clear();
            title="";
            province = PreferenceUtils.getPrefString(getActivity(),"login_province","");
            city = PreferenceUtils.getPrefString(getActivity(),"login_city","");
            area = PreferenceUtils.getPrefString(getActivity(),"login_area","");
            shequ_id = PreferenceUtils.getPrefString(getActivity(),"login_shequ_id","");
            community_id = PreferenceUtils.getPrefString(getActivity(),"login_community_id","");
            listRequestCode++;

            HttpJsonRusult.httpOwnerNeighbor_Tp(getActivity(),province,city,area,shequ_id,community_id,title,page+"","10",listRequestCode,this);
        }else if(event.getMsg().equals("is_tou")){
            // "is_tou" carries a vote id in getmOrder. Every item with that id is marked voted and
            // given getmType as is_comment, and then the list is redrawn.
            for(int i=0;i<mList.size();i++){
                if(event.getmOrder().equals(mList.get(i).getId())){
                    mList.get(i).setIs_ping("1");
                    mList.get(i).setIs_comment(event.getmType());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    private void onLoadEnd(){
        // Stops both pull indicators and sets the last-refresh label to "刚刚".
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
}
