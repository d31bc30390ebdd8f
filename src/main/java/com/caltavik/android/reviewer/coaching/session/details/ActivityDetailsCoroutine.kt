/*
 * Applies a loaded form to the review screen. A pending submission either stops with the no-data
 * error when offline, retries when it is a self review, or, if it came from the network, shows the
 * cloud error. Any other form is merged into the shared state holder, converted to coaching form
 * data and handed to the model, and the screen then shows content or retries. Reassignments of
 * state.element are visible to whoever owns the Ref.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.form2.SubmissionReviewModelState
import coachingform.isPendingSubmission
import coachingform.toCoachingFormData
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import app.error.state.UnexpectedErrorCloud
import app.error.state.UnexpectedErrorNoDataIcon
import kotlin.jvm.internal.Ref
import app.util2.NetworkStatus

internal suspend fun activityDetailsCoroutine(model: CoachingSubmissionSessionReviewViewModel, state: Ref.ObjectRef<SubmissionReviewModelState>, loadedFromNetwork: Boolean, formData: FormData) {
    // The offline check comes first, so a self-review retry only happens while connected, and
    // nothing in the state changes on this path.
    if (formData.isPendingSubmission() && !NetworkStatus.isConnected(model.resourceHelper8.context)) {
        model.showErrorMessage(UnexpectedErrorNoDataIcon)
        return
    }
    if (formData.isPendingSubmission() && model.isSelfReviewForm) {
        model.retrySubmission()
        return
    }
    // A pending form that gets past both checks ends in the else-if below, and only network loads
    // show an error there; a pending form loaded any other way does nothing.
    if (!formData.isPendingSubmission()) {
        val data = state.element.copy()
        val isStateUpdatable = model.isStateUpdatable(data, formData)
        // When the subject already holds a value, the model's stored state replaces the local one.
        // The update flag is still the one computed from the local copy.
        if (model.modelStateSubject.getValue() == null) {
            state.element = state.element.copy(forceUpdateForm = isStateUpdatable, formData = formData)
        } else {
            state.element = model.modelState!!
            state.element = state.element.copy(forceUpdateForm = isStateUpdatable, formData = formData)
        }
        state.element.coachingFormData = formData.toCoachingFormData(formData.getFormModeFor(model.isEditable, model.userContext.userId), model.resourceHelper8)
        model.updateCoachingFormState(formData)
        state.element = state.element.copy(
            allowLearnerSelfReview = formData.entityActivityDetailsVo?.reviewerSettings?.allowLearnerSelfReview ?: false
        )
        model.updateModelState(state.element)
        // A self-review form shows content only if its converted form data is completed. An
        // incomplete one, or one with no form data, retries the submission.
        when {
            !model.isSelfReviewForm -> {
                model.showContentState()
            }
            state.element.coachingFormData?.isCompleted() == true -> {
                model.showContentState()
            }
            else -> {
                model.retrySubmission()
            }
        }
        // This runs after whichever branch above was taken.
        model.updateReviewStatus(formData)
        model.trackPageLeave()
    } else if (loadedFromNetwork) {
        model.showErrorMessage(UnexpectedErrorCloud)
    }
}
