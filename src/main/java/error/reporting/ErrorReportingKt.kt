/*
 * Turns failures into analytics page events tagged as expected or unexpected. Result and Throwable
 * inputs are first converted to an ErrorResponse, and reportErrorResponse classifies it by HTTP
 * status and error code before building a PageEvent. FelixError takes its own route, classified
 * through the Felix ErrorCodes.getErrorType lookup. Every path ends in publishError, which hands
 * the event's name and attributes to Analytics.track. The database and media helpers skip
 * classification and report UNEXPECTED with a fixed code.
 */
package error.reporting

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import app.tracking.error.ErrorExpectedness
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.event.PageEvent
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorCodes.*
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.exceptions.core.transformThrowable
import com.caltavik.felix.beans.error.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError

fun ErrorResponse.classifyResponse(): ErrorExpectedness =
    if (isExpectedErrorCode(statusCode = httpErrorCode, errorCode = errorCode)) {
        ErrorExpectedness.EXPECTED
    } else {
        ErrorExpectedness.UNEXPECTED
    }

/**
 * The code is converted to a string for the lookup, and the error counts as expected only when
 * getErrorType returns EXPECTED.
 */
private fun classifyFelixError(e: FelixError): ErrorExpectedness =
    if (com.caltavik.felix.beans.error.ErrorCodes.getErrorType(e.code.toString()) == ErrorType.EXPECTED) {
        ErrorExpectedness.EXPECTED
    } else {
        ErrorExpectedness.UNEXPECTED
    }

/**
 * Network errors append their requestId and Framework errors their own message; any other type
 * yields just the message, which the template renders as null when absent.
 */
private fun describeFelixError(e: FelixError) =
    when (e.type) {
        is com.caltavik.felix.beans.exceptions.ErrorType.Network -> {
            "${e.message}  requestId: ${(e.type as com.caltavik.felix.beans.exceptions.ErrorType.Network).requestId} "
        }
        is com.caltavik.felix.beans.exceptions.ErrorType.Framework -> {
            "${e.message}  message: ${(e.type as com.caltavik.felix.beans.exceptions.ErrorType.Framework).message} "
        }
        else -> {
            "${e.message}"
        }
    }

/**
 * A null status is never expected. A status from 400 to 403 inclusive is expected only for the
 * listed codes, so 401 with TOKEN_EXPIRED is expected but 404 with NO_USER is not. Any other
 * status counts only if it is 503, whatever the code.
 */
private fun isExpectedErrorCode(statusCode: Int?, errorCode: ErrorCodes): Boolean {
    return statusCode?.let { it ->
        if (IntRange(400, 403).contains(it)) {
            when (errorCode) {
                NO_USER, INCORRECT_EMAIL_PASSWORD, INVALID_USER_STATE, TEMPORARY_LOGIN_DISABLED -> true
                TOKEN_EXPIRED, EXPIRED_REFRESH_TOKEN, INVALID_AUTHENTICATION -> true
                DEACTIVATED_USER, INVALID_EMAIL, MISSING_REFRESH_TOKEN, INCORRECT_CURRENT_PASSWORD, NO_INTERNET -> true
                INVALID_URL, PASSWORD_MISMATCH, USER_NOT_ACTIVATED, RESTRICTED_LEARNING_SITE, ALREADY_REGISTERED -> true
                MISSING_EMAIL, MISSING_PASSWORD, MISSING_DEVICEID, MISSING_COMPANY, MISSING_USERID, PASSWORD_NOT_SET -> true
                DOMAIN_NOT_ALLOWED, INVALID_LEARNER_STATE, APP_UPGRADE, SCHEDULED_MAINTENANCE -> true
                else -> false
            }
        } else {
            it == 503
        }
    } ?: false
}

/**
 * A successful Result publishes nothing, while a failure has its exception converted to an
 * ErrorResponse and reported.
 */
