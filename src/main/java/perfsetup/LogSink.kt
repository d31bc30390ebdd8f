package perfsetup

import perf.PerfTrace

/** The trace factory: this build's traces are written to the app log. */
object LogSink {
    fun get(): LogSink = this

    fun newTrace(name: String): PerfTrace = PerfTrace(name)
}
