/*
 * Handles the HTTP response of a start session reviewer request and logs its status. A non-OK
 * response becomes a FelixError, is published on the error stream, and then ends the effect scope.
 * An OK body is decoded to JSON, unwrapped through decodeFromFetchObjectMT and parsed into a
 * SessionResponse.
 */
package com.caltavik.felix.coaching.apis

import kotlinx.serialization.json.JsonElement
import com.caltavik.felix.format
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.datasource.responses.SessionResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import arrow.core.continuations.EffectScope

internal typealias StartSessionReviewerResponse = SessionResponse

internal suspend fun startSessionReviewerResponse(
    httpStatement: HttpStatement,
    errorStream: MutableSharedFlow<FelixError>,
    errorSink: EffectScope<FelixError>,
    response: HttpResponse
): StartSessionReviewerResponse {
    val responseStatusCode = response.status
    Logger.i(
        "HttpClientUtils",
        "$httpStatement <-- Network request finished " +
                "with code $responseStatusCode"
    )
    // Any status other than OK takes the error path; only OK responses are decoded.
    if (response.status != HttpStatusCode.OK) {
        val json = response.bodyAsText()
        val ex = getExceptionFromHttpCode(response, json)
        // Emitted before errorSink.shift is reached, so stream collectors get the error whatever
        // errorSink returns.
        errorStream.emit(ex)
        Logger.i(
            "HttpClientUtils",
            "$httpStatement <-- emitted " +
                    "on errorStream ${response.status}"
        )
        // Ends the enclosing effect with ex instead of producing a session.
        return errorSink.shift(ex)
    } else {
        // The body is read on each branch separately, so each response is read once.
        val json = response.bodyAsText()
        val jsonObject = format.decodeFromString(JsonElement.serializer(), json)
        // Only the response field of the decoded fetch object is kept, and the rest of the
        // envelope is dropped before parsing.
        val mTCoreResponse = decodeFromFetchObjectMT(jsonObject).response
        return StartSessionReviewerResponse(mTCoreResponse).parse()
    }
}
