/*
 * Serializable link from a mapTo target to its optional list of condition groups.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConditionMapper(
    @SerialName("mapTo")
    val mapTo: String,
    @SerialName("conditionGroup")
    val conditionGroup: List<ConditionGroup>?
)
