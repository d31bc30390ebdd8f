/*
 * Casts to Paused; any other subtype throws ClassCastException, so filter for Paused first.
 */
package com.caltavik.android.modules.mission.roleplay

internal object CastToPausedEventMapper : (RecordingEvent) -> RecordingEvent.Paused {
    override fun invoke(event: RecordingEvent): RecordingEvent.Paused = event as RecordingEvent.Paused
}
