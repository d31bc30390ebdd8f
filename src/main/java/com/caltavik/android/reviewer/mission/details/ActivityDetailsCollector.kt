/*
 * Turns each emitted Result of activity details into screen state on MissionReviewViewModel. emit
 * treats every value as a Result of FormData and hands it to collectResult, which runs a chain of
 * checks that each end in a screen state or a return. The checks run in this order: loading, a
 * failure while pending, empty, and null data, and then complete form data. Usable data is merged
 * into the state held in modelRef, gets coaching form data and is published through
 * updateModelState. That state is shared with whoever created the Ref. Any error still present
 * after these checks is reported and shown.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.isPendingSubmission
import app.coaching.form2.toCoachingFormData
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorCloud
import app.error.state.UnexpectedErrorNoDataIcon
import app.util2.NetworkStatus
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.content.R
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import error.reporting.reportFelixError
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility

/**
 * modelRef is a mutable holder, so state written here stays visible to the caller between
 * emissions; showCloudError only matters when the data holds a pending submission.
 */
class ActivityDetailsCollector<T>(
    private val model: MissionReviewViewModel,
    private val modelRef: Ref.ObjectRef<SubmissionReviewModelState>,
    private val showCloudError: Boolean,
) : FlowCollector<Result<T>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result<T>) {
        model.collectResult(value as Result<FormData>)
    }

    private suspend fun MissionReviewViewModel.collectResult(result: Result<FormData>) {
        if (result.isLoading()) return
        // This path returns before the error reporting at the end, so this failure is shown but
        // never reported.
        if (result.isFailure() && modelState?.formData?.isPendingSubmission() == true) {
            showGenericError(UnexpectedErrorNoDataIcon)
            return
        }
        // With no data, no remote fetch and no failure, the result counts as empty; the same
        // string is passed twice to the empty view.
        if (!result.hasData && !result.fetchingFromRemote && !result.isFailure()) {
            showEmptyViewState(R.drawable.ic_empty_state, resourceHelper.getString(com.caltavik.core.ui.R.string.empty_review_detail),
                resourceHelper.getString(com.caltavik.core.ui.R.string.empty_review_detail))
            return
        }
        // Data is flagged as present but the value is null.
        if (result.hasData && !result.isLoading() && result.getOrNull() == null) {
            showGenericError(UnexpectedErrorNoDataIcon)
            return
        }

        if (result.hasData) {
            result.value.let {
                val isOnline = NetworkStatus.isNetworkAvailable(resourceHelper.context)
                // A pending submission cannot be shown while offline.
                if (it.isPendingSubmission() && !isOnline) {
                    showGenericError(UnexpectedErrorNoDataIcon)
                    return
                }
                // Online but incomplete data returns without changing the screen state or
                // reporting anything.
                if (isOnline && (it.sections.isEmpty() || it.entityActivityDetailsVo == null
                            || it.entityLearnerSummary == null ||
                            it.reviewerLearnerSummary == null))
                    return
                if (!it.isPendingSubmission()) {
                    val shouldUpdateUI: Boolean =
                        isStateUpdatable(modelRef.element.copy(), it)
                    // If the subject has no value yet, the new state builds on the Ref's current
                    // element; otherwise it starts from modelState.
                    if (modelStateSubject.value == null) {
                        modelRef.element = modelRef.element.copy(forceUpdateForm = shouldUpdateUI, formData = it)
                    } else {
                        val state = modelState!!
                        modelRef.element = state
                        modelRef.element = state.copy(forceUpdateForm = shouldUpdateUI, formData = it)
                    }

                    // Coaching form data depends on the form mode, which comes from isEditable and
                    // the current user id.
                    modelRef.element.setCoachingFormData(
                        it.toCoachingFormData(it.getFormModeFor(isEditable, userContext.getUserId()), resourceHelper))

                    it.updateMediaIdsFor()
                    // This runs after setCoachingFormData, so the published state includes the
                    // coaching form data.
                    updateModelState(modelRef.element)
                    //Handle media items download status
                    val isTaskDetailsFetchedAndYetToDownload =
                        it.reviewerFormSubmissionMeta?.isSubmissionDownloaded == true
                    val containsInProgressTask = modelState?.formData?.isPendingSubmission() == false
                    // Content is shown if any one of these holds; otherwise the network is checked
                    // again, and the no-internet error appears only if the device is still
                    // offline.
                    if (isOnline || isTaskDetailsFetchedAndYetToDownload || containsInProgressTask)
                    {
                        showContentState()
                        it.applyDownloadStatus()
                        trackPageLeave()
                    } else if (!NetworkStatus.isNetworkAvailable(resourceHelper.context))
                        showGenericError(errorMessage = NoInternetRetry)

                } else if (showCloudError) {
                    showGenericError(UnexpectedErrorCloud)
                }
            }
        }

        // This is reached only when no check above returned. For example, a failure with no data
        // and no pending form skips the checks above and is reported here, then shown as a generic
        // error built from its cause.
        result.errorOrNull()?.let { err ->
            reportFelixError(
                err,
                getTrackingPageName(),
                ErrorVisibility.USER_FACING,
                ErrorSource.PAGE_VIEW,
                "getActivityDetails"
            )
            showGenericError(err.cause?.toGenericError())

        }
    }
}
