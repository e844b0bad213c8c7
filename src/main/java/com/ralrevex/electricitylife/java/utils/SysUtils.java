/*
 * System helpers: hiding the soft keyboard for a view, checking whether a package is installed,
 * and finishing a login. LoginData stores the user map, marks the session logged in through
 * SharedPreUtils and MyStatic, then starts MainAty as a fresh task and finishes the calling
 * activity.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrevex.electricitylife.base.BaseActivity;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.ui.aty.MainAty;

import java.util.Map;

/**
 * 系统相关工具：键盘、应用是否安装、登录数据保存
 */
public class SysUtils {

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Context context, View view) {
        // A null view is ignored because the window token comes from it.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断应用是否安装
     */
    public static boolean appIsInstall(Context context, String packageName) {
        try {
            // A found package returns true; NameNotFoundException is the only path to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 保存登录返回的用户信息（token、id、account、is_company_staff 等），然后进入首页
     */
    public static void LoginData(BaseActivity aty, Map<String, String> data) {
        // A missing is_company_staff key is stored as an empty string, so later reads find a value
        // rather than null. The caller's map is changed in place.
        if (data.get("is_company_staff") == null) {
            data.put("is_company_staff", "");
        }
        SharedPreUtils sharedPreUtils = SharedPreUtils.getInStance(aty);
        sharedPreUtils.setUserInfo(data);
        SharedPreUtils.setLoginState(true);
        MyStatic.token = data.get("token");
        MyStatic.isLog = true;
        MyLog.e("登录成功 token=" + MyStatic.token);

        Intent intent = new Intent(aty, MainAty.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so back
        // does not return to the login screen; finish then also ends the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        aty.startActivity(intent);
        aty.finish();
    }
}
