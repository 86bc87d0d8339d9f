package com.brarotia.zhilincommunity.activity.login.community;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.selecting.SDPathUtils;
import com.brarotia.zhilincommunity.selecting.SelectPicActivity;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the community area's screen tests share: sign-in, waiting on the looper, pickers, photos. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** Signs in on the server and keeps what the login screen keeps; returns the login's status. */
    public static String signIn(Application app, String mobile, String pwd) throws Exception {
        return signIn(app, mobile, pwd, null);
    }

    /**
     * Signs in with the house houseId (null: the first) as the current house, as after switching to it;
     * a user with no house (a visitor) gets the community the login names, as the login screen keeps it.
     */
    public static String signIn(Application app, String mobile, String pwd, String houseId) throws Exception {
        final String[] body = new String[1];
        HttpJsonRusult.httpOwnerLogin(app, mobile, pwd, 1, new HttpManager.OnHttpResponseListener() {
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
        JSONObject json = new JSONObject(body[0]);
        JSONObject data = json.getJSONObject("data");
        JSONObject owner = data.getJSONObject("owner");
        JSONArray houses = data.getJSONArray("house");
        JSONObject house = houses.length() > 0 ? houses.getJSONObject(0) : data.getJSONObject("community_yan");
        for (int i = 0; i < houses.length(); i++) {
            if (houses.getJSONObject(i).getString("house_property_id").equals(houseId)) {
                house = houses.getJSONObject(i);
            }
        }
        PreferenceUtils.setPrefString(app, "login_result", body[0]);
        PreferenceUtils.setPrefString(app, "login_owner_id", owner.getString("id"));
        PreferenceUtils.setPrefString(app, "login_key", owner.getString("login_key"));
        PreferenceUtils.setPrefString(app, "login_owner_name", owner.getString("name"));
        PreferenceUtils.setPrefString(app, "login_owner_phone", owner.getString("mobile"));
        for (String key : new String[]{"province", "city", "area", "shequ_id", "community_id", "type", "province_name", "city_name",
                "area_name", "house_property_id", "shequ_name", "community_name", "floor", "unit", "ceng", "room_number"}) {
            PreferenceUtils.setPrefString(app, "login_" + key, house.optString(key));
        }
        if (houses.length() == 0 && "2".equals(house.optString("is_he"))) {
            PreferenceUtils.setPrefString(app, "login_type", "7");
        }
        PreferenceUtils.setPrefString(app, "login_yezhu_id", house.optString("owner_id"));
        return json.getString("status");
    }

    /**
     * ButterKnife's click listeners share one static switch that a task posted on the click turns
     * back on; a test that ends right after such a click leaves it off for the tests after it.
     */
    public static void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Opens MainActivity as the login leaves it, taps the tab (R.id.main_tab_...) and returns the tab's fragment. */
    public static <T extends Fragment> T openTab(Application app, int tab, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab(main, type);
    }

    /** The tab fragment of the given class that MainActivity holds. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Ends a test: waits until none of the app's requests is still on the wire, closes the HUD, turns
     * ButterKnife's clicks back on and drops the default EventBus. These outlive a test: a reply
     * posted after the test ended, or a HUD left showing, would run or be dismissed in the next test,
     * a switch left off would swallow its first click, and a screen never destroyed would stay
     * subscribed to the next test's events.
     */
    public static void settle() {
        try {
            drain();
            enableButterKnifeClicks();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        SimpleHUD.dismiss();
    }

    /** Runs the main looper until none of the app's requests is on the wire and every reply has run (10 s at most). */
    private static void drain() throws Exception {
        Field field = HttpManager.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) field.get(HttpManager.getInstance())).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (calls.runningCallsCount() == 0) {
                // a call posts its reply before it counts as done: run those, which may send more
                shadowOf(Looper.getMainLooper()).idle();
                if (calls.runningCallsCount() == 0) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds; a condition that throws (a view not filled yet) is asked again. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // generous: a slow CI machine answers in seconds what this one answers in milliseconds
        long end = System.currentTimeMillis() + 30000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                condition.call();
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the looper until the replies of the requests sent so far have run, for replies that show nothing to wait on. */
    public static void waitForReplies() throws Exception {
        drain();
    }

    /** Taps the list's load-more footer, which loads its next page. */
    public static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** The data rows of a list (headers and footers left out). */
    public static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return a == null ? 0 : a.getCount();
    }

    /** The first data row of a list, as its adapter draws it. */
    public static View firstRow(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
    }

    /** Turns the wheels of the picker on screen to the given positions and confirms. */
    public static void choose(int... positions) {
        Dialog dialog = picker();
        assertNotNull("no picker on screen", dialog);
        ArrayList<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        confirmPicker();
    }

    /** The newest picker (a dialog with a 确定 button) that is showing, or null. */
    public static Dialog picker() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && confirmButton(shown.get(i)) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static TextView confirmButton(Dialog dialog) {
        ArrayList<TextView> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, buttons);
        for (TextView b : buttons) {
            if ("确定".contentEquals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    public static void confirmPicker() {
        confirmButton(picker()).performClick();
    }

    public static <T> void collect(View v, Class<T> type, ArrayList<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** All texts shown under v, joined. */
    public static String texts(View v) {
        ArrayList<TextView> views = new ArrayList<>();
        collect(v, TextView.class, views);
        StringBuilder sb = new StringBuilder();
        for (TextView t : views) {
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    /** Every text on the screen, list rows included (lays the screen out first). */
    public static String texts(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /** The texts under v, list rows included, one a line. */
    public static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), sb);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the activity started last, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return open(shadowOf(from).getNextStartedActivity(), cls);
    }

    /** Opens the screen the intent names, which must be of the given class. */
    public static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the screen that from starts (the server answers on other threads) and checks it is of the given class. */
    public static Intent next(Activity from, Class<? extends Activity> cls) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the files through the form's own add cell, album button and album result. */
    public static void addPhotos(Application app, Activity form, String... paths) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        android.widget.GridView grid = form.findViewById(R.id.gv_pics);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_photo).performClick();
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectPicActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(p);
        }
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("imagelist", list));
    }

    public static String photo(String name) throws Exception {
        File f = new File(SDPathUtils.getCachePath(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getAbsolutePath();
    }

    public static JsonObject last(JsonArray list) {
        JsonElement e = list.get(list.size() - 1);
        return e.getAsJsonObject();
    }
}
