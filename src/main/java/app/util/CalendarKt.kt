/*
 * Date helpers that convert a Date to a Calendar, read one field from epoch millis and measure how
 * far a Calendar is past midnight.
 */
package app.util

import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar = CalendarHelper.getCurrentCalendar().also { it.timeInMillis = time }

fun getCalendarField(dueDate: Long?, field: Int): Int {
    return if (dueDate != null) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dueDate
        if (field == Calendar.MONTH) {
            // Calendar months are zero-based, so January yields 1; a null dueDate yields -1.
            calendar.get(field) + 1
        } else {
            calendar.get(field)
        }
    } else {
        -1
    }
}

fun getMillisSinceStartOfDay(c: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.set(
        Calendar.DATE,
        c.get(Calendar.DATE)
    )
    cal.set(
        Calendar.MONTH,
        c.get(Calendar.MONTH)
    )
    cal.set(
        Calendar.YEAR,
        c.get(Calendar.YEAR)
    )
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    // cal is midnight of c's date in the default time zone, so for c at 01:30 this returns
    // 5,400,000.
    return c.timeInMillis - cal.timeInMillis
}
