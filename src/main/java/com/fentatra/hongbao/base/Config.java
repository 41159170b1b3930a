/*
 * Holds app-wide settings in static fields that start with built-in defaults, and getConfig
 * overwrites most of them from SharedPreferences so other code reads the stored values afterwards.
 */
package com.fentatra.hongbao.base;

import android.content.Context;

import com.fentatra.hongbao.utils.SharedPreferencesUtils;

public class Config {
    public static String WXappid="YOUR_WECHAT_APP_ID";
    public static String WXFWHappid="YOUR_WECHAT_SERVICE_APP_ID";
    /**
     * Ad slot identifiers; getConfig replaces each with its stored value.
     */
    public static int splash=303075;
    public static int maintop=303073;
    public static int mainbanner=303074;
    public static int mainleft=303071;
    public static int mainright=303072;
    public static int chapin=303076;
    public static String YMKEY="YOUR_YM_KEY";
    public static String YMSECRET="YOUR_YM_SECRET";
    public static String TAOJINID="YOUR_TAOJIN_ID";
    public static String TAOJINSECRET="YOUR_TAOJIN_SECRET";

    /**
     * The defaults passed here are "" and 0, not the fields' initial values, and WXappfwh's
     * sibling WXFWHappid is not reloaded at all; the String casts throw ClassCastException if a
     * stored value has another type.
     */
    public static void getConfig(Context context){
        YMKEY= (String) SharedPreferencesUtils.getParam(context,"YMKEY","");
        YMSECRET= (String) SharedPreferencesUtils.getParam(context,"YMSECRET","");
        TAOJINID= (String) SharedPreferencesUtils.getParam(context,"TAOJINID","");
        TAOJINSECRET= (String) SharedPreferencesUtils.getParam(context,"TAOJINSECRET","");
        // Casting the returned Object to int unboxes an Integer, so a null or non-Integer value
        // throws.
        splash= (int) SharedPreferencesUtils.getParam(context,"splash",0);
        maintop= (int) SharedPreferencesUtils.getParam(context,"maintop",0);
        mainbanner= (int) SharedPreferencesUtils.getParam(context,"mainbanner",0);
        mainleft= (int) SharedPreferencesUtils.getParam(context,"mainleft",0);
        mainright= (int) SharedPreferencesUtils.getParam(context,"mainright",0);
        chapin= (int) SharedPreferencesUtils.getParam(context,"chapin",0);
        WXappid= (String) SharedPreferencesUtils.getParam(context,"WXappid","");
    }

}
