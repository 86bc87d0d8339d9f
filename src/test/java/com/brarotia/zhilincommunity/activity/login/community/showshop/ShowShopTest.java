/*
 * Opens the showcase screen Act_Show_shop with id "1" against an ApiServer and checks its title,
 * its two list blocks and its horizontal shop strip. Tapping the second shop in the strip must
 * start Shangjiaxiangqing with that shop's id. setUp starts the server, points StringUrl.API at
 * it, initialises HttpManager with the application and signs in before any screen is built.
 */
package com.brarotia.zhilincommunity.activity.login.community.showshop;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The showcase page (home grid link_type 20): its blocks and its shop strip. */
@RunWith(RobolectricTestRunner.class)
public class ShowShopTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // HttpManager is initialised with the application before signIn and before the screen
        // issues requests.
        HttpManager.init(app);
        signIn(app, "13800000001", "abc123");
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        server.stop();
    }

    @Test
    public void openTheShowcaseThenAShopOfItsStrip() throws Exception {
        // The id extra "1" selects which showcase the screen loads.
        Act_Show_shop page = Robolectric.buildActivity(Act_Show_shop.class, new Intent(app, Act_Show_shop.class).putExtra("id", "1")).setup().get();
        ListView list = page.findViewById(R.id.show_shop_list);
        waitUntil(() -> rows(list) == 2);
        assertEquals("社区名片", ((TextView) page.findViewById(R.id.show_shop_title)).getText().toString());
        rows(list);
        assertTrue(texts(list).contains("邻里好物"));
        RecyclerView strip = page.findViewById(R.id.recyclerview_horizontal3);
        // A RecyclerView creates no child views until it is measured and laid out. Here it is 1080
        // wide exactly and at most 400 tall, enough for both shops to get children.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, 400);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(texts(strip).contains("洁美家政"));
        // Child 1 is the second shop; the started intent must carry shop_id "3".
        strip.getChildAt(1).findViewById(R.id.gallery_img).performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(Shangjiaxiangqing.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("shop_id"));
    }
}
