/*
 * Time and date units parsed by exact constant name; an unmatched string such as "days" yields
 * NONE.
 */
package com.caltavik.felix.beans.enums

enum class TimeDateUnitType {
    SECOND,
    MINUTE,
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR,
    DAY_OF_MONTH,
    NONE;

    companion object {
        fun from(findValue: String): TimeDateUnitType {
            return entries.firstOrNull { it.name == findValue } ?: NONE
        }
    }
}
