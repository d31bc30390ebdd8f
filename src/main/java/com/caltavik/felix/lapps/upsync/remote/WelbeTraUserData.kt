/*
 * Serializable user data read from the up-sync response; fields with defaults may be missing from
 * the input, while all others must be present.
 */
package com.caltavik.felix.lapps.upsync.remote

import kotlinx.serialization.Serializable

@Serializable
data class WelbeTraUserData(
    val state: String,
    val score: Int,
    val lifelinesUsed: Int,
    val hintUsed: Boolean,
    val likeDislikeState: String,
    val completionState: String? = null,
    val playSequence: List<LOUpSyncRequest.PlaySequence>? = null,
    val starred: Boolean,
    val embedLoStatus: String? = null
)
