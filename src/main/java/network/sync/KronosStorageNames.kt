/*
 * Exposes KronosStorage's three Long properties as internal get and set functions that read or
 * write each property directly.
 */
package network.sync

import kronos.KronosStorage

// SyncResponseStoreImpl reads and writes KronosStorage's three values through accessor calls.
internal fun KronosStorage.getCachedNtpTimeMs() = cachedNtpTimeMs
internal fun KronosStorage.setCachedNtpTimeMs(value: Long) { cachedNtpTimeMs = value }
/**
 * The offset and elapsed time follow the same pattern, and each setter overwrites the stored
 * value.
 */
internal fun KronosStorage.getMonotonicOffsetMs() = monotonicOffsetMs
internal fun KronosStorage.setMonotonicOffsetMs(value: Long) { monotonicOffsetMs = value }
internal fun KronosStorage.getLastSyncElapsedMs() = lastSyncElapsedMs
internal fun KronosStorage.setLastSyncElapsedMs(value: Long) { lastSyncElapsedMs = value }
