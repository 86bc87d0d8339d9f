/*
 * Runs the app's HTTP helpers against a JDK HttpServer on a free local port. The server records
 * each request's path and decoded form, and answers every request with the same JSON. The tests
 * check that values arrive hex-encoded, that the stored login_key and Owner_key travel as
 * login_key and secret_key, and that the listener runs on the main thread with the request code.
 * The listener gets the JSON on success, or an exception when the server is down. A further test
 * drives the forgot-password screen to see which phone numbers may ask for a code. setUp swaps
 * StringUrl.API and tearDown restores it.
 */
package zuo.biao.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.ScreenSteps;
import com.brarotia.zhilincommunity.activity.login.login.ForgetPsd;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

/** The library's request path: encoding, session values, main-thread answers; and the phone rule. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Every request gets this body, and the success test expects it back unchanged as resultJson.
     */
    private static final String ANSWER = "{\"status\":\"200\",\"msg\":\"ok\"}";

    private HttpServer server;
    private String oldApi;
    /** Path and decoded form (raw values) of each request the endpoint received. */
    private final List<Map<String, List<String>>> forms = new CopyOnWriteArrayList<>();
    /**
     * Filled in step with forms, so paths.get(i) and forms.get(i) describe the same request.
     * Copy-on-write lists let the server's handler thread add while the test thread reads.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; it is read back below to build the API base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The form is recorded before the answer is sent, so once a caller has its answer, its
            // form is already in the list.
            forms.add(parseForm(readAll(exchange.getRequestBody())));
            byte[] out = ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        oldApi = StringUrl.API;
        // With this base, the login request arrives at /index.php/Api/owner/login, as asserted
        // below.
        StringUrl.API = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php";
        app = RuntimeEnvironment.getApplication();
        // Session values every request should carry. login_key is checked hex-encoded, while
        // Owner_key must arrive as secret_key exactly as stored.
        PreferenceUtils.setPrefString(app, "login_key", "会话-42");
        PreferenceUtils.setPrefString(app, "Owner_key", "OWNERKEY1");
    }

    @After
    public void tearDown() {
        // the last test's code request is still answered after the form has arrived
        ScreenSteps.settle();
        StringUrl.API = oldApi;
        server.stop(0);
    }

    @Test
    public void formsReachServerHexEncodedWithSessionKeysAndAnswerOnMainThread() throws Exception {
        Recorder login = new Recorder();
        HttpJsonRusult.httpOwnerLogin(app, "13912345678", "密码pw", 7, login);
        await(login);

        assertEquals("/index.php/Api/owner/login", paths.get(0));
        Map<String, List<String>> form = forms.get(0);
        // unhex turns each pair of hex digits back into a byte and reads the bytes as UTF-8, so
        // non-ASCII text such as the password survives the round trip.
        assertEquals("13912345678", unhex(form.get("mobile").get(0)));
        assertEquals("密码pw", unhex(form.get("pwd").get(0)));
        assertEquals("会话-42", unhex(form.get("login_key").get(0)));
        // the caller already carries secret_key: sent once, as stored
        assertEquals(single("OWNERKEY1"), form.get("secret_key"));

        // The same thread object as the main looper's shows the callback was handed to the main
        // thread; await drives that looper.
        assertSame(Looper.getMainLooper().getThread(), login.thread);
        assertEquals(7, login.requestCode);
        assertEquals(ANSWER, login.json);
        assertNull(login.error);

        // a call with no parameters of its own still carries both session values
        Recorder list = new Recorder();
        // A second request, so its form is at index 1.
        HttpJsonRusult.delivery_data(app, 3, list);
        await(list);
        assertEquals(single("OWNERKEY1"), forms.get(1).get("secret_key"));
        assertEquals("会话-42", unhex(forms.get(1).get("login_key").get(0)));
        assertEquals(3, list.requestCode);
    }

    @Test
    public void unreachableServerAnswersErrorOnMainThread() throws Exception {
        // Stopping the server before the call makes the connection fail, which must end in
        // onHttpRequestError.
        server.stop(0);
        Recorder r = new Recorder();
        HttpJsonRusult.httpOwnerSecretKey(app, 4, r);
        await(r);
        assertNotNull(r.error);
        assertNull(r.json);
        assertEquals(4, r.requestCode);
        assertSame(Looper.getMainLooper().getThread(), r.thread);
    }

    @Test
    public void forgetPasswordAsksCodeOnlyForMainlandMobile() throws Exception {
        ForgetPsd activity = Robolectric.buildActivity(ForgetPsd.class).setup().get();
        EditText phone = activity.findViewById(R.id.forgetlogin_shouji);

        // Each number breaks one rule: the second digit is 2, it has ten digits, it has twelve
        // digits, or it ends in a letter. Each must raise the format toast, and the number is the
        // assert message.
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "1391234567a"}) {
            phone.setText(bad);
            activity.findViewById(R.id.forgetlogin_getyzm).performClick();
            assertEquals(bad, "请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        }
        // The pause gives a wrongly sent request time to reach the server before the check that
        // none did.
        Thread.sleep(200);
        assertTrue(forms.isEmpty());

        // A number starting with 19 must be accepted. The loop then polls up to 10 s for its form
        // to arrive.
        phone.setText("19912345678");
        activity.findViewById(R.id.forgetlogin_getyzm).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (forms.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("19912345678", unhex(forms.get(0).get("mobile").get(0)));
    }

    /**
     * Form values are lists because a key may repeat, so comparing with a one-element list proves
     * secret_key came exactly once.
     */
    private static List<String> single(String v) {
        List<String> l = new ArrayList<>();
        l.add(v);
        return l;
    }

    /**
     * Polls for up to 10 s, idling the main looper each round so callbacks posted to it run. On
     * timeout the assert fails with "no answer".
     */
    private static void await(Recorder r) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!r.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", r.done);
    }

    /** The inverse of MD5Util.str2HexStr. */
    private static String unhex(String hex) {
        // Two hex digits make one byte, for example "4142" gives the bytes 0x41 and 0x42, which
        // read as "AB". An odd last digit is dropped by the integer division.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read gives -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, List<String>> parseForm(byte[] body) throws java.io.IOException {
        Map<String, List<String>> form = new HashMap<>();
        // An empty body splits into one empty string, which the check below skips.
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String v = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // Repeated keys gather in one list in arrival order, so a doubled key would show as
            // two entries.
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return form;
    }

    /**
     * Keeps what the last callback delivered. done is volatile so await's polling sees the write,
     * and requestCode starts at -1 so a missing callback cannot match a real code.
     */
    private static class Recorder implements HttpManager.OnHttpResponseListener {
        volatile boolean done;
        Thread thread;
        int requestCode = -1;
        String json;
        Exception error;

        @Override
        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
            thread = Thread.currentThread();
            this.requestCode = requestCode;
            json = resultJson;
            done = true;
        }

        @Override
        public void onHttpRequestError(int requestCode, Exception exception) {
            thread = Thread.currentThread();
            this.requestCode = requestCode;
            error = exception;
            done = true;
        }
    }
}
