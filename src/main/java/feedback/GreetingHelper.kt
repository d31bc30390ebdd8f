/*
 * Builds a greeting string chosen by hour of day, with the username filled in.
 */
package feedback

import android.content.Context
import app.util.CalendarHelper
import com.caltavik.core.ui.R
import java.util.Calendar

fun timeGreeting(context: Context, username: String): String{
    // Hours 3–11 give morning and 12–15 give afternoon; every other hour, such as 0–2 or 16–23,
    // gives evening.
    val function =  when (CalendarHelper.createCalendarFromMillis().get(Calendar.HOUR_OF_DAY)) {
        in (3..11) -> context.getString(R.string.greeting_morning_msg, username)
        in (12..15) -> context.getString(R.string.greeting_afternoon_msg, username)
        else -> context.getString(R.string.greeting_evening_msg, username)
    }
    return function
}
