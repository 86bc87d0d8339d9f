/*
 * Robolectric tests of the furniture shop against a local ApiServer. They cover the home tabs,
 * second-level categories, search, topics, the goods detail with its spec dialog, and the cart.
 * Several tests edit the server's fixture arrays through server.list, such as vip_goods,
 * vip_carts, vip_sorts and vip_subjects, to produce an empty or missing case. They read those
 * arrays back to check what a screen sent. Helpers build the home as the icon grid does, drag a
 * pull-to-refresh layout down and fetch the last shown dialog. The tests also check that taps made
 * while a load is in flight start nothing, and that destroyed screens unregister their broadcast
 * receivers.
 */
package com.brarotia.zhilincommunity.activity.furniture;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Search;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The furniture/VIP shop: its home tabs, categories, search and cart. */
@RunWith(RobolectricTestRunner.class)
public class JiajuShopTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The static URL is replaced with the new server's address before any request, because it
        // persists between tests; detailNotThereYetOrLost relies on this to undo its change.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // Pending work is settled first, and the server is stopped after it.
        ScreenSteps.settle();
        server.stop();
    }

    /** JiaJu_Home as the home page's icon grid starts it. */
    private JiaJu_Home home() {
        // visible() attaches the window, so the tests can read every text under the decor view and
        // hit views by position.
        return Robolectric.buildActivity(JiaJu_Home.class, new Intent(app, JiaJu_Home.class)
                .putExtra("plate_name", "挚邻家居馆").putExtra("shop_id", "301").putExtra("merchant_admin_id", "31")).setup().visible().get();
    }

    @Test
    public void homeTabsCategoryCellOpensItsGoodsSortedBySales() throws Exception {
        JiaJu_Home home = home();
        // The home reply is polled for through a known tab title before the tabs are inspected.
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("热销家具"));
        assertTrue(texts(home.getWindow().getDecorView()).contains("卧室"));

        // Tab 3 (卧室): its child categories; a tap opens the second-level screen at that child.
        ViewPager pager = home.findViewById(R.id.mViewPager2);
        // Item 2 of the pager is the third tab, 卧室.
        pager.setCurrentItem(2);
        // Tab 3's own child-category grid (the pager also keeps tab 2's page).
        java.util.ArrayList<GridView> grids = new java.util.ArrayList<>();
        // The search is redone on every poll, because the pager keeps more than one page and grids
        // appear as replies arrive. The test keeps only the gridView_banner_next grid with exactly
        // three children, and stops when one such grid is left.
        waitUntil(() -> {
            grids.clear();
            collect(home.getWindow().getDecorView(), GridView.class, grids);
            grids.removeIf(g -> g.getId() != R.id.gridView_banner_next || g.getAdapter() == null || g.getAdapter().getCount() != 3);
            return grids.size() == 1;
        });
        GridView cells = grids.get(0);
        // The second child category of this tab opens the second-level screen with two_sort_id
        // "22".
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Jiaju_Two_Classify.class.getName(), open.getComponent().getClassName());
        assertEquals("22", open.getStringExtra("two_sort_id"));

        // The second-level screen is built directly with sort 21. Its title is expected to show
        // the parent category 卧室, not the name extra 床.
        Jiaju_Two_Classify two = Robolectric.buildActivity(Jiaju_Two_Classify.class, new Intent(app, Jiaju_Two_Classify.class)
                .putExtra("two_sort_id", "21").putExtra("position", 0).putExtra("name", "床")).setup().visible().get();
        waitUntil(() -> "卧室".equals(((TextView) two.findViewById(R.id.jiajue_two_title_txt)).getText().toString()));
        waitUntil(() -> texts(two.getWindow().getDecorView()).contains("实木床"));
    }

    /** A shop the server no longer knows (201 and no tabs): the home opens with no tabs instead of ending. */
    @Test
    public void homeOfAShopTheServerDoesNotKnowOpensEmpty() throws Exception {
        JiaJu_Home home = Robolectric.buildActivity(JiaJu_Home.class, new Intent(app, JiaJu_Home.class)
                .putExtra("plate_name", "旧店").putExtra("shop_id", "999").putExtra("merchant_admin_id", "31")).setup().visible().get();
        // Nothing is polled for in an empty shop, so the test simply waits out the replies before
        // counting tabs.
        waitForReplies();
        // The pager still has an adapter, but it has zero pages, and the screen is not finished.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.mViewPager2)).getAdapter().getCount());
    }

    @Test
    public void searchInTheShopAndBlankSearchOpensNothing() throws Exception {
        JiaJu_Home home = home();
        EditText box = home.findViewById(R.id.neigh_search_edt);
        box.setText("   ");
        // Firing IME_ACTION_SEARCH stands in for the keyboard's search key. A text of only spaces
        // starts no screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(home).getNextStartedActivity());

        box.setText("沙发");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Jiaju_Search.class.getName(), open.getComponent().getClassName());
        // The search screen is built from the very Intent the home started, so its extras are the
        // ones the home set.
        Jiaju_Search search = Robolectric.buildActivity(Jiaju_Search.class, open).setup().visible().get();
        GridView grid = search.findViewById(R.id.jiajue_two_classify_list);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // A second search, for 床垫 in shop 301, finds exactly one goods, id 404.
        Jiaju_Search bed = Robolectric.buildActivity(Jiaju_Search.class, new Intent(app, Jiaju_Search.class)
                .putExtra("name", "床垫").putExtra("shop_id", "301")).setup().visible().get();
        GridView grid2 = bed.findViewById(R.id.jiajue_two_classify_list);
        waitUntil(() -> grid2.getAdapter() != null && grid2.getAdapter().getCount() == 1);
        grid2.performItemClick(grid2.getChildAt(0), 0, 0);
        Intent goods = shadowOf(bed).getNextStartedActivity();
        assertEquals(Jiaju_Goods_info.class.getName(), goods.getComponent().getClassName());
        assertEquals("404", goods.getStringExtra("id"));
    }

    /** Drags the pull-to-refresh layout down past its edge; the reload goes out 2 s later. */
    private static void pullDown(View layout) {
        // The finger goes down near the top, at y 10, and is dragged to y 2000. Unlike pullUp,
        // this helper does not idle the looper, so each caller advances time itself.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 2000, 0));
    }

    /** A goods tapped while a pull down reloads the search is let be and opens once the reply is in; a reload finding none leaves no row. */
    @Test
    public void searchTappedWhileItReloadsThenAReloadFindingNone() throws Exception {
        Jiaju_Search search = Robolectric.buildActivity(Jiaju_Search.class, new Intent(app, Jiaju_Search.class)
                .putExtra("name", "沙发").putExtra("shop_id", "301")).setup().visible().get();
        GridView grid = search.findViewById(R.id.jiajue_two_classify_list);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View pull = search.findViewById(R.id.jiajue_two_classify_pull);
        // The pull down schedules a reload that goes out two seconds later.
        pullDown(pull);
        // Tapped as the reload goes out, before its reply.
        new Handler(Looper.getMainLooper()).postDelayed(() -> grid.performItemClick(grid.getChildAt(0), 0, 0), 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tap made while the reload is pending starts nothing.
        assertNull(shadowOf(search).getNextStartedActivity());
        waitForReplies();
        // Once the reply is handled, the same first cell opens the goods detail.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Jiaju_Goods_info.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Both sofas taken off meanwhile.
        JsonArray goods = server.list("vip_goods");
        // The array is walked backwards so that removing an element does not shift the elements
        // still to be checked.
        for (int i = goods.size() - 1; i >= 0; i--) {
            if (ApiServer.str(goods.get(i).getAsJsonObject(), "goods_name").contains("沙发")) {
                goods.remove(i);
            }
        }
        pullDown(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForReplies();
        // A reload that finds nothing removes the grid's adapter entirely, so there is no empty
        // adapter left behind.
        assertNull(grid.getAdapter());
    }

    /** The search, category and topic screens stop listening for their broadcasts once closed. */
    @Test
    public void closedScreensStopListening() throws Exception {
        ActivityController<Jiaju_Search> search = Robolectric.buildActivity(Jiaju_Search.class, new Intent(app, Jiaju_Search.class)
                .putExtra("name", "沙发").putExtra("shop_id", "301")).setup();
        ActivityController<Jiaju_Two_Classify> two = Robolectric.buildActivity(Jiaju_Two_Classify.class, new Intent(app, Jiaju_Two_Classify.class)
                .putExtra("two_sort_id", "21").putExtra("position", 0).putExtra("name", "床")).setup();
        ActivityController<Jiaju_ZhuTi> topic = Robolectric.buildActivity(Jiaju_ZhuTi.class, new Intent(app, Jiaju_ZhuTi.class)
                .putExtra("subjectid", "1")).setup();
        // All three screens have loaded before their back buttons are pressed.
        waitForReplies();
        search.get().findViewById(R.id.iv_good_search_back).performClick();
        two.get().findViewById(R.id.home_back).performClick();
        topic.get().findViewById(R.id.zhuti_detail_back).performClick();
        // Each screen is taken through destroy, so the receivers are checked after teardown.
        search.pause().stop().destroy();
        two.pause().stop().destroy();
        topic.pause().stop().destroy();
        // Neither vipshop_close nor nextpage2 may still have a registered receiver once all three
        // screens are gone.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.vipshop_close")));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.nextpage2")));
    }

    @Test
    public void cartTabListsAddedGoodsAndDeleteWithNothingTickedRefuses() throws Exception {
        // The cart row is added before the home is built, so the cart tab's first load already
        // includes it.
        server.list("vip_carts").add(ApiServer.obj("id", "1", "owner_id", "1", "shop_id", "301", "goods_id", "401", "priceid", "4011", "number", "2"));
        JiaJu_Home home = home();
        home.findViewById(R.id.jiaju_tab_cart).performClick();
        // The cart list only exists once the tab is shown, so the lookup is repeated on every
        // poll.
        waitUntil(() -> { ListView l = home.findViewById(R.id.shopping_cart_list); return l != null && rows(l) == 1; });
        ListView list = home.findViewById(R.id.shopping_cart_list);
        assertTrue(texts(list.getChildAt(0)).contains("布艺沙发"));
        // The shop name in the cart comes from the plate_name extra given to the home.
        assertEquals("挚邻家居馆", ((TextView) home.findViewById(R.id.cart_shop_name)).getText().toString());

        // Edit mode must be on before delete is pressed. With no row ticked, delete shows a toast
        // and the server keeps its one row.
        home.findViewById(R.id.shopping_cart_bianji).performClick();
        home.findViewById(R.id.cart_bottom_delect).performClick();
        waitUntil(() -> "没有要删除的商品！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.list("vip_carts").size());
    }

    /** In edit mode, a colour tapped in one row's spec dialog and closed unconfirmed is not sent by another row's confirm. */
    @Test
    public void cartSpecDialogOfAnotherRowLeavesTheFirstRowAlone() throws Exception {
        server.list("vip_carts").add(ApiServer.obj("id", "1", "owner_id", "1", "shop_id", "301", "goods_id", "401", "priceid", "4011", "number", "1"));
        server.list("vip_carts").add(ApiServer.obj("id", "2", "owner_id", "1", "shop_id", "301", "goods_id", "402", "priceid", "4021", "number", "1"));
        JiaJu_Home home = home();
        home.findViewById(R.id.jiaju_tab_cart).performClick();
        waitUntil(() -> { ListView l = home.findViewById(R.id.shopping_cart_list); return l != null && rows(l) == 2; });
        ListView list = home.findViewById(R.id.shopping_cart_list);
        home.findViewById(R.id.shopping_cart_bianji).performClick();
        // rows is called for its effect on the list before its children are read.
        rows(list);

        list.getChildAt(0).findViewById(R.id.re_shuxing).performClick();
        // specDialog returns the latest dialog, so it is read right after the click that opened
        // it.
        android.app.Dialog first = specDialog();
        ((android.view.ViewGroup) first.findViewById(R.id.rl_shop_color)).getChildAt(1).performClick();
        // The first dialog is closed without confirming, so the colour picked in it must not reach
        // the server.
        first.findViewById(R.id.iv_close).performClick();
        list.getChildAt(1).findViewById(R.id.re_shuxing).performClick();
        // Confirming the second row's dialog does not change row 1's price id, and the toast says
        // no valid property was chosen.
        specDialog().findViewById(R.id.btn_buy_input_message).performClick();
        waitForReplies();
        assertEquals("4011", ApiServer.str(server.find("vip_carts", "id", "1"), "priceid"));
        assertEquals("未选择有效属性！", ShadowToast.getTextOfLatestToast());
    }

    /** A goods tapped after a sort label, before that sort's reply, is let be; once it is in, a tap opens the goods. */
    @Test
    public void goodsTappedWhileASortLoadsThenOpens() throws Exception {
        Jiaju_Two_Classify two = Robolectric.buildActivity(Jiaju_Two_Classify.class, new Intent(app, Jiaju_Two_Classify.class)
                .putExtra("two_sort_id", "21").putExtra("position", 0).putExtra("name", "床")).setup().visible().get();
        waitUntil(() -> texts(two.getWindow().getDecorView()).contains("实木床"));
        View page = null;
        // The test keeps the last fragment whose grid already has rows. That fragment holds the
        // page that loaded 实木床.
        for (android.support.v4.app.Fragment f : two.getSupportFragmentManager().getFragments()) {
            GridView g = f.getView() == null ? null : f.getView().findViewById(R.id.jiajue_two_classify_list);
            if (g != null && g.getAdapter() != null && g.getAdapter().getCount() > 0) {
                page = f.getView();
            }
        }
        GridView grid = page.findViewById(R.id.jiajue_two_classify_list);
        // Pressing a sort label starts a new load, and a tap right after it, before the reply,
        // must start nothing.
        page.findViewById(R.id.goods_label_2).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNull(shadowOf(two).getNextStartedActivity());

        waitForReplies();
        // After the sort reply, the grid has to be laid out again before its first child can be
        // clicked.
        waitUntil(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Jiaju_Goods_info.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    /** The spec dialog the detail page shows (a MyDialog). */
    private static android.app.Dialog specDialog() {
        // The method returns whatever dialog was shown last, so it is only right when it is called
        // directly after the click that opens the spec dialog.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void addToCartWithTheFirstSpecThenOutOfStockSpecRefused() throws Exception {
        Jiaju_Goods_info detail = Robolectric.buildActivity(Jiaju_Goods_info.class, new Intent(app, Jiaju_Goods_info.class)
                .putExtra("id", "401")).setup().visible().get();
        waitUntil(() -> "布艺沙发".equals(((TextView) detail.findViewById(R.id.goods_info_name)).getText().toString()));

        // The first spec of each property is chosen already: 原木色 1.5米.
        detail.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        android.app.Dialog dialog = specDialog();
        dialog.findViewById(R.id.btn_buy_input_message).performClick();
        waitUntil(() -> server.list("vip_carts").size() == 1);
        assertEquals("4011", ApiServer.str(server.list("vip_carts").get(0).getAsJsonObject(), "priceid"));

        // 胡桃色 1.8米 has none left: buying it now is refused on the page.
        detail.findViewById(R.id.lijigoumai).performClick();
        android.app.Dialog again = specDialog();
        ((android.view.ViewGroup) again.findViewById(R.id.rl_shop_color)).getChildAt(1).performClick();
        ((android.view.ViewGroup) again.findViewById(R.id.rl_shop_momery)).getChildAt(1).performClick();
        again.findViewById(R.id.btn_buy).performClick();
        waitUntil(() -> "商品库存不足！".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal happens on the page itself, so no order screen is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A spec picked before the dialog was closed is the one the reopened dialog adds to the cart. */
    @Test
    public void specPickedBeforeClosingIsTheOneAdded() throws Exception {
        Jiaju_Goods_info detail = Robolectric.buildActivity(Jiaju_Goods_info.class, new Intent(app, Jiaju_Goods_info.class)
                .putExtra("id", "401")).setup().visible().get();
        waitUntil(() -> "布艺沙发".equals(((TextView) detail.findViewById(R.id.goods_info_name)).getText().toString()));

        detail.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        android.app.Dialog dialog = specDialog();
        ((android.view.ViewGroup) dialog.findViewById(R.id.rl_shop_color)).getChildAt(1).performClick();
        dialog.findViewById(R.id.iv_close).performClick();
        detail.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        specDialog().findViewById(R.id.btn_buy_input_message).performClick();
        waitUntil(() -> server.list("vip_carts").size() == 1);
        assertEquals("4013", ApiServer.str(server.list("vip_carts").get(0).getAsJsonObject(), "priceid"));
    }

    /** The service icon before the detail arrives says so, and a detail lost on the network closes the page. */
    @Test
    public void detailNotThereYetOrLost() throws Exception {
        // The URL is left unreachable for the rest of this test. The next setUp restores it.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        Jiaju_Goods_info detail = Robolectric.buildActivity(Jiaju_Goods_info.class, new Intent(app, Jiaju_Goods_info.class)
                .putExtra("id", "401")).setup().visible().get();
        // The share icon is tapped before the detail reply, which cannot arrive, and it shows a
        // toast.
        detail.findViewById(R.id.iv_good_detai_share).performClick();
        assertEquals("未获取到详情", ShadowToast.getTextOfLatestToast());
        // The page is expected to finish itself once the detail request fails.
        waitUntil(detail::isFinishing);
    }

    @Test
    public void categoriesTabAndFeaturedTopic() throws Exception {
        JiaJu_Home home = home();
        home.findViewById(R.id.jiaju_tab_fenlei).performClick();
        // The categories tab builds its views after the click, so the lookups are repeated on
        // every poll until the first category's two children are shown.
        waitUntil(() -> { GridView g = home.findViewById(R.id.lv_home); return g != null && g.getAdapter() != null && g.getAdapter().getCount() == 2; });
        GridView children = home.findViewById(R.id.lv_home);
        assertTrue(texts(children).contains("茶几"));
        // The second category: its children replace the grid.
        ListView menu = home.findViewById(R.id.lv_menu);
        // Choosing the second menu category swaps the adapter of the same grid. The test then
        // polls that same GridView for three children.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        waitUntil(() -> children.getAdapter().getCount() == 3 && texts(children).contains("衣柜"));

        home.findViewById(R.id.jiaju_tab_find).performClick();
        waitUntil(() -> { ListView l = home.findViewById(R.id.find_list); return l != null && rows(l) == 3; });
        ListView finds = home.findViewById(R.id.find_list);
        // The first find row opens the topic with subjectid "1".
        finds.performItemClick(finds.getChildAt(0), 0, 0);
        Intent topic = shadowOf(home).getNextStartedActivity();
        assertEquals("1", topic.getStringExtra("subjectid"));
        // The topic page is built from the Intent the home started, and its title and rows come
        // from the topic reply.
        Activity page = Robolectric.buildActivity(com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi.class, topic).setup().visible().get();
        waitUntil(() -> "新家专题".equals(((TextView) page.findViewById(R.id.zhuti_detail_title)).getText().toString()));
        waitUntil(() -> texts(page.findViewById(R.id.zhitu_pull_list)).contains("实木床"));
    }

    /** A topic taken off the server (201, no rows) opens as an empty page. */
    @Test
    public void topicTakenOffOpensEmpty() throws Exception {
        // Removing the first fixture subject leaves subject 1 unknown to the server.
        server.list("vip_subjects").remove(0);
        Jiaju_ZhuTi page = Robolectric.buildActivity(Jiaju_ZhuTi.class, new Intent(app, Jiaju_ZhuTi.class)
                .putExtra("subjectid", "1")).setup().visible().get();
        waitForReplies();
        // A topic with no rows leaves the list with no adapter at all.
        assertNull(((ListView) page.findViewById(R.id.zhitu_pull_list)).getAdapter());
    }

    /** A shop with no categories yet: its categories tab opens with an empty menu. */
    @Test
    public void categoriesTabOfAShopWithNoneOpensEmpty() throws Exception {
        JsonArray sorts = server.list("vip_sorts");
        // The array is cleared from the end, so every index stays valid while removing.
        for (int i = sorts.size() - 1; i >= 0; i--) {
            sorts.remove(i);
        }
        JiaJu_Home home = home();
        home.findViewById(R.id.jiaju_tab_fenlei).performClick();
        waitForReplies();
        // Unlike the topic page, the empty menu still has an adapter, but it holds zero entries.
        assertEquals(0, ((ListView) home.findViewById(R.id.lv_menu)).getAdapter().getCount());
    }
}
