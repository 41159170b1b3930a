// Stand-in for ShareSDK's entry point: hands out the WeChat platforms (a fresh Platform object per
// call, as listeners belong to the caller that set them).
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static boolean isDebug() {
        return false;
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return new Platform(name);
    }
}
