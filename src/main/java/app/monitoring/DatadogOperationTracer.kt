/*
 * Wraps one OpenTracing span from the global tracer as an OperationTracer. The span starts when
 * the object is built, tags and errors are written onto it, and finish closes it. attributes stays
 * empty, so tags set here are not mirrored there.
 */
package app.monitoring

import com.caltavik.felix.utils.ActionId

internal class DatadogOperationTracer(operationName: String, actionId: ActionId) : OperationTracer {
    override val attributes: Map<String, String> = emptyMap()

    /**
     * ignoreActiveSpan stops the thread's active span from becoming the parent; only a
     * TracedActionId holding a span supplies one.
     */
    private val span: io.opentracing.Span =
        io.opentracing.util.GlobalTracer.get().buildSpan(operationName).ignoreActiveSpan()
            .apply {
                (actionId as? TracedActionId)?.span?.let {
                    asChildOf(it)
                }
            }
            .start()

    override fun setAttribute(key: String, value: String) {
        span.setTag(key, value)
    }

    override fun setError(error: String) {
        (span as? com.datadog.opentracing.DDSpan)?.apply { setError(true) }
        com.datadog.android.tracing.AndroidTracer.Companion.logErrorMessage(span, error)
    }

    override fun recordException(throwable: Throwable) {
        com.datadog.android.tracing.AndroidTracer.Companion.logThrowable(span, throwable)
    }

    override fun finish() {
        span.finish()
    }
}
