/*
 * Serializable rating request body carrying the rating and a timeStamp, but no program id.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ProgramRateRequest(
    val rating: Int,
    val timeStamp: Long,
)
