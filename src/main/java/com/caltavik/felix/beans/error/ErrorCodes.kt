/*
 * Names every error the app distinguishes, turns a code string into one of them, and sorts each
 * code into a logging category. getErrorType first parses the string with from, so any
 * unrecognised string becomes UNKNOWN, then maps the code to DO_NOT_LOG, EXPECTED or UNEXPECTED.
 * isNotAuthorised is a separate grouping of account, learner and series access codes, and
 * getErrorType does not consult it.
 */
package com.caltavik.felix.beans.error

/**
 * Constant names are the exact strings that from matches, so renaming or removing a constant
 * changes which incoming strings parse and sends the old string to UNKNOWN.
 */
enum class ErrorCodes {
    COROUTINE_CANCELED,
    UNKNOWN,

    // Framework error codes
    APP_UPGRADE,
    APP_DOWN,
    INTERNET_NOT_AVAILABLE,
    REQUEST_TIME_OUT,
    INTERNAL_SERVER_ERROR,
    UNABLE_TO_REACH_SERVER,
    INVALID_JSON_BODY,
    INVALID_REQUEST,
    INVALID_URL,
    DATA_PARSING_ERROR,
    DATABASE_ERROR,

    // Authorization and auth error codes
    ACCESS_DENIED,
    TEMPORARY_LOGIN_DISABLED,
    INVALID_AUTHENTICATION,
    MISSING_REFRESH_TOKEN,
    EXPIRED_REFRESH_TOKEN,
    TOKEN_EXPIRED,

    NO_USER,
    DEACTIVATED_USER,
    USER_UN_AUTHENTICATED,
    USER_NOT_AUTHORISED,
    USER_NOT_ACTIVATED,

    NO_LEARNER,
    INVALID_LEARNER_STATE,
    DEACTIVATED_LEARNER,
    LEARNER_NOT_AUTHORISED,
    NO_ENTITY_LEARNER,
    DEACTIVATED_ENTITY_LEARNER,
    GAMIFICATION_ENTITY_LOCKED,

    // Update progress error codes
    INVALID_REATTEMPT_VERSION,
    ERROR_GETTING_LEARNING_OBJECTS,
    ERROR_GETTING_LEARNING_OBJECT,
    ERROR_UPDATING_LEARNING_OBJECT,
    LEARNING_OBJECT_NOT_FOUND,
    INVALID_LEARNING_OBJECT_TYPE,
    ADMIN_RESET_PROGRESS,
    REVIEWER_REDO_SUBMISSION,
    MACHINE_REDO_SUBMISSION,
    REVIEWER_NOT_ASSOCIATED,
    SESSION_STATE_NOT_SUBMITTED_OR_COMPLETED,

    NO_RECORD_FOUND,
    NO_SESSION_FOUND,
    MISSING_ENTITY_LEARNER,
    STATS_NOT_FOUND,
    REVIEWER_REMOVED_OR_SESSION_CLOSED,
    ENTITY_CLOSED,
    LEARNER_NOT_INVITED_TO_MODULE,

    // Program error codes
    PROGRAM_RATE_FAILED,
    PROGRAM_PIN_UPDATE_FAILED,
    PROGRAM_SUBSCRIBE_FAILED,
    PROGRAM_UNSUBSCRIBE_FAILED,
    SERIES_ACCESS_DENIED,

    // Asset error codes
    NO_ASSET_FOUND,
    REMOVE_SAVED_ASSET_FAILURE,
    USER_REVIEWER_ENTITY_CLOSED,
    SERIES_NOT_ASSIGNED,

    INCORRECT_EMAIL_PASSWORD,
    REFRESH_TOKEN_EXPIRED,
    INVALID_EMAIL,
    INVALID_USER_STATE,
    ACTIVATION_LINK_ALREADY_USED,
    INCORRECT_CURRENT_PASSWORD,
    NO_ENTITY,
    NO_INTERNET, PASSWORD_MISMATCH,
    ALREADY_REGISTERED, MISSING_EMAIL,
    MISSING_PASSWORD,
    MISSING_DEVICEID,
    MISSING_COMPANY,
    MISSING_USERID,
    PASSWORD_NOT_SET,
    DOMAIN_NOT_ALLOWED,
    HPE_RESTRICTED_REGISTRATION,
    HPE_PARTNER_RESTRICTED_REGISTRATION,
    SCHEDULED_MAINTENANCE,
    NO_CONNECTIVITY,
    RESTRICTED_LEARNING_SITE,
    TOO_MANY_LS,
    /**
     * The semicolon closes the constant list, which Kotlin requires before the companion object.
     */
    INVALID_DOMAIN;

