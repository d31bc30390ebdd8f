/*
 * Ignores its Boolean input and always returns the Failed event given at construction.
 */
package com.caltavik.android.modules.mission.roleplay

internal class ConstantEventMapper(private val failedEvent: RecordingEvent.Failed) : (Boolean) -> RecordingEvent.Failed {
    override fun invoke(it: Boolean): RecordingEvent.Failed = failedEvent
}
