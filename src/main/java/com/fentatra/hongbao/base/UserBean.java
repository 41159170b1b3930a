/*
 * Keeps the signed-in user's data and ad settings in static fields shared across the app.
 * WXLoginActivity sets uid, headimg, nickname and zfb and persists them, and getUser reloads those
 * plus wxapp, add, tjadd and ad from SharedPreferences.
 */
package com.fentatra.hongbao.base;

import android.content.Context;

import com.fentatra.hongbao.utils.SharedPreferencesUtils;

public class UserBean {
	public static int uid=0;
	public static String headimg="";
	public static String nickname="";
	public static String zfb="";
	public static int ad=-1;
	public static String adurl="http://www.baidu.com";
	public static String adimg="";
	public static String add="0";
	public static String tjadd="0";
	public static int type=0;
	public static String wxapp="2";
	public static String divide="1.0";



	/**
	 * The defaults passed here differ from some initializers: wxapp, add and tjadd fall back to ""
	 * rather than "2", "0" and "0". adurl, adimg, type and divide are not reloaded.
	 */
	public static void getUser(Context context){
		uid=((int) SharedPreferencesUtils.getParam(context,"uid",0));
		headimg=(String) SharedPreferencesUtils.getParam(context,"headimg","");
		nickname=(String) SharedPreferencesUtils.getParam(context,"nickname","");
		wxapp= (String) SharedPreferencesUtils.getParam(context,"wxapp","");
		add= (String) SharedPreferencesUtils.getParam(context,"add","");
		tjadd= (String) SharedPreferencesUtils.getParam(context,"tjadd","");
		ad= (int) SharedPreferencesUtils.getParam(context,"ad",-1);
		zfb= (String) SharedPreferencesUtils.getParam(context,"zfb","");
	}

}
