/*
 * Resets the recording on the view model and then enables recording again as a side effect. It
 * then returns autoPlay unchanged for the next step.
 */
package com.caltavik.android.modules.mission.vop.record

class VoiceOverResetAndEnableAction(private val viewModel: VoiceOverPPTRecordingFragmentViewModel) : (Boolean) -> Boolean {
    override fun invoke(autoPlay: Boolean): Boolean {
        viewModel.resetRecording()
        viewModel.setRecordingEnabled(true)
        return autoPlay
    }
}
