// Stand-in for com.datadog.android.DatadogSite (the Datadog region the SDK 1.x would report to).
package com.datadog.android

enum class DatadogSite { US1 }
