/*
 * Passes each ModelUpdate's value to the view model's applyValue first, then the same value to the
 * fragment's applyToFragment.
 */
package com.caltavik.android.modules.mission.vop.record

import model.ModelUpdate

internal class ModelUpdateHandler(
    private val actionModel: VoiceOverPPTRecordingFragmentViewModel,
    private val instance: VoiceOverPPTRecordingFragment) :
    Function1<ModelUpdate, Unit> {
    override fun invoke(update: ModelUpdate) {
        actionModel.applyValue(update.value)
        instance.applyToFragment(update.value)
    }
}
