/*
 * Builds Calendar objects in the default time zone. Each one starts at the current moment, and
 * only the fields the caller passes are overridden. It also reads the system clock in milliseconds
 * or whole seconds. getCurrentCalendar uses createCalendar to clear the time of day, which gives
 * the start of today.
 */
package app.util

import java.util.Calendar

object CalendarHelper {

    /**
     * An argument left at -1 keeps the current moment's value for that field, so -1 cannot be set
     * on purpose. Month is zero-based, as Calendar.MONTH is. For example, createCalendar(hourOfDay
     * = 9) gives today at 9 with the current minutes, seconds and milliseconds.
     */
    fun createCalendar(
        year: Int = -1,
        month: Int = -1,
        dayOfMonth: Int = -1,
        hourOfDay: Int = -1,
        minute: Int = -1,
        second: Int = -1,
        millisecond: Int = -1
    ): Calendar {
        return Calendar.getInstance().also { calendar ->
            if (year != -1) calendar.set(Calendar.YEAR, year)
            if (month != -1) calendar.set(Calendar.MONTH, month)
            if (dayOfMonth != -1) calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            if (hourOfDay != -1) calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            if (minute != -1) calendar.set(Calendar.MINUTE, minute)
            if (second != -1) calendar.set(Calendar.SECOND, second)
            if (millisecond != -1) calendar.set(Calendar.MILLISECOND, millisecond)
        }
    }

    fun createCalendarFromMillis(milliseconds: Long? = null): Calendar {
        // With null, the result stays at the current moment.
        return Calendar.getInstance().also { calendar ->
            if (milliseconds != null) calendar.timeInMillis = milliseconds
        }
    }

    fun currentTimeMillis() = System.currentTimeMillis()

    /** Now, in milliseconds, as a timestamp to tell things made apart. */
    fun getCurrentTimestamp() = currentTimeMillis()

    /**
     * Integer division drops the remainder, so 12_345 ms gives 12 s.
     */
    fun currentTimeSeconds() = currentTimeMillis() / 1000

    /**
     * Date fields are left as now, and the time fields are set to zero.
     */
    fun getCurrentCalendar(): Calendar =
        createCalendar(hourOfDay = 0, minute = 0, second = 0, millisecond = 0)

}
