/*
 * Logging hooks for messages, errors with their throwable, and clock offsets.
 */
package kronos

/**
 * Library logger interface
 */
public interface KronosLogger {
    public fun log(message: String)
    public fun logError(message: String, e: Throwable)
    public fun logOffset(offset: Long, responseTime: Long)
}
