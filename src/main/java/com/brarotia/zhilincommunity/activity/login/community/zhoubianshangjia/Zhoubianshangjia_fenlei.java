/*
 * Shows the nearby-merchant categories as two linked lists: a left menu of category names and a
 * right list of category entries. Both are filled from one request that onCreate sends with
 * request code 100. The success callback appends each category's name to menuList and the category
 * itself to homeList, and records in showTitle the right-list row where each menu entry starts.
 * Tapping a menu item jumps the right list to that row, and user scrolling of the right list moves
 * the menu highlight back, with currentItem holding the highlighted entry. Server statuses 1101
 * and 1126 go to other handlers before any data is parsed.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.app.Activity;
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
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.HomeAdapter_zhoubian;
import com.brarotia.zhilincommunity.adapter.MenuAdapter_zhoubian;
import com.brarotia.zhilincommunity.bean.Zhoubianshangjia_fenlei_bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Zhoubianshangjia_fenlei extends Activity implements HttpManager.OnHttpResponseListener
{
    TextView    shop_group_list_txt;
    ImageButton shop_group_list_back;

    private ListView lv_menu;
    private ListView lv_home;
    MenuAdapter_zhoubian menuAdapter;
    HomeAdapter_zhoubian homeAdapter;

    private List<String>                                      menuList      = new ArrayList<String>();
    private List<Zhoubianshangjia_fenlei_bean.dataBean>       homeList      = new ArrayList<>();
    private List<Zhoubianshangjia_fenlei_bean.dataBean.childBean> homeList_item = new ArrayList<>();
    Zhoubianshangjia_fenlei_bean    jiaju_home_fenlei;
    /**
     * Maps a menu index to a right-list row index and is built in the success callback. Entry i is
     * simply i because each category fills one row.
     */
    private List<Integer> showTitle;
    /**
     * Shared by both listeners, so a menu tap and a later scroll agree on which entry is
     * highlighted.
     */
    private int           currentItem; // 当前可见的item
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianminfuwu_type);
        initView();
        initData();
    }

    public void initView()
    {

        // Both branches add the translucent status bar flag, so the result is the same on every
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        else
        {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        shop_group_list_txt = (TextView) findViewById(R.id.shop_group_list_txt);
        shop_group_list_txt.setText("周边商家");
        shop_group_list_back = (ImageButton) findViewById(R.id.shop_group_list_back);
        shop_group_list_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        lv_menu = (ListView) findViewById(R.id.lv_menu);
        menuAdapter = new MenuAdapter_zhoubian(this, menuList);
        lv_menu.setAdapter(menuAdapter);

        lv_home = (ListView) findViewById(R.id.lv_home);
        homeAdapter = new HomeAdapter_zhoubian(this, homeList);
        lv_home.setAdapter(homeAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tap is recorded first so the scroll listener does not highlight the same
                // entry again. setSelection then moves the right list to the row that showTitle
                // gives for this menu position.
                currentItem = position;
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                lv_home.setSelection(showTitle.get(position));
            }
        });

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Reacts only while the stored scroll state is not idle. Example: if row 3 becomes
                // the first visible row, indexOf returns 3 and menu entry 3 is highlighted. Rows
                // not in showTitle give -1 and are skipped.
                if (scrollState != SCROLL_STATE_IDLE)
                {
                    int currentTitle = showTitle.indexOf(firstVisibleItem);
                    if (currentItem != currentTitle && currentTitle >= 0)
                    {
                        currentItem = currentTitle;
                        menuAdapter.setSelectItem(currentItem);
                        menuAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });

    }

    public void initData()
    {
        HttpJsonRusult.httpJiaju_vicinity_index(this, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, final int resultCode, String resultData, String resultJson)
    {
        try
        {
            JSONObject json = new JSONObject(resultJson);
            // Status 1101 leaves for TuichuLogin and 1126 goes to Isyouke.Miyao; only other
            // statuses reach parsing. Only the first test checks has, so a reply without a status
            // throws JSONException in the second test, and that exception is only logged.
            if (json.has("status") && json.getString("status").equals("1101"))
            {
                CommonUtil.toActivity(Zhoubianshangjia_fenlei.this, new Intent(this, TuichuLogin.class), true);

            }
            else if (json.getString("status").equals("1126"))
            {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Zhoubianshangjia_fenlei.this, "all");
            }
            else
            {
                Gson gson = new Gson();
                // Code 100 is the one initData uses, so replies with any other request code are
                // ignored.
                if (requestCode == 100)
                {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    jiaju_home_fenlei = gson.fromJson(resultJson, Zhoubianshangjia_fenlei_bean.class);
                    showTitle = new ArrayList<>();
                    // Entries are appended, not replaced, so the lists hold one copy per category
                    // as long as this reply is handled once. Both adapters are notified after the
                    // loop, so each list redraws once.
                    for (int i = 0; i < jiaju_home_fenlei.getData().size(); i++)
                    {
                        Zhoubianshangjia_fenlei_bean.dataBean shop_type_item_bean = jiaju_home_fenlei.getData().get(i);
                        String name = shop_type_item_bean.getName();
                        menuList.add(name);
                        showTitle.add(i);
                        homeList.add(shop_type_item_bean);

                    }
                    homeAdapter.notifyDataSetChanged();
                    menuAdapter.notifyDataSetChanged();

                }

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e)
    {

    }
}
