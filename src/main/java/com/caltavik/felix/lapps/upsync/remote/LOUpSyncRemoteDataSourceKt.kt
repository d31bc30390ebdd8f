/*
 * Combines a new entity request with the one still pending; where both hold the same id, the new
 * request's entry wins.
 */
@file:JvmName("LOUpSyncRemoteDataSourceKt")

package com.caltavik.felix.lapps.upsync.remote

internal fun merge(
    request: EntityUpSyncRequest,
    previousRequest: EntityUpSyncRequest?,
) = if (previousRequest == null) {
    request
} else {
    EntityUpSyncRequest(
        entityId = request.entityId,
        loRequests = previousRequest.loRequests + request.loRequests,
    )
}
