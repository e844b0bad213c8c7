/*
 * Application subclass whose onCreate only delegates to the superclass.
 */
package com.ralrevex.cgframe;

import android.app.Application;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
