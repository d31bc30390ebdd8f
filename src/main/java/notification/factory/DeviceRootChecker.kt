package notification.factory

import android.content.Context
import app.remoteconfig.RemoteConfigHelper
import app.result.mapToResult
import app.result.subscribeIoObserveIo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ie.j_2
import t60.v_2

class DeviceRootChecker
    constructor(
        private val context: Context,
        private val rxSharedPreferences: j_2,
        private val googleRootDetector: PlayIntegrityVerifier,
        private val firebaseConfigHelper: RemoteConfigHelper
    ) {
        companion object

        // Once a rooted result is stored, it is returned without running detection again. Because
        // the preference is written only on the detection path, a true value is never cleared
        // here.
        fun isDeviceRooted(): v_2<Boolean> {
            val localRootDetectorPref = rxSharedPreferences.d("Pref:com.caltavik.IS_DEVICE_ROOTED", false)

            return if (localRootDetectorPref.get()) {
                v_2.v(true)
            } else {
                // A failed detection yields a null result, which counts as not rooted.
                LocalRootDetector()
                    .checkLocalRoot(context)
                    .subscribeIoObserveIo()
                    .mapToResult()
                    .w { result -> result.getOrNull() == true }
                    .w { isDeviceRooted ->
                        val verified: Boolean = rxSharedPreferences
                            .d("isPlayIntegrityVerified", false)
                            .get()

                        // The integrity request runs only when the remote flag is on and no
                        // earlier token succeeded. Its outcome does not change the returned value.
                        if (FirebaseRemoteConfig.getInstance().getBoolean(
                                "enable_play_integrity"
                            ) &&
                            !verified
                        ) {
                            googleRootDetector.requestIntegrityToken()
                        }

                        isDeviceRooted
                    }
                    .h { isDeviceRooted ->
                        localRootDetectorPref.set(isDeviceRooted)
                    }
            }
        }
    }
