/*
 * Robolectric tests of the tool-borrowing screens, run against an in-process ApiServer whose URL
 * is put in StringUrl.API before any screen is built. Each test opens Gongjujieyong_home and ticks
 * rows of its three-row list through tickAndSubmit. It then reads the outcome from the toast and
 * from the server's borrow_goods stock and borrow_orders count. The second test follows the
 * intents each screen starts, from home to Min_Gongjujieyong to Gongjujieyong_info, building each
 * activity from the intent captured on the screen before it.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Application;
import android.content.Intent;
import android.view.View;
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
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Borrowing community tools (a category of type "2") and reading my borrow orders. */
@RunWith(RobolectricTestRunner.class)
public class GongjujieyongTest {

    /**
     * A new server is made in each setUp, so orders a test adds are held only by that test's
     * instance.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The screens send requests to StringUrl.API, so it must point at the started server
        // before any activity is built.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        enableButterKnifeClicks();
        signIn(app, "13800000001", "abc123");
        // Login keeps the first house as the current one.
        PreferenceUtils.setPrefString(app, "login_house_property_id", "1");
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /**
     * Reads the "num" field of the borrow_goods record whose goodid matches, as a string. The
     * ladder ("1") reads "2" after one borrow and "1" after the next, one unit per borrow.
     */
    private static String stock(ApiServer s, String goodid) {
        return ApiServer.str(s.find("borrow_goods", "goodid", goodid), "num");
    }

    /**
     * Waits until the list shows its three rows and clicks each given position. It then presses
     * OK, and the toast and server checks are left to the caller.
     */
    private void tickAndSubmit(Gongjujieyong_home home, int... rows) throws Exception {
        ListView list = home.findViewById(R.id.gj_list);
        waitUntil(() -> rows(list) == 3);
        for (int row : rows) {
            list.performItemClick(null, row, 0);
        }
        // The condition is already true, so this is only a pass through waitUntil that lets the
        // row clicks be handled before OK is pressed.
        waitUntil(() -> true);
        home.findViewById(R.id.gj_btn_ok).performClick();
    }

    @Test
    public void tickToolsAndSubmitThenOutOfStockAndNothingTicked() throws Exception {
        Gongjujieyong_home home = Robolectric.buildActivity(Gongjujieyong_home.class, new Intent(app, Gongjujieyong_home.class)).setup().get();
        ListView list = home.findViewById(R.id.gj_list);
        waitUntil(() -> rows(list) == 3);
        assertTrue(texts(list.getChildAt(0)).contains("梯子"));
        assertEquals("借用物品请于3日内归还至物业服务站。", ((TextView) home.findViewById(R.id.note_value)).getText().toString());

        // Nothing ticked: nothing is sent and nothing is said.
        home.findViewById(R.id.gj_btn_ok).performClick();
        waitUntil(() -> true);
        assertNull(ShadowToast.getLatestToast());
        // The server starts with one borrow order, and the empty submit leaves that count alone.
        assertEquals(1, server.list("borrow_orders").size());

        // The ladder.
        tickAndSubmit(home, 0);
        waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", stock(server, "1"));
        assertEquals(2, server.list("borrow_orders").size());

        // The ladder and the drill: the list was reloaded with nothing ticked.
        ShadowToast.reset();
        // Row 0 is ticked again because the list came back unticked after the last submit; a
        // leftover tick would be undone by this click.
        tickAndSubmit(home, 0, 1);
        waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", stock(server, "1"));
        assertEquals("1", stock(server, "2"));

        // The pump has none left.
        tickAndSubmit(home, 2);
        waitUntil(() -> "物品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // One order for the ladder plus one for ladder and drill together make 3; the refused pump
        // adds none.
        assertEquals(3, server.list("borrow_orders").size());
    }

    @Test
    public void myBorrowOrdersNewestFirstAndTheirDetails() throws Exception {
        Gongjujieyong_home home = Robolectric.buildActivity(Gongjujieyong_home.class, new Intent(app, Gongjujieyong_home.class)).setup().get();
        // Row 1 is the drill, so the new order is the one listing 电钻.
        tickAndSubmit(home, 1);
        waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.title_right).performClick();
        Intent mineIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Min_Gongjujieyong.class.getName(), mineIntent.getComponent().getClassName());
        Min_Gongjujieyong mine = Robolectric.buildActivity(Min_Gongjujieyong.class, mineIntent).setup().get();
        ListView orders = mine.findViewById(R.id.min_gj_list);
        // The server's order plus the one just made; the new order is at row 0.
        waitUntil(() -> rows(orders) == 2);
        assertTrue(texts(orders.getChildAt(0)).contains("地址:挚邻花园1号楼1单元301"));

        // The new order: not yet taken, so no handler block.
        orders.performItemClick(null, 0, 0);
        Gongjujieyong_info info = Robolectric.buildActivity(Gongjujieyong_info.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        TextView no = info.findViewById(R.id.orderno);
        waitUntil(() -> no.getText().length() > 0);
        assertEquals("无", ((TextView) info.findViewById(R.id.note)).getText().toString());
        // The new order has no handler yet, so the handler block stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.bottom_re).getVisibility());
        assertTrue(texts(info.findViewById(R.id.goods_lin)).contains("电钻"));

        // The older order, taken by the station.
        orders.performItemClick(null, 1, 0);
        // Row 1 is the server's older order, which already has a handler, an order number and a
        // note.
        Gongjujieyong_info old = Robolectric.buildActivity(Gongjujieyong_info.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        TextView handler = old.findViewById(R.id.jiedanren_value);
        waitUntil(() -> handler.getText().length() > 0);
        assertEquals("物业小王", handler.getText().toString());
        assertEquals("订单编号:JY202612010001", ((TextView) old.findViewById(R.id.orderno)).getText().toString());
        assertEquals("已备好，请到服务站领取", ((TextView) old.findViewById(R.id.note)).getText().toString());
    }
}
