/*
 * Two suspend network calls that each return either a FelixError or a decoded response instead of
 * throwing. fetchWidgetData builds a POST from a RemoteRequest on the shared Felix HTTP client,
 * adds the session key as a header and decodes the request's query text into the body. It then
 * turns any thrown exception or non-OK status into a FelixError. fetchWidgetFromGql runs a GraphQL
 * query through the readiness client and builds a dashboard response from the company's mobile
 * widget config and the returned widget fragment.
 */
package com.caltavik.felix.widget.network.apis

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
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.core.network.parseErrorResponse
import com.caltavik.felix.format
import com.caltavik.felix.widget.GetWidgetByIdQuery
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.getWidgetFromGqlWidgetFrag
import com.caltavik.felix.widget.beans.requests.RemoteRequest
import com.caltavik.felix.widget.beans.requests.WidgetRemoteRequest
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.MobileConfigResponse
import com.caltavik.felix.widget.beans.responses.WidgetRemoteResponse
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@Suppress("ReturnCount", "LongMethod")
suspend fun fetchWidgetData(request: RemoteRequest): Either<FelixError, WidgetRemoteResponse> {
    val url = request.url
    // If the global client has not been set, a Left with code UNKNOWN and a Framework type is
    // returned, and no request is built or sent.
    val httpClient = globalFelixHttpClient.get() ?: return Either.Left(
        FelixError(
            code = ErrorCodes.UNKNOWN,
            message = "Felix client is not initialised",
            cause = IllegalStateException("Felix client is not initialised"),
            type = ErrorType.Framework("Felix client is not initialised")
        )
    )
    val requestBuilder = Request.PostRequestBuilder<Any>()
    val region = httpClient.getRegion()
    val postRequest = requestBuilder.apply {
        path(request.pathName)
        headers.putAll(request.headers)
        // The session key is put after the caller's headers, so it replaces any x-token those
        // headers carry; when there is no key, the header is left as the caller gave it.
        globalFelixHttpClient.get()
            ?.getSessionKey()
            ?.let { token ->
                headers.put("x-token", token)
            }
        // The query string is the JSON form of the request body
        body = try {
            // A null query is decoded as empty text. Failed decoding is caught as
            // IllegalArgumentException, which covers kotlinx SerializationException, and the
            // return inside apply exits fetchWidgetData itself with a Left.
            Json.decodeFromString(
                WidgetRemoteRequest.serializer(),
                request.query ?: ""
            )
        } catch (e: IllegalArgumentException) {
            return Either.Left(e.toFelixError(ErrorType.Framework("Invalid remote request body")))
        }
    }.build()
    val httpStatement = httpClient.httpClient.preparePost {
        headers {
            this@preparePost.addHeaders(postRequest, region)
        }
        createUrl(url, postRequest, httpClient.domain(), -1)
        if (postRequest.body != null) {
            setBody(postRequest.body)
        }
    }
    // The error stream is captured here because the OK check below emits every non-OK response on
    // it before the call fails.
    val errorStream = httpClient.errorStream
    return either<FelixError, WidgetRemoteResponse> {
        Either.catch({ throwable ->
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
            // A 503 is checked first on any ResponseException, so it maps to APP_DOWN even for
            // exception types that the next branch would parse.
            if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                // Service unavailable is reported as the app being down
                val requestId = throwable.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(throwable.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (throwable is ClientRequestException) {
                val requestId = throwable.response.headers["requestId"] ?: ""
                // ClientRequestException bodies are parsed for a server error code, and the
                // requestId header, or empty text if it is absent, is kept in the Network type.
                val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                // An unrecognised code is re-wrapped through invalidError, keeping the parsed
                // message and cause, while known codes pass through unchanged.
                if (error.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), error.message, error.cause)
                } else {
                    error
                }
            } else {
                // Any other failure, including decoding errors from the response body, becomes a
                // Network error with an empty requestId.
                throwable.toFelixError(ErrorType.Network(""))
            }
        }) {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                if (response.status == HttpStatusCode.OK) {
                    // The body is parsed to a JsonElement first and then decoded with the shared
                    // format.
                    format.decodeFromJsonElement(
                        WidgetRemoteResponse.serializer(),
                        format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    )
                } else {
                    val error = getExceptionFromHttpCode(response, response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    // shift ends the either block with this error, so the emit above runs before
                    // the caller receives the Left.
                    shift<WidgetRemoteResponse>(error)
                }
            }
        }.bind()
    }
}

suspend fun fetchWidgetFromGql(widgetId: String): Either<FelixError, DashboardWidgetResponse> {
    val query = GetWidgetByIdQuery(widgetId)
    // A null result or a missing mobileWidgetsConfig is read as empty config text, and a missing
    // ruleMapperMap becomes an empty map.
    return executeQuery(globalReadinessGQLClient.get(), query) { data ->
        val mobileConfig =
            format.decodeFromString(MobileConfigResponse.serializer(), data?.company?.mobileWidgetsConfig.orEmpty())
        val ruleMap = mobileConfig.ruleMapperMap.orEmpty()
        // With no widget fragment the response has no sections; otherwise it has exactly one
        // section, named after the widget and keyed by its uniqueId, that holds only that widget.
        val sections = data?.user?.getWidget?.widgetFrag?.let {
            val widget = getWidgetFromGqlWidgetFrag(it, ruleMap)
            listOf(
                Section(
                    widget.uniqueId,
                    name = widget.name,
                    widgets = listOf(widget)
                )
            )
        } ?: emptyList()

        // The id is the widgetId that was requested, not a value read from the query result.
        DashboardWidgetResponse(
            id = widgetId,
            baseComponents = mobileConfig.baseComponents,
            rules = mobileConfig.rules,
            analytics = mobileConfig.analytics,
            sections = sections
        )
    }
}
