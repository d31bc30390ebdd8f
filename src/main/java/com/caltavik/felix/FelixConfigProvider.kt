/*
 * Supplies the token, session, device, user and network settings the client needs, plus a
 * suspending token refresh; the track is derived from the domain.
 */
package com.caltavik.felix

import com.caltavik.felix.beans.network.TokenInfo
import com.caltavik.felix.core.network.getTrack

interface FelixConfigProvider {
    val accessToken: TokenInfo
    val domain: String
    val deviceId: String
    val userId: String
    val sessionKey: String
    val apiVersion: Int
    val region: String
    val cname: String
    val orgId: String
    val userAgent: String
    suspend fun refreshToken(): TokenInfo
}

val FelixConfigProvider.track: String
    get() = domain.getTrack()
