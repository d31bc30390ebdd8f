/*
 * Holds a date range as two millisecond timestamps and converts it to and from the start|end text
 * stored in filter values.
 */
package filter

import app.util.DateTimeUtils

internal class DateRange(val startMillis: Long, val endMillis: Long) {

    override fun toString(): String {
        return "$startMillis|$endMillis"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateRange) return false
        if (startMillis != other.startMillis) return false
        return endMillis == other.endMillis
    }

    /**
     * Combines the same two fields that equals compares, so equal ranges hash alike.
     */
    override fun hashCode(): Int {
        var result = startMillis.hashCode()
        result = 31 * result + endMillis.hashCode()
        return result
    }


    companion object {
        /**
         * Inverse of toString; any failure, such as a missing separator or a non-numeric part,
         * yields null. "1000|2000" parses to 1000 and 2000, and parts after the second are
         * ignored.
         */
        fun parse(dateRangeString: String): DateRange? {
            return try {
                val dates = dateRangeString.split("|")
                val start = dates[0].toLong()
                val end = dates[1].toLong()
                DateRange(start, end)
            } catch (ignored: Throwable) {
                null
            }
        }

        /**
         * Both ends are formatted with formatDateMedium and joined by " - "; unparseable input
         * returns an empty string, which callers treat as no range.
         */
        fun format(dateRangeString: String): String {
            val range = parse(dateRangeString)
            return if (range != null) {
                DateTimeUtils.formatDateMedium(range.startMillis) + " - " + DateTimeUtils.formatDateMedium(range.endMillis)
            } else {
                ""
            }
        }
    }

}
