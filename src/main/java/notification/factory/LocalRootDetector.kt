package notification.factory

import android.content.Context
import app.result.subscribeIoObserveIo
import t60.v_2
import y30.b_2

class LocalRootDetector {
    fun checkLocalRoot(applicationContext: Context): v_2<Boolean> =
        v_2.e<Boolean> {
            // Exceptions thrown while building or running the detector are passed to onError
            // instead of escaping to the caller.
            try {
                val rootBeer = b_2(applicationContext)
                it.a(rootBeer.o())
            } catch ( e:Exception) {
                it.onError(e)
            }
        }.subscribeIoObserveIo()
}
