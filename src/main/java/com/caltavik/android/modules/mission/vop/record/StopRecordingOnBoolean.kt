/*
 * Ignores the Boolean it receives and starts the view model's countdown with this fragment.
 */
package com.caltavik.android.modules.mission.vop.record

class StopRecordingOnBoolean(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
    private val fragment: VoiceOverPPTRecordingFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) = viewModel.startCountDown(fragment)
}
