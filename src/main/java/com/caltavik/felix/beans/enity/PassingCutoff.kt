/*
 * Serializable cutoff whose defaults give disabled, score 0, unitType "NONE".
 */
package com.caltavik.felix.beans.enity

import kotlinx.serialization.Serializable

@Serializable
data class PassingCutoff(
    val score: Int? = 0,
    val enabled: Boolean = false,
    val unitType: String = "NONE"
)
