package app.monitoring

/**
 * Default list passed to the Datadog configuration builder.
 */
internal fun getDefaultTags(): List<String> = listOf("service.example")