    companion object {
        /**
         * Scans values() in order and compares whole names case-sensitively, so "no_user" or "
         * NO_USER" yields UNKNOWN; values() builds a new array on each call.
         */
        fun from(findValue: String): ErrorCodes = values().find { it.name == findValue } ?: UNKNOWN

        fun getErrorType(errorCodeString: String): ErrorType {
            val errorCode = from(errorCodeString)
            // Only the first two branches list codes explicitly; every other code falls to
            // UNEXPECTED, including UNKNOWN, DATABASE_ERROR and COROUTINE_CANCELED, so a newly
            // added constant stays UNEXPECTED until it is listed. Example: "TOKEN_EXPIRED" gives
            // DO_NOT_LOG, "INVALID_URL" gives EXPECTED, and an unrecognised string parses to
            // UNKNOWN and gives UNEXPECTED.
            val errorType = when (errorCode) {
                INCORRECT_EMAIL_PASSWORD,
                REFRESH_TOKEN_EXPIRED,
                INVALID_EMAIL,
                INVALID_USER_STATE,
                SERIES_NOT_ASSIGNED,
                ACTIVATION_LINK_ALREADY_USED,
                DEACTIVATED_LEARNER,
                NO_USER,
                NO_LEARNER,
                NO_ENTITY,
                TEMPORARY_LOGIN_DISABLED,
                TOKEN_EXPIRED,
                EXPIRED_REFRESH_TOKEN,
                INCORRECT_CURRENT_PASSWORD,
                -> ErrorType.DO_NOT_LOG

                SCHEDULED_MAINTENANCE,
                RESTRICTED_LEARNING_SITE,
                DOMAIN_NOT_ALLOWED,
                HPE_RESTRICTED_REGISTRATION,
                HPE_PARTNER_RESTRICTED_REGISTRATION,
                PASSWORD_NOT_SET,
                TOO_MANY_LS,
                INVALID_DOMAIN,
                PASSWORD_MISMATCH,
                MISSING_PASSWORD,
                MISSING_EMAIL,
                MISSING_DEVICEID,
                MISSING_COMPANY,
                MISSING_USERID,
                ALREADY_REGISTERED,
                NO_CONNECTIVITY,
                NO_INTERNET,
                INVALID_URL,
                INTERNET_NOT_AVAILABLE,
                APP_UPGRADE,
                APP_DOWN,
                MISSING_REFRESH_TOKEN,
                REVIEWER_NOT_ASSOCIATED,
                ADMIN_RESET_PROGRESS,
                REVIEWER_REDO_SUBMISSION,
                MACHINE_REDO_SUBMISSION,
                NO_RECORD_FOUND,
                NO_SESSION_FOUND,
                REVIEWER_REMOVED_OR_SESSION_CLOSED,
                ENTITY_CLOSED,
                LEARNER_NOT_INVITED_TO_MODULE,
                SERIES_ACCESS_DENIED,
                NO_ASSET_FOUND,
                USER_REVIEWER_ENTITY_CLOSED,
                ACCESS_DENIED,
                USER_UN_AUTHENTICATED,
                USER_NOT_AUTHORISED,
                USER_NOT_ACTIVATED,
                INVALID_LEARNER_STATE,
                LEARNER_NOT_AUTHORISED,
                NO_ENTITY_LEARNER,
                DEACTIVATED_ENTITY_LEARNER,
                INVALID_AUTHENTICATION,
                -> ErrorType.EXPECTED

                else -> ErrorType.UNEXPECTED
            }
            return errorType
        }
    }
}

/**
 * Returns true for these 13 codes and false for all others, including UNKNOWN. This set is
 * independent of getErrorType: NO_USER is DO_NOT_LOG there, ACCESS_DENIED is EXPECTED, and
 * DEACTIVATED_USER is UNEXPECTED.
 */
fun ErrorCodes.isNotAuthorised(): Boolean = when (this) {
    ErrorCodes.ACCESS_DENIED,
    ErrorCodes.NO_USER,
    ErrorCodes.DEACTIVATED_USER,
    ErrorCodes.USER_UN_AUTHENTICATED,
    ErrorCodes.USER_NOT_AUTHORISED,
    ErrorCodes.USER_NOT_ACTIVATED,
    ErrorCodes.NO_LEARNER,
    ErrorCodes.INVALID_LEARNER_STATE,
    ErrorCodes.DEACTIVATED_LEARNER,
    ErrorCodes.LEARNER_NOT_AUTHORISED,
    ErrorCodes.NO_ENTITY_LEARNER,
    ErrorCodes.DEACTIVATED_ENTITY_LEARNER,
    ErrorCodes.SERIES_ACCESS_DENIED,
    -> true

    else -> false
}
