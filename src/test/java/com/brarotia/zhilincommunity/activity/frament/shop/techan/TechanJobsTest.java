/*
 * Robolectric tests that drive the specialty shop and the tea and wine homes against a local
 * ApiServer, checking what each screen shows and which screen it opens next. Every test gets a
 * freshly started server, points the static StringUrl.API at it and signs in before building the
 * first screen; teardown settles pending work and then stops the server. Each test builds a screen
 * with an Intent and clicks its views. It picks up each newly started screen with follow and polls
 * with waitUntil until asynchronous replies have filled the adapters. The expected counts, names
 * and ids come from the server's fixture data.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.Act_ChaJiu_home;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.Act_Tea_home;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local specialties (home grid link_type 13) and tea / famous wine (link_type 14, 15). */
@RunWith(RobolectricTestRunner.class)
public class TechanJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // start() returns the base URL. The URL is stored in a static field that outlives the
        // test, so every setUp overwrites it before any request is made.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // settle runs while the server is still up, and the server is stopped only after it.
        ScreenSteps.settle();
        server.stop();
    }

    /** The screen that from started last, built and shown. */
    private static View cell(ListView list, int row, int cell) {
        // rows is called only for its effect on the list before the children are read, and its
        // result is dropped. getChildAt counts laid-out child views, so row and cell are positions
        // among visible children.
        rows(list);
        // Each row must be a ViewGroup holding a gridView, and the returned view is that grid
        // cell's bianminfenlei child. For example, cell(sections, 1, 1) is the second cell in the
        // second section.
        GridView grid = (GridView) ((ViewGroup) list.getChildAt(row)).findViewById(R.id.gridView);
        return grid.getChildAt(cell).findViewById(R.id.bianminfenlei);
    }

    @Test
    public void specialtiesLeadFromCategoryToArticleToGoods() throws Exception {
        // As the community grid starts it (link_type 13).
        Act_Techan home = Robolectric.buildActivity(Act_Techan.class, new Intent(app, Act_Techan.class).putExtra("shop_id", "302")).setup().get();
        // The grid is empty until the category reply arrives, so the test polls for a non-null
        // adapter with at least one item before counting.
        GridView grid = home.findViewById(R.id.techan_gridview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Only the categories of the user's city: 杭州手信 is not among them.
        assertEquals(3, grid.getAdapter().getCount());

        // Category 1: 水果 → its articles → 烟台红富士 → see goods.
        grid.performItemClick(null, 0, 0);
        // follow takes the screen that home started from the grid click, so it must come right
        // after that click.
        Act_Techan_List fruit = follow(home, Act_Techan_List.class);
        ListView articles = fruit.findViewById(R.id.techan_list);
        // The count is polled rather than read at once, because the article list fills from a
        // later reply.
        waitUntil(() -> rows(articles) == 2);
        assertTrue(texts(articles).contains("烟台红富士"));
        // The list holds two articles, and the test uses positions 1 and 2 to pick them: 1 opens
        // 烟台红富士 and 2 opens 岭南荔枝.
        articles.performItemClick(null, 1, 0);
        Act_Techan_List_Info info = follow(fruit, Act_Techan_List_Info.class);
        waitUntil(() -> "烟台红富士".contentEquals(((TextView) info.findViewById(R.id.info_name)).getText()));
        // info_bottom is the button that leads from an article to its goods.
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_bottom).getVisibility());
        info.findViewById(R.id.info_bottom).performClick();
        Act_Techan_Goods_List goods = follow(info, Act_Techan_Goods_List.class);
        ListView goodsList = goods.findViewById(R.id.techan_goods_list);
        waitUntil(() -> rows(goodsList) > 0);
        assertEquals(1, rows(goodsList));
        assertTrue(texts(goodsList).contains("红富士苹果 2kg"));
        assertEquals("烟台红富士", ((TextView) goods.findViewById(R.id.techan_goods_name)).getText().toString());
        goodsList.performItemClick(null, 0, 0);
        // A goods row starts its detail with the goods id as the "id" extra, which is 502 for this
        // fixture.
        assertEquals("502", shadowOf(goods).getNextStartedActivity().getStringExtra("id"));

        // The harmless mistake: an article with no goods behind it (ismore 0) shows no goods button.
        articles.performItemClick(null, 2, 0);
        // The fruit list screen is still alive, so a second article can be opened from it without
        // rebuilding.
        Act_Techan_List_Info lychee = follow(fruit, Act_Techan_List_Info.class);
        waitUntil(() -> "岭南荔枝".contentEquals(((TextView) lychee.findViewById(R.id.info_name)).getText()));
        assertEquals(View.GONE, lychee.findViewById(R.id.info_bottom).getVisibility());

        // Category 2: 茶叶 → 西湖龙井 → its goods.
        grid.performItemClick(null, 1, 0);
        // The same home grid is reused, and item 1 opens a second, separate list screen.
        Act_Techan_List tea = follow(home, Act_Techan_List.class);
        ListView teaArticles = tea.findViewById(R.id.techan_list);
        waitUntil(() -> rows(teaArticles) == 2);
        teaArticles.performItemClick(null, 1, 0);
        Act_Techan_List_Info longjing = follow(tea, Act_Techan_List_Info.class);
        waitUntil(() -> longjing.findViewById(R.id.info_bottom).getVisibility() == View.VISIBLE);
        longjing.findViewById(R.id.info_bottom).performClick();
        ListView teaGoods = follow(longjing, Act_Techan_Goods_List.class).findViewById(R.id.techan_goods_list);
        waitUntil(() -> rows(teaGoods) > 0);
        assertTrue(texts(teaGoods).contains("西湖龙井绿茶"));
        // The goods list belongs to the article that opened it, so fruit goods must not appear
        // under the tea article.
        assertFalse(texts(teaGoods).contains("红富士"));

        // The classification page: the place 山东 → its goods.
        home.findViewById(R.id.bottom).performClick();
        // The bottom view of the home screen opens the classification screen.
        Act_Techan_fenlei classes = follow(home, Act_Techan_fenlei.class);
        ListView sections = classes.findViewById(R.id.lv_home_techan);
        // The three rows are the sections of the classification page, which fill from a reply.
        waitUntil(() -> rows(sections) == 3);
        // The second section's second cell is the place 山东, and the goods list that opens takes
        // that place name as its title.
        cell(sections, 1, 1).performClick();
        Act_Techan_Goods_List shandong = follow(classes, Act_Techan_Goods_List.class);
        ListView shandongGoods = shandong.findViewById(R.id.techan_goods_list);
        waitUntil(() -> rows(shandongGoods) > 0);
        assertEquals(1, rows(shandongGoods));
        assertTrue(texts(shandongGoods).contains("红富士苹果 2kg"));
        assertEquals("山东", ((TextView) shandong.findViewById(R.id.techan_goods_name)).getText().toString());
    }

    @Test
    public void teaAndWineOpenTheirOwnHomesAndArticles() throws Exception {
        // As the community grid starts it (link_type 14 / 15): only a shop_id.
        Act_ChaJiu_home chajiu = Robolectric.buildActivity(Act_ChaJiu_home.class, new Intent(app, Act_ChaJiu_home.class).putExtra("shop_id", "302")).setup().get();

        chajiu.findViewById(R.id.chajiu_tea).performClick();
        Act_Tea_home tea = follow(chajiu, Act_Tea_home.class);
        // Both conditions are polled together because the test waits for the layout to turn
        // VISIBLE and for the list to be findable before it reads the title.
        waitUntil(() -> tea.findViewById(R.id.scrollableLayout).getVisibility() == View.VISIBLE && tea.findViewById(R.id.lv_home_tea) != null);
        assertEquals("茶叶", ((TextView) tea.findViewById(R.id.shop_group_list_txt)).getText().toString());
        ListView teaSections = tea.findViewById(R.id.lv_home_tea);
        // No separate wait is needed here, because the wait above already held the layout visible.
        assertEquals(2, rows(teaSections));
        assertTrue(texts(teaSections).contains("绿茶") && texts(teaSections).contains("云南普洱"));
        // The first cell of the first section (绿茶) opens the 西湖龙井 article.
        cell(teaSections, 0, 0).performClick();
        Act_Techan_List_Info longjing = follow(tea, Act_Techan_List_Info.class);
        waitUntil(() -> "西湖龙井".contentEquals(((TextView) longjing.findViewById(R.id.info_name)).getText()));

        // The chajiu home stays open after tea was followed, so its wine button can be clicked
        // next.
        chajiu.findViewById(R.id.chajiu_wine).performClick();
        Act_Tea_home wine = follow(chajiu, Act_Tea_home.class);
        waitUntil(() -> wine.findViewById(R.id.scrollableLayout).getVisibility() == View.VISIBLE && wine.findViewById(R.id.lv_home_tea) != null);
        assertEquals("中华名酒", ((TextView) wine.findViewById(R.id.shop_group_list_txt)).getText().toString());
        // The recommendation grid of the wine home has a single entry, the 绍兴黄酒 article.
        GridView commend = wine.findViewById(R.id.tea_icongridView);
        assertEquals(1, commend.getAdapter().getCount());
        commend.performItemClick(null, 0, 0);
        Act_Techan_List_Info huangjiu = follow(wine, Act_Techan_List_Info.class);
        waitUntil(() -> huangjiu.findViewById(R.id.info_bottom).getVisibility() == View.VISIBLE);
        huangjiu.findViewById(R.id.info_bottom).performClick();
        ListView goods = follow(huangjiu, Act_Techan_Goods_List.class).findViewById(R.id.techan_goods_list);
        waitUntil(() -> rows(goods) > 0);
        assertEquals(1, rows(goods));
        assertTrue(texts(goods).contains("绍兴黄酒"));

        // The back button is expected to finish the chajiu home.
        chajiu.findViewById(R.id.chajiu_back).performClick();
        assertTrue(chajiu.isFinishing());
    }

    @Test
    public void aLoginFromAnotherDeviceSendsTheSpecialtyAndTeaHomesToSignIn() throws Exception {
        // The current login_key is saved, a second sign-in is made, and then the saved key is put
        // back. The device is left holding the key from before the second sign-in.
        String mine = PreferenceUtils.getPrefString(app, "login_key", "");
        signIn(app, "13800000001", "abc123");
        PreferenceUtils.setPrefString(app, "login_key", mine);

        Act_Techan techan = Robolectric.buildActivity(Act_Techan.class, new Intent(app, Act_Techan.class).putExtra("shop_id", "302")).setup().get();
        // The redirect to TuichuLogin comes after a reply, so the test polls for a started
        // activity before reading it.
        waitUntil(() -> shadowOf(techan).peekNextStartedActivity() != null);
        assertEquals(TuichuLogin.class.getName(), shadowOf(techan).getNextStartedActivity().getComponent().getClassName());

        // The wine home is built directly with page "2" instead of going through the chajiu home.
        Act_Tea_home wine = Robolectric.buildActivity(Act_Tea_home.class, new Intent(app, Act_Tea_home.class).putExtra("page", "2")).setup().get();
        waitUntil(() -> shadowOf(wine).peekNextStartedActivity() != null);
        assertEquals(TuichuLogin.class.getName(), shadowOf(wine).getNextStartedActivity().getComponent().getClassName());
        // Its content layout is expected to stay hidden when the screen sends the user to sign in.
        assertEquals(View.GONE, wine.findViewById(R.id.scrollableLayout).getVisibility());
    }
}
