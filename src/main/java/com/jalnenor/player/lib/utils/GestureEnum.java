package com.jalnenor.player.lib.utils;

/**
 * 手势动画类型
 */

public enum GestureEnum {
    /**
     * Passed to oEndGesture so listeners know which gesture animation ended.
     */
    VOLUM,//声音
    BRIGHTNESS,//亮度
    PROGRESS//进度
}
