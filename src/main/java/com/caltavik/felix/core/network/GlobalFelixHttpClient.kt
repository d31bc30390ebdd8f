package com.caltavik.felix.core.network

import com.caltavik.felix.beans.exceptions.FelixError
import io.ktor.client.statement.HttpResponse

/**
 * The process-wide HTTP client holder, null until FelixSDK.initializeNetworkClient sets it.
 */
internal fun getGlobalFelixHttpClient() = globalFelixHttpClient

fun HttpResponse.getExceptionFromHttpCode(text: String): FelixError = getExceptionFromHttpCode(this, text)
