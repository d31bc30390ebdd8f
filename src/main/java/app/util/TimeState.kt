/*
 * Timer states: timed with a count, started, or stopped, each holding milliseconds.
 */
package app.util

sealed class TimeState {
    class Timed(val millis: Long, private val count: Int) : TimeState()
    class Started(val millis: Long) : TimeState()
    class Stopped(private val millis: Long) : TimeState()
}
