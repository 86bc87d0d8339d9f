/*
 * Checks the Neighbours tab through Robolectric against a local ApiServer, signed in as user 1.
 * The first test takes the newest of three posts, favourites it and comments on it through the
 * KeyMapDailog found by tag "dialog". Each change is checked on screen and in the server's
 * records, and the test then checks where the reply bar and a category icon lead. The second test
 * deletes the post on the server after the list has loaded, so the comment meets a post that no
 * longer exists.
 */
package com.brarotia.zhilincommunity.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.neighbours.Act_Reply;
import com.brarotia.zhilincommunity.activity.neighbours.Neighbours_class;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Neighbours tab: favourite and comment a post; the new-reply bar and the category icons. */
@RunWith(RobolectricTestRunner.class)
public class NeighboursTabTest {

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
    public void favouriteCommentAndOpenReplies() throws Exception {
        New_Neighbours_fragment tab = openTab(app, R.id.main_tab_neighbours, New_Neighbours_fragment.class);
        FragmentActivity host = tab.getActivity();
        ListView rows = tab.getView().findViewById(R.id.neigh_listView);
        // The list fills after the server replies, so the test waits for all three posts.
        waitUntil(() -> rows(rows) == 3);
        View first = firstRow(rows); // the badminton post, newest

        first.findViewById(R.id.shoucang).performClick();
        // Favouriting adds user id 1 to post 3's favs on the server.
        waitUntil(() -> ApiServer.contains(server.find("neighbor_posts", "id", "3"), "favs", "1"));

        first.findViewById(R.id.tiaosao_lst_pinglun).performClick();
        // The comment box is a dialog fragment added under the tag "dialog", and it appears only
        // after the tap is handled.
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        KeyMapDailog box = (KeyMapDailog) host.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) box.getDialog().findViewById(R.id.keymap_input)).setText("好的，谢谢");
        box.getDialog().findViewById(R.id.keymap_send).performClick();
        // The new comment shows in the post's row and is stored once against post_id 3.
        waitUntil(() -> texts(firstRow(rows)).contains("好的，谢谢"));
        assertEquals(1, server.where("neighbor_comments", "post_id", "3").size());

        // 小李's unread comment shows on the new-reply bar, which opens the replies.
        assertTrue(texts(tab.getView()).contains("我家有，下午来拿。"));
        // The new-reply bar holds the other user's unread comment and opens Act_Reply.
        tab.getView().findViewById(R.id.msg_muber).performClick();
        assertEquals(Act_Reply.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tab.getView().findViewById(R.id.icon_img_1).performClick();
        Intent category = shadowOf(host).getNextStartedActivity();
        // The class and the transaction_type extra are joined into one string so a single
        // assertion checks both.
        assertEquals(Neighbours_class.class.getName() + "|1", category.getComponent().getClassName() + "|" + category.getStringExtra("transaction_type"));
    }

    @Test
    public void commentOnAPostDeletedMeanwhileShowsTheReason() throws Exception {
        New_Neighbours_fragment tab = openTab(app, R.id.main_tab_neighbours, New_Neighbours_fragment.class);
        FragmentActivity host = tab.getActivity();
        ListView rows = tab.getView().findViewById(R.id.neigh_listView);
        waitUntil(() -> rows(rows) == 3);
        // The row is still on screen while its post is gone from the server.
        server.list("neighbor_posts").remove(server.find("neighbor_posts", "id", "3")); // its owner deletes it

        firstRow(rows).findViewById(R.id.tiaosao_lst_pinglun).performClick();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        KeyMapDailog box = (KeyMapDailog) host.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) box.getDialog().findViewById(R.id.keymap_input)).setText("还在吗？");
        box.getDialog().findViewById(R.id.keymap_send).performClick();
        // The server's refusal reaches the user as the 该动态已删除 toast, and the list keeps its three
        // rows.
        waitUntil(() -> "该动态已删除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, rows(rows));
    }
}
