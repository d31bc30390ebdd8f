/*
 * True only for Idle recording events; other subtypes give false.
 */
package com.caltavik.android.modules.mission.roleplay

internal object IdleEventFilter : (RecordingEvent) -> Boolean {

    override fun invoke(event: RecordingEvent): Boolean = event is RecordingEvent.Idle
}
