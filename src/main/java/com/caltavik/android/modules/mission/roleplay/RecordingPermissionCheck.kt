/*
 * Maps each Unit emission to the submit-confirmation prompt, whose Boolean result stream becomes
 * the next step of the chain.
 */
package com.caltavik.android.modules.mission.roleplay

import app.submission.SubmissionPrompts
import io.reactivex.ObservableSource

internal class RecordingPermissionCheck(
    private val model: RolePlayRecordingFragmentViewModel,
    private val fragment: RolePlayRecordingFragment
) : Function1<Unit, ObservableSource<out Boolean>> {

    /**
     * Tells the prompt whether an unsaved draft exists. The fragment must be attached, since
     * requireContext throws otherwise.
     */
    override fun invoke(it: Unit): ObservableSource<out Boolean> =
        SubmissionPrompts.showSubmitConfirmation(
            model.getUnsavedDraft() != null,
            fragment.requireContext(),
            fragment.childFragmentManager
        )
}
