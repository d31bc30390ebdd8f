/*
 * Reports whether the device runs Android 10 or newer (an API level above Pie).
 */
package app.util

import android.os.Build

fun isAndroid10OrLater(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
