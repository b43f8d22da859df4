/*
 * Tells whether the day-of-year differs from the one last stored in shared preferences, and stores
 * the new day whenever it reports a change.
 */
package com.alrerex.common.utils;

import android.content.Context;

import com.alrerex.common.SharedPrefUtils;

import java.util.Calendar;

public class CalendarUtils {
    public static final String KEY_FOR_LAST_CALENDAR_DAY = "key_for_last_calendar_day";

    public static boolean dayDidChange(Context context) {
        int lastCalendarDay = SharedPrefUtils.getSharedPref(context).getInt(KEY_FOR_LAST_CALENDAR_DAY, -1);

        int currentCalendarDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // -1 marks that no day is stored, so the first call returns true. Day 45 this year matches
        // day 45 next year, which reads as unchanged.
        if (lastCalendarDay != -1 && lastCalendarDay == currentCalendarDay) {
            return false;
        } else {
            SharedPrefUtils.getSharedPref(context).edit().putInt(KEY_FOR_LAST_CALENDAR_DAY, currentCalendarDay).apply();
            return true;
        }
    }
}
