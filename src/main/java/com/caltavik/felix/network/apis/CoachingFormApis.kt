/*
 * Fetches one coaching node over HTTP and returns either a parsed NodeResponse or a FelixError,
 * never throwing for request failures it can map. It takes the shared client from
 * globalFelixHttpClient, builds a GET request with game, node and version query parameters, and
 * prepares a Ktor statement with headers and URL. The statement runs inside an either block: a 200
 * body is decoded to JSON and parsed, any other status is pushed to the client's errorStream and
 * short-circuits as Left, and thrown exceptions are mapped to FelixError by status and type.
 */
package com.caltavik.felix.network.apis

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
import com.caltavik.felix.datasource.responses.NodeResponse
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.format
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Returns Left with ErrorCodes.UNKNOWN and a Framework error type if no client is set, before any
 * request is built.
 */
suspend fun fetchCoachingNodes(gameId: String, nodeId: String, version: Int): Either<FelixError, NodeResponse> {
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised")
            )
        )
    // The Request object supplies the path, query parameters and headers that the Ktor builder
    // below reads.
    val request = Request.GetRequestBuilder().apply {
        path("coachingNodes")
        queryParameter["gameId"] = gameId
        queryParameter["nodeId"] = nodeId
        queryParameter["version"] = version
    }.build()
    val region = client.getRegion()
    // prepareGet only builds the statement; nothing is sent until execute is called inside the
    // either block.
    val httpStatement = client.httpClient.prepareGet {
        headers {
            // The request's own headers are appended first, then addHeaders adds entries derived
            // from the request and the region.
            request.headers.forEach { (key, value) -> append(key, value) }
            addHeaders(request, region)
        }
        // The empty first argument leaves the URL to be built from the request path, the client
        // domain and apiVersion.
        createUrl("", request, client.domain(), client.apiVersion)
    }
    // The stream is read once here so both the OK and error branches use the same one.
    val errorStream = client.errorStream
    return either {
        // The first lambda turns any throwable from the network call into a FelixError, choosing a
        // case by exception type and status.
        Either.catch({ throwable ->
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
            if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                // Service unavailable is reported as the app being down
                val requestId = throwable.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(throwable.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (throwable is ClientRequestException) {
                // A missing requestId header becomes an empty string, so ErrorType.Network always
                // gets a value.
                val requestId = throwable.response.headers["requestId"] ?: ""
                val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                // An UNKNOWN code from the parsed body is turned into an invalid error that keeps
                // the message and cause.
                if (error.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), error.message, error.cause)
                } else {
                    error
                }
            } else {
                // Only a ResponseException carries a response, so other throwables get an empty
                // requestId.
                throwable.toFelixError(ErrorType.Network((throwable as? ResponseException)?.response?.headers?.get("requestId") ?: ""))
            }
        }) {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                if (response.status == HttpStatusCode.OK) {
                    val json = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    // The JSON must be an object, since jsonObject is read before decoding the
                    // response.
                    NodeResponse(decodeFromFetchObjectMT(json.jsonObject).response).parse()
                } else {
                    val error = getExceptionFromHttpCode(response, response.bodyAsText())
                    // Subscribers to errorStream see every non-OK status, even though the caller
                    // also gets it as Left.
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    // shift short-circuits with error as the Left, so the rest of the block does
                    // not run for this response.
                    shift<NodeResponse>(error)
                }
            }
        }.bind()
    }
}
