/*
 * Turns millisecond differences into localized relative-time strings, and a number into an
 * hours-minutes-seconds label. The three relative formatters read a signed difference from
 * DateTimeUtils.millisSince and pick the first ascending threshold the difference is under.
 * formatUpcomingTime formats zero and negative differences, the other two zero and positive ones,
 * and each returns an empty string for the other sign. The RelativeTimeFormatter object forwards
 * three of them unchanged.
 */
package app.util

import android.content.Context
import com.caltavik.core.ui.R
import kotlin.math.abs
import kotlin.math.round

// All thresholds below are in milliseconds.
fun formatUpcomingTime(timestamp: Long, context: Context): String {
    val difference = DateTimeUtils.millisSince(timestamp)
    if(difference > 0){
        return ""
    }
    val diff = abs(difference)
    return when {
        diff < 60000L -> context.getString(R.string.just_now)
        diff < 120000L -> context.getString(R.string.due_in_minute)
        // 3540000 is 59 minutes and 5400000 is 90 minutes, so -80 minutes gives due_in_hour and -5
        // hours gives due_in_hours with 5.
        diff < 3540000L -> context.getString(R.string.due_in_minutes, (diff/60000))
        diff < 5400000L -> context.getString(R.string.due_in_hour)
        diff < 86400000L -> context.getString(R.string.due_in_hours, (diff/3600000))
        diff < 172800000L -> context.getString(R.string.tomorrow)
        else-> context.getString(R.string.due_in_days, (diff/86400000))
    }
}

fun formatElapsedTime(timestamp: Long, context: Context): String {
    val diff = DateTimeUtils.millisSince(timestamp)
    if(diff < 0){
        return ""
    }
    return when {
        diff < 60000L -> context.getString(R.string.just_now)
        diff < 120000L -> context.getString(R.string.minute_ago)
        diff < 3540000L -> context.getString(R.string.minutes_ago, (diff/60000))
        diff < 5400000L -> context.getString(R.string.hour_ago)
        diff < 86400000L -> context.getString(R.string.hours_ago, (diff/3600000))
        // Past two days, diff/1000 under 2592000 means under 30 days; months are counted in 30-day
        // units, so 45 days (3888000000) gives months_ago with 1.
        diff < 172800000L -> context.getString(R.string.yesterday)
        (diff/1000) < 2592000L -> context.getString(R.string.days_ago, (diff/86400000))
        else-> context.getString(R.string.months_ago, (diff/2592000000L))
    }
}


fun formatRelativeTime(timestamp: Long, context: Context): String {
    val diff = DateTimeUtils.millisSince(timestamp)
    if (diff < 0) {
        return ""
    }
    return when {
        diff < 1000L -> context.getString(R.string.just_now)
        diff < 60000L -> context.getString(R.string.few_seconds_ago)
        diff < 120000L -> context.getString(R.string.one_minutes_ago)
        diff < 3600000L -> context.getString(R.string.minutes_ago, diff / 60000)
        diff < 7200000L -> context.getString(R.string.one_hours_ago)
        diff < 86400000L -> context.getString(R.string.hours_ago, (diff/3600000))
        diff < 172800000L -> context.getString(R.string.one_day_ago)
        // Months here are 31 days (2678400000) and a year is 12 such months, so 100 days
        // (8640000000) gives months_ago with 3.
        diff < 2678400000L -> context.getString(R.string.days_ago, (diff/86400000))
        diff < 5356800000L -> context.getString(R.string.one_month_ago)
        diff < 32140800000L -> context.getString(R.string.months_ago, (diff/2678400000L))
        // Years are rounded, not truncated: 80000000000 divided by 3.21408E10 is about 2.49,
        // giving years_ago with 2.
        diff < 64281600000L -> context.getString(R.string.one_year_ago)
        else -> context.getString(R.string.years_ago, round(diff / 3.21408E10).toInt())
    }
}


fun formatDuration(timestamp: Long, context: Context): String {
    // The argument is multiplied by 1000 before splitDuration. Hours and minutes are appended only
    // when above zero, and seconds always, so a split of (0, 1, 5) gives 1 min_short then 5
    // sec_short.
    val timeInSec = timestamp * 1000
    val testTimeSplit = DateTimeUtils.splitDuration(timeInSec)
    val hours = testTimeSplit.first
    val minutes = testTimeSplit.second
    val seconds = testTimeSplit.third

    val time = StringBuilder()
    with(time) {
        if (hours > 0) append(
            "$hours${context.getString(R.string.hour_short)} "
        )
        if (minutes > 0) append(
            "$minutes${context.getString(R.string.min_short)} "
        )
        append("$seconds${context.getString(R.string.sec_short)}")
    }
    return time.toString()
}

/**
 * The same formatting in the RelativeTimeFormatter.x form.
 */
object RelativeTimeFormatter {
    fun formatElapsedTime(timestamp: Long, context: Context): String =
        app.util.formatElapsedTime(timestamp, context)

    fun formatRelativeTime(timestamp: Long, context: Context): String =
        app.util.formatRelativeTime(timestamp, context)

    fun formatDuration(timestamp: Long, context: Context): String =
        app.util.formatDuration(timestamp, context)
}
