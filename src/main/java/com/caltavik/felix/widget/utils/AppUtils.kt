/*
 * Reads the installed package's version name and version code through the context held by
 * AndroidConfig. Failures are logged and fallback values are returned instead of exceptions.
 */
package com.caltavik.felix.widget.utils

import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.core.logging.Logger

/**
 * Returns the version name cut at its first hyphen, so "2.3.1-beta" gives "2.3.1". Returns "" if
 * the package lookup throws.
 */
fun getAppVersion(): String {
    val TAG = "getAppVersion"
    var appVersionName = ""
    var modifiedString = ""
    try {
        val context = AndroidConfig.androidConfig.context
        appVersionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        Logger.e(TAG, e.toString(), e)
        return modifiedString
    }
    try {
        // Drop any suffix after the first "-" (e.g. build flavour tags)
        val index = appVersionName.indexOf("-")
        modifiedString = if (index != -1) {
            appVersionName.substring(0, index)
        } else {
            appVersionName
        }
    } catch (e: Exception) {
        Logger.e(TAG, e.toString(), e)
        // If trimming throws, the untrimmed name is returned instead.
        return appVersionName
    }

    try {
        Logger.i(TAG, modifiedString)
    } catch (e: Exception) {
        Logger.e(TAG, e.toString(), e)
    }
    return modifiedString
}


/**
 * Returns 0 when the package lookup throws.
 */
fun getBuildVersion(): Int {
    var versionNumber = 0
    try {
        val context = AndroidConfig.androidConfig.context
        val pInfo = context.packageManager.getPackageInfo(
            context.packageName,
            0
        )
        // longVersionCode exists only from API 28, and toInt keeps just its low 32 bits.
        val buildNumber = if (android.os.Build.VERSION.SDK_INT >= 28) {
            pInfo.longVersionCode.toInt()
        } else {
            pInfo.versionCode
        }

        Logger.d("getBuildVersion", buildNumber.toString())
        versionNumber = buildNumber

    } catch (e: Exception) {
        Logger.d("getBuildVersion", e.toString())
    }

    return versionNumber
}
