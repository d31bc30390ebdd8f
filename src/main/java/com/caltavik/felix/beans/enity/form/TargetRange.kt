/*
 * Serializable range with optional low and high bounds, both absent by default.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enity.TargetRangeValue
import kotlinx.serialization.Serializable

@Serializable
data class TargetRange(
    val low: TargetRangeValue? = null,
    val high: TargetRangeValue? = null,
)
