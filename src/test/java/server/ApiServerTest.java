package server;

import android.app.Application;
import android.os.Looper;

import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The session rules of the API server as the app's own login and request calls meet them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServerTest {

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
        server.stop();
    }

    @Test
    public void loginChecksThePhoneAndPassword() throws Exception {
        assertEquals("1102", login("13811112222", "abc123").getString("status"));
        assertEquals("1103", login("13800000001", "wrong1").getString("status"));
        assertEquals("200", login("13800000001", "abc123").getString("status"));
        // A user with no house in a partner community enters as a visitor.
        assertEquals("1126", login("13700000003", "visit1").getString("status"));
    }

    @Test
    public void aSecondLoginMakesTheFirstDevicesNextCallAnswer1101() throws Exception {
        JSONObject first = login("13800000001", "abc123").getJSONObject("data").getJSONObject("owner");
        PreferenceUtils.setPrefString(app, "login_owner_id", first.getString("id"));
        PreferenceUtils.setPrefString(app, "login_key", first.getString("login_key"));
        assertEquals("200", call(l -> HttpJsonRusult.httpget_jifen(app, 1, l)).getString("status"));

        String second = login("13800000001", "abc123").getJSONObject("data").getJSONObject("owner").getString("login_key");
        assertNotEquals(first.getString("login_key"), second);
        assertEquals("1101", call(l -> HttpJsonRusult.httpget_jifen(app, 1, l)).getString("status"));
    }

    private JSONObject login(String mobile, String pwd) throws Exception {
        return call(l -> HttpJsonRusult.httpOwnerLogin(app, mobile, pwd, 1, l));
    }

    private interface Request {
        void send(HttpManager.OnHttpResponseListener listener);
    }

    /** Sends one request through HttpManager and waits on the main looper for its answer. */
    private JSONObject call(Request request) throws Exception {
        final String[] body = new String[1];
        request.send(new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                body[0] = resultJson;
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {
                body[0] = "{\"status\":\"error " + exception + "\"}";
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (body[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return new JSONObject(body[0]);
    }
}
