package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Reads the device's current connectivity on each call; nothing is cached. A null context reads
 * as offline.
 */
@Suppress("DEPRECATION")
object NetworkStatus {

    private fun activeNetworkInfo(context: Context?): NetworkInfo? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = activeNetworkInfo(context)?.isConnected == true

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isWifi(context: Context?): Boolean =
        activeNetworkInfo(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    /**
     * The type of the connected network as the system names it ("WIFI", "MOBILE", ...), or "NONE"
     * when offline.
     */
    @JvmStatic
    fun getNetworkType(context: Context?): String =
        activeNetworkInfo(context)?.takeIf { it.isConnected }?.typeName ?: "NONE"

    /**
     * Whether the device is online; analytics record it as "true" or "false".
     */
    @JvmStatic
    fun getStatus(context: Context?): Boolean = isNetworkAvailable(context)
}
