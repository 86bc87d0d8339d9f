/*
 * Checks the welcome flow. WelcomeActivity shows StartPageActivity on the first run and Login on
 * later runs, and it opens nothing when the user leaves during its countdown. Every step goes
 * through next, which idles the main looper until the activity has started something. setUp and
 * tearDown save and restore StringUrl.API around a local server, so later tests see the old value.
 */
package com.brarotia.zhilincommunity.activity.login.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ApiServer;
import zuo.biao.library.util.PreferenceUtils;

/** Job: the first run shows the guide page, then Login; the next run goes straight to Login. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Created with the test object; only started in setUp.
     */
    private final ApiServer server = new ApiServer();
    private String oldApi;

    @Before
    public void setUp() throws Exception {
        // Kept so tearDown can restore the global address.
        oldApi = StringUrl.API;
        StringUrl.API = server.start();
    }

    @After
    public void tearDown() {
        ScreenSteps.settle();
        StringUrl.API = oldApi;
        server.stop();
    }

    @Test
    public void firstRunShowsGuideThenLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The 3000 and 10000 only label the failure message; next waits on the looper whatever
        // value is passed.
        Intent guide = next(welcome, 3000);
        assertEquals(StartPageActivity.class.getName(), guide.getComponent().getClassName());
        // Welcome finishes once it starts the guide, so going back does not return to it.
        assertTrue(welcome.isFinishing());

        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class, guide).setup().get();
        start.findViewById(R.id.start_page_tiyan).performClick();
        Intent login = next(start, 0);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        Login screen = Robolectric.buildActivity(Login.class, login).setup().get();
        assertNotNull(screen.findViewById(R.id.login_login));

        // the guide is seen once: the second run counts down to Login
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The guide is already recorded as seen in this test's preferences, so the second
        // WelcomeActivity goes straight to Login.
        assertEquals(Login.class.getName(), next(again, 10000).getComponent().getClassName());
    }

    /** Back during the countdown: nothing opens after the user left. */
    @Test
    public void backDuringTheCountdownOpensNothing() throws Exception {
        // Marks the guide as seen, so only the countdown to Login is pending.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceUtils.PREFS_NAME, 0).edit().putBoolean("is_first", false).apply();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        welcome.get().onBackPressed();
        // The activity is torn down before any looper time passes.
        welcome.pause().stop().destroy();
        // Ten seconds of looper time cover the countdown that the first test waits through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }

    /** Runs the main looper (answers of the server included) until the activity starts another one. */
    private static Intent next(Activity activity, long millis) throws InterruptedException {
        // The loop is bounded by 15 s of wall-clock time. Each pass sleeps 20 ms so server threads
        // can answer, then advances looper time by 100 ms.
        long end = System.currentTimeMillis() + 15000;
        long waited = 0;
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // waited counts looper time advanced, not wall time, for the failure message.
            waited += 100;
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("nothing started after " + waited + " ms of " + millis, intent);
        return intent;
    }
}
