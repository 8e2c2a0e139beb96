/*
 * Static helpers that turn date-time strings, mostly in "yyyy-MM-dd HH:mm:ss", into epoch
 * milliseconds and back, measure gaps between two such strings in minutes, hours or days, and
 * render second counts as clock-style text. It also builds arrays of day strings for a
 * Monday-to-Sunday week or a whole month; all week builders funnel through setToFirstDay. Each
 * method holds no state of its own except the shared static format, and all calendar work uses the
 * device's default time zone and locale. Parse failures are mostly swallowed, and each method
 * picks its own fallback: 0, the current time, the input string, false, or an exception from a
 * later null check.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DateUtils {
    /**
     * One minute in milliseconds; oneDayMillis below is built from it as 24 * 60000 * 60 =
     * 86,400,000.
     */
    private static final long oneMinMillis = (long) 60000;
    /**
     * Markers for the type argument of getWeekString; only lastWeek is tested there, so nextWeek
     * and any other value take the forward branch.
     */
    public static final int nextWeek = 326;
    public static final int lastWeek = 396;
    public static final String Format = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared parser for the default pattern, read by getDefaultLongMi, getIndex, getIndexer, the
     * two-argument beforeData and getGpsDateLong; most other methods build a fresh
     * SimpleDateFormat per call instead.
     */
    public final static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final long oneDayMillis = (long) 24 * oneMinMillis * 60;

    //判断当前是否为上午
    public static boolean iSapm(){
        long ms = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
       // AM_PM is AM for local hours 0 through 11, so this is true from midnight up to 11:59:59.
       return cal.get(Calendar.AM_PM)==Calendar.AM;
    }

    public static String getActivityTime(int second) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // Example: 3725 seconds gives minutes 62 and seconds 5; minutes reaching 60 moves 60 of
        // them into hours, leaving 1 hour, 2 minutes, 5 seconds, so the result is "01:02:05",
        // while 125 seconds stays on the short form "02:05".
        minutes = second / 60;
        seconds = second % 60;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
            seconds = second - (hours * 3600) - (minutes * 60);
        }
        if (hours == 0) {
            return String.format("%1$02d:%2$02d", minutes, seconds);
        } else {
            // Hours are padded to two digits but not capped, so 360000 seconds gives "100:00:00".
            return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
        }

    }

    public static String[] getTodayWeek(long dateLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        Calendar calendar = Calendar.getInstance();
        // A dateLong of 0 means "use now", so the epoch instant itself can't be requested.
        if (dateLong != 0) {
            calendar.setTimeInMillis(dateLong);
        }
        // After this the calendar sits on the Monday of the same week, keeping the time of day, so
        // the array always runs Monday through Sunday whatever the locale's first weekday; a
        // Thursday input, for example, steps back three days.
        setToFirstDay(calendar);
        for (int i = 0; i < 7; i++) {
            days[i] = sdf.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    //计算时间差，相差多少个五分钟
    public static int get5MIndex(String starttime, String endtime) {
        int currentSec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = sdf.parse(starttime);
            Date lastDate = sdf.parse(endtime);
            long nowTime = nowDate.getTime();
            long lastTime = lastDate.getTime();
            // Result is starttime minus endtime in whole five-minute blocks, truncated toward
            // zero: a gap of 14 min 59 s is 899 s, 14 min, and so block 2. A parse failure also
            // returns 0, the same as a gap under five minutes.
            currentSec = (int) (((nowTime - lastTime) / 1000) / 60 / 5);
        } catch (Exception e) {

        }
        return currentSec;
    }

    //把时间往后加指定的分钟数
    public static String addfive_or_one(int num, String time) {
        // Parsing "HH:mm" alone yields a time on the epoch day in the local zone; only hours and
        // minutes are formatted back, so the sum wraps at midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date nowDate = new Date();
        Date datedd = null;
        try {
            Date date = sdf.parse(time);
            // Example: num 5 with "23:58" gives "00:03". A time that fails to parse leaves datedd
            // null and the input comes back unchanged.
            long dateStartL = date.getTime() + num * 60 * 1000;
            datedd = new Date(dateStartL);
        } catch (Exception e) {
        }
        if (datedd == null) {
            return time;
        }
        return sdf.format(new Date(datedd.getTime()));
    }

    public static String formatHour(int time) {
        // time / 60 is already integer division, so 135 gives "2"; the remainder is dropped, and
        // formatMinte supplies it.
        return (long) Math.floor(time / 60) + "";
    }

    public static String formatMinte(int time) {
        // Example: 135 gives "15".
        return (time % 60) + "";
    }

    public static String getMins(long time) {
        long minute = 0;
        long second = time % 3600;

        // Above 3600 the whole hours are discarded and only minutes inside the last partial hour
        // count, so 3725 gives "2" and 7200 gives "0"; at or below 3600 the result is plain time /
        // 60, so 3600 gives "60".
        if (time > 3600) {
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second = second % 60;
                }
            }
        } else {
            minute = time / 60;
            second = time % 60;
            if (second == 0) {
                second = 0;
            }
        }
        return minute + "";
    }

    public static int get5MIndexer(String starttime, String endtime) {
        int currentSec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = sdf.parse(starttime);
            Date lastDate = sdf.parse(endtime);
            long nowTime = nowDate.getTime();
            long lastTime = lastDate.getTime();
            // Same subtraction as get5MIndex but in whole minutes, starttime minus endtime,
            // truncated toward zero; 0 on a parse failure.
            currentSec = (int) (((nowTime - lastTime) / 1000) / 60);
        } catch (Exception e) {

        }
        return currentSec;
    }

    public static String getCountTimeer(int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long datedd = 0;
        try {
            // The base is noon on the epoch day, so num 90 gives "13:30" and num 780 wraps to
            // "01:00"; the multiplication uses a long literal.
            Date date = sdf.parse("12:00");
            datedd = date.getTime() + num * 60 * 1000L;
        } catch (Exception e) {
        }
        return sdf.format(new Date(datedd));
    }


    public static int getGapMinutes(String dayBegin, String dayEnd) {
        long end = 0;
        long begin = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The start is pushed five minutes later before subtracting, so 10:00:00 to 10:30:00
            // gives 25. If dayBegin fails to parse, both stay 0 and the result is 0.
            begin = sdf.parse(dayBegin).getTime() + 5 * 60 * 1000;
            end = sdf.parse(dayEnd).getTime();
        } catch (Exception e) {
        }
        // End minus begin, truncated toward zero to whole minutes.
        int spanMinutes = (int) ((end - begin) / (60 * 1000));
        return spanMinutes;
    }


    public static String addfive(int seco, String time, String str) {
        // The pattern is compiled outside the try, so an invalid pattern throws
        // IllegalArgumentException instead of returning time.
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Date datedd = null;
        try {
            Date date = sdf.parse(time);
            // Only fields present in the pattern survive the round trip: with "HH:mm" the sum
            // wraps at midnight, while a full date pattern carries into the next day. An
            // unparseable time is returned as is.
            long dateStartL = date.getTime() + seco * 60 * 1000;
            datedd = new Date(dateStartL);
        } catch (Exception e) {
        }
        if (datedd == null) {
            return time;
        }
        return sdf.format(new Date(datedd.getTime()));
    }

    public static String addfenzhong(int seco, String time, String str) {
        // Same steps as addfive: an invalid pattern throws, an unparseable time is returned
        // unchanged, and fields not in the pattern are lost on formatting.
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Date datedd = null;
        try {
            Date date = sdf.parse(time);
            long dateStartL = date.getTime() + seco * 60 * 1000;
            datedd = new Date(dateStartL);
        } catch (Exception e) {
        }
        if (datedd == null) {
            return time;
        }
        return sdf.format(new Date(datedd.getTime()));
    }


    /**
     * 把yyyy-MM-dd HH:mm:ss格式的时间转为指定格式
     */
    public static String getShowDaySleep(Context mContext, String time, String str) {
        // An unparseable time reaches the formatter as 0, so the result is the epoch instant in
        // the local zone, not an empty string. mContext plays no part in the result.
        String datestr = DateUtils.getFormatTimeString(getDateLong(time), str);
        return datestr;
    }


    /**
     * 解析yyyy-MM-dd HH:mm:ss格式的时间为long，出错时返回当前时间
     */
    public static synchronized long getDefaultLongMi(String time) {
        Date date = new Date();
        try {
            // On failure date keeps the new Date() made above, so bad input yields the current
            // time. The class lock serializes this use of the shared format with the other
            // synchronized static methods.
            date = format.parse(time);
        } catch (Exception e) {

        }
        return date.getTime();
    }


    public static synchronized long getDateLastday() {
        Calendar calendar = Calendar.getInstance();
        // Adds one calendar day to now and keeps the time of day, so the result is this moment
        // tomorrow, not a day boundary.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime().getTime();
    }


    public static int getIndex(String time1, String time2) {
        int currentSec = 0;
        try {
            Date nowDate = format.parse(time1);
            Date lastDate = format.parse(time2);

            long nowTime = nowDate.getTime();
            long lastTime = lastDate.getTime();
            // Whole minutes of time1 minus time2, truncated toward zero; 0 on a parse failure.
            currentSec = (int) (((nowTime - lastTime) / 1000) / 60);
        } catch (Exception e) {

        }
        return currentSec;
    }

    public static int getIndexer(String time1, String time2) {
        int currentSec = 0;
        try {
            Date nowDate = format.parse(time1);
            Date lastDate = format.parse(time2);

            long nowTime = nowDate.getTime();
            long lastTime = lastDate.getTime();
            // Whole hours of time1 minus time2: 2 h 59 min gives 2. A parse failure gives 0.
            currentSec = (int) (((nowTime - lastTime) / 1000) / 60 / 60);
        } catch (Exception e) {

        }
        return currentSec;
    }

    public static String getCountTime(int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long datedd = 0;
        try {
            // The base is midnight of the epoch day, so num 125 gives "02:05" and num 1500 wraps
            // to "01:00".
            Date date = sdf.parse("00:00");
            datedd = date.getTime() + num * 60 * 1000L;
        } catch (Exception e) {
        }
        return sdf.format(new Date(datedd));
    }


    /**
     * 按yyyy-MM-dd HH:mm:ss格式比较两个时间，time1早于time2时返回true
     */
    public static synchronized boolean beforeData(String time1, String time2) {
        boolean whetherBefore = false;
        try {
            Date day1 = format.parse(time1);
            Date day2 = format.parse(time2);
            // Date.before is strict, so equal times give false. A parse failure also leaves false,
            // so false alone can't tell "not earlier" from bad input.
            whetherBefore = day1.before(day2);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return whetherBefore;
    }


    /**
     * 按指定格式比较两个时间的大小，time1早于time2时返回true
     */
    public static synchronized boolean beforeData(String time1, String time2, String str) {

        boolean whetherBefore = false;
        try {
            // The pattern is compiled inside the try, but an invalid one throws
            // IllegalArgumentException, which the ParseException handler does not catch.
            SimpleDateFormat sdf = new SimpleDateFormat(str);
            Date day1 = sdf.parse(time1);
            Date day2 = sdf.parse(time2);
            whetherBefore = day1.before(day2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return whetherBefore;
    }


    /**
     * Each entry is parsed with Integer.parseInt as the scan goes, so a non-numeric entry before
     * the match throws NumberFormatException. The first equal entry wins. No match returns 0, the
     * same as a match at position 0.
     */
    public static int getStingIndex(List<String> values, int indexs) {
        int index = 0;
        for (int i = 0; i < values.size(); i++) {
            if (indexs == Integer.parseInt(values.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }


    public static int getCalendarAllday(int years, int monthsOfYear) {
        Calendar cal = Calendar.getInstance();
        // Day 0 is rolled back by the lenient Calendar to the last day of the previous month.
        // Calendar months are zero-based, so passing a one-based month number m yields the length
        // of month m: (2023, 2) means day 0 of March, which is the 28th of February, giving 28.
        cal.set(years, monthsOfYear, 0);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMaxDayOfMonth(int years, int monthsOfYear) {
        Calendar cal = Calendar.getInstance();
        // clear() resets the day and time fields so that today's day of month (say the 31st) can't
        // roll the month over. Here monthsOfYear is zero-based, 1 meaning February, unlike
        // getCalendarAllday.
        cal.clear();
        cal.set(Calendar.YEAR, years);
        cal.set(Calendar.MONTH, monthsOfYear);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    public static synchronized String getSecond(int time) {
        int minute = 0;
        int second = time % 3600;

        // Above 3600 the whole hours are dropped, so 3725 gives "02:05". At or below 3600 all the
        // time counts as minutes, so 3600 gives "60:00". Each part is padded only to two digits.
        if (time > 3600) {
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second = second % 60;
                }
            }
        } else {
            minute = time / 60;
            second = time % 60;
            if (second == 0) {
                second = 0;
            }
        }

        return (minute < 10 ? "0" + minute : minute + "") + ":" + (second < 10 ? "0" + second : second + "");
    }

    /**
     * 根据传入的long值转换成格式时间
     * 返回的string为yyyy-MM-dd HH:mm:ss格式
     */
    public static synchronized String getFormatTimeString(long timeInMillis) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datestr = "";
        ;
        datestr = sDateFormat.format(new Date(timeInMillis)); // 2012-10-03 23:41:31
        return datestr;
    }

    /**
     * 解析yyyy-MM-dd HH:mm:ss格式的时间为long，发生错误返回0
     */
    public static synchronized long getGpsDateLong(String time) {
        long curDate = 0;
        try {
            curDate = format.parse(time).getTime();

        } catch (Exception e) {

        }
        return curDate;
    }

    /**
     * 根据传入的Date值转换成格式时间
     * 返回的string为yyyy-MM-dd HH:mm:ss格式
     */
    public static synchronized String getDefaultFormatTime(Date date) {
        // date must be non-null; date.getTime() throws NullPointerException otherwise.
        return getFormatTimeString(date.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static synchronized String getMonthandDay(Context context, com.haibin.calendarview.Calendar calendar) {
        // The output pattern comes from the dates_all string resource, so its shape depends on the
        // app's current locale resources.
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.dates_all));
        Calendar cal = Calendar.getInstance();
        // The -1 treats the library calendar's month as one-based and maps it onto
        // java.util.Calendar's zero-based MONTH. The time of day stays at now, but the pattern
        // decides whether it shows.
        cal.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return sdf.format(cal.getTime());
    }

    /**
     * 传入时间以及指定对象的格式，返回相应时间的相应格式的String
     */
    public static synchronized String getFormatTimeString(long timeInMillis, String Format) {
        // The pattern is compiled outside the try, so an invalid Format throws
        // IllegalArgumentException instead of returning "".
        SimpleDateFormat format2 = new SimpleDateFormat(Format);
        String datestr1 = "";
        try {
            datestr1 = format2.format(new Date(timeInMillis)); // 2012-10-03 23:41:31
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datestr1;
    }

    /**
     * 把yyyy-MM-dd格式的日期按dates_day格式输出
     */
    public static synchronized String getGetmonthoeWeek(String currentTime, Context mContext) {
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.dates_day));
        Date date = new Date();
        try {
            // parse(String) stops once the pattern is satisfied, so a full "yyyy-MM-dd HH:mm:ss"
            // string is accepted and its time part ignored. A failure keeps the current date.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(currentTime);
        } catch (Exception e) {

        }
        return sdf.format(date);
    }

    /**
     * 获取 年月日
     */
    public static synchronized String getGetmonthoeWeekother(String currentTime, Context mContext) {
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.dates_all_dian));
        Date date = new Date();
        try {
            // Same parsing as getGetmonthoeWeek, including the fallback to today on failure; only
            // the output pattern, dates_all_dian, differs.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(currentTime);
        } catch (Exception e) {

        }
        return sdf.format(date);
    }

    /**
     * 传入Calendar，返回yyyy-MM-dd HH:mm:ss格式的String
     */
    public static synchronized String getFormatTimeString(Calendar calendar, String Format) {
        return getFormatTimeString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 传入指定格式的时间并转换为Long类型的时间，发生错误返回0
     */
    public static synchronized long getDateLong(String time, String format) {
        long curDate = 0;
        try {
            // Unlike getFormatTimeString, the pattern is built inside the try, so an invalid
            // pattern also ends in the 0 fallback. Epoch input and failure both give 0.
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            curDate = Objects.requireNonNull(format1.parse(time)).getTime();

        } catch (Exception e) {

        }

        return curDate;
    }

    /**
     * 把long类型的时间转为指定格式的String
     */
    public static synchronized String getdayDate(Long time, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        // A null time throws NullPointerException when the Long is unboxed.
        return format1.format(new Date(time));
    }

    /**
     * 传入yyyy-MM-dd HH:mm:ss 格式的时间并转换为Long类型的时间，发生错误返回0
     */
    public static synchronized long getDateLong(String time) {
        long curDate = 0;
        try {
            curDate = Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)).getTime();
        } catch (Exception e) {

        }

        return curDate;
    }

    /**
     * 传入指定格式的时间并转换为Long类型的时间，发生错误返回0
     */
    public static synchronized long getDatefomat(String time, String str) {
        long curDate = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(str);
            // Same steps as getDateLong(time, format). The tomorrow/yesterday helpers and
            // getBetweenDays depend on its 0 result on failure.
            curDate = Objects.requireNonNull(sdf.parse(time)).getTime();
        } catch (Exception e) {

        }
        return curDate;
    }

    /**
     * 转为制定格式
     */
    public static synchronized String getDatefomatString(String time, String str) {
        SimpleDateFormat sdf = null;
        Date date = null;
        try {
             sdf = new SimpleDateFormat(str);
             // Parsing and formatting with the same lenient pattern normalizes the text: "9:5:3"
             // becomes "09:05:03", and "1:0:60" rolls over to "01:01:00", which getTime relies on.
             // A parse failure gives "".
             date = sdf.parse(time);

        } catch (Exception e) {

        }
        return date == null ? "" : sdf.format(date);
    }

    /**
     * 根据传入的时间yyyy-MM-dd HH:mm:ss 获取是星期几的String数据
     */
    public static String getWeek(String currentTime, Activity mContext) {
        Calendar c = Calendar.getInstance();
        try {
            // On a ParseException the calendar keeps now, so the weekday of today comes back
            // instead of an error.
            c.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        // All seven DAY_OF_WEEK values have a case, so week is always replaced by a localized
        // resource string.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                week = mContext.getString(R.string.Monday);
                break;
            case Calendar.TUESDAY:
                week = mContext.getString(R.string.Tuesday);
                break;
            case Calendar.WEDNESDAY:
                week = mContext.getString(R.string.Wednesday);
                break;
            case Calendar.THURSDAY:
                week = mContext.getString(R.string.Thursday);
                break;
            case Calendar.FRIDAY:
                week = mContext.getString(R.string.Friday);
                break;
            case Calendar.SATURDAY:
                week = mContext.getString(R.string.Saturday);
                break;
            case Calendar.SUNDAY:
                week = mContext.getString(R.string.Sunday);
                break;
        }
        return week;
    }

    /**
     * 按yyyy-MM-dd HH:mm:ss格式，获取时间中的月份
     */
    public static int getMonth(String currentTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("MM");
        // This local named format hides the static field of the same name. A failed parse leaves
        // date null, so requireNonNull below throws NullPointerException. The returned month is
        // one-based, from "MM".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 按找format的格式解析时间
        return Integer.parseInt(format1.format(Objects.requireNonNull(date)));
    }

    public static int getHour(String currentTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("HH");
        // The local format hides the static field. A parse failure throws NullPointerException at
        // requireNonNull. The hour is the 24-hour value 0 to 23.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        } // 按找format的格式解析时间
        return Integer.parseInt(format1.format(Objects.requireNonNull(date)));
    }


    public static String getHourandMinutes(String currentTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
        // Same parse as getHour. Failure throws NullPointerException. The output is zero-padded
        // "HH:mm".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        } // 按找format的格式解析时间
        return format1.format(Objects.requireNonNull(date));
    }


    public static long getAllMinutes(String currentTime, String sinceTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minute = 0;
        try {
            Date date2 = format.parse(currentTime);
            // Both instants are cut to whole minutes before subtracting, so seconds are dropped
            // from each end separately: 10:00:59 to 10:01:00 gives 1, where the raw difference
            // would give 0. The result is sinceTime minus currentTime.
            long endTime = ((format.parse(sinceTime).getTime()) / 60000) * 60000;

            minute = date2.getTime() / 60000;
            Long minutes = (endTime - minute * 60000) / 60000;
            return minutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only on a ParseException.
        return 0;
    }

    /**
     * 按yyyy-MM-dd HH:mm:ss格式，获取时间中分钟数据
     */
    public static int getMinter(String currentTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("mm");
        // The local format hides the static field. Failure throws NullPointerException at
        // requireNonNull.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 按找format的格式解析时间
        return Integer.parseInt(format1.format(Objects.requireNonNull(date)));
    }

    public static int getDay(String currentTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("dd");
        // The day of month is 1 to 31; a failed parse throws NullPointerException instead of
        // returning a default.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 按找format的格式解析时间
        return Integer.parseInt(format1.format(Objects.requireNonNull(date)));
    }

    public static int getDay(String currentTime, String format2) {
        SimpleDateFormat format1 = new SimpleDateFormat("dd");
        // Same as getDay(String) but parses with the given pattern; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(format2);
        Date date = null;
        try {
            date = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 按找format的格式解析时间
        return Integer.parseInt(format1.format(Objects.requireNonNull(date)));
    }

    public static synchronized String getEcgFormatTodayString(long timeInMillis) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String datestr = "";
        ;
        datestr = sDateFormat.format(new Date(timeInMillis));
        return datestr;
    }

    public static String[] getWeekString(String currentTime, int type, String timeformat) {
        SimpleDateFormat dft = new SimpleDateFormat(timeformat);
        Date date = null;
        try {
            date = dft.parse(currentTime);
        } catch (Exception e) {

        }
        // A failed parse leaves date null, and requireNonNull throws here.
        long time = Objects.requireNonNull(date).getTime();
        // The shift is a single day (86,400,000 ms fits in int), so to reach the adjacent week
        // currentTime must be the displayed week's Monday for lastWeek or its Sunday otherwise,
        // such as the first or last entry of an earlier result.
        if (type == DateUtils.lastWeek) {
            time -= 24 * 60 * 60 * 1000;
        } else {
            time += 24 * 60 * 60 * 1000;
        }
        return getTodayWeek(time, timeformat);
    }

    public static String[] getTodayWeek(long dateLong, String timeformat) {
        // Same walk as getTodayWeek(long) but the day strings use timeformat, which getWeekString
        // also used to parse.
        SimpleDateFormat sdf = new SimpleDateFormat(timeformat);
        String[] days = new String[7];
        Calendar calendar = Calendar.getInstance();
        if (dateLong != 0) {
            calendar.setTimeInMillis(dateLong);
        }
        setToFirstDay(calendar);
        for (int i = 0; i < 7; i++) {
            days[i] = sdf.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 设置为周一
     */
    private static void setToFirstDay(Calendar calendar) {
        // Steps back at most six days and keeps the time of day; a calendar already on Monday is
        // left as it is.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    public static String[] getThisMonth(Context mContext) {
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getResources().getString(R.string.dates_all_dian));
        Calendar a = Calendar.getInstance();

        // Covers the current month only. DATE is set from 1 to the month's actual length, so a
        // February in a leap year gets 29 entries.
        int maxDate = a.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDate];
        for (int i = 1; i < maxDate + 1; i++) {
            a.set(Calendar.DATE, i);
            days[i - 1] = sdf.format(a.getTime());
        }
        return days;
    }

    public static String[] getThisMonth(Context mContext, String strs) {
        SimpleDateFormat sdf = new SimpleDateFormat(strs);
        Calendar a = Calendar.getInstance();

        // Same as getThisMonth(Context) with a caller-given pattern; mContext plays no part in the
        // result.
        int maxDate = a.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDate];
        for (int i = 1; i < maxDate + 1; i++) {
            a.set(Calendar.DATE, i);
            days[i - 1] = sdf.format(a.getTime());
        }
        return days;
    }

    public static String[] getMonth(String currentTime, Context mContext) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar a = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // On a parse failure date keeps new Date(), so the current month is listed; the
            // three-argument getMonth throws instead.
            date = format.parse(currentTime);
        } catch (Exception e) {

        }
        a.setTime(Objects.requireNonNull(date));
        int maxDate = a.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDate];
        for (int i = 1; i < maxDate + 1; i++) {
            a.set(Calendar.DATE, i);
            days[i - 1] = sdf.format(a.getTime());
        }
        return days;
    }

    public static List<String> getMonth(String currentTime, Context mContext, String month) {
        SimpleDateFormat sdf = new SimpleDateFormat(month);
        Calendar a = Calendar.getInstance();


        Date date = null;
        try {
            // The same pattern parses currentTime and formats every day. A failed parse leaves
            // date null, and requireNonNull throws.
            date = sdf.parse(currentTime);
        } catch (Exception e) {

        }
        a.setTime(Objects.requireNonNull(date));
        int maxDate = a.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int i = 1; i < maxDate + 1; i++) {
            a.set(Calendar.DATE, i);
            days.add(sdf.format(a.getTime()));
        }
        return days;
    }

    public static String[] getLastMonth(String currentTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = format.parse(currentTime);
        } catch (Exception e) {

        }
        Calendar a = Calendar.getInstance();
        a.setTime(Objects.requireNonNull(date));
        int month = a.get(Calendar.MONTH);
        int year = a.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is handled apart, wrapping to December of the
        // previous year.
        if (month == Calendar.JANUARY) {
            month = Calendar.DECEMBER;
            year = year - 1;
        } else {
            month = month - 1;
        }
        // DATE goes to 1 before the month changes, so a date like the 31st can't spill over into
        // the month after a shorter target month.
        a.set(Calendar.DATE, 1);
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);//减一个月
        int maxDate = a.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDate];
        for (int i = 1; i < maxDate + 1; i++) {
            a.set(Calendar.DATE, i);
            days[i - 1] = format.format(a.getTime());
        }
        return days;
    }

    public static String[] getNextMonth(String currentTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = format.parse(currentTime);
        } catch (Exception e) {

        }
        Calendar a = Calendar.getInstance();
        a.setTime(Objects.requireNonNull(date));
        int month = a.get(Calendar.MONTH);
        int year = a.get(Calendar.YEAR);
        // December wraps to January of the next year; as in getLastMonth, DATE is reset to 1 first
        // so that the month change can't overflow.
        if (month == Calendar.DECEMBER) {
            month = Calendar.JANUARY;
            year = year + 1;
        } else {
            month = month + 1;
        }
        a.set(Calendar.DATE, 1);
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);//加一个月
        int maxDate = a.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDate];
        for (int i = 1; i < maxDate + 1; i++) {
            a.set(Calendar.DATE, i);
            days[i - 1] = format.format(a.getTime());
        }
        return days;
    }

    public static String getTomorrowDateString(String currentTime, String time) {
        String tomorrowDate = null;
        Calendar cal = Calendar.getInstance();
        // Adds the fixed oneDayMillis to the parsed instant. An unparseable currentTime counts as
        // 0, giving the day after the epoch in the given pattern.
        cal.setTimeInMillis(getDatefomat(currentTime, time) + oneDayMillis);
        tomorrowDate = new SimpleDateFormat(time).format(cal.getTime());
        return tomorrowDate;
    }


    /**
     * 获取昨天日期
     */
    public static synchronized String getYesterdayDateString(String currentTime, String time) {
        String yesterdayDate = null;
        Calendar cal = Calendar.getInstance();
        // Subtracts oneDayMillis from the parsed instant; an unparseable input counts as 0, giving
        // the day before the epoch.
        cal.setTimeInMillis(getDatefomat(currentTime, time) - oneDayMillis);
        yesterdayDate = new SimpleDateFormat(time).format(cal.getTime());
        return yesterdayDate;
    }

    public static int getValue(byte b, int pow) {
        // Masking with 0xFF reads the byte as 0 to 255 instead of sign-extended; pow selects the
        // byte's place, so byte 0x01 at pow 2 gives 65536.
        return (int) ((b & 0xFF) * Math.pow(256, pow));
    }

    public static long getTimeFrom2000(byte[] data, int index) {
        long time = 0;
        // Four bytes, lowest first, from data[index] to data[index + 3]; an index closer than 4 to
        // the end throws ArrayIndexOutOfBoundsException. Example: 0x10, 0x27, 0x00, 0x00 gives 16
        // + 39 * 256 = 10000.
        for (int i = 0; i < 4; i++) {
            time += getValue(data[index + i], i);
        }
        return time;
    }

    /**
     * Calendar days from startTime to endTime, with times of day ignored, so 2024-03-05 and
     * 2024-03-01 give 4, and 2025-01-02 and 2024-12-30 give 3.
     */
    public static int getBetweenDays(String endTime, String startTime, String format) {
        Calendar beginDate = Calendar.getInstance();
        // beginDate holds endTime and endDate holds startTime; the day-of-year difference is then
        // corrected year by year below.
        beginDate.setTimeInMillis(getDatefomat(endTime, format));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(getDatefomat(startTime, format));

        int day = beginDate.get(Calendar.DAY_OF_YEAR) - endDate.get(Calendar.DAY_OF_YEAR);
        // dates in different years: add the length of each year between them
        while (endDate.get(Calendar.YEAR) < beginDate.get(Calendar.YEAR)) {
            // At most one of the two loops runs, whichever date's year is earlier; each pass adds
            // the full length of that year, 365 or 366, then moves it one year on.
            day += endDate.getActualMaximum(Calendar.DAY_OF_YEAR);
            endDate.add(Calendar.YEAR, 1);
        }
        while (beginDate.get(Calendar.YEAR) < endDate.get(Calendar.YEAR)) {
            day -= beginDate.getActualMaximum(Calendar.DAY_OF_YEAR);
            beginDate.add(Calendar.YEAR, 1);
        }
        return day;

    }

    public static Calendar getCalendar(String today, String format) {
        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = sdf.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a ParseException date is still the new Date() from above, so the calendar holds now.
        mCalendar.setTime(date);
        return mCalendar;
    }

    public static String getFormatDateString(Calendar todayCal, String format) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(format);
        String timeString = simpleDateFormat1.format(todayCal.getTime());
        return timeString;
    }

    public static String getTime(int time) {
        int hourSecond = time % 3600;
        int hour = 0;
        int second = 0;
        int minute = 0;

        // The parts are built without padding, and getDatefomatString's lenient round trip pads
        // and carries them: 3725 becomes "1:2:5" and then "01:02:05"; 3660 gives hourSecond 60 and
        // so "1:0:60", which becomes "01:01:00"; exactly 3600 takes the else branch as "0:60:0"
        // and comes back "01:00:00".
        if (time > 3600) {
            hour = time / 3600;
            if (hourSecond != 0) {
                if (hourSecond > 60) {
                    minute = hourSecond / 60;
                    second = hourSecond % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = hourSecond;
                }

            } else {
                minute = 0;
            }
        } else {
            hour = 0;
            minute = time / 60;
            second = time % 60;
            if (second == 0) {
                second = 0;
            }
        }
        // Only HH:mm:ss survives, so counts of a day or more wrap: 90000 gives hour 25 and then
        // "01:00:00".
        return getDatefomatString(hour + ":" + minute + ":" + second, "HH:mm:ss");
    }


    /**
     * 解析时间字符串 01:02:09，换算后按formatMinte对60取余返回
     */
    public static String SetTime(String aaa) {
        String time = "";
        if (aaa.contains(":")) {
            String[] pacetime = aaa.split(":");
            // A blank first field returns "". Fewer than three fields throw
            // ArrayIndexOutOfBoundsException, and non-numeric fields throw NumberFormatException.
            if (!TextUtils.isEmpty(pacetime[0])) {

                int hour = Integer.parseInt(pacetime[0]);
                int minit = Integer.parseInt(pacetime[1]);
                int second = Integer.parseInt(pacetime[2]);
                time = formatMinte(6 * 60 * hour + minit * 60 + second);

            }
        }
        return time;
    }


    //计算时间差，相差多少个1分钟
    public static int get1MIndex(String starttime, String endtime) {
        int currentSec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = sdf.parse(starttime);
            Date lastDate = sdf.parse(endtime);
            long nowTime = nowDate.getTime();
            long lastTime = lastDate.getTime();
            // Starttime minus endtime in whole minutes, truncated toward zero; 0 on a parse
            // failure.
            currentSec = (int) (((nowTime - lastTime) / 1000) / 60);
        } catch (Exception e) {

        }
        return currentSec;
    }

    //计算时间差，相差多少个分钟
    public static int getMIndexcout(String starttime, String endtime) {
        int currentSec = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar Date2 = Calendar.getInstance();
            Date2.setTime(format.parse(endtime));

            long Time2 = Date2.getTimeInMillis();

            Calendar Date4 = Calendar.getInstance();
            Date4.setTime(format.parse(starttime));

            // The sign is the reverse of get1MIndex: endtime minus starttime, so a later endtime
            // is positive.
            currentSec = (int) ((Time2 - Date4.getTimeInMillis()) / (60 * 1000));
        } catch (Exception e) {

        }
        return currentSec;
    }

    //计算时间差，相差多少个分钟
    public static int getMFomat(String starttime, String endtime, String format2) {
        SimpleDateFormat format = new SimpleDateFormat(format2);
        int currentSec = 0;
        try {
            Calendar Date2 = Calendar.getInstance();
            Date2.setTime(format.parse(endtime));

            long Time2 = Date2.getTimeInMillis();

            Calendar Date4 = Calendar.getInstance();
            Date4.setTime(format.parse(starttime));

            // Like getMIndexcout with a caller-given pattern; an invalid pattern throws
            // IllegalArgumentException before the try.
            currentSec = (int) ((Time2 - Date4.getTimeInMillis()) / (60 * 1000));
        } catch (Exception e) {

        }
        return currentSec;
    }


    //获取剩余秒数占一分钟的比例
    public static double getMDuration(int time) {
        int minute = 0;
        int second = time % 3600;

        if (time > 3600) {
            if (second != 0) {
                if (second > 60) {
                    minute = second / 60;
                    second = second % 60;
                    if (second != 0) {
                        second = second;
                    } else {
                        second = 0;
                    }

                }
            } else {
                second = 0;
            }
        } else {
            // Up to 3600 the fraction is time % 60 / 60.0, so 90 gives 0.5. Above 3600 the hours
            // are dropped first: 3690 leaves 90, then 30 seconds, so 0.5 again.
            minute = time / 60;
            second = time % 60;
            if (second == 0) {
                second = 0;
            }
        }
        if (second == 0) {
            return 0;
        } else {
            return (second / 60.0);
        }

    }


    public static String double0(Double a) {
        String yi = a.toString();
        int ik = yi.indexOf(".", 0);//查找小数点的位置
        // Keeps exactly one digit after the first '.', cutting rather than rounding: 2.56 gives
        // "2.5". A null a throws NullPointerException.
        return yi.substring(0, ik + 2);
    }

    public synchronized static String getEcgFormatTimeString(long timeInMillis) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datestr = "";
        datestr = sDateFormat.format(new Date(timeInMillis)); // 2012-10-03 23:41:31
        return datestr;
    }

    /**
     * 把秒数格式化处理，单位是分秒
     *
     * @param time
     * @return xx'xx"
     */
    public static String getPaceTime(int time) {
        int minute = time / 60;
        int second = time % 60;
        // Example: 125 gives 02'05"; minutes are padded to two digits but not capped, so 6000
        // gives 100'00".
        return String.format("%1$02d'%2$02d\"", minute, second);
    }


    //计算时间差，相差多少个1分钟
    public static int getGapMinutesone(String dayBegin, String dayEnd) {
        long end = 0;
        long begin = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Same as getGapMinutes without the five-minute shift: end minus begin, truncated to
            // whole minutes, and 0 if dayBegin fails to parse.
            begin = sdf.parse(dayBegin).getTime();
            end = sdf.parse(dayEnd).getTime();
        } catch (Exception e) {
        }
        int spanMinutes = (int) ((end - begin) / (60 * 1000));
        return spanMinutes;
    }


    /**
     * 将秒数转换为带小数的分钟数
     * 例如 146s 返回 2 + 26/60.0
     */
    public static double seconds_to_HourandMinte(int second) {
        // second / 60 is already integer division, so Math.floor changes nothing for positive
        // input; the remainder is scaled separately as a double.
        return (Math.floor(second / 60) + (second % 60 / 60.0));
    }


    /**
     * 把 "分:秒" 格式的字符串转换为带小数的分钟数，无法解析时返回0
     */
    public static double seconds_to_HourandMinte(String second) {
        if (!TextUtils.isEmpty(second)) {
            if (second.contains(":")) {
                // Only the parts before and after the first colon are used: "4:30" gives 4.5. A
                // non-numeric part throws NumberFormatException, and "4:" throws
                // ArrayIndexOutOfBoundsException; only empty or colon-free input gives 0.
                long pacetime = Integer.parseInt(second.split(":")[0]);
                double pacetimes = pacetime + (Integer.parseInt(second.split(":")[1]) / 60.0);
                return pacetimes;
            }
        }
        return 0;
    }
}
