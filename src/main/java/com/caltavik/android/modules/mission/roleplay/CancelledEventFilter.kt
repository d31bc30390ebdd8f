/*
 * True only for Cancelled recording events; every other subtype gives false.
 */
package com.caltavik.android.modules.mission.roleplay

internal object CancelledEventFilter : (RecordingEvent) -> Boolean {
    override fun invoke(event: RecordingEvent): Boolean = event is RecordingEvent.Cancelled
}
