/*
 * Converts a value in a time unit to seconds and formats it with formatMinutesSecondsSpaced. A
 * null unit, or any unit not handled below, gives "0".
 */
package app.util

import app.util.DateTimeUtils.formatMinutesSecondsSpaced
import com.caltavik.android.database.enums.TimeDateUnitType
import app.util.DateTimeUtils.formatMinutesSecondsSpaced
import java.util.concurrent.TimeUnit

object DurationFormatter {

    @JvmStatic
    fun formatDuration(value: Int, type: TimeDateUnitType?): String {
        var res = "0"
        if (type == null)
            return res
        when (type) {
            TimeDateUnitType.SECOND -> res = formatMinutesSecondsSpaced(value.toLong())
            // The conversion runs on Long, so large minute, hour or day counts do not overflow
            // Int.
            TimeDateUnitType.MINUTE -> res = formatMinutesSecondsSpaced(
                TimeUnit.MINUTES.toSeconds(
                    value.toLong(),
                ),
            )

            TimeDateUnitType.HOUR -> res = formatMinutesSecondsSpaced(
                TimeUnit.HOURS.toSeconds(
                    value.toLong(),
                ),
            )
            TimeDateUnitType.DAY -> res = formatMinutesSecondsSpaced(
                TimeUnit.DAYS.toSeconds(
                    value.toLong(),
                ),
            )
            // Weeks are converted by hand; for example, 2 weeks gives 2 × 24 × 7 × 3600 =
            // 1,209,600 seconds.
            TimeDateUnitType.WEEK -> res = formatMinutesSecondsSpaced(value.toLong() * 24 * 7 * 60 * 60)
            else -> {}
        }
        return res
    }
}
