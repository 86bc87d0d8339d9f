/*
 * Flea-market tests in Robolectric against an ApiServer: the market home Tiaosaoshichang, the post
 * list Wodefabu opened either for a category or for my posts, and the publish form Fabu. The
 * category and my-posts intents are always taken from the market home's own buttons through
 * fromMarket, so the screens get exactly the extras the app sets. Results are checked both on
 * screen and in the server's flea_posts, flea_comments and users lists. setUp points StringUrl.API
 * at the server and signs in before any screen is built.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flea market: a category's posts with favourites and comments; publishing and deleting my posts. */
@RunWith(RobolectricTestRunner.class)
public class TiaosaoshichangTest {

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
    public void openACategoryFavouriteAPostAndCommentAndReply() throws Exception {
        Intent category = categoryIntent();
        // The category button passes its category name in the state extra; 数码设备 selects the seeded
        // post.
        assertEquals("数码设备", category.getStringExtra("state"));
        Wodefabu posts = Robolectric.buildActivity(Wodefabu.class, category).setup().get();
        ListView list = posts.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(list) == 1);
        // The first data row sits after the header views, so indexing skips getHeaderViewsCount.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(texts(row).contains("九成新平板电脑，1500元"));
        assertTrue(texts(row).contains("小李 回复 老张:在的"));

