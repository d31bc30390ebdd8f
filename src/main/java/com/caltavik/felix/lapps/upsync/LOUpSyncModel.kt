/*
 * Passes a token and batch of up-sync requests straight to its own repository instance.
 */
package com.caltavik.felix.lapps.upsync

import com.caltavik.felix.beans.data.Result

class LOUpSyncModel {
    private val repository = LOUpSyncRepository()

    suspend fun upSync(token: String, requests: List<LOUpSync.Request>): Result<LOUpSync.Response> = repository.upSync(token, requests)
}
