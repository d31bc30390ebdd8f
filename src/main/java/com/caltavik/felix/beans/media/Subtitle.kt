/*
 * Serializable pairing of a subtitle file's path with its language.
 */
package com.caltavik.felix.beans.media

import kotlinx.serialization.Serializable

@Serializable
data class Subtitle(
    val path : String,
    val language : String
)
