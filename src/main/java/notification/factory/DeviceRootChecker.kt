/*
 * Decides whether the device counts as rooted, using a flag cached in shared preferences and a
 * RootBeer check from LocalRootDetector. Once a true answer is stored, every later call returns
 * true at once; otherwise each call rechecks and stores the new result. Each recheck also fires a
 * Play Integrity token request through PlayIntegrityVerifier while the enable_play_integrity
 * remote flag is on and isPlayIntegrityVerified is still false. That request never changes the
 * returned value.
 */
package notification.factory

import android.content.Context
import app.remoteconfig.RemoteConfigHelper
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveIo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Single

class DeviceRootChecker
    constructor(
        private val context: Context,
        private val rxSharedPreferences: RxSharedPreferences,
        private val googleRootDetector: PlayIntegrityVerifier,
        private val firebaseConfigHelper: RemoteConfigHelper
    ) {
        companion object

        fun isDeviceRooted(): Single<Boolean> {
            val localRootDetectorPref = rxSharedPreferences.getBoolean("Pref:com.caltavik.IS_DEVICE_ROOTED", false)

            return if (localRootDetectorPref.get()) {
                Single.just(true)
            } else {
                LocalRootDetector()
                    .checkLocalRoot(context)
                    .subscribeIoObserveIo()
                    .mapToResult()
                    .map { result -> result.getOrNull() == true }
                    .map { isDeviceRooted ->
                        val verified: Boolean = rxSharedPreferences
                            .getBoolean("isPlayIntegrityVerified", false)
                            .get()

                        if (FirebaseRemoteConfig.getInstance().getBoolean(
                                "enable_play_integrity"
                            ) &&
                            !verified
                        ) {
                            googleRootDetector.requestIntegrityToken()
                        }

                        isDeviceRooted
                    }
                    .doOnSuccess { isDeviceRooted ->
                        localRootDetectorPref.set(isDeviceRooted)
                    }
            }
        }
    }
