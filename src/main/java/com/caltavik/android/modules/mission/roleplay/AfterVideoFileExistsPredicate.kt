/*
 * Checks the disk at call time for a file at the recorded video's path, so a later deletion is not
 * reflected in earlier answers.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentViewModel.AfterVideoRecordedVo
import java.io.File

internal object AfterVideoFileExistsPredicate : (AfterVideoRecordedVo) -> Boolean {
    override fun invoke(afterVideoRecordedVo: AfterVideoRecordedVo): Boolean = File(afterVideoRecordedVo.path).exists()
}
