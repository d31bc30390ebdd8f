package com.caltavik.felix.network.apis

import ca0.j_2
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
import k50.y_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import r50.e_2
import r50.g_2
import u50.n_2
import u50.v_2
import u50.x_2
import arrow.core.Either

internal suspend fun fetchCurrentSessionData(
    companyId: String,
    learnerId: String
): Either<FelixError, CurrentSessionResponse> {
    // Without a global client no request is built or sent, and the caller gets a Framework-typed
    // FelixError with code UNKNOWN instead.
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

    // The region is read once per call, before the header block, so every header added for this
    // request uses the same value.
    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = q50.c_2()
    q50.e_2.a(requestBuilder) { headers: n_2 ->
        for ((key, value) in request.headers) {
            headers.e(key, value)
        }
        // Runs after the request's own headers have been copied, so both sets reach the builder in
        // that order.
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    requestBuilder.n(v_2.b.a())
    val httpStatement = g_2(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    // Sending, parsing and error mapping all happen inside this block; nothing goes over the
    // network before it runs.
    return w6.j_2.a.a {
        val result: Either<FelixError, CurrentSessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            u6.b_2.b(httpStatement.c { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.f()}")
                // Only a status equal to x_2.d.A() takes the parse path; every other status,
                // whatever its class, goes through the error branch.
                if (response.f() == x_2.d.A()) {
                    val jsonData = format.d(j_2.serializer(), e_2.b(response))
                    CurrentSessionResponse(
                        jsonData
                    ).parse()
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(e_2.b(response))
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.f()}")
                    b(error)
                }
            })
        } catch (throwable: Throwable) {
            // The thrown value is passed through u6.f_2.a first, so the type checks below test
            // that result, not the raw throwable.
            val error = u6.f_2.a(throwable)
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a y_2 whose status equals x_2.d.O(); the
            // raw response body becomes the cause message, and the requestId header falls back to
            // an empty string when absent.
            val felixError = if (error is y_2 && error.a().f() == x_2.d.O()) {
                val requestId = error.a().a().a("requestId") ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(e_2.b(error.a())),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is k50.c_2) {
                val requestId = error.a().a().a("requestId") ?: ""
                val parsedError = parseErrorResponse(e_2.b(error.a()), requestId)
                // A body that parses to an UNKNOWN code is turned into an invalidError, keeping
                // its message and cause, so callers never see UNKNOWN from a k50.c_2 failure.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network("requestId"))
            }
            u6.b_2.a(felixError)
        }
        result.e()
    }
}

internal suspend fun fetchEntitySession(
    data: EntitySessionRequestData
): Either<FelixError, SessionResponse> {
    // Without a global client no request is built or sent, and the caller gets a Framework-typed
    // FelixError with code UNKNOWN instead.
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
        queryParameter.run {
            // The server expects the entity under the gameId name; learnerId and sessionNo keep
            // their own names.
            this["gameId"] = data.entityId
            this["learnerId"] = data.learnerId
            this["sessionNo"] = data.sessionNo
        }
    }.build()

    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = q50.c_2()
    q50.e_2.a(requestBuilder) { headers: n_2 ->
        for ((key, value) in request.headers) {
            headers.e(key, value)
        }
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    requestBuilder.n(v_2.b.a())
    val httpStatement = g_2(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    return w6.j_2.a.a {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            u6.b_2.b(httpStatement.c { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.f()}")
                if (response.f() == x_2.d.A()) {
                    val jsonData = format.d(j_2.serializer(), e_2.b(response))
                    // This endpoint wraps its payload, so the JSON is unwrapped with
                    // decodeFromFetchObjectMT and only its response part reaches
                    // SessionResponse.parse, whereas the current-session call passes the whole
                    // JSON.
                    SessionResponse(
                        ca0.l_2.k(jsonData).decodeFromFetchObjectMT().response
                    ).parse()
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(e_2.b(response))
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.f()}")
                    b(error)
                }
            })
        } catch (throwable: Throwable) {
            val error = u6.f_2.a(throwable)
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a y_2 whose status equals x_2.d.O(); the
            // requestId header falls back to an empty string when absent.
            val felixError = if (error is y_2 && error.a().f() == x_2.d.O()) {
                val requestId = error.a().a().a("requestId") ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(e_2.b(error.a())),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is k50.c_2) {
                val requestId = error.a().a().a("requestId") ?: ""
                val parsedError = parseErrorResponse(e_2.b(error.a()), requestId)
                // A body that parses to an UNKNOWN code is turned into an invalidError, keeping
                // its message and cause.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network("requestId"))
            }
            u6.b_2.a(felixError)
        }
        result.e()
    }
}

