/*
 * Robolectric tests of the game task tab of TaskActivity and of GameDetailActivity, run against
 * canned replies. The helpers build the list envelope from the ROW template and synthesize drag
 * gestures. The tests use those drags to trigger load-more (dragging up) and refresh (pulling
 * down) on the refresh layout. The list tests trace paging, the progress header, the request
 * signature and the extras handed to the detail screen. The detail tests cover the sub-task tabs,
 * the re-request on resume, the download with its tag request, and the toast-and-close path when
 * the task list is missing.
 */
package com.fentatra.hongbao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.task.activity.GameDetailActivity;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;
import com.fentatra.hongbao.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

public class GameTaskTest extends TaskTestBase {
    /**
     * One list row. The format arguments are the task id, the name and GoldSum, all as strings,
     * and every row carries the single label 火爆.
     */
    static final String ROW = "{\"IDTask\":\"%s\",\"AppName\":\"%s\",\"Logo\":\"\",\"GoldSum\":\"%s\",\"Label\":[\"火爆\"]}";

    /**
     * Wraps the rows in a success envelope; page() with no rows gives an empty List, which the
     * screen reports with the toast 没有更多了.
     */
    static String page(String... rows) {
        return "{\"errorCode\":0,\"errorMsg\":\"\",\"data\":{\"Page\":1,\"PageNum\":2,\"List\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * Sends DOWN, ten evenly spaced MOVEs and UP over 120 ms at x 50. A fromY greater than toY
     * drags upward and the reverse pulls down; for 250 to 50, each move advances 20 px.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void gameListPagesAndShowsProgress() throws Exception {
        // Page 1 has two rows, page 2 has one and page 3 has none; taotasknum supplies the
        // progress, 3 of 10.
        answer("&page=1#", page(String.format(ROW, "220", "火影", "1.39"), String.format(ROW, "221", "三国", "2")));
        answer("&page=2#", page(String.format(ROW, "222", "西游", "3")));
        answer("&page=3#", page());
        answer("taotasknum", "{\"num\":3,\"max\":10}");
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView lv = a.findViewById(R.id.lv_game);
        // The progress header and the refresh layout sit four parents above the list.
        View tj = (View) lv.getParent().getParent().getParent().getParent();
        await(() -> lv.getChildCount() == 2 && "3/10".equals(text(tj, R.id.tv_progress)));
        // GoldSum is not shown as sent: 1.39 is expected as ¥1.25 and 2 as ¥1.8, with the label
        // placed between the name and the amount.
        assertEquals(Arrays.asList("火影", "火爆", "¥1.25", "三国", "火爆", "¥1.8"), texts(lv));
        // 3 of 10 tasks gives a progress of 30.
        assertEquals(30, ((ProgressBar) tj.findViewById(R.id.progress)).getProgress());
        assertEquals("完成10个游戏任务必提20元", text(tj, R.id.tv));
        // Recomputes the signature the list must send: MD5 over the Base64 of "IMEI#10001#tj#sec",
        // printed as 32 lowercase hex digits. BigInteger with signum 1 keeps the value positive,
        // and %032x pads it back to 32 digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Base64.getEncoder().encode((Util.getIMEI(a) + "#10001#tj#sec").getBytes()));
        String sign = String.format("%032x", new BigInteger(1, md5));
        assertTrue(requests.toString().contains("MtId=tj&IMEI=" + Util.getIMEI(a) + "&MtIDUser=10001&sign=" + sign + "&page=1"));

        View srl = tj.findViewById(R.id.refresh);
        drag(srl, 250, 50);    // load more: page 2 is appended
        await(() -> lv.getChildCount() == 3);
        // Idles the looper for two seconds so the load-more footer closes before the next drag.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the footer closes
        lv.scrollToPosition(2);   // at the end of the rows
        shadowOf(a.getMainLooper()).idle();
        // With the list at its last row, a second upward drag asks for page 3, which is empty: the
        // three rows stay and a toast reports it.
        drag(srl, 250, 50);    // page 3 is empty: rows kept
        await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, lv.getAdapter().getItemCount());
        lv.scrollToPosition(0);
        shadowOf(a.getMainLooper()).idle();
        // Back at the top, pulling down refreshes the list: page 1 is requested a second time and
        // its two rows replace the three.
        drag(srl, 20, 420);    // refresh: page 1 replaces the rows
        await(() -> requested("&page=1#") == 2 && lv.getChildCount() == 2);
        // taotasknum has been requested once per list load: the first page, both load-mores and
        // the refresh.
        assertEquals(4, requested("taotasknum"));

        // Tapping the second row (id 221) opens the detail with that id, the same signature and
        // the row's labels.
        lv.getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("221", i.getStringExtra("idtask"));
        assertEquals(sign, i.getStringExtra("sign"));
        assertEquals(Arrays.asList("火爆"), i.getStringArrayListExtra("bq"));
    }

