package clock

import android.os.SystemClock
import kronos.b_2

class WallClock : b_2 {
    override fun c(): Long {
        return System.currentTimeMillis()
    }

    override fun d(): Long {
        // elapsedRealtime counts up from boot, including sleep, and wall-clock changes do not
        // affect it.
        return SystemClock.elapsedRealtime()
    }
}
