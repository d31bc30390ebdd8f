package app.logging

import android.util.Log
import com.datadog.android.log.Logger

/**
 * The DatadogLogger the program gives DatadogLogs: each log goes to the Datadog SDK's logger,
 * which init() builds. A log without a level is an info log.
 */
class DatadogSdkLogger : DatadogLogger {
    private lateinit var logger: Logger

    override fun init() {
        logger = Logger.Builder().build()
    }

    override fun log(message: String, throwable: Throwable?, attributes: Map<String, String>) =
        logAtLevel(Log.INFO, message, throwable, attributes)

    override fun logAtLevel(level: Int, message: String, throwable: Throwable?, attributes: Map<String, String>) =
        logger.log(level, message, throwable, attributes)
}
