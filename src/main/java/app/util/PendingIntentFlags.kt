package app.util

import android.app.PendingIntent
import android.os.Build

/**
 * Flag for PendingIntent:
 * FLAG_IMMUTABLE from Marshmallow onwards, FLAG_MUTABLE before.
 */
val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    // From API 23 up the wrapped Intent is immutable, so senders cannot fill it in.
    PendingIntent.FLAG_IMMUTABLE
} else {
    PendingIntent.FLAG_MUTABLE
}

/**
 * The same flag in the PendingIntentFlags.x form.
 */
object PendingIntentFlags {
    val MUTABILITY_FLAG: Int
        get() = pendingIntentFlags

    fun getPendingIntentFlags(): Int = pendingIntentFlags
}
