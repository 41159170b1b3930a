/*
 * Robolectric tests of the offer-wall tab of TaskActivity and of TaskDetailActivity. offerList
 * loads the tab from two list requests, type 6 and type 1. detail reuses it to capture the intent
 * a row starts, then builds the detail screen from that intent with canned detail, tag and apk
 * replies. The tests cover listing and opening, a tap during refresh, the download once the tag is
 * granted, a refresh after the app is installed, a failure that arrives after the screen is gone,
 * and a refused tag.
 */
package com.fentatra.hongbao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.task.activity.TaskDetailActivity;
import com.fentatra.hongbao.widget.HBDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import xcs.ert.jlj.os.df.AppSummaryObject;

public class OfferWallTest extends TaskTestBase {
    /**
     * One offer. The arguments are the id, name, package suffix, slogan number, points, status,
     * and the status of its single 50-point extra task.
     */
    static final String OFFER = "{\"id\":%d,\"name\":\"%s\",\"packageName\":\"com.x%d\",\"iconUrl\":\"\",\"size\":\"4.0KB\","
            + "\"version\":\"2.3.1\",\"slogan\":\"试玩%d\",\"taskSteps\":\"下载并试玩3分钟\",\"points\":%d,\"status\":%d,"
            + "\"rewardsCount\":318,\"downloadUrl\":\"/files/app.apk\",\"extraTasks\":[{\"desc\":\"次日打开\",\"points\":50,\"status\":%d}]}";
    /**
     * 甲 has id 601, 100 points, status 4 and an open extra task; 乙 has id 501, 230 points, status
     * 1 and its extra task at status 2.
     */
    static final String A = String.format(OFFER, 601, "甲应用", 601, 601, 100, 4, 0), B = String.format(OFFER, 501, "乙应用", 501, 501, 230, 1, 2);

    /** The offer-wall tab with 甲 (an open extra task, type 6) and 乙 (type 1; 甲 is listed there too). */
    ListView offerList() throws Exception {
        answer("list?type=6&", "{\"status\":1,\"offers\":[" + A + "]}");
        // 甲 appears in both replies but the tab shows it once, which is why two rows are awaited.
        answer("list?type=1&", "{\"status\":1,\"offers\":[" + A + "," + B + "]}");
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.task_zuixin);
        await(() -> lv.getChildCount() == 2);
        return lv;
    }

    @Test
    public void offerListShowsOffersAndOpensDetail() throws Exception {
        ListView lv = offerList();
        // 甲 is expected as ¥1.5 and 乙 as ¥2.3.
        assertEquals(Arrays.asList("甲应用", "试玩601", "¥1.5", "乙应用", "试玩501", "¥2.3"), texts(lv));
        // The started intent is read from the application shadow and carries the offer as a
        // serializable AppSummaryObject.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("乙应用", ((AppSummaryObject) i.getSerializableExtra("ad")).getAppName());
    }

    @Test
    public void offerRowTappedDuringRefreshOpensItAndAnEmptySecondStageKeepsTheFirst() throws Exception {
        ListView lv = offerList();
        // The refresh's type 1 stage now returns no offers.
        answer("list?type=1&", "{\"status\":1,\"offers\":[]}");
        GameTaskTest.drag((View) lv.getParent().getParent(), 20, 420);    // refresh, and a tap before its answers
        // The tap lands before the refresh's replies and must still open 乙 from the rows shown at
        // that moment.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("乙应用", ((AppSummaryObject) i.getSerializableExtra("ad")).getAppName());
        // Once the empty type 1 reply is in, only 甲 from the type 6 stage is left.
        await(() -> requested("list?type=1&") == 2 && lv.getChildCount() == 1);
        assertEquals("甲应用", texts(lv).get(0));
    }

    /**
     * ymTag is the reply to the youmixia tag request made when the download button is tapped.
     */
    TaskDetailActivity detail(String ymTag) throws Exception {
        ListView lv = offerList();
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        // The download URL is made absolute against the mock server, so the apk request reaches
        // it.
        answer("detail?id=501#", "{\"status\":1,\"offer\":" + B.replace("/files/", base + "/files/") + "}");
        answer("youmixia?uid=10001", ymTag);
        answer("/files/app.apk", new byte[2048]);
        // Builds the detail screen from the intent that the row tap started.
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Button btn = a.findViewById(R.id.btn_detailpage_open_or_install);
        await(() -> btn.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void detailShowsRewardVersionSizeAndDownloadsAfterYMTag() throws Exception {
        TaskDetailActivity a = detail("{\"status\":1}");
        View root = a.getWindow().getDecorView();
        // Positions 2 to 6 hold the name, version, size, reward and the rewardsCount line.
        assertEquals(Arrays.asList("乙应用", "版本号：2.3.1", "大小：4.0KB", "¥2.3", "今天已有 318 个用户获得奖励"), texts(root).subList(2, 7));
        assertEquals(Arrays.asList("1", "下载并试玩3分钟", "+230积分", "任务可进行"), texts(root.findViewById(R.id.detailpage_listview)));
        Button btn = a.findViewById(R.id.btn_detailpage_open_or_install);
        assertEquals("下载安装", btn.getText().toString());
        btn.performClick();
        // A granted tag leads to exactly one tag request and one apk download.
        await(() -> "下载成功,请安装!".contentEquals(btn.getText()));
        assertEquals(1, requested("youmixia"));
        assertEquals(1, requested("/files/app.apk"));
    }

    @Test
    public void detailRefreshShowsNewStatusAndInstalledApp() throws Exception {
        TaskDetailActivity a = detail("{\"status\":1}");
        // The next detail reply sets status 2, and com.x501 is marked as installed before the
        // refresh.
        answer("detail?id=501#", "{\"status\":1,\"offer\":" + B.replace("\"status\":1,", "\"status\":2,") + "}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.x501";
        shadowOf(a.getPackageManager()).installPackage(installed);
        GameTaskTest.drag(a.findViewById(R.id.refresh), 20, 420);
        Button btn = a.findViewById(R.id.btn_detailpage_open_or_install);
        await(() -> requested("detail?id=501#") == 2 && "任务已完成，打开".contentEquals(btn.getText()));
        assertEquals(Arrays.asList("1", "下载并试玩3分钟", "+230积分", "任务已完成"), texts(a.findViewById(R.id.detailpage_listview)));
    }

    @Test
    public void detailFailingAfterTheScreenClosedShowsNoDialog() throws Exception {
        ListView lv = offerList();
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        // The detail reply is a 500 whose headers are held for 300 ms, long enough for the screen
        // to be destroyed first.
        answer("detail?id=501#", new MockResponse().setResponseCode(500).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().pause().stop().destroy();
        // Sleeping 800 ms lets the failed reply arrive; idling then runs whatever it posted, which
        // must show no dialog.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requested("detail?id=501#"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailRefusedByYMTagShowsInviteDialog() throws Exception {
        TaskDetailActivity a = detail("{\"status\":0,\"info\":\"no\"}");
        // With status 0 from youmixia, the tap shows the invite dialog instead of downloading.
        a.findViewById(R.id.btn_detailpage_open_or_install).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof HBDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.iv_hb_img).performClick();
        assertEquals(InviteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Tapping the dialog's image opens InviteActivity and closes the dialog, and the apk is
        // never requested.
        assertTrue(!d.isShowing() && requested("/files/app.apk") == 0);
    }
}
