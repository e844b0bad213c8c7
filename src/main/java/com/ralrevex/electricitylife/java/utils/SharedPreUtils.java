/*
 * Wraps one SharedPreferences file as a lazily created singleton and copies the login token and
 * is_company_staff into MyStatic. getInStance must run before any static getter or setter, because
 * sp and editor stay null until it does. User info is saved as one preference per key, plus a
 * joined list of those keys under user_info. initUserInfo splits that list on commas to rebuild
 * the in-memory map.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrevex.electricitylife.config.MyStatic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SharedPreUtils {
    private static SharedPreferences sp = null;
    private static SharedPreferences.Editor editor = null;
    public static SharedPreUtils sharedPre;

    private static Map<String, String> userInfo;
    private static final String PREF_USERINFO = "user_info";


    /**
     * 获得单例
     *
     * @param context
     * @return
     */
    public static SharedPreUtils getInStance(Context context) {
        // Every call reloads userInfo and the MyStatic values from storage; the preferences come
        // from the first Context passed in.
        if (sharedPre == null) {
            sharedPre = new SharedPreUtils();
        }
        if (sp == null) {
            sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sp.edit();
        }

        initUserInfo();
        return sharedPre;
    }


    public static void setSharePre(String key, Object value) {
        // Integer, String and Boolean values are written and committed at once; values of any
        // other type, including null, are ignored.
        if (value instanceof Integer) {
            editor.putInt(key, (int) value).commit();
        }

        if (value instanceof String) {
            editor.putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value).commit();
        }

    }

    public static void commit() {
        editor.commit();
    }

    public static int getIntSharePre(String key) {
        return sp.getInt(key, 0);
    }

    public static String getStringSharePre(String key) {
        return sp.getString(key, "");
    }

    public static boolean getBooleanSharePre(String key) {
        return sp.getBoolean(key, false);
    }

    private static void initUserInfo() {
        userInfo = new HashMap<>();
        String keys = getStringSharePre(PREF_USERINFO);
        if (!TextUtils.isEmpty(keys)) {
            // Each listed key is read back with getStringSharePre, so the map holds only string
            // values.
            String[] userInfos = keys.split(",");
            for (String key : userInfos) {
                userInfo.put(key, getStringSharePre(key));
            }
        }
        MyStatic.token = getStringSharePre("token");
        MyStatic.is_company_staff = getStringSharePre("is_company_staff");
    }

    public void setUserInfo(Map<String, String> userInfo) {
        this.userInfo = userInfo;
        // 0.创建一个集合存放字段值的key
        List<String> keys = new ArrayList<>();
        // Each value is written as a String, and the key list is saved afterwards so initUserInfo
        // can find the keys.
        Iterator<String> iterator = userInfo.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // 1.将key添加到集合中
            keys.add(key);
            String value = this.userInfo.get(key);

            this.setSharePre(key, value);
        }
        //保存键名
        this.setSharePre(PREF_USERINFO, ListUtils.join(keys));
        MyStatic.token = this.userInfo.get("token");
        MyStatic.is_company_staff = this.userInfo.get("is_company_staff");
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    public void logOut() {
        // The map is cleared first so setUserInfo saves an empty key list; the earlier per-key
        // entries stay in the file, and only token and is_company_staff are overwritten below.
        userInfo.clear();
        setUserInfo(userInfo);
        setSharePre("token", "");
        setSharePre("is_company_staff", "");
        // Needed after setUserInfo, which set this value to null from the now empty map.
        MyStatic.is_company_staff = "";
        setLoginState(false);
    }

    /**
     * @return 判断是否登录
     */
    public static boolean isLogin() {
        // Returns false when nothing has been stored.
        return getBooleanSharePre("isLogin");
    }

    public static void setLoginState(boolean state) {
        setSharePre("isLogin", state);
    }

}
