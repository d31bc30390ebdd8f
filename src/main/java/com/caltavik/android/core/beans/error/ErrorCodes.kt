/*
 * Lists the client, field, API-specific and server error codes the app recognises, and turns a
 * code string into a constant without throwing. Lookup compares each constant's exact name, so
 * unknown, null or differently cased strings all become UNKNOWN. ErrorResponse.fromMap relies on
 * from, so renaming a constant changes which server strings map to it.
 */
package com.caltavik.android.core.beans.error

/**
 * [UNKNOWN] If the value of the error code is not one of the enums
 *           present in this class this default value will be used.
 */
enum class ErrorCodes {
    UNKNOWN,

    //Common errors
    //Client error codes
    APP_UPGRADE,
    ACCESS_DENIED,
    NO_INTERNET,
    INVALID_URL,
    INTERNAL_SERVER_ERROR,
    INVALID_SSO_TYPE,
    PASSWORD_MISMATCH,
    RESTRICTED_LEARNING_SITE,

    //Field errors
    NO_USER,
    DEACTIVATED_USER,
    ALREADY_REGISTERED,
    MISSING_EMAIL,
    MISSING_PASSWORD,
    MISSING_DEVICEID,
    MISSING_COMPANY,
    MISSING_USERID,
    MISSING_REFRESH_TOKEN,
    EXPIRED_REFRESH_TOKEN,
    INCORRECT_EMAIL_PASSWORD,
    INCORRECT_CURRENT_PASSWORD,
    PASSWORD_NOT_SET,
    DOMAIN_NOT_ALLOWED,
    RESET_PWD_BLOCKED,
    INVALID_AUTHENTICATION,

    //Apis specific error
    /*
    --------------------------------------------------
    Learner Connect
    --------------------------------------------------
     */

    NO_LEARNER,
    INVALID_LEARNER_STATE,
    ASSESSMENT_ALREADY_COMPLETED,
    DEACTIVATED_LEARNER,
    USER_NOT_ACTIVATED,
    TEMPORARY_LOGIN_DISABLED,
    NO_ENTITY,
    STALE_ENTITY,
    NO_ENTITY_LEARNER,
    DEACTIVATED_ENTITY_LEARNER,
    ENTITY_LEARNER_EXPIRED,
    GAMIFICATION_ENTITY_LOCKED,
    INVALID_REATTEMPT_VERSION,
    SERIES_LOCKED,
    ERROR_GETTING_SERIES_LIST,
    ERROR_GETTING_LEARNING_OBJECTS,
    ERROR_GETTING_LEARNING_OBJECT,
    ERROR_UPDATING_LEARNING_OBJECT,
    LEARNING_OBJECT_NOT_FOUND,
    INVALID_LEARNING_OBJECT_TYPE,



    /*
    --------------------------------------------------
    User Auth
    --------------------------------------------------
     */

    INVALID_JSON_BODY, MISSING_MEDIA_ID,
    MEDIA_NOT_FOUND, INVALID_USER_STATE,
    AUTHENTICATION_NOT_FOUND, UNABLE_TO_SEND_MAIL,
    COMPANY_NOT_FOUND, INVALID_PAYLOAD,
    LOGIN_FAILED,
    LOGIN_METHODS_NULL, INVALID_GOOGLE_CODE, INVALID_SAML_RESPONSE, INVALID_SIMPLESSO_RESPONSE,
    INVALID_APIKEY_SIMPLESSO, INVALID_JWT_RESPONSE, USER_NOT_AUTHORISED,
    ERROR_FETCHING_USER, ERROR_ADDING_USER, ERROR_ACTIVATING_USER,
    ERROR_FETCHING_LEARNER, LEARNER_NOT_AUTHORISED, ERROR_ADDING_LEARNER,
    ERROR_ACTIVATING_LEARNER, ERROR_CREATING_SESSION, SSO_TYPE_NULL

    /*
    --------------------------------------------------
    Client Side Error
    --------------------------------------------------
     */

    , INVALID_REQUEST, RESOURCE_NOT_FOUND, EMPTY_ERROR_RESPONSE,
    ACTIVATION_LINK_ALREADY_USED, UNABLE_TO_REACH_SERVER,

    /*
    --------------------------------------------------
    ELP  Errors
    --------------------------------------------------
     */
    SESSION_CANCELED, LEARNER_NOT_ENROLLED,
    ATTENDANCE_ALREADY_MARKED, SELF_CHECKIN_NOT_ACTIVATED, SELF_CHECKIN_TIME_WINDOW_NOT_ACTIVE,
    SELF_CHECKIN_TIME_WINDOW_NOT_STARTED, SELF_CHECKIN_TIME_WINDOW_EXPIRED, NO_ENROLLED_SESSION,
    NO_MATCHING_ENROLLED_SESSION, SELF_CHECKIN_TIME_EXPIRED, SELF_CHECKIN_CODE_WRONG,

    /*
    --------------------------------------------------
    Http Error Codes
    --------------------------------------------------
     */


    //Server error codes
    USER_UN_AUTHENTICATED, CLIENT_ASSET_VERSION_IS_GREATER, CLIENT_ASSET_VERSION_IS_LOWER, APP_DOWN,
    SIGNUP_DISABLED, INVALID_EMAIL, TOKEN_EXPIRED, SCHEDULED_MAINTENANCE,
    /**
     * The semicolon ends the constant list and must come before the companion object, so new codes
     * go in front of it.
     */
    DATABASE, UI, MEDIA, TOO_MANY_LS, INVALID_DOMAIN;

    companion object {
        /**
         * A null argument returns UNKNOWN before any scan over values().
         */
        fun from(findValue: String?): ErrorCodes {
            if (findValue == null) return UNKNOWN

            // values() returns a new array on each call, and find scans it in declaration order.
            // For example, "NO_USER" returns NO_USER, while "no_user" returns UNKNOWN.
            return values().find { it.name == findValue } ?: UNKNOWN
        }
    }
}
