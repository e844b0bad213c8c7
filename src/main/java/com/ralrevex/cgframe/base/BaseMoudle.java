/*
 * Static helpers for data models: fullUrl prefixes relative API paths with a fixed base URL, the
 * timetoDate methods turn Unix seconds into formatted strings, and jobType maps a code to a label.
 * String overloads parse the text and delegate to the long overloads, returning an empty string
 * for null or empty input.
 */
package com.ralrevex.cgframe.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseMoudle implements Serializable {
    public static String fullUrl(String url) {
        // A string containing "http" anywhere is returned unchanged, as are null and empty;
        // "user/info" gets the base prefix.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            return "https://app.example/index.php/api/" + url;
        } else {
            return url;
        }
    }

    public static String timetoDate(String timeStr) {
        String s = "";
        if (TextUtils.isEmpty(timeStr)) {
            return s;
        } else {
            // Long.parseLong throws NumberFormatException for non-numeric text such as "12a".
            long time = Long.parseLong(timeStr);
            s = timetoDate(time);
            return s;
        }
    }

    public static String timetoDate(long time) {
        // The pattern has two spaces between date and time; a new formatter on each call means no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        // Input is in seconds; 60 becomes 60000 ms, one minute after the epoch, formatted in the
        // default time zone.
        Date d = new Date(time * 1000);
        String s = sf.format(d);
        return s;
    }

    public static String timetoDate2(String timeStr) {
        String s = "";
        if (TextUtils.isEmpty(timeStr)) {
            return s;
        } else {
            long time = Long.parseLong(timeStr);
            s = timetoDate2(time);
            return s;
        }
    }
    public static String timetoDate3(String timeStr) {
        String s = "";
        if (TextUtils.isEmpty(timeStr)) {
            return s;
        } else {
            long time = Long.parseLong(timeStr);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
            Date d = new Date(time * 1000);
            s = sf.format(d);
            return s;
        }
    }
    public static String timetoDate2(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(time * 1000);
        String s = sf.format(d);
        return s;
    }
    public static String jobType(String type){

        // Only the exact string "1" gives the first label; any other value gives the second, and
        // null throws NullPointerException.
        return type.equals("1")?"实习岗位":"运营和业务经理";
    }
}
