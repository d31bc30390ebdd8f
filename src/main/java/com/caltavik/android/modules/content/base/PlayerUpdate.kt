/*
 * Closed set of playback updates for the player: marker progress, a position, and the stop and
 * resume signals.
 */
package com.caltavik.android.modules.content.base

sealed class PlayerUpdate {
    data class UpdatedMarkers(val visitedLoList: List<String>, val canResume: Boolean) : PlayerUpdate() {
        override fun toString(): String =
            "UPDATED_MARKERS_FROM_EMBED_PLAYER(visitedLoList=$visitedLoList, canResume=$canResume)"
    }

    /**
     * The position is a raw `Long`; as a plain class, it has identity equality.
     */
    class PlaybackPosition(val position: Long) : PlayerUpdate()

    object Stop : PlayerUpdate()

    object Resume : PlayerUpdate()
}
