/*
 * Shows a shop's home screen: a horizontal strip of category tabs above a vertical list of
 * category sections, with back, customer-service and search controls. onCreateView reads the shop
 * id, merchant admin id and title from the arguments, then initView wires the controls and sends
 * two HTTP requests: code 200 for the tab titles and code 100 for the section data.
 * onHttpRequestSuccess dispatches on the request code, building the tab indicator and pager for
 * 200 and the list adapter for 100. Tapping a tab scrolls the list to the section with the same
 * index, and scrolling the list moves the pager to the first visible section, so tab i and section
 * i are assumed to match.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Search;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YeQian_bena;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.recyclerview.ClickEntity;
import com.brarotia.zhilincommunity.recyclerview.Index_all_bean;
import com.brarotia.zhilincommunity.recyclerview.Utils;
import com.brarotia.zhilincommunity.recyclerview.adapter.Horizonta_adapter;
import com.brarotia.zhilincommunity.recyclerview.adapter.ItemClickAdapter;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.HorizontalListView;
import com.brarotia.zhilincommunity.view.ScaleTransitionPagerTitleView_bg;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as its own HTTP listener: both requests in this class pass `this`, so every response comes
 * back to onHttpRequestSuccess or onHttpRequestError.
 */
public class ShouYe_frament2 extends Fragment implements HttpManager.OnHttpResponseListener {
    
    /**
     * The key is "plate_name", the same key read into plate_name in onCreateView, so mTitle and
     * plate_name end up holding the same string.
     */
    public static final String BUNDLE_TITLE = "plate_name";
    private String mTitle = "DefaultValue";
    private int tab_number = 0;
    private static String TAG = "ItemClickActivity";
    private RecyclerView mRecyclerView;
    private Index_all_bean index_all_bean;
    private ItemClickAdapter adapter;
    /**
     * Holds one entry per section of index_all_bean; initAdapter replaces it with a fresh list
     * each time it runs.
     */
    private List<ClickEntity> data; //第一级数据
    /**
     * Assigned from the RecyclerView inside the scroll listener rather than when the view is set
     * up.
     */
    private LinearLayoutManager l;
    private ImageButton kefu_btn;
    private ImageButton home_back;
    private List<ShouYe_frament_YeQian_bena.DataBean> list = new ArrayList<>();
    private ShouYe_frament_YeQian_bena shouYe_frament_yeQian_bena;
    private ViewPager mViewPger_title;
    private MagicIndicator header_magic_indicator_title;
    private EditText neigh_search_edt;

