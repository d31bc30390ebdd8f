/*
 * Turns an activity result into a file path for the view model. It passes two values to
 * FilePathUtils.resolvePath: the data Uri of the returned intent, and the view model's cache
 * directory. The Uri is null when the result has no intent or no Uri.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.ActivityResult
import app.util.FilePathUtils

internal class ResolveResultPathMapper(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<ActivityResult, String> {
    override fun invoke(result: ActivityResult): String {
        return FilePathUtils.resolvePath(
            result.data?.data,
            model.resourceHelper.getCacheDir(),
        )
    }
}
