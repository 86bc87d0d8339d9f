package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.selecting.SelectPicActivity;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The property-service jobs, each through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WuyefuwuJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        StringUrl.API = server.start();
        app = RuntimeEnvironment.getApplication();
        // A phone with a memory card, on which the app may read the pictures.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J2: report a repair with a photo, find it in the history, reply on a finished order and rate it. */
    @Test
    public void reportARepairThenReplyAndRate() throws Exception {
        signIn("13800000001", "abc123", "1");
        Wuyekuailai form = Robolectric.buildActivity(Wuyekuailai.class,
                new Intent(app, Wuyekuailai.class).putExtra("admin_id", "1")).setup().get();
        waitFor(() -> houseListLoaded(form));
        click(form, R.id.wuyekuailai_queren);
        assertEquals("请输入详情描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.wuye_tianjia_desc)).setText("厨房水龙头漏水");
        pickPhoto(form, (GridView) form.findViewById(R.id.gv_pics));
        click(form, R.id.wuyekuailai_queren);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject order = last("work_orders");
        assertEquals("厨房水龙头漏水", ApiServer.str(order, "detail_desc"));
        assertEquals("1", ApiServer.str(order, "type"));
        assertEquals(1, ApiServer.str(order, "images").split(",").length);
        assertTrue(server.db.getAsJsonArray("uploads").size() > 0);

        Wuyekuailai_lishi history = follow(form, Wuyekuailai_lishi.class);
        ListView rows = (ListView) history.findViewById(R.id.xlv_show);
        waitFor(() -> rows.getAdapter().getCount() > 2);
        assertTrue(texts(history).contains("厨房水龙头漏水"));
        assertTrue(texts(history).contains("等待派单"));

        // The seeded order 1 is done: its detail takes a reply and a rating.
        Wuyekuailai_jilu detail = Robolectric.buildActivity(Wuyekuailai_jilu.class, new Intent(app, Wuyekuailai_jilu.class)
                .putExtra("id", "1").putExtra("type", "1").putExtra("admin_id", "1")).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.wuye_jilu_gongdan)).getText().length() > 0);
        assertEquals("GD10001", text(detail, R.id.wuye_jilu_gongdan));
        click(detail, R.id.faqitoupiao_queren);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.pinglun_edittext)).setText("谢谢师傅");
        int messages = server.db.getAsJsonArray("work_order_msgs").size();
        click(detail, R.id.faqitoupiao_queren);
        waitFor(() -> server.db.getAsJsonArray("work_order_msgs").size() > messages);

        click(detail, R.id.jiluxiangqing_pingjia);
        Fabiaopingjia rate = follow(detail, Fabiaopingjia.class);
        click(rate, R.id.fabiaopingjia_biaoyang);
        ((EditText) rate.findViewById(R.id.fabiaopingjia_con)).setText("修得又快又好");
        click(rate, R.id.fabiaopingjia_queren);
        waitFor(rate::isFinishing);
        JsonObject rated = server.find("work_orders", "id", "1");
        assertEquals("5", ApiServer.str(rated, "status"));
        assertEquals("修得又快又好", ApiServer.str(rated, "con"));
        // A praise rating is listed with the complaints, linked to its work order.
        assertEquals("2", ApiServer.str(last("complaints"), "type"));
        assertEquals("GD10001", ApiServer.str(last("complaints"), "work_number"));
    }

    /** J3: an empty complaint is refused; a complaint with a photo is stored and shows in the history and its detail. */
    @Test
    public void fileAComplaintAndReadItBack() throws Exception {
        signIn("13800000001", "abc123", "1");
        Wuyetousu form = Robolectric.buildActivity(Wuyetousu.class,
                new Intent(app, Wuyetousu.class).putExtra("admin_id", "1")).setup().get();
        click(form, R.id.wuyetousu_queren);
        assertEquals("请描述您的事项", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.wuye_tousuBY_desc)).setText("夜间装修噪音");
        pickPhoto(form, (GridView) form.findViewById(R.id.gv_pics));
        click(form, R.id.wuyetousu_queren);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject complaint = last("complaints");
        assertEquals("1", ApiServer.str(complaint, "type"));
        assertFalse(ApiServer.str(complaint, "images").isEmpty());

        Wuyetousu_lishi history = follow(form, Wuyetousu_lishi.class);
        ListView rows = (ListView) history.findViewById(R.id.xlv_show);
        waitFor(() -> rows.getAdapter().getCount() > 2);
        assertTrue(texts(history).contains("夜间装修噪音"));
        assertTrue(texts(history).contains("【投诉】"));

        Wuyetousu_more more = Robolectric.buildActivity(Wuyetousu_more.class, new Intent(app, Wuyetousu_more.class)
                .putExtra("id", ApiServer.str(complaint, "id")).putExtra("table", "2")).setup().get();
        waitFor(() -> text(more, R.id.complaints_desc).length() > 0);
        assertEquals("夜间装修噪音", text(more, R.id.complaints_desc));
    }

    /** J4: a tenant applies for an exit pass (an empty plate is refused); the house owner agrees to it. */
    @Test
    public void tenantAppliesForAnExitPassAndTheOwnerAgrees() throws Exception {
        signIn("13900000002", "123456", "2");
        Wuyechumen list = Robolectric.buildActivity(Wuyechumen.class,
                new Intent(app, Wuyechumen.class).putExtra("admin_id", "1")).setup().get();
        click(list, R.id.wuyechumen_chumen);
        Chumenshenqing form = follow(list, Chumenshenqing.class);
        click(form, R.id.chumen_queren);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.wuye_chumenSQ_chepai)).setText("粤A12345");
        click(form, R.id.wuye_chumenSQ_jia);
        ((EditText) form.findViewById(R.id.wuye_chumenSQ_goods)).setText("旧沙发");
        int passes = server.db.getAsJsonArray("exit_passes").size();
        click(form, R.id.chumen_queren);
        waitFor(() -> server.db.getAsJsonArray("exit_passes").size() > passes);
        JsonObject pass = last("exit_passes");
        assertEquals("粤A12345", ApiServer.str(pass, "vehicle_grade"));
        assertEquals("1", ApiServer.str(pass, "vehicles_number"));
        assertEquals("1", ApiServer.str(pass, "approval_status"));

        // The owner of house 2 sees the pass waiting for him and agrees.
        signIn("13800000001", "abc123", "2");
        Wuyechumen ownerList = Robolectric.buildActivity(Wuyechumen.class,
                new Intent(app, Wuyechumen.class).putExtra("admin_id", "1")).setup().get();
        waitFor(() -> texts(ownerList).contains("粤A12345"));
        Chumentiaoxiangqing detail = Robolectric.buildActivity(Chumentiaoxiangqing.class, new Intent(app, Chumentiaoxiangqing.class)
                .putExtra("id", ApiServer.str(pass, "id"))).setup().get();
        waitFor(() -> text(detail, R.id.shenpi_yezhu_state).equals("等待业主同意"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.shenpi_yezhu_agree_linaer).getVisibility());
        click(detail, R.id.shenpi_yezhu_agree);
        waitFor(() -> text(detail, R.id.shenpi_yezhu_state).equals("业主已同意"));
        assertEquals("2", ApiServer.str(server.find("exit_passes", "id", ApiServer.str(pass, "id")), "approval_status"));
    }

    // ---- helpers ----

    /** Signs in through the login call and keeps what the login screen keeps, for the house houseId. */
    private void signIn(String mobile, String pwd, String houseId) throws Exception {
        JSONObject data = call(l -> HttpJsonRusult.httpOwnerLogin(app, mobile, pwd, 1, l)).getJSONObject("data");
        JSONObject owner = data.getJSONObject("owner");
        PreferenceUtils.setPrefString(app, "login_owner_id", owner.getString("id"));
        PreferenceUtils.setPrefString(app, "login_key", owner.getString("login_key"));
        PreferenceUtils.setPrefString(app, "login_owner_name", owner.getString("name"));
        PreferenceUtils.setPrefString(app, "login_owner_phone", owner.getString("mobile"));
        JSONArray houses = data.getJSONArray("house");
        for (int i = 0; i < houses.length(); i++) {
            JSONObject h = houses.getJSONObject(i);
            if (h.getString("house_property_id").equals(houseId)) {
                for (String key : new String[]{"shequ_id", "community_id", "floor", "unit", "ceng", "room_number", "shequ_name",
                        "type", "community_name", "house_property_id", "city_name"}) {
                    PreferenceUtils.setPrefString(app, "login_" + key, h.getString(key));
                }
                PreferenceUtils.setPrefString(app, "login_yezhu_id", h.getString("owner_id"));
            }
        }
    }

    private interface Request {
        void send(HttpManager.OnHttpResponseListener listener);
    }

    private JSONObject call(Request request) throws Exception {
        final String[] body = new String[1];
        request.send(new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                body[0] = resultJson;
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {
                body[0] = "{}";
            }
        });
        waitFor(() -> body[0] != null);
        return new JSONObject(body[0]);
    }

    /** Runs the main looper until cond holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static boolean houseListLoaded(Activity a) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField("fabuFangchanBean");
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the add cell of the photo grid, chooses the album and hands back one picture as the picker does. */
    private void pickPhoto(Activity form, GridView grid) throws Exception {
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_to_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("imagelist", (Serializable) paths));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject last(String list) {
        JsonArray a = server.db.getAsJsonArray(list);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** Every text on the screen, list rows included. */
    private static String texts(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), sb);
            }
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
