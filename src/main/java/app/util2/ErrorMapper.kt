/*
 * Maps any throwable to an ErrorResponse. toErrorResponse first passes it through
 * transformThrowable and then picks a case by type. HTTP failures go to httpErrorToResponse, and
 * coded and sync exceptions carry their own data. Network failures get fixed codes, and anything
 * else is tried as a JSON ErrorResponse held in its message. httpErrorToResponse reads the request
 * id and the error body once. It keeps a server error parsed from the body and otherwise chooses a
 * code from the HTTP status.
 */
package app.util2

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.caltavik.android.core.beans.UserState
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorResponse
import exceptions.ErrorCodeException
import com.caltavik.android.core.exceptions.NoInternetException
import exceptions.SyncException
import com.caltavik.android.exceptions.core.transformThrowable
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

class ErrorMapper(private val gson: Gson) {

    fun toErrorResponse(throwable: Throwable): ErrorResponse {
        val mappedThrowable = throwable.transformThrowable()
        return when {
            mappedThrowable is HttpException -> httpErrorToResponse(throwable as HttpException)
            mappedThrowable is ErrorCodeException -> ErrorResponse(mappedThrowable.errorCode, mappedThrowable.errorMessage, UserState.UNKNOWN)
            mappedThrowable is SyncException -> (throwable as SyncException).errorResponse
            // These checks must stay above the IOException branch, because UnknownHostException,
            // SocketException with its subclass ConnectException, and SocketTimeoutException are
            // all IOExceptions and would otherwise get INTERNAL_SERVER_ERROR.
            mappedThrowable is UnknownHostException || mappedThrowable is SocketException || mappedThrowable is ConnectException ||
                    mappedThrowable is SocketTimeoutException || mappedThrowable is TimeoutException -> ErrorResponse(ErrorCodes.UNABLE_TO_REACH_SERVER, mappedThrowable.message, UserState.UNKNOWN)
            mappedThrowable is NoInternetException -> ErrorResponse(ErrorCodes.NO_INTERNET, mappedThrowable.message, UserState.UNKNOWN)
            mappedThrowable is IOException -> ErrorResponse(ErrorCodes.INTERNAL_SERVER_ERROR, mappedThrowable.message, UserState.UNKNOWN)
            else -> {
                // Falls back to the cause's message when the throwable's own message is null or
                // empty.
                val newString: String? = if (mappedThrowable.message.isNullOrEmpty()) {
                    mappedThrowable.cause?.message
                } else {
                    mappedThrowable.message
                }
                // The fallback keeps the throwable's own message, not the cause's, even when
                // newString came from the cause.
                val errorResponseUnknown = ErrorResponse(ErrorCodes.UNKNOWN, mappedThrowable.message, UserState.UNKNOWN)
                try {

                    // A message holding a JSON ErrorResponse with a non-null errorCode is returned
                    // as it is. Plain text that fails to parse, a null result or a missing
                    // errorCode all give errorResponseUnknown.
                    gson.fromJson(newString, ErrorResponse::class.java)?.let {
                        it.errorCode?.let { _ ->
                            it
                        }
                    } ?: errorResponseUnknown
                } catch (e: Exception) {
                    errorResponseUnknown
                }

            }
        }

    }

    fun httpErrorToResponse(httpException: HttpException): ErrorResponse {
        // Prefers the request-id header, then x-request-id, and uses an empty string when there is
        // no response or neither header is present.
        val requestId = httpException.response()?.headers()?.get("request-id")
            ?: httpException.response()?.headers()?.get("x-request-id") ?: ""
        val errorResponse = when {
            // An HTML error page is not parsed: the status code and message go into a logged
            // INTERNAL_SERVER_ERROR response, which still passes through the copy below.
            httpException.response()?.errorBody()?.contentType()?.subtype == "html" -> {
                val htmlErrorResponse = ErrorResponse(ErrorCodes.INTERNAL_SERVER_ERROR, "Unexpected error from server with error code ${httpException.code()} message ${httpException.message()}", UserState.UNKNOWN, httpException.code(), requestId)
                logging.Logger2.logMessage(htmlErrorResponse.toString())
                htmlErrorResponse
            }
            else -> {
                // string() consumes the error body, so it can be read only once. An empty body
                // parses to null, as does a body that is not valid JSON.
                val result = httpException.response()?.errorBody()?.string()
                try {
                    // Only JsonParseException is caught here, so an IOException thrown while
                    // reading the body leaves the method.
                    gson.fromJson(result, ErrorResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            }
        }
        // A parsed or HTML response always wins over the status table. The copy turns a missing
        // errorCode into UNKNOWN and always fills in the status code and request id.
        errorResponse?.let {
            return it.copy(errorCode = it.errorCode ?: ErrorCodes.UNKNOWN
                    , httpErrorCode = httpException.code(), requestId = requestId)

        }
        // Reached when the body was missing, empty or not JSON. For example, a 500 with a
        // plain-text body throws JsonSyntaxException above and lands in else, giving
        // INTERNAL_SERVER_ERROR with "Unexpected error from server with error code 500 message
        // ...".
        return when (httpException.code()) {
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_BAD_METHOD -> ErrorResponse(ErrorCodes.INVALID_REQUEST, httpException.message, UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorResponse(ErrorCodes.LEARNER_NOT_AUTHORISED, httpException.message, UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            HttpURLConnection.HTTP_PROXY_AUTH -> ErrorResponse(ErrorCodes.LEARNER_NOT_AUTHORISED, httpException.message, UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            HttpURLConnection.HTTP_FORBIDDEN -> ErrorResponse(ErrorCodes.ACCESS_DENIED, httpException.message, UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            HttpURLConnection.HTTP_NOT_FOUND -> ErrorResponse(ErrorCodes.RESOURCE_NOT_FOUND, httpException.message, UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            523 -> ErrorResponse(ErrorCodes.UNABLE_TO_REACH_SERVER, httpException.message, UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            else -> {
                ErrorResponse(ErrorCodes.INTERNAL_SERVER_ERROR, "Unexpected error from server with error code ${httpException.code()} message ${httpException.message()}", UserState.UNKNOWN, httpErrorCode = httpException.code(), requestId = requestId)
            }
        }
    }

    companion object {

        /**
         * A shared mapper with a default Gson, for callers without their own.
         */
        val instance: ErrorMapper = ErrorMapper(Gson())

    }
}
