/*
 * A Robolectric test feeds the YiYuan screen three canned replies (ranking, invite count and QR
 * link) and checks how the ranking is split between the header slots and the list. It then taps
 * each button. The two withdraw buttons must start their screens with a type extra, and the invite
 * button starts InviteActivity. The avatar button shows a QQ binding dialog that reads the saved
 * qq preference.
 */
package com.fentatra.hongbao.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.user.activity.TiXianDetailsActivity;
import com.fentatra.hongbao.user.activity.TiXianWxActivity;
import com.fentatra.hongbao.user.dialog.BindingQQDialog;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YiYuanActivityTest extends AppTestBase {

    @Test
    public void fillsTheRankingInviteCountAndQrAndItsButtonsOpenTheirScreens() throws Exception {
        UserBean.uid = 10001;
        // Builds five ranking rows: puid 10001 to 10005, names 用户1 to 用户5, money 9.00 down to
        // 5.00, and a qq on row 4 only.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            rows.append(i > 1 ? "," : "").append("{\"puid\":").append(10000 + i).append(",\"uname\":\"用户").append(i)
                    .append("\",\"avatar\":\"\",\"money\":\"").append(10 - i).append(".00\"")
                    .append(i == 4 ? ",\"qq\":\"80012345\"}" : "}");
        }
        // The same rows go under both data and info.
        answer("/person/xiapaihang", "{\"status\":1,\"data\":[" + rows + "],\"info\":[" + rows + "]}");
        answer("/person/fenxiang?", "{\"status\":1,\"yuji\":\"0.00\",\"num\":7,\"xia\":0}");
        // The info field is the mock server's own base URL, which the screen turns into the QR
        // image checked below.
        answer("/person/fenxiangip", "{\"status\":1,\"info\":\"" + base + "\"}");
        YiYuanActivity activity = Robolectric.buildActivity(YiYuanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_ranking);
        // The three replies arrive independently, so the wait covers all of them: the list rows,
        // the "7人" count taken from num, and a drawable on ewm.
        waitFor(() -> list.getChildCount() == 2 && text(activity, R.id.total).equals("7人")
                && ((ImageView) activity.findViewById(R.id.ewm)).getDrawable() != null);
        // Rows 1 to 3 fill the header slots, so the list holds only rows 4 and 5, and its first
        // child is ranked 4.
        assertEquals("用户1", text(activity, R.id.tv_user_name1));
        assertEquals("¥9.00", text(activity, R.id.tv_point1));
        assertEquals("用户3", text(activity, R.id.tv_user_name3));
        assertEquals("4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ranking)).getText().toString());
        assertEquals("用户4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // Row 4's qq 80012345 is shown masked as 800***45. Row 5, which has no qq, gets the 暂无
        // placeholder.
        assertEquals("QQ:800***45", ((TextView) list.getChildAt(0).findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("Q:暂无", ((TextView) list.getChildAt(1).findViewById(R.id.tv_qq)).getText().toString());

        click(activity, R.id.ti_wx);
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiXianWxActivity.class.getName(), wx.getComponent().getClassName());
        // ti_wx and ti_zfb open different screens with type 0 and type 1; the wx intent also
        // carries a color extra.
        assertEquals(0, wx.getIntExtra("type", -1));
        assertEquals(0xFFE8453C, wx.getIntExtra("color", 0));
        click(activity, R.id.ti_zfb);
        Intent zfb = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiXianDetailsActivity.class.getName(), zfb.getComponent().getClassName());
        assertEquals(1, zfb.getIntExtra("type", -1));
        click(activity, R.id.ti_yq);
        assertEquals(InviteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The dialog's text comes from the qq preference, so it is stored before the tap.
        SharedPreferencesUtils.setParam(activity, "qq", "800123");
        click(activity, R.id.rl_user_icon2);
        BindingQQDialog dialog = (BindingQQDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("800123"));
    }
}
