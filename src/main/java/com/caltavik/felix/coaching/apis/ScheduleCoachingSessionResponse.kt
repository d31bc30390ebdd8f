/*
 * Handles the HTTP response of a schedule coaching session request and logs its status. A non-OK
 * response is turned into a FelixError from the response and its body, published on the shared
 * error stream, and then ends the effect scope. An OK body is decoded as a generic JSON element
 * and parsed whole into a SessionResponse.
 */
package com.caltavik.felix.coaching.apis

import kotlinx.serialization.json.JsonElement
import com.caltavik.felix.format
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

internal typealias ScheduleCoachingSessionResponse = SessionResponse

internal suspend fun scheduleCoachingSessionResponse(
    httpStatement: HttpStatement,
    errorStream: MutableSharedFlow<FelixError>,
    errorSink: EffectScope<FelixError>,
    response: HttpResponse
): ScheduleCoachingSessionResponse {
    val responseStatusCode = response.status
    Logger.i(
        "HttpClientUtils",
        "$httpStatement <-- Network request finished " +
                "with code $responseStatusCode"
    )
    // Any status other than OK takes the error path; only OK responses are decoded into a
    // SessionResponse.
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
        val json = response.bodyAsText()
        // Malformed JSON makes decodeFromString throw here rather than going through errorSink or
        // errorStream.
        val jsonObject = format.decodeFromString(JsonElement.serializer(), json)
        // The whole JSON element is parsed directly, with no fetch-object unwrapping as in the
        // reviewer responses.
        return ScheduleCoachingSessionResponse(jsonObject).parse()
    }
}
