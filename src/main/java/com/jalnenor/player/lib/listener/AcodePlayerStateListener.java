/*
 * Single callback receiving a PlayerBean while the player is running.
 */
package com.jalnenor.player.lib.listener;

import com.jalnenor.player.lib.bean.PlayerBean;

public interface AcodePlayerStateListener {

    void playerRuning(PlayerBean playerBean);
}
