/*
 * Shows one category's entries in a pull-to-refresh list, using the `class_id` and `id` read from
 * the fragment arguments. `onCreateView` reads those arguments, builds the list and its adapter
 * over `mList`, then `initData` sends the first request. Refresh and load-more each wait two
 * seconds, adjust `page`, and call `initData2`. Refresh also clears `mList` and bumps
 * `listRequestCode`. `onHttpRequestSuccess` checks the status for 1101 and 1126 before parsing,
 * then appends replies that carry the current code. `onHttpRequestError` steps `page` back after a
 * failed later page.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.Shenhuobaike_frament_adapter;
import com.brarotia.zhilincommunity.bean.shenhuobaike_frament_bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Lists one category's entries in pages of ten. The first load, pull-to-refresh and load-more all
 * use the current list code, so every response to it goes through the same append path.
 */
public class Shenhuobaike_frament extends Fragment implements HttpManager.OnHttpResponseListener {
    private ListView shbk_frament_listview;
    private Shenhuobaike_frament_adapter shenhuobaike_frament_adapter;
    private String class_id;
    private String id;
    private PullToRefreshLayout bm_list_pull;
    private int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts above
    // 200 and only grows, so it never meets code 200.
    private int listRequestCode = 1000;
    /**
     * Stays null until the first list reply is parsed, and `initData` uses that to choose between
     * fetching and only redrawing.
     */
    private shenhuobaike_frament_bean shenhuobaike_frament_bean;
    private List<shenhuobaike_frament_bean.dataBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            class_id = bundle.getString("class_id");
            id = bundle.getString("id");
        }
        View view = View.inflate(getActivity(), R.layout.shenhuobaike_frament, null);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
        bm_list_pull= (PullToRefreshLayout) view.findViewById(R.id.bm_list_pull);

        //刷新与加载
        bm_list_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The Handler posts to the thread that created it, so the reset runs on the UI
                // thread two seconds after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment can detach during the delay; without an activity the
                        // preference reads and the request have no context.
                        if (getActivity() == null) {
                            return;
                        }
                        page = 1;
                        // Rows are cleared and the code bumped before the new request, so old rows
                        // vanish at once and late replies for the previous code are dropped.
                        mList.clear();
                        shenhuobaike_frament_adapter.notifyDataSetChanged();
                        listRequestCode++;
                        initData2();
                        // The spinner stops as soon as the request is sent, not when its reply
                        // arrives.
                        bm_list_pull.finishRefresh();
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // `page` moves forward before the request; if that request fails,
                        // `onHttpRequestError` moves it back.
                        page = page + 1;
                        initData2();
                        bm_list_pull.finishLoadMore();
                    }
                }, 2000);

            }
        });
        shbk_frament_listview = (ListView) view.findViewById(R.id.shbk_frament_listview);
        shbk_frament_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to this ListView, so `position` indexes `mList`
                // directly.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", mList.get(position).getId()), true);
            }
        });
        shenhuobaike_frament_adapter = new Shenhuobaike_frament_adapter(mList,getActivity());
        shbk_frament_listview.setAdapter(shenhuobaike_frament_adapter);

    }

    //刷新加载数据
    public void initData2() {
        String province = PreferenceUtils.getPrefString(getActivity(), "login_province", "");
        String city = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
        // Province and city are re-read on every call, so a changed preference applies from the
        // next page on; the page size is fixed at 10.
        HttpJsonRusult.httpJiaju_baike_baike_cat_list(getActivity(), province, city, String.valueOf(page), "10", class_id, id, listRequestCode, this);
    }

    public void initData() {
        String province = PreferenceUtils.getPrefString(getActivity(), "login_province", "");
        String city = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
        // When the view is rebuilt on an instance that already parsed a reply, `mList` still holds
        // its rows, so the new adapter is only redrawn and no request is sent.
        if (shenhuobaike_frament_bean == null) {
            HttpJsonRusult.httpJiaju_baike_baike_cat_list(getActivity(), province, city, String.valueOf(page), "10", class_id, id, listRequestCode, this);
        } else {
            shenhuobaike_frament_adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(),"all");
            } else {
                Gson gson = new Gson();
                // A reply is used only if its code is the current one; for example, after a
                // refresh moves the code from 1000 to 1001, a late reply tagged 1000 is skipped.
                if (requestCode == listRequestCode) {//请求数据
                    SimpleHUD.dismiss();
                    Log.e("result+list", resultJson);
                    shenhuobaike_frament_bean = gson.fromJson(resultJson, shenhuobaike_frament_bean.class);
                    // Entries are appended, so each load-more page adds to the rows already shown.
                    mList.addAll(shenhuobaike_frament_bean.getData());
                    //adapter刷新数据
                    shenhuobaike_frament_adapter.notifyDataSetChanged();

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
    public void onHttpRequestError(int requestCode, Exception e) {
        SimpleHUD.dismiss();
        // `page` only steps back for the current list code and never below 1; for example, if
        // loading page 3 fails, `page` returns to 2 and the next load-more asks for page 3 again.
        if (requestCode == listRequestCode && page > 1) {
            page = page - 1;
        }
    }

    /**
     * The parameter order is `id` then `class_id`, and each value goes under its own key, which
     * `onCreateView` reads back.
     */
    public static Shenhuobaike_frament newInstance(String id, String class_id) {
        Bundle args = new Bundle();
        args.putString("class_id", class_id);
        args.putString("id", id);
        Shenhuobaike_frament fragment = new Shenhuobaike_frament();
        fragment.setArguments(args);
        return fragment;
    }
}