        row.findViewById(R.id.tiaosao_lst_shoucang).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favouriting adds user 1 to the post's shoucang_by on the server.
        assertTrue(ApiServer.contains(server.find("flea_posts", "id", "1"), "shoucang_by", "1"));
        // The row drawn anew (scrolled off and back) keeps the tap: its star now unfavourites.
        firstRow(list).findViewById(R.id.tiaosao_lst_shoucang).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ApiServer.contains(server.find("flea_posts", "id", "1"), "shoucang_by", "1"));

        // The comment button opens a dialog; send finds that dialog among the shown ones.
        row.findViewById(R.id.tiaosao_lst_pinglun).performClick();
        send("还在吗？");
        waitUntil(() -> texts(list.getChildAt(list.getHeaderViewsCount())).contains("老张:还在吗？"));
        assertEquals("还在吗？", ApiServer.str(last(server.list("flea_comments")), "con"));

        // Reply to 小李's reply ("在的", the second comment line).
        ViewGroup comments = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tiaosao_lst_pl_linear);
        // Child 1 of the row's comment lines is 小李's reply; tapping it makes the next comment a
        // reply. The new comment is then stored with hid "2" and huid "2".
        comments.getChildAt(1).performClick();
        send("好的，我明天来取");
        waitUntil(() -> texts(list.getChildAt(list.getHeaderViewsCount())).contains("老张 回复 小李:好的，我明天来取"));
        assertEquals("2", ApiServer.str(last(server.list("flea_comments")), "hid"));
        assertEquals("2", ApiServer.str(last(server.list("flea_comments")), "huid"));
    }

    @Test
    public void favouriteAPostOnTheMarketHomeAndTakeItBackInItsRowDrawnAnew() throws Exception {
        Tiaosaoshichang market = Robolectric.buildActivity(Tiaosaoshichang.class, new Intent(app, Tiaosaoshichang.class)).setup().get();
        ListView posts = market.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(posts) == 3);
        firstRow(posts).findViewById(R.id.tiaosao_lst_shoucang).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same post's row drawn anew (scrolled off and back) keeps the tap: its star now unfavourites.
        firstRow(posts).findViewById(R.id.tiaosao_lst_shoucang).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the toggle no post still lists user 1 in shoucang_by, so the second tap undid the
        // first instead of favouriting another post.
        for (int i = 0; i < server.list("flea_posts").size(); i++) {
            assertFalse(ApiServer.contains(server.list("flea_posts").get(i).getAsJsonObject(), "shoucang_by", "1"));
        }
    }

    @Test
    public void loadACategorysNextPageAgainAfterItFailedToLoad() throws Exception {
        Intent category = categoryIntent();
        // Twenty more posts of the category: three pages with the seed's.
        for (int n = 0; n < 20; n++) {
            // Each copy of post 1 gets a fresh id from nextId. With 21 posts and pages of 10, the
            // list shows 10, then 20, then 21.
            JsonObject more = server.find("flea_posts", "id", "1").deepCopy();
            more.addProperty("id", server.nextId("flea_posts"));
            server.list("flea_posts").add(more);
        }
        Wodefabu posts = Robolectric.buildActivity(Wodefabu.class, category).setup().get();
        ListView list = posts.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(list) == 10);
        String api = StringUrl.API;
        // Loopback port 1 is expected to refuse connections, so this load-more request fails. The
        // address is restored only after the failed reply has been handled.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        loadMore(list);
        waitForReplies();
        StringUrl.API = api;
        loadMore(list);
        // Reaching 20 on the second try shows that the failed attempt neither advanced the page
        // nor blocked further loads.
        waitUntil(() -> rows(list) == 20);
    }

    @Test
    public void publishAPostWithAPhotoSeeItInMyPostsAndDeleteIt() throws Exception {
        Intent minePosts = minePostsIntent();
        Wodefabu mine = Robolectric.buildActivity(Wodefabu.class, minePosts).setup().get();
        ListView list = mine.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(list) == 1);

        mine.findViewById(R.id.tiaosaoshichang_fabu).performClick();
        // The form is opened for a result; receiveResult below is matched to this same intent.
        Intent publish = shadowOf(mine).getNextStartedActivityForResult().intent;
        Fabu form = Robolectric.buildActivity(Fabu.class, publish).setup().get();
        form.findViewById(R.id.fabu_leixing).performClick();
        choose(1); // 出让
        form.findViewById(R.id.fabu_fenlei).performClick();
        // Choices map to stored values one up from their index: type 1 is stored as
        // transaction_type "2" and category 6 as class_id "7".
        choose(6); // 图书音像
        ((EditText) form.findViewById(R.id.fabu_desc)).setText("九成新教材 20元");
        addPhotos(app, form, photo("book.png"));
        form.findViewById(R.id.fabu_queren).performClick();
        // The form finishing is taken as the sign that publishing completed.
        waitUntil(form::isFinishing);
        assertEquals("积分+2", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last(server.list("flea_posts"));
        assertEquals("2", ApiServer.str(stored, "transaction_type"));
        assertEquals("7", ApiServer.str(stored, "class_id"));
        assertEquals(1, stored.getAsJsonArray("article_photo").size());

        // Result code 100 makes my-posts reload; the new post comes first, next to the existing
        // one.
        shadowOf(mine).receiveResult(publish, 100, new Intent());
        waitUntil(() -> rows(list) == 2);
        View top = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(texts(top).contains("九成新教材 20元"));
        // The delete control is visible on my own post.
        assertEquals(View.VISIBLE, top.findViewById(R.id.tiaosao_lst_laji).getVisibility());

        top.findViewById(R.id.tiaosao_lst_laji).performClick();
        waitUntil(() -> rows(list) == 1);
        // Deleting removes the post from the server, and the list drops back to one row.
        assertNull(server.find("flea_posts", "id", ApiServer.str(stored, "id")));
        assertFalse(texts(list.getChildAt(list.getHeaderViewsCount())).contains("九成新教材 20元"));
    }

    @Test
    public void postingPointsStopAtTheDailyLimit() throws Exception {
        // The my-posts intent's extras are reused with its target switched to Fabu, so each form
        // opens as it would from my posts.
        Intent publish = minePostsIntent().setClass(app, Fabu.class);
        String[] toasts = new String[4];
        for (int n = 0; n < 4; n++) {
            Fabu form = Robolectric.buildActivity(Fabu.class, publish).setup().get();
            form.findViewById(R.id.fabu_leixing).performClick();
            choose(0); // 赠送
            form.findViewById(R.id.fabu_fenlei).performClick();
            choose(1); // 母婴用品
            ((EditText) form.findViewById(R.id.fabu_desc)).setText("婴儿车免费送 " + n);
            form.findViewById(R.id.fabu_queren).performClick();
            waitUntil(form::isFinishing);
            toasts[n] = ShadowToast.getTextOfLatestToast();
        }
        // 2 points a post, 5 a day.
        assertEquals("积分+2|积分+2|积分+1|当日积分增加已达上限!", String.join("|", toasts));
        assertEquals("125", ApiServer.str(server.find("users", "id", "1"), "score"));
    }

    /** Types into the comment box on screen and sends it. */
    private static void send(String text) throws Exception {
        // The comment box opens as a dialog, possibly after a delay, so it is awaited before
        // typing.
        waitUntil(() -> commentBox() != null);
        Dialog box = commentBox();
        ((EditText) box.findViewById(R.id.keymap_input)).setText(text);
        box.findViewById(R.id.keymap_send).performClick();
    }

    private static Dialog commentBox() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is showing and has the comment input is used; other dialogs, such
            // as a loading overlay, are skipped.
            if (d.isShowing() && d.findViewById(R.id.keymap_input) != null) {
                return d;
            }
        }
        // null means no comment box is shown yet, which keeps the wait in send polling.
        return null;
    }

    /** Opens the market as the home grid does (no extras), waits for its posts and taps one of its buttons. */
    private Intent fromMarket(int button) throws Exception {
        Tiaosaoshichang market = Robolectric.buildActivity(Tiaosaoshichang.class, new Intent(app, Tiaosaoshichang.class)).setup().get();
        ListView posts = market.findViewById(R.id.xlv_show);
        // The wait requires both the three seeded posts and the button, so the tap comes only
        // after the home has loaded.
        waitUntil(() -> rows(posts) == 3 && market.findViewById(button) != null);
        market.findViewById(button).performClick();
        // getNextStartedActivity returns the intent the tapped button started, without launching
        // that screen.
        return shadowOf(market).getNextStartedActivity();
    }

    private Intent categoryIntent() throws Exception {
        return fromMarket(R.id.tiaosaoshichang_shuma);
    }

    private Intent minePostsIntent() throws Exception {
        return fromMarket(R.id.tiaosaoshichang_wodefabu);
    }
}
