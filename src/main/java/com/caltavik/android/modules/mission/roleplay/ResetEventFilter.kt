/*
 * True only for Reset recording events; other subtypes give false.
 */
package com.caltavik.android.modules.mission.roleplay

internal object ResetEventFilter : (RecordingEvent) -> Boolean {
    override fun invoke(event: RecordingEvent): Boolean = event is RecordingEvent.Reset
}
