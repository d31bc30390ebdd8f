package com.caltavik.felix.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.toLocalDateTime

/**
 * Millisecond lengths of fixed units; a day is always taken as 24 hours.
 */
const val SECOND_MILLIS = 1000L
const val MINUTE_MILLIS = 60000L
const val HOUR_MILLIS = 3600000L
const val DAY_MILLIS = 86400000L

internal fun isToday(createdTimeStamp: Long, nowLocalDateTimeWithSec: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) : Boolean {
    // Compares calendar dates in the system time zone, not 24-hour spans.
    val createdTimeLocalDate = Instant.fromEpochMilliseconds(createdTimeStamp).toLocalDateTime(TimeZone.currentSystemDefault())
    return createdTimeLocalDate.year == nowLocalDateTimeWithSec.year
            && createdTimeLocalDate.monthNumber == nowLocalDateTimeWithSec.monthNumber
            && createdTimeLocalDate.dayOfMonth == nowLocalDateTimeWithSec.dayOfMonth
}

internal fun thisMonth(createdTimeStamp: Long, nowLocalDateTimeWithSec: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) : Boolean {
    val createdTimeLocalDate = Instant.fromEpochMilliseconds(createdTimeStamp).toLocalDateTime(TimeZone.currentSystemDefault())
    return createdTimeLocalDate.year == nowLocalDateTimeWithSec.year
            && createdTimeLocalDate.monthNumber == nowLocalDateTimeWithSec.monthNumber
}

internal fun thisWeek(createdTimeStamp: Long, nowLocalDateTimeWithSec: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) : Boolean {
    // Same-month is required, so days of this week that fall in the previous month never count.
    if (!thisMonth(createdTimeStamp, nowLocalDateTimeWithSec)) {
        return false
    }

    // Both values hold today's date; the second is today's midnight in epoch milliseconds.
    val today = LocalDate(nowLocalDateTimeWithSec.year, nowLocalDateTimeWithSec.monthNumber, nowLocalDateTimeWithSec.dayOfMonth)
    val endOfTheCurrentWeek = LocalDate(nowLocalDateTimeWithSec.year, nowLocalDateTimeWithSec.monthNumber, nowLocalDateTimeWithSec.dayOfMonth)
        .atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    return kotlin.run {
        // ISO days run Monday 1 to Sunday 7. On Wednesday diffInDays is 4, so the end is today's
        // midnight plus 5 days, next Monday 00:00, and the window starts this Monday 00:00.
        val diffInDays = 7 - today.dayOfWeek.isoDayNumber
        val endOfTheWeek = if (diffInDays == 0) {
            endOfTheCurrentWeek + DAY_MILLIS
        } else {
            endOfTheCurrentWeek + ((diffInDays + 1) * DAY_MILLIS)
        }

        // Both bounds are inclusive.
        endOfTheWeek - 7 * DAY_MILLIS <= createdTimeStamp && createdTimeStamp <= endOfTheWeek
    }
}

internal fun Double.updateTimeStampToMilliSecondIfRequired(): Double {
    //We are checking if the time is in seconds or milliseconds
    // 1677527986 -> seconds
    // 1677527986000 -> milliseconds
    //if its in seconds, we are multiplying by 1000
    return if(this <= 2e10) {
        // 2e10 seconds is centuries ahead, while 2e10 milliseconds is about 231 days after the
        // epoch, so only very early millisecond values are misread as seconds.
        this*1000
    } else {
        this
    }
}

internal fun Float.updateTimeStampToMilliSecondIfRequired(): Float {
    //We are checking if the time is in seconds or milliseconds
    // 1677527986 -> seconds
    // 1677527986000 -> milliseconds
    //if its in seconds, we are multiplying by 1000
    return if(this <= 2e10f) {
        this*1000
    } else {
        this
    }
}

internal  fun Long.updateTimeStampToMilliSecondIfRequired(): Long {
    //We are checking if the time is in seconds or milliseconds
    // 1677527986 -> seconds
    // 1677527986000 -> milliseconds
    //if its in seconds, we are multiplying by 1000
    return if(this <= 20000000000L) {
        this*1000
    } else {
        this
    }
}
