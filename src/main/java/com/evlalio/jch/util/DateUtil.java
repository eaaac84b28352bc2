package com.evlalio.jch.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the pickers.
 */
public class DateUtil {

    /**
     * yyyy-MM-dd, the server's date format.
     */
    public static String getNowYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * HH:mm
     */
    public static String getNowHourMinute(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
