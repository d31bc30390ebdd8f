/*
 * Starts activities from a Context without crashing when no app can take them, showing a toast
 * instead. Email composition checks for a mail app first, while other intents catch the launch
 * failure.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.caltavik.core.ui.R

fun Context.composeEmail(url: String) {
    val parts = url.split(":")
    val email = if (parts.size >= 2) parts[1] else ""
    if (email.isNotEmpty() && email.isValidEmail()) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }.also { startMailIntentSafely(it) }
    } else {
        Toast.makeText(this, resources.getString(R.string.error_unable_to_load_data), Toast.LENGTH_SHORT).show()
    }
}

fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        logException("Utils", e, "Please install a browser to proceed.")
        Toast.makeText(this, resources.getString(R.string.no_browser_error_message), Toast.LENGTH_SHORT).show()
    }
}

fun Context.startMailIntentSafely(intent: Intent) {
    // Resolving first avoids the ActivityNotFoundException that startActivity throws when nothing
    // handles the intent.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        logDebug("Utils", "Please install a mail app to proceed.")
        Toast.makeText(this, resources.getString(R.string.no_email_app_error_message), Toast.LENGTH_SHORT).show()
    }
}
