package app.coaching.review2

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel

/** The review options sheet's name for its view model's close of the session (not a reopen). */
fun CoachingSubmissionReviewViewModel.closeCoachingSession() = closeReopenSession()
