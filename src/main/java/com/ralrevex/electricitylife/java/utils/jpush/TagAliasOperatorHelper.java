/*
 * Routes alias requests to JPush. A single lazily created instance receives a TagAliasBean and
 * calls setAlias or deleteAlias, passing through the caller's sequence number.
 */
package com.ralrevex.electricitylife.java.utils.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the JPush alias (the user token) at login and logout.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    /**
     * Only these two action codes are handled; any other value is logged and ignored.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * 按 bean 的 action 设置或删除别名
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A bean is rejected unless isAliasAction is set, so callers must set that flag as well as
        // action. A null bean is logged as null.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            Log.w(TAG, "不是别名操作: " + tagAliasBean);
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // The sequence is handed to JPush unchanged so that its asynchronous result can be
                // matched to this request.
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                // Deleting needs no alias value, so the alias field is not read here.
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "不支持的操作: " + tagAliasBean.action);
                break;
        }
    }

    /**
     * Public mutable fields; the caller sets action to ACTION_SET or ACTION_DELETE and fills alias
     * for a set.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }
}
