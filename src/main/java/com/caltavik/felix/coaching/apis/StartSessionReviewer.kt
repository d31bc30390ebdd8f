package com.caltavik.felix.coaching.apis

import ca0.j_2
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

internal typealias StartSessionReviewerResponse = SessionResponse

internal suspend fun startSessionReviewerResponse(
    httpStatement: g_2,
    errorStream: MutableSharedFlow<FelixError>,
    errorSink: EffectScope<FelixError>,
    response: c_2
): StartSessionReviewerResponse {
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
        val jsonObject = format.d(j_2.serializer(), json)
        // The body is unwrapped through decodeFromFetchObjectMT, and only its response field is
        // parsed into the SessionResponse.
        val mTCoreResponse = jsonObject.decodeFromFetchObjectMT().response
        return StartSessionReviewerResponse(mTCoreResponse).parse()
    }
}
