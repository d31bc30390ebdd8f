package com.caltavik.android.modules.mission.roleplay

import t60.r_2

internal class LearnerQueryLoader(
    private val model: RolePlayRecordingFragmentViewModel,
    private val fragment: RolePlayRecordingFragment
) : Function1<Boolean, r_2<out Boolean>> {

    /**
     * The input is ignored. fragment.learnerQueryData must be set first, or the !! throws.
     */
    override fun invoke(it: Boolean): r_2<out Boolean> =
        model.submitDraft(
            fragment.learnerQueryData!!.entityId
        )
}
