/*
 * Getter-only holder of five WeChat account strings, with no setters or constructor arguments; any
 * field the source data does not fill stays null.
 */
package com.fentatra.hongbao;

/** The WeChat account that ShareSDK exports after authorisation (PlatformDb.exportData). */
public class WxLoginBean {
    private String unionid;
    private String openid;
    private String nickname;
    private String icon;
    private String token;

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getToken() {
        return token;
    }
}
