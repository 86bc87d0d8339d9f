/*
 * Drives the committee screens in Robolectric against an ApiServer started for each test, with
 * StringUrl.API pointed at it so every request the screens make reaches that server. Each test
 * signs in, opens Shequwenming, then reaches later screens through clicks, searches and follow. It
 * checks what the views show, and in the notice test also what the server's db recorded. The
 * server must be started before any activity is built, and it is stopped only after
 * ScreenSteps.settle has run.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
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
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.click;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.follow;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community-committee jobs: its pages, policies and guides, and its notices with favourites. */
@RunWith(RobolectricTestRunner.class)
public class CommitteeJobsTest {

    /**
     * One server per test. Assertions read its db directly, and the notice test also locks on it
     * to hold back its replies.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // start returns the address the screens will call, so this assignment has to come before
        // any activity is built or signIn runs.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The HUD is one dialog for the whole app; it must not outlive this test's windows.
        ScreenSteps.settle();
        // The server is stopped last, after the screens have settled.
        server.stop();
    }

    /** J1: the committee page and its intro, services, policies (searched twice) and guides; no committee means no 更多. */
    @Test
    public void readTheCommitteePagesPoliciesAndGuides() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Shequwenming page = openCommittee();
        // texts gathers the page's shown text into one string, so a single string proves that the
        // head, policy, notice and guide sections all loaded.
        String all = texts(page);
        assertTrue(all.contains("陈明"));
        assertTrue(all.contains("小区健身器材更换方案"));
        assertTrue(all.contains("周六上午社区停水通知"));
        assertTrue(all.contains("城乡居民医保参保指南"));

        click(page, R.id.shequwenming_jianjie_gengduo);
        Jigouxiangqing intro = follow(page, Jigouxiangqing.class);
        // The intro and service screens both use the jigouxiangqing_webview id; html reads the
        // data last given to loadDataWithBaseURL.
        waitUntil(() -> html(intro, R.id.jigouxiangqing_webview).contains("成立于2005年"));
        click(page, R.id.shequwenming_fuwu_gengduo);
        FuWushuoming service = follow(page, FuWushuoming.class);
        waitUntil(() -> html(service, R.id.jigouxiangqing_webview).contains("服务时间"));

        // The click goes to the committee page, which is still live; follow picks up the activity
        // that page started.
        click(page, R.id.shequwenming_zhengce_gengduo);
        Zhengcefagui policies = follow(page, Zhengcefagui.class);
        ListView rows = (ListView) policies.findViewById(R.id.xlv_show);
        waitUntil(() -> rows.getAdapter().getCount() == 5);
        // search replaces the box text, so the 养老 search below is not combined with 医保. The count
        // goes from 5 to 4, then to 3 with 养老保险政策问答 among the rows.
        search(policies, "医保");
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        search(policies, "养老");
        waitUntil(() -> rows.getAdapter().getCount() == 3 && texts(policies).contains("养老保险政策问答"));
        // Position 1 is tapped with a null view; the detail's title then shows which row that
        // position maps to.
        rows.performItemClick(null, 1, 0);
        Zhengcefagui_more policy = follow(policies, Zhengcefagui_more.class);
        waitUntil(() -> text(policy, R.id.shequ_zc_more_name).equals("养老保险政策问答"));

        click(page, R.id.shequwenming_banshi_gengduo);
        Banshizhinan guides = follow(page, Banshizhinan.class);
        ListView guideRows = (ListView) guides.findViewById(R.id.xlv_show);
        waitUntil(() -> guideRows.getAdapter().getCount() == 4);
        search(guides, "户口");
        waitUntil(() -> guideRows.getAdapter().getCount() == 3);
        guideRows.performItemClick(null, 1, 0);
        Zhengcefagui_more guide = follow(guides, Zhengcefagui_more.class);
        waitUntil(() -> text(guide, R.id.shequ_zc_more_name).equals("户口迁移办理须知"));
        assertTrue(html(guide, R.id.shequ_zc_webView).contains("迁入证明"));

