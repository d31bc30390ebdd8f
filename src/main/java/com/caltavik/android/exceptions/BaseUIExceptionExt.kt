/*
 * Maps a Throwable or a server ErrorResponse to one of a few broad UI error states, chosen only by
 * the error code. The Throwable form normalises the exception with transformThrowable, turns it
 * into an ErrorResponse through the shared ErrorMapper, and then uses the code-based table.
 * Unlisted codes, and several listed ones, end in UnexpectedErrorNoDataIcon, which the other
 * mappers in this package treat as a signal to try their own codes.
 */
package com.caltavik.android.exceptions

import app.error.state.AppUpgradeRequired
import app.error.state.AuthenticationRequired
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.ScheduledMaintenance
import app.error.state.UnexpectedErrorCloud
import app.error.state.UnexpectedErrorGeneric
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.UnstableInternet
import app.util2.ErrorMapper
import com.caltavik.android.core.beans.error.ErrorCodes.*
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.exceptions.core.transformThrowable

/**
 * Use toError() instead.
 */
fun Throwable.toGenericError(): ErrorMessage {
    val transformed = transformThrowable(this)
    return ErrorMapper.instance.toErrorResponse(transformed).toGenericError()
}

/**
 * Use toError() instead.
 */
fun ErrorResponse.toGenericError(): ErrorMessage {
    return when (errorCode) {
        INVALID_REQUEST, RESOURCE_NOT_FOUND, EMPTY_ERROR_RESPONSE, INTERNAL_SERVER_ERROR ->
            UnexpectedErrorCloud

        INVALID_PAYLOAD, INVALID_JSON_BODY ->
            UnexpectedErrorGeneric

        MISSING_REFRESH_TOKEN, EXPIRED_REFRESH_TOKEN, INVALID_AUTHENTICATION ->
            AuthenticationRequired

        // Both codes land here, and the inner check splits them again: NO_INTERNET gives
        // NoInternetRetry and APP_UPGRADE gives AppUpgradeRequired.
        APP_UPGRADE, NO_INTERNET ->
            if (errorCode == NO_INTERNET)
                NoInternetRetry
            else AppUpgradeRequired

        INVALID_LEARNER_STATE, NO_ENTITY, STALE_ENTITY,
        ERROR_GETTING_SERIES_LIST, MISSING_MEDIA_ID, MEDIA_NOT_FOUND,
        AUTHENTICATION_NOT_FOUND, USER_UN_AUTHENTICATED, UNABLE_TO_SEND_MAIL,
        RESTRICTED_LEARNING_SITE, MISSING_COMPANY, MISSING_USERID,
        PASSWORD_NOT_SET, MISSING_EMAIL, MISSING_PASSWORD,
        MISSING_DEVICEID, ALREADY_REGISTERED, USER_NOT_ACTIVATED, PASSWORD_MISMATCH ->
            UnexpectedErrorNoDataIcon

        APP_DOWN -> ScheduledMaintenance

        UNABLE_TO_REACH_SERVER -> UnstableInternet

        UNKNOWN -> UnexpectedErrorNoDataIcon

        else -> UnexpectedErrorNoDataIcon
    }
}
