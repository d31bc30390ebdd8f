package com.caltavik.android.reviewer.coaching.session.details

/**
 * Events the coaching learner review posts to its details state: dialogs to show or close and a
 * completed session.
 */
sealed class CoachingSessionAction {
    object Show : CoachingSessionAction()
    object Open : CoachingSessionAction()
    object Reset : CoachingSessionAction()
    object Completed : CoachingSessionAction()
    object ShowDelete : CoachingSessionAction()
    object Finish : CoachingSessionAction()
    object Close : CoachingSessionAction()
}
