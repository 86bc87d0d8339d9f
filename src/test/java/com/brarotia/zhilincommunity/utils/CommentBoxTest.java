/*
 * Checks the comment box on a flea-market post, running under a plain Application with a local
 * ApiServer. The post page opens a KeyMapDailog under the tag "dialog". Its send button refuses
 * whitespace and otherwise stores the text in the server's flea_comments list. A second test
 * recreates the page while the box is showing and checks that the box is gone afterwards and can
 * be opened again.
 */
package com.brarotia.zhilincommunity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang.Act_Tiaosaoshichang_info;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

/** Commenting on a flea-market post through the comment box: blank text is refused, text is posted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentBoxTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    @Test
    public void blankCommentIsRefusedAndTextIsPosted() throws Exception {
        assertEquals("200", ScreenSteps.signIn(app, "13800000001", "abc123"));
        Act_Tiaosaoshichang_info post = Robolectric.buildActivity(Act_Tiaosaoshichang_info.class,
                new Intent(app, Act_Tiaosaoshichang_info.class).putExtra("id", "1")).setup().get();
        ScreenSteps.waitForReplies();
        // The comment count before any send is the baseline for both the refusal and the posting
        // checks.
        int before = server.list("flea_comments").size();

        post.findViewById(R.id.tiaosao_lst_pinglun).performClick();
        ScreenSteps.waitForReplies();
        // The dialog is found by tag only after waitForReplies, once the tap has added it.
        KeyMapDailog box = (KeyMapDailog) post.getSupportFragmentManager().findFragmentByTag("dialog");
        EditText input = box.getDialog().findViewById(R.id.keymap_input);
        assertEquals("评论：", input.getHint().toString());

        // Three spaces count as blank: a toast appears and nothing is stored.
        input.setText("   ");
        box.getDialog().findViewById(R.id.keymap_send).performClick();
        ScreenSteps.waitForReplies();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.list("flea_comments").size());

        // Valid text is appended at index before, stored in its "con" field, and the page then
        // finishes.
        input.setText("还能便宜点吗");
        box.getDialog().findViewById(R.id.keymap_send).performClick();
        ScreenSteps.waitForReplies();
        assertEquals(before + 1, server.list("flea_comments").size());
        assertEquals("还能便宜点吗", ApiServer.str(server.list("flea_comments").get(before).getAsJsonObject(), "con"));
        assertTrue(post.isFinishing());
    }

    @Test
    public void boxShowingWhenThePageIsRecreatedClosesAndOpensAgain() throws Exception {
        assertEquals("200", ScreenSteps.signIn(app, "13800000001", "abc123"));
        ActivityController<Act_Tiaosaoshichang_info> page = Robolectric.buildActivity(Act_Tiaosaoshichang_info.class,
                new Intent(app, Act_Tiaosaoshichang_info.class).putExtra("id", "1")).setup();
        ScreenSteps.waitForReplies();
        page.get().findViewById(R.id.tiaosao_lst_pinglun).performClick();
        ScreenSteps.waitForReplies();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("dialog"));

        // After recreate the fragment manager has no "dialog" fragment, so the box is not restored
        // with the page.
        Act_Tiaosaoshichang_info post = page.recreate().get();
        ScreenSteps.waitForReplies();
        assertNull(post.getSupportFragmentManager().findFragmentByTag("dialog"));
        // A fresh tap on the recreated page opens a new box that has a live Dialog.
        post.findViewById(R.id.tiaosao_lst_pinglun).performClick();
        ScreenSteps.waitForReplies();
        assertNotNull(((KeyMapDailog) post.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog());
    }
}
