/*
 * Formats, parses and converts dates, clock times and durations, each pattern-based helper
 * building a new SimpleDateFormat in the default locale on every call. formatDuration runs through
 * splitDuration and roundToPlace, so milliseconds are first rounded to the nearest whole second.
 * The epoch helpers guess from a value's size whether it is in seconds and multiply by 1000 if so.
 * The extension functions carry JVM names so they do not clash on the JVM with the static
 * functions of the same parameter list that they forward to.
 */
package app.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeUtils {
    @JvmStatic
    fun millisSince(ms: Long): Long = System.currentTimeMillis() - toMillisIfShortEpoch(ms)

    @JvmStatic
    fun formatDateWithPattern(ms: Long, pattern: String = "MMM dd, yy"): String {
        // Zero or negative times give an empty string, which also holds for formatDateMedium,
        // formatTime12h and formatDateTime, since they pass through here; formatDate below has no
        // such check.
        if (ms <= 0L) return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
    }

    @JvmStatic
    fun formatDateMedium(ms: Long): String = formatDateWithPattern(ms, "MMM dd, yyyy")

    @JvmStatic
    fun formatMonthDay(date: Date): String = SimpleDateFormat("MMM dd", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatTime12h(ms: Long): String = formatDateWithPattern(ms, "hh:mm a")

    @JvmStatic
    fun formatDateOrEmpty(date: Date?, format: String = "dd-MM-yyyy"): String =
        if (date == null) "" else SimpleDateFormat(format, Locale.getDefault()).format(date)

    @JvmStatic
    fun parseDate(date: String): Date {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // Throws ParseException when the start of the text does not match dd-MM-yyyy.
        return sdf.parse(date)
    }

    @JvmStatic
    fun formatDate(epochMs: Long, pattern: String): String {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(Date(epochMs))
    }

    @JvmStatic
    fun formatDurationMillis(ms: Long): String = formatDuration(ms)

    @JvmStatic
    fun formatDateTime(dateMillis: Long): String = formatDateWithPattern(dateMillis, "MMM dd, yyyy | hh:mm a")

    @JvmStatic
    fun roundToPlace(value: Long, places: Int): Double {
        val n = value.toDouble()
        val m = Math.pow(10.0, places.toDouble())
        // Rounds to the nearest multiple of 10^places, with halves going up: with places 3, 61,500
        // has remainder 500, which reaches 500, so it becomes 62,000, while 61,499 becomes 61,000.
        val rem = n % m
        return if (rem >= (m / 2)) n + (m - rem) else n - rem
    }

    @JvmStatic
    fun splitDuration(duration: Long): Triple<Long, Long, Long> {
        // Rounds to the nearest second first, so 3,725,600 ms becomes 3,726,000 and splits into 1
        // h, 2 min and 6 s.
        val videoDuration = roundToPlace(duration, 3).toLong()
        val hours = TimeUnit.MILLISECONDS.toHours(videoDuration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(videoDuration - hours * 60 * 60 * 1000)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration - hours * 60 * 60 * 1000 - minutes * 60 * 1000)
        return Triple(hours, minutes, seconds)
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        val (hours, minutes, seconds) = splitDuration(duration)
        // The hour field appears only when non-zero: 3,726,000 ms gives 01:02:06, while 65,400 ms
        // rounds to 65 s and gives 01:05.
        return if (hours > 0L) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun formatMinutesSeconds(amountInSeconds: Long): String {
        // Minutes are not wrapped into hours, so 3,725 s gives 62:05.
        val minutes = amountInSeconds / 60
        val second = amountInSeconds % 60
        return String.format("%02d:%02d", minutes, second)
    }

    @JvmStatic
    fun formatMinutesSecondsSpaced(rem: Long): String {
        val minute = 60
        val second = rem % minute
        val minutes = (rem - second) / minute
        // %2d pads with spaces, not zeros, so 65 s gives " 1m  5s".
        return String.format("%2dm %2ds", minutes, second)
    }

    @JvmStatic
    fun formatHoursMinutesSeconds(seconds: Long): String {
        val hr = seconds / 3600
        val rem = seconds % 3600
        val mn = rem / 60
        val sec = seconds % 60
        return if (hr > 0) String.format("%02d:%02d:%02d", hr, mn, sec)
        else String.format("%02d:%02d", mn, sec)
    }

    @JvmStatic
    fun toLowerAmPm(timeString: String): String {
        return timeString.replace("AM", "am").replace("PM", "pm")
    }

    @JvmStatic
    fun isToday(createdAtMs: Long): Boolean {
        return DateUtils.isToday(createdAtMs)
    }

    /** True when [ms] falls on tomorrow's date (the day before it is today). */
    @JvmStatic
    fun isTomorrow(ms: Long): Boolean = DateUtils.isToday(ms - 86400000L)

    @JvmStatic
    fun secondsToHours(totalSeconds: Int): Int = totalSeconds / 3600

    @JvmStatic
    fun secondsToMinutesPart(totalSeconds: Int): Int {
        val hours = secondsToHours(totalSeconds)
        // For 3,725 s, hours is 1 and this gives (3,725 - 3,600) / 60 = 2.
        return if (hours > 0) (totalSeconds - (hours * 3600)) / 60 else totalSeconds / 60
    }

    @JvmStatic
    fun secondsOfMinute(totalSeconds: Int): Int {
        val hours = secondsToHours(totalSeconds)
        val minutes = secondsToMinutesPart(totalSeconds)
        // What is left after whole hours and minutes: 3,725 - 3,600 - 120 = 5.
        return totalSeconds - (hours * 3600) - (minutes * 60)
    }

    /**
     * Values below 10^12 are taken as seconds; toMillisIfSeconds below uses the lower bound 2 *
     * 10^10, so a value such as 5 * 10^10 is multiplied here but not there.
     */
    @JvmStatic
    fun toMillisIfShortEpoch(epoch: Long): Long = if (epoch < 1_000_000_000_000L) epoch * 1000L else epoch

    @JvmStatic
    fun toMillisIfSeconds(epoch: Long): Long = if (epoch <= 20_000_000_000L) epoch * 1000L else epoch

    @JvmStatic
    fun toMillisIfSecondsBoxed(epoch: Long?): Long? = if (epoch != null && epoch <= 20_000_000_000L) epoch * 1000L else epoch

    @JvmStatic
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun secondsToDate(epochSeconds: Long): Date = Date(epochSeconds * 1000)

    @JvmStatic
    fun toLowerAmPmText(input: String): String = input.replace("AM", "am").replace("PM", "pm")

    /**
     * 1 h, 2 min and 6 s give 3,600,000 + 120,000 + 6,000 = 3,726,000 ms.
     */
    @JvmStatic
    fun hmsToMillis(h: Long, m: Long, s: Long): Long = (h * 1000L * 60 * 60) + (m * 1000L * 60) + (s * 1000L)

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentCalendar(): Calendar = Calendar.getInstance()

    @JvmStatic
    fun calendarFromMillis(ms: Long): Calendar = Calendar.getInstance().apply { timeInMillis = ms }

    /**
     * Inside the body, toLowerAmPm(this) resolves to the one-parameter static function above, not
     * back to this extension.
     */
    @JvmName("toLowerAmPmOf")
    fun String.toLowerAmPm(): String = toLowerAmPm(this)

    @JvmName("formatDateMediumOf")
    fun Long.formatDateMedium(): String = formatDateMedium(this)

    /** Minutes (hours folded in) and seconds, for a countdown. */
    @JvmName("splitDurationOf")
    fun Long.splitDuration(): Pair<Long, Long> = splitDuration(this).let { (h, m, s) -> Pair(h * 60 + m, s) }

    @JvmName("formatHoursMinutesSecondsOf")
    fun Number.formatHoursMinutesSeconds(): String = formatHoursMinutesSeconds(this.toLong())

    @JvmName("toMillisIfSecondsOf")
    fun Long.toMillisIfSeconds(): Long = toMillisIfSeconds(this)
}
