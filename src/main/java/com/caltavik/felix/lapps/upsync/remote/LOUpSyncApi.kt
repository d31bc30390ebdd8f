/*
 * Sends an entity's LO up-sync requests as one POST to that entity's sync endpoint and returns
 * either the parsed JSON object or a FelixError. The global client supplies the HTTP client,
 * region, domain, API version and error stream. The request is built, then prepared, and only sent
 * inside execute. Non-OK statuses, thrown exceptions and unparseable bodies all end as a Left.
 */
package com.caltavik.felix.lapps.upsync.remote

import arrow.core.Either
import arrow.core.continuations.either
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
import com.caltavik.felix.format
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * All loRequests go out together in one body, so the whole map succeeds or fails as a unit.
 */
internal suspend fun upSyncLO(
    request: EntityUpSyncRequest,
): Either<FelixError, LOUpSyncResponse> {
    // An empty global client gives a Left before any request is built, so nothing is sent.
    val server = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised")
            )
        )

    val builder = Request.PostRequestBuilder<Any>()
    val region = server.getRegion()

    val networkRequest = builder.apply {
        // Only the entityId goes into the path; includeError=true is sent as a query parameter.
        path("entity/${request.entityId}/sync")
        body = request.loRequests
        queryParameter["includeError"] = "true"
    }.build()

    // preparePost only builds the statement; the network call happens later in execute.
    val httpStatement = server.httpClient.preparePost {
        headers {
            addHeaders(networkRequest, region)
        }
        createUrl("", networkRequest, server.domain(), server.apiVersion)
        networkRequest.body?.let { setBody(it) }
    }
    // Captured here so that non-OK responses can be reported to the client's shared error stream.
    val errorStream = server.errorStream

    return either {
        Either.catch {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i(
                    "HttpClientUtils",
                    "$httpStatement <-- Network request finished with code ${response.status}"
                )

                // Only exactly 200 is parsed; a 201 or 204 goes to the error branch.
                if (response.status == HttpStatusCode.OK) {
                    val responseText = response.bodyAsText()
                    // jsonObject throws if the body is valid JSON but not an object, such as an
                    // array; Either.catch turns that into a Left through the last branch below.
                    LOUpSyncResponse(
                        format.decodeFromString(JsonElement.serializer(), responseText).jsonObject
                    )
                } else {
                    // The error is emitted before shift, so stream collectors see it even though
                    // this call also returns it.
                    val exception = getExceptionFromHttpCode(response, response.bodyAsText())
                    errorStream.emit(exception)
                    Logger.i(
                        "HttpClientUtils",
                        "$httpStatement <-- emitted on errorStream ${response.status}"
                    )
                    // shift ends the either block early with this exception as the Left result.
                    shift(exception)
                }
            }
        }.mapLeft { throwable ->
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")

            // A 503 becomes APP_DOWN, carrying the response body as its cause; a missing requestId
            // header becomes an empty string.
            if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                val requestId = throwable.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(throwable.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (throwable is ClientRequestException) {
                val requestId = throwable.response.headers["requestId"] ?: ""
                val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                // An error whose code parses as UNKNOWN is rebuilt as an invalid error with the
                // same message and cause, so callers see a typed network error.
                if (error.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), error.message, error.cause)
                } else {
                    error
                }
            } else {
                // Any other throwable, such as a JSON parse failure, is converted with an empty
                // request id.
                throwable.toFelixError(ErrorType.Network(""))
            }
        }.bind()
    }
}
