/*
 * Handles a learner-feedback update the same way as the coaching-session update, with the branches
 * in the other order. A status other than 200 becomes a FelixError that is emitted on the shared
 * stream, logged and raised through the effect scope. A 200 body is read into a JsonObject and
 * built into a SessionResponse by its own parse method rather than by a serializer.
 */
package com.caltavik.felix.coaching.apis

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.format
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.flow.MutableSharedFlow
import arrow.core.continuations.EffectScope

// Parses an OK response; any other status is emitted on the error stream and handed to the error scope.
internal suspend inline fun updateLearnerFeedbackResponse(
    httpStatement: HttpStatement,
    errorStream: MutableSharedFlow<FelixError>,
    onError: EffectScope<FelixError>,
    response: HttpResponse,
): SessionResponse {
    val code = response.status
    Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code $code")
    val body = response.bodyAsText()
    // Any status other than exactly 200 is treated as a failure, including other 2xx codes.
    return if (code != HttpStatusCode.OK) {
        val error = getExceptionFromHttpCode(response, body)
        errorStream.emit(error)
        Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream $code")
        onError.shift(error)
    } else {
        val result = format.decodeFromString(JsonElement.serializer(), body).jsonObject
        SessionResponse(result).parse()
    }
}
