// Stand-in for com.datadog.android.privacy.TrackingConsent (Datadog SDK 1.x tracking consent).
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED }
