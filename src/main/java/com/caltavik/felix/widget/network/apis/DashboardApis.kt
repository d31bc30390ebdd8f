/*
 * Loads the dashboard configuration in one of two ways and returns either a FelixError or a
 * DashboardWidgetResponse. The GraphQL path runs GetActiveDashBoardWithContentQuery on the shared
 * readiness client, decodes the company's mobile widgets config from JSON, and merges it with the
 * user's dashboard sections and widgets. The JSON path sends a GET through the shared Felix HTTP
 * client, decodes the body into DashboardWidgetResponseLocal and copies its fields across. Both
 * paths pass the page and section configs through getPageConfig and getSectionConfig with the same
 * key, so both produce a response of the same shape.
 */
package com.caltavik.felix.widget.network.apis

import arrow.core.Either
import arrow.core.continuations.either
import com.apollographql.apollo3.api.Optional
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
import com.caltavik.felix.widget.GetActiveDashBoardWithContentQuery
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.getWidgetFromGql
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponseLocal
import com.caltavik.felix.widget.beans.responses.MobileConfigResponse
import com.caltavik.felix.widget.type.AccessibleModulesFilter
import com.caltavik.felix.widget.type.ModuleVisibility
import com.caltavik.felix.widget.type.Pagination
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement

/**
 * Queries accessible modules with pagination from 0 and size 0 and visibility set to ACCESSIBLE.
 * executeQuery hands the query data to the trailing lambda, whose result becomes the Right value.
 */
suspend fun fetchDashboardConfigurationFromGql(): Either<FelixError, DashboardWidgetResponse> =
    executeQuery(
            globalReadinessGQLClient.get(),
            GetActiveDashBoardWithContentQuery(
                AccessibleModulesFilter(
                    pagination = Pagination(
                        from = 0,
                        size = 0,
                    ),
                    visibility = Optional.present(ModuleVisibility.ACCESSIBLE)
                )
            )
        ) {
            // The widgets config arrives as a JSON string inside the GraphQL data. It supplies the
            // base components, rules, rule mapper, analytics, page and section configs, while the
            // dashboard supplies only the id, the sections and the static widget keys.
            val config = format.decodeFromString(
                MobileConfigResponse.serializer(),
                it?.company?.mobileWidgetsConfig ?: ""
            )

            // Every step of the dashboard chain is null-safe, so a missing user or dashboard gives
            // an empty id and passes null devices to getGroupersSectionList.
            val dashboard = it?.user?.getUser?.dashboard
            val staticWidgetsMap = dashboard?.staticWidgetsMap
            // The sections fold flattens the list: each grouper section expands through
            // getSectionList into its own sections, and all of them are appended in order. For
            // example, two groupers that expand to 2 and 3 sections give a list of 5.
            DashboardWidgetResponse(
                id = dashboard?.id ?: "",
                baseComponents = config.baseComponents,
                rules = config.rules,
                sections = getGroupersSectionList(dashboard?.devices?.mobile?.device)
                    .fold(mutableListOf<Section>()) { acc, section ->
                        acc.addAll(
                            section.getSectionList(
                                section.getWidgetList { layout ->
                                    getWidgetFromGql(
                                        layout, config.ruleMapperMap.orEmpty()
                                    ) { id ->
                                        // Resolves the widget's static key by its id
                                        staticWidgetsMap?.firstOrNull { it.id == id }?.key
                                    }
                                }
                            )
                        )
                        // Returning the same mutable list lets every iteration append to one
                        // accumulator.
                        acc
                    }, analytics = config.analytics,
                pageConfig = getPageConfig(config.pageConfig, "101"),
                sectionConfig = getSectionConfig(config.sectionConfigs, "101"),
            )
        }

/**
 * Unlike the GraphQL path, this path works with the HTTP client directly and maps status codes and
 * exceptions to errors itself.
 */
suspend fun fetchDashboardConfigurationFromJson(): Either<FelixError, DashboardWidgetResponse> {
    val host = ""
    val apiVersion: Int? = null
    // Without an initialised Felix client, the function returns Left UNKNOWN at once, before any
    // request is built.
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised"),
            )
        )
    // A default GET request is built. Its own headers are copied first, and then addHeaders adds
    // the headers that depend on the region.
    val request = Request.GetRequestBuilder().build()
    val region = client.getRegion()
    val httpStatement = client.httpClient.prepareGet {
        headers {
            for ((key, value) in request.headers) {
                append(key, value)
            }
            addHeaders(request, region)
        }
        // When apiVersion is null, the URL uses the client's own apiVersion.
        createUrl(host, request, client.domain(), apiVersion ?: client.apiVersion)
    }
    // The error stream is captured here so that non-OK responses are both published to the
    // client's error stream and returned to the caller.
    val errorStream = client.errorStream
    return either {
        // Either.catch runs the request block and passes any thrown exception to the first lambda,
        // whose FelixError becomes the Left.
        Either.catch({ throwable ->
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
            // Maps the request failure to a FelixError
            if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                // A 503 response maps to APP_DOWN, with the response body as the cause. A missing
                // requestId header gives an empty id.
                val requestId = throwable.response.headers["requestId"] ?: ""
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(throwable.response.bodyAsText()),
                    type = ErrorType.Network(requestId),
                )
            } else if (throwable is ClientRequestException) {
                val requestId = throwable.response.headers["requestId"] ?: ""
                val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                // A parsed error whose code is UNKNOWN is replaced by invalidError with the same
                // message and cause. Errors with recognised codes reach the caller unchanged.
                if (error.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), error.message, error.cause)
                } else {
                    error
                }
            } else {
                // Any other exception maps to a network error with an empty request id.
                throwable.toFelixError(ErrorType.Network(""))
            }
        }) {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                // Every status other than 200, including other 2xx codes, counts as an error. It
                // is mapped by getExceptionFromHttpCode, emitted, and then passed to shift, which
                // ends the either block with that error as Left.
                if (response.status != HttpStatusCode.OK) {
                    val error = getExceptionFromHttpCode(response, response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    shift<DashboardWidgetResponse>(error)
                } else {
                    // The body is parsed to a JsonElement first and then decoded into the local
                    // response type.
                    val jsonElement = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    val jsonResponse =
                        format.decodeFromJsonElement(DashboardWidgetResponseLocal.serializer(), jsonElement)
                    DashboardWidgetResponse(
                        id = jsonResponse.id ?: "",
                        sectionConfig = getSectionConfig(jsonResponse.sectionConfigs, "101"),
                        baseComponents = jsonResponse.baseComponents,
                        rules = jsonResponse.rules,
                        sections = jsonResponse.sections,
                        pageConfig = getPageConfig(jsonResponse.pageConfig, "101"),
                        analytics = jsonResponse.analytics,
                    )
                }
            }
        }.bind()
    }
}
