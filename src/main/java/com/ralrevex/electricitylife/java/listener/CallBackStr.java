/*
 * Callback interface that hands a single String result to its implementer.
 */
package com.ralrevex.electricitylife.java.listener;

public interface CallBackStr {
    void CallBack(String result);
}
