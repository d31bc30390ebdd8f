/*
 * Turns a chosen position into a stream of recorded-video value objects for the failed event's
 * fragment, using the view model given at construction.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel.AfterVideoRecordedVo
import io.reactivex.ObservableSource

internal class PositionToRecordingStreamMapper(
    private val viewModel: RolePlayRecordingFragmentViewModel,
    private val failedEvent: RecordingEvent.Failed
) : (Int) -> ObservableSource<out AfterVideoRecordedVo> {
    /**
     * Position 1 browses existing videos and marks them browsed; any other value, such as 0 or 2,
     * records new videos with the flag false.
     */
    override fun invoke(position: Int): ObservableSource<out AfterVideoRecordedVo> =
        if (position == 1) viewModel.browseVideoPaths(failedEvent.fragment).map { PathToRecordedVoMapper(it) }
        else viewModel.recordVideoPaths(failedEvent.fragment).map { PathToRecordedVoMapperNoFlag(it) }
}
