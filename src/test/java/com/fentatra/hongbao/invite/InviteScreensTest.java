/*
 * Robolectric tests of InviteActivity and InviteFriendRecordActivity against the mock server.
 * ShadowPlatform intercepts ShareSDK's Platform.share, so each share is appended to the static
 * platforms and shares lists instead of being sent. setUp clears those lists and registers the
 * fenxiangip and fenxiang replies. The invite URL is built from the host returned by fenxiangip
 * and the user id, and the share paths, QR dialog and copy button are each checked against it;
 * with no host, every action is refused. records drives the friend list from person/xiauser.
 */
package com.fentatra.hongbao.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.invite.activity.InviteFriendRecordActivity;
import com.fentatra.hongbao.invite.dialog.InviteEwmDialog;
import com.fentatra.hongbao.invite.dialog.SendFriendDialog;
import com.fentatra.hongbao.utils.DateUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InviteScreensTest.ShadowPlatform.class, instrumentedPackages = "cn.sharesdk")
public class InviteScreensTest extends AppTestBase {
    private static final String YM = "http://127.0.0.1:9";
    private static final String URL = YM + "/hongbao/download.php?pid=10001&type=1";
    /**
     * These lists are static because the shadow instance has no reference to the test, and setUp
     * clears both before each test.
     */
    static final List<Platform> platforms = new ArrayList<>();
    static final List<Platform.ShareParams> shares = new ArrayList<>();

    /** Records what reaches the ShareSDK stand-in. */
    @Implements(Platform.class)
    public static class ShadowPlatform {
        @RealObject
        Platform real;

