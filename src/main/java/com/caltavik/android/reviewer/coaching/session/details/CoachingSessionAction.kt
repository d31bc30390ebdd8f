package com.caltavik.android.reviewer.coaching.session.details

import app.error.state.ErrorMessage

/**
 * Events the coaching learner review posts to its details state: dialogs to show or close, the form's actions and
 * a completed session.
 */
sealed class CoachingSessionAction {
    object Show : CoachingSessionAction()
    object Open : CoachingSessionAction()
    object Reset : CoachingSessionAction()
    object Completed : CoachingSessionAction()
    object ShowDelete : CoachingSessionAction()
    object Finish : CoachingSessionAction()
    object Close : CoachingSessionAction()
    object ClearSessionTime : CoachingSessionAction()
    object EditReview : CoachingSessionAction()
    object ShowResetButton : CoachingSessionAction()
    object ShowOfflineMessage : CoachingSessionAction()
    data class ShowError(val error: ErrorMessage) : CoachingSessionAction()

    /** The review screen's names for the actions the view model posts under the names above. */
    companion object {
        /** No self review yet: the screen offers one. */
        val ShowSelfReviewButton: CoachingSessionAction get() = Show
        /** The form's submit button. */
        val SubmitReview: CoachingSessionAction get() = Open
        /** The form's reset button. */
        val ResetParameters: CoachingSessionAction get() = Reset
        /** A review was submitted. */
        val ShowSubmissionSuccess: CoachingSessionAction get() = Completed
        /** The supporting file's clear button. */
        val ClearSupportingFile: CoachingSessionAction get() = ShowDelete
    }
}

