/*
 * Checks global search with Robolectric screens against a local ApiServer, with a resident signed
 * in before each test. One test drives the search box several times and reads the "history"
 * preference back as JSON. The others open the results list, pick out rows by view id, and check
 * which activity each tap starts and with which extras. They also follow the 更多 lists and check
 * that a search with no hit keeps the earlier rows. Async loading is awaited with waitUntil, and
 * settle runs before the server stops.
 */
package com.brarotia.zhilincommunity.activity.search;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Xiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ApiServer.obj;

/** The rules global search rests on: its history, the routing of result rows, and a search with no hit. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * Local server whose address becomes StringUrl.API in setUp; its named lists are the records
     * the screens read and change.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The base URL has to point at this server before any screen or sign-in sends a request.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        // Signing in here, after the URL and HttpManager are set up, means every test starts with
        // user 13800000001.
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // settle is called while the server is still up; stopping it comes last.
        ScreenSteps.settle();
        server.stop();
    }

    /**
     * Each call builds a fresh search screen, so the history it writes is the only state carried
     * between calls.
     */
    private void searchFromBox(String text) {
        Act_Search search = Robolectric.buildActivity(Act_Search.class, new Intent(app, Act_Search.class)).setup().get();
        type(search, R.id.search_ed, text);
        search.findViewById(R.id.btn_search).performClick();
    }

    /**
     * History is stored as one JSON string under the "history" preference; "" means none.
     */
    private String history() {
        return PreferenceUtils.getPrefString(app, "history", "");
    }

    @Test
    public void historyKeepsEightSearchesOnceEachAndTheClearButtonEmptiesIt() throws Exception {
        // Seeds seven entries, one short of the eight the test expects the history to hold.
        PreferenceUtils.setPrefString(app, "history", "{\"history\":[\"h1\",\"h2\",\"h3\",\"h4\",\"h5\",\"h6\",\"h7\"]}");
        // h3 is already stored, so the list stays exactly as it was: it is not moved or repeated.
        searchFromBox("h3");
        assertEquals("{\"history\":[\"h1\",\"h2\",\"h3\",\"h4\",\"h5\",\"h6\",\"h7\"]}", history());
        // With seven entries there is room, so 新1 goes on the end and makes eight.
        searchFromBox("新1");
        assertEquals("{\"history\":[\"h1\",\"h2\",\"h3\",\"h4\",\"h5\",\"h6\",\"h7\",\"新1\"]}", history());
        // At eight the list is full: 新2 goes to the front and the last entry, 新1, drops off, so
        // the count stays eight.
        searchFromBox("新2");
        assertEquals("{\"history\":[\"新2\",\"h1\",\"h2\",\"h3\",\"h4\",\"h5\",\"h6\",\"h7\"]}", history());

        // A new screen reads the stored history, so 新2 must show in its container.
        Act_Search search = Robolectric.buildActivity(Act_Search.class, new Intent(app, Act_Search.class)).setup().get();
        assertTrue(texts(search.findViewById(R.id.ll_container)).contains("新2"));
        // The clear button both empties the preference and hides the whole history block.
        search.findViewById(R.id.close_histort).performClick();
        assertEquals("", history());
        assertEquals(View.GONE, search.findViewById(R.id.history_rela).getVisibility());
    }

    @Test
    public void rowsAndMoreRowsOpenTheDetailOfTheirKindAndASearchWithNoHitKeepsTheRows() throws Exception {
        // The query arrives as the "name" extra, and the results fill search_group after the
        // server replies.
        Act_Search_List list = Robolectric.buildActivity(Act_Search_List.class,
                new Intent(app, Act_Search_List.class).putExtra("name", "苹果")).setup().get();
        LinearLayout groups = list.findViewById(R.id.search_group);
        waitUntil(() -> groups.getChildCount() > 0);
        ArrayList<View> goods = new ArrayList<>();
        // collect walks every descendant view; keeping only search_goods ids leaves one view per
        // goods row, two for 苹果.
        collect(groups, View.class, goods);
        goods.removeIf(v -> v.getId() != R.id.search_goods);
        assertEquals(2, goods.size());

        // The first row is a mall goods and opens Jiaju_Goods_info with only an "id".
        goods.get(0).performClick();
        Intent mall = shadowOf(list).getNextStartedActivity();
        assertEquals(Jiaju_Goods_info.class.getName(), mall.getComponent().getClassName());
        assertEquals("502", mall.getStringExtra("id"));
        // The second row is a nearby shop's goods and opens Shangpinxiangqing with both goods_id
        // and shop_id.
        goods.get(1).performClick();
        Intent nearby = shadowOf(list).getNextStartedActivity();
        assertEquals(Shangpinxiangqing.class.getName(), nearby.getComponent().getClassName());
        assertEquals("1001", nearby.getStringExtra("goods_id"));
        assertEquals("101", nearby.getStringExtra("shop_id"));
        // The goods' 更多 list: a mall goods opens the goods, a nearby shop's goods opens its shop.
        groups.getChildAt(0).findViewById(R.id.search_more).performClick();
        Goods_More_List more = follow(list, Goods_More_List.class);
        ListView rows = more.findViewById(R.id.goods_more_list);
        // The 更多 list loads its rows asynchronously, and its title repeats the query.
        waitUntil(() -> rows(rows) == 2);
        assertEquals("苹果", text(more, R.id.goods_more_title));
        rows.performItemClick(null, 0, 0);
        Intent toDetail = shadowOf(more).getNextStartedActivity();
        assertEquals(Jiaju_Goods_info.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("502", toDetail.getStringExtra("id"));
        // Building the detail screen from the captured intent proves id 502 loads the right goods.
        Jiaju_Goods_info detail = Robolectric.buildActivity(Jiaju_Goods_info.class, toDetail).setup().get();
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("红富士苹果 2kg"));
        // Row 1 opens the shop itself, Shangjiaxiangqing, carrying only shop_id.
        rows.performItemClick(null, 1, 0);
        Intent shop = shadowOf(more).getNextStartedActivity();
        assertEquals(Shangjiaxiangqing.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("shop_id"));

        // A new query from the results screen refills the same groups container, so groups stays
        // valid.
        type(list, R.id.search_list_ed, "停水");
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> texts(groups).contains("本周六上午停水检修"));
        ArrayList<View> notices = new ArrayList<>();
        collect(groups, View.class, notices);
        // Only the views with id tongzhi are kept, and 停水 matches two of them.
        notices.removeIf(v -> v.getId() != R.id.tongzhi);
        assertEquals(2, notices.size());
        // A community notice opens News_more with type "shequ".
        notices.get(0).performClick();
        Intent community = shadowOf(list).getNextStartedActivity();
        assertEquals(News_more.class.getName(), community.getComponent().getClassName());
        assertEquals("shequ", community.getStringExtra("type"));
        assertEquals("3", community.getStringExtra("id"));
        // A platform notice is sent with type "shouye" and an m_type as well as the id.
        notices.get(1).performClick();
        Intent platform = shadowOf(list).getNextStartedActivity();
        assertEquals("shouye", platform.getStringExtra("type"));
        assertEquals("1", platform.getStringExtra("m_type"));
        assertEquals("1", platform.getStringExtra("id"));

        type(list, R.id.search_list_ed, "晨跑");
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> texts(groups).contains("晨跑的五个好处"));
        // Group 0 is now the baike group, because 晨跑 matches only an article.
        groups.getChildAt(0).findViewById(R.id.search_more).performClick();
        // The more list is built from the intent the tap started.
        ShengHuoBaiKe_More_List baike = Robolectric.buildActivity(ShengHuoBaiKe_More_List.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView articles = baike.findViewById(R.id.goods_more_list);
        // One article matches, and tapping it opens Xiangqing with the article's id.
        waitUntil(() -> rows(articles) == 1);
        articles.performItemClick(null, 0, 0);
        Intent article = shadowOf(baike).getNextStartedActivity();
        assertEquals(Xiangqing.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));

        // With no hit, the screen shows a toast and keeps the 晨跑 rows.
        type(list, R.id.search_list_ed, "无此内容");
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> "没有搜索到相关内容！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(groups).contains("晨跑的五个好处"));
    }

    @Test
    public void aBaikeArticleWithoutAPhotoIsListedInTheResultsAndTheirMoreList() throws Exception {
        // An article whose article_photo is an empty array and whose item_detail is empty must
        // still be listed.
        server.list("baike_articles").add(obj("id", "9", "class_id", "1", "childclass", "101", "type", "1",
                "title", "无图的百科", "item_detail", "", "ctime", "2026-12-05", "article_photo", new JsonArray()));
        Act_Search_List list = Robolectric.buildActivity(Act_Search_List.class,
                new Intent(app, Act_Search_List.class).putExtra("name", "无图")).setup().get();
        LinearLayout groups = list.findViewById(R.id.search_group);
        // The title appears both in the results and in the 更多 list opened from group 0.
        waitUntil(() -> texts(groups).contains("无图的百科"));
        groups.getChildAt(0).findViewById(R.id.search_more).performClick();
        ShengHuoBaiKe_More_List baike = follow(list, ShengHuoBaiKe_More_List.class);
        ListView articles = baike.findViewById(R.id.goods_more_list);
        waitUntil(() -> texts(articles).contains("无图的百科"));
    }
}
