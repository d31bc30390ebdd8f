/*
 * Serializable progress record; every field except certificateUrl has no default, so decoding
 * needs each of those keys present.
 */
package com.caltavik.felix.lapps.upsync.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key certificateRecieved is spelled differently from the property, so decoding reads exactly
 * that key.
 */
@Serializable
internal data class EntityData(
    @SerialName("state")
    val state: String,
    @SerialName("percentageCompletion")
    val percentageCompletion: Float,
    @SerialName("completedOn")
    val completedOn: Long,
    @SerialName("totalScore")
    val totalScore: Int,
    @SerialName("certificateRecieved")
    val certificateReceived: Boolean,
    @SerialName("certificateUrl")
    val certificateUrl: String? = null
)
