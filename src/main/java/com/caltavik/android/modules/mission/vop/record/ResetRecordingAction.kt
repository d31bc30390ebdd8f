/*
 * Clears the view model's recording when invoked. The incoming String is passed on to
 * resetRecording but is never read.
 */
package com.caltavik.android.modules.mission.vop.record

internal class ResetRecordingAction(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        resetRecording(p1)
    }

    fun resetRecording(s: String) {
        model.clearRecording()
    }
}
