/*
 * Formats millisecond timestamps as text. getDefaultCreateTime turns a creation time into a
 * relative label (just now, minutes or hours ago) or into a date whose pattern comes from string
 * resources. It chooses by elapsed time and by whether the calendar year differs from now. The
 * getTime family formats with the shared static SimpleDateFormat instances and defaults to
 * year-month-day. SimpleDateFormat keeps mutable state, so callers on several threads need outside
 * synchronisation to share these instances.
 */
package com.telvavex.hbb.android.common.utils;

import android.content.Context;

import com.telvavex.hbb.android.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    //毫秒
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MIN = ONE_SECOND * 60;
    public static final long ONE_HOUR = ONE_MIN * 60;
    /**
     * 86,400,000 ms. ONE_YEAR below is a flat 365 days (31,536,000,000 ms), with no leap-year
     * adjustment.
     */
    public static final long ONE_DAY = ONE_HOUR * 24;
    public static final long TWO_DAY = ONE_DAY * 2;
    public static final long THREE_DAY = ONE_DAY * 3;
    public static final long FOUR_DAY = ONE_DAY * 4;
    public static final long ONE_YEAR = ONE_DAY * 365;

    public static final String ZH_DEFAULT = "yyyy年MM月dd日";
    public static final String ZH_MONTH_DAY = "MM月dd日";
    public static final String EN_YEAR_MONTH = "yyyy-MM";
    public static final String EN_DEFAULT = "yyyy-MM-dd";
    public static final String EN_MINUTES = "yyyy-MM-dd HH:mm";

    public static final String EN_SECONDS = "yyyy-MM-dd HH:mm:ss";
    //默认
    public static final SimpleDateFormat ZH_DEFAULT_FORMAT = new SimpleDateFormat(ZH_DEFAULT);
    public static final SimpleDateFormat ZH_MONTH_DAY_FORMAT = new SimpleDateFormat(ZH_MONTH_DAY);
    public static final SimpleDateFormat EN_YEAR_MONTH_FORMAT = new SimpleDateFormat(EN_YEAR_MONTH);
    public static final SimpleDateFormat EN_DEFAULT_FORMAT = new SimpleDateFormat(EN_DEFAULT);
    public static final SimpleDateFormat EN_MINUTES_FORMAT = new SimpleDateFormat(EN_MINUTES);
    public static final SimpleDateFormat EN_SECONDS_FORMAT = new SimpleDateFormat(EN_SECONDS);

    public static String getDefaultCreateTime(Context context, long createTime) {
        // Negative if createTime lies in the future; within the current year that case falls into
        // the just-now branch.
        long timePassed = System.currentTimeMillis() - createTime;
        String result = "";
        // A different calendar year takes priority over elapsed time. A post from 31 December seen
        // on 1 January gets the one-year pattern, not "hours ago".
        if (isOldYear(createTime)) {
            SimpleDateFormat oneYear = new SimpleDateFormat(context.getString(R.string.time_one_year_after));
            result = oneYear.format(new Date(createTime));
        } else {
            if (timePassed < ONE_MIN) {
                result = context.getResources().getString(R.string.time_just_moment);
            } else if (timePassed < ONE_HOUR) {
                // The resource text holds a "$" placeholder, which is replaced with whole minutes.
                // For example, 150,000 ms passed gives 150000 / 60000 = 2.
                result = context.getString(R.string.time_min_before).replace("$", (timePassed / ONE_MIN) + "");
            } else if (timePassed < ONE_DAY) {
                result = context.getString(R.string.time_hour_before).replace("$", (timePassed / ONE_HOUR) + "");
            } else if (timePassed < TWO_DAY) {
                SimpleDateFormat yestoday = new SimpleDateFormat(context.getString(R.string.time_yestoday));
                result = yestoday.format(new Date(createTime));
            } else if (timePassed < THREE_DAY) {
                SimpleDateFormat twoDayBefore = new SimpleDateFormat(context.getString(R.string.time_two_day_ago));
                result = twoDayBefore.format(new Date(createTime));
            } else if (timePassed >= ONE_YEAR) {
                SimpleDateFormat oneYear = new SimpleDateFormat(context.getString(R.string.time_one_year_after));
                result = oneYear.format(new Date(createTime));
            } else {
                // Three days or more ago, within the same calendar year.
                SimpleDateFormat dTwoDayAfter = new SimpleDateFormat(context.getString(R.string.time_two_day_after));
                result = dTwoDayAfter.format(new Date(createTime));
            }
        }
        return result;
    }

    /**
     * Compares four-digit year strings in the default time zone, so the year boundary is local
     * midnight.
     */
    private static boolean isOldYear(long createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date createDate = new Date();
        createDate.setTime(createTime);
        String oCreateYear = sdf.format(createDate);
        String curYear = sdf.format(new Date(System.currentTimeMillis()));
        return !curYear.equals(oCreateYear);
    }

    /**
     * format is used as given, with no synchronisation.
     */
    public static String getTime(long timeInLong, SimpleDateFormat format) {
        return format.format(new Date(timeInLong));
    }

    /**
     * @param timeInLong 时间毫秒格式
     * @return String 默认返回 年-月-日
     */
    public static String getTime(long timeInLong) {
        return getTime(timeInLong, EN_DEFAULT_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return getTime(getCurrentTimeInLong(), format);
    }

    /**
     * Compares only the year, month and day-of-month fields, so the time of day is ignored. Each
     * field is read in its own Calendar's time zone.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }
}
