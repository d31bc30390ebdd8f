/*
 * Coaching frequency units; from needs an exact, case-sensitive name match and maps anything else
 * to UNKNOWN.
 */
package com.caltavik.felix.beans.enums

enum class CoachingFrequencyUnitType {
    WEEK,
    DAY_OF_MONTH,
    ADHOC_PER_MONTH,
    ADHOC_PER_WEEK,
    UNKNOWN;
    companion object{
        fun from(rawValue: String) : CoachingFrequencyUnitType {
            return values().find { it.name == rawValue } ?: UNKNOWN
        }
    }
}
