package com.caltavik.android.reviewer.coaching.session.details

import app.error.state.ErrorMessage

/**
 * Events posted to activityDetailsLiveData. ShowError alone carries data; the rest are singleton
 * objects, so they compare by identity.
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
}
