/*
 * Turns the finished HTTP response of a coaching-session update into either a
 * ReviewerSummaryResponse or a FelixError. The status is logged and the body is read as text once,
 * before the branch, so that the success path can parse it and the failure path can pass it to
 * getExceptionFromHttpCode.
 */
package com.caltavik.felix.coaching.apis

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.datasource.responses.ReviewerSummaryResponse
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
internal suspend inline fun updateCoachingSessionResponse(
    httpStatement: HttpStatement,
    errorStream: MutableSharedFlow<FelixError>,
    onError: EffectScope<FelixError>,
    response: HttpResponse,
): ReviewerSummaryResponse {
    val code = response.status
    Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code $code")
    val body = response.bodyAsText()
    // Only an exact 200 counts as success, so a 201 or a 204 takes the error path.
    return if (code == HttpStatusCode.OK) {
        // The body is first decoded as a generic JsonElement; jsonObject throws if the body is
        // valid JSON but not an object, such as an array.
        val result = format.decodeFromString(JsonElement.serializer(), body).jsonObject
        val data = format.decodeFromJsonElement(ReviewerSummaryResponse.serializer(), result)
        data
    } else {
        val error = getExceptionFromHttpCode(response, body)
        errorStream.emit(error)
        Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream $code")
        // shift returns Nothing and ends the effect, which lets this branch type-check as
        // ReviewerSummaryResponse; the emit above runs first, so stream collectors still see the
        // error.
        onError.shift(error)
    }
}
