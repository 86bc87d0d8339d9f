/*
 * Drives the convenience-service screens under Robolectric against a local ApiServer. Each test
 * starts the server, points StringUrl.API at it and signs in before it builds any screen. Screens
 * are built with Robolectric.buildActivity, and their lists are polled with waitUntil until the
 * server's replies fill them. Navigation is checked by reading the Intent a screen started and
 * building the target screen from it. tapCell finds a grid cell by its text, and openRow clicks a
 * data row past the list's header views.
 */
package com.brarotia.zhilincommunity.activity.login.community.bianmin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Bianminfuwu_type;
import com.brarotia.zhilincommunity.activity.fragment.page.Bianminfuwu_type_list;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.fragment.community_manager.CommunityFirstFragment;
import com.brarotia.zhilincommunity.fragment.community_manager.First_page;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a convenience provider: the two category pages, their shop lists and a theme page. */
@RunWith(RobolectricTestRunner.class)
public class BianminTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // start() gives the address assigned to StringUrl.API, and it must be set before setup()
        // runs on any screen so that screen's first requests reach this server.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        // All three tests run as this one signed-in account.
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // Settles pending work while the server is still running, before stop() shuts it down.
        ScreenSteps.settle();
        server.stop();
    }

    /** Taps the sub-category cell named name in the right-hand list and returns what it starts. */
    private static Intent tapCell(Activity page, String name) throws Exception {
        ListView home = page.findViewById(R.id.lv_home);
        // Both conditions are needed: rows alone can be present before the list has created any
        // child views, and the grids are only reachable through those child views.
        waitUntil(() -> rows(home) > 0 && home.getChildCount() > 0);
        ArrayList<GridView> grids = new ArrayList<>();
        // Gathers the GridViews found under the list's rows; they are searched in the order
        // collect adds them.
        collect(home, GridView.class, grids);
        for (GridView g : grids) {
            // The grid is measured at exactly 800 pixels wide with unbounded height and then laid
            // out, so it creates its cell views; getChildCount below only sees cells that exist as
            // views.
            g.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            g.layout(0, 0, 800, g.getMeasuredHeight());
            for (int i = 0; i < g.getChildCount(); i++) {
                // The first cell whose texts include name is clicked, and the search stops there.
                if (texts(g.getChildAt(i)).contains(name)) {
                    g.getChildAt(i).performClick();
                    // getNextStartedActivity takes the intent off the shadow's queue, so a second
                    // tap on the same page returns the new intent, not this one.
                    return shadowOf(page).getNextStartedActivity();
                }
            }
        }
        // When no grid cell matches, the test fails with the missing name.
        throw new AssertionError("no cell " + name);
    }

    private static Intent openRow(Activity list, int row) {
        ListView l = list.findViewById(R.id.xlv_show);
        // ListView positions count header views, so data row r is position headers + r; with one
        // header, row 1 is position 2. The null view and id 0 leave only the position for the
        // listener.
        l.performItemClick(null, l.getHeaderViewsCount() + row, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void pickASubCategoryThenAShopOnBothCategoryPagesAndOnAThemePage() throws Exception {
        // Convenience info (home grid link_type 4): 开锁 lists two shops, 家政 one.
        Bianminfuwu_type types = Robolectric.buildActivity(Bianminfuwu_type.class, new Intent(app, Bianminfuwu_type.class).putExtra("shop_id", "")).setup().get();
        ListView menu = types.findViewById(R.id.lv_menu);
        // The category menu is complete once it has two rows.
        waitUntil(() -> rows(menu) == 2);
        assertTrue(texts(menu).contains("家政维修"));
        Intent lockIntent = tapCell(types, "开锁");
        assertEquals(Bianminfuwu_type_list.class.getName(), lockIntent.getComponent().getClassName());
        Bianminfuwu_type_list locks = Robolectric.buildActivity(Bianminfuwu_type_list.class, lockIntent).setup().get();
        XListView lockList = locks.findViewById(R.id.xlv_show);
        // This sub-category has two shops, and this wait holds the test until both have arrived.
        waitUntil(() -> rows(lockList) == 2);
        assertEquals("开锁", ((TextView) locks.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(texts(lockList).contains("安心开锁") && texts(lockList).contains("营业中") && texts(lockList).contains("歇业中"));
        // Pulling up past the last page adds nothing.
        lockList.onScrollStateChanged(lockList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Gives the scroll one pass through waitUntil before the rows are counted again.
        waitUntil(() -> true);
        assertEquals(2, rows(lockList));
        // Row 1 is the second shop, and its intent carries shop_id "2".
        Intent shop = openRow(locks, 1);
        assertEquals(Shangjiaxiangqing.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shop_id"));

        // types is still alive, so tapping a second cell on it returns a fresh intent for the 家政
        // list.
        Bianminfuwu_type_list cleaning = Robolectric.buildActivity(Bianminfuwu_type_list.class, tapCell(types, "家政")).setup().get();
        waitUntil(() -> rows(cleaning.findViewById(R.id.xlv_show)) == 1);
        assertEquals("3", openRow(cleaning, 0).getStringExtra("shop_id"));

        // The street office (home grid link_type 19) and its list screen.
        Act_BianMin_Sort office = Robolectric.buildActivity(Act_BianMin_Sort.class, new Intent(app, Act_BianMin_Sort.class)).setup().get();
        // This activity uses the same lv_home list id, which lets tapCell search its grids too.
        Intent clinicIntent = tapCell(office, "社区医院");
        assertEquals(Bianminfuwu_type_list2.class.getName(), clinicIntent.getComponent().getClassName());
        Bianminfuwu_type_list2 clinics = Robolectric.buildActivity(Bianminfuwu_type_list2.class, clinicIntent).setup().get();
        waitUntil(() -> rows(clinics.findViewById(R.id.xlv_show)) == 1);
        assertEquals("4", openRow(clinics, 0).getStringExtra("shop_id"));

        // A theme page (home grid link_type 3 with its id): title and its merchants.
        Bianminfuwu theme = Robolectric.buildActivity(Bianminfuwu.class, new Intent(app, Bianminfuwu.class).putExtra("id", "1")).setup().get();
        // Theme id "1" yields three merchant rows, and the first row opens shop "1".
        waitUntil(() -> rows(theme.findViewById(R.id.xlv_show)) == 3);
        assertEquals("便民服务", ((TextView) theme.findViewById(R.id.tv_city)).getText().toString());
        Intent first = openRow(theme, 0);
        assertEquals(Shangjiaxiangqing.class.getName(), first.getComponent().getClassName());
        assertEquals("1", first.getStringExtra("shop_id"));
    }

    /** The category page and a shop list stop listening for the close broadcast once closed. */
    @Test
    public void closedCategoryAndShopListStopListening() throws Exception {
        ActivityController<Bianminfuwu_type> types = Robolectric.buildActivity(Bianminfuwu_type.class, new Intent(app, Bianminfuwu_type.class).putExtra("shop_id", "")).setup();
        ActivityController<Bianminfuwu_type_list> locks = Robolectric.buildActivity(Bianminfuwu_type_list.class, tapCell(types.get(), "开锁")).setup();
        // Lets both screens receive their replies before they are closed.
        waitForReplies();
        // Back is tapped before each controller is destroyed, so each screen goes through its own
        // close path first.
        locks.get().findViewById(R.id.shop_group_list_back).performClick();
        locks.pause().stop().destroy();
        types.get().findViewById(R.id.shop_group_list_back).performClick();
        types.pause().stop().destroy();
        // Once both screens are destroyed, no receiver is left registered for this action.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.vipshop_close")));
    }

    /** The home grid's 便民信息 (link_type 4, handled on the first icon page) opens the convenience-info categories. */
    @Test
    public void convenienceInfoFromTheHomeGrid() throws Exception {
        First_page home = openTab(app, R.id.main_tab_home, First_page.class);
        // The grid is held in a one-element array because the polling lambda can only capture
        // effectively final locals.
        GridView[] grid = new GridView[1];
        waitUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // Only a CommunityFirstFragment child whose view already exists can give the grid,
                // so the poll repeats until one does.
                if (f instanceof CommunityFirstFragment && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.icongridView);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        // Stays -1 if no icon matches. The loop does not stop early, so the last matching index
        // wins.
        int at = -1;
        for (int i = 0; i < grid[0].getAdapter().getCount(); i++) {
            // Each cell is built from the adapter with no recycled view, so its text can be read
            // even when the grid has not laid it out.
            if (texts(grid[0].getAdapter().getView(i, null, grid[0])).contains("便民信息")) {
                at = i;
            }
        }
        assertTrue("no 便民信息 among the first ten icons", at >= 0);
        // The position and the id are both passed as the found index.
        grid[0].performItemClick(null, at, at);
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Bianminfuwu_type.class.getName(), next.getComponent().getClassName());
        Bianminfuwu_type types = Robolectric.buildActivity(Bianminfuwu_type.class, next).setup().get();
        ListView menu = types.findViewById(R.id.lv_menu);
        waitUntil(() -> rows(menu) == 2);
        assertTrue(texts(menu).contains("家政维修"));
    }
}
