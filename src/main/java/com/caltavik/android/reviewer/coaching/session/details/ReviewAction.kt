/*
 * The closed set of UI events the coaching session review view model posts through
 * activityDetailsLiveData; submitReview, for example, posts Completed or
 * ShowClosingCriteriaDialog. Every case except ShowError is a stateless object. The companion's
 * names are getters that return existing objects, not new cases.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.error.state.ErrorMessage

/**
 * Because the class is sealed, a when over ReviewAction can cover every case without else.
 * SubmitReview, SessionClosed and ShowSubmittedDialog resolve to Reload, ShowClosingCriteriaDialog
 * and Completed, so an observer cannot tell each alias from its target.
 */
sealed class ReviewAction {
    object Loading : ReviewAction()
    object Dismiss : ReviewAction()
    object Refresh : ReviewAction()
    object ShowClosingCriteriaDialog : ReviewAction()
    object Retry : ReviewAction()
    object Cancel : ReviewAction()
    object Back : ReviewAction()
    object Navigate : ReviewAction()
    object Hide : ReviewAction()
    object Reset : ReviewAction()
    object Clear : ReviewAction()
    object Idle : ReviewAction()
    object Open : ReviewAction()
    object Close : ReviewAction()
    object Save : ReviewAction()
    object Reload : ReviewAction()
    /**
     * A plain class, not a data class, so two ShowError values holding the same error are unequal;
     * match it by type.
     */
    class ShowError(val error: ErrorMessage) : ReviewAction()
    object Show : ReviewAction()
    object Update : ReviewAction()
    object Completed : ReviewAction()
    object Finish : ReviewAction()
    object LowStorage : ReviewAction()
    object NoDownloads : ReviewAction()
    object Discard : ReviewAction()
    object GoToReviews : ReviewAction()
    object DownloadCompleted : ReviewAction()
    object NotDownloaded : ReviewAction()
    object ShowShareDialog : ReviewAction()
    object Processing : ReviewAction()
    object DownloadInProgress : ReviewAction()
    object DownloadCancelled : ReviewAction()
    object DownloadStarted : ReviewAction()
    object DownloadAvailable : ReviewAction()
    object Submitted : ReviewAction()
    object Cancelled : ReviewAction()
    object ClearSupportingFile : ReviewAction()
    object ClearSessionTime : ReviewAction()
    object ResetParameters : ReviewAction()
    object EditReview : ReviewAction()
    object ShowResetButton : ReviewAction()
    object NoNetwork : ReviewAction()

    /** The session screen's names for the actions its view model posts under others. */
    companion object {
        /** The submit bar's tap (the view model's showSubmitDialog). */
        val SubmitReview: ReviewAction get() = Reload
        /** A submitted review that meets the session's closing criteria. */
        val SessionClosed: ReviewAction get() = ShowClosingCriteriaDialog
        /** A review submitted. */
        val ShowSubmittedDialog: ReviewAction get() = Completed
    }
}
