/*
 * Date and time formatting helpers built on SimpleDateFormat with the default locale and time
 * zone. The pattern fields are public and not final, so callers can set them once and every later
 * call reads their current values. Each method creates a fresh formatter, so no formatter instance
 * is shared between threads. Most long-taking formatters treat 0 as no value and return an empty
 * string instead of formatting the epoch.
 */
package com.raltedor.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils
{
    /**
     * Building blocks for the methods below, usually a date part and a time part joined by one
     * space.
     */
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String TIME_PREFIX = "";
    public static String DOT_DATE_PATTERN = "yyyy.MM.dd";
    public static String SHORT_TIME_PATTERN = "";
    public static String TIME_PATTERN = "";
    public static String EXTRA_PATTERN_1 = "";
    public static String EXTRA_PATTERN_2 = "";
    public static String EXTRA_PATTERN_3 = "";
    public static String EXTRA_PATTERN_4 = "";

    /**
     * The caller's formatter is used as given, including its time zone.
     */
    public static String format(long time, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return format(time, new SimpleDateFormat(DATE_PATTERN + " " + SHORT_TIME_PATTERN, Locale.getDefault()));
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * getNowDateTime passes the current time to formatDateTime, which builds the
     * date-plus-short-time pattern and hands it to format.
     */
    public static String getNowDateTime() {
        return formatDateTime(now());
    }

    public static String formatNow(SimpleDateFormat dateFormat) {
        return format(now(), dateFormat);
    }

    //获取前缀时间
    public static String getCurrentTimeWithPrefix() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PREFIX + " " + SHORT_TIME_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN + " " + SHORT_TIME_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentDateTimeSecond() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN + " " + TIME_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("" + SHORT_TIME_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeSecond() {
        SimpleDateFormat sdf = new SimpleDateFormat("" + TIME_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeAlt() {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    //毫秒数时间戳转化成日期格式字符串
    public static String formatDateTimeSecond(long date) {
        // Exactly 0 returns an empty string; any other value, including negative times before the
        // epoch, is formatted.
        return (date == 0) ? "" : new SimpleDateFormat(DATE_PATTERN + " " + TIME_PATTERN, Locale.getDefault()).format(new Date(date));
    }

    public static String formatDateTimeShort(long date) {
        return (date == 0) ? "" : new SimpleDateFormat(DATE_PATTERN + " " +SHORT_TIME_PATTERN, Locale.getDefault()).format(new Date(date));
    }

    public static String formatDate(long date) {
        return (date == 0) ? "" : new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(date));
    }

    public static String formatWithPrefix(long date) {
        return (date == 0) ? "" : new SimpleDateFormat(TIME_PREFIX, Locale.getDefault()).format(new Date(date));
    }

    public static String formatPrefixedDateTime(long date) {
        return (date == 0) ? "" : new SimpleDateFormat(TIME_PREFIX + " " + SHORT_TIME_PATTERN, Locale.getDefault()).format(new Date(date));
    }

    public static String formatPrefixedDateTimeSecond(long date) {
        return (date == 0) ? "" : new SimpleDateFormat(TIME_PREFIX + " " + TIME_PATTERN, Locale.getDefault()).format(new Date(date));
    }

    //格式化日期
    public static String formatDotDate(long date) {
        return (date == 0) ? "" : new SimpleDateFormat(DOT_DATE_PATTERN, Locale.getDefault()).format(new Date(date));
    }

    //格式化年份
    public static String formatYear(long date) {
        return (date == 0) ? "" : new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date(date));
    }

    public static String formatFixedPattern(long date) {
        return (date == 0) ? "" : new SimpleDateFormat("", Locale.getDefault()).format(new Date(date));
    }

    //格式化时间
    public static String formatTimeSecond(long time) {
        return (time == 0) ? "" : new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time) {
        return (time == 0) ? "" : new SimpleDateFormat(SHORT_TIME_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTimeStr(long time) {
        return (time == 0) ? "" : new SimpleDateFormat("" + SHORT_TIME_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 格式化为: yyyy.MM.dd EEEE 的格式
     */
    public static String formatDotDateWeekday(long date) {
        // EEEE adds the full weekday name, in the default locale, after the dotted date.
        return (date == 0) ? "" : new SimpleDateFormat(DOT_DATE_PATTERN + " EEEE", Locale.getDefault()).format(new Date(date));
    }

    /**
     * 日期格式化
     *
     * @param dateStr 日期
     * @param pattern 格式
     * @return 返回新格式的日期
     */
    public static String reformat(long dateStr, String pattern) {
        // Stays null when parsing fails; the ParseException is printed and not rethrown.
        String result = null;
        try {
            Date date = normalizeDate(dateStr, pattern);
            result = formatDate(date, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按照特定格式重新解析日期字符串,并返给Date类的实例
     *
     * @param date    日期
     * @param pattern 格式
     */
    public static Date normalizeDate(long date, String pattern) throws ParseException {
        Date result = null;
        // Formatting and reparsing with the same pattern drops every field the pattern lacks: with
        // yyyy-MM-dd, a time of 15:30 becomes midnight of that day in the default zone.
        String dateStr = formatDate(new Date(date), pattern);
        result = parse(dateStr, pattern);
        return result;
    }

    /**
     * Date转化成指定格式日期时间
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 字符串的日期时间转化成Date类型(按照特定格式转换字符串的日期时间)
     */
    public static Date parse(String from, String pattern) throws ParseException {
        Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // DateFormat.parse reads from the start and may ignore trailing text; the formatter is
        // lenient by default, so an out-of-range field such as month 13 rolls over into the next
        // year.
        result = sdf.parse(from);
        return result;
    }

    //计算两个日期相差天数
    public static int daysBetween(Date from, Date to) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        long fromMillis = calendar.getTimeInMillis();
        calendar.setTime(to);
        long toMillis = calendar.getTimeInMillis();

        // Counts whole 24-hour spans, truncated toward zero: 47 hours apart gives 1, and a
        // negative count means to is before from. A day shortened to 23 hours by a clock change
        // counts as 0.
        return Integer.parseInt(String.valueOf((toMillis - fromMillis) / (1000 * 60 * 60 * 24)));
    }

    //根据时间段区分时间
    public static String getDayPeriod(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH", Locale.getDefault());
        String curSection = format.format(date);
        // Hour of day 0 to 23 in the default zone, bucketed as below 6, 6 to 11, exactly 12, 13 to
        // 18, and 19 onward, so every hour falls into exactly one bucket.
        int curPeriod = Integer.parseInt(curSection);
        String result = "";
        if (curPeriod < 6) {
            result = "";
        } else if (curPeriod >= 6 && curPeriod < 12) {
            result = "";
        } else if (curPeriod == 12) {
            result = "";
        } else if (curPeriod > 12 && curPeriod <= 18) {
            result = "";
        } else if (curPeriod >= 19) {
            result = "";
        }

        return result;
    }

    public static String formatDuration(int timeInSeconds) {
        // Example: 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second, since 86400 +
        // 3600 + 60 + 1 = 90061. Negative input yields negative parts because integer division
        // truncates toward zero.
        int days = timeInSeconds / (24 * 3600);
        int hours = (timeInSeconds - days * 24 * 3600) / 3600;
        int minutes = (timeInSeconds - days * 24 * 3600 - hours * 3600) / 60;
        int seconds = (timeInSeconds - days * 24 * 3600 - hours * 3600 - minutes * 60);

        // Parts appear in the order days, hours, minutes, seconds, each unpadded.
        String result = days + "" + hours + "" + minutes + "" + seconds + "";
        return result;
    }

    public static boolean isValidDateTime(String sDate) {
        String REGEX_DATE_TIME = "";

        // Any string that is not exactly 19 characters long is rejected before the regex runs; a
        // null argument throws NullPointerException here.
        if (19 != sDate.length())
            return false;
        Pattern p = Pattern.compile(REGEX_DATE_TIME);
        Matcher m = p.matcher(sDate);
        // find accepts a match anywhere in the string; only an anchored regex makes it test the
        // whole text.
        if (m.find())
            return true;
        else
            return false;
    }

    /**
     * The argument is an elapsed span in milliseconds, not a timestamp. Example: 5,400,000 ms is
     * 90 minutes, so temp is 5400 and the hour branch returns 5400 / 60 / 60 = 1.
     */
    public static String formatRelativeTime(long time) {
        long hour = 1000L * 60 * 60;
        long day = hour * 24;

        long temp = time / 1000;
        // Below one minute a fixed text is returned. Below an hour, a day or seven days, the span
        // is shown in whole minutes, hours or days, truncated. From seven days on, the date that
        // lies that far before now is printed as yyyy-MM-dd.
        if (time < 60 * 1000L)
            return "刚刚";
        else if (time < hour )
            return (int) Math.floor(temp / 60) + "";
        else if (time < day)
            return (int) Math.floor((temp / 60) / 60) + "";
        else if (time < 7 * day)
            return (int) Math.floor(((temp / 60) / 60) / 24) + "";
        else
            return formatWithPattern("yyyy-MM-dd", new Date(new Date().getTime() - time));
    }

    public static String formatWithPattern(String pattern, Date date) {
        if (date == null)
            return "";
        // A null date gives an empty string, and a blank pattern falls back to DATE_PATTERN.
        if (pattern == null || pattern.trim().isEmpty())
            pattern = DATE_PATTERN;
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        return df.format(date);
    }
}
