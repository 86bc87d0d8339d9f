/*
 * Covers the neighbours feed against a local ApiServer, with 13800000001 signed in. The first test
 * publishes through Neighbor_publish: it checks the two refusals, picks category index 3 and adds
 * one JPEG through the photo grid and the picker result. It then finds the stored post and upload,
 * and sees the category page list the post first. The second test works on the post in category 1:
 * it likes it, comments through the KeyMapDailog box, and deletes the user's earlier reply after
 * confirming.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.brarotia.zhilincommunity.view.KeyMapDailog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The neighbours feed: publishing a post, and reacting to posts of one category. */
@RunWith(RobolectricTestRunner.class)
public class NeighboursTest {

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
    public void publishedPostHeadsItsCategory() throws Exception {
        // The Neighbours tab's publish button starts it plain (the category is picked on the form).
        Neighbor_publish form = Robolectric.buildActivity(Neighbor_publish.class, new Intent(app, Neighbor_publish.class)).setup().get();
        waitForReplies(); // the categories (572)
        // The count taken before publishing lets the new post be read at index before.
        int before = server.list("neighbor_posts").size();

        form.findViewById(R.id.fabu).performClick();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.item_detail)).setText("周末有人一起打球吗");
        form.findViewById(R.id.fabu).performClick();
        // With content typed but no category chosen, the form refuses with a second toast.
        assertEquals("请选择发布类型", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored a post.
        assertEquals(before, server.list("neighbor_posts").size());

        form.findViewById(R.id.choose_class).performClick();
        choose(3); // 兴趣活动
        // One photo through the grid's add cell and the picker's result.
        RecyclerView grid = form.findViewById(R.id.recycler);
        // RecyclerView creates no children until it is measured and laid out; this 1080-wide pass
        // makes child 0, the add cell, clickable.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // An 8x8 JPEG written to the cache gives the picker result a real file.
        File jpeg = new File(app.getCacheDir(), "ball.jpg");
        FileOutputStream out = new FileOutputStream(jpeg);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Robolectric's MimeTypeMap starts empty, so the jpg mapping is added for the file to
        // count as an image.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // Delivers the picked file as the result of the picker intent the grid started.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        form.findViewById(R.id.fabu).performClick();
        waitUntil(form::isFinishing);
        JsonObject post = server.list("neighbor_posts").get(before).getAsJsonObject();
        // Category index 3 is stored as transaction_type 4, and the owner is user 1.
        assertEquals("周末有人一起打球吗|4|1", ApiServer.str(post, "item_detail") + "|" + ApiServer.str(post, "transaction_type")
                + "|" + ApiServer.str(post, "owner_id"));
        assertEquals(1, post.getAsJsonArray("article_photo").size());
        // One photo on the post and one stored upload.
        assertEquals(1, server.list("uploads").size());

        // The category page (the tab's icon 4) lists it first.
        Neighbours_class list = Robolectric.buildActivity(Neighbours_class.class, new Intent(app, Neighbours_class.class)
                .putExtra("transaction_type", "4").putExtra("name", "兴趣活动")).setup().get();
        ListView rows = list.findViewById(R.id.xlv_show);
        // The category then has two posts: the one it started with and the new one.
        waitUntil(() -> rows(rows) == 2);
        assertTrue(texts(firstRow(rows)).contains("周末有人一起打球吗"));
    }

    @Test
    public void likeCommentAndDeleteMyComment() throws Exception {
        // The tab's first category icon (邻里互助): the ladder post, with 小李's comment and my reply "谢谢！".
        Neighbours_class page = Robolectric.buildActivity(Neighbours_class.class, new Intent(app, Neighbours_class.class)
                .putExtra("transaction_type", "1").putExtra("name", "邻里互助")).setup().get();
        ListView rows = page.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) == 1);
        View row = firstRow(rows);

        row.findViewById(R.id.tiaosao_lst_shoucang).performClick();
        // The like is confirmed on the server, not on screen.
        waitUntil(() -> ApiServer.contains(server.find("neighbor_posts", "id", "1"), "likes", "1"));

        row.findViewById(R.id.tiaosao_lst_pinglun).performClick();
        // The comment box appears only once pending work has run.
        waitForReplies();
        KeyMapDailog box = (KeyMapDailog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) box.getDialog().findViewById(R.id.keymap_input)).setText("好的，谢谢");
        box.getDialog().findViewById(R.id.keymap_send).performClick();
        // Post 1 starts with two comments, so the new one is the third.
        waitUntil(() -> server.where("neighbor_comments", "post_id", "1").size() == 3);
        assertEquals("好的，谢谢", ApiServer.str(server.where("neighbor_comments", "post_id", "1").get(2).getAsJsonObject(), "con"));
        // The page shows it once the app has the reply.
        waitUntil(() -> texts(firstRow(rows)).contains("好的，谢谢"));
        // Refetched after the list refreshed, since the row now shown may be a new view.
        row = firstRow(rows);

        // My reply "谢谢！" is the second comment: tapping it offers to delete it.
        ((LinearLayout) row.findViewById(R.id.tiaosao_lst_pl_linear)).getChildAt(1).findViewById(R.id.pl_linear).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button carries out the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.find("neighbor_comments", "id", "2") == null);
        waitForReplies();
        // Only the user's reply is gone; 小李's comment remains.
        assertFalse(texts(firstRow(rows)).contains("谢谢！"));
        assertTrue(texts(firstRow(rows)).contains("我家有，下午来拿。"));
    }
}
