/*
 * Drives the app from its launcher screen to MainActivity under Robolectric, against a local
 * ApiServer whose address replaces StringUrl.API. start keeps one current screen. Each round it
 * either builds the next activity that screen started, using that intent, or, if none arrives in
 * time, acts for the user on the guide button or the login form. show runs each new screen's
 * queued main-looper work, prints its visible texts through the recursive collect, and saves a PNG
 * named after the activity class.
 */
package com.brarotia.zhilincommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotia.zhilincommunity.activity.login.welcome.WelcomeActivity;
import com.brarotia.zhilincommunity.utils.StringUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * The start (README): Robolectric hosts the app as Android would. Starts the stand-in server, points
 * StringUrl.API at it, opens the launcher WelcomeActivity and goes on as a user does (guide page,
 * Login as the seed's owner) until MainActivity; prints each screen's texts and saves its PNG
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // Set before the first activity is built, so every screen's requests go to this server.
        StringUrl.API = server.start();
        Activity screen = show(Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get());
        while (!(screen instanceof MainActivity)) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Polls for up to 20 s of wall time; each pass sleeps so other threads get time, then
            // advances the main looper 100 ms so posted callbacks and delayed starts run.
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                // a screen waiting for the user: the guide's button, or Login with the seed's owner
                View tiyan = screen.findViewById(R.id.start_page_tiyan);
                if (tiyan != null) {
                    tiyan.performClick();
                } else {
                    ((EditText) screen.findViewById(R.id.login_zhanghao)).setText("13800000001");
                    ((EditText) screen.findViewById(R.id.login_psd)).setText("abc123");
                    screen.findViewById(R.id.login_login).performClick();
                }
                continue;
            }
            // The intent names its target only by class name, so the class is loaded by reflection
            // and checked to be an Activity; building it with the same intent keeps its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = show(Robolectric.buildActivity(type, next).setup().visible().get());
        }
        server.stop();
    }

    /** Lets the screen load its data, then prints its texts and saves its picture. */
    private static Activity show(Activity screen) throws Exception {
        // 30 rounds of a 20 ms sleep plus 50 ms of looper time give about 0.6 s real and 1.5 s
        // simulated time for loading before the capture.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        String name = screen.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + name + texts);
        View root = screen.getWindow().getDecorView();
        // An unlaid-out view has width or height 0, which createBitmap rejects, so each side is at
        // least 1 pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden subtrees are skipped whole, so only what a user could see is printed, each
        // non-empty text after " | " in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
