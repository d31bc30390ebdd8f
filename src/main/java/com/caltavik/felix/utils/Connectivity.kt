package com.caltavik.felix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.caltavik.felix.core.AndroidConfig

/**
 * True when the active network offers internet access. Reads the context the SDK was initialised
 * with, so AndroidConfig must be set first.
 */
fun isConnectedToInternet(): Boolean {
    val manager = AndroidConfig.androidConfig.context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
