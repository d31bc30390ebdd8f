/*
 * Gives the coaching session list's view model and session value objects Kotlin-style names that
 * forward straight to their getters and flags, so reviewer screens read these values under other
 * names. None of them holds state or computes anything of its own.
 */
package com.caltavik.android.modules.mission.reviewer

import com.caltavik.android.reviewer.sessionlist.CoachingSessionsListReviewerViewModel
import com.caltavik.android.vos.coaching.session.MinSessionVo

/** The coaching session list's arguments under the names its screen reads them by. */
internal val CoachingSessionsListReviewerViewModel.sessionId: Int get() = getSessionId()

internal val CoachingSessionsListReviewerViewModel.reviewerId: String get() = getReviewerId()

internal val CoachingSessionsListReviewerViewModel.fromScreen: String get() = getFromScreen()

internal fun CoachingSessionsListReviewerViewModel.isCoachingLearner() = isCoachingLearner

internal fun CoachingSessionsListReviewerViewModel.isSelfReviewForm() = isSelfReviewForm

internal fun CoachingSessionsListReviewerViewModel.isViaDashboard() = isViaDashboard

internal fun CoachingSessionsListReviewerViewModel.getSelfReviewSessionId() = getSelfReviewerSessionId()

/**
 * Reads and writes the same nullable flag as isForSelfReview, so a value set under either name is
 * seen under the other.
 */
internal var MinSessionVo.forSelfReview: Boolean?
    get() = isForSelfReview
    set(value) { isForSelfReview = value }
