package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel.AfterVideoRecordedVo
import t60.r_2

internal class PositionToRecordingStreamMapper(
    private val viewModel: RolePlayRecordingFragmentViewModel,
    private val failedEvent: RecordingEvent.Failed
) : (Int) -> r_2<out AfterVideoRecordedVo> {
    /**
     * Position 1 takes paths from browseVideoPaths, marked browsed; any other position uses
     * recordVideoPaths, marked not browsed.
     */
    override fun invoke(position: Int): r_2<out AfterVideoRecordedVo> =
        if (position == 1) viewModel.browseVideoPaths(failedEvent.fragment).k0 { PathToRecordedVoMapper(it) }
        else viewModel.recordVideoPaths(failedEvent.fragment).k0 { PathToRecordedVoMapperNoFlag(it) }
}
