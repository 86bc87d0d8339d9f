/*
 * Shows specialty categories as two linked lists: category names in a menu list, and the category
 * entries in a second list, both filled from one request with code 100. menuList and homeList are
 * given to the adapters in initView, later filled from the reply, and then both adapters are
 * notified. showTitle maps each menu row to the position of its entry in the second list. Tapping
 * a menu row scrolls the second list there, and scrolling that list by hand moves the menu
 * highlight to match. currentItem holds the highlighted row and is shared by both listeners.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MenuAdapter_shop;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.adapter.HomeAdapter_techan;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_Techan_fenleibean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Act_Techan_fenlei extends Activity implements HttpManager.OnHttpResponseListener {
    private MenuAdapter_shop menuAdapter;
    private HomeAdapter_techan homeAdapter;
    private ListView lv_menu;
    private ListView lv_home;
    private List<String> menuList= new ArrayList<>();
    private List<Act_Techan_fenleibean.dataBean> homeList= new ArrayList<>();
    private List<Act_Techan_fenleibean.dataBean.childlistBean> homeList_item= new ArrayList<>();
    /**
     * Maps menu index to position in lv_home. It is built when the reply arrives and is null
     * before that.
     */
    private List<Integer> showTitle;
    /**
     * Index of the highlighted menu row, compared in onScroll to skip updates that change nothing.
     */
    private int currentItem;
    private Act_Techan_fenleibean act_techan_fenleibean;

    private ImageButton techan_back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_techan_fenlei);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当 android 版本为 5.0 时使用透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        techan_back=(ImageButton) findViewById(R.id.techan_back);
        techan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_menu = (ListView) findViewById(R.id.lv_menu_techan);
        lv_home = (ListView) findViewById(R.id.lv_home_techan);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps currentItem in step with the tapped row, so a later scroll that lands on
                // the same entry returns early in onScroll.
                currentItem = i;
                menuAdapter.setSelectItem(i);
                menuAdapter.notifyDataSetInvalidated();
                // With the mapping built in onHttpRequestSuccess, showTitle.get(i) is i, so
                // tapping row 2 makes entry 2 the first visible item.
                lv_home.setSelection(showTitle.get(i));
            }
        });

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Starts at 0, the value of SCROLL_STATE_IDLE, so onScroll calls made before any
            // scroll gesture return at once and never read showTitle while it is still null.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a scroll in progress, by touch or by fling, moves the highlight. In the
                // idle state nothing changes.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // indexOf returns -1 when the first visible entry starts no menu section. With
                // showTitle [0, 1, 2, 3] and firstVisibleItem 3, position is 3 and menu row 3 is
                // highlighted.
                int position = showTitle.indexOf(firstVisibleItem);
                if (currentItem == position || position < 0) {
                    return;
                }
                currentItem = position;
                menuAdapter.setSelectItem(currentItem);
                menuAdapter.notifyDataSetInvalidated();
            }
        });

        menuAdapter = new MenuAdapter_shop(this, menuList);
        lv_menu.setAdapter(menuAdapter);
        homeAdapter = new HomeAdapter_techan(this, homeList);
        lv_home.setAdapter(homeAdapter);
    }

    public void initData() {
        // onHttpRequestSuccess checks for request code 100 before it parses anything.
        HttpJsonRusult.httpShop_specialtylist(this, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject object = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and status 1126 calls Isyouke.Miyao. Both leave the
            // two lists unfilled.
            if (object.has("status") && object.getString("status").equals("1101")) {
                Intent intent = new Intent(this, TuichuLogin.class);
                CommonUtil.toActivity(this, intent, true);
            } else if (object.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+" + requestCode, resultJson);
                Gson gson = new Gson();
                act_techan_fenleibean = gson.fromJson(resultJson, Act_Techan_fenleibean.class);
                // Each category becomes one menu row and one lv_home entry at the same index, so
                // showTitle records i for category i. For example, three categories give [0, 1,
                // 2].
                showTitle = new ArrayList<Integer>();

                for (int i = 0; i < act_techan_fenleibean.getData().size(); i++) {
                    Act_Techan_fenleibean.dataBean bean = act_techan_fenleibean.getData().get(i);
                    menuList.add(bean.getName());
                    showTitle.add(i);
                    homeList.add(bean);
                }
                // Both adapters are refreshed once, after the loop has added every category.
                menuAdapter.notifyDataSetChanged();
                homeAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }
}
