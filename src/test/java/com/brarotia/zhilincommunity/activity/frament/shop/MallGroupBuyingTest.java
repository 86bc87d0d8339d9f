/*
 * Opens the flash group-buy screen as the mall home starts it and checks which group buys its
 * status tabs list. On open the ongoing tab shows, and a tap brings up the ended tab. When tabs
 * are tapped faster than replies arrive, only the last tab's list is shown. Each test runs against
 * a fresh ApiServer with a signed-in account.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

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

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Flash group buys: the ongoing tab first, then the ended one. */
@RunWith(RobolectricTestRunner.class)
public class MallGroupBuyingTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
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

    @Test
    public void switchingTabsShowsTheGroupBuysOfThatStatus() throws Exception {
        // As the mall home's 全部 starts it.
        Act_group_buying screen = Robolectric.buildActivity(Act_group_buying.class, new Intent(app, Act_group_buying.class)).setup().get();
        ListView list = screen.findViewById(R.id.shop_group_list);
        // The test first waits for any row and then asserts exactly one, so the count check never
        // passes on the list's empty state before the reply.
        waitUntil(() -> rows(list) > 0);
        assertEquals(1, rows(list));
        assertTrue(texts(list).contains("红富士苹果 2kg"));

        screen.findViewById(R.id.group_end).performClick();
        // The ended tab's goods replace the ongoing one in the same ListView: one row, with its
        // joined count 120人已团.
        waitUntil(() -> texts(list).contains("西湖龙井绿茶"));
        assertEquals(1, rows(list));
        assertTrue(texts(list).contains("120人已团"));
    }

    @Test
    public void tabsTappedBeforeTheirRepliesListOnlyTheLastTabsGroupBuysOnce() throws Exception {
        Act_group_buying screen = Robolectric.buildActivity(Act_group_buying.class, new Intent(app, Act_group_buying.class)).setup().get();
        ListView list = screen.findViewById(R.id.shop_group_list);
        waitUntil(() -> rows(list) > 0);
        // Ended, then not started, tapped twice, before any reply comes (each tap a frame apart).
        screen.findViewById(R.id.group_end).performClick();
        enableButterKnifeClicks();
        screen.findViewById(R.id.group_start).performClick();
        enableButterKnifeClicks();
        screen.findViewById(R.id.group_start).performClick();
        // Replies for the ended tab and both not-started taps may arrive in any order. A single
        // 东北大米 5kg row shows that neither the ended tab's reply nor the repeated tap added rows.
        waitForReplies();
        assertEquals(1, rows(list));
        assertTrue(texts(list).contains("东北大米 5kg"));
    }
}
