package com.brarotia.zhilincommunity.activity.search;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search: "停水" from the search box, then "大米" from the results box, its goods "more" list and a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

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
    public void searchShowsTheHitsOfEachKindAndOpensTheirMoreListAndDetail() throws Exception {
        // Nothing in the app starts Act_Search; it reads no extras.
        Act_Search search = Robolectric.buildActivity(Act_Search.class, new Intent(app, Act_Search.class)).setup().get();
        waitUntil(() -> texts(search.findViewById(R.id.ll_container2)).contains("停水"));

        // The mistake: an empty box does nothing.
        search.findViewById(R.id.btn_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        type(search, R.id.search_ed, "停水");
        search.findViewById(R.id.btn_search).performClick();
        Intent toList = shadowOf(search).getNextStartedActivity();
        assertEquals(Act_Search_List.class.getName(), toList.getComponent().getClassName());
        assertEquals("停水", toList.getStringExtra("name"));

        Act_Search_List list = Robolectric.buildActivity(Act_Search_List.class, toList).setup().get();
        LinearLayout groups = list.findViewById(R.id.search_group);
        waitUntil(() -> groups.getChildCount() > 0);
        assertTrue(texts(groups).contains("周六上午社区停水通知"));
        assertTrue(texts(groups).contains("本周六上午停水检修"));
        assertFalse(texts(groups).contains("大米"));

        type(list, R.id.search_list_ed, "大米");
        list.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> texts(groups).contains("东北大米 5kg"));
        assertTrue(texts(groups).contains("有机大米 2.5kg"));
        assertFalse(texts(groups).contains("停水"));

        groups.getChildAt(0).findViewById(R.id.search_more).performClick();
        Intent toMore = shadowOf(list).getNextStartedActivity();
        assertEquals(Goods_More_List.class.getName(), toMore.getComponent().getClassName());
        Goods_More_List more = Robolectric.buildActivity(Goods_More_List.class, toMore).setup().get();
        ListView rows = more.findViewById(R.id.goods_more_list);
        waitUntil(() -> rows(rows) == 2);
        assertEquals("大米", ((android.widget.TextView) more.findViewById(R.id.goods_more_title)).getText().toString());

        rows.performItemClick(null, 1, 0);
        Intent toDetail = shadowOf(more).getNextStartedActivity();
        assertEquals(Jiaju_Goods_info.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("503", toDetail.getStringExtra("id"));
        Jiaju_Goods_info detail = Robolectric.buildActivity(Jiaju_Goods_info.class, toDetail).setup().get();
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("有机大米 2.5kg"));
    }
}
