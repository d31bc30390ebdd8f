/*
 * Turns a server error code string into the matching ErrorMessage state. Any code it does not
 * recognise falls back to a generic unexpected-error state with a cloud icon.
 */
package app.error.state

/**
 * Matching is exact and case-sensitive, and several codes share one target. For example,
 * DEACTIVATED_USER and DEACTIVATED_LEARNER both give AccountDeactivatedError, while
 * ERROR_FETCHING_USER gives AccountDeactivatedState instead.
 */
fun String.toErrorState() : ErrorMessage {
    // Branch order does not matter because each branch is a distinct literal. For example,
    // "login_failed" in lower case misses LOGIN_FAILED, reaches else and yields
    // UnexpectedErrorNoDataIcon.
    return when(this) {
        "INVALID_SAML_RESPONSE" ->  IncorrectCredentialsState
        "INVALID_GOOGLE_CODE" ->  InvalidGoogleCodeState
        "INVALID_JWT_RESPONSE" -> IncorrectCredentialsState
        "LOGIN_METHODS_NULL" -> LoginFailed
        "ERROR_CREATING_SESSION" -> UnexpectedFailureState
        "ERROR_FETCHING_USER" -> AccountDeactivatedState
        "DEACTIVATED_LEARNER" -> AccountDeactivatedError
        "DEACTIVATED_USER" -> AccountDeactivatedError
        "ERROR_FETCHING_LEARNER" -> AccountDeactivatedState
        "INVALID_SIMPLESSO_RESPONSE" -> IncorrectCredentialsState
        "ERROR_ADDING_USER" -> AccountDeactivatedState
        "ERROR_ADDING_LEARNER" -> AccountDeactivatedState
        "INVALID_APIKEY_SIMPLESSO" -> InvalidApiKeySsoState
        "HPE_RESTRICTED_REGISTRATION" -> ClientLoginErrorState
        "HPE_PARTNER_RESTRICTED_REGISTRATION" -> PartnerLoginErrorState
        "ERROR_ACTIVATING_USER" -> AccountDeactivatedState
        "ERROR_ACTIVATING_LEARNER" -> UnexpectedErrorState
        "LEARNER_NOT_AUTHORISED" -> LearnerNotAuthorised2
        "USER_NOT_AUTHORISED" -> UserNotAuthorised
        "LOGIN_FAILED" -> LoginFailed
        else -> UnexpectedErrorNoDataIcon
    }
}
