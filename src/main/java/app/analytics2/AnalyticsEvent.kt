/*
 * Holds an analytics event name and its string parameters. Equality and hash code cover both
 * fields, so two events with the same name and equal parameter maps compare and hash alike.
 */
package app.analytics2

import java.util.LinkedHashMap

class AnalyticsEvent(
        val eventName: String,
        val eventParams: Map<String, String> = LinkedHashMap()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false

        if (eventName != other.eventName) return false
        if (eventParams != other.eventParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + eventParams.hashCode()
        return result
    }


    override fun toString(): String {
        return "MTAnalyticsEvent(eventName=$eventName, eventParams=$eventParams)"
    }
}
