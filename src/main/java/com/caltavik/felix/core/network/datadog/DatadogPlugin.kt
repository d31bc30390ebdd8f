package com.caltavik.felix.core.network.datadog

import b60.a0_2
import b60.a_2
import k50.k_2
import app.monitoring.OperationTracer
import q50.c_2
import q50.f_2

internal class DatadogPlugin {

    private val impl = DatadogPluginImpl()

    /**
     * Spans created here are finished in interceptResponse.
     */
    private fun interceptRequest(scope: e50.a_2) {
        scope.s().l(f_2.h.d()) {
            val builder = b()
            // Multi-valued headers are joined with ";", e.g. [a, b] becomes "a;b". With no span
            // the request is left as is.
            val span = impl.createSpan(
                url = builder.i().c(),
                method = builder.h().e(),
                headers = a0_2
                    .g(builder.a().o())
                    .mapValues { (_, v) -> v.joinToString(";") })
                ?: return@l
            builder.updateRequest(span)
            // Keeps the span on the request so the response phase can finish it.
            builder.c().a(spanKey, span)
        }
    }

    private fun interceptResponse(scope: e50.a_2) {
        scope.y().l(r50.f_2.h.a()) {
            val response = b()
            val attrs = response.attributes
            // Responses whose request got no span are skipped.
            val span = attrs.d(spanKey) ?: return@l
            span.setAttribute("http.status_code", response.f().f().g0().toString())
            span.finish()
        }
    }

    // Copies the span's attributes into the request headers.
    private fun c_2.updateRequest(builder: OperationTracer) {
        builder.attributes.forEach { (k, v) ->
            a().l(k, v)
        }
    }

    companion object : k_2<Unit, DatadogPlugin> {
        private const val DATADOG_PLUGIN: String = "DatadogPlugin"
        private const val DATADOG_SPAN: String = "DatadogSpan"

        override val key: a_2<DatadogPlugin> =
            a_2(DATADOG_PLUGIN)

        internal val spanKey: a_2<OperationTracer> = a_2(DATADOG_SPAN)

        override fun prepare(block: Unit.() -> Unit): DatadogPlugin =
            DatadogPlugin()

        /**
         * Both phases are needed, since the response handler reads the span the request handler
         * stored under spanKey.
         */
        override fun install(plugin: DatadogPlugin, scope: e50.a_2) {
            plugin.interceptRequest(scope)
            plugin.interceptResponse(scope)
        }
    }
}
