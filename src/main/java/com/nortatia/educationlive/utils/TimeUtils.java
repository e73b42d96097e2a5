/*
 * Converts between date strings, Date objects and epoch milliseconds using SimpleDateFormat
 * patterns supplied by the caller, and formats millisecond durations as countdown or hh:mm:ss
 * text. Parse failures are caught and printed, then reported as null or 0 instead of being thrown.
 * Each call builds its own SimpleDateFormat, so no formatter instance is shared between calls or
 * threads.
 */
package com.nortatia.educationlive.utils;

import com.nortatia.educationlive.utils.systemUtils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Returns 0 when stringToDate yields null, so a return of 0 also stands for a parse failure.
     */
    public static long stringToLong(String strTime, String formatType) {
        Date date = null;
        try {
            date = stringToDate(strTime, formatType);
            L.d("TimeUtils", "stringToLong() date =" + date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * Returns null rather than throwing when strTime does not match formatType.
     */
    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Only the seconds within the current minute are returned, so 125000 ms gives "5S", not
     * "125S".
     */
    public static String longToStringSecond(long counttime) {
        long day = counttime / (24 * 60 * 60 * 1000);
        long hour = (counttime - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (counttime - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (counttime - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000))
                / (1000);
        return second + "S";
    }

    /**
     * Fields are not zero-padded: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, which gives
     * the day form ending in "1天  1:1:1".
     */
    public static String long2String(long counttime) {
        long day = counttime / (24 * 60 * 60 * 1000);
        long hour = (counttime - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (counttime - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (counttime - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000))
                / (1000);
        if (day > 0) {
            return "倒计时：" + day + "天  " + hour + ":" + minute + ":" + second;
        } else {
            return "倒计时:   " + hour + ":" + minute + ":" + second;
        }
    }

    public static String long2string2(long longTime) {
        long day = longTime / (24 * 60 * 60 * 1000);
        long hour = (longTime - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (longTime - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (longTime - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000))
                / (1000);
        // Whole days are counted in the hours, so 25 hours give "25:00:00".
        hour += day * 24;

        // Each field is padded to at least two digits, while hours may run longer: 360000000 ms is
        // 4 days plus 4 hours, giving "100:00:00".
        String result = hour > 9 ? hour + "" : "0" + hour;

        result += ":";

        result += minute > 9 ? minute + "" : "0" + minute;

        result += ":";

        result += second > 9 ? second + "" : "0" + second;

        return result;
    }

    /**
     * Failure leaves the initial 0L in place, and the result is a boxed Long rather than a
     * primitive.
     */
    public static Long stringToLongTime(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Long ms = 0L;
        try {
            ms = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }
}
