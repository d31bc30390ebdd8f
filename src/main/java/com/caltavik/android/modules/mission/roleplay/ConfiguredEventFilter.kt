/*
 * True only for Configured recording events; all other subtypes give false.
 */
package com.caltavik.android.modules.mission.roleplay

internal object ConfiguredEventFilter : (RecordingEvent) -> Boolean {
    override fun invoke(event: RecordingEvent): Boolean = event is RecordingEvent.Configured
}
