// Stand-in for com.datadog.android.log.Logger (Datadog SDK 1.x logs); it sends nothing and writes each log to logcat.
package com.datadog.android.log

import android.util.Log

class Logger private constructor() {
    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        Log.println(priority, "Datadog", "$message $attributes" + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    class Builder {
        fun build() = Logger()
    }
}
