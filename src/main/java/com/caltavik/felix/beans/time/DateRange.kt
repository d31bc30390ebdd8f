/*
 * Pairs a start and an end value that kotlinx.serialization can encode and decode.
 */
package com.caltavik.felix.beans.time

import kotlinx.serialization.Serializable

@Serializable
data class DateRange(
    val start: Long,
    val end: Long
)
