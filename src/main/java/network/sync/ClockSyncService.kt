/*
 * Contract to sync a clock, read its KronosTime state and shut down.
 */
package network.sync

import kronos.KronosTime

interface ClockSyncService {
    fun getClockState(): KronosTime
    fun sync()
    fun shutdown()
}
