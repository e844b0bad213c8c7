/*
 * Single callback reporting the current screen orientation as an int.
 */
package com.jalnenor.player.lib.listener;

public interface AcodePlayerOrientationListener {
    void onScrreenOrientation(int current);
}
