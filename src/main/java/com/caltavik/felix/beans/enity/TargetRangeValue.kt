/*
 * Serializable count with a time-unit type that reports whether it can be shown.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.beans.enums.TimeDateUnitType
import kotlinx.serialization.Serializable

@Serializable
data class TargetRangeValue(
    val value: Int = 0,
    val unitType: TimeDateUnitType = TimeDateUnitType.NONE
) {
  fun canShow(): Boolean {
    return when {
      // A zero value, or the DAY_OF_MONTH or NONE unit, makes it hidden.
      unitType == TimeDateUnitType.DAY_OF_MONTH || unitType == TimeDateUnitType.NONE || value == 0 -> false
      else -> true
    }
  }
}
