/*
 * Hosts a four-tab shop screen. onCreate reads three string extras, builds the tab labels, creates
 * the four fragments from those extras, shows the first tab and then wires the click listeners.
 * Tab state lives in current, the index of the visible fragment; showTab hides that fragment and
 * shows or adds the requested one in a single transaction. initView must run before initData
 * because showTab marks the tab labels.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture.fragment.Jiaju_Find;
import com.brarotia.zhilincommunity.activity.furniture.fragment.Jiaju_Home_Classify;
import com.brarotia.zhilincommunity.activity.furniture.fragment.Shopping_Cart_frament;
import com.brarotia.zhilincommunity.activity.furniture.fragment.ShouYe_frament;

import zuo.biao.library.base.BaseActivity;

/**
 * The furniture/VIP shop: four tabs (home, categories, featured, cart) for the shop given by the
 * extras plate_name, shop_id and merchant_admin_id.
 */
public class JiaJu_Home extends BaseActivity implements View.OnClickListener {
    private String plate_name, shop_id, merchant_admin_id;
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaju_home);
        plate_name = getIntent().getStringExtra("plate_name");
        shop_id = getIntent().getStringExtra("shop_id");
        merchant_admin_id = getIntent().getStringExtra("merchant_admin_id");
        // Order matters: showTab, called from initData, sets the selected state on tabs, which
        // initView fills.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tabs = new TextView[]{$(R.id.jiaju_tab_shouye), $(R.id.jiaju_tab_fenlei), $(R.id.jiaju_tab_find), $(R.id.jiaju_tab_cart)};
    }

    @Override
    public void initData() {
        // The first two fragments get all three extras and the other two get only shop_id. Each
        // fragment lives as long as the activity and is reused whenever its tab comes back.
        fragments = new Fragment[]{ShouYe_frament.newInstance(plate_name, shop_id, merchant_admin_id),
                Jiaju_Home_Classify.newInstance(plate_name, shop_id, merchant_admin_id),
                Jiaju_Find.newInstance(shop_id), Shopping_Cart_frament.newInstance(shop_id)};
        showTab(0);
    }

    @Override
    public void initListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // The comparison is by reference, so only the four label views switch pages.
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /** Shows tab i, adding its fragment the first time, and marks its label. */
    private void showTab(int i) {
        // Tapping the tab already shown does nothing, which avoids an empty transaction.
        if (i == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[i].isAdded()) {
            transaction.show(fragments[i]);
        } else {
            transaction.add(R.id.jiaju_home_content, fragments[i]);
        }
        // Allowing state loss lets the switch commit even after the activity state is saved. The
        // cost is that the change may be missing after a restore.
        transaction.commitAllowingStateLoss();
        // Exactly one label ends up selected; for example, i = 2 selects the third label and
        // clears the other three.
        for (int t = 0; t < tabs.length; t++) {
            tabs[t].setSelected(t == i);
        }
        current = i;
    }
}
