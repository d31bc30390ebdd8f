package com.caltavik.felix.beans

import com.caltavik.felix.beans.enums.CoachingFrequencyUnitType
import kotlinx.serialization.Serializable

/**
 * Bean for coaching frequency data
 *
 * @property unitType see [CoachingFrequencyUnitType] for available values
 * @property value coaching frequency
 * */
@Serializable
data class CoachingFrequency(
    val unitType: CoachingFrequencyUnitType? = null,
    val value: Int? = null
)