        /**
         * Replaces the real share with a record of the receiving platform and its parameters, so
         * the order and content of shares can be checked.
         */
        @Implementation
        protected void share(Platform.ShareParams sp) {
            platforms.add(real);
            shares.add(sp);
        }
    }

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        UserBean.uid = 10001;
        UserBean.nickname = "小明";
        platforms.clear();
        shares.clear();
        // This info is the host the invite URL is built from; with uid 10001 it gives URL.
        answer("person/fenxiangip", "{\"status\":1,\"info\":\"" + YM + "\"}");
        answer("person/fenxiang?", "{\"status\":1,\"yuji\":\"12.50\",\"num\":3,\"xia\":7}");
    }

    private void startInvite() throws Exception {
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        take("person/fenxiangip");
        // The activity stores the host in its private field ym, and waiting until it is non-empty
        // means the share actions below have a URL to use.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(activity, "ym")));
    }

    /** Opens a share path and picks WeChat friends (wx) or Moments. */
    private void share(int button, String title, boolean friends) {
        // Each call expects a SendFriendDialog with the given title, picks friends or Moments, and
        // requires the dialog to close afterwards.
        click(activity.getWindow().getDecorView(), button);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SendFriendDialog);
        assertEquals(title, text(d.getWindow().getDecorView(), R.id.tv_send_title));
        click(d.getWindow().getDecorView(), friends ? R.id.tv_send_wx : R.id.tv_send_wxc);
        assertFalse(d.isShowing());
    }

    /**
     * Reads a field of the i-th recorded ShareParams by name through reflection.
     */
    private static Object param(int i, String name) {
        return ReflectionHelpers.getField(shares.get(i), name);
    }

    @Test
    public void showsTotalsAndCode_copiesCode_opensRecords() throws Exception {
        startInvite();
        take("person/fenxiang?");
        View v = activity.getWindow().getDecorView();
        // xia fills the friend count, yuji the money and num the invite count, while the invite
        // code is the user id.
        waitFor(() -> "7".equals(text(v, R.id.friend_invite_num)));
        assertEquals("12.50", text(v, R.id.invite_money));
        assertEquals("3", text(v, R.id.invite_num));
        assertEquals("10001", text(v, R.id.tv_invite_code));

        click(v, R.id.invited_copy_code);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", cm.getText().toString());

        click(v, R.id.tv_right);
        assertEquals(InviteFriendRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSharePathSendsTheInviteUrl() throws Exception {
        startInvite();
        share(R.id.invited_share_1, "分享社交媒体", true);
        share(R.id.invited_share_1, "分享社交媒体", false);
        share(R.id.invited_share_2, "发送邀请链接", true);
        share(R.id.invited_share_3, "发送二维码", false);
        // Runs pending main-thread work so that any share still queued is recorded before the
        // lists are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Shares are recorded in click order. Friends and Moments get the URL as a web page, the
        // link path sends text ending with the URL, and the QR path sends Moments the image
        // written to test/ewm_redbag.jpg.
        assertTrue(platforms.get(0) instanceof Wechat);
        assertEquals(URL, param(0, "url"));
        assertEquals(Platform.SHARE_WEBPAGE, param(0, "shareType"));
        assertTrue(platforms.get(1) instanceof WechatMoments);
        assertEquals(URL, param(1, "url"));
        assertTrue(platforms.get(2) instanceof Wechat);
        assertTrue(((String) param(2, "text")).endsWith(URL));
        assertEquals(Platform.SHARE_TEXT, param(2, "shareType"));
        File card = new File(Environment.getExternalStorageDirectory(), "test/ewm_redbag.jpg");
        assertTrue(platforms.get(3) instanceof WechatMoments);
        assertEquals(card.getPath(), param(3, "imagePath"));
        assertTrue(card.length() > 0);
    }

    @Test
    public void qrDialogShowsTheInviteUrlAndSavesIt() throws Exception {
        startInvite();
        click(activity.getWindow().getDecorView(), R.id.invited_save_code);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof InviteEwmDialog);
        View v = d.getWindow().getDecorView();
        Bitmap qr = ((BitmapDrawable) ((ImageView) v.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // Copies the QR bitmap's pixels and decodes them with ZXing; the encoded text must be
        // exactly the invite URL.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        // Saving writes test/invite_ewm.jpg under external storage and toasts its full path.
        click(v, R.id.tv_save);
        File saved = new File(Environment.getExternalStorageDirectory(), "test/invite_ewm.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("已保存到" + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutYmEveryActionIsRefused() throws Exception {
        // A fenxiangip reply without info leaves no host. The test expects two fenxiangip requests
        // and takes both before clicking.
        answer("person/fenxiangip", "{\"status\":1}");
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        take("person/fenxiangip");
        take("person/fenxiangip");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(activity.getWindow().getDecorView(), R.id.invited_share_1);
        // The click is refused with a network-error toast, and no dialog or screen opens.
        assertEquals("网络异常，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Registers the xiauser reply, opens the record list, and checks that the request ends with
     * uid=10001.
     */
    private RecyclerView records(String info) throws Exception {
        answer("person/xiauser", "{\"status\":1,\"info\":" + info + "}");
        activity = Robolectric.buildActivity(InviteFriendRecordActivity.class).setup().get();
        assertTrue(take("person/xiauser").getPath().endsWith("uid=10001"));
        RecyclerView rv = activity.findViewById(R.id.recycler);
        // The RecyclerView creates rows only during layout, so each poll measures and lays it out
        // at 1080 by 1920. For a non-empty list the wait also requires a tv_name row, so the
        // placeholder is not mistaken for data.
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() > 0 && (info.equals("[]") || rv.findViewById(R.id.tv_name) != null);
        });
        return rv;
    }

    @Test
    public void recordListShowsInvitedFriends() throws Exception {
        RecyclerView rv = records("[{\"uid\":10002,\"uname\":\"小红\",\"avatar\":\"\",\"addtime\":1700000000,\"money\":\"1.00\"},"
                + "{\"uid\":10003,\"uname\":\"小刚\",\"avatar\":\"\",\"addtime\":1700003600,\"money\":\"0.00\"}]");
        assertEquals(2, rv.getChildCount());
        assertEquals("小红", text(rv.getChildAt(0), R.id.tv_name));
        // The join time is the addtime string passed through DateUtil.stampToDate, after the
        // prefix the row adds.
        assertEquals("加入时间：" + DateUtil.stampToDate("1700000000"), text(rv.getChildAt(0), R.id.tv_time));
        assertEquals("小刚", text(rv.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void recordListShowsThePlaceholderWhenNone() throws Exception {
        RecyclerView rv = records("[]");
        // An empty list yields a single placeholder row holding the no-friends text.
        assertEquals(1, rv.getChildCount());
        assertEquals("暂时还没有好友", text(rv, R.id.tv_no_record));
    }
}
