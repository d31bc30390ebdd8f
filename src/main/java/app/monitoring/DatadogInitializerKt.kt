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
    val configBuilder = db.b_2.a_2(true, true, false, config.enableRUM)
        .j(cb.d_2.US1)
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

    val credentials = db.c_2(
        config.clientToken,
        config.envName,
        config.variant,
        config.appId,
        config.serviceName,
    )

    // Initialize Datadog
    cb.a_2.b(
        context,
        credentials,
        datadogConfig,
        hc.a_2.GRANTED,
    )
    // Register the tracer
    s60.a_2.g(ad.a_2.b_2().a())
    // Registered only with RUM enabled, matching the builder branch above.
    if (config.enableRUM) {
        ic.b_2.g(ic.g_2.a_2().a())
    }
}

fun reset() {
    cb.a_2.d()
}

/**
 * Passes the id and a company_id attribute; the second and third arguments stay null.
 */
fun setUser(id: String, companyId: String) {
    cb.a_2.d(
        id,
        null,
        null,
        mapOf("company_id" to companyId),
    )
}
