/*
 * Runs the flea-market post screen against a local ApiServer. The test signs in with an account
 * the server answers with 200 and opens post 1. It clicks the first comment, presses the positive
 * button of the newest alert dialog, and checks in the server's flea_comments that comment 1 is
 * gone and comment 2 is still there. setUp sets StringUrl.API before HttpManager is initialised.
 */
package com.brarotia.zhilincommunity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang.Act_Tiaosaoshichang_info;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

/** Deleting one's own comment on a flea-market post: confirmed, then gone from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteCommentTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // server.start() gives the base URL that getStringUrl puts in front of each path, so it
        // must be set before any screen sends a request.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
    }

    @After
    public void tearDown() {
        // ScreenSteps.settle runs before stop, so work the test left pending still meets a running
        // server.
        ScreenSteps.settle();
        server.stop();
    }

    @Test
    public void ownCommentIsDeletedOnceConfirmed() throws Exception {
        assertEquals("200", ScreenSteps.signIn(app, "13800000001", "abc123"));
        Act_Tiaosaoshichang_info post = Robolectric.buildActivity(Act_Tiaosaoshichang_info.class,
                new Intent(app, Act_Tiaosaoshichang_info.class).putExtra("id", "1")).setup().get();
        ScreenSteps.waitForReplies();

        // The first comment, "还在吗？", is this owner's.
        LinearLayout comments = post.findViewById(R.id.tiaosao_lst_pl_linear);
        // The click goes to the row's pl_linear view; on the owner's own comment this opens the
        // confirmation read next.
        comments.getChildAt(0).findViewById(R.id.pl_linear).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.waitForReplies();

        assertNull(server.find("flea_comments", "id", "1"));
        // Comment 2 must survive, which shows that only the clicked comment was deleted.
        assertNotNull(server.find("flea_comments", "id", "2"));
    }
}
