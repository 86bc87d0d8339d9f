/*
 * Shows a two-pane category page: a menu list of group names and a home list with one row per
 * group, each row holding a grid of that group's children. The groups come from the fragment
 * arguments under "shop". onCreateView runs initView before loadData, so the listeners are
 * attached before menuAdapter and showTitle exist; the listeners only use them on later user
 * events. Tapping a menu entry jumps the home list to the same index. Scrolling the home list
 * highlights the menu entry for the first visible row. currentItem is shared by both listeners and
 * keeps the two lists in step.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.jiucha.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.adapter.HomeItemAdapter_tea;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.bean.Act_Tea_homebean;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MenuAdapter_shop;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment.ShangpinFragment;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Frament_tea extends HeaderViewPagerFragment {

    private List<View> views = new ArrayList<>();
    private List<String> menuList = new ArrayList<>();
    private List<RadioButton> radiolist = new ArrayList<>();
    /**
     * Menu labels, kept in the same order as goodsClassBean so a menu index equals a home row
     * index.
     */
    private List<String> list = new ArrayList<>();
    private String state = "";
    private String shop_id = "";
    private String owner_id = "";
    int goods_num  = 0;
    private Map<String,TextView> map = new HashMap<>();
    private ListView lv_menu, lv_home;
    private MenuAdapter_shop menuAdapter;
    /**
     * Index of the highlighted menu entry; both listeners read and write it.
     */
    private int currentItem;
    /**
     * Maps a home row position to a menu index through indexOf. loadData fills it with 0..n-1, so
     * row i maps to menu entry i.
     */
    private List<Integer> showTitle;
    private QuickAdapter<Act_Tea_homebean.dataBean.listBean> mAdapter;
    private List<Act_Tea_homebean.dataBean.listBean> goodsClassBean;
    private List<Act_Tea_homebean.dataBean.listBean> mList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_tea_fenlei, null);
        initView(view);
        loadData();
        return view;
    }
    public void setState(String i){
        state = i;
    }

    public static ShangpinFragment newInstance() {
        ShangpinFragment fragment = new ShangpinFragment();
        return fragment;
    }
    public void initView(View view) {
        lv_menu = (ListView) view.findViewById(R.id.lv_menu_tea);
        lv_home = (ListView) view.findViewById(R.id.lv_home_tea);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentItem is recorded first, so the scroll listener sees the same index and
                // skips a second redraw.
                currentItem = position;
                menuAdapter.setSelectItem(position);
                // Redraws the menu rows so the highlight moves to the new entry.
                menuAdapter.notifyDataSetInvalidated();

                // Uses the same position because both lists are built from goodsClassBean in the
                // same order.
                lv_home.setSelection(position);
            }
        });

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Last state reported by the list. It starts at 0, which is SCROLL_STATE_IDLE, until
            // the first state change arrives.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll also fires on layout and on setSelection. While idle it returns early,
                // so the menu follows only touch and fling scrolling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // Gives -1 for a position not in showTitle, which the check below ignores. For
                // example, if the first visible row is 3, current is 3 and menu entry 3 is
                // highlighted.
                int current = showTitle.indexOf(firstVisibleItem);
                if (currentItem != current && current >= 0) {
                    currentItem = current;
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }

            }
        });
    }

    public void loadData(){
        goodsClassBean = new ArrayList<>();
        // The arguments must hold a serializable list under "shop"; the loops below call size() on
        // it directly.
        goodsClassBean =(List<Act_Tea_homebean.dataBean.listBean>)getArguments().getSerializable("shop");
        for(int i=0;i<goodsClassBean.size();i++){
            list.add(goodsClassBean.get(i).getName());
        }

        //显示需要显示标志的第一项的位置
        showTitle = new ArrayList<Integer>();
        // One entry per group, so every home row has a menu entry.
        for(int i=0;i<goodsClassBean.size();i++){
            showTitle.add(i);
        }
        // Built only after list is filled; the adapter is given list and its labels.
        menuAdapter = new MenuAdapter_shop(getActivity(), list);
        lv_menu.setAdapter(menuAdapter);

        // The home list is built after the menu, from the same goodsClassBean.
        xinwen();
    }

    @Override
    public View getScrollableView() {
        return lv_home;
    }



    private void xinwen() {
        // One row per group. convert runs on each bind, setting the group title and a fresh grid
        // adapter for that group's children.
        mAdapter = new QuickAdapter<Act_Tea_homebean.dataBean.listBean>(getActivity(), R.layout.item_home, goodsClassBean) {
            @Override
            protected void convert(BaseAdapterHelper helper, Act_Tea_homebean.dataBean.listBean item) {
                GridViewForScrollView gridView = (GridViewForScrollView) helper.getView().findViewById(R.id.gridView);
                helper.setText(R.id.blank,item.getName());
                // A new adapter is created on every bind, so a recycled row always shows the
                // children of the group now in it.
                HomeItemAdapter_tea homeItemAdapter = new HomeItemAdapter_tea(getActivity(),item.getChild());
                gridView.setAdapter(homeItemAdapter);
            }
        };
        lv_home.setAdapter(mAdapter);
    }
}
