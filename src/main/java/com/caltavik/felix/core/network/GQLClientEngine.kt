/*
 * Builds the Apollo GraphQL HTTP engine on OkHttp, with 60-second connect and read timeouts, a
 * FullStory network interceptor and a Datadog interceptor tracing the TracedHosts hosts.
 */
package com.caltavik.felix.core.network

import com.fullstory.instrumentation.InstrumentInjector
import com.datadog.android.okhttp.DatadogInterceptor
import okhttp3.OkHttpClient
import app.monitoring.TracedHosts
import java.util.concurrent.TimeUnit
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.HttpEngine

internal val gqlEngine: HttpEngine = DefaultHttpEngine(
    OkHttpClient.Builder()
        .apply { InstrumentInjector.okhttp_addNetworkInterceptor(this) }
        .connectTimeout(60000L, TimeUnit.MILLISECONDS)
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .addInterceptor(DatadogInterceptor(TracedHosts.get()))
        .build()
)
