/*
 * Ignores its Unit input and returns the confirmation stream from
 * SubmissionPrompts.showSubmitConfirmation, telling it whether an unsaved draft exists.
 */
package com.caltavik.android.modules.mission.vop.record

import app.submission.SubmissionPrompts
import io.reactivex.ObservableSource

class RecordingPermissionCheck(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
    private val fragment: VoiceOverPPTRecordingFragment,
) : (Unit) -> ObservableSource<out Boolean> {
    override fun invoke(unit: Unit): ObservableSource<out Boolean> {
        val hasDraft = viewModel.getUnsavedDraft() != null
        // The draft check happens at each call, and requireContext throws when the fragment is not
        // attached.
        return SubmissionPrompts.showSubmitConfirmation(
            hasDraft,
            fragment.requireContext(),
            fragment.childFragmentManager,
        )
    }
}
