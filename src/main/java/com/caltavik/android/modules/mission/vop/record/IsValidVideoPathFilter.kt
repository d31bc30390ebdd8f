/*
 * Accepts a path only if it is non-blank, passes the view model's isValidPath check and exists on
 * disk. The checks run in that order and stop at the first failure.
 */
package com.caltavik.android.modules.mission.vop.record

import storage.FileUtils

internal class IsValidVideoPathFilter(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<String, Boolean> {
    override fun invoke(path: String): Boolean {
        return !path.isNullOrBlank() && model.isValidPath(path) && FileUtils.exists(path)
    }
}
