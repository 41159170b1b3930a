/*
 * Robolectric test of the upgrade path. Setting up MainActivity queries /upgrade on the mock
 * server, and the application then starts UpgradeActivity. Tapping its start button downloads the
 * APK while the progress views advance to 100%. The apkUrl is built from base, so the download
 * also comes from the mock server.
 */
package com.fentatra.hongbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest extends AppTestBase {

    @Test
    public void upgradeFoundAtHomeOpensUpgradeActivityWhoseDownloadMovesTheProgress() throws Exception {
        answer("/upgrade", "{\"upgrade\":true,\"versionCode\":2,\"title\":\"1.1版\","
                + "\"newFeature\":\"更快\",\"fileSize\":40000,\"apkUrl\":\"" + base + "/files/app.apk\"}");
        // 40000 zero bytes are sent 10000 at a time, one chunk every 200 ms, so the download spans
        // about four chunks and the progress text passes through values below 100% first.
        answer("/files/app.apk", new MockResponse().setBody(new Buffer().write(new byte[40000]))
                .throttleBody(10000, 200, java.util.concurrent.TimeUnit.MILLISECONDS));
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(MainActivity.class).setup();   // calls Beta.init
        // The upgrade screen is started through the application context, not the activity, so its
        // intent is read from the application's shadow.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());

        // The UpgradeActivity is built with the captured intent, so it receives the extras chosen
        // from the /upgrade reply.
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, started).setup().get();
        TextView start = activity.findViewById(R.id.start);
        TextView progress = activity.findViewById(R.id.tv_progress);
        assertEquals("发现新版本：1.1版", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("立即更新", start.getText().toString());

        // After the click the rl layout shows at once. When the text reads 100%, the bar is full,
        // the button text has changed to the install label and ll is visible.
        start.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl).getVisibility());
        waitFor(() -> "100%".equals(progress.getText().toString()));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.details_progress)).getProgress());
        assertEquals("安装", start.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
    }
}
