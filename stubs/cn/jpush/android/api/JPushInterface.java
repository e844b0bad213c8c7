// Stand-in for the JPush SDK (JPushInterface): no push engine, no network. It keeps the alias
// set through it, and names the broadcast actions and extras that a push service sends to the
// app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /**
     * 附加字段（JSON 文本）
     */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /**
     * 通知内容
     */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /**
     * 通知标题
     */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debugMode) {
            Log.d(TAG, "setAlias " + sequence + " " + newAlias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        if (debugMode) {
            Log.d(TAG, "deleteAlias " + sequence);
        }
    }

    /**
     * 当前别名，未设置或已删除时为 null
     */
    public static String getAlias(Context context) {
        return alias;
    }
}
