// Stand-in for com.datadog.android.Datadog (Datadog SDK 1.x entry point); it keeps its state here and reports nowhere.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    private var initialized = false
    private var userInfo: Map<String, Any?> = emptyMap()

    @JvmStatic
    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent,
    ) {
        // All arguments are ignored here; the Datadog SDK starts its logging, tracing and RUM
        // features from them.
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun setUserInfo(id: String?, name: String?, email: String?, extraInfo: Map<String, Any?>) {
        userInfo = extraInfo + mapOf("id" to id, "name" to name, "email" to email)
    }

    @JvmStatic
    fun clearAllData() {
        userInfo = emptyMap()
    }
}
