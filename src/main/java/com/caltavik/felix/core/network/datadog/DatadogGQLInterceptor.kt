/*
 * Traces Apollo GraphQL HTTP calls by passing each request's URL, method and flattened headers to
 * createSpan. If no span comes back, the request proceeds unchanged. Otherwise the span's
 * attributes are sent as extra headers, and the span gets the response status before it is
 * finished.
 */
package com.caltavik.felix.core.network.datadog

import com.caltavik.felix.utils.ActionId
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.api.ExecutionContext

internal class DatadogGQLInterceptor : HttpInterceptor {

    private val impl = DatadogPluginImpl()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // associate keeps the last value when a header name repeats, so duplicate headers collapse
        // to one entry.
        val headers = request.headers.associate { it.name to it.value }
        val tracer =
            impl.createSpan(url = request.url, method = request.method.name, headers = headers)
                ?: return chain.proceed(request)

        // Copies the span's attributes into the headers of the outgoing request.
        val newRequest = request.newBuilder().apply {
            tracer.attributes.forEach { (k, v) -> addHeader(k, v) }
        }.build()

        val response = chain.proceed(newRequest)
        // Client errors (4xx) mark the span as failed.
        if (response.statusCode in 400..499) {
            tracer.setError("")
        }
        // The status is recorded on every traced response, after any error flag has been set.
        tracer.setAttribute("http.status_code", response.statusCode.toString())
        tracer.finish()
        return response
    }

    /**
     * Execution-context element that carries an ActionId, and its companion Key lets callers read
     * it with context[ActionIdContext].
     */
    class ActionIdContext(val actionId: ActionId) : ExecutionContext.Element {
        override val key: ExecutionContext.Key<*>
            get() = Key

        companion object Key : ExecutionContext.Key<ActionIdContext>
    }
}
