/*
 * Persists the three numbers of a sync response in KronosStorage and rebuilds a SyncResponse from
 * them with the injected TimeSource.
 */
package network.sync

import kronos.KronosStorage
import kronos.TimeSource

class SyncResponseStoreImpl (
    private val cache:KronosStorage,
    private val clock: TimeSource
):SyncResponseStore{
    override fun save(response: SyncModels.SyncResponse) {
        // Locking on this serializes save and clear; get takes no lock.
        synchronized(this) {
            cache.setLastSyncElapsedMs(response.lastSyncElapsedMs)
            cache.setCachedNtpTimeMs(response.cachedNtpTimeMs)
            cache.setMonotonicOffsetMs(response.monotonicOffsetMs)
        }
    }

    override fun clear() {
        synchronized(this){
            cache.clear()
        }
    }

    override fun get(): SyncModels.SyncResponse? {
        val cachedNtpMs = cache.getCachedNtpTimeMs()
        val offsetMs = cache.getMonotonicOffsetMs()
        val lastSyncedMs = cache.getLastSyncElapsedMs()

        // A stored offset of 0 means no sync is available, so null is returned.
        return if (offsetMs == 0L) null
        else SyncModels.SyncResponse(
            cachedNtpMs, offsetMs, lastSyncedMs,clock
        )
    }
}
