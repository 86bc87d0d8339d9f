/*
 * Shows a shop's home screen with a search box, back and customer-service buttons, and a tab strip
 * bound to a ViewPager whose pages come from a tab list fetched over HTTP. onCreateView reads the
 * shop arguments, registers a broadcast receiver, builds the views and calls initData. initData
 * requests the tab list with request code 100 unless it is already held, and onHttpRequestSuccess
 * parses the reply and builds the indicator and page adapter. The adapter's page listener keeps
 * the current index in page, which the receiver uses to step forward or back on "progress"
 * broadcasts until onDestroyView unregisters it.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Search;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YeQian_bena;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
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

public class ShouYe_frament extends Fragment implements HttpManager.OnHttpResponseListener {


    /**
     * The key is "plate_name", so onCreateView fills both mTitle and plate_name from the title
     * that newInstance stores under it.
     */
    public static final String BUNDLE_TITLE = "plate_name";
    private ViewPager mViewPger;
    private MainAdapter mainAdapter;
    private String mTitle = "DefaultValue";
    


    //首页页数
    private int page = 0;
    MagicIndicator magicIndicator;

    String shop_id, merchant_admin_id, plate_name;
    CommonNavigator commonNavigator;
    ImageButton home_back, kefu_btn;
    private EditText neigh_search_edt;
    private DisplayMetrics dm;


    /**
     * Stays null until the code-100 reply is parsed; initData uses its nullness to choose between
     * fetching and building the pages straight away.
     */
    ShouYe_frament_YeQian_bena shouYe_frament_yeQian_bena;
    /**
     * Overwritten for each tab after the first while the adapter is built, so afterwards it holds
     * the last tab's id.
     */
    private String ShouYe_YeQian_id;
    MyReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the shop fields stay null and mTitle keeps "DefaultValue".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
            shop_id = bundle.getString("shop_id");
            merchant_admin_id = bundle.getString("merchant_admin_id");
            plate_name = bundle.getString("plate_name");
            Log.e("ShouYe_frament:", shop_id + "");
        }
        receiver = new MyReceiver();

        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches MyReceiver, which reads an int "progress" extra from it.
        intentFilter.addAction("android.intent.action.nextpage");
        //注册广播
        getActivity().registerReceiver(receiver, intentFilter);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.jiaju_shouye, null);
        initView(view);
        // Runs after initView because building the pages needs mViewPger and magicIndicator to be
        // found first.
        initData();

        return view;
    }


    public void initData() {
        if (shouYe_frament_yeQian_bena == null) {
            // Request code 100 routes the reply to the tab-building branch of
            // onHttpRequestSuccess; this is the only request the file issues.
            HttpJsonRusult.httpJiaju_framen_yeqian(getActivity(), shop_id, 100, this);
        } else {
            initIndicator();
            // Uses the child fragment manager because the pages are nested inside this fragment.
            mainAdapter = new MainAdapter(getChildFragmentManager());
            mViewPger.setAdapter(mainAdapter);
            mViewPger.addOnPageChangeListener(mainAdapter);
        }
    }


    public void initIndicator() {
        initMagicIndicator1();
    }

    public void initView(View view) {
        neigh_search_edt = (EditText) view.findViewById(R.id.neigh_search_edt);
        home_back = (ImageButton) view.findViewById(R.id.home_back);
        home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mViewPger = (ViewPager) view.findViewById(R.id.mViewPager2);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator1);

        kefu_btn = (ImageButton) view.findViewById(R.id.kefu_btn);
        kefu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // plate_name, which holds the title passed to newInstance, is sent as "shop_name".
                CommonUtil.toActivity(getActivity()
                        , new Intent(getActivity(), Choosekefu.class)
                                .putExtra("shop_id", shop_id)
                                .putExtra("merchant_admin_id", merchant_admin_id)
                                .putExtra("shop_name",plate_name)
                        , true);
            }
        });
        neigh_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = neigh_search_edt.getText().toString().trim();
                    // Text is trimmed first, so input of only spaces becomes "" and starts no
                    // search.
                    if (name != null && !name.equals("")) {
                        Intent intent = new Intent(getActivity(), Jiaju_Search.class);
                        intent.putExtra("name", name);
                        intent.putExtra("shop_id", shop_id);
                        getActivity().startActivity(intent);
                    }
                }
                return false;
            }
        });
    }

    public static ShouYe_frament newInstance(String title, String shop_id, String merchant_admin_id) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString("shop_id", shop_id);
        bundle.putString("merchant_admin_id", merchant_admin_id);
        ShouYe_frament fragment = new ShouYe_frament();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * ViewPager clamps out-of-range items, so with 3 tabs and page 2 the call asks for item 3 and
     * stays on the last page.
     */
    public void Gopage() {
        if (page < shouYe_frament_yeQian_bena.getData().size()) {
            mViewPger.setCurrentItem(page + 1);
        }
    }

    /**
     * From page 0 this asks for item -1, which ViewPager clamps to 0, so the pager stays on the
     * first tab.
     */
    public void Gopage2() {
        if (page < shouYe_frament_yeQian_bena.getData().size()) {
            mViewPger.setCurrentItem(page - 1);
        }
    }


    /**
     * Creates every page fragment up front in the constructor and also serves as the pager's page
     * listener, so it can track the selected index.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            // The loop re-checks getData() on each pass, so null tab data yields an adapter with
            // zero pages.
            for (int i = 0; shouYe_frament_yeQian_bena.getData() != null && i < shouYe_frament_yeQian_bena.getData().size(); i++) {

                // The first tab gets ShouYe_child_frament with only its name and shop id; every
                // later tab gets ShouYe_child_frament_other, which also receives the tab's id.
                if (i == 0) {
                    fragments.add(ShouYe_child_frament.newInstance(shouYe_frament_yeQian_bena.getData().get(i).getName(), shop_id));
                } else {
                    ShouYe_YeQian_id = shouYe_frament_yeQian_bena.getData().get(i).getId();
                    fragments.add(ShouYe_child_frament_other.newInstance(shouYe_frament_yeQian_bena.getData().get(i).getName(), shop_id, ShouYe_YeQian_id));
                }
            }
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            Log.e("position:", position + "");
            // This is the only place page changes, and Gopage and Gopage2 step from it.
            page = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void initMagicIndicator1() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches the adapter's count, so title index i and page i refer to the same tab.
                return shouYe_frament_yeQian_bena.getData() == null ? 0 : shouYe_frament_yeQian_bena.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView_bg simplePagerTitleView = new ScaleTransitionPagerTitleView_bg(context);
                simplePagerTitleView.setText(shouYe_frament_yeQian_bena.getData().get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to the same index; the bind below then
                        // updates the indicator.
                        mViewPger.setCurrentItem(index);
                    }
                });

                // The scaling title is wrapped in a badge view, which is what the navigator is
                // given.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffd543"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, padded by 15dp converted to pixels for this screen.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        // Links the pager's scroll and selection events to the indicator; before this, the pager
        // must already exist, and the adapter is set right after.
        ViewPagerHelper.bind(magicIndicator, mViewPger);

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin; "1126" calls Isyouke.Miyao with "all"; any other
            // status goes on to parse by request code.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(getActivity(),"all");
            } else {
                Gson gson = new Gson();
                //首页页签数据
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+首页页签", resultJson);
                    // Gson maps the whole reply onto the tab bean, and the indicator and adapter
                    // are then built in the same order initData uses.
                    shouYe_frament_yeQian_bena = gson.fromJson(resultJson, ShouYe_frament_YeQian_bena.class);
                    initIndicator();
                    mainAdapter = new MainAdapter(getChildFragmentManager());
                    mViewPger.setAdapter(mainAdapter);
                    mViewPger.addOnPageChangeListener(mainAdapter);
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

    /**
     * Errors change no state, so the tab strip and pager stay empty.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting receiver to null after unregistering stops a second onDestroyView call from
        // unregistering it twice; onCreateView registers a new receiver each time the view is
        // rebuilt.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // getInt returns 0 when "progress" is absent, which falls to the default case, so only
            // 1 (next page) or 2 (previous page) moves the pager.
            int progress = intent.getExtras().getInt("progress");
            zuo.biao.library.util.Log.e("progress：", progress + "sss");
            switch (progress) {
                case 1:
                    Gopage();
                    break;
                case 2:
                    Gopage2();
                    break;
                default:
                    break;
            }

        }
    }
}
