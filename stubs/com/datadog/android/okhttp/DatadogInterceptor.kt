// Stand-in for com.datadog.android.okhttp.DatadogInterceptor (Datadog's OkHttp tracing
// interceptor). It tags each request to a traced host with trace headers and passes it on.
package com.datadog.android.okhttp

import okhttp3.Interceptor
import okhttp3.Response
import kotlin.random.Random

class DatadogInterceptor(private val tracedHosts: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        if (tracedHosts.none { host == it || host.endsWith(".$it") }) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header("x-datadog-trace-id", Random.nextLong(1, Long.MAX_VALUE).toString())
                .header("x-datadog-parent-id", Random.nextLong(1, Long.MAX_VALUE).toString())
                .header("x-datadog-sampling-priority", "1")
                .build()
        )
    }
}
