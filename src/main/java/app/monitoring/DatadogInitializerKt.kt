package app.monitoring

import android.content.Context

/**
 * Initialize Datadog SDK with the given configuration.
 *
 * @param context Android context
 * @param config Datadog configuration
 */
fun initialize(context: Context, config: DatadogConfig) {
    // Configure Datadog
    val configBuilder = com.datadog.android.core.configuration.Configuration.Builder(true, true, false, config.enableRUM)
        .j(com.datadog.android.DatadogSite.US1)
        .e(getDefaultTags())

    // The RUM builder steps run only when RUM is enabled; otherwise the base builder is used
    // unchanged.
    val rumConfigBuilder = if (config.enableRUM) {
        configBuilder.h()
            .k(wc.g_2(true))
            .i(250L)
            .f(true)
    } else {
        configBuilder
    }

    val datadogConfig = rumConfigBuilder.d()

    val credentials = com.datadog.android.core.configuration.Credentials(
        config.clientToken,
        config.envName,
        config.variant,
        config.appId,
        config.serviceName,
    )

    // Initialize Datadog
    com.datadog.android.Datadog.initialize(
        context,
        credentials,
        datadogConfig,
        com.datadog.android.privacy.TrackingConsent.GRANTED,
    )
    // Register the tracer
    io.opentracing.util.GlobalTracer.g(com.datadog.android.tracing.AndroidTracer.Builder().a())
    // Registered only with RUM enabled, matching the builder branch above.
    if (config.enableRUM) {
        com.datadog.android.rum.GlobalRum.registerIfAbsent(com.datadog.android.rum.RumMonitor.Builder().a())
    }
}

fun reset() {
    com.datadog.android.Datadog.d()
}

/**
 * Passes the id and a company_id attribute; the second and third arguments stay null.
 */
fun setUser(id: String, companyId: String) {
    com.datadog.android.Datadog.d(
        id,
        null,
        null,
        mapOf("company_id" to companyId),
    )
}
