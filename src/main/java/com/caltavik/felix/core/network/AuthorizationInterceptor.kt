package com.caltavik.felix.core.network

import n9.g_2
import n9.i_2
import x9.f_2

internal class AuthorizationInterceptor(
    val getSessionKey: suspend () -> String
) : f_2 {
    override suspend fun intercept(request: g_2, chain: x9.g_2): i_2 {
        // Fetched on every request, so a renewed key applies without rebuilding the client.
        val authToken = getSessionKey()
        return chain.a(request.f().a("x-token", authToken).d())
    }
}
