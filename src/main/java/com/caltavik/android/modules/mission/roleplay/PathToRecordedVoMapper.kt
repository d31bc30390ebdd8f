/*
 * Wraps a video path in a recorded-video value object with the browsed flag set to true.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel.AfterVideoRecordedVo

internal object PathToRecordedVoMapper : (String) -> AfterVideoRecordedVo {
    override fun invoke(path: String): AfterVideoRecordedVo = AfterVideoRecordedVo(path, true)
}
