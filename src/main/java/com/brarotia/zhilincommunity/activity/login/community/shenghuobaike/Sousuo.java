/*
 * Searches entries by keyword and shows the results in a pull-to-refresh `XListView`. `onCreate`
 * runs `initView`, which hides the list, then `initData`, which reads province and city, creates
 * `mList` and binds the adapter. It then runs `initListener`, which wires refresh, load-more and
 * item taps. The search button resets `page`, takes the keyword and bumps `listRequestCode`.
 * Refresh and load-more reuse the saved keyword. `onHttpRequestSuccess` appends replies that carry
 * the current code and makes the list visible.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.Shenhuobaike_adapter;
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;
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
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Search screen. The result list stays hidden until the first list response arrives.
 */
public class Sousuo extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    Shenhuobaike_adapter shenhuobaike_adapter;
    private LinearLayout ll_topbar;
    private EditText editText;
    private LinearLayout news_back;
    private XListView xlvShow;

    private ImageView sousuo;
    /**
     * `keyword` stays empty until the first search, so a pull-refresh before any search sends an
     * empty keyword.
     */
    String province="";String city="";String keyword="";
    int page=1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode=100;
    private List<View> views = new ArrayList<>();
    private List<ShenghuobaikeBean.DataBean.LstBean> mList;
    ShenghuobaikeBean shenghuobaikeBean;
    @NonNull
    @Override
    public BaseActivity getActivity() {

        // Returns the activity itself, and the `CommonUtil` calls here use it as their context.
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.sousuo_sousuo:
                // Each new search starts again from page 1 with a fresh request code, so replies
                // to the previous search are not appended.
                page=1;
                mList.clear();
                keyword=editText.getText().toString();
                listRequestCode++;
                HttpJsonRusult.httpOwnerBaike(this,province,city,keyword,page+"","10",listRequestCode,this);


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenghuobaike_sousuo_main_activity);
        initView();
        // `initData` must run after `initView`, because `xinwen` sets the adapter on `xlvShow`,
        // which `initView` looks up.
        initData();
        initListener();

    }


    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        sousuo = $(R.id.sousuo_sousuo, this);
        editText = $(R.id.sousuo_edittext);
        xlvShow = $(R.id.xlv_show);

        xlvShow.setVisibility(View.GONE);


    }

    @Override
    public void initData() {
         province = PreferenceUtils.getPrefString(this, "login_province", "");
         city = PreferenceUtils.getPrefString(this, "login_city", "");
        // `mList` has to exist before `xinwen` passes it to the adapter, and every later clear or
        // append works on this same list object.
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void initListener() {

        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                page=1;
                mList.clear();
                shenhuobaike_adapter.notifyDataSetChanged();
                // Bumping the code means replies still pending from the previous search or page
                // are ignored once they arrive.
                listRequestCode++;
                HttpJsonRusult.httpOwnerBaike(Sousuo.this, province, city, keyword, page+"", "10", listRequestCode, Sousuo.this);
                // The pull indicators stop as soon as the request is sent, not when its reply
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                page++;
                // Load-more keeps the current code, so its reply is appended to the results
                // already shown.
                HttpJsonRusult.httpOwnerBaike(Sousuo.this, province, city, keyword, page+"", "10", listRequestCode, Sousuo.this);
                onLoadEnd();

            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("postion-->",position+"");
                // `position` runs one ahead of `mList` in this list; for example, tapping the
                // first entry gives position 1, which is index 0.
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Xiangqing.class) .putExtra("id",mList.get(position-1).getId()),true);
            }
        });
    }



    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this,"all");
            } else {

                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    Gson gson=new Gson();
                    shenghuobaikeBean=gson.fromJson(resultJson,ShenghuobaikeBean.class);
                    // Entries sit under `data.lst` in the reply, and they are appended so that
                    // further pages add to the list.
                    mList.addAll(shenghuobaikeBean.getData().getLst());
                    shenhuobaike_adapter.notifyDataSetChanged();
                    // The list is first shown here, so it stays hidden until a reply carrying the
                    // current code has been parsed.
                    xlvShow.setVisibility(View.VISIBLE);

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    //绑定列表适配器
    private void xinwen() {
        shenhuobaike_adapter=new Shenhuobaike_adapter(mList,this);
        xlvShow.setAdapter(shenhuobaike_adapter);
    }

    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

}
