/*
 * Runs a three-tab shop screen (home, categories, cart) in one container. select hides every added
 * page except the target, then shows or adds the target. The cart opens at start when the "car"
 * extra is true, or later when a broadcast with progress 2 arrives while the activity lives. On
 * destroy the receiver is unregistered and a close broadcast goes out so other pages can react.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.shopframent.Shop_classify;
import com.brarotia.zhilincommunity.activity.frament.shop.shopframent.Shop_home_frament;
import com.brarotia.zhilincommunity.activity.frament.shop.shopframent.ShoppingCart_frament;

/**
 * 商城首页：首页 / 分类 / 购物车 三个页签（extra "shop_id"；"car" 为 true 时直接打开购物车）
 */
public class Act_shop_home extends FragmentActivity implements View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_home);
        String shop_id = getIntent().getStringExtra("shop_id");
        // Only the home and category fragments receive shop_id; the cart fragment is created
        // without it.
        fragments = new Fragment[]{Shop_home_frament.newInstance(shop_id), Shop_classify.newInstance(shop_id), ShoppingCart_frament.newInstance()};
        tabs = new TextView[]{(TextView) findViewById(R.id.shop_tab_home), (TextView) findViewById(R.id.shop_tab_classify), (TextView) findViewById(R.id.shop_tab_cart)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // For example, car=true opens index 2, the cart, while an absent or false extra opens
        // index 0.
        select(getIntent().getBooleanExtra("car", false) ? 2 : 0);

        receiver = new MyReceiver();
        registerReceiver(receiver, new IntentFilter("android.intent.action.MY_RECEIVER2"));
    }

    private void select(int index) {
        // 已加载的页面只隐藏，返回的数据仍交给它
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // No current index is tracked, so every added fragment other than the target is
            // hidden, not just the previous one.
            if (fragment.isAdded() && fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.shop_home_content, fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        // Runs the transaction at once so that isAdded is up to date on the next select. Without
        // this, a quick second tap could try to add the same fragment again.
        getSupportFragmentManager().executePendingTransactions();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_tab_home:
                select(0);
                break;
            case R.id.shop_tab_classify:
                select(1);
                break;
            case R.id.shop_tab_cart:
                select(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        // 关闭商城时通知从商城打开的页面一并关闭
        Intent intent = new Intent("android.intent.action.shop_close");
        // The value 2 matches what MyReceiver checks, but it travels on a different action, so it
        // does not trigger this activity's own cart switch.
        intent.putExtra("progress", 2);
        sendBroadcast(intent);
        super.onDestroy();
    }

    // 店铺页“去购物车”
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other progress value, or a missing one read as 0, is ignored.
            if (intent.getIntExtra("progress", 0) == 2) {
                select(2);
            }
        }
    }
}
