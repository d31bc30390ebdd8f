/*
 * Serializable period made of an integer value and a UnitType, both required.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.enums.UnitType
import kotlinx.serialization.Serializable

@Serializable
data class RecertificationPeriod(
    val value: Int,
    val unitType: UnitType,
)
