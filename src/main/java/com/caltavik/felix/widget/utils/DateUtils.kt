/*
 * Formats epoch-millisecond and ISO timestamps with ICU SimpleDateFormat and builds short age
 * labels such as "3d" or "2y". relativeDate rounds the elapsed time unit by unit, then hands spans
 * past a month to the calendar-based month and year counters. Both formatters return "" below API
 * 24 or on any exception.
 */
package com.caltavik.felix.widget.utils

import android.icu.text.SimpleDateFormat
import com.caltavik.felix.core.logging.Logger
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Uses the default time zone and locale, and format is an ICU pattern such as "dd MMM yyyy".
 */
fun formatDate(date: Long, format: String): String {
    return try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val converted= Date(date)
            val formatter = SimpleDateFormat(format)
            formatter.format(converted)
        } else{
            ""
        }
    } catch (e: Exception) {
        Logger.d("exception", e.toString())
        ""
    }

}

fun formatISODate(isoValue: String, format: String): String {
    return try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Input must carry milliseconds and a numeric offset like +0000, otherwise parsing
            // throws and "" is returned.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            val converted = simpleDateFormat.parse(isoValue)
            val formatter = SimpleDateFormat(format)
            formatter.format(converted)
        } else{
            ""
        }
    } catch (e: Exception) {
        Logger.d("exception", e.toString())
        ""
    }

}

/**
 * Counts month boundaries only and ignores the day, so the last day of one month to the first of
 * the next gives 1.
 */
fun getMonthsBetweenDates(startTime: Long, endTime: Long): Int {
    val startCalendar = Calendar.getInstance()
    startCalendar.setTimeInMillis(startTime)

    val endCalendar = Calendar.getInstance()
    endCalendar.setTimeInMillis(endTime)

    var diffMonth = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH)
    var diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
    // Borrows a year when the end month comes earlier, so November to February gives -9+12=3
    // months and one year fewer.
    if (diffMonth < 0) {
        diffMonth += 12
        diffYear -= 1
    }
    return diffYear * 12 + diffMonth
}

fun getYearsBetweenDates(startTime: Long, endTime: Long): Int {
    val startCalendar = Calendar.getInstance()
    startCalendar.setTimeInMillis(startTime)

    val endCalendar = Calendar.getInstance()
    endCalendar.setTimeInMillis(endTime)

    var diff = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
    val month1 = startCalendar.get(Calendar.MONTH)
    val month2 = endCalendar.get(Calendar.MONTH)
    // Subtracts a year when the end has not yet reached the start's month and day.
    if (month2 < month1 || month1 == month2 && endCalendar.get(Calendar.DATE) < startCalendar.get(
            Calendar.DATE
        )
    ) {
        diff--
    }
    return diff
}

fun relativeDate(date: Long): String {
    val now = Date().time
    val diffInMillis = now - date
    val second = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)
    var minute = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
    // Each unit is truncated, then bumped by one when the smaller unit's remainder exceeds half.
    // With 90 minutes, 90%60 is 30, which is not over 30, so hour stays 1.
    if (minute > 0 && second % 60 > 30) {
        minute += 1
    }
    var hour = TimeUnit.MILLISECONDS.toHours(diffInMillis)
    if (hour > 0 && minute % 60 > 30) {
        hour += 1
    }
    var day = TimeUnit.MILLISECONDS.toDays(diffInMillis)
    if (day > 0 && hour % 24 > 12) {
        day += 1
    }
    val Week = day / 7;


    var diff_date: String
    // Spans of 28 through 31 days always read "1mo". Longer spans use calendar months and switch
    // to whole years at 12 months.
    if (day >= 28) {
        if ((day <= 31)) {
            diff_date = "1mo"
        } else {
            val monthdiff = getMonthsBetweenDates(date, now)
            if (monthdiff >= 12) {
                val yeardiff = getYearsBetweenDates(date, now)
                diff_date = "${yeardiff}y"
            } else {
                diff_date = "${monthdiff}mo"
            }
        }
    } else if (Week >= 1) {
        diff_date = "${Week}wk"
    } else if (day >= 1) {
        diff_date = "${day}d"
    } else if (hour >= 1) {
        diff_date = "${hour}h"
    } else if (minute >= 1) {
        diff_date = "${minute}m"
    } else {
        // Reached for anything under a minute, including future times whose difference is
        // negative.
        diff_date = "just now"

    }

    return diff_date
}
