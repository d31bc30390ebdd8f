/*
 * Maps login, sign-up, single sign-on and account-state error codes to UI error states. The
 * Throwable form normalises the failure with transformThrowable and converts it through
 * ErrorMapper. The ErrorResponse form defers to toGenericError first and only consults its own
 * table when that returns the UnexpectedErrorNoDataIcon fallback. Codes missing from the table
 * also end in that fallback, which lets toError add its own codes after this stage.
 */
package com.caltavik.android.exceptions.login

import app.error.state.AccountDeactivated
import app.error.state.AccountDeactivatedState
import app.error.state.AccountLocked
import app.error.state.ErrorMessage
import app.error.state.IncorrectCredentialsState
import app.util.IncorrectPasswordError
import app.error.state.IncorrectUsernameOrPassword
import app.error.state.InvalidApiKeySsoState
import app.error.state.InvalidDomainState
import app.error.state.InvalidGoogleCodeState
import app.error.state.InvalidUsername
import app.error.state.LearnerNotAuthorised
import app.error.state.LearnerNotAuthorised2
import app.error.state.LinkExpired
import app.error.state.LoginFailed
import app.error.state.ResetPasswordAttemptsExhausted
import app.error.state.TooManyLoginAttempts
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.UnexpectedErrorState
import app.error.state.UnexpectedFailureState
import app.error.state.UserNotAuthorised
import app.error.state.UserNotRegistered
import app.error.state.UserNotRegistered2
import app.error.state.UserRegisteredNotActivated
import app.error.state.CompanyUrlInvalidCloud
import app.error.state.CompanyUrlNotFound
import app.util2.ErrorMapper
import com.caltavik.android.core.beans.UserState
import com.caltavik.android.core.beans.error.ErrorCodes.*
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.exceptions.core.transformThrowable

@Deprecated(
    message = "Use toError extension method",
    replaceWith = ReplaceWith(expression = "toError")
)
fun Throwable.toLoginError(): ErrorMessage {
    val transformed = transformThrowable(this)
    return ErrorMapper.instance.toErrorResponse(transformed).toLoginError()
}

@Deprecated(
    message = "Use toError extension method",
    replaceWith = ReplaceWith(expression = "toError")
)
fun ErrorResponse.toLoginError(): ErrorMessage {
    val defaultError = UnexpectedErrorNoDataIcon
    val errorMessage = toGenericError()

    if (errorMessage != defaultError) return errorMessage
    return when (errorCode) {
        // User add, fetch and activation failures all show AccountDeactivatedState, as do learner
        // add and fetch failures below; a learner activation failure gets UnexpectedErrorState
        // instead.
        ERROR_ADDING_USER, ERROR_FETCHING_USER, ERROR_ACTIVATING_USER -> AccountDeactivatedState
        INVALID_EMAIL -> InvalidUsername
        // A bad Google code and missing or invalid SSO configuration share one state.
        INVALID_GOOGLE_CODE, SSO_TYPE_NULL, LOGIN_METHODS_NULL, INVALID_SSO_TYPE -> InvalidGoogleCodeState
        INVALID_JWT_RESPONSE, INVALID_SIMPLESSO_RESPONSE, INVALID_SAML_RESPONSE -> IncorrectCredentialsState
        INVALID_APIKEY_SIMPLESSO -> InvalidApiKeySsoState
        DOMAIN_NOT_ALLOWED -> LearnerNotAuthorised
        ERROR_ACTIVATING_LEARNER -> UnexpectedErrorState
        ERROR_ADDING_LEARNER, ERROR_FETCHING_LEARNER -> AccountDeactivatedState
        // These five codes share LearnerNotAuthorised2, while DOMAIN_NOT_ALLOWED above uses
        // LearnerNotAuthorised.
        ACCESS_DENIED, DEACTIVATED_USER, NO_LEARNER, DEACTIVATED_LEARNER, LEARNER_NOT_AUTHORISED -> LearnerNotAuthorised2
        INCORRECT_EMAIL_PASSWORD -> IncorrectUsernameOrPassword
        // IncorrectPasswordError comes from app.util rather than app.error.state, but as a branch
        // of this when it must still be an ErrorMessage.
        INCORRECT_CURRENT_PASSWORD -> IncorrectPasswordError
        INVALID_DOMAIN -> InvalidDomainState
        NO_USER -> UserNotRegistered2
        SIGNUP_DISABLED -> UserNotRegistered
        USER_NOT_AUTHORISED -> UserNotAuthorised
        INVALID_URL -> CompanyUrlInvalidCloud
        COMPANY_NOT_FOUND -> CompanyUrlNotFound
        ERROR_CREATING_SESSION -> UnexpectedFailureState
        TOO_MANY_LS -> TooManyLoginAttempts
        LOGIN_FAILED -> LoginFailed
        TEMPORARY_LOGIN_DISABLED -> AccountLocked
        ACTIVATION_LINK_ALREADY_USED -> LinkExpired
        RESET_PWD_BLOCKED -> ResetPasswordAttemptsExhausted
        // Uses the response's userState: REGISTERED gives UserRegisteredNotActivated, and any
        // other value builds AccountDeactivated carrying it. A null userState is replaced by
        // UserState.UNKNOWN, so a response with no userState yields
        // AccountDeactivated(UserState.UNKNOWN).
        INVALID_USER_STATE -> {
            if (userState == UserState.REGISTERED) {
                UserRegisteredNotActivated
            } else {
                AccountDeactivated(userState ?: UserState.UNKNOWN)
            }
        }

        else -> defaultError
    }
}
