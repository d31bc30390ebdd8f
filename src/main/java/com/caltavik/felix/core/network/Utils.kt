/*
 * Returns the second dot-separated segment if it is a listed track, otherwise "prod".
 */
package com.caltavik.felix.core.network

internal fun String.getTrack(): String {
    val tracks = listOf("staging", "pikachu", "titos", "checklist", "integration")
    val track = split(".")[1]
    return when {
        tracks.contains(track).not() -> "prod"
        else -> track
    }
}
