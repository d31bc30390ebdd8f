// Stand-in for com.datadog.android.okhttp.DatadogEventListener and its Factory (Datadog's OkHttp timing listener; it reports nowhere).
package com.datadog.android.okhttp

import okhttp3.Call
import okhttp3.EventListener

class DatadogEventListener : EventListener() {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = DatadogEventListener()
    }
}
