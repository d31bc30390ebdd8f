/*
 * A RecordingEvent consumer that does nothing with any event given.
 */
package com.caltavik.android.modules.mission.roleplay

internal object NoOpConsumer : (RecordingEvent) -> Unit {
    override fun invoke(p1: RecordingEvent) {
        //NoOp
    }
}