    /**
     * Packs the three values into the argument Bundle so they survive fragment re-creation;
     * onCreateView reads them back under the same keys.
     */
    public static ShouYe_frament2 newInstance(String title,String uid,String merchant_admin_id) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        args.putString("shop_id",uid);
        args.putString("merchant_admin_id",merchant_admin_id);
        ShouYe_frament2 fragment = new ShouYe_frament2();
        fragment.setArguments(args);
        return fragment;
    }
    private String ShouYe_YeQian_id;
    private String shop_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments the fields keep their defaults, so shop_id stays null and the requests
        // below are sent with a null shop id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
            shop_id = bundle.getString("shop_id");
            merchant_admin_id = bundle.getString("merchant_admin_id");
            // Reads the same key as mTitle; this value is sent as "shop_name" to the
            // customer-service screen.
            plate_name = bundle.getString("plate_name");
            Log.e("ShouYe_frament:",""+shop_id);
        }

        // Inflated with a null parent, so the layout params of the XML root element are not
        // applied; the container passed in is unused.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_item_click, null);
        initView(rootView);
        return rootView;
    }



    /**
     * Finds the views and attaches the listeners before sending the requests at the end, because
     * the response handlers use mRecyclerView and mViewPger_title.
     */
    public void initView(View root) {
        Utils.init(getActivity());
        neigh_search_edt = (EditText) root.findViewById(R.id.neigh_search_edt);
        header_magic_indicator_title = (MagicIndicator) root.findViewById(R.id.header_magic_indicator_title);
        mViewPger_title = (ViewPager) root.findViewById(R.id.v_title);
        home_back = (ImageButton) root.findViewById(R.id.home_back);
        home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        kefu_btn = (ImageButton) root.findViewById(R.id.kefu_btn);
        kefu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Choosekefu.class).putExtra("shop_id",shop_id).putExtra("merchant_admin_id",merchant_admin_id).putExtra("shop_name",plate_name),true);
            }
        });

        // Listens for the keyboard action key in the search box and opens the search screen with
        // the query and shop id.
        neigh_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                     String name = neigh_search_edt.getText().toString().trim();
                    // trim() never returns null, so only the empty check matters; a query of just
                    // spaces opens nothing.
                    if (name != null && !name.equals("")) {
                        Intent intent = new Intent(getActivity(), Jiaju_Search.class);
                        intent.putExtra("name", name);
                        intent.putExtra("shop_id", shop_id);
                        getActivity().startActivity(intent);
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs after the search screen is started.
                return false;
            }
        });
        mRecyclerView = (RecyclerView)root. findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with empty lists so an adapter exists before the section data arrives; the
        // RecyclerView itself only gets an adapter in initAdapter.
        data = new ArrayList<>();
        List<Index_all_bean.dataBean> dataBeans = new ArrayList<>();
        adapter = new ItemClickAdapter(data, dataBeans);

        // The item and child click handlers only log and show a toast with the tapped position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick: ");
                Toast.makeText(getActivity(), "onItemClick" + position, Toast.LENGTH_SHORT).show();
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemLongClick: ");
                Toast.makeText(getActivity(), "onItemLongClick" + position, Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemChildClick: ");
                Toast.makeText(getActivity(), "onItemChildClick" + position, Toast.LENGTH_SHORT).show();
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemChildLongClick: ");
                Toast.makeText(getActivity(), "onItemChildLongClick" + position, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // Keeps the tab pager in step with the list and finishes the alignment a tab tap starts.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position of the first attached child, which can be a view partly above
                // the visible area.
                int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                l = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = l.getItemCount();
                // 以第一个可见条目同步顶部标签
                int adapterNowPos = l.findFirstVisibleItemPosition();
                mViewPger_title.setCurrentItem(adapterNowPos);
                if (mainAdapter2 != null) {
                    mainAdapter2.notifyDataSetChanged();
                }
                // Converts the first visible adapter position into a child index. Example: child 0
                // is position 3 and position 4 is the first visible one, so movePosition is 1 and
                // getChildAt(1) is that section.
                int movePosition = adapterNowPos - firstItem;
                Log.e("movePosition",""+movePosition);
                // scrollToPosition only brings the tapped section on screen, possibly lower down;
                // once it becomes the first visible one, scrollBy(0, top) moves it to the top.
                // Example: tab 5 tapped, section 5 has top 600, so the list scrolls up by 600 px.
                // Clearing is_click stops the scroll that scrollBy itself triggers from correcting
                // again.
                if(adapterNowPos == lll && is_click){
                    View childAt = mRecyclerView.getChildAt(movePosition);
                    int top = childAt.getTop();
                    mRecyclerView.scrollBy(0, top);
                    is_click = false;
                }
            }
        });
        initData_TAB();
        initData();

    }

    String merchant_admin_id;
    String plate_name;

    /**
     * Requests the tab titles; request code 200 routes the reply to initIndicator.
     */
    public void initData_TAB() {
        HttpJsonRusult.httpJiaju_framen_yeqian(getActivity(), shop_id, 200, this);
    }

    /**
     * Reuses section data already loaded; otherwise requests it with code 100, and the reply then
     * calls initAdapter.
     */
    public void initData() {
        if (index_all_bean != null) {
            initAdapter();
        } else {
            HttpJsonRusult.index_all(getActivity(), shop_id, 100, this);
        }
    }

    /**
     * Builds a new adapter with one ClickEntity per section from index_all_bean and installs it;
     * it needs index_all_bean and its data list to be non-null.
     */
    private void initAdapter() {
        data = new ArrayList<>();
        for (int i = 0; i < index_all_bean.getData().size(); i++) {
            data.add(new ClickEntity(5));
        }
        adapter = new ItemClickAdapter(data, index_all_bean.getData());
        adapter.notifyDataSetChanged();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Checks the status field first. "1101" opens the logout screen and "1126" calls
     * Isyouke.Miyao; in both cases the payload is not parsed.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject obj = new JSONObject(resultJson);
            if (obj.has("status")&&obj.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (obj.getString("status").equals("1126")){
                new Isyouke().Miyao(getActivity(),"all");
            }else {
                Log.e("requestCode:","_____________________:"+requestCode);
                Gson gson = new Gson();
                // Codes 100 and 200 match the two requests this class sends; 400 is only logged.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    index_all_bean = gson.fromJson(resultJson, Index_all_bean.class);
                    //在RecyclerView中显示一级数据
                    initAdapter();
                } else if (requestCode == 200) {
                    Log.e("result+200","_____________________:"+resultJson);
                    SimpleHUD.dismiss();
                    shouYe_frament_yeQian_bena = gson.fromJson(resultJson, ShouYe_frament_YeQian_bena.class);
                    initIndicator(); //二级目录
                } else if (requestCode == 400) {
                    SimpleHUD.dismiss();
                    Log.e("result+400",resultJson);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failed requests are ignored: no message is shown and the HUD is not dismissed here.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    /**
     * Stays null until the tab reply arrives, which is why the scroll listener checks it before
     * notifying.
     */
    MainAdapter2 mainAdapter2;

    /**
     * Sets up the tab strip first, then a pager with one page per tab. The pager's page events are
     * forwarded to the indicator so the highlighted tab follows it.
     */
    public void initIndicator() {
        initMagicIndicatortitle(); //二级目录
        mainAdapter2 = new MainAdapter2(getChildFragmentManager());
        mViewPger_title.setAdapter(mainAdapter2);
        mViewPger_title.addOnPageChangeListener(mainAdapter2);
    }

    CommonNavigator commonNavigator_title;
    HorizontalListView hlv;
    Horizonta_adapter horizonta_adapter;
    /**
     * lll is the index of the most recently tapped tab, and is_click marks that the list still has
     * to be aligned to it in onScrolled.
     */
    int lll;
    boolean is_click = false;

    /**
     * Builds the tab strip from shouYe_frament_yeQian_bena and attaches it to the MagicIndicator,
     * then binds the indicator to the title pager.
     */
    public void initMagicIndicatortitle() {
        commonNavigator_title = new CommonNavigator(getActivity());
        commonNavigator_title.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 when the tab data is null, so getTitleView is never asked for an index
                // in that case.
                return shouYe_frament_yeQian_bena.getData() == null ? 0 : shouYe_frament_yeQian_bena.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView_bg simplePagerTitleView = new ScaleTransitionPagerTitleView_bg(context);
                // Each title view shows the name of the category at the same index; the name is
                // grey normally and black when the tab is selected.
                simplePagerTitleView.setText(shouYe_frament_yeQian_bena.getData().get(index).getName()); //title数据
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Records the tapped index for the alignment step in onScrolled, then scrolls the
                // list and switches the pager to the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() { //滑动 与 title点击
                    @Override
                    public void onClick(View v) {
                        is_click = true;
                        lll = index;
                        mRecyclerView.scrollToPosition(index);
                        mViewPger_title.setCurrentItem(index);
                    }
                });
                // Wraps the title in a badge container, which is the view the navigator receives.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected tab always uses this single color.
                indicator.setColors(Color.parseColor("#ffd543"));
                return indicator;
            }
        });
        header_magic_indicator_title.setNavigator(commonNavigator_title);
        LinearLayout titleContainer = commonNavigator_title.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        ViewPagerHelper.bind(header_magic_indicator_title, mViewPger_title);
    }

    /**
     * Gives the title pager one placeholder TextFragment per tab, so its page count equals the
     * indicator's count. It also passes page events to the indicator.
     */
    private class MainAdapter2 extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();


        public MainAdapter2(FragmentManager fm) {
            super(fm);
            // The null check sits in the loop condition, so null tab data gives zero pages. Each
            // page is created with its index as a string, for example "0", "1" and "2" for three
            // tabs.
            for (int i = 0; shouYe_frament_yeQian_bena.getData() != null && i < shouYe_frament_yeQian_bena.getData().size(); i++) {
                fragments.add(TextFragment.newInstance(i + "")); //目录
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The fragments are all created in the constructor, so this returns an existing one
            // instead of building a new page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the scroll offset through so the underline moves with the swipe.
            header_magic_indicator_title.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            zuo.biao.library.util.Log.e("*******************onPageSelected:",position+"");
            // Marks the matching tab title as selected when the pager settles on a page.
            header_magic_indicator_title.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            header_magic_indicator_title.onPageScrollStateChanged(state);
        }
    }

}
