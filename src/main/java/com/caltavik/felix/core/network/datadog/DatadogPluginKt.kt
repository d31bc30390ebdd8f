/*
 * Builds a span named by the URL through buildSpan and tags it with http.url and http.method, and
 * a null passes through untagged.
 */
@file:JvmName("DatadogPluginKt")

package com.caltavik.felix.core.network.datadog

import app.monitoring.OperationTracer

internal fun DatadogPluginImpl.createSpan(
    url: String,
    method: String,
    headers: Map<String, String>
): OperationTracer? {
    return buildSpan(url, headers)?.also {
        it.setAttribute("http.url", url)
    }
        ?.also {
            it.setAttribute("http.method", method)
        }
}
