/*
 * Reads this app's own PackageInfo and exposes its versionCode and versionName. It falls back to 0
 * and an empty string when the lookup fails.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionTools {

    /**
     * @return 版本号 versionCode（与服务器 app_version 比较）
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Both getters look the package up again on each call; nothing is cached.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * @return 版本名 versionName
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // On failure the stack trace is printed and null is returned, which each getter turns
            // into its default value.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
