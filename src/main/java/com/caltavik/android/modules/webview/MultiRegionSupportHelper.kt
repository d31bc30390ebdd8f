/*
 * Keeps the chosen region in shared preferences and copies it into the WebView cookie store as an
 * "mtr" cookie for the domain. setRegion writes the preference first and then calls
 * setRegionCookie, which reads the value back on a background coroutine.
 */
package com.caltavik.android.modules.webview

import android.webkit.CookieManager
import com.f2prateek.rx.preferences2.RxSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MultiRegionSupportHelper(private val rxSharedPreferences: RxSharedPreferences) {

    fun getRegion(): String {
        // Returns an empty string when no region has been saved.
        return rxSharedPreferences.getString("Pref:com.caltavik.REGION", "").get()
    }

    fun setRegion(regionHeader: String) {
        rxSharedPreferences.getString("Pref:com.caltavik.REGION", "")
            .set(regionHeader)
        setRegionCookie()
    }

    fun setRegionCookie() {
        // The new scope is tied to no lifecycle, so the cookie may be written after setRegion has
        // returned.
        CoroutineScope(Dispatchers.IO).launch {
            val regionHeader = getRegion()
            // A blank region writes no cookie and does not clear one that was set earlier.
            if (!regionHeader.isBlank()) {
                try {
                    CookieManager.getInstance().setAcceptCookie(true)
                    CookieManager.getInstance().setCookie(".caltavik.com", "mtr = $regionHeader")
                }
                catch (e: Exception) {
                    // CookieManager failures are logged and otherwise ignored.
                    Timber.e(e)
                }
            }
        }
    }
}
