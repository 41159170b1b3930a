/*
 * Drives the account-details and about screens under Robolectric. Each call to start builds the
 * activity and then takes its person/perbenefit request, so any answer must be set before start.
 * The tests then wait for the reply to reach the screen, check each income field or toast, and
 * check that the withdraw button starts TiXianActivity.
 */
package com.fentatra.hongbao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.user.activity.AboutAppActivity;
import com.fentatra.hongbao.user.activity.AccountDetailsActivity;
import com.fentatra.hongbao.user.activity.TiXianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest extends AppTestBase {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // UserBean is static and keeps its values between tests, so the user id and ad are reset
        // before each one.
        UserBean.uid = 10001;
        UserBean.ad = -1;
    }

    private View start() throws Exception {
        activity = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        take("person/perbenefit");
        return activity.getWindow().getDecorView();
    }

    @Test
    public void showsTheIncomeBreakdownAndOpensWithdrawal() throws Exception {
        answer("person/perbenefit", "{\"status\":1,\"daymoney\":\"1.20\",\"totalmoney\":\"30.50\",\"yuji\":\"3.00\","
                + "\"dayhongbao\":\"0.80\",\"yingyong\":\"0.10\",\"yaoqing\":\"0.20\",\"weixin\":\"0.05\","
                + "\"fenxaing\":\"0.03\",\"qita\":\"0.02\"}");
        View v = start();
        // The reply is handled after start returns. Waiting on today's income before the other
        // asserts relies on the other fields being filled in the same pass.
        waitFor(() -> "1.20".equals(text(v, R.id.tv_today_income)));
        assertEquals("账户明细", text(v, R.id.tv_title));
        assertEquals("30.50", text(v, R.id.tv_total_income));
        assertEquals("3.00", text(v, R.id.tv_yuji_income));
        // The field numbers do not follow the JSON order: dayhongbao goes to tv_income_1 and qita
        // to tv_income_2. Every value is distinct, so a swapped mapping fails.
        assertEquals("0.80", text(v, R.id.tv_income_1));
        assertEquals("0.10", text(v, R.id.tv_income_4));
        assertEquals("0.20", text(v, R.id.tv_income_3));
        assertEquals("0.05", text(v, R.id.tv_income_5));
        assertEquals("0.03", text(v, R.id.tv_income_6));
        assertEquals("0.02", text(v, R.id.tv_income_2));

        v.findViewById(R.id.tv_tx).performClick();
        assertEquals(TiXianActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailureOrARefusalIsToasted() throws Exception {
        // With no answer set, the request gets a 404, which the screen toasts as 服务器错误:404. A
        // status 0 reply toasts its info text instead.
        start();
        waitFor(() -> "服务器错误:404".equals(ShadowToast.getTextOfLatestToast()));
        answer("person/perbenefit", "{\"status\":0,\"info\":\"用户不存在，请重新登录\"}");
        start();
        waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() throws Exception {
        Activity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        View v = about.getWindow().getDecorView();
        assertEquals("关于我们", text(v, R.id.tv_title));
        assertEquals("V 1.0", text(v, R.id.tv_appnameversion));
        v.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
