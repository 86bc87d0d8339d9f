package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Confirm_an_order;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shoppingCart_bean;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.obj;
import static server.ApiServer.str;

/** The mall cart (Mine 购物车 → Act_gouwuche) and its fragment twin Act_gouwuche_frament. */
@RunWith(RobolectricTestRunner.class)
public class MallCartTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
        // 2 × rice and 1 × apples of the mall's 挚邻超市, 1 × sofa of the furniture shop.
        server.list("vip_carts").add(obj("id", "1", "owner_id", "1", "shop_id", "302", "goods_id", "501", "priceid", "5011", "number", "2"));
        server.list("vip_carts").add(obj("id", "2", "owner_id", "1", "shop_id", "302", "goods_id", "502", "priceid", "5021", "number", "1"));
        server.list("vip_carts").add(obj("id", "3", "owner_id", "1", "shop_id", "301", "goods_id", "401", "priceid", "4011", "number", "1"));
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** Act_gouwuche as Mine's 购物车 starts it, with its two shops on screen. */
    private Act_gouwuche cart() throws Exception {
        Act_gouwuche cart = Robolectric.buildActivity(Act_gouwuche.class, new Intent(app, Act_gouwuche.class)).setup().visible().get();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null && shown(list).contains("布艺沙发"));
        return cart;
    }

    /** The texts of all the list's rows (laid out tall enough to hold them all). */
    private static String shown(ExpandableListView list) {
        rows(list);
        return texts(list);
    }

    /** The row of the goods named. */
    private static View row(ExpandableListView list, String name) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.cart_goods_name);
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tick(ExpandableListView list, String name) {
        View row = row(list, name);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Change a row's spec in edit mode, then tick a row and delete it (MallJobsTest covers tick, + and checkout). */
    @Test
    public void changeASpecAndDeleteARow() throws Exception {
        Act_gouwuche cart = cart();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        assertTrue(texts(row(list, "红富士苹果 2kg")).contains("¥19.90"));

        // Edit mode: the apples' spec becomes 5kg; the count stays.
        cart.findViewById(R.id.shopping_cart_bianji).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(list, "红富士苹果 2kg").findViewById(R.id.re_shuxing).performClick();
        android.app.Dialog spec = ShadowDialog.getLatestDialog();
        ((ViewGroup) spec.findViewById(R.id.rl_shop_color)).getChildAt(1).performClick();
        spec.findViewById(R.id.btn_buy_input_message).performClick();
        waitUntil(() -> "5022".equals(str(server.find("vip_carts", "id", "2"), "priceid")));
        waitUntil(() -> shown(list).contains("¥45.00"));
        assertTrue(texts(row(list, "红富士苹果 2kg")).contains("¥45.00"));
        assertEquals("1", str(server.find("vip_carts", "id", "2"), "number"));

        // Tick the sofa and delete it.
        cart.findViewById(R.id.shopping_cart_bianji).performClick();
        tick(list, "布艺沙发");
        cart.findViewById(R.id.cart_bottom_delect).performClick();
        waitUntil(() -> server.find("vip_carts", "id", "3") == null);
        waitUntil(() -> !shown(list).contains("布艺沙发"));
        assertEquals(2, server.list("vip_carts").size());
    }

    /** Back from checkout, a row ticked on the cart shows as ticked: the list and the totals keep one cart. */
    @Test
    public void aTickAfterCheckoutShowsOnItsRow() throws Exception {
        Act_gouwuche cart = cart();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        tick(list, "布艺沙发");
        cart.findViewById(R.id.cart_bottom_ok).performClick();
        waitUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(Confirm_an_order.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        tick(list, "东北大米 5kg");
        Act_shoppingCart_bean.dataBean.cartlistBean rice = (Act_shoppingCart_bean.dataBean.cartlistBean) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals("东北大米 5kg", rice.getGoods_name());
        assertTrue(rice.is_check());
    }

    /** An empty cart takes select-all (Mine's 购物车), edit and select-all (the mall's cart tab), and select-all and a reload (the fragment twin). */
    @Test
    public void anEmptyCartTakesSelectAllAndEdit() throws Exception {
        server.list("vip_carts").remove(2);
        server.list("vip_carts").remove(1);
        server.list("vip_carts").remove(0);
        // The fragment twin of the cart (no host in the app) takes select-all and a reload broadcast.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.brarotia.zhilincommunity.activity.furniture.fragment.Act_gouwuche_frament()).commitNow();
        waitForReplies();
        host.findViewById(R.id.cart_bottom_all_check).performClick();
        host.sendBroadcast(new Intent("android.intent.action.MY_RECEIVER").putExtra("progress", 1));
        waitForReplies();
        assertEquals("0.00", ((TextView) host.findViewById(R.id.cart_bottom_price)).getText().toString());

        Act_gouwuche cart = Robolectric.buildActivity(Act_gouwuche.class, new Intent(app, Act_gouwuche.class)).setup().visible().get();
        waitForReplies();
        cart.findViewById(R.id.cart_bottom_all_check).performClick();
        cart.findViewById(R.id.cart_bottom_all_check).performClick();
        assertEquals("0.00", text(cart, R.id.cart_bottom_price));

        Act_shop_home home = Robolectric.buildActivity(Act_shop_home.class, new Intent(app, Act_shop_home.class)
                .putExtra("shop_id", "302").putExtra("car", true)).setup().visible().get();
        waitForReplies();
        home.findViewById(R.id.shopping_cart_bianji).performClick();
        home.findViewById(R.id.cart_bottom_all_check).performClick();
        assertFalse(home.isFinishing());
    }

    /** A spec picked and then closed is not sent when the next goods' spec dialog (one spec only) is confirmed. */
    @Test
    public void aClosedSpecDialogLeavesNothingToTheNext() throws Exception {
        server.list("vip_carts").add(obj("id", "4", "owner_id", "1", "shop_id", "302", "goods_id", "503", "priceid", "5031", "number", "1"));
        Act_gouwuche cart = cart();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        cart.findViewById(R.id.shopping_cart_bianji).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(list, "红富士苹果 2kg").findViewById(R.id.re_shuxing).performClick();
        android.app.Dialog spec = ShadowDialog.getLatestDialog();
        ((ViewGroup) spec.findViewById(R.id.rl_shop_color)).getChildAt(1).performClick();
        spec.findViewById(R.id.iv_close).performClick();

        row(list, "有机大米 2.5kg").findViewById(R.id.re_shuxing).performClick();
        spec = ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.btn_buy_input_message).performClick();
        waitForReplies();
        assertEquals("5021", str(server.find("vip_carts", "id", "2"), "priceid"));
        assertEquals("5031", str(server.find("vip_carts", "id", "4"), "priceid"));
    }

    /** The fragment twin of the cart (no host in the app): tick a whole shop and check it out. */
    @Test
    public void theCartFragmentChecksOutAWholeShop() throws Exception {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.brarotia.zhilincommunity.activity.furniture.fragment.Act_gouwuche_frament()).commitNow();
        ExpandableListView list = host.findViewById(R.id.expandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null && shown(list).contains("布艺沙发"));

        // The shop row ticks all of its goods.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(() -> ((TextView) host.findViewById(R.id.cart_bottom_price)).getText().toString().equals("99.70"));
        host.findViewById(R.id.cart_bottom_ok).performClick();
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Confirm_an_order.class.getName(), next.getComponent().getClassName());
        Confirm_an_order confirm = Robolectric.buildActivity(Confirm_an_order.class, next).setup().visible().get();
        waitUntil(() -> texts(confirm.getWindow().getDecorView()).contains("¥99.7"));
        assertEquals(1, rows((android.widget.ListView) confirm.findViewById(R.id.shop_dingdan_gridview)));
    }
}
