/*
 * Logger contract: an init step plus logging with or without an explicit level.
 */
package app.logging

interface DatadogLogger {
    fun init()
    fun log(message: String, throwable: Throwable?, attributes: Map<String, String>)
    fun logAtLevel(level: Int, message: String, throwable: Throwable?, attributes: Map<String, String>)
}
