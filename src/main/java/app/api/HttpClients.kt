/*
 * Holds two OkHttp clients given at construction and returns each unchanged.
 */
package app.api

import okhttp3.OkHttpClient

class HttpClients(
    private val exposedOkHttpClient: OkHttpClient,
    private val authOkHttpClient: OkHttpClient
) {
    fun getAuthOkHttpClient() = authOkHttpClient

    fun getExposedOkHttpClient() = exposedOkHttpClient
}
