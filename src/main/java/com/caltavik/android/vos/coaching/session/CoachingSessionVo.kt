package com.caltavik.android.vos.coaching.session

import app.util.CalendarHelper
import app.util.runIfBothNonNull
import java.util.Calendar
import java.util.Date

/**
 * False when either date is null.
 */
fun isAllDay(startTimeDate: Date?, endTimeDate: Date?): Boolean =
    runIfBothNonNull(startTimeDate, endTimeDate) { safeStartTimeDate, safeEndTimeDate ->
        val startCalendar = CalendarHelper.createCalendarFromMillis().apply {
            time = startTimeDate
        }
        val endCalendar = CalendarHelper.createCalendarFromMillis().apply {
            time = endTimeDate
        }

        // Differences of 23, 59 and 59 are only possible from 00:00:00 to 23:59:59 on the same
        // day; milliseconds are ignored.
        endCalendar.get(Calendar.HOUR_OF_DAY) - startCalendar.get(Calendar.HOUR_OF_DAY) == 23 &&
                endCalendar.get(Calendar.MINUTE) - startCalendar.get(Calendar.MINUTE) == 59 &&
                endCalendar.get(Calendar.SECOND) - startCalendar.get(Calendar.SECOND) == 59 &&
                endCalendar.get(Calendar.DAY_OF_YEAR) == startCalendar.get(Calendar.DAY_OF_YEAR) &&
                endCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)
    } ?: false
