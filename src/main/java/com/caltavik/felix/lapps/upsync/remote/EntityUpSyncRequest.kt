/*
 * Holds the payload for one entity's up-sync POST request.
 */
package com.caltavik.felix.lapps.upsync.remote

data class EntityUpSyncRequest(
    val entityId: String,
    val loRequests: Map<String, LOUpSyncRequest>,
)
