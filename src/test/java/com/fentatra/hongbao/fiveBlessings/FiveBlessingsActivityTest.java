/*
 * Robolectric tests of FiveBlessingsActivity driven by the card counts returned from /fucard?. In
 * these cases the pager has six pages for SIX or a lone jingye card, and seven for ALL_FIVE or any
 * wufu count; tab 1 is shown only with seven pages. Each test opens the activity through open,
 * clicks views and then takes follow-up requests such as /mixwufu?, /getfumoney?, /taskgetfu?,
 * /getfu? and /changefuka?, checking the dialogs, toasts and reloaded counts. Replies for a
 * follow-up, including the next /fucard?, are registered before the click that triggers it.
 */
package com.fentatra.hongbao.fiveBlessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.fiveBlessings.activity.ChangeCardActivity;
import com.fentatra.hongbao.fiveBlessings.activity.FiveBlessingsActivity;
import com.fentatra.hongbao.task.TaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FiveBlessingsActivityTest extends AppTestBase {
    /**
     * Two wanneng cards, one each of aiguo, fuqiang, hexie and youshan, and no jingye or wufu,
     * which gives six pages.
     */
    private static final String SIX = counts(0, 2, 1, 1, 1, 1, 0);
    /**
     * One each of the five ordinary cards and nothing else, which adds the combine page for seven.
     */
    private static final String ALL_FIVE = counts(0, 0, 1, 1, 1, 1, 1);

    /**
     * Builds a status-1 /fucard? reply with the counts in argument order; for example, counts(1,
     * 0, 0, 0, 0, 0, 0) is one wufu card and nothing else.
     */
    private static String counts(int wufu, int wanneng, int aiguo, int fuqiang, int hexie, int youshan, int jingye) {
        return "{\"status\":1,\"data\":{\"wufu\":" + wufu + ",\"wanneng\":" + wanneng + ",\"aiguo\":" + aiguo
                + ",\"fuqiang\":" + fuqiang + ",\"hexie\":" + hexie + ",\"youshan\":" + youshan + ",\"jingye\":" + jingye + "}}";
    }

    /**
     * Runs before each test: sets the static uid (it appears as uid=10001 in the /changefuka?
     * path), sets ad to -1 and answers /yousignip. sharingGetsACardOrShowsAnAd later sets ad to 1
     * before the refusal that shows an ad.
     */
    @Before
    public void user() {
        UserBean.uid = 10001;
        UserBean.ad = -1;
        answer("/yousignip", "{\"status\":1,\"info\":\"http://127.0.0.1\"}");
    }

    /** Moves the main looper's clock on, for the animations. */
    private static boolean clock(long ms) {
        // Returns true so it can lead an && inside a waitFor condition, moving the clock on by the
        // given time at each poll until the animated view appears.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        return true;
    }

    /**
     * Registers the counts reply, builds the activity, takes the counts request it made on start,
     * and waits until the pager adapter is in place.
     */
    private FiveBlessingsActivity open(String fucard) throws InterruptedException {
        answer("/fucard?", fucard);
        FiveBlessingsActivity a = Robolectric.buildActivity(FiveBlessingsActivity.class).setup().get();
        take("/fucard?");
        waitFor(() -> pager(a).getAdapter() != null);
        return a;
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.vp_cards);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * Returns the latest dialog's root view, or null if no dialog has been shown; callers then
     * search it by id.
     */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /**
     * True only for the card-won dialog, which is told apart from the task and ad dialogs by its
     * tv_card_tip view.
     */
    private static boolean cardShown() {
        return dialog() != null && dialog().findViewById(R.id.tv_card_tip) != null;
    }

    /**
     * Clicks, then runs the main-thread work the click posted, so page changes and dialogs are in
     * place before the next assertion.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsShowOnTabsAndPages() throws Exception {
        FiveBlessingsActivity a = open(SIX);
        assertEquals(6, pager(a).getAdapter().getCount());
        View v = root(a);
        // With SIX, tab 1 is hidden, and card 2 shows count 2 with its held image and the
        // change-card button but no share button. Card 7 has count 0, so its number is invisible
        // and its page shows the no image and a share button.
        assertEquals(View.GONE, shown(v, R.id.rl_card_1));
        assertEquals("2", text(v, R.id.tv_card_number2));
        assertEquals(View.VISIBLE, shown(v, R.id.tv_card_number2));
        assertEquals(R.mipmap.card_2_center_yes, image(v, R.id.iv_2_card_center));
        assertEquals(View.VISIBLE, shown(v, R.id.iv_into_change_card));
        assertEquals(View.GONE, shown(v, R.id.iv_2_share_card));
        assertEquals(View.INVISIBLE, shown(v, R.id.tv_card_number7));
        tap(v, R.id.rl_card_7);
        assertEquals(R.mipmap.card_7_center_no, image(v, R.id.iv_7_card_center));
        assertEquals(View.VISIBLE, shown(v, R.id.iv_7_share_card));
    }

    @Test
    public void combinePageOnlyWithAllFiveOrACombinedCard() throws Exception {
        FiveBlessingsActivity a = open(ALL_FIVE);
        // ALL_FIVE gives seven pages and tab 1 with the combine button. With two wufu cards, tab 1
        // shows 2 and the open button replaces the combine button.
        assertEquals(7, pager(a).getAdapter().getCount());
        assertEquals(View.VISIBLE, shown(root(a), R.id.rl_card_1));
        assertEquals(View.VISIBLE, shown(root(a), R.id.rl_wufu_redbag_to_hecheng));
        assertEquals(View.GONE, shown(root(a), R.id.rl_wufu_redbag_open));

        a = open(counts(2, 0, 0, 0, 0, 0, 0));
        View v = root(a);
        assertEquals(7, pager(a).getAdapter().getCount());
        assertEquals("2", text(v, R.id.tv_card_number1));
        assertEquals(View.GONE, shown(v, R.id.rl_wufu_redbag_to_hecheng));
        assertEquals(View.VISIBLE, shown(v, R.id.rl_wufu_redbag_open));
    }

    @Test
    public void combiningReloadsTheCounts() throws Exception {
        FiveBlessingsActivity a = open(ALL_FIVE);
        answer("/mixwufu?", "{\"status\":1,\"info\":\"合成成功\"}");
        // Both replies are registered before the click because a counts reload follows the mix
        // reply. The reloaded single wufu card then shows as 1 on tab 1.
        answer("/fucard?", counts(1, 0, 0, 0, 0, 0, 0));
        View wufu = a.findViewById(R.id.wufu_view);
        wufu.performClick();
        take("/mixwufu?");
        // Moves the clock on by 100 ms at each poll so the animation can end and the open button
        // appear.
        waitFor(() -> clock(100) && a.findViewById(R.id.rl_wufu_redbag_open).getVisibility() == View.VISIBLE);
        take("/fucard?");
        assertEquals("1", text(root(a), R.id.tv_card_number1));
    }

    @Test
    public void refusalsShowTheServersReason() throws Exception {
        FiveBlessingsActivity a = open(ALL_FIVE);
        answer("/mixwufu?", "{\"status\":0,\"info\":\"福卡还没集齐\"}");
        a.findViewById(R.id.wufu_view).performClick();
        take("/mixwufu?");
        waitFor(() -> "福卡还没集齐".equals(ShadowToast.getTextOfLatestToast()));

        // Second case: opening a wufu card is refused, the toast shows the server's info, and the
        // open button stays visible.
        a = open(counts(1, 0, 0, 0, 0, 0, 0));
        answer("/getfumoney?", "{\"status\":0,\"info\":\"还没有合成的五福卡\"}");
        a.findViewById(R.id.iv_wufu_open).performClick();
        take("/getfumoney?");
        waitFor(() -> "还没有合成的五福卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_wufu_redbag_open).getVisibility());
    }

    @Test
    public void openingTheCombinedCardShowsTheMoney() throws Exception {
        FiveBlessingsActivity a = open(counts(1, 0, 0, 0, 0, 0, 0));
        answer("/getfumoney?", "{\"status\":1,\"info\":\"恭喜获取奖励\",\"money\":\"1.23\"}");
        a.findViewById(R.id.iv_wufu_open).performClick();
        take("/getfumoney?");
        // Once the opened-packet view appears, tv_money shows the reply's money and the open
        // button is hidden.
        waitFor(() -> clock(100) && a.findViewById(R.id.rl_redbag_has_open).getVisibility() == View.VISIBLE);
        assertEquals("1.23", text(root(a), R.id.tv_money));
        assertEquals(View.GONE, a.findViewById(R.id.rl_wufu_redbag_open).getVisibility());
    }

    @Test
    public void moreCardsShowsProgressAndClaimsACard() throws Exception {
        FiveBlessingsActivity a = open(SIX);
        // yizuo 3 of biaozhun 3 with wf_status 0 makes the task dialog show 3/3 and the pick
        // image. Clicking that image then requests /fustatus? followed by /getfu?.
        answer("/taskgetfu?", "{\"status\":1,\"yizuo\":3,\"biaozhun\":3,\"wf_status\":0}");
        answer("/fustatus?", "{\"status\":1,\"info\":\"已领取任务福卡机会\"}");
        answer("/getfu?", "{\"status\":1,\"info\":\"恭喜你获得一张富强福\"}");
        a.findViewById(R.id.tv_right).performClick();
        take("/taskgetfu?");
        waitFor(() -> dialog() != null);
        Dialog more = ShadowDialog.getLatestDialog();
        View d = dialog();
        assertEquals("完成3个任务即可获得福卡", text(d, R.id.tv_task_count_tip));
        assertEquals("3/3", text(d, R.id.tv_pg1));
        assertEquals(R.mipmap.task_card_pick, image(d, R.id.iv_goto_task));

        // A counts reload follows the card, so ALL_FIVE is answered before the click and the pager
        // grows from six to seven pages.
        answer("/fucard?", ALL_FIVE);
        d.findViewById(R.id.iv_goto_task).performClick();
        take("/fustatus?");
        waitFor(FiveBlessingsActivityTest::cardShown);
        take("/getfu?");
        // The task dialog has closed, and the card dialog shows the /getfu? info with card_4's
        // held image.
        assertFalse(more.isShowing());
        assertEquals("恭喜你获得一张富强福", text(dialog(), R.id.tv_card_tip));
        assertEquals(R.mipmap.card_4_center_yes, image(dialog(), R.id.iv_dialog_card_center));
        waitFor(() -> pager(a).getAdapter().getCount() == 7);
    }

    @Test
    public void moreCardsOpensTheTasksUntilTheyAreDoneAndNothingOnceClaimed() throws Exception {
        FiveBlessingsActivity a = open(SIX);
        // With wf_status 1 the button shows the already-claimed image. Tapping it leaves the
        // dialog open, and only iv_close_task closes it.
        answer("/taskgetfu?", "{\"status\":1,\"yizuo\":3,\"biaozhun\":3,\"wf_status\":1}");
        tap(root(a), R.id.tv_right);
        take("/taskgetfu?");
        waitFor(() -> dialog() != null);
        assertEquals(R.mipmap.task_card_has_pick, image(dialog(), R.id.iv_goto_task));
        tap(dialog(), R.id.iv_goto_task);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(dialog(), R.id.iv_close_task);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        answer("/taskgetfu?", "{\"status\":1,\"yizuo\":1,\"biaozhun\":3,\"wf_status\":0}");
        // Keeps the closed dialog so the wait below can tell when a new one has been shown.
        Dialog claimed = ShadowDialog.getLatestDialog();
        tap(root(a), R.id.tv_right);
        take("/taskgetfu?");
        waitFor(() -> ShadowDialog.getLatestDialog() != claimed);
        // With 1 of 3 tasks done, the button shows the go-to-task image, and tapping it starts
        // TaskActivity and finishes this activity.
        assertEquals("1/3", text(dialog(), R.id.tv_pg1));
        assertEquals(R.mipmap.task_card_goto_task, image(dialog(), R.id.iv_goto_task));
        dialog().findViewById(R.id.iv_goto_task).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void sharingGetsACardOrShowsAnAd() throws Exception {
        FiveBlessingsActivity a = open(SIX);
        answer("/getfu?", "{\"status\":1,\"info\":\"恭喜你获得一张友善福\"}");
        // Card 7 has count 0 in SIX, so its page offers sharing. Sharing requests /getfu? and
        // shows the card dialog with card_6's held image, and dismissing that dialog triggers a
        // counts reload.
        tap(root(a), R.id.rl_card_7);
        a.findViewById(R.id.iv_7_share_card).performClick();
        waitFor(FiveBlessingsActivityTest::cardShown);
        take("/getfu?");
        assertEquals(R.mipmap.card_6_center_yes, image(dialog(), R.id.iv_dialog_card_center));
        ShadowDialog.getLatestDialog().dismiss();
        take("/fucard?");

        // With ad set to 1 and the card refused, /getadver is requested and its single da entry is
        // shown in a dialog. Tapping the entry's image starts a screen whose url extra is the
        // entry's url.
        UserBean.ad = 1;
        answer("/getfu?", "{\"status\":1,\"info\":\"今天的机会用完了，未能获得福卡\"}");
        answer("/getadver", "{\"xiao\":[],\"heng\":[],\"da\":[{\"img\":\"http://127.0.0.1/da.png\",\"url\":\"http://127.0.0.1/ad\",\"zhi\":\"广告\"}]}");
        a.findViewById(R.id.rl_share).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_hb_img) != null);
        take("/getfu?");
        take("/getadver");
        dialog().findViewById(R.id.iv_hb_img).performClick();
        assertEquals("http://127.0.0.1/ad", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        Dialog ad = ShadowDialog.getLatestDialog();
        // With an empty da list no new dialog appears. After the second /getadver request and a
        // short pause for its reply to be handled, the latest dialog is still the earlier ad.
        answer("/getadver", "{\"xiao\":[],\"heng\":[],\"da\":[]}");
        a.findViewById(R.id.rl_share).performClick();
        waitFor(() -> requested("/getadver") > 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCardThatLeavesSixPagesRebuildsThePagerFromTheLastPage() throws Exception {
        // One wufu card gives seven pages, and tab 7 is on page 6. Sharing wins a card, and the
        // reload returns only a jingye card, which drops the pager to six pages and hides tab 1.
        // Tab 6 then maps to page 4, one less than in the seven-page layout.
        FiveBlessingsActivity a = open(counts(1, 0, 0, 0, 0, 0, 0));
        tap(root(a), R.id.rl_card_7);
        answer("/getfu?", "{\"status\":1,\"info\":\"恭喜你获得一张敬业福\"}");
        answer("/fucard?", counts(0, 0, 0, 0, 0, 0, 1));
        a.findViewById(R.id.iv_7_share_card).performClick();
        waitFor(FiveBlessingsActivityTest::cardShown);
        waitFor(() -> View.VISIBLE == shown(root(a), R.id.tv_card_number7));
        assertEquals(6, pager(a).getAdapter().getCount());
        assertEquals(View.GONE, shown(root(a), R.id.rl_card_1));
        tap(root(a), R.id.rl_card_6);
        assertEquals(4, pager(a).getCurrentItem());
    }

    @Test
    public void changingTheUniversalCardShowsTheChosenCard() throws Exception {
        FiveBlessingsActivity a = open(SIX);
        a.findViewById(R.id.iv_into_change_card).performClick();
        // The change-card button starts ChangeCardActivity for a result. receiveResult below
        // delivers result code 1 with a type extra, as that activity returns.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChangeCardActivity.class.getName(), started.intent.getComponent().getClassName());

        answer("/changefuka?", "{\"status\":1,\"info\":\"兑换成功\"}");
        shadowOf(a).receiveResult(started.intent, 1, new Intent().putExtra("type", 3));
        // Type 3 is sent as type=3 alongside uid=10001, and the card dialog then shows card_5's
        // held image. ChangeCardActivityTest shows card 5's tab returning type 3.
        assertEquals("/index.php/index/person/changefuka?uid=10001&type=3", take("/changefuka?").getPath());
        waitFor(FiveBlessingsActivityTest::cardShown);
        assertEquals("恭喜你获得一张和谐福", text(dialog(), R.id.tv_card_tip));
        assertEquals(R.mipmap.card_5_center_yes, image(dialog(), R.id.iv_dialog_card_center));
        take("/fucard?");

        // A refused exchange toasts the server's info.
        answer("/changefuka?", "{\"status\":0,\"info\":\"没有万能福，不能兑换\"}");
        shadowOf(a).receiveResult(started.intent, 1, new Intent().putExtra("type", 1));
        take("/changefuka?");
        waitFor(() -> "没有万能福，不能兑换".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsMapToPagesInTheSixPageLayout() throws Exception {
        FiveBlessingsActivity a = open(SIX);
        View v = root(a);
        int[] tabs = {R.id.rl_card_2, R.id.rl_card_3, R.id.rl_card_4, R.id.rl_card_5, R.id.rl_card_6, R.id.rl_card_7};
        int[] cards = {R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6, R.id.card_7};
        int[] on = {R.mipmap.card21, R.mipmap.card31, R.mipmap.card41, R.mipmap.card51, R.mipmap.card61, R.mipmap.card71};
        // Tabs are tapped from last to first. In the six-page layout, tab k maps to page k minus
        // 2; for example, rl_card_7 maps to page 5. Each tapped card switches to its 1 image, and
        // after the loop card 3 is back to its 0 image.
        for (int i = 5; i >= 0; i--) {
            tap(v, tabs[i]);
            assertEquals(i, pager(a).getCurrentItem());
            assertEquals(on[i], image(v, cards[i]));
        }
        assertEquals(R.mipmap.card30, image(v, R.id.card_3));
    }

    @Test
    public void tabsMapToPagesInTheSevenPageLayout() throws Exception {
        FiveBlessingsActivity a = open(ALL_FIVE);
        View v = root(a);
        int[] tabs = {R.id.rl_card_1, R.id.rl_card_2, R.id.rl_card_3, R.id.rl_card_4, R.id.rl_card_5, R.id.rl_card_6, R.id.rl_card_7};
        int[] names = {R.id.card_name_1, R.id.card_name_2, R.id.card_name_3, R.id.card_name_4, R.id.card_name_5, R.id.card_name_6, R.id.card_name_7};
        int yellow = a.getResources().getColor(R.color.card_num_yellow);
        // In the seven-page layout, tab k maps to page k minus 1 and the tapped tab's name turns
        // yellow. Card 7 is back to its 0 image once another tab is picked.
        for (int i = 6; i >= 0; i--) {
            tap(v, tabs[i]);
            assertEquals(i, pager(a).getCurrentItem());
            assertEquals(yellow, ((TextView) v.findViewById(names[i])).getCurrentTextColor());
        }
        assertEquals(R.mipmap.card70, image(v, R.id.card_7));
    }
}
