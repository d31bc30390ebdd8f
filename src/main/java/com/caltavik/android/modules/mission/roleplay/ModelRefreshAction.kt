/*
 * Wraps the view model's transcription-language fetch as a function that ignores its Unit
 * argument.
 */
package com.caltavik.android.modules.mission.roleplay

internal class ModelRefreshAction(
    private val model: RolePlayRecordingFragmentViewModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        model.fetchTranscriptionLanguage()
    }
}
