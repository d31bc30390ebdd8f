package network

import android.content.Context
import app.util2.NetworkStatus

/**
 * Tells a screen whether a sync request can go out now: whether the device is online.
 */
class SyncRequestNetworkMonitor(private val context: Context) {
    fun isOnline(): Boolean = NetworkStatus.isOnline(context)
}
