package app.analytics.buffer

/**
 * A single-value holder that can send its value to a function on demand
 * and, once, to its listeners through [flush].
 *
 * @param T The type of the buffered value.
 */
abstract class DeferredValueSubject<T> {
    private val listeners = mutableListOf<(T) -> Unit>()
    private var flushed = false

    var value: T? = null

    /**
     * Sends the buffered value to [sendEventsFunc] if one is set.
     */
    fun replayTo(sendEventsFunc: (T) -> Unit) {
        // This can be called any number of times, and does nothing while value is null.
        value?.let { sendEventsFunc(it) }
    }

    /**
     * Listeners get the value at most once. Flushing while value is null still sets flushed, so
     * later values never reach listeners.
     */
    fun flush() {
        if (!flushed) {
            value?.let { buffered -> listeners.forEach { it.invoke(buffered) } }
            flushed = true
        }
    }
}
