/*
 * True only for Paused recording events; other subtypes give false.
 */
package com.caltavik.android.modules.mission.roleplay

internal object PausedEventFilter : (RecordingEvent) -> Boolean {

    override fun invoke(event: RecordingEvent): Boolean = event is RecordingEvent.Paused

}
