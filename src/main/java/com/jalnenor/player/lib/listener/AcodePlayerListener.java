/*
 * Callback contract for player events: error, loading, ready, end, playing, progress, volume,
 * brightness, gesture end and onCatch, with a PlayerBean passed on end and playing.
 */
package com.jalnenor.player.lib.listener;

import com.jalnenor.player.lib.bean.PlayerBean;
import com.jalnenor.player.lib.utils.GestureEnum;

/**
 * 播放状态监听
 */

public interface AcodePlayerListener {
    void onError();

    void onLoading();

    void onEnd(PlayerBean playerBean);

    void onReady();

    void onProgress(long total, long currentPosition, String totalTimeStr, String currentTimeStr);

    void onPlayering(PlayerBean playerBean);

    void onVolumes(int total, int volmes);

    void onBrightness(int total, int current);

    //手势动画结束时调用
    void oEndGesture(GestureEnum gestureEnum);

    void onCatch();
}
