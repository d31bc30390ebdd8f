/*
 * Wraps a video path in a recorded-video value object with isBrowsed false; the recording branch
 * of PositionToRecordingStreamMapper uses it.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel.AfterVideoRecordedVo

internal object PathToRecordedVoMapperNoFlag : (String) -> AfterVideoRecordedVo {
    override fun invoke(path: String): AfterVideoRecordedVo = AfterVideoRecordedVo(path, isBrowsed = false)
}
