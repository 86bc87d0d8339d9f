/*
 * Drives the points-shop exchange screens against a local ApiServer whose address goes into
 * StringUrl.API before any screen is built, with a user signed in first. The first test goes from
 * the goods detail to the payment screen. After each tap it checks the server's score_orders table
 * and the user's score. The second test opens the exchange records list and follows one row to its
 * detail. Each test builds its own server in setUp, so neither sees what the other stored.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeeming a points item (the payment ends unpaid) and reading the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class JiFenDuiHuanTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The screens read the server's base address from StringUrl.API, so it must be set before
        // any activity is built.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        // The records test opens DuiHuanJiLU directly, so this sign-in is the only session it has.
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // Pending screen work is settled while the server still runs, and only then is the server
        // stopped.
        ScreenSteps.settle();
        server.stop();
    }

    @Test
    public void redeemAnItemWithNoMethodThenWithWeChatLeavesAnUnpaidExchange() throws Exception {
        // As JiFen_Shop starts it.
        Intent start = new Intent(app, JiFen_Goods_info.class).putExtra("score_goods_id", "1").putExtra("code_number", "800000000001");
        // The goods load over HTTP after setup, so the name stays empty until the reply arrives;
        // hence the wait below.
        JiFen_Goods_info info = Robolectric.buildActivity(JiFen_Goods_info.class, start).setup().get();
        TextView name = info.findViewById(R.id.score_goods_info_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("挚邻定制保温杯", name.getText().toString());
        // The expected text must match exactly, including the three trailing spaces after the
        // points.
        assertEquals("￥9.90 + 100   ", ((TextView) info.findViewById(R.id.score_goods_price)).getText().toString());

        info.findViewById(R.id.duihuan).performClick();
        // peek leaves the started intent queued, so the get on the next line still returns it.
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DingDan_Pay.class.getName(), next.getComponent().getClassName());
        DingDan_Pay pay = Robolectric.buildActivity(DingDan_Pay.class, next).setup().get();
        // The payment screen shows the goods' 100 points as a deduction.
        assertEquals("-100", ((TextView) pay.findViewById(R.id.score_txt)).getText().toString());

        // No payment method ticked: nothing is sent.
        Button xiadan = pay.findViewById(R.id.xiadan);
        xiadan.performClick();
        waitUntil(() -> "请选择支付方式！".equals(ShadowToast.getTextOfLatestToast()));
        // Two orders were already stored, so a count still at 2 shows that the empty choice sent
        // no request.
        assertEquals(2, server.list("score_orders").size());

        // WeChat: the order is made; the WeChat stand-in is not there, so the exchange stays unpaid.
        ((CheckBox) pay.findViewById(R.id.weixin_pay)).setChecked(true);
        xiadan.performClick();
        waitUntil(() -> "该设备暂不支持微信支付".equals(ShadowToast.getTextOfLatestToast()));
        // The count goes from 2 to 3, so the WeChat order reaches the server even though the
        // payment never starts; the new order has id 3 and order_status stays "0".
        assertEquals(3, server.list("score_orders").size());
        assertEquals("0", ApiServer.str(server.find("score_orders", "id", "3"), "order_status"));
        // The score is still 120, so creating the unpaid order spent no points.
        assertEquals("120", ApiServer.str(server.find("users", "id", "1"), "score"));
    }

    @Test
    public void exchangeRecordsNewestFirstAndTheUncollectedOnesPickupCode() throws Exception {
        // Opened straight from an intent, without going through the points shop.
        DuiHuanJiLU records = Robolectric.buildActivity(DuiHuanJiLU.class, new Intent(app, DuiHuanJiLU.class)).setup().get();
        ListView list = records.findViewById(R.id.jifenjilu);
        // Waits until both exchange orders are rows: row 0 is the unpaid one and row 1 the
        // uncollected one.
        waitUntil(() -> rows(list) == 2);
        assertTrue(texts(list.getChildAt(0)).contains("未支付"));
        assertTrue(texts(list.getChildAt(1)).contains("未领取"));

        // Tapping position 1 passes that row's status text along as the order_status extra.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals("未领取", next.getStringExtra("order_status"));
        DuiHuan_Info info = Robolectric.buildActivity(DuiHuan_Info.class, next).setup().get();
        waitUntil(() -> true);
        assertTrue(texts(info.getWindow().getDecorView()).contains("环保购物袋"));
        // The uncollected order's detail shows its pickup code view, erweima.
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.erweima).getVisibility());
    }
}
