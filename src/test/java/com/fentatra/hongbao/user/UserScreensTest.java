/*
 * Checks the labels on the user-info screen and the screens its rows start. Also checks the
 * withdrawal screen's record list, its two withdraw buttons, and its reload after pause and
 * resume. Robolectric records started activities instead of running them, so each navigation check
 * reads the next recorded intent.
 */
package com.fentatra.hongbao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.user.activity.AboutAppActivity;
import com.fentatra.hongbao.user.activity.AccountDetailsActivity;
import com.fentatra.hongbao.user.activity.TiXianActivity;
import com.fentatra.hongbao.user.activity.TiXianDetailsActivity;
import com.fentatra.hongbao.user.activity.TiXianWxActivity;
import com.fentatra.hongbao.user.activity.UserInfoActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the one from
     * this click. A click that starts nothing gives null and fails with a NullPointerException.
     */
    private static String opens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userInfoShowsTheUserAndItsRowsOpenTheirScreens() {
        UserBean.uid = 10001;
        UserBean.nickname = "小明";
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("小明", text(activity, R.id.tv_nickname));
        // The colon in the uid label is full-width, not ASCII.
        assertEquals("ID：10001", text(activity, R.id.tv_uid));
        assertEquals(AccountDetailsActivity.class.getName(), opens(activity, R.id.tv_account));
        assertEquals(TiXianActivity.class.getName(), opens(activity, R.id.tv_tixian));
        assertEquals(InviteActivity.class.getName(), opens(activity, R.id.tv_invite));
        assertEquals(AboutAppActivity.class.getName(), opens(activity, R.id.tv_about));
    }

    @Test
    public void tiXianListsTheRecordsAndOpensEachWithdrawalWithItsExtras() throws Exception {
        answer("/person/tirecord", "{\"status\":1,\"data\":{\"data\":["
                + "{\"id\":2,\"uid\":10001,\"type\":1,\"money\":\"20.00\",\"addtime\":1700000000,\"dstatus\":2,\"scon\":\"账号有误\"},"
                + "{\"id\":1,\"uid\":10001,\"type\":0,\"money\":\"0.50\",\"addtime\":1700000000,\"dstatus\":1,\"scon\":\"\"}]}}");
        ActivityController<TiXianActivity> controller = Robolectric.buildActivity(TiXianActivity.class).setup();
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_record);
        // The exact path shows that the record request carries no query string.
        assertEquals("/index.php/index/person/tirecord", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitFor(() -> list.getChildCount() == 2);
        // Rows keep the reply's order, so the id 2 record comes first. Worked: type 1 shows 支付宝提现,
        // and dstatus 2 shows 提现失败 with scon after 原因:. Type 0 and dstatus 1 give 微信提现 and 提现成功,
        // and an empty scon hides the reason.
        View alipay = list.getChildAt(0), wechat = list.getChildAt(1);
        assertEquals("支付宝提现", text(alipay, R.id.tv_exchange_type));
        assertEquals("-20.00元", text(alipay, R.id.tv_point));
        assertEquals("提现失败", text(alipay, R.id.tv_exchange_status));
        assertEquals("原因:账号有误", text(alipay, R.id.tv_reason));
        assertEquals("微信提现", text(wechat, R.id.tv_exchange_type));
        assertEquals("提现成功", text(wechat, R.id.tv_exchange_status));
        assertEquals(View.GONE, wechat.findViewById(R.id.tv_reason).getVisibility());

        activity.findViewById(R.id.tv_wx).performClick();
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiXianWxActivity.class.getName(), wx.getComponent().getClassName());
        // The -1 and 0 defaults make a missing extra fail. The wechat screen gets type 0 and the
        // Alipay screen type 1, the same values WithdrawalTest's start sends.
        assertEquals(0, wx.getIntExtra("type", -1));
        assertEquals(0xFFE8453C, wx.getIntExtra("color", 0));
        activity.findViewById(R.id.tv_zfb).performClick();
        Intent zfb = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiXianDetailsActivity.class.getName(), zfb.getComponent().getClassName());
        assertEquals(1, zfb.getIntExtra("type", -1));
        assertEquals(0xFFE8453C, zfb.getIntExtra("color", 0));

        answer("/person/tirecord", "{\"status\":1,\"data\":{\"data\":[]}}");
        // Pausing and resuming makes the screen fetch the records again, here answered with an
        // empty list.
        controller.pause().resume();
        // Checking that tv_point is absent proves the single row is the empty-list placeholder and
        // not a leftover record row.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_point) == null);
        assertEquals("暂无提现记录", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
