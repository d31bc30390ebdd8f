/*
 * Reacts to a DraftTarget by updating the view model, then the fragment. A NewDraftTarget only
 * triggers the view model's offline notice. An ExistingDraftTarget sends the learner query data to
 * handleInsightStatus, along with the view model's insight statuses, active draft and series id.
 */
package com.caltavik.android.modules.mission.vop.record

import app.mission.notification.DraftTarget
import app.mission.notification.DraftTarget.ExistingDraftTarget
import app.mission.notification.DraftTarget.NewDraftTarget
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData

class InsightStatusConsumer(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
    private val data: CoachingMissionLearnerQueryData,
    private val fragment: VoiceOverPPTRecordingFragment,
) : (DraftTarget) -> Unit {
    override fun invoke(insightStatusVo: DraftTarget) {
        if (insightStatusVo is NewDraftTarget) viewModel.notifyIfOffline()
        if (insightStatusVo is ExistingDraftTarget) {
            viewModel.handleInsightStatus(
                data,
                viewModel.getInsightStatuses(),
                insightStatusVo,
                viewModel.getActiveDraft(),
                viewModel.getSeriesId(),
            )
        }
        // Runs for every target, including any that matched neither check above, and always shows
        // the status before updating it.
        fragment.showInsightStatus(insightStatusVo)
        fragment.updateInsightStatus(insightStatusVo)
    }
}
