/*
 * Serializable pinned state of one program, with its update time as a Long.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ProgramPinUnpin(
    val programId: String,
    val isPinned: Boolean,
    val updatedOn: Long,
)
