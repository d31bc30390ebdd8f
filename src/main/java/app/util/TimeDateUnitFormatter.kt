/*
 * Turns a TargetRangeValue into its count, a space and a localized unit name. It picks the
 * singular string only when the value is exactly 1, and uses the plural for every other value,
 * including 0 and negatives.
 */
package app.util

import app.util2.ResourceProvider
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enums.TimeDateUnitType.DAY
import com.caltavik.felix.beans.enums.TimeDateUnitType.HOUR
import com.caltavik.felix.beans.enums.TimeDateUnitType.MINUTE
import com.caltavik.felix.beans.enums.TimeDateUnitType.MONTH
import com.caltavik.felix.beans.enums.TimeDateUnitType.SECOND
import com.caltavik.felix.beans.enums.TimeDateUnitType.WEEK
import com.caltavik.felix.beans.enums.TimeDateUnitType.YEAR

/**
 * Provides proper string representation of [TargetRangeValue].
 * @param resourceHelper to provide string resources.
 * @return formatted string like: "5 days" or empty string for any other unit type.
 */
fun TargetRangeValue.toDisplayString(resourceHelper: ResourceProvider): String {
    // Branches are checked top to bottom, so each singular test must stay above its unit's plural
    // row, which matches any value of that unit.
    return when {
        // For SECOND with value 1 this yields "1 " plus time_second; with value 0 or 2 it falls to
        // the next row and uses time_seconds.
        unitType == SECOND && value == 1 -> "$value ${resourceHelper.getString(R.string.time_second)}"
        unitType == SECOND -> "$value ${resourceHelper.getString(R.string.time_seconds)}"
        unitType == MINUTE && value == 1 -> "$value ${resourceHelper.getString(R.string.time_minute)}"
        unitType == MINUTE -> "$value ${resourceHelper.getString(R.string.time_minutes)}"
        unitType == HOUR && value == 1 -> "$value ${resourceHelper.getString(R.string.time_hour)}"
        unitType == HOUR -> "$value ${resourceHelper.getString(R.string.time_hours)}"
        unitType == DAY && value == 1 -> "$value ${resourceHelper.getString(R.string.time_day)}"
        unitType == DAY -> "$value ${resourceHelper.getString(R.string.time_days)}"
        unitType == WEEK && value == 1 -> "$value ${resourceHelper.getString(R.string.time_week)}"
        unitType == WEEK -> "$value ${resourceHelper.getString(R.string.time_weeks)}"
        unitType == MONTH && value == 1 -> "$value ${resourceHelper.getString(R.string.time_month)}"
        unitType == MONTH -> "$value ${resourceHelper.getString(R.string.time_months)}"
        unitType == YEAR && value == 1 -> "$value ${resourceHelper.getString(R.string.time_year)}"
        // The count is inserted as written, with no number formatting, so a value of 1000 reads
        // "1000" followed by time_years.
        unitType == YEAR -> "$value ${resourceHelper.getString(R.string.time_years)}"
        else -> ""
    }
}
