/*
 * Walks the mall's user journeys end to end on real activities against a local ApiServer: mall
 * home and categories, sorting and searching goods, stores and subject pages, the cart and both
 * checkout screens, and each screen's release of its mall-close receiver. Every test signs in
 * itself and seeds or edits server lists before opening screens. Screens are opened with open, or
 * with follow once a tap has started them. shown lays the window out tall before reading its text,
 * and name and rowOf pick single cells out of grids and the cart list.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.confirmorder.Confirm_an_order;
import com.brarotia.zhilincommunity.activity.confirmorder.Coupon;
import com.brarotia.zhilincommunity.activity.confirmorder.noworder.Now_order_confirm;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopframent.Shop_home_sortlist1;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Choosekefu;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.obj;
import static server.ApiServer.str;

/** The mall jobs, each through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Setup does not sign in; each test signs in with the account its seeded rows belong to,
        // such as owner 2 in the cart test.
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** The mall home (grid link_type 5) shows its themes and group buys; a category icon opens that category's page. */
    @Test
    public void browseTheMallHome() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_shop_home home = open(Act_shop_home.class, new Intent(app, Act_shop_home.class).putExtra("shop_id", "302"));
        // shown lays the window out again on every call, so polling it picks up rows that arrive
        // after the first layout.
        waitUntil(() -> shown(home).contains("今日推荐"));
        assertTrue(shown(home).contains("红富士苹果 2kg"));
        GridView icons = null;
        // Shop_home_sortlist1 may sit under a fragment's child manager or in the manager that
        // holds the fragment, so both are searched. The last match with a view wins, and icons
        // stays null if none is found.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof Shop_home_sortlist1 && page.getView() != null) {
                    icons = page.getView().findViewById(R.id.icongridView);
                }
            }
            for (Fragment page : f.getFragmentManager().getFragments()) {
                if (page instanceof Shop_home_sortlist1 && page.getView() != null) {
                    icons = page.getView().findViewById(R.id.icongridView);
                }
            }
        }
        assertTrue(texts(icons).contains("生鲜") && texts(icons).contains("日用"));
        // Tapping position 1 of the icon grid starts the category page; follow opens that page
        // from the started intent.
        icons.performItemClick(null, 1, 1);
        Act_Shop_Yiji daily = follow(home, Act_Shop_Yiji.class);
        waitUntil(() -> shown(daily).contains("茶酒饮品"));
        assertTrue(shown(daily).contains("西湖龙井绿茶"));
        // The category page lists only its own goods: the tea is there, and the rice from another
        // category is not.
        assertFalse(shown(daily).contains("东北大米 5kg"));
    }

    /** The category tab → a sub-category's goods, sorted by price. */
    @Test
    public void browseTheCategories() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_shop_home home = open(Act_shop_home.class, new Intent(app, Act_shop_home.class).putExtra("shop_id", "302"));
        // The home tab's load lands first: its reply to a tab already replaced finds no activity.
        waitForReplies();
        home.findViewById(R.id.shop_tab_classify).performClick();
        waitUntil(() -> shown(home).contains("米面粮油"));
        assertTrue(shown(home).contains("生鲜") && shown(home).contains("日用") && shown(home).contains("水果"));
        View cell = null;
        ArrayList<TextView> names = new ArrayList<>();
        // Collects every TextView under the window, finds the 米面粮油 name, and climbs its parents to
        // the enclosing bianminfenlei cell, which is the view then clicked.
        collect(home.getWindow().getDecorView(), TextView.class, names);
        for (TextView t : names) {
            if (t.getId() == R.id.item_home_name2 && "米面粮油".contentEquals(t.getText())) {
                cell = (View) t.getParent();
                while (cell.getId() != R.id.bianminfenlei) {
                    cell = (View) cell.getParent();
                }
            }
        }
        cell.performClick();
        Act_shop_classify_list goods = follow(home, Act_shop_classify_list.class);
        GridView grid = goods.findViewById(R.id.shop_classify_list);
        // Two goods load unsorted, with 东北大米 5kg first.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("东北大米 5kg", name(grid, 0));
        // Sorting by price puts 有机大米 2.5kg first, and tapping that first cell starts the goods
        // detail with its id 503.
        goods.findViewById(R.id.paixu_jiage).performClick();
        waitUntil(() -> name(grid, 0).equals("有机大米 2.5kg"));
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(Jiaju_Goods_info.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getStringExtra("id"));
    }

    /** A cell tapped after the loading box of a sort is closed, before the sorted goods come, opens nothing; then the sorted cell opens. */
    @Test
    public void tapAGoodsWhileASortLoads() throws Exception {
        signIn(app, "13800000001", "abc123");
        // As a category cell on the category tab starts it.
        Act_shop_classify_list goods = open(Act_shop_classify_list.class, new Intent(app, Act_shop_classify_list.class).putExtra("url", "1012").putExtra("tag", "2"));
        GridView grid = goods.findViewById(R.id.shop_classify_list);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        goods.findViewById(R.id.paixu_jiage).performClick();
        // The loading box shown for the price sort is closed by a back press before the reply
        // arrives. A cell tapped in that gap starts nothing.
        ShadowDialog.getLatestDialog().onBackPressed();
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(goods).getNextStartedActivity());
        // After the sorted reply lands, the same position opens the new first goods, 503, rather
        // than the cell that was there before.
        waitUntil(() -> name(grid, 0).equals("有机大米 2.5kg"));
        grid.performItemClick(null, 0, 0);
        assertEquals("503", shadowOf(goods).getNextStartedActivity().getStringExtra("id"));
    }

    /** A sort that finds nothing, the goods having gone meanwhile, leaves no row of the list before on the search or category grid. */
    @Test
    public void aSortFindingNoneLeavesNoRowOfTheListBefore() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_shop_search_end search = open(Act_shop_search_end.class, new Intent(app, Act_shop_search_end.class).putExtra("tag", "1").putExtra("name", "大米"));
        Act_shop_classify_list category = open(Act_shop_classify_list.class, new Intent(app, Act_shop_classify_list.class).putExtra("url", "1012").putExtra("tag", "2"));
        GridView found = search.findViewById(R.id.shop_classify_list);
        GridView listed = category.findViewById(R.id.shop_classify_list);
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2 && listed.getAdapter() != null && listed.getAdapter().getCount() == 2);
        // The server list is edited in place only after both grids show two goods, so the coming
        // sorts find no rice at all.
        JsonArray goods = server.list("vip_goods");
        // Removal runs from the end, so taking out index i never shifts entries still to be
        // checked.
        for (int i = goods.size() - 1; i >= 0; i--) {
            if (str(goods.get(i).getAsJsonObject(), "goods_name").contains("大米")) {
                goods.remove(i);
            }
        }
        search.findViewById(R.id.paixu_jiage).performClick();
        category.findViewById(R.id.paixu_jiage).performClick();
        waitForReplies();
        // An empty sort reply leaves each grid with no adapter, so no row from before can remain.
        assertNull(found.getAdapter());
        assertNull(listed.getAdapter());
    }

    /** Each mall screen the mall's closing shuts lets go of its close receiver when the user backs out of it. */
    @Test
    public void backingOutOfAMallScreenReleasesItsCloseReceiver() throws Exception {
        signIn(app, "13800000001", "abc123");
        // starts and backs are parallel arrays: backs[i] is the back button of the screen started
        // by starts[i].
        Intent[] starts = {
                new Intent(app, Act_Shop_Yiji.class).putExtra("gouwuche_TAG", "2").putExtra("sort_id", "1001").putExtra("name", "生活易接"),
                new Intent(app, Act_group_buying.class),
                new Intent(app, Act_shop_search_end.class).putExtra("tag", "1").putExtra("name", "大米"),
                new Intent(app, Act_shop_classify_list.class).putExtra("url", "1012").putExtra("tag", "2"),
                new Intent(app, Act_shop_huodong.class).putExtra("tag", "2").putExtra("subjectid", "1"),
                new Intent(app, Act_shop_store.class).putExtra("plate_name", "挚邻超市").putExtra("merchant_admin_id", "32").putExtra("shop_id", "302")};
        int[] backs = {R.id.home_yiji_back, R.id.shop_group_list_back, R.id.shop_classify_list_back, R.id.shop_classify_list_back,
                R.id.zhuti_detail_back, R.id.shop_store_back};
        Intent close = new Intent("android.intent.action.shop_close");
        ArrayList<String> kept = new ArrayList<>();
        for (int i = 0; i < starts.length; i++) {
            // Receivers for the close action are counted before each screen, so only receivers
            // that a screen adds and keeps are blamed on it.
            int before = shadowOf(app).getReceiversForIntent(close).size();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(starts[i].getComponent().getClassName()).asSubclass(Activity.class), starts[i]).setup().visible();
            // The screen's loads are allowed to reply before the back tap.
            waitForReplies();
            screen.get().findViewById(backs[i]).performClick();
            assertTrue(screen.get().isFinishing());
            // The back tap only marks the screen finishing, so the controller runs pause, stop and
            // destroy before counting. This way code in those callbacks has run when the receivers
            // are counted.
            screen.pause().stop().destroy();
            if (shadowOf(app).getReceiversForIntent(close).size() > before) {
                kept.add(screen.get().getLocalClassName());
            }
        }
        // Comparing with an empty list makes a failure name every screen that kept its receiver.
        assertEquals(new ArrayList<String>(), kept);
    }

    /** Search two words (an empty box does nothing), then run one again from the history. */
    @Test
    public void searchTheMall() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_shop_search_start start = open(Act_shop_search_start.class, new Intent(app, Act_shop_search_start.class));
        // With the box empty, the search button starts nothing.
        start.findViewById(R.id.shop_search_btn).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
        type(start, R.id.shop_search_edt, "大米");
        start.findViewById(R.id.shop_search_btn).performClick();
        Act_shop_search_end rice = follow(start, Act_shop_search_end.class);
        GridView grid = rice.findViewById(R.id.shop_classify_list);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // Each search uses a fresh search screen, so the history the third screen reads must
        // persist across screen instances.
        Act_shop_search_start again = open(Act_shop_search_start.class, new Intent(app, Act_shop_search_start.class));
        type(again, R.id.shop_search_edt, "茶");
        again.findViewById(R.id.shop_search_btn).performClick();
        Act_shop_search_end tea = follow(again, Act_shop_search_end.class);
        GridView teaGrid = tea.findViewById(R.id.shop_classify_list);
        waitUntil(() -> teaGrid.getAdapter() != null && teaGrid.getAdapter().getCount() == 1);
        assertEquals("西湖龙井绿茶", name(teaGrid, 0));

        Act_shop_search_start third = open(Act_shop_search_start.class, new Intent(app, Act_shop_search_start.class));
        ListView history = third.findViewById(R.id.search_list);
        assertEquals(2, rows(history));
        assertTrue(texts(history).contains("大米"));
        // History order is not fixed, so the row holding 大米 is found by drawing row 0 and checking
        // its text; pos is then 0 or 1.
        int pos = texts(history.getAdapter().getView(0, null, history)).contains("大米") ? 0 : 1;
        history.performItemClick(null, pos, pos);
        Act_shop_search_end rerun = follow(third, Act_shop_search_end.class);
        GridView rerunGrid = rerun.findViewById(R.id.shop_classify_list);
        // Rerunning 大米 from history yields the same two goods as the typed search.
        waitUntil(() -> rerunGrid.getAdapter() != null && rerunGrid.getAdapter().getCount() == 2);
    }

    /** A category page (grid link_type 6): its brands, sub-lists, a brand's store and the cart button. */
    @Test
    public void aCategoryLandingPage() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_Shop_Yiji page = open(Act_Shop_Yiji.class, new Intent(app, Act_Shop_Yiji.class)
                .putExtra("gouwuche_TAG", "2").putExtra("sort_id", "1001").putExtra("name", "生活易接"));
        waitUntil(() -> shown(page).contains("挚邻超市"));
        assertTrue(shown(page).contains("五常大米") && shown(page).contains("红富士苹果 2kg") && shown(page).contains("东北大米 5kg"));
        // The brand grid is not reached through xlv_shop_yiji's own views, so it is looked up from
        // the window root.
        GridView brands = (GridView) page.findViewById(R.id.xlv_shop_yiji).getRootView().findViewById(R.id.icongridView);
        brands.performItemClick(null, 0, 0);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_shop_store.class.getName(), store.getComponent().getClassName());
        assertEquals("302", store.getStringExtra("shop_id"));

        // On this page shop_home_search_btn starts the cart and finishes the category page.
        page.findViewById(R.id.shop_home_search_btn).performClick();
        assertEquals(Act_gouwuche.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** A section row drawn again for a section whose goods is on the shelf drops the off-shelf badge it showed. */
    @Test
    public void aRedrawnSectionRowDropsTheOffShelfBadge() throws Exception {
        signIn(app, "13800000001", "abc123");
        // Setting isstock to 2 on goods 502 takes the apple off the shelf for this test.
        server.find("vip_goods", "id", "502").addProperty("isstock", "2");
        Act_Shop_Yiji page = open(Act_Shop_Yiji.class, new Intent(app, Act_Shop_Yiji.class)
                .putExtra("gouwuche_TAG", "2").putExtra("sort_id", "1001").putExtra("name", "生活易接"));
        waitUntil(() -> shown(page).contains("东北大米 5kg"));
        ListView list = page.findViewById(R.id.xlv_shop_yiji);
        // The list wraps its adapter for headers; positions in the wrapped adapter count section
        // rows only.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 1 is 水果 (红富士苹果, off the shelf), row 2 米面粮油 (东北大米, on it).
        View fruit = rows.getView(1, null, list);
        // The fruit row's view is passed as convertView for the rice row, so the off-shelf badge
        // it showed would carry over unless the adapter sets the badge again.
        View rice = rows.getView(2, fruit, list);
        ImageView badge = rice.findViewById(R.id.other_img_1_2);
        // After the redraw, the badge must hold R.mipmap.ic_os again.
        assertEquals(R.mipmap.ic_os, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** A store (grid link_type 1, stype 4): its goods and intro, an in-store search, customer service. */
    @Test
    public void visitAStore() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_shop_store store = open(Act_shop_store.class, new Intent(app, Act_shop_store.class)
                .putExtra("plate_name", "挚邻超市").putExtra("merchant_admin_id", "32").putExtra("shop_id", "302"));
        waitUntil(() -> shown(store).contains("粮油生鲜"));
        // shop_store_txt_3 switches to the intro, which shows the hours and the store name.
        // shop_store_txt_2 switches to all goods, five in this store.
        store.findViewById(R.id.shop_store_txt_3).performClick();
        assertTrue(shown(store).contains("营业时间:08:00-22:00"));
        assertTrue(shown(store).contains("挚邻超市"));
        store.findViewById(R.id.shop_store_txt_2).performClick();
        GridView all = store.findViewById(R.id.shop_store_gridview);
        assertEquals(5, all.getAdapter().getCount());

        EditText search = store.findViewById(R.id.shop_store_search);
        // The search key with an empty box starts nothing; with 茶 it opens the classify list with
        // one result.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(store).getNextStartedActivity());
        search.setText("茶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Act_shop_classify_list found = follow(store, Act_shop_classify_list.class);
        GridView grid = found.findViewById(R.id.shop_classify_list);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("西湖龙井绿茶", name(grid, 0));

        // In the store, shop_home_search_btn starts Choosekefu for shop 302.
        store.findViewById(R.id.shop_home_search_btn).performClick();
        Intent kefu = shadowOf(store).getNextStartedActivity();
        assertEquals(Choosekefu.class.getName(), kefu.getComponent().getClassName());
        assertEquals("302", kefu.getStringExtra("shop_id"));
    }

    /** A store with five home categories sizes its home list to show the last row whole. */
    @Test
    public void aStoreHomeListShowsEveryCategory() throws Exception {
        signIn(app, "13800000001", "abc123");
        String[] names = {"蔬菜", "零食", "日化"};
        for (int i = 0; i < names.length; i++) {
            // Ids are built by string concatenation: "3" + (3 + i) gives 33, 34 and 35 for the
            // three new top-level sorts of shop 302.
            server.list("vip_sorts").add(obj("id", "3" + (3 + i), "shop_id", "302", "parent_id", "0", "name", names[i], "pic", "img/mall_sort_31.png"));
        }
        Act_shop_store store = open(Act_shop_store.class, new Intent(app, Act_shop_store.class).putExtra("shop_id", "302"));
        waitUntil(() -> shown(store).contains("日化"));
        ListView home = store.findViewById(R.id.shop_store_list);
        // The store starts with two home categories, so three more make five children, and the
        // last one's bottom must fit within the list's height.
        assertEquals(5, home.getChildCount());
        assertTrue(home.getChildAt(4).getBottom() <= home.getHeight());
    }

    /** The call button before the store has loaded (its load failed) does nothing. */
    @Test
    public void callAStoreThatHasNotLoaded() throws Exception {
        signIn(app, "13800000001", "abc123");
        // The API base is switched after sign-in to a local port with no server behind it, so the
        // store load fails.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        Act_shop_store store = open(Act_shop_store.class, new Intent(app, Act_shop_store.class).putExtra("shop_id", "302"));
        waitForReplies();
        store.findViewById(R.id.shop_store_call).performClick();
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    /** A subject page from the mall home's type-4 banner; a goods block opens the goods. */
    @Test
    public void aSubjectPage() throws Exception {
        signIn(app, "13800000001", "abc123");
        Act_shop_huodong subject = open(Act_shop_huodong.class, new Intent(app, Act_shop_huodong.class).putExtra("tag", "2").putExtra("subjectid", "1"));
        waitUntil(() -> shown(subject).contains("布艺沙发"));
        assertTrue(shown(subject).contains("实木床") && shown(subject).contains("新家专题"));
        // The block's right-hand picture is 实木床.
        subject.getWindow().getDecorView().findViewById(R.id.f_6_img_rigt).performClick();
        Intent goods = shadowOf(subject).getNextStartedActivity();
        assertEquals(Jiaju_Goods_info.class.getName(), goods.getComponent().getClassName());
        // The block's right-hand picture opens the goods detail with id 403.
        assertEquals("403", goods.getStringExtra("id"));
    }

    /** The cart: delete with nothing ticked, tick rice, +1, settle, no address, pick one, a coupon, Alipay (unpaid). */
    @Test
    public void cartAndCheckout() throws Exception {
        signIn(app, "13900000002", "123456");
        // Two carts for owner 2 in shop 302: cart 91 holds 2 of goods 501, and cart 92 holds 1 of
        // goods 502.
        server.list("vip_carts").add(obj("id", "91", "owner_id", "2", "shop_id", "302", "goods_id", "501", "priceid", "5011", "number", "2"));
        server.list("vip_carts").add(obj("id", "92", "owner_id", "2", "shop_id", "302", "goods_id", "502", "priceid", "5021", "number", "1"));
        // Held coupon 51 is unused (is_use 0) and refers to shop coupon 3.
        server.list("owner_shop_coupons").add(obj("id", "51", "owner_id", "2", "coupon_id", "3", "shop_id", "302", "is_use", "0"));
        // As the Mine tab's 购物车 starts it.
        Act_gouwuche cart = open(Act_gouwuche.class, new Intent(app, Act_gouwuche.class));
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        waitUntil(() -> shown(cart).contains("红富士苹果 2kg"));
        assertTrue(shown(cart).contains("东北大米 5kg") && shown(cart).contains("挚邻超市"));

        // With nothing ticked, delete only shows a toast.
        cart.findViewById(R.id.cart_bottom_delect).performClick();
        assertEquals("没有要删除的商品！", ShadowToast.getTextOfLatestToast());

        // Position 1 of the expandable list is the rice row; ticking it totals 2 × 39.90 = 79.80.
        list.performItemClick(null, 1, 0);
        TextView total = cart.findViewById(R.id.cart_bottom_price);
        waitUntil(() -> total.getText().toString().equals("79.80"));
        // Adding one gives 3 × 39.90 = 119.70, and cart 91's number on the server becomes 3.
        rowOf(cart, "东北大米 5kg").findViewById(R.id.cart_add2).performClick();
        waitUntil(() -> total.getText().toString().equals("119.70"));
        assertEquals("3", str(server.find("vip_carts", "id", "91"), "number"));

        cart.findViewById(R.id.cart_bottom_ok).performClick();
        Confirm_an_order confirm = follow(cart, Confirm_an_order.class);
        // Only the ticked rice reaches the order; the apple stays behind.
        waitUntil(() -> ((TextView) confirm.findViewById(R.id.dingdan_need_money)).getText().toString().equals("¥119.7"));
        assertTrue(shown(confirm).contains("东北大米 5kg"));
        assertFalse(shown(confirm).contains("红富士苹果 2kg"));
        confirm.findViewById(R.id.dingdan_quren).performClick();
        // Confirming without an address only shows a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // The address is seeded on the server before the address screen is started. Its pick is
        // then simulated with result code 100 and address 21's fields.
        server.list("addresses").add(obj("id", "21", "owner_id", "2", "name", "李四", "phone", "13900000002", "province_name", "广东省",
                "city_name", "深圳市", "area_name", "南山区", "address", "挚邻花园2栋", "is_default", "0"));
        confirm.findViewById(R.id.dizhi).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Shouhuodizhi.class.getName(), pick.getComponent().getClassName());
        shadowOf(confirm).receiveResult(pick, 100, new Intent().putExtra("id", "21").putExtra("name", "李四")
                .putExtra("phone", "13900000002").putExtra("address", "挚邻花园2栋"));
        // The shop's coupon the buyer holds: 5 off from 50.
        rows(confirm.findViewById(R.id.shop_dingdan_gridview));
        confirm.getWindow().getDecorView().findViewById(R.id.dingdan_youhuiquan).performClick();
        Intent coupons = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Coupon.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.getStringExtra("json").contains("挚邻超市满减券"));
        // Returning coupon 51 for shop position 0 takes 5 off: 119.70 - 5.00 gives ¥114.7.
        shadowOf(confirm).receiveResult(coupons, 100, new Intent().putExtra("id", "51").putExtra("position2", "0"));
        waitUntil(() -> ((TextView) confirm.findViewById(R.id.dingdan_need_money)).getText().toString().equals("¥114.7"));

        ((CheckBox) confirm.findViewById(R.id.zhifubao_pay)).setChecked(true);
        confirm.findViewById(R.id.dingdan_quren).performClick();
        // The orders list already holds three rows, so four means exactly one new order.
        waitUntil(() -> server.list("orders").size() == 4);
        JsonObject order = last(server.list("orders"));
        // Ticking zhifubao_pay gives payment_method 3. The order is saved with status 1 and the
        // pre-coupon goods price 119.70, coupon 51 is recorded on it, and that coupon is marked
        // used.
        assertEquals("3", str(order, "payment_method"));
        assertEquals("1", str(order, "status"));
        assertEquals("21", str(order, "address_id"));
        assertEquals("119.70", str(order, "goods_price"));
        assertEquals("51", str(order, "coupon_id"));
        assertEquals("1", str(server.find("owner_shop_coupons", "id", "51"), "is_use"));
        // Payment ends with the 支付失败 toast. The ordered cart 91 is still removed, and the unticked
        // cart 92 keeps its number.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("vip_carts", "id", "91"));
        assertEquals("1", str(server.find("vip_carts", "id", "92"), "number"));
        // As Mine's 订单 starts it: the unpaid page lists the new order.
        Dingdan dingdan = open(Dingdan.class, new Intent(app, Dingdan.class));
        ListView unpaid = (ListView) dingdan.findViewById(R.id.message_frag).findViewById(R.id.neigh_listView);
        waitUntil(() -> rows(unpaid) == 1);
        assertTrue(texts(unpaid).contains("挚邻超市") && texts(unpaid).contains("东北大米 5kg"));
    }

    /** Buy now from the goods detail: no payment method is refused, then WeChat (not on the device). */
    @Test
    public void buyNow() throws Exception {
        signIn(app, "13800000001", "abc123");
        // As Jiaju_Goods_info's 立即购买 starts it after the spec is chosen.
        Now_order_confirm confirm = open(Now_order_confirm.class, new Intent(app, Now_order_confirm.class)
                .putExtra("is_full", "0").putExtra("goods_id", "502").putExtra("good_priceid", "5022").putExtra("shopNum", "2").putExtra("id", "502"));
        // Price id 5022 at quantity 2 gives ¥90.0, that is, a unit price of 45.00.
        waitUntil(() -> ((TextView) confirm.findViewById(R.id.dingdan_need_money)).getText().toString().equals("¥90.0"));
        assertTrue(shown(confirm).contains("红富士苹果 2kg") && shown(confirm).contains("5kg") && shown(confirm).contains("X2"));
        // The account's address is filled in without being picked.
        assertTrue(shown(confirm).contains("挚邻花园1栋1单元301"));
        confirm.findViewById(R.id.dingdan_quren).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // With no payment method ticked, the toast appears and the order count stays at 3.
        assertEquals(3, server.list("orders").size());

        ((CheckBox) confirm.findViewById(R.id.weixin_pay)).setChecked(true);
        confirm.findViewById(R.id.dingdan_quren).performClick();
        waitUntil(() -> server.list("orders").size() == 4);
        JsonObject order = last(server.list("orders"));
        // The weixin_pay box maps to payment_method 1, and the order is saved unpaid at 90.00
        // before the device toast appears.
        assertEquals("1", str(order, "payment_method"));
        assertEquals("1", str(order, "status"));
        assertEquals("90.00", str(order, "goods_price"));
        waitUntil(() -> "该设备暂不支持微信支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- steps ----

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Builds, sets up and shows the activity, so its window has a decor view for the text
        // helpers.
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // Opens cls from the intent next gives for from, so the screen is built with the extras
        // the tap put on it.
        return open(cls, next(from, cls));
    }

    /** Every text the screen shows, laid out on a tall screen so that list rows are made. */
    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // The exact 8000-pixel height leaves list views room to create every row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return texts(root);
    }

    /** The goods name of a classify-list cell. */
    private static String name(GridView grid, int position) {
        // Draws a fresh cell from the adapter instead of reading the grid's children, so it works
        // whether or not the grid has been laid out.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.storegoods_content)).getText().toString();
    }

    /** The cart row on screen whose goods is named name. */
    private static View rowOf(Activity cart, String name) {
        // Lays the cart out first, because only rows among the list's current children are
        // searched.
        shown(cart);
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView n = row.findViewById(R.id.cart_goods_name);
            if (n != null && name.contentEquals(n.getText())) {
                return row;
            }
        }
        // When no row matches, the test fails with the missing goods name.
        throw new AssertionError("no cart row " + name);
    }
}
