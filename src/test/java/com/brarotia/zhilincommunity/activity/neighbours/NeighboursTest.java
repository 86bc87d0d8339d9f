package com.brarotia.zhilincommunity.activity.neighbours;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonObject;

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
        server.stop();
    }

    @Test
    public void publishedPostHeadsItsCategory() throws Exception {
        // The Neighbours tab's publish button starts it plain (the category is picked on the form).
        Neighbor_publish form = Robolectric.buildActivity(Neighbor_publish.class, new Intent(app, Neighbor_publish.class)).setup().get();
        settle(); // the categories (572)
        int before = server.list("neighbor_posts").size();

        form.findViewById(R.id.fabu).performClick();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.item_detail)).setText("周末有人一起打球吗");
        form.findViewById(R.id.fabu).performClick();
        assertEquals("请选择发布类型", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.list("neighbor_posts").size());

        form.findViewById(R.id.choose_class).performClick();
        choose(3); // 兴趣活动
        form.findViewById(R.id.fabu).performClick();
        waitUntil(form::isFinishing);
        JsonObject post = server.list("neighbor_posts").get(before).getAsJsonObject();
        assertEquals("周末有人一起打球吗|4|1", ApiServer.str(post, "item_detail") + "|" + ApiServer.str(post, "transaction_type")
                + "|" + ApiServer.str(post, "owner_id"));

        // The category page (the tab's icon 4) lists it first.
        Neighbours_class list = Robolectric.buildActivity(Neighbours_class.class, new Intent(app, Neighbours_class.class)
                .putExtra("transaction_type", "4").putExtra("name", "兴趣活动")).setup().get();
        ListView rows = list.findViewById(R.id.xlv_show);
        waitUntil(() -> rows(rows) == 2);
        assertTrue(texts(rows).contains("周末有人一起打球吗"));
        assertTrue(texts(rows).indexOf("周末有人一起打球吗") < texts(rows).indexOf("羽毛球"));
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
