package app.network

import android.content.Context
import app.util2.NetworkStatus

/**
 * The network monitor the REST client's interceptors ask before and after each call: whether the
 * device has a connected network right now.
 */
class NetworkMonitor(private val context: Context) {
    fun isConnected(): Boolean = NetworkStatus.isConnected(context)
}
