/*
 * Turns each Boolean emission into a draft submission for the fragment's learner query entity,
 * ignoring the Boolean value itself.
 */
package com.caltavik.android.modules.mission.roleplay

import io.reactivex.ObservableSource

internal class LearnerQueryLoader(
    private val model: RolePlayRecordingFragmentViewModel,
    private val fragment: RolePlayRecordingFragment
) : Function1<Boolean, ObservableSource<out Boolean>> {

    /**
     * Throws if learnerQueryData is null at the moment of invocation.
     */
    override fun invoke(it: Boolean): ObservableSource<out Boolean> =
        model.submitDraft(
            fragment.learnerQueryData!!.entityId
        )
}
