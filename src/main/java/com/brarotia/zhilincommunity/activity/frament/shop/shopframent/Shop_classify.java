/*
 * Shows a two-pane category browser: a left menu of category names and a right list of category
 * entries, both filled from one HTTP request (code 100) that initData sends only while no response
 * has been parsed. Clicking a menu row jumps the right list to that category, and scrolling the
 * right list moves the menu highlight to match. The panes stay in step through showTitle, which
 * maps each menu position to its row in the right list, and currentItem, the highlighted menu
 * position. showTitle is only created in the success callback, so both listeners depend on the
 * data having arrived.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_search_start;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.HomeAdapter_shop;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MenuAdapter_shop;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;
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

public class Shop_classify extends Fragment implements HttpManager.OnHttpResponseListener {


    private EditText shop_store_search;
    private ListView lv_menu, lv_home;
    private List<String> menuList = new ArrayList<>();

    private List<Jiaju_Home_Fenlei.DataBean> homeList = new ArrayList<>();
    private MenuAdapter_shop menuAdapter;
    private HomeAdapter_shop homeAdapter;
    /**
     * Index of the highlighted menu row, written by both the click and the scroll listener so the
     * scroll handler can skip repeat refreshes.
     */
    private int currentItem;
    /**
     * For each menu position, the right-list row where that category starts; each category is one
     * row, so entry i holds i.
     */
    private List<Integer> showTitle;
    private List<Jiaju_Home_Fenlei.DataBean.childBean> homeList_item = new ArrayList<>();
    private Jiaju_Home_Fenlei jiaju_home_fenlei;

    private ImageButton shop_store_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_classify, null);
        //实例化监听
        initView(view);
        initData();


        return view;
    }

    public void initView(View view) {
        shop_store_search = view.findViewById(R.id.shop_store_search);
        // Tapping the search field opens the search screen instead of accepting typed input here.
        shop_store_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Act_shop_search_start.class);
                CommonUtil.toActivity(getActivity(), intent, true);
            }
        });
        lv_menu = view.findViewById(R.id.lv_menu_shop);
        lv_home = view.findViewById(R.id.lv_home_shop);
        menuAdapter = new MenuAdapter_shop(getActivity(), menuList);
        lv_menu.setAdapter(menuAdapter);

        homeAdapter = new HomeAdapter_shop(getActivity(), homeList);
        lv_home.setAdapter(homeAdapter);



        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentItem = position;
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                // With showTitle [0, 1, 2], clicking menu position 2 jumps the right list to row
                // 2.
                lv_home.setSelection(showTitle.get(position));
            }
        });
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int scrollState;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll callbacks that arrive while the list is idle leave the highlight as it
                // is, so only active scrolling moves it.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }

                // indexOf gives -1 when the first visible row does not start a category; with four
                // categories, firstVisibleItem 3 gives 3 and highlights menu row 3.
                int current = showTitle.indexOf(firstVisibleItem);

                if (currentItem == current) {
                    return;
                }
                if (current >= 0) {
                    currentItem = current;
                    //通知adapter刷新
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });


        shop_store_back = view.findViewById(R.id.shop_store_back);
        shop_store_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity, not just this fragment.
                Shop_classify.this.getActivity().finish();
            }
        });

    }

    public void initData() {
        // The parsed response is kept in a field, so a new view on the same fragment instance does
        // not send the request again.
        if (jiaju_home_fenlei == null) {
            HttpJsonRusult.httpShop_class(getActivity(), 100, this);
        }

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin, and "1126" calls Isyouke.Miyao with
            // "all"; any other status is parsed according to the request code.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent intent = new Intent(getActivity(), TuichuLogin.class);
                CommonUtil.toActivity(getActivity(), intent, true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");

            } else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        // Gson maps the whole body onto Jiaju_Home_Fenlei, and its data list
                        // drives both panes.
                        jiaju_home_fenlei = gson.fromJson(resultJson, Jiaju_Home_Fenlei.class);
                        showTitle = new ArrayList<Integer>();
                        for (int i = 0; i < jiaju_home_fenlei.getData().size(); i++) {
                            Jiaju_Home_Fenlei.DataBean dataBean = jiaju_home_fenlei.getData().get(i);

                            zuo.biao.library.util.Log.e("dataBean.getChild().get(i):", "" + dataBean.getChild().size());

                            // The name and the bean are added at the same index, so menu position
                            // i and right-list row i describe the same category.
                            menuList.add(dataBean.getName());
                            showTitle.add(i);
                            homeList.add(dataBean);

                        }
                        // Both adapters are told once, after the loop, so each list redraws a
                        // single time with every category.
                        homeAdapter.notifyDataSetChanged();
                        menuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Creates the fragment with shop_id stored in its arguments bundle under the key "shop_id".
     */
    public static Shop_classify newInstance(String shop_id) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shop_id);
        Shop_classify jiaju_fragment = new Shop_classify();
        jiaju_fragment.setArguments(bundle);
        return jiaju_fragment;
    }
}
