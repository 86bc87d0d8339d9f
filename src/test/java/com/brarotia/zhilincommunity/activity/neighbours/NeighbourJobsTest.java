/*
 * Covers neighbour-post screens beyond the feed against a local ApiServer, with 13800000001 signed
 * in. It searches with Search_neighbor and its results screen, deletes a post and replies to a
 * comment in Mine_neighbor, and opens a reply from Act_Reply into Neighbor_Info to like the post.
 * It also checks the share sheet. The search helper types a word, builds Search_neighbor_end from
 * the started intent, waits for one row and returns that row's texts. Effects are read back from
 * the server with find and where.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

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
import zuo.biao.library.util.PreferenceUtils;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching posts, managing my posts, and opening a new reply. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourJobsTest {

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
    public void searchTwoWords() throws Exception {
        assertTrue(search("自行车").contains("出售九成新儿童自行车"));
        assertTrue(search("羽毛球").contains("周六早上小区羽毛球约起"));
        // Search history is kept as JSON under history_neighours in the order the words were
        // searched.
        assertEquals("{\"history\":[\"自行车\",\"羽毛球\"]}", PreferenceUtils.getPrefString(app, "history_neighours", ""));

        // An empty box starts nothing.
        Search_neighbor form = Robolectric.buildActivity(Search_neighbor.class, new Intent(app, Search_neighbor.class)).setup().get();
        form.findViewById(R.id.btn_search).performClick();
        // No intent means the empty search never reached the results screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Searches word on the search screen; the first result row's texts. */
    private String search(String word) throws Exception {
        Search_neighbor form = Robolectric.buildActivity(Search_neighbor.class, new Intent(app, Search_neighbor.class)).setup().get();
        ((EditText) form.findViewById(R.id.search_ed)).setText(word);
        form.findViewById(R.id.btn_search).performClick();
        // The results screen is built from the intent the search form started, so it carries the
        // typed word.
        Search_neighbor_end end = Robolectric.buildActivity(Search_neighbor_end.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView rows = end.findViewById(R.id.xlv_show);
        // Each word is expected to match exactly one post.
        waitUntil(() -> rows(rows) == 1);
        return texts(firstRow(rows));
    }

    @Test
    public void deleteMyNewestPostAndReplyToAComment() throws Exception {
        Mine_neighbor mine = Robolectric.buildActivity(Mine_neighbor.class, new Intent(app, Mine_neighbor.class)).setup().get();
        ListView rows = mine.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) == 2);
        firstRow(rows).findViewById(R.id.shanchu).performClick(); // the badminton post, my newest
        // Waits first for post 3 to vanish on the server, then for the list to drop to one row.
        waitUntil(() -> server.find("neighbor_posts", "id", "3") == null);
        waitUntil(() -> rows(rows) == 1);
        // Opening the deleted post, as from a list shown before, says so.
        Robolectric.buildActivity(Neighbor_Info.class, new Intent(app, Neighbor_Info.class).putExtra("id", "3")).setup();
        waitForReplies();
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());

        // 小李's comment on my ladder post: tapping it opens the box addressed to 小李.
        View ladder = firstRow(rows);
        ((LinearLayout) ladder.findViewById(R.id.tiaosao_lst_pl_linear)).getChildAt(0).findViewById(R.id.pl_linear).performClick();
        // The reply box is a fragment tagged "dialog" and is added after the tap, so the test
        // waits for it.
        waitUntil(() -> mine.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        KeyMapDailog box = (KeyMapDailog) mine.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) box.getDialog().findViewById(R.id.keymap_input)).setText("周六来拿吧");
        box.getDialog().findViewById(R.id.keymap_send).performClick();
        // Post 1 starts with two comments, so the third one is this reply.
        waitUntil(() -> server.where("neighbor_comments", "post_id", "1").size() == 3);
        com.google.gson.JsonObject reply = server.where("neighbor_comments", "post_id", "1").get(2).getAsJsonObject();
        // The three fields are joined so one assertion checks the content, hid and huid together.
        assertEquals("周六来拿吧|1|2", ApiServer.str(reply, "con") + "|" + ApiServer.str(reply, "hid") + "|" + ApiServer.str(reply, "huid"));
    }

    @Test
    public void newReplyOpensItsPost() throws Exception {
        Act_Reply replies = Robolectric.buildActivity(Act_Reply.class, new Intent(app, Act_Reply.class)).setup().get();
        ListView rows = replies.findViewById(R.id.reply_list);
        // One unread reply is listed.
        waitUntil(() -> rows(rows) == 1);
        assertTrue(texts(rows).contains("我家有，下午来拿。"));
        // Position 0 picks the only reply.
        rows.performItemClick(null, 0, 0);
        Neighbor_Info info = Robolectric.buildActivity(Neighbor_Info.class, shadowOf(replies).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(info.findViewById(R.id.neighbor_info_content)).contains("谁家有梯子"));
        // Opening the reply marks comment 1 as read on the server.
        assertEquals("1", ApiServer.str(server.find("neighbor_comments", "id", "1"), "read"));

        // Like, unlike, like again: each tap sends the other request.
        View like = info.findViewById(R.id.tiaosao_lst_shoucang);
        // The expected like state after each tap is on, off, on; contains checks for user 1 in
        // post 1's likes.
        for (boolean liked : new boolean[]{true, false, true}) {
            like.performClick();
            waitForReplies();
            assertEquals(liked, ApiServer.contains(server.find("neighbor_posts", "id", "1"), "likes", "1"));
        }
    }

    /** Sharing a post: nothing opens before it has loaded; a post with no photo goes to the share stand-in. */
    @Test
    public void shareAPost() throws Exception {
        String api = StringUrl.API;
        // No server answers at this address, so the post's request fails and the post never loads.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        Neighbor_Info lost = Robolectric.buildActivity(Neighbor_Info.class, new Intent(app, Neighbor_Info.class).putExtra("id", "1")).setup().get();
        waitForReplies();
        lost.findViewById(R.id.xiangqing_fenxiang).performClick();
        // Sharing an unloaded post shows no popup at all.
        assertNull(shadowOf(app).getLatestPopupWindow());
        // The real address is restored before the second screen is built.
        StringUrl.API = api;

        Neighbor_Info info = Robolectric.buildActivity(Neighbor_Info.class, new Intent(app, Neighbor_Info.class).putExtra("id", "1")).setup().get();
        waitUntil(() -> texts(info.findViewById(R.id.neighbor_info_content)).contains("谁家有梯子"));
        info.findViewById(R.id.xiangqing_fenxiang).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.popu_weixin).performClick();
        // After popu_weixin is tapped, the sheet stays open.
        assertTrue(sheet.isShowing());
    }
}
