package app.monitoring

import com.caltavik.felix.utils.ActionId

internal class DatadogOperationTracer(operationName: String, actionId: ActionId) : OperationTracer {
    override val attributes: Map<String, String> = emptyMap()

    /**
     * Built and started once per tracer; only a TracedActionId with a span passes that span to the
     * builder before start().
     */
    private val span: o60.b_2 =
        s60.a_2.a().W(operationName).d()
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
        ad.a_2.Q.a(span, error)
    }

    override fun recordException(throwable: Throwable) {
        ad.a_2.Q.b(span, throwable)
    }

    override fun finish() {
        span.finish()
    }
}
