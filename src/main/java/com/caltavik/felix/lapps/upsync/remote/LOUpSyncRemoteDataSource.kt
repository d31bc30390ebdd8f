/*
 * Queues each entity's up-sync request in a shared storage and then sends it through a pipeline
 * that runs on the up-sync dispatcher. upSync builds one request from the list, merges it into any
 * request still pending for that entity, and asks the pipeline to run for that entity id. The
 * executor takes whatever is pending, sends it with upSyncLO, and pushes it back on failure, so
 * the next call merges and resends it.
 */
package com.caltavik.felix.lapps.upsync.remote

import arrow.core.Either
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.lapps.upsync.LOUpSync
import com.caltavik.felix.lapps.upsync.upSyncDispatcher
import com.caltavik.felix.utils.syncExecutor
import com.caltavik.felix.utils.syncPipeline
import kotlinx.coroutines.CoroutineScope

internal object LOUpSyncRemoteDataSource {
    private val storage = LOUpSyncStorage()
    private val upSyncExecutorScope = CoroutineScope(upSyncDispatcher())

    private val syncPipeline =
        upSyncExecutorScope.syncPipeline(
            syncExecutor { entityId: String ->

                val request = storage.pop(entityId) ?: return@syncExecutor Either.Right(null)
                val responseEither = upSyncLO(request)

                // Failed requests go back into storage so a later sync retries them
                responseEither.tapLeft {
                    storage.push(entityId, request)
                }
            },
        )

    suspend fun upSync(
        entityId: String,
        requests: List<LOUpSync.Request>,
    ): Either<FelixError, LOUpSync.Response> {
        val request =
            EntityUpSyncRequest(
                entityId = entityId,
                loRequests = requests.associate { it.id to LOUpSyncRequest(it) },
            )

        storage.push(entityId, request)
        val responseEither = syncPipeline.execute(request.entityId)

        return responseEither.map { toUpSyncResponse(it) }
    }
}
