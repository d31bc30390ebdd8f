/*
 * Names time units and turns an amount of one into a Calendar shifted from CalendarHelper's
 * calendar; from() matches exact, case-sensitive names and falls back to NONE instead of throwing.
 */
package com.caltavik.android.database.enums

import app.util.CalendarHelper
import java.util.Calendar

enum class TimeDateUnitType {
    SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR, DAY_OF_MONTH, NONE;

    /**
     * Adds amount of the unit to the calendar and returns it, or returns null for NONE; negative
     * amounts move backward.
     */
    fun getCalender(amount: Int): Calendar? {
        val calendar = CalendarHelper.getCurrentCalendar()
        when (this) {
            SECOND -> calendar.add(Calendar.SECOND, amount)
            MINUTE -> calendar.add(Calendar.MINUTE, amount)
            HOUR -> calendar.add(Calendar.HOUR_OF_DAY, amount)
            DAY -> calendar.add(Calendar.DAY_OF_YEAR, amount)
            WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, amount)
            MONTH -> calendar.add(Calendar.MONTH, amount)
            YEAR -> calendar.add(Calendar.YEAR, amount)
            DAY_OF_MONTH -> {
                // Day "amount" of the next month
                calendar.add(Calendar.MONTH, 1)
                // Sets the date to day 1 of the next month, so amount 5 lands on the 5th. Amount 0
                // lands on the last day of the current month, because the add carries back across
                // the month.
                calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                calendar.add(Calendar.DAY_OF_MONTH, amount - 1)
            }
            NONE -> return null
        }
        return calendar
    }

    companion object {
        fun from(findValue: String): TimeDateUnitType {
            return values().firstOrNull { v -> v.name == findValue } ?: NONE
        }
    }
}
