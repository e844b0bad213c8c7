package com.ralrevex.electricitylife.base;

import com.kongzue.baseframework.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the reply screens built on the kongzue BaseActivity (@Layout, initViews → initDatas → setEvents).
 */
public abstract class BaseReplyAty extends BaseActivity {

    /**
     * 把 Unicode 转义（反斜杠、u 和四位十六进制）还原成字符
     */
    public String decode(String content) {
        Pattern pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer(content.length());
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
