/*
 * Ignores the Boolean it receives and saves the view model's unsaved draft only when one exists.
 */
package com.caltavik.android.modules.mission.vop.record

class DraftSaveOnBoolean(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (viewModel.getUnsavedDraft() != null) {
            viewModel.saveUnsavedDraft(viewModel.getUnsavedDraft()!!)
        }
    }

}
