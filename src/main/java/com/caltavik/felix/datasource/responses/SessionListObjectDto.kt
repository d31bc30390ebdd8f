/*
 * Deserializes the JSON "sessions" array into a list of session lists.
 */
package com.caltavik.felix.datasource.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SessionListObjectDto(@SerialName("sessions") val sessionLists: List<SessionListDTO>)
