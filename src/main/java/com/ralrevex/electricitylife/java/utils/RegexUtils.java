/*
 * Checks mobile numbers against one regular expression.
 */
package com.ralrevex.electricitylife.java.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 手机号码
     */
    public static final String REGEX_MOBILE = "(\\+\\d+)?1[3-9]\\d{9}$";

    /**
     * Pattern.matches needs the whole string to fit: an optional + with digits, then 1, a digit
     * 3-9 and nine more digits.
     */
    public static boolean checkMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && Pattern.matches(REGEX_MOBILE, mobile);
    }
}
