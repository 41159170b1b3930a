/*
 * Walks through the app one screen at a time: tour builds each activity from the intent that the
 * previous screen started, settle() lets network answers and images land, and show() saves the
 * screen before the next queued intent is taken. The shot counter numbers the files and also ends
 * the walk after 20 screens. The walk also ends when no activity is started.
 */
package com.fentatra.hongbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;

/**
 * The app in its host, against the server replacement (see README): sets hongbao.server, marks
 * WeChat installed, launches the launcher and follows each activity the app starts, printing each
 * screen's visible text and saving it (and its open dialogs) as target/screens/NN_Name.png. The
 * only tap is 微信登录 on the login screen, as a person would.
 * Run: mvn -B -q -o test -Dtest=AppTour -Dsurefire.failIfNoSpecifiedTests=false [-Dhongbao.server=URL]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class AppTour {
    /**
     * A relative path, so the screenshots land under the working directory of the run.
     */
    private static final File SCREENS = new File("target/screens");
    private int shot;

    @BeforeClass
    public static void setServer() throws Exception {
        // Falls back to a local port when no server is given, and writes the value back so the app
        // reads the same address.
        String server = System.getProperty("hongbao.server", "http://127.0.0.1:8123");
        System.setProperty("hongbao.server", server);
        URL url = new URL(server);
        // Up to 50 connection attempts 200 ms apart, about 10 s; if all fail the tour still runs
        // and only prints a note.
        for (int i = 0; i < 50; i++) {      // the server may still be starting
            try (Socket s = new Socket(url.getHost(), url.getPort())) {
                // The first connection that succeeds ends the wait; try-with-resources closes the
                // probe socket.
                return;
            } catch (Exception e) {
                Thread.sleep(200);
            }
        }
        System.out.println("no server at " + server);
    }

    @Test
    public void tour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package makes the package manager report that app as installed to the
        // code under test.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        SCREENS.mkdirs();

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null && shot < 20) {
            // Loads the started component's class by name; asSubclass throws ClassCastException if
            // it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // 30 steps of 100 ms let about 3 s of answers arrive before the screen is captured.
            settle(30, app, false);
            show(activity);
            View login = activity.findViewById(R.id.wx_login);
            // Taps login only when the screen has that button and has not already started another
            // activity, then waits up to 5 s, stopping early once something starts.
            if (shadowOf(app).peekNextStartedActivity() == null && login != null) {
                login.performClick();
                settle(50, app, true);
            }
            // get, unlike the peek calls, removes the intent, so each started activity is visited
            // once.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Runs the main looper for steps of 0.1 s (answers and images arrive), or until an activity starts. */
    private static void settle(int steps, Application app, boolean untilStarted) throws InterruptedException {
        // The condition is checked before each step, so an activity that is already started ends
        // the wait at once.
        for (int i = 0; i < steps && !(untilStarted && shadowOf(app).peekNextStartedActivity() != null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void show(Activity activity) throws Exception {
        // The third screen, if it is MainActivity, becomes 03_MainActivity.
        String name = String.format("%02d_%s", ++shot, activity.getClass().getSimpleName());
        save(activity.getWindow().getDecorView(), name);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            // The shown-dialogs list can include dialogs dismissed since, and dialogs of earlier
            // screens; only live ones owned by this screen are saved.
            if (dialog.isShowing() && owner == activity) {
                save(dialog.getWindow().getDecorView(), name + "_" + dialog.getClass().getSimpleName());
            }
        }
    }

    private static void save(View root, String name) throws Exception {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + "\n" + text);
        // At least 1 x 1, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view's own text and all of its children are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " / " so each text stays on one printed line.
            text.append("  ").append(((TextView) view).getText().toString().replace("\n", " / ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
