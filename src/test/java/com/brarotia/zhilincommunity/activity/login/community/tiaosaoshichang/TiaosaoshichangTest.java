package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.Gson;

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

/** The flea market: publishing posts and the points they earn. */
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
        server.stop();
    }

    @Test
    public void postingPointsStopAtTheDailyLimit() throws Exception {
        // Fabu as my posts (Wodefabu) starts it: with the market data of Tiaosaoshichang.
        Intent publish = new Intent(app, Fabu.class).putExtra("class", market());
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

    /** The market's data as Tiaosaoshichang hands it on to my posts and the publish screen. */
    private TiaosaoshichangBean.DataBean market() throws Exception {
        final String[] body = new String[1];
        HttpJsonRusult.httpOwnerFlea(app, "440300", "1", "1", "10", 1, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                body[0] = resultJson;
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {
                body[0] = "{}";
            }
        });
        waitUntil(() -> body[0] != null);
        return new Gson().fromJson(body[0], TiaosaoshichangBean.class).getData();
    }
}
