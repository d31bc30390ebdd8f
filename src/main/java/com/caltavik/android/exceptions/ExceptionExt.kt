/*
 * Main route from a failure to a UI error state, stacking three code tables on one shared
 * fallback. A Throwable is normalised by transformThrowable and converted to an ErrorResponse by
 * ErrorMapper. The response is then checked against toGenericError, then toLoginError, then the
 * check-in, learner-removal and locking codes here. Each stage returns UnexpectedErrorNoDataIcon
 * for codes it does not handle, so the first stage with a different result decides.
 */
package com.caltavik.android.exceptions

import app.error.state.CheckinAlreadyMarkedState
import app.error.state.CheckinCodeWrong
import app.error.state.CheckinExpired
import app.error.state.CheckinNoEnrolledSessionState
import app.error.state.CheckinNoMatchingEnrolledSessionState
import app.error.state.CheckinNotActivated
import app.error.state.CheckinNotEnrolledState
import app.error.state.CheckinSessionCancelled
import app.error.state.CheckinTimeWindowExpired
import app.error.state.CheckinTimeWindowNotActive
import app.error.state.CheckinTimeWindowNotStarted
import app.error.state.ErrorMessage
import app.error.state.LearnerRemovedDefaultState
import app.error.state.LearnerRemovedIconState
import app.error.state.LearnerRemovedState
import app.error.state.LockedEntityState
import app.error.state.LockedModuleState
import app.error.state.ScheduledMaintenance
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.UnstableInternet
import app.util2.ErrorMapper
import com.caltavik.android.core.beans.error.ErrorCodes.*
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.exceptions.core.transformThrowable
import com.caltavik.android.exceptions.login.toLoginError

fun Throwable.toError(): ErrorMessage {
    val transformed = transformThrowable(this)
    return ErrorMapper.instance.toErrorResponse(transformed).toError()
}

fun ErrorResponse.toError(): ErrorMessage {
    val defaultError = UnexpectedErrorNoDataIcon
    // Generic and login mappings take precedence over the codes below.
    val errorMessage = toGenericError()
    if (errorMessage != defaultError) return errorMessage

    // toLoginError runs toGenericError again internally; since that already came back as the
    // fallback, only the login codes matter in this call.
    val errorMessage2 = toLoginError()
    if (errorMessage2 != defaultError) return errorMessage2

    // For example, SESSION_CANCELED gives the fallback in both earlier tables, so it reaches this
    // when and becomes CheckinSessionCancelled.
    return when (errorCode) {
        LEARNER_NOT_ENROLLED -> CheckinNotEnrolledState
        ATTENDANCE_ALREADY_MARKED -> CheckinAlreadyMarkedState
        NO_ENROLLED_SESSION -> CheckinNoEnrolledSessionState
        NO_MATCHING_ENROLLED_SESSION -> CheckinNoMatchingEnrolledSessionState
        SELF_CHECKIN_NOT_ACTIVATED -> CheckinNotActivated
        SELF_CHECKIN_TIME_EXPIRED -> CheckinExpired
        SESSION_CANCELED -> CheckinSessionCancelled
        SELF_CHECKIN_TIME_WINDOW_NOT_ACTIVE -> CheckinTimeWindowNotActive
        SELF_CHECKIN_TIME_WINDOW_NOT_STARTED -> CheckinTimeWindowNotStarted
        SELF_CHECKIN_TIME_WINDOW_EXPIRED -> CheckinTimeWindowExpired
        SELF_CHECKIN_CODE_WRONG -> CheckinCodeWrong

        // Expired and missing entity learners share the icon variant, while a deactivated one gets
        // the plain LearnerRemovedState.
        ENTITY_LEARNER_EXPIRED -> LearnerRemovedIconState
        NO_ENTITY_LEARNER -> LearnerRemovedIconState
        DEACTIVATED_ENTITY_LEARNER -> LearnerRemovedState
        INVALID_REATTEMPT_VERSION -> LearnerRemovedDefaultState
        GAMIFICATION_ENTITY_LOCKED -> LockedEntityState
        SERIES_LOCKED -> LockedModuleState

        UNABLE_TO_REACH_SERVER -> UnstableInternet
        APP_DOWN -> ScheduledMaintenance

        else -> defaultError
    }
}
