/*
 * Registers or clears the JPush alias for the user through the TagAliasOperatorHelper singleton.
 * It uses the application context kept in MyStatic.contextAPP.
 */
package com.ralrevex.electricitylife.java.utils.jpush;

import android.text.TextUtils;

import com.ralrevex.electricitylife.config.MyStatic;
import com.ralrevex.electricitylife.java.utils.MyLog;
import com.ralrevex.electricitylife.java.utils.SharedPreUtils;

import java.util.Map;

public class JpushUtils {

    //设置极光推送别名
    public static void setJPushAlias(Map<String, String> data) {
        String is_company_staff = data.get("is_company_staff");
        // The staff flag is cached before the id is parsed, so it is stored even if that parse
        // later throws.
        SharedPreUtils.setSharePre("is_company_staff", is_company_staff);
        //别名为用户token
        String alias = data.get("token");
        //极光推送业务Bean类
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        //极光推送用户id
        String id = data.get("id");

        // A missing or empty id falls back to 0. A non-numeric id makes parseInt throw
        // NumberFormatException, which is not caught.
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        int jpushId = Integer.parseInt(id);
        boolean isAliasAction = true;
        if (isAliasAction) {
            tagAliasBean.alias = alias;
        }
        tagAliasBean.isAliasAction = isAliasAction;

        MyLog.e("jpusuid" + jpushId + "---tagAliasBean" + tagAliasBean);
        TagAliasOperatorHelper mInstance = TagAliasOperatorHelper.getInstance();
        mInstance.handleAction(MyStatic.contextAPP, jpushId, tagAliasBean);
    }

    //注销极光推送别名
    public static void cacelJPushAlias() {
        //别名为空

        String alias = "";
        // Reads the id from shared preferences under "id" rather than from a map. If nothing is
        // stored it falls back to 0, as in setJPushAlias.
        String id = SharedPreUtils.getStringSharePre("id");
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        int jpushId = Integer.parseInt(id);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Uses ACTION_DELETE with an empty alias string instead of ACTION_SET with the token.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        boolean isAliasAction = true;
        if (isAliasAction) {
            tagAliasBean.alias = alias;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        MyLog.e("jpusuid" + jpushId + "---tagAliasBean" + tagAliasBean);
        TagAliasOperatorHelper mInstance = TagAliasOperatorHelper.getInstance();
        mInstance.handleAction(MyStatic.contextAPP, jpushId, tagAliasBean);
    }

}
