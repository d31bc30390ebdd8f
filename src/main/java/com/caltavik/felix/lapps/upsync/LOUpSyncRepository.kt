/*
 * Sends up-sync requests through the remote data source and wraps its reply as a Result using
 * toResult().
 */
package com.caltavik.felix.lapps.upsync

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.lapps.upsync.remote.LOUpSyncRemoteDataSource

class LOUpSyncRepository {
    /**
     * This names the data source object itself, so every repository instance shares the same one.
     */
    private val remoteDataSource = LOUpSyncRemoteDataSource

    suspend fun upSync(token: String, requests: List<LOUpSync.Request>): Result<LOUpSync.Response> = remoteDataSource.upSync(token, requests).toResult()
}
