/*
 * Writes error-level log lines under one tag while the public isDebug flag is true; a null message
 * is printed as null.
 */
package com.ralrevex.electricitylife.java.utils;

import android.util.Log;

/**
 * 日志打印，isDebug 为 false 时不输出
 */
public class MyLog {

    public static boolean isDebug = true;
    private static final String TAG = "MyLog";

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg == null ? "null" : msg);
        }
    }
}
