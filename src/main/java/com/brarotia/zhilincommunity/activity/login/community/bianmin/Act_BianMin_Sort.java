/*
 * Shows a two-pane category screen, with category names in the left menu list and the matching
 * category groups in the right list, kept in step in both directions. onCreate builds both
 * adapters over empty lists and then sends one request with code 100. onHttpRequestSuccess fills
 * menuList, homeList and showTitle from the parsed Jiaju_Home_Fenlei and refreshes both adapters.
 * A menu tap scrolls the right list to that category, and scrolling the right list moves the menu
 * highlight. Both listeners share currentItem and showTitle, and showTitle stays null until the
 * first category response is parsed.
 */
package com.brarotia.zhilincommunity.activity.login.community.bianmin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_adapter.MenuAdapter_bianmin;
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

public class Act_BianMin_Sort extends Activity implements HttpManager.OnHttpResponseListener {
    /**
     * Start position in lv_home of each menu entry, indexed by menu position. Each category is one
     * lv_home row, so the list is built as 0, 1, 2 and so on.
     */
    private List<Integer> showTitle;
    private ListView lv_menu;
    private ListView lv_home;

    private List<String> menuList = new ArrayList<>();
    private List<Jiaju_Home_Fenlei.DataBean> homeList = new ArrayList<>();
    private List<Jiaju_Home_Fenlei.DataBean.childBean> homeList_item = new ArrayList<>();
    private MenuAdapter_bianmin menuAdapter;
    private HomeAdapter_bianmin homeAdapter;
    /**
     * Index of the highlighted menu entry. Both the tap and scroll listeners write it, so the
     * scroll listener re-highlights only when the category actually changes.
     */
    private int currentItem;
    private ImageButton shop_group_list_back;
    private Jiaju_Home_Fenlei jiaju_home_fenlei;
    TextView shop_group_list_txt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianminfuwu_type);

        initView();
        initData();
    }

    public void initView() {
        lv_menu = (ListView) findViewById(R.id.lv_menu);
        lv_home = (ListView) findViewById(R.id.lv_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        shop_group_list_txt = (TextView) findViewById(R.id.shop_group_list_txt);
        shop_group_list_txt.setText("便民商家");
        menuAdapter = new MenuAdapter_bianmin(Act_BianMin_Sort.this, menuList);
        lv_menu.setAdapter(menuAdapter);

        homeAdapter = new HomeAdapter_bianmin(Act_BianMin_Sort.this, homeList);
        lv_home.setAdapter(homeAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentItem = position;
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                // Scrolls the right list to the tapped category: tapping the third menu entry
                // selects lv_home position showTitle.get(2), which is 2.
                lv_home.setSelection(showTitle.get(position));
            }
        });
        // 右侧 添加滚动监听事件
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // onScroll also fires outside user scrolling, for example after layout, so only
                // callbacks during a touch scroll or fling move the highlight.
                if (scrollState != SCROLL_STATE_IDLE) {
                    // indexOf gives -1 when the first visible row starts no category, and the
                    // current >= 0 test then leaves the highlight alone.
                    int current = showTitle.indexOf(firstVisibleItem);
                    if (currentItem != current && current >= 0) {
                        currentItem = current;

                        menuAdapter.setSelectItem(currentItem);
                        menuAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });
        shop_group_list_back = (ImageButton) findViewById(R.id.shop_group_list_back);
        shop_group_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Act_BianMin_Sort.this.finish();
            }
        });

    }

    public void initData() {
        // Request code 100 is the only code onHttpRequestSuccess parses into category data.
        HttpJsonRusult.httpJiaju_bmfwfl2(Act_BianMin_Sort.this, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 leaves this screen for TuichuLogin and 1126 goes to Isyouke.Miyao, and
            // neither fills the lists. Only the 1101 test checks has("status") first, so a
            // response without status throws JSONException in the next test and ends in the catch
            // below.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent mainIntent = new Intent(Act_BianMin_Sort.this, TuichuLogin.class);
                CommonUtil.toActivity(Act_BianMin_Sort.this, mainIntent, true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Act_BianMin_Sort.this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    jiaju_home_fenlei = gson.fromJson(resultJson, Jiaju_Home_Fenlei.class);
                    showTitle = new ArrayList<>();
                    // Each category adds its name to menuList, the whole bean to homeList and its
                    // index to showTitle, which keeps the three lists aligned by index.
                    for (int i = 0; i < jiaju_home_fenlei.getData().size(); i++) {
                        Jiaju_Home_Fenlei.DataBean dataBean = jiaju_home_fenlei.getData().get(i);
                        zuo.biao.library.util.Log.e("dataBean.getChild().get(i):", "" + dataBean.getChild().size());
                        menuList.add((dataBean.getName()));// 添加数据
                        showTitle.add(i);
                        homeList.add(dataBean);
                    }

                    // The adapters were built over menuList and homeList in initView, so notifying
                    // them shows the entries just appended.
                    homeAdapter.notifyDataSetChanged();
                    menuAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();

            int progress = bundle.getInt("progress");
            if (progress == 0) {

                finish();
            }

        }
    }

}
