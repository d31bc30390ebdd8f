/*
 * Casts to Failed; any other subtype throws ClassCastException, so filter for Failed first.
 */
package com.caltavik.android.modules.mission.roleplay

internal object CastToFailedEventMapper : (RecordingEvent) -> RecordingEvent.Failed {
    override fun invoke(event: RecordingEvent): RecordingEvent.Failed = event as RecordingEvent.Failed
}