internal suspend fun fetchEntitySessionList(
    data: EntitySessionRequestData
): Either<FelixError, EntitySessionsResponse> {
    // Without a global client no request is built or sent, and the caller gets a Framework-typed
    // FelixError with code UNKNOWN instead.
    val httpClient = getGlobalFelixHttpClient().get() ?: return Either.Left(
        FelixError(
            ErrorCodes.UNKNOWN,
            "Felix client is not initialised",
            IllegalStateException("Felix client is not initialised"),
            ErrorType.Framework("Felix client is not initialised")
        )
    )

    val request = Request.GetRequestBuilder().apply {
        path("api/v1/cag/coaching/${data.entityId}/users/${data.learnerId}/sessions")
    }.build()

    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = q50.c_2()
    q50.e_2.a(requestBuilder) { headers: n_2 ->
        for ((key, value) in request.headers) {
            headers.e(key, value)
        }
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    requestBuilder.n(v_2.b.a())
    val httpStatement = g_2(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    return w6.j_2.a.a {
        val result: Either<FelixError, EntitySessionsResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            u6.b_2.b(httpStatement.c { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.f()}")
                if (response.f() == x_2.d.A()) {
                    val jsonData = format.d(j_2.serializer(), e_2.b(response))
                    // The list body is decoded straight into EntitySessionsResponse with no
                    // unwrapping and no parse step, so its JSON must match that serializer at the
                    // top level.
                    format.f(EntitySessionsResponse.serializer(), ca0.l_2.k(jsonData))
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(e_2.b(response))
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.f()}")
                    b(error)
                }
            })
        } catch (throwable: Throwable) {
            val error = u6.f_2.a(throwable)
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a y_2 whose status equals x_2.d.O(); the
            // requestId header falls back to an empty string when absent.
            val felixError = if (error is y_2 && error.a().f() == x_2.d.O()) {
                val requestId = error.a().a().a("requestId") ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(e_2.b(error.a())),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is k50.c_2) {
                val requestId = error.a().a().a("requestId") ?: ""
                val parsedError = parseErrorResponse(e_2.b(error.a()), requestId)
                // A body that parses to an UNKNOWN code is turned into an invalidError, keeping
                // its message and cause.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network("requestId"))
            }
            u6.b_2.a(felixError)
        }
        result.e()
    }
}

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun startSessionReviewer(
    createSessionRequestObject: CreateSessionRequestObject
): Either<FelixError, SessionResponse> {
    // Without a global client no request is built or sent, and the caller gets a Framework-typed
    // FelixError with code UNKNOWN instead.
    val httpClient = getGlobalFelixHttpClient().get() ?: return Either.Left(
        FelixError(
            ErrorCodes.UNKNOWN,
            "Felix client is not initialised",
            IllegalStateException("Felix client is not initialised"),
            ErrorType.Framework("Felix client is not initialised")
        )
    )

    val request = Request.PostRequestBuilder<Any>().apply {
        path(
            "coaching/${createSessionRequestObject.entityId}/users/${createSessionRequestObject.userId}/startSessionReviewer"
        )
        setBody(createSessionRequestObject)
    }.build()

    val userRegion = httpClient.getRegion.invoke()
    val requestBuilder = q50.c_2()
    // Unlike the GET calls, request.headers is not copied into the header block here; only
    // addHeaders contributes headers to this POST.
    q50.e_2.a(requestBuilder) { _: n_2 ->
        requestBuilder.addHeaders(request, userRegion)
    }
    requestBuilder.createUrl("", request, httpClient.domain.invoke(), httpClient.apiVersion)
    if (request.body != null) {
        // Outgoing content is sent as is, any other body is serialized with its type info
        when (val body = request.body) {
            null -> {
                requestBuilder.j(w50.c_2.a)
                val bodyType = typeOf<Any>()
                requestBuilder.k(g60.b_2.c(bodyType.javaType, Any::class, bodyType))
            }
            is w50.d_2 -> {
                requestBuilder.j(body)
                requestBuilder.k(null)
            }
            else -> {
                requestBuilder.j(body)
                // The type info is built from Any, not from the runtime class of the body, so
                // serialization of CreateSessionRequestObject depends on what the client does with
                // an Any type.
                val bodyType = typeOf<Any>()
                requestBuilder.k(g60.b_2.c(bodyType.javaType, Any::class, bodyType))
            }
        }
    }
    requestBuilder.n(v_2.b.c())
    val httpStatement = g_2(requestBuilder, httpClient.httpClient)
    val errorStream = httpClient.errorStream
    return w6.j_2.a.a {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            u6.b_2.b(httpStatement.c { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.f()}")
                if (response.f() == x_2.d.A()) {
                    val jsonData = format.d(j_2.serializer(), e_2.b(response))
                    // The reviewer response is wrapped like the entity-session one, so only its
                    // response part is parsed into SessionResponse.
                    SessionResponse(
                        ca0.l_2.k(jsonData).decodeFromFetchObjectMT().response
                    ).parse()
                } else {
                    // Failed responses are published on the client's error stream before being raised
                    val error = response.getExceptionFromHttpCode(e_2.b(response))
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.f()}")
                    b(error)
                }
            })
        } catch (throwable: Throwable) {
            val error = u6.f_2.a(throwable)
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // APP_DOWN is reported only when the error is a y_2 whose status equals x_2.d.O(); the
            // requestId header falls back to an empty string when absent.
            val felixError = if (error is y_2 && error.a().f() == x_2.d.O()) {
                val requestId = error.a().a().a("requestId") ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(e_2.b(error.a())),
                    type = ErrorType.Network(requestId)
                )
            } else if (error is k50.c_2) {
                val requestId = error.a().a().a("requestId") ?: ""
                val parsedError = parseErrorResponse(e_2.b(error.a()), requestId)
                // A body that parses to an UNKNOWN code is turned into an invalidError, keeping
                // its message and cause.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network("requestId"))
            }
            u6.b_2.a(felixError)
        }
        result.e()
    }
}
