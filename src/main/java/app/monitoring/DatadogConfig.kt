package app.monitoring

/**
 * Configuration holder for Datadog initialization.
 */
data class DatadogConfig(
    val appId: String,
    val clientToken: String,
    val envName: String,
    val serviceName: String,
    val enableRUM: Boolean,
    val variant: String,
)
