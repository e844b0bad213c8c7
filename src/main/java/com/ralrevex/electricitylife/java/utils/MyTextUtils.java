/*
 * Reads and writes TextView text with null handling, and checks a phone number typed into a view,
 * showing a toast when it is missing or malformed.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralrevex.electricitylife.R;

/**
 * 封装 控件的一些判断逻辑
 */

public class MyTextUtils {

    /**
     * Only String and Integer values are shown; null or any other type clears the view.
     */
    public static void setText(TextView textView, Object str) {
        if (str == null) {
            textView.setText("");
        } else if (str instanceof String) {
            textView.setText((String) str);
        } else if (str instanceof Integer) {
            textView.setText(String.valueOf(((Integer) str).intValue()));
        } else {
            textView.setText("");
        }
    }

    ;

    public static String getString(TextView tv) {

        // The text is trimmed, so whitespace-only text counts as empty in isEmpty and getStr.
        return tv.getText().toString().trim();
    }

    public static String getStr2(TextView tv, String bStr, String aStr) {

        return isEmpty(tv) ? bStr : getStr(tv);
    }

    public static String getStr(TextView tv, String defStr) {
        return !isEmpty(tv) ? getString(tv) : defStr;
    }

    public static String getStr(TextView tv) {
        return getStr(tv, "");
    }

    public static boolean isEmpty(TextView tv) {
        return TextUtils.isEmpty(getString(tv));
    }

    /**
     * Returns true only when the trimmed text is non-empty and passes RegexUtils.checkMobile;
     * otherwise it shows the matching toast and returns false.
     */
    public static boolean isPhone(Context context, TextView tv) {
        boolean flag = false;
        if (isEmpty(tv)) {
            MyTools.showToast(context, context.getString(R.string.input_phone));
        } else if (!RegexUtils.checkMobile(getString(tv))) {
            MyTools.showToast(context, context.getString(R.string.input_right_phone));
            flag = false;
        } else {
            flag = RegexUtils.checkMobile(getString(tv));
        }
        return flag;
    }


}
