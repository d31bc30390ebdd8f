package com.caltavik.felix.coaching.apis

import ca0.j_2
import ca0.k
import com.caltavik.felix.format
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.datasource.responses.SessionResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import r50.b
import r50.c_2
import r50.g_2
import u50.x_2
import arrow.core.continuations.EffectScope

internal typealias SubmitReviewResponse = SessionResponse

internal suspend fun submitReviewResponse(
    httpStatement: g_2,
    errorStream: MutableSharedFlow<FelixError>,
    errorSink: EffectScope<FelixError>,
    response: c_2
): SubmitReviewResponse {
    val responseStatusCode = response.f()
    Logger.i(
        "HttpClientUtils",
        "$httpStatement <-- Network request finished " +
                "with code $responseStatusCode"
    )
    // Any status other than x_2.A takes the error path; only x_2.A responses are decoded.
    if (response.f() != x_2.A) {
        val json = response.b()
        val ex = response.getExceptionFromHttpCode(json)
        // Emitted before errorSink.b is reached, so stream collectors get the error whatever
        // errorSink returns.
        errorStream.emit(ex)
        Logger.i(
            "HttpClientUtils",
            "$httpStatement <-- emitted " +
                    "on errorStream ${response.f()}"
        )
        return errorSink.shift(ex)
    } else {
        val json = response.b()
        val jsonArray = format.d(j_2.serializer(), json)
        // The decoded body goes through k() before decodeFromFetchObjectMT, and only the unwrapped
        // response field is parsed.
        val mTCoreResponse = jsonArray.k().decodeFromFetchObjectMT().response
        return SubmitReviewResponse(mTCoreResponse).parse()
    }
}
