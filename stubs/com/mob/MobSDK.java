// Stand-in for MobSDK (MobSDK): nothing to set up, as the share stand-in makes no network call.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
