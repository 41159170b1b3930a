/*
 * Static helpers for installed packages, device id and money text. isPackageExist and
 * startActivityByPackageName both resolve packages through PackageManager. getIMEI falls back to
 * ANDROID_ID and never returns null. formatMoney rounds amounts for display.
 */
package com.fentatra.hongbao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Util {

    public static boolean isPackageExist(Context context, String packageName) {
        // Null or empty names return false without asking PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startActivityByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that is missing or has no launcher activity has no launch intent, and then
        // nothing starts.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The device id; ANDROID_ID where the platform refuses it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Newer platforms throw here without the required privilege; the exception is
            // swallowed, and the fallback below takes over.
            id = tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            // refused on newer platforms
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // An empty string replaces null, so callers can use the result without a null check.
        return id == null ? "" : id;
    }

    /** A money amount as text with at most two decimals. */
    public static String formatMoney(String money) {
        // HALF_UP rounds "12.345" to "12.35". stripTrailingZeros turns "10.50" into "10.5".
        // toPlainString keeps "100" as "100" instead of "1E+2". Non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
