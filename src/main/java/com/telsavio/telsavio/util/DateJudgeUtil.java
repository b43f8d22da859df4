/*
 * Static date helpers: freshness checks that compare time elapsed since a timestamp with a limit,
 * same-day and same-month tests in the default time zone, a range check on date strings, and
 * US-locale parsing and formatting. isYesterDay and main rely on getBeforeDay and getAfterDay,
 * which shift a Calendar in place and return the same object.
 */
package com.telsavio.telsavio.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateJudgeUtil {


    /** yyyy-MM-dd */
    public static final String DATE_FORMAT_TYPE_STR_SIMPLE = "yyyy-MM-dd";

    /** 判断数据是否可用 */
    public static boolean isAvaliableDateByCreateTime(long limitTime, long time) {
        // True while fewer than limitTime ms have passed since time. A future time gives a
        // negative difference and counts as available.
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis - time < limitTime;
    }

    public static boolean isDataAvailableByLimitTime(long useTime, long limitTime) {
        // Same test as isAvaliableDateByCreateTime, with the timestamp first.
        return System.currentTimeMillis() - useTime < limitTime;
    }

    /**
     * 判断时间是否为昨天
     */
    public static boolean isYesterDay(long dataTime) {
        Calendar yesterday = Calendar.getInstance();
        // getBeforeDay changes and returns the same Calendar, so both variables hold this moment
        // minus one day.
        Calendar now = getBeforeDay(yesterday);
        long timeInMillis = now.getTimeInMillis();
        return isTheSameDay(dataTime, timeInMillis);
    }

    /**
     * 判断是否为同一天
     */
    public static boolean isTheSameDay(long time1, long time2) {
        // Compares year and day of year in the default time zone, so 23:59 and 00:01 of the next
        // day are different days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        // Both fields must match; the same day of year in different years gives false.
        if (year1 == year) {
            if (dayOfYear1 == dayOfYear) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断时间是否为今天
     */
    public static boolean theTimeIsToday(long dataTime) {
        long currentTimeMillis = System.currentTimeMillis();
        return isTheSameDay(dataTime, currentTimeMillis);
    }


    /**
     * 获取指定日期：年月日 定义一个时间(2014,2,8)，返回的是"2014-2-8"的日历对象
     *
     * @param year 年
     * @param month 输入的月份；实际月份－1；
     * @param date 日
     */
    public static Calendar setCalendar(int year, int month, int date) {
        Calendar aCalendar = Calendar.getInstance(); // 获得Calendar实例对象
        // Calendar months are zero-based, so subtracting 1 makes month 2 mean February. The hour,
        // minute and second keep the current time of day.
        aCalendar.set(year, month - 1, date);// 设置当前年月日
        return aCalendar;
    }

    /**
     * 当前时间之前的一天日期
     */
    private static Calendar getBeforeDay(Calendar aCalendar) {
        // The lenient Calendar resolves day of year 0 into the last day of the previous year, so
        // shifting 1 January gives 31 December.
        aCalendar.set(Calendar.DAY_OF_YEAR, aCalendar.get(Calendar.DAY_OF_YEAR) - 1);
        return aCalendar;
    }

    /**
     * 当前时间之后的一天日期
     */
    private static Calendar getAfterDay(Calendar aCalendar) {
        // Going past the last day of the year rolls over into 1 January of the next year.
        aCalendar.set(Calendar.DAY_OF_YEAR, aCalendar.get(Calendar.DAY_OF_YEAR) + 1);
        return aCalendar;
    }

    // 将calendar转成"yyyy-M-d"的形式输出
    public static void printCalendar(Calendar aCalendar) {
        int year = aCalendar.get(Calendar.YEAR);
        // Adds 1 to the zero-based MONTH. Nothing is zero-padded, so January 1 prints as year-1-1.
        int month = aCalendar.get(Calendar.MONTH) + 1;
        int date = aCalendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(year + "-" + month + "-" + date);
    }

    public static boolean isAvaliabeDate(long timeContrast, long aLongtime){
        // Same comparison as isDataAvailableByLimitTime.
        long timeCurrent = System.currentTimeMillis();
        return timeCurrent - timeContrast < aLongtime;
    }

    /**
     * 判断是否为同一月
     */
    public static boolean isSameMonth(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int month1 = calendar.get(Calendar.MONTH);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int month2 = calendar.get(Calendar.MONTH);
        int year2 = calendar.get(Calendar.YEAR);
        // True only when both the month and the year match.
        if (year2 == year1) {
            if (month1 == month2) {
                return true;
            }
        }
        return false;
    }

    public static void main() {
        // Takes no arguments, so the JVM cannot launch it as an entry point. It prints a date, the
        // day before it across the year boundary, and the day after it.
        Calendar today = setCalendar(2014, 1, 1);
        System.out.print("当前时间:");
        printCalendar(today);

        Calendar yesterday = setCalendar(2014, 1, 1);
        yesterday = getBeforeDay(yesterday);
        System.out.print("前一天:");
        printCalendar(yesterday);

        Calendar tomorrow = setCalendar(2014, 1, 1);
        tomorrow = getAfterDay(tomorrow);
        System.out.print("后一天:");
        printCalendar(tomorrow);
    }

    public static boolean isAvailableDay(String startDate,String endDate){
        // Two-letter-year pattern in the default locale and time zone. Each string parses to
        // midnight, and two-digit years are placed within the 80 years before and 20 years after
        // now.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        Date dtStart = null;
        Date dtEnd = null;
        try {
            dtStart = format.parse(startDate);
            dtEnd = format.parse(endDate);
            // Both bounds are strict, and the end is midnight at the start of endDate, so the end
            // day itself is outside the range. A parse failure returns false.
            if (System.currentTimeMillis() > dtStart.getTime() && dtEnd.getTime() > System.currentTimeMillis()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据字符串型的时间转化为long型
     *
     * @param pattern    时间格式字符串
     * @return  可以为0，注意此处
     */
    public static long praseDateFromStr(String dateString, String pattern){
        // Returns 0 both for empty input and for a parse failure, the same value as the epoch.
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }
        // Locale.US makes month and weekday names parse in English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        Date date;
        try {
            date = sdf.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 将日期按 pattern 格式化为字符串，如 yyyy-MM-dd
     */
    public static String formatDateToStr(Date date, String pattern) {
        // A null date or an empty pattern returns null instead of a string.
        if (date == null || TextUtils.isEmpty(pattern)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        return sdf.format(date);
    }

}
