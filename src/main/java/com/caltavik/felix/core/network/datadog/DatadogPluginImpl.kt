package com.caltavik.felix.core.network.datadog

import app.monitoring.OperationTracer

/**
 * DatadogPlugin and DatadogGQLInterceptor both get their spans through this class.
 */
internal class DatadogPluginImpl {
    // No span is built, so no request is traced.
    fun buildSpan(name: String, headers: Map<String, String>): OperationTracer? = null
}
