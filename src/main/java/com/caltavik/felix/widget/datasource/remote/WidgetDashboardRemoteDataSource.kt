/*
 * Exposes the widget dashboard's network calls as suspend functions that each return an Either,
 * with failures on the Left. Five of the six methods hand their arguments straight to top-level
 * fetch functions and return the result unchanged. getWidgetData differs: it builds a request from
 * the widget, the shared HTTP client's domain and the query parameters, then reshapes any failure.
 * The class holds no state, so one instance can serve any number of calls in any order.
 */
package com.caltavik.felix.widget.datasource.remote

import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import arrow.core.Either
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.WidgetRemoteResponse
import com.caltavik.felix.widget.datautils.RemoteDataHelper
import com.caltavik.felix.widget.network.apis.fetchDashboardConfigurationFromGql
import com.caltavik.felix.widget.network.apis.fetchWidgetData
import com.caltavik.felix.widget.network.apis.fetchWidgetFromGql
import com.caltavik.felix.widget.network.apis.fetchHomePageFromGql
import com.caltavik.felix.widget.network.apis.fetchPageDataFromGql
import com.caltavik.felix.widget.network.apis.fetchSupportedWidgetIds
import com.caltavik.felix.widget.network.apis.SupportedWidgetResponse

class WidgetDashboardRemoteDataSource {
    suspend fun getHomePage(widgetIds: List<String>?): Either<FelixError, DashboardWidgetResponse> {
        return fetchHomePageFromGql(widgetIds)
    }
    suspend fun getDashboardRemoteResponse(
        widgetAllContentRequest: WidgetAllContentRequest
    ): Either<FelixError, DashboardWidgetResponse> {
        // Only widgetId is taken from the request, so other fields of WidgetAllContentRequest have
        // no effect on this call.
        return fetchWidgetFromGql(widgetAllContentRequest.widgetId)
    }

    suspend fun getPageConfigData(
        widgetDashboardRequest: WidgetDashboardRequest,
        supportedWidgetIds: List<String>?
    ): Either<FelixError, DashboardWidgetResponse> {
        return fetchPageDataFromGql(widgetDashboardRequest, supportedWidgetIds)
    }

    suspend fun getSupportedWidgetIdsList():Either<FelixError, SupportedWidgetResponse>{
        return fetchSupportedWidgetIds()
    }

    suspend fun getDashboardConfiguration(): Either<FelixError, DashboardWidgetResponse> {
        return fetchDashboardConfigurationFromGql()
    }

    suspend fun getWidgetData(
        widget: Widget, widgetQueryParamData: Map<String, Any?>
    ): Either<WidgetRemoteResponse, WidgetRemoteResponse> {
        // domain is invoked as a function; baseUrl is null if the client holder is empty or has no
        // domain, and that null is passed into buildRequest.
        val baseUrl = globalFelixHttpClient.get()?.domain?.invoke()
        val remoteRequest = RemoteDataHelper().buildRequest(widget, baseUrl, widgetQueryParamData)
        // Both sides hold WidgetRemoteResponse, so callers get the same shape on success and
        // failure and tell them apart only by Left or Right.
        return when (val remoteDataResponse = fetchWidgetData(remoteRequest)) {
            is Either.Right -> {
                Either.Right(remoteDataResponse.value)
            }

            is Either.Left -> {
                Logger.e("Remote data widgets  failure", remoteDataResponse.value.toString())
                // An authentication failure yields a WidgetRemoteResponse from the no-argument
                // constructor, with no error text. Any other error keeps its toString text and
                // passes true as the third argument.
                val errorResponse =
                    if (remoteDataResponse.value.code == ErrorCodes.INVALID_AUTHENTICATION) {
                        Either.Left(WidgetRemoteResponse())
                    } else {
                        Either.Left(
                            WidgetRemoteResponse(
                                null, remoteDataResponse.value.toString(), true
                            )
                        )
                    }
                errorResponse
            }
        }

    }

}
