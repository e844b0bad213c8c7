/*
 * Configures process-wide settings once at startup: dialog style defaults, a static application
 * context, SharedPreUtils, and the MobSDK, JPush and Umeng SDKs, with debug logging on for JPush,
 * Umeng and HttpRequest.
 */
package com.ralrevex.electricitylife;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.dialog.v2.DialogSettings;
import com.mob.MobSDK;
import com.ralrevex.cgframe.BaseApplication;
import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // super.onCreate runs first so BaseApplication's own setup precedes everything below.
        super.onCreate();

        DialogSettings.use_blur = true;
        DialogSettings.type = DialogSettings.TYPE_IOS;
        DialogSettings.tip_theme = DialogSettings.THEME_DARK;
        DialogSettings.dialog_theme=DialogSettings.THEME_LIGHT;
        DialogSettings.dialog_title_text_size = -1;
        DialogSettings.dialog_message_text_size=-1;
        DialogSettings.dialog_button_text_size=-1;
        DialogSettings.tip_text_size=-1;
        DialogSettings.dialog_menu_text_size=-1;
        DialogSettings.ios_normal_button_color = -1;

        // Holds the Application rather than an Activity, so the stored context outlives any
        // screen.
        MyStatic.contextAPP = this;

        MobSDK.init(this);
        SharedPreUtils.getInStance(this);

        //JPush
        JPushInterface.setDebugMode(true);
        // Debug mode is set before init so JPush logs from its initialization onward.
        JPushInterface.init(this);

        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_APPKEY");
        UMConfigure.setLogEnabled(true);

        HttpRequest.DEBUGMODE = true;
    }
}
