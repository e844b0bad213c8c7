/*
 * Callback interface passing an int type code together with a Bundle.
 */
package com.ralrevex.electricitylife.java.listener;

import android.os.Bundle;

public interface JobCalback {
    void callBack(int type,Bundle bundle);
}
