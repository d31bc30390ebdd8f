package com.caltavik.android.modules.mission.vop.record

import t60.z_2

class RecordingStartMapper(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
) : (Boolean) -> z_2<out Boolean> {
    /**
     * Ignores the input flag. Every call returns the start-session stream.
     */
    override fun invoke(it: Boolean) = viewModel.getStartSessionStream()
}
