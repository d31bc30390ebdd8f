/*
 * Same constants as TimeDateUnitType; from returns NONE for any string that is not an exact name.
 */
package com.caltavik.felix.beans.enums

enum class UnitType {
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
        fun from(rawString: String): UnitType =
            UnitType.entries.firstOrNull { it.name == rawString } ?: NONE
    }
}
