/*
 * Holds app-wide mutable state in public static fields that any class can read or overwrite
 * without an instance: a login flag, session token, unread-badge flags, application context, and
 * current course and test values.
 */
package com.ralrevex.electricitylife.config;

import android.content.Context;

public class MyStatic {

    public static boolean isLog = false;//是否登录
    public static Context contextAPP;//获取全局context


    public static String token = "";
    public static boolean isMsgRead = false;//消息小红点
    public static boolean isJobRead = false;//求职进度小红点
    public static String class_last ="0";//是否学习过
    public static String is_company_staff ="";//公司认证新增

    public static int score = 0;
    public static int testProgress = 0;
    public static String scoreTest= "";
    public static String answer = "A";
    public static String answerContent = "";

    public static String course_id ="";
    public static String cl_id ="";

    public static boolean isTestResult=false;

}
