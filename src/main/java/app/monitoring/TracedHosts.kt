package app.monitoring

/**
 * Hosts whose requests the Datadog interceptors trace: the platform's GraphQL and collector hosts
 * and their subdomains.
 */
object TracedHosts {
    fun get(): List<String> = listOf("platform.example")
}
