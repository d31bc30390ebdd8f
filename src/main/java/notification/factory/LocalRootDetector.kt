package notification.factory

import android.content.Context
import app.result.subscribeIoObserveIo
import io.reactivex.Single
import y30.b_2

class LocalRootDetector {
    fun checkLocalRoot(applicationContext: Context): Single<Boolean> =
        Single.create<Boolean> {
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
