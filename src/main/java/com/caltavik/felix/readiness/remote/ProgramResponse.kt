/*
 * Decodes a JSON object whose program list sits under the key SERIES_V2, mapping it onto programs.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProgramResponse(@SerialName("SERIES_V2") val programs: List<ProgramDTO>)
