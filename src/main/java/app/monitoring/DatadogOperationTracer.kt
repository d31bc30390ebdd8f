package app.monitoring

import com.caltavik.felix.utils.ActionId

internal class DatadogOperationTracer(operationName: String, actionId: ActionId) : OperationTracer {
    override val attributes: Map<String, String> = emptyMap()

    /**
     * Built and started once per tracer; only a TracedActionId with a span passes that span to the
     * builder before start().
     */
    private val span: io.opentracing.Span =
        io.opentracing.util.GlobalTracer.get().buildSpan(operationName).start()
            .apply {
                (actionId as? TracedActionId)?.span?.let {
                    b(it)
                }
            }
            .start()

    override fun setAttribute(key: String, value: String) {
        span.b(key, value)
    }

    override fun setError(error: String) {
        (span as? de.a_2)?.apply { f(true) }
        com.datadog.android.tracing.AndroidTracer.Companion.logErrorMessage(span, error)
    }

    override fun recordException(throwable: Throwable) {
        com.datadog.android.tracing.AndroidTracer.Companion.logThrowable(span, throwable)
    }

    override fun finish() {
        span.finish()
    }
}
