// Stand-in for com.datadog.android.okhttp.trace.TracingInterceptor (Datadog's OkHttp network tracing interceptor):
// each request to a traced host runs inside a span of the registered OpenTracing tracer.
package com.datadog.android.okhttp.trace

import io.opentracing.util.GlobalTracer
import okhttp3.Interceptor
import okhttp3.Response

class TracingInterceptor(private val tracedHosts: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        if (tracedHosts.none { host == it || host.endsWith(".$it") }) return chain.proceed(request)
        val span = GlobalTracer.get().buildSpan("okhttp.request")
            .withTag("http.method", request.method)
            .withTag("http.url", request.url.toString())
            .start()
        try {
            return chain.proceed(request).also { span.setTag("http.status_code", it.code) }
        } catch (e: Exception) {
            span.setTag("error", true)
            throw e
        } finally {
            span.finish()
        }
    }
}
