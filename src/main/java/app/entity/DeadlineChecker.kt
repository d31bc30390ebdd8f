/*
 * Reports whether an enabled deadline timestamp lies before the current calendar time.
 */
package app.entity

import app.util.CalendarHelper

object DeadlineChecker{

    // timestamp is given in seconds
    fun isPast(isEnabled: Boolean, timestamp: Long): Boolean {
        if (!isEnabled) return false
        var isPast = false
        // Zero or negative timestamps mean no deadline, so the result stays false.
        if (timestamp > 0L) {
            val deadline = CalendarHelper.createCalendarFromMillis(timestamp * 1000)
            isPast = CalendarHelper.getCurrentCalendar().after(deadline)
        }
        return isPast
    }
}
