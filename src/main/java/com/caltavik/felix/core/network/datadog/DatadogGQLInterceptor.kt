package com.caltavik.felix.core.network.datadog

import com.caltavik.felix.utils.ActionId
import n9.g_2
import n9.i_2
import x9.f_2
import com.apollographql.apollo3.api.ExecutionContext

internal class DatadogGQLInterceptor : f_2 {

    private val impl = DatadogPluginImpl()

    override suspend fun intercept(request: g_2, chain: x9.g_2): i_2 {
        // Repeated header names keep only their last value.
        val headers = request.b().associate { it.a() to it.b() }
        // Without a span the request passes through unchanged.
        val tracer =
            impl.createSpan(url = request.d(), method = request.c().name, headers = headers)
                ?: return chain.a(request)

        // Copies the span's attributes into the headers of the outgoing request.
        val newRequest = request.f().apply {
            tracer.attributes.forEach { (k, v) -> a(k, v) }
        }.d()

        val response = chain.a(newRequest)
        // Client errors (4xx) mark the span as failed.
        if (response.c() in 400..499) {
            tracer.setError("")
        }
        // Set for every status, before finish closes the span.
        tracer.setAttribute("http.status_code", response.c().toString())
        tracer.finish()
        return response
    }

    class ActionIdContext(val actionId: ActionId) : ExecutionContext.Element {
        /**
         * All instances share the companion Key.
         */
        override val key: ExecutionContext.Key<*>
            get() = Key

        companion object Key : ExecutionContext.Key<ActionIdContext>
    }
}