    @Test
    public void gameListKeepsItsPlaceOnLoadMoreAndEmptiesWithTheRefresh() throws Exception {
        // Ten rows, ids 300 to 309, are enough for the list to scroll. Page 1 is answered with
        // them first, then with an empty page.
        String[] rows = new String[10];
        for (int i = 0; i < rows.length; i++) rows[i] = String.format(ROW, 300 + i, "游戏" + i, "1");
        answer("&page=1#", page(rows), page());
        answer("&page=2#", page(String.format(ROW, "400", "西游", "3")));
        answer("taotasknum", "{\"num\":3,\"max\":10}");
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView lv = a.findViewById(R.id.lv_game);
        LinearLayoutManager lm = (LinearLayoutManager) lv.getLayoutManager();
        View srl = (View) lv.getParent().getParent();
        await(() -> lv.getChildCount() > 0);
        // Scrolls to the last row so the first visible position is above 0, which lets the test
        // check that load-more keeps it.
        lv.scrollToPosition(9);
        shadowOf(a.getMainLooper()).idle();
        int first = lm.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        drag(srl, 250, 50);    // load more: page 2 is added below the rows in view
        // Stops any fling left by the drag, so only the data change can move the first visible
        // position.
        lv.stopScroll();
        await(() -> lv.getAdapter().getItemCount() == 11);
        // The appended row 400 must not move the rows in view.
        assertEquals(first, lm.findFirstVisibleItemPosition());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        lv.scrollToPosition(0);
        shadowOf(a.getMainLooper()).idle();
        // The refresh now gets the second, empty page 1 reply: the toast shows and the list is
        // emptied rather than keeping the ten rows.
        drag(srl, 20, 420);    // refresh whose page 1 is empty: no rows are left over
        await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lv.getChildCount());
    }

    @Test
    public void refusedGameListShowsErrorPageWhoseTapRetries() throws Exception {
        // The first list reply is refused with errorCode 1; the next one gives a single row.
        answer("getTjlist", "{\"errorCode\":1,\"errorMsg\":\"sign\",\"data\":null}", page(String.format(ROW, "220", "火影", "1")));
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView lv = a.findViewById(R.id.lv_game);
        ViewGroup tj = (ViewGroup) lv.getParent().getParent().getParent().getParent();
        await(() -> texts(tj).contains("加载失败，点击重试"));
        // The second child of the tab container is the error page, and tapping it requests the
        // list again.
        tj.getChildAt(1).performClick();
        await(() -> lv.getChildCount() == 1 && !texts(tj).contains("加载失败，点击重试"));
    }

    /**
     * The detail reply has 10 gold, 7 days, one account entry, two raider lines and two sub-task
     * groups, and UrlDownload points at the mock server. The first group's List keys are given as
     * 2 then 1.
     */
    static final String DETAIL = "{\"errorCode\":0,\"errorMsg\":\"\",\"data\":{\"IDTask\":220,\"Logo\":\"\",\"AppName\":\"火影\","
            + "\"CredentialID\":\"com.huoying\",\"GoldSum\":\"10\",\"UrlDownload\":\"%s/files/g.apk\",\"Days\":7,"
            + "\"AccountInfo\":[{\"Key\":\"帐号\",\"Val\":\"abc\"}],\"Raiders\":[\"先注册\",\"再升级\"],\"SubTaskList\":["
            + "{\"Title\":\"新手\",\"List\":{\"2\":{\"TaskContent\":\"升到10级\",\"State\":0,\"TaskGold\":\"2\"},"
            + "\"1\":{\"TaskContent\":\"注册\",\"State\":2,\"TaskGold\":\"1\"}}},"
            + "{\"Title\":\"进阶\",\"List\":{\"1\":{\"TaskContent\":\"充值6元\",\"State\":1,\"TaskGold\":\"6\"}}}]}}";

    /**
     * Kept in a field so a test can drive the detail's lifecycle after startDetail returns.
     */
    ActivityController<GameDetailActivity> detail;

    /**
     * Starts the detail with sign s1, id 220 and the label 火爆. It then waits until the detail has
     * been requested and the screen has either filled tv_day or begun to finish, which covers both
     * the normal path and the closing path.
     */
    GameDetailActivity startDetail() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("sign", "s1").putExtra("idtask", "220").putStringArrayListExtra("bq", new ArrayList<>(Arrays.asList("火爆")));
        detail = Robolectric.buildActivity(GameDetailActivity.class, i).setup();
        GameDetailActivity a = detail.get();
        await(() -> requested("getTjDetail") > 0 && (a.isFinishing() || text(a.getWindow().getDecorView(), R.id.tv_day).length() > 0));
        return a;
    }

    @Test
    public void gameDetailShowsTabsAndRowsAndDownloadsAfterTJTag() throws Exception {
        answer("getTjDetail", String.format(DETAIL, base));
        answer("taojinxia", "{\"status\":1}");
        answer("/files/g.apk", new byte[4096]);
        // A task id saved earlier; the download must append to it rather than replace it.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "taskId", "1220");   // another started task
        GameDetailActivity a = startDetail();
        View root = a.getWindow().getDecorView();
        assertTrue(requests.get(0).endsWith("&IMEI=" + Util.getIMEI(a) + "&MtIDUser=10001&sign=s1&IDTask=220"));
        // Positions 2 to 7 of the screen's texts hold the name, the label, the days left, the 10
        // gold shown as ¥9, and the account block.
        assertEquals(Arrays.asList("火影", "火爆", "剩余7天", "¥9", "我的游戏帐号", "帐号:abc\n"), texts(root).subList(2, 8));
        assertEquals("先注册\n再升级\n", text(root, R.id.intro));
        TabLayout tab = a.findViewById(R.id.tab);
        assertEquals(2, tab.getTabCount());
        assertEquals("进阶", tab.getTabAt(1).getText());
        ListView lv = a.findViewById(R.id.detailpage_listview);
        shadowOf(a.getMainLooper()).idle();
        // The first group's rows come out ordered by key, 1 before 2, though the reply lists 2
        // first. State 2 shows as done and State 0 as open.
        assertEquals(Arrays.asList("1", "注册", "¥0.9", "任务已完成", "2", "升到10级", "¥1.8", "任务可进行"), texts(lv));
        tab.getTabAt(1).select();
        shadowOf(a.getMainLooper()).idle();
        // The second tab lists the 进阶 group. Its State 1 row also shows 任务可进行, and its 6 gold
        // appears as ¥2.7.
        assertEquals(Arrays.asList("1", "充值6元", "¥2.7", "任务可进行"), texts(lv));

        // Pausing and resuming re-requests the detail, as happens on returning from another
        // screen.
        detail.pause().resume();    // back from another screen: the detail is asked for again
        await(() -> requested("getTjDetail") == 2);
        // Gives the re-request's reply time to arrive before idle runs the work it posts.
        Thread.sleep(300);
        shadowOf(a.getMainLooper()).idle();
        Button btn = a.findViewById(R.id.btn_detailpage_open_or_install);
        assertEquals("下载", btn.getText().toString());
        btn.performClick();
        // The tap sends the taojinxia tag request with the user id, downloads the apk and switches
        // the button to 安装.
        await(() -> "安装".contentEquals(btn.getText()));
        assertEquals(1, requested("taojinxia?uid=10001"));
        // The new task id joins the saved one after a semicolon.
        assertEquals("1220;220", SharedPreferencesUtils.getParam(a, "taskId", ""));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Exactly one install prompt starts, typed as an Android package archive. The 4096 bytes
        // served end up on external storage under a file name built from the task id.
        assertEquals("application/vnd.android.package-archive", app.getNextStartedActivity().getType());
        assertNull(app.getNextStartedActivity());    // one install prompt
        assertEquals(4096, new File(Environment.getExternalStorageDirectory(), "ZXBFile/andriod220.apk").length());
    }

    @Test
    public void gameDetailWithoutTaskListToastsAndCloses() throws Exception {
        // Renaming SubTaskList leaves the reply without a task list.
        answer("getTjDetail", String.format(DETAIL, base).replace("\"SubTaskList\"", "\"Other\""));
        GameDetailActivity a = startDetail();
        assertEquals("此游戏数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
