/*
 * Checks that the fee screen sums the bills ticked by its select-all box to the cent. It runs
 * under a plain Application, so setUp starts the local server, points StringUrl.API at it and
 * initialises HttpManager itself before signing in.
 */
package com.brarotia.zhilincommunity.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.community.wuyefuwu.Wuyejiaofei;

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

/** The money sum of the fee screen: ticking all unpaid bills totals them to the cent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillTotalTest {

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
    public void tickingAllUnpaidBillsTotalsThem() throws Exception {
        // The sign-in result, "200", is asserted so a failed login stops the test early.
        assertEquals("200", ScreenSteps.signIn(app, "13800000001", "abc123"));
        Wuyejiaofei screen = Robolectric.buildActivity(Wuyejiaofei.class, new Intent(app, Wuyejiaofei.class)).setup().get();
        // The bills must load before select-all is ticked, or there would be nothing to sum.
        ScreenSteps.waitForReplies();

        ((CheckBox) screen.findViewById(R.id.checkbox_All)).setChecked(true);

        // The owner's first house owes 360.00 + 360.00 + 150.50.
        assertEquals("¥870.50", ((TextView) screen.findViewById(R.id.wuye_jiaofei_allPay)).getText().toString());
    }
}
