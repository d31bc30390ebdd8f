/*
 * Pushes false into the view model's recordingStartedRelay for each String it receives. The
 * string's value is ignored.
 */
package com.caltavik.android.modules.mission.vop.record

internal class SetRecordingFlagFalseAction(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        notifyFalse(p1)
    }

    fun notifyFalse(s: String) {
        model.recordingStartedRelay.accept(false)
    }
}
