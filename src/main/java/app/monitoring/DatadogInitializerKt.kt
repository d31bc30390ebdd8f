/*
 * Sets up the Datadog SDK and the global OpenTracing tracer from a DatadogConfig, and offers calls
 * to clear stored data and to attach user info. initialize has to run before spans are started,
 * because DatadogOperationTracer builds its spans from GlobalTracer.get(). RUM-only builder
 * settings and the global RUM monitor are added only when enableRUM is true.
 */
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
        .useSite(com.datadog.android.DatadogSite.US1)
        .setFirstPartyHosts(getDefaultTags())

    // With RUM on, the builder also tracks interactions, activities as views, tasks over 250 ms as
    // long tasks, and background events; otherwise the base builder is built as is.
    val rumConfigBuilder = if (config.enableRUM) {
        configBuilder.trackInteractions()
            .useViewTrackingStrategy(com.datadog.android.rum.tracking.ActivityViewTrackingStrategy(true))
            .trackLongTasks(250L)
            .trackBackgroundRumEvents(true)
    } else {
        configBuilder
    }

    val datadogConfig = rumConfigBuilder.build()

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
    io.opentracing.util.GlobalTracer.registerIfAbsent(com.datadog.android.tracing.AndroidTracer.Builder().build())
    // registerIfAbsent keeps any monitor already registered, so a repeated initialize does not
    // replace it; the tracer above behaves the same way.
    if (config.enableRUM) {
        com.datadog.android.rum.GlobalRum.registerIfAbsent(com.datadog.android.rum.RumMonitor.Builder().build())
    }
}

fun reset() {
    com.datadog.android.Datadog.clearAllData()
}

/**
 * Sends the user id, with name and email as null, and the company id as an extra attribute under
 * company_id.
 */
fun setUser(id: String, companyId: String) {
    com.datadog.android.Datadog.setUserInfo(
        id,
        null,
        null,
        mapOf("company_id" to companyId),
    )
}
