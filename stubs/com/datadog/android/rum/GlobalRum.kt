// Stand-in for com.datadog.android.rum.GlobalRum (Datadog SDK 1.x holder of the registered RUM monitor).
package com.datadog.android.rum

object GlobalRum {
    private var monitor: RumMonitor? = null

    @JvmStatic
    @Synchronized
    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) return false
        this.monitor = monitor
        return true
    }
}
