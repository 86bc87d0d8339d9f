/*
 * Shows a shop's furniture categories as a two-pane browser: a ListView of category names, a
 * GridView of the selected category's child items, and a banner image for that category above
 * them. onCreateView reads shop_id, plate_name and merchant_admin_id from the arguments that
 * newInstance sets, builds the views, then requests the category tree only if none is held yet.
 * onHttpRequestSuccess parses the response, fills the menu and shows the first category. Tapping a
 * menu row, pulling down or pulling up switches the category; all three paths share
 * lv_menu_position, homeList_item and jiaju_home_fenlei, and each rebuilds the grid adapter, the
 * menu highlight and the banner.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.HomeAdapter;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.HomeItemAdapter;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.MenuAdapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.HeadRefres;
import com.brarotia.zhilincommunity.view.LoadView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as the listener for its own category request, so the response comes back through
 * onHttpRequestSuccess below.
 */
public class Jiaju_Home_Classify extends Fragment implements HttpManager.OnHttpResponseListener {
    private int currentItem;

    private ListView lv_menu;

    private GridView lv_home;

    /**
     * Category names in the order of jiaju_home_fenlei.getData(), so a menu row position is also
     * an index into that data list.
     */
    private List<String> menuList = new ArrayList<>();

    private MenuAdapter menuAdapter;

    private HomeItemAdapter homeItemAdapter;

    private HomeAdapter homeAdapter;

    /**
     * Parsed category response; null until a successful parse, and its presence is what stops
     * initData from fetching again when the view is rebuilt.
     */
    private Jiaju_Home_Fenlei jiaju_home_fenlei;

    /**
     * Filled with the indexes 0 to n-1, one per category, in parse order.
     */
    private List<Integer>showTitle;
    private List<Jiaju_Home_Fenlei.DataBean> homeList = new ArrayList<>();

    /**
     * Backing list for the grid; every category switch empties it and refills it with the chosen
     * category's children.
     */
    private List<Jiaju_Home_Fenlei.DataBean.childBean> homeList_item = new ArrayList<>();

    /**
     * Index of the category currently shown; the click, pull-down and pull-up handlers each move
     * it, and view rebuilds restore from it.
     */
    private int lv_menu_position=0;
    private ImageButton home_back;

    private PullToRefreshLayout pullToRefreshLayout;
    private ImageView fenlei_top_img;
    ImageButton fenlei_kefu;

    private float mCurPosY;
    private float mPosY;

