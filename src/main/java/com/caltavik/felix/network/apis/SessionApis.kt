/*
 * Four suspend calls to session endpoints that share one pattern: get the global Felix HTTP
 * client, or return an UNKNOWN Framework error as Left when it is absent, then build a Request and
 * copy it into a Ktor HttpRequestBuilder with region headers and a URL built from the client's
 * domain and API version, and execute it as an HttpStatement. A 200 response is read as text,
 * decoded into a JsonElement and turned into the typed result. Any other status is turned into an
 * error, emitted on the client's shared error stream and handed to shift. Non-fatal throwables
 * raised while executing are caught and mapped to a FelixError returned as Left, with a 503 server
 * failure reported as APP_DOWN and a client failure parsed from its body.
 */
package com.caltavik.felix.network.apis

import arrow.core.continuations.either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.invalidError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.Request
import com.caltavik.felix.core.network.addHeaders
import com.caltavik.felix.core.network.createUrl
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.core.network.getGlobalFelixHttpClient
import com.caltavik.felix.core.network.parseErrorResponse
import com.caltavik.felix.datasource.request.CreateSessionRequestObject
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.datasource.responses.CurrentSessionResponse
import com.caltavik.felix.datasource.responses.EntitySessionsResponse
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.format
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import arrow.core.Either

/**
 * Reads the current session detail for one learner in one company. The two ids are put straight
 * into the path, so companyId "c1" and learnerId "u7" give
 * api/v1/cag/coaching/c1/users/u7/sessions/_currentSessionDetail. The whole decoded body, not a
 * nested field, is what CurrentSessionResponse parses.
 */
