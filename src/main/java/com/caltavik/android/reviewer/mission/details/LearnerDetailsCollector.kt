/*
 * Renders the learner details block for each collected review state. A state with form data is
 * passed to SubmissionBinder together with values taken from the fragment: its binding, view-model
 * callbacks, orchestrator, details disposables, document view model factory and player view.
 * States without form data lead to no binding call. The binder is called directly inside emit, so
 * it runs on the collecting coroutine.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.form2.SubmissionReviewModelState
import app.submission3.SubmissionBinder
import com.caltavik.felix.beans.enity.form.FormData
import kotlinx.coroutines.flow.FlowCollector

internal class LearnerDetailsCollector(
    private val fragment: MissionReviewFragment,
) : FlowCollector<SubmissionReviewModelState> {
    override suspend fun emit(value: SubmissionReviewModelState) {
        emitFormState(value)
    }

    private fun emitFormState(value: SubmissionReviewModelState) {
        // A state without form data is ignored, so the block keeps whatever it showed before.
        if (value.formData != null) {
            // The session-card callback reads its ids from the FormData it receives. Missing
            // reviewer, learner or entity ids become empty strings. When there is no learner
            // summary, maxSession is -1; for example, a form with sessionNumber 2 and no summary
            // sends currentSession 2 and maxSession -1.
            SubmissionBinder.bindSubmissionState(
                binding = fragment.binding.learnerDetailsBlock,
                submissionState = value,
                onSessionCardClicked = { formData: FormData ->
                    fragment.viewModel.emitSessionEvent(
                        reviewerId = formData.reviewer?.id.orEmpty(),
                        learnerId = formData.learner?.id.orEmpty(),
                        entityId = formData.entityActivityDetailsVo?.entityId.orEmpty(),
                        entityVersion = formData.entityVersion,
                        currentSession = formData.sessionNumber,
                        maxSession = formData.reviewerLearnerSummary?.missionLatestSession ?: -1
                    )
                },
                orchestrator = fragment.orchestrator,
                compositeDisposable = fragment.getDetailsDisposables(),
                onMediaClicked = { mediaList, position -> fragment.viewModel.openMediaViewer(mediaList, position) },
                supportedDocumentViewModelFactory = fragment.supportedDocumentViewModelFactory,
                fragment = fragment,
                playerView = fragment.playerView,
            )
        }
    }
}
