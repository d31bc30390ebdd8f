/*
 * Serializable rating given to one program, with its rating time as a Long.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ProgramRate(
    val programId: String,
    val rating: Int,
    val ratedOn: Long,
)
