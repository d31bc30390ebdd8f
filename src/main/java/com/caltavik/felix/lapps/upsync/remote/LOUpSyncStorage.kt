/*
 * Holds at most one pending request per entity id, with every read and write done under a mutex.
 */
package com.caltavik.felix.lapps.upsync.remote

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LOUpSyncStorage {
    private val mutex = Mutex()
    private val storage = mutableMapOf<String, EntityUpSyncRequest>()

    suspend fun pop(key: String) = mutex.withLock { storage.remove(key) }

    suspend fun push(
        key: String,
        request: EntityUpSyncRequest,
    ) {
        mutex.withLock {
            // Merging rather than overwriting keeps the entries of a request that was pushed back
            // after a failed send.
            storage[key] = merge(request, storage[key])
        }
    }
}
