/*
 * Request body to pin or unpin a program; programId is serialized under the JSON key seriesId.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProgramPinRequest(@SerialName("seriesId") val programId: String, val pin: Boolean)
