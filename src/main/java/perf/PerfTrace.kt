package perf

import logging.Logger

/** One timed performance trace; its attributes, messages and duration go to the app log. */
class PerfTrace(private val name: String) {
    private val attributes = linkedMapOf<String, String>()
    private var startMillis = 0L

    fun putAttribute(key: String, value: String): PerfTrace = apply { attributes[key] = value }

    fun start(): PerfTrace = apply { startMillis = System.currentTimeMillis() }

    fun log(message: String) = Logger.tag(name).info(message)

    fun finish() = Logger.tag(name).info("took ${System.currentTimeMillis() - startMillis}ms $attributes")
}
