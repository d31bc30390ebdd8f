/*
 * Starts a Play Integrity token request with a fresh random nonce. On success it sets
 * isPlayIntegrityVerified in shared preferences, which is the flag DeviceRootChecker reads to stop
 * asking again. A failure is only logged, so the flag stays false and a later check requests
 * again.
 */
package notification.factory

import android.content.Context
import android.util.Base64
import app.util.logThrowable
import app.util.logWithStack
import app.util2.describe
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.security.SecureRandom
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest

class PlayIntegrityVerifier(
        private val applicationContext : Context,
        private val rxSharedPreferences: RxSharedPreferences
) {

    fun requestIntegrityToken() {
        // The 40 random bytes encode, URL-safe and without line wraps, to a 56-character nonce
        // that ends in "==" because the padding is kept.
        val nonce = ByteArray(40)
        val random = SecureRandom()
        random.nextBytes(nonce)
        val requestHash = Base64.encodeToString(nonce, Base64.URL_SAFE or Base64.NO_WRAP)
        val integrityManager = IntegrityManagerFactory.create(applicationContext)
        val integrityTokenResponse = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder().setNonce(requestHash).build()
        )
        // The listeners fire asynchronously after this method has returned, so callers get no
        // result from it directly.
        integrityTokenResponse.addOnSuccessListener {
            rxSharedPreferences.getBoolean("isPlayIntegrityVerified",false).set(true)
            logWithStack(this.describe(),"Received Integrity Token")
        }.addOnFailureListener {
            logThrowable(it)
        }
    }
}
