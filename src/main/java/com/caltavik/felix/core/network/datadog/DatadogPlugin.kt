/*
 * Traces Ktor client calls as a client plugin, and install hooks the request pipeline at Render
 * and the response pipeline at Receive. The request side builds a span from the URL, method and
 * headers, adds the span's attributes as headers and stores the span in the request attributes
 * under spanKey. The response side reads the span back, records the status code and finishes it.
 * Requests that get no span skip both steps.
 */
package com.caltavik.felix.core.network.datadog

import io.ktor.util.AttributeKey
import io.ktor.util.toMap
import io.ktor.client.plugins.HttpClientPlugin
import app.monitoring.OperationTracer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.client.HttpClient

internal class DatadogPlugin {

    private val impl = DatadogPluginImpl()

    private fun interceptRequest(scope: HttpClient) {
        scope.requestPipeline.intercept(HttpRequestPipeline.Render) {
            val builder = context
            val span = impl.createSpan(
                url = builder.url.buildString(),
                method = builder.method.value,
                headers = builder.headers.build()
                    .toMap()
                    .mapValues { (_, v) -> v.joinToString(";") })
                ?: return@intercept
            builder.updateRequest(span)
            // Keeps the span on the request so the response phase can finish it.
            builder.attributes.put(spanKey, span)
        }
    }

    private fun interceptResponse(scope: HttpClient) {
        scope.responsePipeline.intercept(HttpResponsePipeline.Receive) {
            val response = context
            val attrs = response.attributes
            // Calls that stored no span at request time pass through untouched.
            val span = attrs.getOrNull(spanKey) ?: return@intercept
            span.setAttribute("http.status_code", response.response.status.value.toString())
            span.finish()
        }
    }

    // Copies the span's attributes into the request headers.
    private fun HttpRequestBuilder.updateRequest(builder: OperationTracer) {
        builder.attributes.forEach { (k, v) ->
            headers.append(k, v)
        }
    }

    companion object : HttpClientPlugin<Unit, DatadogPlugin> {
        private const val DATADOG_PLUGIN: String = "DatadogPlugin"
        private const val DATADOG_SPAN: String = "DatadogSpan"

        override val key: AttributeKey<DatadogPlugin> =
            AttributeKey(DATADOG_PLUGIN)

        /**
         * Shared key that links the request and response phases of one call.
         */
        internal val spanKey: AttributeKey<OperationTracer> = AttributeKey(DATADOG_SPAN)

        /**
         * The configuration block is never invoked, and each install gets a fresh instance.
         */
        override fun prepare(block: Unit.() -> Unit): DatadogPlugin =
            DatadogPlugin()

        override fun install(plugin: DatadogPlugin, scope: HttpClient) {
            plugin.interceptRequest(scope)
            plugin.interceptResponse(scope)
        }
    }
}
