/*
 * Three suspend calls fetch coaching data from the backend: the reviewers assigned to an entity,
 * an entity summary, and evaluation parameters filled from a previous session. Each one reads the
 * shared client from globalFelixHttpClient and builds a Request with its builder. It turns that
 * request into a prepared Ktor statement whose headers come from addHeaders and whose URL comes
 * from createUrl, then runs it inside an arrow either block. A 200 body is decoded with the shared
 * format; a non-200 status is converted by getExceptionFromHttpCode, pushed to the client's
 * errorStream and returned as Left. Thrown non-fatal exceptions are mapped to FelixError values
 * and also returned as Left.
 */
package com.caltavik.felix.network.apis

import arrow.core.Either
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
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.network.parseErrorResponse
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.datasource.request.EntitySummaryRequestData
import com.caltavik.felix.datasource.responses.EntitySummaryResponse
import com.caltavik.felix.datasource.responses.RLRResponse
import com.caltavik.felix.datasource.responses.UserEvalParamDtoResponse
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.format
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Fetches the reviewers assigned to entityId as an RLRResponse, or returns a FelixError as Left;
 * requestId is sent as a query parameter.
 */
internal suspend fun fetchAssignedReviewers(entityId: String, requestId: String): Either<FelixError, RLRResponse> {
    // If no client has been set up globally, the call ends here with an UNKNOWN code and a
    // Framework error type, before any request is built.
    val felixHttpClient =
        globalFelixHttpClient.get()
            ?: return Either.Left(
                FelixError(
                    ErrorCodes.UNKNOWN,
                    "Felix client is not initialised",
                    IllegalStateException("Felix client is not initialised"),
                    ErrorType.Framework("Felix client is not initialised")
                )
            )
    val request = Request.GetRequestBuilder()
    request.path("api/v1/cag/coaching/learners/$entityId/_reviewersAssigned")
    request.queryParameter.apply {
        put("entityId", requestId)
    }
    val req = request.build()
    // The region is read once and passed to addHeaders for this request.
    val getRegion = felixHttpClient.getRegion()

    // prepareGet only prepares the request; nothing is sent until execute runs inside the either
    // block below.
    val statement =
        felixHttpClient.httpClient.prepareGet {
            headers {
                // Headers already on the built Request are appended first, then addHeaders adds
                // its own; Ktor's append adds values rather than replacing them, so a name set in
                // both places carries both values.
                req.headers.forEach { (t, u) -> append(t, u) }
                addHeaders(req, getRegion)
            }
            // createUrl receives an empty first argument, the built request and the client's
            // domain and apiVersion.
            createUrl(
                "",
                req,
                felixHttpClient.domain(),
                felixHttpClient.apiVersion
            )
        }

    // Captured before the either block so that the non-200 branch inside execute can emit to it.
    val errorStream = felixHttpClient.errorStream

    // Inside this block, shift ends the block at once with its argument as the Left result.
    return either<FelixError, RLRResponse> {
        val response: Either<FelixError, RLRResponse> =
            try {
                Logger.i("HttpClientUtils", "--> Starting the network request")
                // execute sends the request and hands the response to the lambda; the body is read
                // and decoded inside it, and the decoded value is what execute returns.
                val value: RLRResponse =
                    statement.execute { response ->
                        Logger.i("HttpClientUtils", "$statement <-- Network request finished with code ${response.status}")
                        if (response.status == HttpStatusCode.OK) {
                            // The body is first parsed to a generic JsonElement, then required to
                            // be an object: jsonObject throws if the body is an array or
                            // primitive, and that exception lands in the catch below.
                            val element = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                            return@execute format.decodeFromJsonElement(RLRResponse.serializer(), element.jsonObject)
                        } else {
                            // Only an exact 200 counts as success; a 201 or 204, for example, also
                            // takes this branch and is handled as an error.
                            val res = response.bodyAsText()
                            val error = getExceptionFromHttpCode(response, res)
                            // Listeners on errorStream see only these status-code errors;
                            // exceptions handled in the catch below are not emitted.
                            errorStream.emit(error)
                            Logger.i("HttpClientUtils", "$statement <-- emitted on errorStream ${response.status}")
                            // This ends the either block with the error as Left, so value.right()
                            // is not reached for a non-200 response.
                            shift(error)
                        }
                    }
                value.right()
            } catch (e: Throwable) {
                // Fatal throwables are rethrown here instead of becoming a Left; everything else
                // is mapped below.
                val throwable = e.nonFatalOrThrow()
                Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                // A 503 carried by a ResponseException becomes APP_DOWN, with the body text as the
                // cause's message; a 503 whose requestId header is "r1" yields
                // ErrorType.Network("r1").
                val radarError =
                    // A 503 answer means the backend is down.
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        // A missing requestId header falls back to an empty id rather than null.
                        val responseRequestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(responseRequestId)
                        )
                    } else if (throwable is ClientRequestException) {
                        val responseRequestId = throwable.response.headers["requestId"] ?: ""
                        // The body of a ClientRequestException is parsed into a FelixError tagged
                        // with the response's requestId.
                        val error = parseErrorResponse(throwable.response.bodyAsText(), responseRequestId)
                        // When parsing yields no known code (UNKNOWN), the error is rebuilt
                        // through invalidError with the parsed message and cause; any other code
                        // is returned as parsed.
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(responseRequestId), error.message, error.cause)
                        } else error
                    } else {
                        // Any other non-fatal throwable, such as a decoding failure, is converted
                        // with an empty request id because no response header is read here.
                        throwable.toFelixError(ErrorType.Network(""))
                    }
                radarError.left()
            }
        // bind returns the decoded value on Right, or ends the block with the Left built above.
        response.bind()
    }
}

