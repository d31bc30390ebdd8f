/*
 * Ignores the Boolean it receives and returns the view model's start-session stream.
 */
package com.caltavik.android.modules.mission.vop.record

import io.reactivex.SingleSource

class RecordingStartMapper(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
) : (Boolean) -> SingleSource<out Boolean> {
    override fun invoke(it: Boolean) = viewModel.getStartSessionStream()
}
