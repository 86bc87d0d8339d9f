/*
 * Runs MainActivity under Robolectric against a local ApiServer, whose address replaces
 * StringUrl.API, after signing in through ScreenSteps. Each test clicks title-bar views, turns
 * each started Intent into a running screen with open, and waits with waitUntil or waitForReplies
 * for answers posted to the main looper. The checks read the server's stored records,
 * SharedPreferences, toasts and shown texts, so the expected values come from the data ApiServer
 * serves.
 */
package com.brarotia.zhilincommunity;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.open;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.rows;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.signIn;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.tab;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.text;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.texts;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.type;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitForReplies;
import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.Tianqi;
import com.brarotia.zhilincommunity.activity.login.community.shequ.Shequqiehuan;
import com.brarotia.zhilincommunity.activity.search.Act_Search;
import com.brarotia.zhilincommunity.activity.search.Act_Search_List;
import com.brarotia.zhilincommunity.activity.search.GongGao_More_List;
import com.brarotia.zhilincommunity.activity.search.ZheCeFaGui_More_List;
import com.brarotia.zhilincommunity.fragment.community_manager.First_page;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

/** The home tab's title bar: switch community, the weather of its city and the global search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleBarTest {

    /**
     * A fresh server for each test, so changes such as a removed weather entry do not carry over.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Set before any screen opens, so requests built from StringUrl.API reach this server.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // HttpManager.post throws without this, so it must come before any screen sends a request.
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // Runs while the server is still up, before it is stopped.
        ScreenSteps.settle();
        server.stop();
    }

    /** The owner switches to the house in 江北花园 and back; the house kept, the title and home notices follow. */
    @Test
    public void switchToTheSecondCommunityAndBack() throws Exception {
        MainActivity main = openMain();
        // The home tab's notice list. Its row count is how the test sees which community the
        // notices belong to.
        ListView notices = tab(main, First_page.class).getView().findViewById(R.id.xlv_show_test);
        waitUntil(() -> rows(notices) == 3);
        assertEquals("挚邻花园", text(main, R.id.main_title_shequ));

        // Row position 3 of the switcher's list, which the assertions below show to be the 江北花园
        // house.
        switchTo(main, 3);
        assertEquals("切换社区成功", ShadowToast.getTextOfLatestToast());
        // The switch is checked in four places: the stored house id and room, the server's
        // current_house for user 1, the title text and the reloaded notices.
        assertEquals("5", PreferenceUtils.getPrefString(app, "login_house_property_id", ""));
        assertEquals("801", PreferenceUtils.getPrefString(app, "login_room_number", ""));
        assertEquals("5", server.find("users", "id", "1").get("current_house").getAsString());
        assertEquals("江北花园", text(main, R.id.main_title_shequ));
        assertEquals(1, rows(notices));
        assertTrue(texts(notices).contains("燃气管道安全检查通知"));

        // The switcher was opened while the 801 house was current, so its current-house label ends
        // with 801.
        assertTrue(text(switchTo(main, 1), R.id.shequ_dangqian).endsWith("801"));
        assertEquals("挚邻花园", text(main, R.id.main_title_shequ));
        assertEquals(3, rows(notices));
        assertFalse(texts(notices).contains("燃气管道安全检查通知"));

        // The mine tab hides the whole title bar.
        main.findViewById(R.id.main_tab_mine).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.main_title).getVisibility());
    }

    /** The weather opens the seven days of 深圳; after switching to 江北花园, those of 惠州; a city with no forecast opens nothing. */
    @Test
    public void theWeatherIsTheCommunitysCity() throws Exception {
        MainActivity main = openMain();
        // The weather label fills in asynchronously, so the test waits for it before opening the
        // forecast.
        waitUntil(() -> "晴 22℃".equals(text(main, R.id.main_title_tianqi)));
        Tianqi shenzhen = openWeather(main);
        assertEquals("深圳", text(shenzhen, R.id.tv_city));
        assertEquals("14℃~22℃", text(shenzhen, R.id.act_weather_tv_temp));
        assertEquals("今天", text(shenzhen, R.id.act_weather_tv_1));
        assertEquals("3级", text(shenzhen, R.id.act_weather_windji_7));
        // toString gives yyyy-MM-dd. substring(5) drops the year, and the dashes become slashes,
        // giving MM/dd for today plus six days.
        assertEquals(LocalDate.now().plusDays(6).toString().substring(5).replace("-", "/"), text(shenzhen, R.id.act_weather_atv_d7));

        switchTo(main, 3);
        assertEquals("小雨 19℃", text(main, R.id.main_title_tianqi));
        Tianqi huizhou = openWeather(main);
        assertEquals("惠州", text(huizhou, R.id.tv_city));
        assertEquals("12℃~19℃", text(huizhou, R.id.act_weather_tv_temp));
        assertEquals("2级", text(huizhou, R.id.act_weather_windji_7));

        // Removes entry 1 of the server's weather list. The assertions then expect no weather for
        // 江北花园.
        server.list("weather").remove(1);
        // Switching away and back makes the title bar ask for 江北花园's weather again.
        switchTo(main, 1);
        switchTo(main, 3);
        // With no forecast the label is empty, and clicking it starts no screen.
        assertEquals("", text(main, R.id.main_title_tianqi));
        main.findViewById(R.id.main_title_tianqi).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Search "水" then "医保" from the title bar (the hot words shown): goods, articles, notices and policies, with their "more" lists; an empty box does nothing. */
    @Test
    public void searchFromTheTitleBar() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.main_title_search).performClick();
        Act_Search search = open(shadowOf(main).getNextStartedActivity(), Act_Search.class);
        // The hot words come from the server, so "停水" appearing means they have loaded.
        waitUntil(() -> texts(search.findViewById(R.id.ll_container2)).contains("停水"));
        // Searching with an empty box starts nothing and leaves the screen open.
        search.findViewById(R.id.btn_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
        type(search, R.id.search_ed, "水");
        search.findViewById(R.id.btn_search).performClick();
        Act_Search_List list = open(shadowOf(search).getNextStartedActivity(), Act_Search_List.class);
        LinearLayout groups = list.findViewById(R.id.search_group);
        // "水" hits four groups, and each group's title and first result are checked below.
        waitUntil(() -> groups.getChildCount() == 4);
        for (String hit : new String[]{"商品", "矿泉水550ml", "生活百科", "感冒了吃什么好得快", "社区通知", "周六上午社区停水通知", "平台公告", "本周六上午停水检修"}) {
            assertTrue(hit, texts(groups).contains(hit));
        }
        // The "more" button of child 3 opens the announcements list.
        groups.getChildAt(3).findViewById(R.id.search_more).performClick();
        GongGao_More_List announcements = open(shadowOf(list).getNextStartedActivity(), GongGao_More_List.class);
        ListView announced = announcements.findViewById(R.id.goods_more_list);
        waitUntil(() -> rows(announced) == 1);
        assertTrue(texts(announced).contains("本周六上午停水检修"));

        // An empty query on the results screen is ignored: no new screen opens and the four groups
        // stay.
        type(list, R.id.search_list_ed, "");
        list.findViewById(R.id.btn_search).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(4, groups.getChildCount());

        type(list, R.id.search_list_ed, "医保");
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> texts(groups).contains("政策法规"));
        // "医保" hits only policies and notices, and the earlier goods results are gone.
        assertEquals(2, groups.getChildCount());
        assertTrue(texts(groups).contains("城乡居民医保参保指南"));
        assertTrue(texts(groups).contains("社区医保缴费提醒公告"));
        assertFalse(texts(groups).contains("矿泉水"));
        // Group 0 is the policies group here, and its more list has two rows.
        groups.getChildAt(0).findViewById(R.id.search_more).performClick();
        ZheCeFaGui_More_List policies = open(shadowOf(list).getNextStartedActivity(), ZheCeFaGui_More_List.class);
        ListView rules = policies.findViewById(R.id.goods_more_list);
        waitUntil(() -> rows(rules) == 2);
        assertTrue(texts(rules).contains("2027年医保缴费政策解读"));
    }

    private MainActivity openMain() {
        // setup runs the Activity through create, start and resume, so the title bar is laid out
        // and its first requests are sent.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /** Taps the community in the title bar and picks the house in row position of Shequqiehuan; returns that Shequqiehuan. */
    private Shequqiehuan switchTo(MainActivity main, int position) throws Exception {
        main.findViewById(R.id.main_title_shequ).performClick();
        Shequqiehuan switcher = open(shadowOf(main).getNextStartedActivity(), Shequqiehuan.class);
        ((ListView) switcher.findViewById(R.id.xlv_show)).performItemClick(null, position, 0);
        // The switcher finishes after the switch is answered. waitForReplies then lets
        // MainActivity's follow-up requests for title, notices and weather land before the caller
        // asserts.
        waitUntil(switcher::isFinishing);
        waitForReplies();
        return switcher;
    }

    private Tianqi openWeather(MainActivity main) {
        main.findViewById(R.id.main_title_tianqi).performClick();
        return open(shadowOf(main).getNextStartedActivity(), Tianqi.class);
    }
}