        // A community picked without a committee (as Qitaxuaiqu2 stores it).
        PreferenceUtils.setPrefString(app, "login_shequ_id", "2");
        Shequwenming empty = Robolectric.buildActivity(Shequwenming.class, new Intent(app, Shequwenming.class)).setup().get();
        // An adapter being set is taken as the sign that this page finished loading before the
        // empty tab bar is checked.
        waitUntil(() -> ((ListView) empty.findViewById(R.id.xlv_show)).getAdapter() != null);
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.shequ_tbCheck)).getChildCount());
        click(empty, R.id.shequwenming_zhengce_gengduo);
        assertEquals("当前暂无小区机构，无法查看", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no screen is started, so the refusal happens before any navigation.
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
    }

    /** J2: search the committee's notices, open one (favouriting too early is refused), favourite, unfavourite and share it. */
    @Test
    public void readANoticeAndFavouriteIt() throws Exception {
        signIn(app, "13800000001", "abc123", "1");
        Shequwenming page = openCommittee();
        click(page, R.id.shequwenming_tonggao_gengduo);
        Tonggaoliebiao notices = follow(page, Tonggaoliebiao.class);
        ListView rows = (ListView) notices.findViewById(R.id.xlv_show);
        waitUntil(() -> rows.getAdapter().getCount() == 5);
        search(notices, "停水");
        waitUntil(() -> rows.getAdapter().getCount() == 3 && texts(notices).contains("周六上午社区停水通知"));
        rows.performItemClick(null, 1, 0);

        // getNextStartedActivity takes the intent, so the activity is built by hand here instead
        // of through follow, which lets the build happen inside the lock.
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(News_more.class.getName(), open.getComponent().getClassName());
        News_more notice;
        // The server answers one call at a time: holding it keeps the detail from loading before the tap.
        synchronized (server) {
            notice = Robolectric.buildActivity(News_more.class, open).setup().get();
            click(notice, R.id.xiangqing_shoucang);
            // The favourite tap lands before the detail has loaded and is refused with 未获取到详情.
            assertEquals("未获取到详情", ShadowToast.getTextOfLatestToast());
        }
        waitUntil(() -> text(notice, R.id.community_news_more_title).equals("周六上午社区停水通知"));
        // Loading the detail adds user 1 to the notice's read_by on the server.
        assertTrue(ApiServer.contains(server.find("unit_notices", "id", "3"), "read_by", "1"));

        click(notice, R.id.xiangqing_shoucang);
        // The favourite state is read by reflection; the field holds "1" after favouriting and "0"
        // after unfavouriting.
        waitUntil(() -> "1".equals(field(notice, "is_shoucang")));
        assertEquals(1, server.db.getAsJsonArray("favorites").size());
        // A notice favourite is stored with m_type "2".
        assertEquals("2", ApiServer.str(server.db.getAsJsonArray("favorites").get(0).getAsJsonObject(), "m_type"));
        click(notice, R.id.xiangqing_shoucang);
        waitUntil(() -> "0".equals(field(notice, "is_shoucang")));
        assertEquals(0, server.db.getAsJsonArray("favorites").size());

        click(notice, R.id.xiangqing_fenxiang);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // performClick returns true only if the WeChat entry of the share popup has a click
        // listener.
        assertTrue(share.getContentView().findViewById(R.id.popu_weixin).performClick());
    }

    // ---- helpers ----

    private Shequwenming openCommittee() throws Exception {
        Shequwenming page = Robolectric.buildActivity(Shequwenming.class, new Intent(app, Shequwenming.class)).setup().get();
        // The community name appearing marks the committee data as loaded.
        waitUntil(() -> text(page, R.id.shequ_name_item).equals("桃源社区居委会"));
        return page;
    }

    private static void search(Activity a, String words) {
        EditText box = (EditText) a.findViewById(R.id.search_edittext);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs the search work posted by the editor action before the
        // caller starts waiting on row counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field of the screen that no view shows (the favourite state). */
    private static Object field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, so the field must be declared
            // there and not inherited.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    private static String html(Activity a, int id) {
        WebView web = (WebView) a.findViewById(id);
        // An empty string is returned while nothing has been loaded, so a contains check inside
        // waitUntil stays false instead of throwing.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
