/*
 * Shows a paged list of policy entries for the unit named in the "unit_id" extra, fetched through
 * HttpJsonRusult in pages of 10. The first page is requested when the screen opens. A keyboard
 * search or a pull-to-refresh clears the list, resets page to 1 and bumps listRequestCode, while
 * pull-up asks for the next page with the same code. Replies carrying the current code are parsed
 * into ShequwenmingZCBean and appended to both mList and the adapter built in xinwen. Tapping a
 * row opens Zhengcefagui_more with that entry's id and the name "zc".
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingZCBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Zhengcefagui extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private XListView xlvShow;
    /**
     * Backing list for the adapter and the source of ids for row taps; it is only appended to or
     * cleared, so its order is the order in which pages arrived.
     */
    private List<ShequwenmingZCBean.DataBean> mList;
    private QuickAdapter<ShequwenmingZCBean.DataBean> mAdapter;
    private LinearLayout news_back,ll_topbar;
    private TextView tv_city;
    private EditText search_edittext;
    private ShequwenmingZCBean shequwenmingZCBean;
    /**
     * One-based number of the page last asked for, not the last one received.
     */
    private int page=1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode=100;
    String unit_id="";

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequwenming_tonggaoliebiao_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=(LinearLayout)$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout)$(R.id.news_back,this);
        xlvShow = (XListView) $(R.id.xlv_show);
        tv_city=(TextView) $(R.id.tv_city);
        tv_city.setText("政策法规");
        search_edittext=(EditText) $(R.id.search_edittext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        unit_id = getIntent().getStringExtra("unit_id");
        HttpJsonRusult.httpOwnerZc_lst(this,unit_id,search_edittext.getText().toString().trim(),page+"","10",listRequestCode,this);
        // The list and the adapter are created just after the first request is sent; the reply
        // handler appends to both, so they must exist before that reply is delivered.
        mList=new ArrayList<>();
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // The has check guards only this first comparison; the next getString throws
            // JSONException when "status" is absent, which is caught below, so such a reply adds
            // no rows.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this,"all");
            } else {
                Gson gson = new Gson();
                // Search, refresh and load-more share the current list code, so only replies to the
                // current query are appended here.
                if (requestCode == listRequestCode) {
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        shequwenmingZCBean = gson.fromJson(resultJson, ShequwenmingZCBean.class);
                        mList.addAll(shequwenmingZCBean.getData());
                        mAdapter.addAll(shequwenmingZCBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        SimpleHUD.dismiss();
        // Only load-more advances page, so only it needs rolling back: a failed request for page 3
        // returns page to 2, and the next pull-up asks for page 3 again.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试",this);
    }
    private void xinwen(){
        mAdapter = new QuickAdapter<ShequwenmingZCBean.DataBean>(getActivity(), R.layout.shequwenming_zhengcefagui_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShequwenmingZCBean.DataBean item) {
                helper.setText(R.id.zhengcefagui_name,item.getTitle());
                helper.setTextByEmpty(R.id.zhengcefagui_time,"发布时间："+item.getCtime());
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query; returning false lets the
                // editor go on with its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    page=1;
                    mList.clear();
                    mAdapter.clear();
                    // Bumping the code before sending makes a reply still in flight for the old
                    // query fail the check in onHttpRequestSuccess, so it never mixes into the
                    // cleared list.
                    listRequestCode++;
                    HttpJsonRusult.httpOwnerZc_lst(Zhengcefagui.this,unit_id,search_edittext.getText().toString().trim(),page+"","10",listRequestCode,Zhengcefagui.this);
                }
                return false;
            }
        });
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mList.clear();
                mAdapter.clear();
                xlvShow.setPullLoadEnable(true);
                page=1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerZc_lst(Zhengcefagui.this,unit_id,search_edittext.getText().toString().trim(),page+"","10",listRequestCode,Zhengcefagui.this);
                // Runs right after sending, so the refresh indicator stops without waiting for the
                // reply; the rows arrive later through onHttpRequestSuccess.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. An error response rolls it back.
                page++;
                // Keeps the current listRequestCode and search text, so this reply is appended
                // after the rows already shown.
                HttpJsonRusult.httpOwnerZc_lst(Zhengcefagui.this,unit_id,search_edittext.getText().toString().trim(),page+"","10",listRequestCode,Zhengcefagui.this);
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is lowered by one before indexing mList, so position 1 opens mList
                // entry 0.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Zhengcefagui_more.class).putExtra("id",mList.get(position-1).getId()).putExtra("name","zc"),true);
            }
        });

    }

    private void onLoadEnd() {
        // Stops both indicators whichever gesture started the load, and labels the refresh time
        // with fixed text rather than a clock value.
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        String currentTime = "刚刚";
        xlvShow.setRefreshTime(currentTime);
    }
}
