/*
 * Forwards log calls to a DatadogLogger that setLogger initializes and stores. If the Datadog SDK
 * is already initialized, it also registers an AndroidTracer as the global tracer when none is
 * registered.
 */
package app.logging

import android.util.Log

class DatadogLogs {
    private lateinit var datadogLogger: DatadogLogger

    fun setLogger(logger: DatadogLogger) {
        // Only one logger may be set, and a second call throws.
        if (::datadogLogger.isInitialized) throw AssertionError()
        logger.init()
        datadogLogger = logger
        if (com.datadog.android.Datadog.isInitialized()) {
            io.opentracing.util.GlobalTracer.registerIfAbsent(com.datadog.android.tracing.AndroidTracer.Builder().setPartialFlushThreshold(Log.DEBUG).build())
        }
    }

    fun logAtLevel(level: Int, message: String, throwable: Throwable?, attributes: Map<String, String>) {
        datadogLogger.logAtLevel(level, message, throwable, attributes)
    }

    fun log(message: String, throwable: Throwable? = null, attributes: Map<String, String> = emptyMap()) {
        datadogLogger.log(message, throwable, attributes)
    }
}
