// Stand-in for com.datadog.android.rum.RumMonitor and its Builder (Datadog SDK 1.x RUM monitor; it reports nowhere).
package com.datadog.android.rum

interface RumMonitor {
    class Builder {
        fun build(): RumMonitor = object : RumMonitor {}
    }
}