/**
 * Fetches the summary for data.entityId and data.learnerId; the flow matches
 * fetchAssignedReviewers and differs in path, query keys and how the body is unwrapped.
 */
internal suspend fun fetchEntitySummary(
    data: EntitySummaryRequestData
): Either<FelixError, EntitySummaryResponse> {
    val felixHttpClient =
        globalFelixHttpClient.get()
            ?: return Either.Left(
                FelixError(
                    ErrorCodes.UNKNOWN,
                    "Felix client is not initialised",
                    IllegalStateException("Felix client is not initialised"),
                    ErrorType.Framework("Felix client is not initialised")
                )
            )
    val request = Request.GetRequestBuilder()
    request.path("entitySummary")
    request.queryParameter.apply {
        // The entity id is sent under the query key gameId.
        put("gameId", data.entityId)
        put("learnerId", data.learnerId)
    }
    val req = request.build()
    // getRegion.invoke() makes the same call as getRegion() in fetchAssignedReviewers.
    val getRegion = felixHttpClient.getRegion.invoke()
    val statement =
        felixHttpClient.httpClient.prepareGet {
            headers {
                // As in fetchAssignedReviewers, the request's own headers are appended before
                // addHeaders.
                req.headers.forEach { (t, u) -> append(t, u) }
                addHeaders(req, getRegion)
            }
            createUrl(
                "",
                req,
                felixHttpClient.domain(),
                felixHttpClient.apiVersion
            )
        }
    val errorStream = felixHttpClient.errorStream

    return either<FelixError, EntitySummaryResponse> {
        val response: Either<FelixError, EntitySummaryResponse> =
            try {
                Logger.i("HttpClientUtils", "--> Starting the network request")
                val value: EntitySummaryResponse =
                    statement.execute { response ->
                        Logger.i("HttpClientUtils", "$statement <-- Network request finished with code ${response.status}")
                        if (response.status == HttpStatusCode.OK) {
                            // The top-level value must still be an object, or jsonObject throws
                            // into the catch.
                            val element = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                            // The object is passed through decodeFromFetchObjectMT, and only its
                            // response member is decoded into EntitySummaryResponse.
                            return@execute format.decodeFromJsonElement(
                                EntitySummaryResponse.serializer(),
                                element.jsonObject.decodeFromFetchObjectMT().response
                            )
                        } else {
                            // Same error path as before: the status-code error is emitted on
                            // errorStream and then ends the block through shift.
                            val error = getExceptionFromHttpCode(response, response.bodyAsText())
                            errorStream.emit(error)
                            Logger.i("HttpClientUtils", "$statement <-- emitted on errorStream ${response.status}")
                            shift(error)
                        }
                    }
                value.right()
            } catch (e: Throwable) {
                // Exceptions are mapped as in fetchAssignedReviewers: 503 to APP_DOWN, parsed
                // client errors with UNKNOWN rebuilt through invalidError, and anything else with
                // an empty request id.
                val throwable = e.nonFatalOrThrow()
                Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                val radarError =
                    // A 503 answer means the backend is down.
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        val responseRequestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(responseRequestId)
                        )
                    } else if (throwable is ClientRequestException) {
                        val responseRequestId = throwable.response.headers["requestId"] ?: ""
                        val error = parseErrorResponse(throwable.response.bodyAsText(), responseRequestId)
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(responseRequestId), error.message, error.cause)
                        } else error
                    } else {
                        throwable.toFelixError(ErrorType.Network(""))
                    }
                radarError.left()
            }
        response.bind()
    }
}

