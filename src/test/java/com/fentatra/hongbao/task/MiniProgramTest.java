/*
 * A Robolectric test of the mini-program tab of TaskActivity: two canned rows are listed, and each
 * tap first asks taojinxia for the user's tag. The first reply, status 1, passes the launch on to
 * the WeChat SDK and shows no dialog. The second, status 0, shows the invite dialog, whose image
 * opens InviteActivity.
 */
package com.fentatra.hongbao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.widget.HBDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MiniProgramTest extends TaskTestBase {

    @Test
    public void miniProgramTabListsRowsAndTapChecksTJTag() throws Exception {
        // The second row has an empty path; both rows show the same +2元 reward and the 去完成 button.
        answer("zhu/index", "[{\"name\":\"步数宝\",\"des\":\"走路赚钱\",\"img\":\"\",\"yid\":\"gh_1\",\"path\":\"pages/index\"},"
                + "{\"name\":\"答题王\",\"des\":\"答题领红包\",\"img\":\"\",\"yid\":\"gh_2\",\"path\":\"\"}]");
        // The replies are consumed in order: status 1 for the first tap, status 0 for the second.
        answer("taojinxia?uid=10001", "{\"status\":1}", "{\"status\":0}");
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TabLayout tab = a.findViewById(R.id.tab);
        // The third tab holds the mini-program list.
        assertEquals("小程序任务", tab.getTabAt(2).getText());
        tab.getTabAt(2).select();
        RecyclerView lv = a.findViewById(R.id.lv_share);
        await(() -> lv.getChildCount() == 2);
        assertEquals(Arrays.asList("步数宝", "+2元", "走路赚钱", "去完成", "答题王", "+2元", "答题领红包", "去完成"), texts(lv));

        // status 1: the launch request goes to the WeChat SDK, which finds no WeChat; no dialog
        lv.getChildAt(0).findViewById(R.id.tv_download).performClick();
        await(() -> requested("taojinxia") == 1);
        shadowOf(a.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // any other status: the invite dialog, which opens InviteActivity
        lv.getChildAt(1).findViewById(R.id.tv_download).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof HBDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_hb_img).performClick();
        assertEquals(InviteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
