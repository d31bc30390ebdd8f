// Stand-in for com.datadog.android.core.configuration.Credentials (Datadog SDK 1.x client token and app identity).
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?,
)
