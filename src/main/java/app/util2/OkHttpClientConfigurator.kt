package app.util2

import okhttp3.OkHttpClient

/**
 * The build's hook on every OkHttp client of NetworkModule, run before the module adds its own
 * interceptors. This build adds nothing of its own.
 */
object OkHttpClientConfigurator {
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
