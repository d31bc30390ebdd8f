/*
 * True only for Failed recording events; other subtypes give false.
 */
package com.caltavik.android.modules.mission.roleplay

internal object FailedEventFilter : (RecordingEvent) -> Boolean {
    override fun invoke(event: RecordingEvent): Boolean = event is RecordingEvent.Failed
}
