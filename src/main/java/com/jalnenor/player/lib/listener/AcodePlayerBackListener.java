/*
 * Single-method callback; implementers supply onBack, which takes no arguments and returns
 * nothing.
 */
package com.jalnenor.player.lib.listener;

/**
 * 返回键的监听
 */

public interface AcodePlayerBackListener {
    void onBack();
}
