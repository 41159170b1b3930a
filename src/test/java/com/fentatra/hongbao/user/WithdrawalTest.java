/*
 * Tests the wechat and Alipay withdrawal screens against answered replies. start answers
 * person/personal with a balance and gaotype, and opens a screen with the type and color extras
 * the withdrawal list sends. It then takes the balance request and waits for the balance in
 * tv_right. submit answers index/sqDrawcash, clicks submit and returns the sent query once a toast
 * or a new dialog appears. The balance and gaotype decide which amounts can be sent, the submit
 * label and the count text. The reply status decides between a toast, a balance reload and the
 * service dialogs.
 */
package com.fentatra.hongbao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.user.activity.TiXianDetailsActivity;
import com.fentatra.hongbao.user.activity.TiXianWxActivity;
import com.fentatra.hongbao.user.dialog.BindingWxDialog;
import com.fentatra.hongbao.user.dialog.OneTiDialog;
import com.fentatra.hongbao.widget.BindZFBDialog;
import com.fentatra.hongbao.widget.HBDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest extends AppTestBase {
    private static final String DRAW = "index/sqDrawcash";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // UserBean is static, so uid, a bound Alipay account and ad are reset before each test.
        // alipayBindsTheAccount clears zfb itself.
        UserBean.uid = 10001;
        UserBean.zfb = "a@b.cn";
        UserBean.ad = -1;
    }

    private static String personal(String money, int gaotype) {
        return "{\"status\":1,\"money\":\"" + money + "\",\"gaotype\":" + gaotype + "}";
    }

    /**
     * The type extra is 0 for TiXianWxActivity and 1 for any other screen. The balance is matched
     * exactly as sent, so 25.00 must show as 25.00.
     */
    private View start(Class<? extends Activity> screen, String money, int gaotype) throws Exception {
        answer("person/personal", personal(money, gaotype));
        Intent i = new Intent().putExtra("type", screen == TiXianWxActivity.class ? 0 : 1).putExtra("color", Color.RED);
        activity = Robolectric.buildActivity(screen, i).setup().get();
        take("person/personal");
        View v = activity.getWindow().getDecorView();
        waitFor(() -> money.equals(text(v, R.id.tv_right)));
        return v;
    }

    /** Submits, answers with the given body, and waits for the reply to be handled. */
    private String submit(View v, String answer) throws Exception {
        answer(DRAW, answer);
        // Clearing toasts and noting the current dialog keeps an earlier toast or dialog from
        // ending the wait below.
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        click(v, R.id.tv_sumbit);
        String path = take(DRAW).getPath();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != before);
        // If the path has no query, indexOf gives -1 and the whole path is returned.
        return path.substring(path.indexOf('?') + 1);
    }

    private static void assertSubmit(View v, boolean enabled, String label) {
        assertEquals(enabled, v.findViewById(R.id.tv_sumbit).isEnabled());
        assertEquals(label, text(v, R.id.tv_sumbit));
    }

    @Test
    public void alipayBindsTheAccount() throws Exception {
        UserBean.zfb = "";
        View v = start(TiXianDetailsActivity.class, "100", 0);
        click(v, R.id.tv_sumbit);
        assertEquals("请绑定支付宝", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, v.findViewById(R.id.bindzfb).getVisibility());
        click(v, R.id.bindzfb);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof BindZFBDialog);
        View dv = d.getWindow().getDecorView();
        ((EditText) dv.findViewById(R.id.zh)).setText("pay+1@ali.cn");
        ((EditText) dv.findViewById(R.id.name)).setText("张三");
        answer("person/bindali", "{\"status\":1,\"info\":\"绑定成功\"}");
        click(dv, R.id.tv_binding);
        // The account and name go out percent-encoded: + as %2B, @ as %40, and the name as its
        // UTF-8 bytes.
        assertTrue(take("person/bindali").getPath().endsWith("?uid=10001&address=pay%2B1%40ali.cn&name=%E5%BC%A0%E4%B8%89"));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pay+1@ali.cn", UserBean.zfb);
        assertEquals(View.GONE, v.findViewById(R.id.bindzfb).getVisibility());
    }

    @Test
    public void alipayAmountsFollowTheBalance() throws Exception {
        // Worked, with a balance of 25.00 and gaotype 0: the default 20元 can be sent. 30元 is over
        // the balance, so submit is disabled and relabelled, and 0.5元 is allowed again. The ids do
        // not give the amounts: tv_huafei_300 stands for 30元.
        View v = start(TiXianDetailsActivity.class, "25.00", 0);
        assertEquals("剩余2次", text(v, R.id.tv_ti_count));
        assertFalse(v.findViewById(R.id.tv_huafei_100).isEnabled());
        assertEquals("提现20元", text(v, R.id.tv_ex_money));
        assertSubmit(v, true, "兑换");
        click(v, R.id.tv_huafei_300);
        assertEquals("提现30元", text(v, R.id.tv_ex_money));
        assertSubmit(v, false, "余额不足");
        click(v, R.id.tv_huafei_1);
        assertEquals("提现0.5元", text(v, R.id.tv_ex_money));
        assertSubmit(v, true, "兑换");
    }

    @Test
    public void alipaySubmitAnswered2ToastsAndReloadsTheBalance() throws Exception {
        View v = start(TiXianDetailsActivity.class, "100", 0);
        // tv_huafei_500 sends money=50.0 on this screen, while the wechat screen sends whole
        // amounts as 20 or 30.
        click(v, R.id.tv_huafei_500);
        // This is set before submitting because a status 2 reply reloads the balance. After the
        // reload to 50, the choice falls back to 20元.
        answer("person/personal", personal("50", 0));
        assertEquals("uid=10001&money=50.0&address=&name=&type=1",
                submit(v, "{\"status\":2,\"info\":\"提现申请已提交\"}"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        take("person/personal");
        waitFor(() -> "50".equals(text(v, R.id.tv_right)));
        assertFalse(v.findViewById(R.id.tv_huafei_100).isEnabled());
        assertEquals("提现20元", text(v, R.id.tv_ex_money));
    }

    @Test
    public void alipaySubmitAnswered3Or4OpensTheServiceDialogs() throws Exception {
        View v = start(TiXianDetailsActivity.class, "100", 0);
        // Worked: status 3 opens BindingWxDialog showing servicewx and 绑定 followed by the uid.
        // Status 4 opens OneTiDialog showing info followed by servicewx, and its button copies
        // servicewx to the clipboard.
        submit(v, "{\"status\":3,\"info\":\"请绑定微信\",\"servicewx\":\"kefu01\"}");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof BindingWxDialog);
        assertEquals("kefu01", text(d.getWindow().getDecorView(), R.id.tv_wx_num));
        assertEquals("绑定10001", text(d.getWindow().getDecorView(), R.id.tv_uid));
        d.dismiss();

        submit(v, "{\"status\":4,\"info\":\"请联系客服微信：\",\"servicewx\":\"kefu01\"}");
        d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof OneTiDialog);
        View dv = d.getWindow().getDecorView();
        assertEquals("提示", text(dv, R.id.dialog_title_tv));
        assertEquals("请联系客服微信：kefu01", text(dv, R.id.tv_content));
        click(dv, R.id.tv_binding);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu01", cm.getText().toString());
    }

    @Test
    public void wechatRefusesAnEmptyAccountAndSendsTheTypedOne() throws Exception {
        View v = start(TiXianWxActivity.class, "100", 0);
        click(v, R.id.tv_sumbit);
        assertEquals("请输入提现微信号", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_ex_1)).setText("wxid_abc");
        // The default amount 20 and the typed account go out with type 0. A status 0 reply is
        // answered with a toast of its info.
        assertEquals("uid=10001&money=20&address=wxid_abc&name=&type=0",
                submit(v, "{\"status\":0,\"info\":\"余额不足\"}"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        click(v, R.id.tv_huafei_1);
        assertEquals(View.GONE, v.findViewById(R.id.et_ex_1).getVisibility());
        // Choosing 0.5 hides the account field, yet its text is still sent as address.
        assertEquals("uid=10001&money=0.5&address=wxid_abc&name=&type=0",
                submit(v, "{\"status\":0,\"info\":\"余额不足\"}"));

        ((EditText) v.findViewById(R.id.et_ex_1)).setText("+86 13800138000");
        click(v, R.id.tv_huafei_300);
        // Text typed into the hidden field is sent when 30 is chosen. The space is encoded as %20
        // and + as %2B.
        assertEquals("uid=10001&money=30&address=%2B86%2013800138000&name=&type=0",
                submit(v, "{\"status\":0,\"info\":\"余额不足\"}"));
    }

    @Test
    public void halfYuanNeedsOneYuanAndGaotypeNot1() throws Exception {
        // Worked: 0.5 is refused with a balance of 0.80 even though 0.5 is below it. With gaotype
        // 1 the count reads 新用户专享, 0.5 is refused for lack of count, and tv_huafei_1000 can be
        // sent.
        View v = start(TiXianWxActivity.class, "0.80", 0);
        click(v, R.id.tv_huafei_1);
        assertSubmit(v, false, "余额不足");

        v = start(TiXianDetailsActivity.class, "100", 1);
        assertEquals("新用户专享", text(v, R.id.tv_ti_count));
        click(v, R.id.tv_huafei_1);
        assertSubmit(v, false, "次数不足");
        click(v, R.id.tv_huafei_1000);
        assertSubmit(v, true, "兑换");
    }

    @Test
    public void gaotypeMinus1OpensTheInviteDialogInsteadOfSending() throws Exception {
        View v = start(TiXianDetailsActivity.class, "100", -1);
        assertEquals("剩余1次", text(v, R.id.tv_ti_count));
        // Comparing the request count before and after shows that gaotype -1 sends nothing. The
        // dialog's image leads to InviteActivity instead.
        int requests = server.getRequestCount();
        click(v, R.id.tv_sumbit);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof HBDialog);
        click(d.getWindow().getDecorView(), R.id.iv_hb_img);
        assertEquals(InviteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(requests, server.getRequestCount());
    }
}
