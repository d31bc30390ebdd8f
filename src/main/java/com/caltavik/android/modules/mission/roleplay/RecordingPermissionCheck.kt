package com.caltavik.android.modules.mission.roleplay

import app.submission.SubmissionPrompts
import t60.r_2

internal class RecordingPermissionCheck(
    private val model: RolePlayRecordingFragmentViewModel,
    private val fragment: RolePlayRecordingFragment
) : Function1<Unit, r_2<out Boolean>> {

    /**
     * Needs an attached fragment, since requireContext throws otherwise. Passes only whether an
     * unsaved draft exists.
     */
    override fun invoke(it: Unit): r_2<out Boolean> =
        SubmissionPrompts.showSubmitConfirmation(
            model.getUnsavedDraft() != null,
            fragment.requireContext(),
            fragment.childFragmentManager
        )
}