/**
 * Posts to the session's _populateFromPrevious endpoint for data.entityId, data.learnerId and
 * data.sessionNo and returns the decoded UserEvalParamDtoResponse.
 */
internal suspend fun fetchUserEvalParamDto(
    data: EntitySessionRequestData
): Either<FelixError, UserEvalParamDtoResponse> {
    val felixHttpClient =
        globalFelixHttpClient.get()
            ?: return Either.Left(
                FelixError(
                    ErrorCodes.UNKNOWN,
                    "Felix client is not initialised",
                    IllegalStateException("Felix client is not initialised"),
                    ErrorType.Framework("Felix client is not initialised")
                )
            )
    val request = Request.PostRequestBuilder<Any>()
    val getRegion = felixHttpClient.getRegion.invoke()
    request.path(
        "api/v1/cag/coaching/${data.entityId}/users/${data.learnerId}/sessions/${data.sessionNo}/_populateFromPrevious"
    )
    // The POST body is an empty JSON object, which is serialised as {}.
    request.setBody(JsonObject(emptyMap()))
    val req = request.build()
    val httpClient = felixHttpClient.httpClient
    val statement =
        httpClient.preparePost {
            headers {
                // Only addHeaders is applied here; unlike the two GET calls, headers on req are
                // not copied in first.
                addHeaders(req, getRegion)
            }
            createUrl("", req, felixHttpClient.domain(), felixHttpClient.apiVersion)
            // The body is set on the statement only when req carries one.
            req.body?.let { setBody(it) }
        }
    // Captured outside the either block, as in the GET calls, so the non-200 branch can emit to
    // it.
    val errorStream = felixHttpClient.errorStream
    return either<FelixError, UserEvalParamDtoResponse> {
        val response: Either<FelixError, UserEvalParamDtoResponse> =
            try {
                Logger.i("HttpClientUtils", "--> Starting the network request")
                val value: UserEvalParamDtoResponse =
                    statement.execute { response ->
                        Logger.i("HttpClientUtils", "$statement <-- Network request finished with code ${response.status}")
                        if (response.status == HttpStatusCode.OK) {
                            val element = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                            // Decoded directly from the top-level object, without the
                            // decodeFromFetchObjectMT unwrapping used by fetchEntitySummary.
                            return@execute format.decodeFromJsonElement(
                                UserEvalParamDtoResponse.serializer(),
                                element.jsonObject
                            )
                        } else {
                            val error = getExceptionFromHttpCode(response, response.bodyAsText())
                            // Only status-code errors reach errorStream; the catch below returns
                            // its errors without emitting them.
                            errorStream.emit(error)
                            Logger.i("HttpClientUtils", "$statement <-- emitted on errorStream ${response.status}")
                            shift(error)
                        }
                    }
                value.right()
            } catch (e: Throwable) {
                // Fatal throwables are rethrown; non-fatal ones get the same 503, client-error and
                // fallback mapping as the two GET calls.
                val throwable = e.nonFatalOrThrow()
                Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                val radarError =
                    // A 503 answer means the backend is down.
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        val responseRequestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(responseRequestId)
                        )
                    } else if (throwable is ClientRequestException) {
                        val responseRequestId = throwable.response.headers["requestId"] ?: ""
                        val error = parseErrorResponse(throwable.response.bodyAsText(), responseRequestId)
                        // An UNKNOWN code from the parsed body is rebuilt through invalidError;
                        // any other code is returned unchanged.
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(responseRequestId), error.message, error.cause)
                        } else {
                            error
                        }
                    } else {
                        throwable.toFelixError(ErrorType.Network(""))
                    }
                radarError.left()
            }
        // Unwraps the outcome: Right becomes the result, and Left ends the either block with that
        // error.
        response.bind()
    }
}
