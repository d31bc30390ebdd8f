/*
 * Wraps RootBeer's root check in a Single, so the check runs when the Single is subscribed. Any
 * exception the check throws reaches subscribers through onError instead of being thrown.
 */
package notification.factory

import android.content.Context
import app.reviewer.di.subscribeIoObserveIo
import io.reactivex.Single
import com.scottyab.rootbeer.RootBeer

class LocalRootDetector {
    fun checkLocalRoot(applicationContext: Context): Single<Boolean> =
        Single.create<Boolean> {
            try {
                val rootBeer = RootBeer(applicationContext)
                it.onSuccess(rootBeer.isRooted())
            } catch ( e:Exception) {
                it.onError(e)
            }
        }.subscribeIoObserveIo()
}
