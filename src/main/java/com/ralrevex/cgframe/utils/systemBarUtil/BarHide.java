package com.ralrevex.cgframe.utils.systemBarUtil;

/**
 * status bar and navigation bar
 */

public enum BarHide {
    /**
     * 隐藏状态栏
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * 隐藏导航栏
     */
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
