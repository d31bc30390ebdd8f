/*
 * Local TimeSource: wall time from System.currentTimeMillis and monotonic time from
 * SystemClock.elapsedRealtime, which keeps counting through deep sleep.
 */
package clock

import android.os.SystemClock
import kronos.TimeSource

class WallClock : TimeSource {
    override fun getPosixTimeMs(): Long {
        return System.currentTimeMillis()
    }

    override fun getMonotonicMs(): Long {
        return SystemClock.elapsedRealtime()
    }
}
