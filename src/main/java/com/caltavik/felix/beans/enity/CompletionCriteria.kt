/*
 * Serializable completion thresholds; each field defaults to 0 when its key is missing, but an
 * explicit null stays null.
 */
package com.caltavik.felix.beans.enity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletionCriteria(
    @SerialName("cutoffPercentage") val cutoffPercentage : Int? = 0,
    @SerialName("cutoffScore") val cutoffScore : Int? = 0,
    @SerialName("numofSessions") val numOfSessions: Int? = 0,
)
