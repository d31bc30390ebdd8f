/*
 * Apollo HTTP interceptor that asks the suspend provider for a session key on every request and
 * sends it as an x-token header before passing the request down the chain.
 */
package com.caltavik.felix.core.network

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

internal class AuthorizationInterceptor(
    val getSessionKey: suspend () -> String
) : HttpInterceptor {
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val authToken = getSessionKey()
        return chain.proceed(request.newBuilder().addHeader("x-token", authToken).build())
    }
}
