/*
 * Stores a duration as separate hour, minute and second parts, built either directly or from a
 * total second count, and turns it back into total seconds with toSeconds.
 */
package com.caltavik.android.parser.dwo.coaching.session

import app.util.DateTimeUtils

class ReviewDuration(val hour: Int, val minute: Int, private val second: Int) {

    // Splits a total number of seconds into its hour, minute and second parts.
    constructor(value: Int) : this(
        DateTimeUtils.secondsToHours(value),
        DateTimeUtils.secondsToMinutesPart(value),
        DateTimeUtils.secondsOfMinute(value)
    )

    /**
     * Recombines the parts, for example 1 h, 2 min and 5 s gives 3600 + 120 + 5 = 3725. The parts
     * are not normalised, so (0, 90, 0) and (1, 30, 0) both give 5400 yet are unequal under
     * equals.
     */
    fun toSeconds(): Int {
        return hour * 3600 + minute * 60 + second
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewDuration) return false

        if (hour != other.hour) return false
        if (minute != other.minute) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hour
        result = 31 * result + minute
        result = 31 * result + second
        return result
    }

    override fun toString(): String {
        return "ReviewDuration(hour=$hour, minute=$minute, second=$second)"
    }
}
