/*
 * Reduces a recorded-video value object to its path string, dropping the isBrowsed flag it
 * carries.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel.AfterVideoRecordedVo

internal object AfterVideoBrowsedPathMapper : (AfterVideoRecordedVo) -> String {
    override fun invoke(afterVideoBrowsed: AfterVideoRecordedVo): String = afterVideoBrowsed.path
}
