/*
 * Callback interface that delivers a Bundle of results to its implementer.
 */
package com.ralrevex.electricitylife.java.listener;

import android.os.Bundle;

public interface CallBackBundle {
    void CallBack(Bundle bundle);
}
