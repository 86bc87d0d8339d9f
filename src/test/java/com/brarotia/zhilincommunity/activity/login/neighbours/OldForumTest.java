/*
 * Drives the old neighbours tab's forum end to end against a local ApiServer, with a user signed
 * in during setUp. The test hosts Neighbours_fragment in a bare FragmentActivity and finds its
 * LuntanFragment child. It then publishes through Fabu, checking three outcomes in turn: the
 * empty-content toast, a failed upload while StringUrl.API points at an unknown path, and a
 * successful post with one photo. Once the tab is handed the publish result, the list grows from
 * two rows to three with the new post first.
 */
package com.brarotia.zhilincommunity.activity.login.neighbours;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.fragment.Neighbours_fragment;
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
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old neighbours tab: a forum post published through Fabu shows in the forum list. */
@RunWith(RobolectricTestRunner.class)
public class OldForumTest {

    /**
     * A fresh server is made for each test, and its start address replaces StringUrl.API.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Set before any screen is built, so every request the screens send reaches this server.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // Runs before signIn and before the screens, so the HTTP manager has the Robolectric
        // application before any request goes out.
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // settle runs before stop, so work this test left queued is drained while the server can
        // still answer.
        ScreenSteps.settle();
        server.stop();
    }

    @Test
    public void publishedPostShowsInTheForum() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Neighbours_fragment tab = new Neighbours_fragment();
        // commitNow attaches the fragment synchronously, so its views and child fragments exist;
        // idling the main looper then runs the work they posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        LuntanFragment forum = null;
        // The forum list lives in a child fragment of the tab; the loop keeps the last
        // LuntanFragment found among the children.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof LuntanFragment) {
                forum = (LuntanFragment) f;
            }
        }
        ListView rows = forum.getView().findViewById(R.id.neigh_listView);
        // Two rows are the posts the server starts with; waitUntil keeps running pending work
        // until the first load has filled the list.
        waitUntil(() -> rows(rows) == 2);

        host.findViewById(R.id.neigh_fabu).performClick();
        // The tab's publish button starts Fabu for a result, and that same intent is used to build
        // the form here.
        Intent publish = shadowOf(host).getNextStartedActivityForResult().intent;
        Fabu form = Robolectric.buildActivity(Fabu.class, publish).setup().get();
        form.findViewById(R.id.fabu_quren).performClick();
        // With the content box empty, the toast is expected straight after the click, before any
        // request could be answered.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.fabu_con)).setText("楼道灯坏了");
        // A reply with a status the form does not know (the stand-in's 404 for an unknown path) says so.
        String api = StringUrl.API;
        // Appending /gone sends the upload to an unknown path, so the form must report 图片上传失败 and
        // stay open; the real address is put back afterwards.
        StringUrl.API = api + "/gone";
        form.findViewById(R.id.fabu_quren).performClick();
        waitUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        StringUrl.API = api;
        addPhotos(app, form, photo("deng.png"));
        form.findViewById(R.id.fabu_quren).performClick();
        // A successful publish finishes the form; exactly one stored upload shows the failed try
        // left nothing behind.
        waitUntil(form::isFinishing);
        assertEquals("积分+2", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.list("uploads").size());

        // MainActivity hands the publish result (100, 100) on to the tab.
        tab.onActivityResult(100, 100, null);
        // The refresh after the result takes the list from 2 rows to 3.
        waitUntil(() -> rows(rows) == 3);
        // Newest first: the new post heads the list.
        assertTrue(texts(((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(0, null, rows)).contains("楼道灯坏了"));
    }
}