fun <T> Result<T>.reportResultError(
    pageName: String,
    errorVisibility: ErrorVisibility,
    errorSource: ErrorSource,
    additionalInfo: String = ""
) =
    if (!isSuccess) {
        exception.toErrorResponse().reportErrorResponse(pageName, errorVisibility, errorSource, additionalInfo)
    } else {
        // Nothing to report for a successful result
    }

/**
 * transformThrowable runs before toErrorResponse, so the throwable is mapped first rather than
 * reported as is.
 */
fun Throwable.reportThrowable(
    pageName: String,
    errorVisibility: ErrorVisibility,
    errorSource: ErrorSource,
    additionalInfo: String = ""
) =
    transformThrowable().toErrorResponse().reportErrorResponse(pageName, errorVisibility, errorSource, additionalInfo)

/**
 * The event code is the HTTP status as text when present, otherwise the errorCode name. A 401
 * therefore reports as 401, and a response with no status reports a name such as NO_INTERNET.
 */
fun ErrorResponse.reportErrorResponse(
    pageName: String,
    errorVisibility: ErrorVisibility,
    errorSource: ErrorSource,
    additionalInfo: String = ""
) =
    PageEvent(
        pageName,
        httpErrorCode?.toString() ?: errorCode.name,
        errorSource,
        classifyResponse(),
        errorVisibility,
        "requestId : $requestId  message: $errorMessage additionalInfo: $additionalInfo"
    ).publishError()

fun FelixError.reportFelixError(
    pageName: String,
    errorVisibility: ErrorVisibility,
    errorSource: ErrorSource,
    additionalInfo: String = ""
) =
    PageEvent(
        pageName,
        code.name,
        errorSource,
        classifyFelixError(this),
        errorVisibility,
        "message: ${describeFelixError(this)} exceptionMessage: ${cause?.message} additionalInfo: $additionalInfo"
    ).publishError()

fun PageEvent.publishError() = Analytics.track(AnalyticsEvent(eventName, attributes))

/**
 * The extension above also compiles to a static publishError(PageEvent), so without a distinct JVM
 * name the two methods would clash in the file class.
 */
@JvmName("publishPageError")
fun publishError(event: PageEvent) = event.publishError()

/**
 * Each wrapper fixes visibility and code: reportDatabaseError is INTERNAL with DATABASE, and the
 * other three are USER_FACING with DATABASE or MEDIA.
 */
fun Throwable.reportDatabaseError(pageName: String, errorSource: ErrorSource = ErrorSource.WORKFLOW, additionalInfo: String = "") =
    publishErrorWithCode(this, pageName, errorSource, additionalInfo, ErrorVisibility.INTERNAL, DATABASE.name)

fun Throwable.reportMediaError(pageName: String, errorSource: ErrorSource = ErrorSource.WORKFLOW, additionalInfo: String = "") =
    publishErrorWithCode(this, pageName, errorSource, additionalInfo, ErrorVisibility.USER_FACING, MEDIA.name)

fun Throwable.reportUserDatabaseError(pageName: String, errorSource: ErrorSource = ErrorSource.WORKFLOW, additionalInfo: String = "") =
    publishErrorWithCode(this, pageName, errorSource, additionalInfo, ErrorVisibility.USER_FACING, DATABASE.name)

fun Throwable.reportUserMediaError(pageName: String, errorSource: ErrorSource = ErrorSource.WORKFLOW, additionalInfo: String = "") =
    publishErrorWithCode(this, pageName, errorSource, additionalInfo, ErrorVisibility.USER_FACING, MEDIA.name)

/**
 * Skips classification, so these events are always UNEXPECTED; the detail puts additionalInfo
 * before the throwable's message.
 */
private fun publishErrorWithCode(
    e: Throwable,
    pageName: String,
    errorSource: ErrorSource,
    additionalInfo: String,
    errorVisibility: ErrorVisibility,
    code: String
) =
    PageEvent(
        pageName,
        code,
        errorSource,
        ErrorExpectedness.UNEXPECTED,
        errorVisibility,
        "additionalInfo: $additionalInfo ${e.message}"
    ).publishError()
