package util

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short messages for the user; length is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
fun Activity.showMessage(message: String, length: Int) = Toast.makeText(this, message, length).show()

fun Activity.showMessageRes(@StringRes resource: Int, length: Int) = Toast.makeText(this, resource, length).show()

/**
 * Logs a user-facing event under the given tag.
 */
fun logEvent(tag: String, message: String) = timber.log.Timber.tag(tag).i(message)
