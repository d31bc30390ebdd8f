/*
 * A Kronos clock that takes its time from ClockSyncService, or from the fallback source's POSIX
 * millis when the service returns null. Monotonic millis always come from the fallback, and sync
 * and shutdown go to the service.
 */
package clock

import kronos.KronosClock
import kronos.KronosTime
import kronos.TimeSource
import network.sync.ClockSyncService

class SyncedClock(private val ntpService: ClockSyncService, private val fallbackClock: TimeSource) : KronosClock {
    override fun getCurrentTime(): KronosTime {
        return ntpService.getClockState() ?: KronosTime(
            fallbackClock.getPosixTimeMs(), null
        )
    }

    override fun sync() {
        ntpService.sync()
    }

    override fun getMonotonicMs(): Long {
        return fallbackClock.getMonotonicMs()
    }

    override fun shutdown() {
        ntpService.shutdown()
    }
}
