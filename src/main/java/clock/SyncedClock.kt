package clock

import kronos.b_2
import kronos.e_2
import kronos.f_2
import xl.i_2

class SyncedClock(private val ntpService: i_2, private val fallbackClock: b_2) : e_2 {
    override fun a(): f_2 {
        // When the NTP service has no time (null), fall back to device wall time with a null
        // second field.
        return ntpService.a() ?: f_2(
            fallbackClock.c(), null
        )
    }

    override fun b() {
        ntpService.b()
    }

    override fun d(): Long {
        // Monotonic time always comes from the fallback, whether or not NTP is synced.
        return fallbackClock.d()
    }

    override fun shutdown() {
        ntpService.shutdown()
    }
}
