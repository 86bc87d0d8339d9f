/*
 * Shows the goods of one category, identified by class_id, in a two-column grid with
 * pull-to-refresh and load-more. newInstance stores the id in the arguments, and onCreateView
 * reads it back before initView and initData run. initData requests the current page under
 * listRequestCode. The matching reply is appended to list, which the adapter shares, and the
 * adapter is then notified. Refresh resets the state and bumps the request code so that late
 * replies from before are ignored. Load-more advances page, and a failed list request rolls it
 * back. Tapping an item opens one of two detail screens, chosen by its stype.
 */
package com.brarotia.zhilincommunity.activity.login.score;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Act_FuLi_Shop_Frament extends Fragment implements HttpManager.OnHttpResponseListener {
    private PullToRefreshLayout shop_classify_pull;
    private GridView shop_classify_list;
    String class_id;
    Shop_Frament_Bean shop_frament_bean;
    private Shop_Frament_adapter shop_frament_adapter;
    int width;

    /**
     * 1-based page number sent with every list request.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    /**
     * The adapter holds this same instance, so it is only ever changed in place (clear, addAll)
     * and never reassigned.
     */
    List<Shop_Frament_Bean.dataBean> list = new ArrayList<>();
    /**
     * While true, initData always sends a request; it is cleared after each accepted reply and set
     * again by refresh and load-more.
     */
    boolean more = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, class_id stays null and is sent as is.
        if (args != null) {
            class_id = args.getString("class_id");
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.act_fuli_shop_frament, null);
        initView(inflate);
        initData();
        return inflate;
    }

    public void initView(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        shop_classify_list = (GridView) view.findViewById(R.id.shop_classify_list);
        shop_classify_pull = (PullToRefreshLayout) view.findViewById(R.id.shop_classify_pull);
        shop_classify_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 2-second delay the state is reset and a request is sent. finishRefresh
                // then hides the spinner right away, before the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        more = true;
                        shop_frament_bean = null;
                        page = 1;
                        list.clear();
                        // Example: a request goes out as 1000 and the user refreshes, so the code
                        // is now 1001. The late 1000 reply misses every switch case and is
                        // discarded, so its goods never mix into the fresh list.
                        listRequestCode++;
                        initData();
                        shop_classify_pull.finishRefresh();

                    }
                }, 2000);


            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        more = true;
                        // If this page's request fails, onHttpRequestError steps page back, so the
                        // next load-more asks for the same page again.
                        page = page + 1;
                        initData();
                        shop_classify_pull.finishLoadMore();
                    }
                }, 2000);
            }
        });

        shop_classify_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items with stype "3" or "4" open Jiaju_Goods_info with tag "2" and the merchant
                // id; all others open Shangpinxiangqing with goods and shop ids.
                if (list.get(position).getStype().equals("3") ||
                        list.get(position).getStype().equals("4")){
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("tag", "2")
                            .putExtra("merchant_admin_id", list.get(position).getMerchant_admin_id())
                            .putExtra("id", list.get(position).getId()), true);

                }else{
                    CommonUtil.toActivity(getActivity(),
                            new Intent(getActivity(), Shangpinxiangqing.class)
                                    .putExtra("goods_id", list.get(position).getId())
                                    .putExtra("shop_id", list.get(position).getShop_id()), true);
                }
            }
        });
        shop_frament_adapter = new Shop_Frament_adapter(list, getActivity(), width);
        shop_classify_list.setAdapter(shop_frament_adapter);
    }

    public void initData() {
        // Because refresh and load-more set more to true first, both of them always reach the
        // network branch.
        if (shop_frament_bean == null || more == true) {
            HttpJsonRusult.module_list(getActivity(), class_id, page, listRequestCode, this);
        } else {
            shop_frament_adapter.notifyDataSetChanged();
        }
    }


    public static Act_FuLi_Shop_Frament newInstance(String text) {
        Bundle args = new Bundle();
        // The key must match the one onCreateView reads.
        args.putString("class_id", text);

        Act_FuLi_Shop_Frament fragment = new Act_FuLi_Shop_Frament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {

                Gson gson = new Gson();
                // Only the reply to the current list request reaches case 100.
                switch (requestCode == listRequestCode ? 100 : requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+list", resultJson);
                        shop_frament_bean = gson.fromJson(resultJson, Shop_Frament_Bean.class);
                        // Appends rather than replaces, so pages accumulate until a refresh clears
                        // the list. getData() must be non-null here.
                        list.addAll(shop_frament_bean.getData());
                        shop_frament_adapter.notifyDataSetChanged();
                        more = false;
                        break;
                    case 200:
                        SimpleHUD.dismiss();
                        if (jsonObject.getString("status").equals("200")) {

                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Example: a load-more for page 3 fails, so page returns to 2 and the next load-more
        // requests 3 again. Page 1 is never decremented, and stale codes are ignored.
        if (requestCode == listRequestCode && page > 1) {
            page = page - 1;
        }
    }

}
