/*
 * Holds a path together with a type string, serializable with kotlinx.serialization.
 */
package com.caltavik.felix.beans.media

import kotlinx.serialization.Serializable

 @Serializable
 data class Transcription(
    val path: String,
    val type: String
 )