    String shop_id, plate_name, merchant_admin_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the three strings stay null and are passed on as they are to the
        // request and to the service chooser.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shop_id = bundle.getString("shop_id");
            plate_name = bundle.getString("plate_name");
            merchant_admin_id = bundle.getString("merchant_admin_id");
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.jiaju_home_classify,null);
        // This shared options object gives every banner load below the same fallback image when
        // loading fails; the field initializer has already run by this point.
        options.error(R.mipmap.no_img1);

        initView(view);
        initData();
        return view;
    }

    RequestOptions options = new RequestOptions();
    private boolean huadong_fangxiang;
    public void initView(View view) {

        fenlei_kefu=(ImageButton)view.findViewById(R.id.fenlei_kefu);
        fenlei_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the customer-service chooser for this shop; plate_name travels under the
                // key "shop_name".
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class).putExtra("shop_id", shop_id).putExtra("merchant_admin_id",merchant_admin_id).putExtra("shop_name",plate_name),true);

            }
        });

        fenlei_top_img=(ImageView)view.findViewById(R.id.fenlei_top_img);
        pullToRefreshLayout=(PullToRefreshLayout)view.findViewById(R.id.fenlei_home);
        final HeadRefres headView = new HeadRefres(getActivity());
        // The header starts at zero height, so it stays hidden until the user pulls.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 0);
        headView.getView().setLayoutParams(layoutParams);
        pullToRefreshLayout.setHeaderView(headView);
        final LoadView mFootView = new LoadView(getActivity());
        FrameLayout.LayoutParams footParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 0);
        footParams.gravity = Gravity.BOTTOM;
        mFootView.getView().setLayoutParams(layoutParams);
        // A View can have only one parent, so the footer is detached from any earlier parent
        // before it is handed to the refresh layout; otherwise adding it again would throw
        // IllegalStateException.
        if (mFootView.getView().getParent() != null) {
            ((ViewGroup) mFootView.getView().getParent()).removeAllViews();
        }
        pullToRefreshLayout.setFooterView(mFootView);

        home_back=(ImageButton)view.findViewById(R.id.home_back);
        home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        lv_menu = (ListView) view.findViewById(R.id.lv_menu);
        lv_home = (GridView) view.findViewById(R.id.lv_home);
        // The adapter wraps menuList, which is empty until the response arrives, so no rows can be
        // tapped before jiaju_home_fenlei exists.
        menuAdapter = new MenuAdapter(getActivity(), menuList);
        lv_menu.setAdapter(menuAdapter);
        // Data with categories here means the view is being rebuilt while this instance still holds
        // the parsed response, so the grid, menu highlight and banner are restored to
        // lv_menu_position instead of refetching.
        if (jiaju_home_fenlei==null || jiaju_home_fenlei.getData().size()==0){
            homeItemAdapter = new HomeItemAdapter(getActivity(), homeList_item);
            lv_home.setAdapter(homeItemAdapter);
        }else {
            homeList_item.clear();
            // Copies the restored category's children into the grid list; the index check inside
            // only logs the final size.
            for (int i = 0; i< jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size(); i++){
                homeList_item.add(jiaju_home_fenlei.getData().get(lv_menu_position).getChild().get(i));
                if (i==jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size()-1){
                    Log.e("homeList_item:","更新页面"+ homeList_item.size());

                }
            }
            homeItemAdapter = new HomeItemAdapter(getActivity(), homeList_item);
            lv_home.setAdapter(homeItemAdapter);
            Log.e("更新页面","更新页面");
            homeItemAdapter.notifyDataSetChanged();
            // The selected row is set first and the list is then invalidated, so every row redraws
            // with the new highlight.
            menuAdapter.setSelectItem(lv_menu_position);
            menuAdapter.notifyDataSetInvalidated();
            Glide.with(getActivity()).load(jiaju_home_fenlei.getData().get(lv_menu_position).getPic()).apply(options).into(fenlei_top_img);
        }

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("更新页面1","更新页面"+position);
                // The row position is used directly as a data index, which holds because menuList
                // was built in data order.
                Log.e("jiaju_home_fenlei.getData().get(position).getChild().size()","页面"+jiaju_home_fenlei.getData().get(position).getChild().size());

                homeList_item.clear();
                for (int i = 0; i< jiaju_home_fenlei.getData().get(position).getChild().size(); i++){
                    homeList_item.add(jiaju_home_fenlei.getData().get(position).getChild().get(i));
                    if (i==jiaju_home_fenlei.getData().get(position).getChild().size()-1){
                        Log.e("homeList_item:","更新页面"+ homeList_item.size());

                    }
                }
                homeItemAdapter = new HomeItemAdapter(getActivity(), homeList_item);
                lv_home.setAdapter(homeItemAdapter);
                Log.e("更新页面","更新页面");
                homeItemAdapter.notifyDataSetChanged();
                // Saving the position here lets pull-down and pull-up step from the tapped
                // category, and lets a view rebuild return to it.
                lv_menu_position = position;
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                Glide.with(getActivity()).load(jiaju_home_fenlei.getData().get(position).getPic()).apply(options).into(fenlei_top_img);


            }
        });
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The category switch runs 100 ms later through a Handler on the calling thread's
                // looper, not inside the callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.e("111","111");
                        // Pulling down steps back one category; at index 0 nothing changes.
                        if (lv_menu_position>0) {
                            lv_menu_position--;
                            homeList_item.clear();
                            for (int i = 0; i < jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size(); i++) {
                                homeList_item.add(jiaju_home_fenlei.getData().get(lv_menu_position).getChild().get(i));
                            }
                            // The adapter is rebuilt once, after all children are copied,
                            // rather than per item.
                            Log.e("更新页面1","更新页面1");
                            homeItemAdapter = new HomeItemAdapter(getActivity(), homeList_item);
                            lv_home.setAdapter(homeItemAdapter);
                            homeItemAdapter.notifyDataSetChanged();
                            menuAdapter.setSelectItem(lv_menu_position);
                            menuAdapter.notifyDataSetInvalidated();
                            Glide.with(getActivity()).load(jiaju_home_fenlei.getData().get(lv_menu_position).getPic()).apply(options).into(fenlei_top_img);
                        }
                        // Called on both branches, so the header collapses even when there is no
                        // earlier category.
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 100);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.e("222","222");
                        // Pulling up steps forward one category; with 5 menu entries, at index 4
                        // the check 4 < 4 fails and the position stays put.
                        if (lv_menu_position<menuList.size()-1) {
                            lv_menu_position++;
                            homeList_item.clear();
                            // The field now points at a fresh list, and the adapter built next
                            // receives it; later click and pull-down handlers clear and fill this
                            // new list.
                            homeList_item = new ArrayList<>();
                            homeItemAdapter = new HomeItemAdapter(getActivity(), homeList_item);
                            lv_home.setAdapter(homeItemAdapter);
                            android.util.Log.e("lv_menu_position：",""+lv_menu_position);
                            android.util.Log.e("size：",""+jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size());
                            if (jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size()>0) {
                                for (int b = 0; b < jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size(); b++) {
                                    homeList_item.add(jiaju_home_fenlei.getData().get(lv_menu_position).getChild().get(b));
                                    android.util.Log.e("b ：",""+b);
                                    // The grid, highlight and banner update only once, when b
                                    // reaches the last child; with 3 children that is at b == 2.
                                    if (b == jiaju_home_fenlei.getData().get(lv_menu_position).getChild().size() - 1) {
                                        Log.e("更新页面2","更新页面2");
                                        homeItemAdapter.notifyDataSetChanged();
                                        menuAdapter.setSelectItem(lv_menu_position);
                                        menuAdapter.notifyDataSetInvalidated();
                                        Glide.with(getActivity()).load(jiaju_home_fenlei.getData().get(lv_menu_position).getPic()).apply(options).into(fenlei_top_img);

                                    }
                                }
                            } else {
                                homeItemAdapter.notifyDataSetChanged();
                                menuAdapter.setSelectItem(lv_menu_position);
                                menuAdapter.notifyDataSetInvalidated();
                                Glide.with(getActivity()).load(jiaju_home_fenlei.getData().get(lv_menu_position).getPic()).apply(options).into(fenlei_top_img);

                            }
                        }
                        // Always called, so the footer is released even when already at the last
                        // category.
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 100);
            }
        });
    }

    public void initData() {
        // Skips the request while a parsed response is held. The value 100 matches the requestCode
        // that onHttpRequestSuccess checks.
        if (jiaju_home_fenlei==null){
            HttpJsonRusult.httpJiaju_fenlei(getActivity(),shop_id,100,this);
        }


    }

    /**
     * Stores the values in the arguments Bundle, which the framework restores when it re-creates
     * the fragment; onCreateView reads them back from there.
     */
    public static Jiaju_Home_Classify newInstance(String plate_name, String shop_id, String merchant_admin_id) {

        Bundle args = new Bundle();
        args.putString("shop_id", shop_id);
        args.putString("plate_name", plate_name);
        args.putString("merchant_admin_id", merchant_admin_id);

        Jiaju_Home_Classify fragment = new Jiaju_Home_Classify();
        fragment.setArguments(args);

        return fragment;
    }

    //读取assets中的本地JSON文件内容。
    public static String getJson(Context context, String fileName) {
        // Reads a text asset as UTF-8 and joins its lines with no separator between them, so line
        // breaks in the file are dropped.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On IOException the method returns whatever was read up to that point, an empty
            // string if the file could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsons = new JSONObject(resultJson);
            // These two status codes send control to another handler and skip parsing, so
            // jiaju_home_fenlei stays null and the next view rebuild requests the data again.
            if (jsons.has("status") && jsons.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsons.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(getActivity(),"all");
            }else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+1··00",resultJson);
                    // The menu and grid are filled from this parsed object; menuList is appended
                    // to rather than cleared first.
                    jiaju_home_fenlei = gson.fromJson(resultJson, Jiaju_Home_Fenlei.class);
                    showTitle=new ArrayList<>();
                    // For each category, its name goes to the menu and its index to showTitle.
                    for (int i = 0; i< jiaju_home_fenlei.getData().size(); i++){
                        Jiaju_Home_Fenlei.DataBean dataBean=jiaju_home_fenlei.getData().get(i);
                        Log.e("dataBean.getChild().get(i):",dataBean.getChild().size()+"");
                        menuList.add(dataBean.getName());
                        showTitle.add(i);
                    }
                    // The first category is shown on load; a shop with no categories leaves the
                    // menu and grid empty.
                    for (int i=0;jiaju_home_fenlei.getData().size()>0 && i<jiaju_home_fenlei.getData().get(0).getChild().size();i++){
                        homeList_item.add(jiaju_home_fenlei.getData().get(0).getChild().get(i));
                        // The banner and grid refresh sit inside the loop at its last step, so
                        // they run only when the first category has at least one child.
                        if (i==jiaju_home_fenlei.getData().get(0).getChild().size()-1){
                            Glide.with(getActivity()).load(jiaju_home_fenlei.getData().get(0).getPic()).apply(options).into(fenlei_top_img);

                            homeItemAdapter.notifyDataSetChanged();

                        }
                    }
                    // Runs whatever the child counts are, so the menu rows appear even when the
                    // first category has no children.
                    menuAdapter.notifyDataSetChanged();
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    if (jsons.getString("status").equals("200")) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

}