internal suspend fun fetchCurrentSessionData(
    companyId: String,
    learnerId: String
): Either<FelixError, CurrentSessionResponse> {
    // The client is looked up on every call; when none is set, this Left is returned before any
    // request is built and nothing is emitted on an error stream.
    val httpClient = getGlobalFelixHttpClient().get() ?: return Either.Left(
        FelixError(
            ErrorCodes.UNKNOWN,
            "Felix client is not initialised",
            IllegalStateException("Felix client is not initialised"),
            ErrorType.Framework("Felix client is not initialised")
        )
    )
    val request = Request.GetRequestBuilder().apply {
        path("api/v1/cag/coaching/$companyId/users/$learnerId/sessions/_currentSessionDetail")
    }.build()

    // Region and domain are both supplier calls evaluated per request, so the values current at
    // call time are used.
    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = HttpRequestBuilder()
    // Headers already on the Request are copied first, then addHeaders adds the shared headers for
    // the user's region to the same builder.
    requestBuilder.headers {
        for ((key, value) in request.headers) {
            append(key, value)
        }
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    requestBuilder.method = HttpMethod.Get
    // Nothing is sent until execute runs, and in Ktor the response is only usable inside the
    // execute block, which is why the body text is read and parsed there.
    val httpStatement = HttpStatement(requestBuilder, httpClient.httpClient)
    // errorStream belongs to the global client, so all four calls in this file emit their non-OK
    // responses to the same stream, while the caller also receives the error.
    val errorStream = httpClient.errorStream
    return either {
        val result: Either<FelixError, CurrentSessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                // Only a status equal to HttpStatusCode.OK takes the parse path; every other status,
                // whatever its class, goes through the error branch.
                if (response.status == HttpStatusCode.OK) {
                    // Malformed JSON throws here, inside the try, and so reaches the catch below,
                    // where it becomes a Left through toFelixError.
                    val jsonData = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    // Parsing also runs inside execute, so an exception from parse is caught and
                    // mapped like any other failure.
                    CurrentSessionResponse(
                        jsonData
                    ).parse()
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    // The error goes to shift in place of a parsed value, so no
                    // CurrentSessionResponse is produced for a non-OK status.
                    shift(error)
                }
            }.right()
        } catch (throwable: Throwable) {
            // The thrown value is passed through nonFatalOrThrow first, so the type checks below test
            // that result, not the raw throwable.
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a ServerResponseException whose status equals HttpStatusCode.ServiceUnavailable; the
            // raw response body becomes the cause message, and the requestId header falls back to
            // an empty string when absent.
            val felixError = if (error is ServerResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                // The body of the failed response is parsed into a FelixError tagged with the same
                // requestId.
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                // A body that parses to an UNKNOWN code is turned into an invalidError, keeping
                // its message and cause, so callers never see UNKNOWN from a ClientRequestException failure.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                // Every other non-fatal error, such as a decoding failure or a
                // ServerResponseException with a status other than 503, is converted with an empty
                // requestId, since no response headers are read on this path.
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        // result is either the Right from execute or the Left built in the catch; bind yields the
        // success value or ends the block with that Left, so the function returns exactly that
        // outcome.
        result.bind()
    }
}

/**
 * Fetches one session through query parameters on the coachingSession path. Only the response
 * field of the decodeFromFetchObjectMT result of the OK body is passed to SessionResponse.
 */
internal suspend fun fetchEntitySession(
    data: EntitySessionRequestData
): Either<FelixError, SessionResponse> {
    val httpClient = getGlobalFelixHttpClient().get() ?: return Either.Left(
        FelixError(
            ErrorCodes.UNKNOWN,
            "Felix client is not initialised",
            IllegalStateException("Felix client is not initialised"),
            ErrorType.Framework("Felix client is not initialised")
        )
    )

    val request = Request.GetRequestBuilder().apply {
        path("coachingSession")
        // The three entries are set on the builder's query map before build, with gameId carrying
        // the entityId and the other two keys carrying learnerId and sessionNo.
        queryParameter.run {
            this["gameId"] = data.entityId
            this["learnerId"] = data.learnerId
            this["sessionNo"] = data.sessionNo
        }
    }.build()

    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.headers {
        for ((key, value) in request.headers) {
            append(key, value)
        }
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    requestBuilder.method = HttpMethod.Get
    val httpStatement = HttpStatement(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    return either {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                if (response.status == HttpStatusCode.OK) {
                    val jsonData = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    // The body object is first passed through decodeFromFetchObjectMT, and only
                    // the response field of its result is wrapped, unlike the current-session
                    // call, which parses the whole body.
                    SessionResponse(
                        jsonData.jsonObject.decodeFromFetchObjectMT().response
                    ).parse()
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    // The error goes to shift in place of a session, as in the other calls.
                    shift(error)
                }
            }.right()
        } catch (throwable: Throwable) {
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a ServerResponseException whose status equals HttpStatusCode.ServiceUnavailable; the
            // requestId header falls back to an empty string when absent.
            val felixError = if (error is ServerResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is ClientRequestException) {
                // When the header is missing, the empty requestId is used both in parsing and in
                // the invalidError type.
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        result.bind()
    }
}

/**
 * Lists the sessions of one learner for one entity, reading only entityId and learnerId from the
 * request data, so sessionNo has no effect here.
 */
internal suspend fun fetchEntitySessionList(
    data: EntitySessionRequestData
): Either<FelixError, EntitySessionsResponse> {
    val httpClient = getGlobalFelixHttpClient().get() ?: return Either.Left(
        FelixError(
            ErrorCodes.UNKNOWN,
            "Felix client is not initialised",
            IllegalStateException("Felix client is not initialised"),
            ErrorType.Framework("Felix client is not initialised")
        )
    )

    val request = Request.GetRequestBuilder().apply {
        // entityId "e1" and learnerId "u2" give the path api/v1/cag/coaching/e1/users/u2/sessions.
        path("api/v1/cag/coaching/${data.entityId}/users/${data.learnerId}/sessions")
    }.build()

    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.headers {
        for ((key, value) in request.headers) {
            append(key, value)
        }
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    requestBuilder.method = HttpMethod.Get
    val httpStatement = HttpStatement(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    return either {
        val result: Either<FelixError, EntitySessionsResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                if (response.status == HttpStatusCode.OK) {
                    val jsonData = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    // The object is decoded straight into EntitySessionsResponse with its
                    // serializer, with no response field taken out first. If it does not match the
                    // serializer, the decoder throws, and the catch maps the throwable through
                    // toFelixError.
                    format.decodeFromJsonElement(EntitySessionsResponse.serializer(), jsonData.jsonObject)
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    shift(error)
                }
            }.right()
        } catch (throwable: Throwable) {
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a ServerResponseException whose status equals HttpStatusCode.ServiceUnavailable; the
            // requestId header falls back to an empty string when absent.
            val felixError = if (error is ServerResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        result.bind()
    }
}

/**
 * Posts a CreateSessionRequestObject to start a session reviewer and returns the resulting
 * session. Unlike the GET calls, no headers are copied from the Request, so only addHeaders sets
 * them. The InternalAPI opt-in allows assigning the builder's body and bodyType directly.
 */
@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
internal suspend fun startSessionReviewer(
    createSessionRequestObject: CreateSessionRequestObject
): Either<FelixError, SessionResponse> {
    val httpClient = getGlobalFelixHttpClient().get() ?: return Either.Left(
        FelixError(
            ErrorCodes.UNKNOWN,
            "Felix client is not initialised",
            IllegalStateException("Felix client is not initialised"),
            ErrorType.Framework("Felix client is not initialised")
        )
    )

    // The request object supplies both the path ids and the payload, so entityId "e1" and userId
    // "u2" give coaching/e1/users/u2/startSessionReviewer with that same object as the body.
    val request = Request.PostRequestBuilder<Any>().apply {
        path(
            "coaching/${createSessionRequestObject.entityId}/users/${createSessionRequestObject.userId}/startSessionReviewer"
        )
        setBody(createSessionRequestObject)
    }.build()

    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.headers {
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    // A body is only attached when the built request carries one; otherwise the builder keeps its
    // default empty content.
    if (request.body != null) {
        // Outgoing content is sent as is, any other body is serialized with its type info
        when (val body = request.body) {
            null -> {
                requestBuilder.body = NullBody
                val bodyType = typeOf<Any>()
                requestBuilder.bodyType = typeInfoImpl(bodyType.javaType, Any::class, bodyType)
            }
            is OutgoingContent -> {
                // OutgoingContent already holds its own bytes and content type, so bodyType is set
                // to null and the content is sent as given.
                requestBuilder.body = body
                requestBuilder.bodyType = null
            }
            else -> {
                requestBuilder.body = body
                // Plain objects keep their value and get a TypeInfo built from typeOf<Any>,
                // describing Any rather than the object's own class.
                val bodyType = typeOf<Any>()
                requestBuilder.bodyType = typeInfoImpl(bodyType.javaType, Any::class, bodyType)
            }
        }
    }
    requestBuilder.method = HttpMethod.Post
    // The statement is built only after URL, body and method are all set, because it captures this
    // builder for execute.
    val httpStatement = HttpStatement(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    return either {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                if (response.status == HttpStatusCode.OK) {
                    val jsonData = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    // As in fetchEntitySession, only the response field of the
                    // decodeFromFetchObjectMT result becomes the SessionResponse.
                    SessionResponse(
                        jsonData.jsonObject.decodeFromFetchObjectMT().response
                    ).parse()
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    shift(error)
                }
            }.right()
        } catch (throwable: Throwable) {
            // Failures of the POST follow the same mapping as the GET calls, including APP_DOWN
            // for a 503 ServerResponseException and invalidError for a client error whose parsed
            // code is UNKNOWN.
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a ServerResponseException whose status equals HttpStatusCode.ServiceUnavailable; the
            // requestId header falls back to an empty string when absent.
            val felixError = if (error is ServerResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        result.bind()
    }
}
