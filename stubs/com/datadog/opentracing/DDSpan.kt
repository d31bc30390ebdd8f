// Stand-in for com.datadog.opentracing.DDSpan (the Datadog SDK 1.x span): it wraps the tracer's span and keeps its error flag.
package com.datadog.opentracing

import io.opentracing.Span

class DDSpan(private val delegate: Span) : Span by delegate {
    var isError = false
        private set

    fun setError(error: Boolean) {
        isError = error
    }
}
