/*
 * Robolectric tests of the furniture review list, which is opened with a goods id and a pingfen of
 * 4, against a local ApiServer. The tests append to the server's vip_comments list before or while
 * a screen is open, and they expect later pages to reflect it. pullUp imitates an upward drag,
 * advances the main looper so the delayed page load can go out, and waits until the loading dialog
 * is gone. The tests check the first page, appending on pull up, an empty last page, an item with
 * no reviews, a failed first load, and that the closed screen unregisters its close broadcast
 * receiver.
 */
package com.brarotia.zhilincommunity.activity.furniture;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info_pingjia;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;

import static com.brarotia.zhilincommunity.activity.login.community.ScreenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a furniture item's reviews (Jiaju_Goods_info's tv_talent_detail_open sends id and pingfen). */
@RunWith(RobolectricTestRunner.class)
public class JiajuReviewsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // API is set before sign-in and before any screen is built, because the screens read the
        // static URL when they send requests.
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // Pending work is settled first, and the server is stopped only after it.
        ScreenSteps.settle();
        server.stop();
    }

    private Jiaju_Goods_info_pingjia open(String goodsId) {
        // open builds, creates and resumes the screen with the goods id and a fixed pingfen of 4,
        // which is the same pair of extras the detail screen sends.
        return Robolectric.buildActivity(Jiaju_Goods_info_pingjia.class, new Intent(app, Jiaju_Goods_info_pingjia.class)
                .putExtra("id", goodsId).putExtra("pingfen", 4)).setup().get();
    }

    /** Drags the pull-to-refresh layout up past its edge and lets the delayed load run. */
    private static void pullUp(View layout) throws Exception {
        // All four events share one down time and are spaced 10 ms apart. The finger goes down at
        // y 3000 and rises to y 0, an upward drag of 3000 px that goes well past the layout's
        // edge.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 3000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 2800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 0, 0));
        // Idling three seconds of looper time lets the delayed load go out, and the wait below
        // then covers its reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The load shows the HUD until its reply is handled.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private void review(String goodsId, String content) {
        // The review has fixed fields apart from the goods and the text, so rows differ only in
        // content.
        server.list("vip_comments").add(ApiServer.obj("goods_id", goodsId, "nickname", "阿强", "ctime", "2026-12-01",
                "quality_score", "3", "attitude_score", "3", "content", content, "goods_property", "原木色 1.8米"));
    }

    @Test
    public void reviewsNewestFirstPageTwoOnPullUpAndNothingPastTheLastPage() throws Exception {
        Jiaju_Goods_info_pingjia reviews = open("401");
        ListView list = reviews.findViewById(R.id.goods_pingjia_list);
        // The list's first child is not a review row, so the two fixture reviews are children 1
        // and 2.
        waitUntil(() -> rows(list) == 2);
        assertTrue(texts(list.getChildAt(1)).contains("送货很快"));
        assertTrue(texts(list.getChildAt(2)).contains("坐着很舒服"));

        // Ten newer reviews push the two first ones to page 2, which a pull up appends.
        for (int i = 0; i < 10; i++) {
            // There are now twelve reviews for 401. If the first page holds the ten newest, the
            // two original reviews fall to page 2.
            review("401", "第" + i + "条");
        }
        View pull = reviews.findViewById(R.id.jiajue_two_classify_pull_pingjia);
        // The list already shows two rows, and page 2 adds the two oldest reviews: 2 + 2 = 4.
        pullUp(pull);
        assertEquals(4, rows(list));
        // Page 3 is empty: nothing is added.
        pullUp(pull);
        // A third pull up asks for page 3, which is empty, so the count stays at 4.
        assertEquals(4, rows(list));

        // An item without reviews shows none.
        Jiaju_Goods_info_pingjia none = open("403");
        ListView empty = none.findViewById(R.id.goods_pingjia_list);
        // The adapter is a HeaderViewListAdapter, and the test waits for its wrapped adapter,
        // meaning the reply has been handled before zero rows is checked.
        waitUntil(() -> empty.getAdapter() != null && ((HeaderViewListAdapter) empty.getAdapter()).getWrappedAdapter() != null);
        assertEquals(0, rows(empty));
    }

    /** Page 1 lost on the network: a pull up adds nothing, and the closed screen no longer listens for the close broadcast. */
    @Test
    public void firstPageLostThenPullUpAddsNothingAndClosingLetsGo() throws Exception {
        for (int i = 0; i < 10; i++) {
            review("401", "第" + i + "条");
        }
        // The real URL is kept so it can be restored once the first load has failed.
        String api = StringUrl.API;
        // Nothing is expected to answer on port 1 of the loopback address, so the first page
        // request fails.
        StringUrl.API = "http://127.0.0.1:1/index.php";
        ActivityController<Jiaju_Goods_info_pingjia> screen = Robolectric.buildActivity(Jiaju_Goods_info_pingjia.class,
                new Intent(app, Jiaju_Goods_info_pingjia.class).putExtra("id", "401").putExtra("pingfen", 4)).setup();
        // The failed reply must be handled before API is restored. Otherwise the first load could
        // still reach the server.
        waitForReplies();
        StringUrl.API = api;
        ListView list = screen.get().findViewById(R.id.goods_pingjia_list);
        // The server is reachable again, yet a pull up adds no rows after a failed first page.
        pullUp(screen.get().findViewById(R.id.jiajue_two_classify_pull_pingjia));
        assertEquals(0, rows(list));

        screen.get().findViewById(R.id.iv_good_pingjia_back).performClick();
        // The screen is walked through pause, stop and destroy, so whatever it unregisters on
        // teardown has run before the check.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.vipshop_close")));
    }
}
