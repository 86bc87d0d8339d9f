/*
 * Signs in through ScreenSteps against a local ApiServer, opens the rental list and clicks its
 * publish button, then checks where that leads. The sign-in status tells the accounts apart: 1126
 * for the visitor and 200 for the resident. A third case keeps the resident's sign-in but
 * overwrites the stored login_type with 6. A stopped user starts no activity. The visitor also
 * gets a popup whose confirm button opens Renzheng with zhuce=yes, while the resident goes
 * straight to Zufang_fabu.
 */
package com.brarotia.zhilincommunity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Zufang;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Zufang_fabu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

/**
 * The visitor gate as the rental list uses it (code 5, publish a listing): a visitor is stopped
 * and offered the house authentication; a resident goes on to the publish form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisitorGateTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // The base URL must be in place before any screen sends a request, so every call of the
        // test reaches this server.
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
    public void visitorIsStoppedAndOfferedTheAuthentication() throws Exception {
        assertEquals("1126", ScreenSteps.signIn(app, "13700000003", "visit1"));
        Zufang zufang = openRentals();

        zufang.findViewById(R.id.fangwuzushou_fabu).performClick();

        // No started activity means the click was stopped before the publish form. The popup is
        // then looked up through the application's shadow.
        assertNull(shadowOf(zufang).getNextStartedActivity());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals("游客身份暂不能发布房屋租售信息，请先认证房屋",
                ((TextView) popup.getContentView().findViewById(R.id.renzheng_text)).getText().toString());

        // Only confirming the popup starts an activity, and its intent must carry zhuce=yes.
        popup.getContentView().findViewById(R.id.renzheng_yes).performClick();
        Intent next = shadowOf(zufang).getNextStartedActivity();
        assertEquals("com.brarotia.zhilincommunity.activity.login.renzheng.Renzheng", next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("zhuce"));
    }

    @Test
    public void residentGoesOnToPublish() throws Exception {
        assertEquals("200", ScreenSteps.signIn(app, "13800000001", "abc123"));
        Zufang zufang = openRentals();

        zufang.findViewById(R.id.fangwuzushou_fabu).performClick();

        Intent next = shadowOf(zufang).getNextStartedActivity();
        assertEquals(Zufang_fabu.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWhoseHousesAreAllGoneIsAVisitor() throws Exception {
        assertEquals("200", ScreenSteps.signIn(app, "13800000001", "abc123"));
        // Fangchan stores login_type "6" once the house list comes back empty.
        PreferenceUtils.setPrefString(app, "login_type", "6");
        Zufang zufang = openRentals();

        zufang.findViewById(R.id.fangwuzushou_fabu).performClick();

        assertNull(shadowOf(zufang).getNextStartedActivity());
    }

    /**
     * Opens the rental list with type=all and waits for its replies, so the publish button acts on
     * a loaded screen.
     */
    private Zufang openRentals() throws Exception {
        Zufang zufang = Robolectric.buildActivity(Zufang.class, new Intent(app, Zufang.class).putExtra("type", "all"))
                .setup().get();
        ScreenSteps.waitForReplies();
        // Drains any activity started while loading, so each test's next getNextStartedActivity
        // sees only what the publish click started.
        shadowOf(zufang).getNextStartedActivity();
        return zufang;
    }
}
