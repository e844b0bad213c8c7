/*
 * Formats and parses times for display with SimpleDateFormat patterns. Each method builds its
 * formatter on every call, and some store it in the shared static fields sf and sdf. Input units
 * differ: timetoDate takes seconds, while the getDateStr methods and converTime take milliseconds.
 * The getDateStr methods treat 0 as now, and converTime turns a past time into a relative label in
 * days, hours or minutes.
 */
package com.ralrevex.electricitylife.java.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static SimpleDateFormat sf = null;
    private static SimpleDateFormat sdf = null;

    public static long getCurrentTime() {

        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间字符串。
     * @return java.lang.String 返回的是字符串 yyyy-MM-dd  HH:mm:ss
     */
    public static String getCurrentDate() {
        sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date d = new Date(getCurrentTime());
        return sf.format(d);
    }

    /**
     * 把 time 转换为 时间字符串。
     * time 为秒级时间戳
     * @param time
     * @return
     */
    public static String timetoDate(long time) {
        MyLog.e("----------"+time);
        sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        // Converts seconds to the milliseconds Date expects, so 1 becomes 1000.
        Date d = new Date(time*1000);
        MyLog.e("----------"+sf.format(d));
        return sf.format(d);
    }

    /**
     * 格式化时间，time 为 0 时取当前时间
     * @param time
     * @return
     */
    public static String getDateStr1(long time) {

        if (time == 0) {
            time = getCurrentTime();
        }
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        String times = sdr.format(new Date(time));

        return times;
    }

    public static String getDateStr3(long time) {

        if (time == 0) {
            time = getCurrentTime();
        }
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月");
        String times = sdr.format(new Date(time));

        return times;
    }

    public static String getDateStr2(long time) {

        if (time == 0) {
            time = getCurrentTime();
        }
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd");
        String times = sdr.format(new Date(time));

        return times;
    }




    /**
     * 制定日期转毫秒
     * @param time
     * @return
     */
    public static long getStringToDate(String time) {
        sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Fallback value: if parsing fails, the exception is printed and the current time is
        // returned instead.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    /**
     * 精确时间字符串转化为毫秒
     *
     * @param time
     * @return
     */
    public static long getStringToDate2(String time) {
        // This pattern has one space between date and time, while getCurrentDate and timetoDate
        // print two.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * 毫秒转化时间
     *
     * @param timestamp
     * @return
     */
    public static String converTime(long timestamp) {
        long currentSeconds = System.currentTimeMillis() / 1000;
        // The gap is in whole seconds. A future timestamp gives a negative gap and falls through
        // to 刚刚.
        long timeGap = (currentSeconds - timestamp / 1000);//与现在时间相差秒数
        String timeStr = null;
        // The comparisons are strict. A gap of exactly 86400 seconds gives 24小时前, and a gap of
        // 90000 seconds gives 1天前 because 90000 / 86400 = 1.
        if (timeGap > 24 * 60 * 60) {
            timeStr = timeGap / (24 * 60 * 60) + "天前";
        } else if (timeGap > 60 * 60) {
            timeStr = timeGap / (60 * 60) + "小时前";
        } else if (timeGap > 60) {
            timeStr = timeGap / 60 + "分钟前";
        } else {//1分钟以内
            timeStr = "刚刚";
        }
        return timeStr;
    }
}
