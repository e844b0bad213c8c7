/*
 * Holds compile-time constants: two integer start values, three quality-level label strings and
 * one UI update code, all static final.
 */
package com.jalnenor.player.lib.data;

public  class Config {

    public static  final int  firstStart = 0;

    public static final int secondStart = 500;

    public static final String STARTMD_CLEAR = "标清";
    public static final String HIGHT_CLEAR = "高清";
    public static final String SUPER_CLEAR = "超清";

    public static final int UPDATE_CURRNET_UI = 1000;
}
