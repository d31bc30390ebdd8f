// Stand-in for com.datadog.android.tracing.AndroidTracer (Datadog SDK 1.x OpenTracing tracer): spans come from the no-op tracer, wrapped as DDSpan.
package com.datadog.android.tracing

import com.datadog.opentracing.DDSpan
import io.opentracing.Span
import io.opentracing.SpanContext
import io.opentracing.Tracer
import io.opentracing.log.Fields
import io.opentracing.noop.NoopTracerFactory
import io.opentracing.tag.Tag

class AndroidTracer private constructor(private val delegate: Tracer) : Tracer by delegate {

    override fun buildSpan(operationName: String): Tracer.SpanBuilder = DDSpanBuilder(delegate.buildSpan(operationName))

    private class DDSpanBuilder(private var builder: Tracer.SpanBuilder) : Tracer.SpanBuilder {
        override fun asChildOf(parent: SpanContext?) = apply { builder = builder.asChildOf(parent) }
        override fun asChildOf(parent: Span?) = apply { builder = builder.asChildOf(parent) }
        override fun addReference(referenceType: String?, referencedContext: SpanContext?) =
            apply { builder = builder.addReference(referenceType, referencedContext) }
        override fun ignoreActiveSpan() = apply { builder = builder.ignoreActiveSpan() }
        override fun withTag(key: String?, value: String?) = apply { builder = builder.withTag(key, value) }
        override fun withTag(key: String?, value: Boolean) = apply { builder = builder.withTag(key, value) }
        override fun withTag(key: String?, value: Number?) = apply { builder = builder.withTag(key, value) }
        override fun <T> withTag(tag: Tag<T>?, value: T) = apply { builder = builder.withTag(tag, value) }
        override fun withStartTimestamp(microseconds: Long) = apply { builder = builder.withStartTimestamp(microseconds) }
        override fun start(): Span = DDSpan(builder.start())
    }

    class Builder {
        private var partialFlushThreshold = 0

        fun setPartialFlushThreshold(threshold: Int) = apply { partialFlushThreshold = threshold }

        /**
         * The threshold is ignored and every tracer wraps OpenTracing's no-op tracer, so spans
         * keep no tags or logs and nothing is sent, unlike the Datadog SDK's tracer, which records
         * spans and uploads them.
         */
        fun build() = AndroidTracer(NoopTracerFactory.create())
    }

    companion object {
        @JvmStatic
        fun logErrorMessage(span: Span, message: String) {
            span.log(mapOf(Fields.EVENT to "error", Fields.MESSAGE to message))
        }

        @JvmStatic
        fun logThrowable(span: Span, throwable: Throwable) {
            span.log(mapOf(Fields.EVENT to "error", Fields.ERROR_OBJECT to throwable))
        }
    }
}
