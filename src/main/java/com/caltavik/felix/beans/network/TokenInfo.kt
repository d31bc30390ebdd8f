/*
 * Holds an access token and a refresh token together as one value.
 */
package com.caltavik.felix.beans.network

data class TokenInfo(
    val accessToken: String,
    val refreshToken: String
)
