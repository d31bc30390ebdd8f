package app.monitoring

/**
 * Operation tracer interface for manual instrumentation.
 */
interface OperationTracer {
    /**
     * Get the attributes associated with this operation.
     * @return Map of attribute keys to values
     */
    val attributes: Map<String, String>

    fun setAttribute(key: String, value: String)

    fun setError(error: String)

    fun recordException(throwable: Throwable)

    /**
     * Must be called to end the span; nothing here finishes it automatically.
     */
    fun finish()
}
