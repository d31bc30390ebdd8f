/*
 * Lazily builds one shared Ktor OkHttp engine that follows redirects, uses 10-second connect and
 * write and 30-second read timeouts, and adds a Datadog interceptor tracing the hosts from
 * TracedHosts.get().
 */
package com.caltavik.felix.core.network

import com.datadog.android.okhttp.DatadogInterceptor
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.OkHttpClient
import app.monitoring.TracedHosts
import java.util.concurrent.TimeUnit

val engine by lazy {
    OkHttp.create {
        var okHttpClientInstance: OkHttpClient? = null

        config {
            followRedirects(true)
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
            okHttpClientInstance = build()
            addInterceptor(DatadogInterceptor(TracedHosts.get()))
        }
        // Gets null unless the config block above has already run build().
        preconfigured = okHttpClientInstance
    }
}
