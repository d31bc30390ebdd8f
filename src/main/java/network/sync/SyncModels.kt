package network.sync

import kronos.TimeSource

/**
 * The clock sync's models. A SyncResponse is the outcome of a sync as SyncResponseStore keeps it: the
 * NTP time that was cached, the offset of the monotonic clock, the elapsed time of the last sync, and
 * the clock they were read against.
 */
object SyncModels {
    class SyncResponse(
        val cachedNtpTimeMs: Long,
        val monotonicOffsetMs: Long,
        val lastSyncElapsedMs: Long,
        val clock: TimeSource,
    )
}
