/*
 * Tests the life encyclopedia screens under Robolectric against a local ApiServer, signed in as
 * one account. From the home page, a category icon leads to tabbed article lists and an article's
 * favourite and share actions. The home's search button leads to search, and a second icon page
 * opens a category list. icons() reaches a category grid by paging the home header's ViewPager and
 * collecting the grids it has created. One test holds the server's monitor so a click lands before
 * the article arrives. Another advances the main looper past a pull-to-refresh delay after the
 * screen is destroyed.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The life encyclopedia: categories, sub-category tabs, the health list, search and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ShenghuobaikeTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Set before the first screen is built so its requests go to this server.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    /** The icon grid of page i of the category pager in the encyclopedia home's header. */
    private static GridView icons(Shenghuobaike home, int page) throws Exception {
        ViewPager pager = home.findViewById(R.id.message_frag);
        // Waits until the pager has at least page + 1 pages, so setCurrentItem has a page to show.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        // Selecting the page makes the pager create its view, and only then can its grid be
        // collected.
        pager.setCurrentItem(page);
        ArrayList<GridView> grids = new ArrayList<>();
        waitUntil(() -> {
            // The list is rebuilt on every poll, because the pager adds page views over time and
            // stale entries would skew the count.
            grids.clear();
            collect(pager, GridView.class, grids);
            return grids.size() > page;
        });
        // Returns the grid at index page in collect's order, so the grids must be found in page
        // order.
        return grids.get(page);
    }

    @Test
    public void browseACategoryTabAndFavouriteAnArticleThenSearchAndTheHealthList() throws Exception {
        Shenghuobaike home = Robolectric.buildActivity(Shenghuobaike.class, new Intent(app, Shenghuobaike.class)).setup().get();
        ListView list = home.findViewById(R.id.xlv_show);
        // The home list shows six rows once its data has come.
        waitUntil(() -> rows(list) == 6);

        // 健身达人 → its tabs 跑步 / 瑜伽 → the first article of 跑步.
        GridView first = icons(home, 0);
        assertTrue(texts(first).contains("健身达人"));
        // Cell 0 of the first page is 健身达人, and its intent carries class_id "1".
        first.performItemClick(null, 0, 0);
        Intent nextIntent = shadowOf(home).getNextStartedActivity();
        assertEquals("1", nextIntent.getStringExtra("class_id"));
        Shenghuobaike_next next = Robolectric.buildActivity(Shenghuobaike_next.class, nextIntent).setup().get();
        ViewPager tabs = next.findViewById(R.id.bk_ViewPager);
        // This category has two tabs.
        waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        assertEquals("健身达人", ((TextView) next.findViewById(R.id.bk_name)).getText().toString());
        ArrayList<ListView> pages = new ArrayList<>();
        waitUntil(() -> {
            pages.clear();
            collect(tabs, ListView.class, pages);
            // The first tab's list is ready once it holds one article.
            return pages.size() > 0 && rows(pages.get(0)) == 1;
        });
        // Child 0 is the article itself, since the code indexes this tab list from 0 with no
        // header offset.
        assertTrue(texts(pages.get(0).getChildAt(0)).contains("晨跑的五个好处"));
        pages.get(0).performItemClick(null, 0, 0);
        Intent articleIntent = shadowOf(next).getNextStartedActivity();
        assertEquals(Xiangqing.class.getName(), articleIntent.getComponent().getClassName());

        // Favourite before the article has come: the screen says so and sends nothing.
        Xiangqing article;
        synchronized (server) {
            // Built while the server is held, so the favourite click happens before the article's
            // reply.
            article = Robolectric.buildActivity(Xiangqing.class, articleIntent).setup().get();
            article.findViewById(R.id.xq_shoucang).performClick();
            assertEquals("数据尚未刷新", ShadowToast.getTextOfLatestToast());
        }
        TextView title = article.findViewById(R.id.xq_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("晨跑的五个好处", title.getText().toString());
        // The early favourite sent nothing to the server.
        assertEquals(0, server.list("baike_favs").size());
        article.findViewById(R.id.xq_shoucang).performClick();
        // The first tap after loading stores one favourite, keyed by article id "1".
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ApiServer.str(server.list("baike_favs").get(0).getAsJsonObject(), "article_id"));
        article.findViewById(R.id.xq_shoucang).performClick();
        // A second tap removes that favourite, and the table is empty again.
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("baike_favs").size());
        // Share: the sheet opens and WeChat is tried (the stand-in has no client).
        article.findViewById(R.id.xq_fenxiang).performClick();
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        // The share sheet is the latest popup shown by the application.
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.popu_weixin).performClick();

        // Search "感冒" from the home's search button.
        home.findViewById(R.id.shenghuobaike_sousuo).performClick();
        Sousuo search = Robolectric.buildActivity(Sousuo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView found = search.findViewById(R.id.xlv_show);
        type(search, R.id.sousuo_edittext, "感冒");
        search.findViewById(R.id.sousuo_sousuo).performClick();
        // 感冒 matches two articles.
        waitUntil(() -> rows(found) == 2);
        assertTrue(texts(found).contains("感冒了吃什么好得快"));
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        // The first result opens article "3".
        assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // The second icon page opens a category's list (健康医疗, the ninth category).
        GridView second = icons(home, 1);
        // Position 8 is counted within the second page's grid.
        second.performItemClick(null, 8, 0);
        Intent healthIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Jiangkang.class.getName(), healthIntent.getComponent().getClassName());
        Jiangkang health = Robolectric.buildActivity(Jiangkang.class, healthIntent).setup().get();
        ListView healthList = health.findViewById(R.id.xlv_show);
        // The health category list shows two articles, with the category name in its title.
        waitUntil(() -> rows(healthList) == 2);
        assertEquals("健康医疗", ((TextView) health.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(texts(healthList).contains("预防感冒的七个习惯"));
    }

    /** A sub-category list pulled to refresh and left within the two-second delay: nothing runs for the closed screen. */
    @Test
    public void pullASubCategoryListAndLeaveBeforeItRefreshes() throws Exception {
        // Built directly with the extras the category grid would send, skipping the home page.
        ActivityController<Shenghuobaike_next> screen = Robolectric.buildActivity(Shenghuobaike_next.class,
                new Intent(app, Shenghuobaike_next.class).putExtra("class_id", "1").putExtra("state", "健身达人")).setup();
        ViewPager tabs = screen.get().findViewById(R.id.bk_ViewPager);
        ArrayList<ListView> pages = new ArrayList<>();
        waitUntil(() -> {
            pages.clear();
            collect(tabs, ListView.class, pages);
            return pages.size() > 0 && rows(pages.get(0)) == 1;
        });
        View pull = pages.get(0);
        // Walks up from the tab list to the pull-to-refresh container by its id.
        while (pull.getId() != R.id.bm_list_pull) {
            pull = (View) pull.getParent();
        }
        // All four events share one down time t and are spaced 10 ms apart, so they form one
        // gesture.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger is dragged from y 10 to 200 and then to 2000, far enough to trigger a refresh
        // on release.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 2000, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 2000, 0));
        // The screen is destroyed right after release, within the two-second refresh delay.
        screen.pause().stop().destroy();
        // Advances the main looper by three seconds, past the delay, so any delayed work runs
        // after destroy; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Two searches in a row: the list shows only the second word's article, and its row opens that article. */
    @Test
    public void searchTwoWordsInARowAndOpenTheArticleShown() throws Exception {
        Shenghuobaike home = Robolectric.buildActivity(Shenghuobaike.class, new Intent(app, Shenghuobaike.class)).setup().get();
        home.findViewById(R.id.shenghuobaike_sousuo).performClick();
        Sousuo search = Robolectric.buildActivity(Sousuo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView found = search.findViewById(R.id.xlv_show);
        type(search, R.id.sousuo_edittext, "过敏");
        search.findViewById(R.id.sousuo_sousuo).performClick();
        // The first word, 过敏, shows its single article.
        waitUntil(() -> rows(found) == 1 && texts(found).contains("春季过敏怎么办"));
        type(search, R.id.sousuo_edittext, "午睡");
        search.findViewById(R.id.sousuo_sousuo).performClick();
        // The wait ends only when the second search's article has replaced the first one.
        waitUntil(() -> rows(found) == 1 && texts(found).contains("午睡多久最合适"));
        // The earlier result is gone, not merely joined by the new one.
        assertFalse(texts(found).contains("春季过敏怎么办"));
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        // The shown row opens article "6", the 午睡 article, not the earlier one.
        assertEquals("6", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }
}
