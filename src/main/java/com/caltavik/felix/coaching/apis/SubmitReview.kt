package com.caltavik.felix.coaching.apis

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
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

internal typealias SubmitReviewResponse = SessionResponse

internal suspend fun submitReviewResponse(
    httpStatement: HttpStatement,
    errorStream: MutableSharedFlow<FelixError>,
    errorSink: EffectScope<FelixError>,
    response: HttpResponse
): SubmitReviewResponse {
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
        return errorSink.shift(ex)
    } else {
        val json = response.bodyAsText()
        val jsonArray = format.decodeFromString(JsonElement.serializer(), json)
        // The decoded body is taken as a JSON object before decodeFromFetchObjectMT, and only the unwrapped
        // response field is parsed.
        val mTCoreResponse = decodeFromFetchObjectMT(jsonArray.jsonObject).response
        return SubmitReviewResponse(mTCoreResponse).parse()
    }
}
