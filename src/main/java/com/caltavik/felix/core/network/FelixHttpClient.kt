package com.caltavik.felix.core.network

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.TokenInfo
import com.caltavik.felix.core.network.datadog.DatadogPlugin
import com.caltavik.felix.format
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * domain and the token sources are lambdas, so each use reads the current value without rebuilding
 * the client.
 */
internal class FelixHttpClient internal constructor(
    getUserAgent: () -> String,
    getAccessToken: suspend () -> TokenInfo,
    refreshToken: suspend () -> TokenInfo,
    val domain: () -> String,
    val apiVersion: Int,
    httpEngine: HttpClientEngine = getEngine(),
    val getRegion: suspend () -> String,
    val getSessionKey: suspend () -> String,
    val errorStream: MutableSharedFlow<FelixError>,
) {
    val httpClient = HttpClient(httpEngine) {
        install(ContentNegotiation) {
            json(format)
        }
        install(UserAgent) {
            // getUserAgent runs once while the client is built, so a later change to the agent
            // string is not picked up.
            agent = getUserAgent()
        }
        install(Auth) {
            bearer {
                // Ktor calls loadTokens for the first authenticated request; refreshTokens runs
                // after a 401 response and its pair replaces the cached one.
                loadTokens {
                    val tokenInfo = getAccessToken()
                    BearerTokens(
                        accessToken = tokenInfo.accessToken,
                        refreshToken = tokenInfo.refreshToken,
                    )
                }
                refreshTokens {
                    val tokenInfo = refreshToken()
                    BearerTokens(
                        accessToken = tokenInfo.accessToken,
                        refreshToken = tokenInfo.refreshToken,
                    )
                }
            }
        }
        install(Logging) {
            logger = Logger.DEFAULT
            // HEADERS logs request and response headers but no bodies.
            level = LogLevel.HEADERS
        }
        install(DatadogPlugin)
    }
}
