/*
 * Holds a lower and an upper bound, each null unless given.
 */
package com.caltavik.android.database.entities.coaching.activities

data class TargetRange(
    val low: TargetRangeValue? = null,
    val high: TargetRangeValue? = null
)
