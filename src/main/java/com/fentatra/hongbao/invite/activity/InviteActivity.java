/*
 * Shows the invite page: on create it requests ym from Path.Inviteym() and, separately, the user's
 * invite money and counts for three TextViews, and onResume requests ym again while it is still
 * empty. Every bound button goes through onViewClicked, which only shows a network-error toast
 * until ym is non-empty. After that, the buttons open the invite record screen, share a webpage, a
 * text link or a rendered QR card to WeChat friends or Moments through SendFriendDialog, show
 * InviteEwmDialog for ym, or copy the user id. UserBean's static uid and nickname feed the invite
 * code, the share URL and the QR card.
 */
package com.fentatra.hongbao.invite.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.WriterException;
import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.dialog.InviteEwmDialog;
import com.fentatra.hongbao.invite.dialog.SendFriendDialog;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.BitmapUtil;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends AppCompatActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.invite_money)
    TextView inviteMoney;
    @BindView(R.id.invite_num)
    TextView inviteNum;
    @BindView(R.id.friend_invite_num)
    TextView friendInviteNum;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    /**
     * Holds the "info" value of the Path.Inviteym() reply and stays empty until that reply parses;
     * while it is empty, every button in onViewClicked is blocked. optString yields an empty
     * string when "info" is absent, so such a reply also keeps the page blocked.
     */
    private String ym = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Must come after setContentView so the bound views exist, because initData and fenxiang
        // below write to them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.invite_red).init();
        initData();
        fenxiang();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        tvTitle.setText("邀请红包");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("邀请记录");
        // The invite code shown is just the user id, the same value the copy button puts on the
        // clipboard.
        tvInviteCode.setText(UserBean.uid + "");
        // Asynchronous: ym is filled only when the reply parses, and a JSONException is printed
        // and leaves ym empty.
        OkHttpDownloadJsonUtil.downloadJson(this, Path.Inviteym(), new OkHttpDownloadJsonUtil
                .onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    ym = object.optString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.tv_right, R.id.invited_share_1, R.id.invited_share_2, R.id.invited_share_3, R.id.invited_save_code, R.id.invited_copy_code})
    public void onViewClicked(View view) {
        // Guards every button, including the record link and copy-code, which do not use ym, so no
        // branch can build a share URL or QR from an empty ym.
        if ("".equals(ym)) {
            Toast.makeText(InviteActivity.this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
        } else {
            switch (view.getId()) {
                case R.id.tv_right:  //邀请记录
                    startActivity(new Intent(InviteActivity.this, InviteFriendRecordActivity.class));
                    break;
                case R.id.invited_share_1://分享社交媒体
                    // wx shares to WeChat friends and wxc to WeChat Moments; both dismiss the
                    // dialog first, then send the same webpage card with a title, text, the app
                    // logo as image data, and the invite URL built from uid and ym.
                    final SendFriendDialog textShareDialog = new SendFriendDialog(InviteActivity.this);
                    textShareDialog.setListener(new SendFriendDialog.SendListener() {
                        @Override
                        public void wx() {
                            textShareDialog.dismiss();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setTitle("每邀请3个好友，即可秒提1元，每日不限量！");
                            sp.setText("注册即送8.8元，自动打款，秒提秒到！");
                            Bitmap img = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                            sp.setImageData(img);//Bitmap data
                            sp.setUrl(Path.inviteurl(UserBean.uid, ym));
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                            wechat.share(sp);
                        }

                        @Override
                        public void wxc() {
                            textShareDialog.dismiss();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setTitle("每邀请3个好友，即可秒提1元，每日不限量！");
                            sp.setText("注册即送8.8元，自动打款，秒提秒到！");
                            Bitmap img = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                            sp.setImageData(img);//Bitmap data
                            sp.setUrl(Path.inviteurl(UserBean.uid, ym));
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
                            circle.share(sp);
                        }
                    });
                    textShareDialog.show();
                    // The dialog heading is passed through initData after show, the same order
                    // each SendFriendDialog here uses.
                    textShareDialog.initData("分享社交媒体");
                    break;
                case R.id.invited_share_2://发送邀请链接
                    final SendFriendDialog linkShareDialog = new SendFriendDialog(InviteActivity.this);
                    linkShareDialog.setListener(new SendFriendDialog.SendListener() {
                        @Override
                        public void wx() {
                            linkShareDialog.dismiss();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            // Plain-text share: the invite URL is appended straight after the
                            // slogan with no separator, so the link is the tail of the message.
                            sp.setText("每邀请3个好友，即可秒提1元，每日不限量！" + Path.inviteurl(UserBean.uid, ym));
                            sp.setShareType(Platform.SHARE_TEXT);
                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                            wechat.share(sp);
                        }

                        @Override
                        public void wxc() {
                            linkShareDialog.dismiss();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setText("每邀请3个好友，即可秒提1元，每日不限量！" + Path.inviteurl(UserBean.uid, ym));
                            sp.setShareType(Platform.SHARE_TEXT);
                            Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
                            circle.share(sp);
                        }
                    });
                    linkShareDialog.show();
                    linkShareDialog.initData("发送邀请链接");
                    break;
                case R.id.invited_share_3:
                    try {
                        // Builds the shareable card: an 800x800 QR of the invite URL is placed
                        // into the dialog_invite_ewm layout with nickname and uid, and the
                        // unattached view is drawn to a 720x1150 bitmap. The bitmap is saved as
                        // ewm_redbag.jpg before the chooser opens, so the file exists by the time
                        // wx or wxc runs.
                        Bitmap bitmap = BitmapUtil.makeQRImage(Path.inviteurl(UserBean.uid, ym), 800, 800);
                        View ewmView = LayoutInflater.from(InviteActivity.this).inflate(R.layout.dialog_invite_ewm, null);
                        ImageView iv_icon = ewmView.findViewById(R.id.iv_icon);
                        TextView tv_user_name = ewmView.findViewById(R.id.tv_user_name);
                        TextView tv_user_id = ewmView.findViewById(R.id.tv_user_id);
                        ImageView iv_code = ewmView.findViewById(R.id.iv_code);
                        tv_user_name.setText(UserBean.nickname);
                        tv_user_id.setText(UserBean.uid+"");
                        iv_code.setImageBitmap(bitmap);
                        Bitmap bitmapByView = BitmapUtil.getBitmapByView(ewmView, 720, 1150);
                        BitmapUtil.saveBitmap(InviteActivity.this, bitmapByView, "/ewm_redbag.jpg");
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    final SendFriendDialog imageShareDialog = new SendFriendDialog(InviteActivity.this);
                    imageShareDialog.setListener(new SendFriendDialog.SendListener() {
                        @Override
                        public void wx() {
                            imageShareDialog.dismiss();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            // Reads the card back from external storage under /test, so this
                            // depends on saveBitmap writing the name given above into that folder.
                            sp.setImagePath(Environment.getExternalStorageDirectory() + "/test/ewm_redbag.jpg");
                            sp.setShareType(Platform.SHARE_IMAGE);
                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                            wechat.share(sp);
                        }

                        @Override
                        public void wxc() {
                            imageShareDialog.dismiss();
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setImagePath(Environment.getExternalStorageDirectory() + "/test/ewm_redbag.jpg");
                            sp.setShareType(Platform.SHARE_IMAGE);
                            Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
                            circle.share(sp);
                        }
                    });
                    imageShareDialog.show();
                    imageShareDialog.initData("发送二维码");
                    break;
                case R.id.invited_save_code:
                    InviteEwmDialog ewmDialog = new InviteEwmDialog(InviteActivity.this);
                    ewmDialog.show();
                    // initEwm receives ym only after the dialog has been shown.
                    ewmDialog.initEwm(ym);
                    break;
                case R.id.invited_copy_code:
                    // Copies the uid as plain text, matching the invite code shown in
                    // tvInviteCode.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(UserBean.uid + "");
                    Toast.makeText(InviteActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Fetches the user's invite stats. "yuji" goes as text into inviteMoney, while "num" and "xia"
     * go through optInt, so a missing or non-numeric field shows 0. A failed request is ignored
     * and the three views are left unchanged.
     */
    private void fenxiang() {
        OkHttpDownloadJsonUtil2.downloadJson(InviteActivity.this, Path.fenxiang(UserBean
                .uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    inviteMoney.setText(object.optString("yuji"));
                    inviteNum.setText(object.optInt("num") + "");
                    friendInviteNum.setText(object.optInt("xia") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests ym only while it is empty, for example after an earlier failed reply,
        // whenever the page resumes. On first start this runs right after onCreate, so a second
        // request can go out before the first has answered, and whichever replies last sets ym.
        if ("".equals(ym)) {
            OkHttpDownloadJsonUtil.downloadJson(this, Path.Inviteym(), new OkHttpDownloadJsonUtil
                    .onOkHttpDownloadListener() {
                @Override
                public void onsendJson(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        ym = object.optString("info");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
