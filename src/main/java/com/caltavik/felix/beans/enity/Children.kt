/*
 * Serializable pair of a numeric type and a string id, read from keys type and id.
 */
package com.caltavik.felix.beans.enity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Children(
    @SerialName("type") val type: Long,
    @SerialName("id") val id: String
)
