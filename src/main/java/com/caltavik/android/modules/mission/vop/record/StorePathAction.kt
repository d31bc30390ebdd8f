/*
 * Pass-through step that saves the path through the view model's storeFilePath. It then returns
 * the same path unchanged to the next step.
 */
package com.caltavik.android.modules.mission.vop.record

internal class StorePathAction(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<String, String> {
    override fun invoke(filePath: String): String {
        model.storeFilePath(filePath)
        return filePath
    }
}
