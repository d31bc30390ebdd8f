package com.caltavik.android.reviewer.coaching.session.details

/**
 * The view state of a review session's details screen. Its one reader so far, the mission review
 * view model, declares it without posting any state.
 */
sealed class SessionDetailsViewState
