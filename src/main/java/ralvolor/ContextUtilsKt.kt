/*
 * Helpers on Context: one finds the hosting Activity, and one loads a font without throwing.
 */
package ralvolor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Unwraps ContextWrapper layers recursively until it reaches an Activity, and returns null if none
 * is found.
 */
fun Context.findActivity(): Activity? = when (this) {
  is Activity -> this
  is ContextWrapper -> baseContext.findActivity()
  else -> null
}

fun Context.loadFontOrNull(id: Int): Typeface? {
  // Any exception from a missing or unreadable font resource becomes null.
  return runCatching { ResourcesCompat.getFont(this, id) }.getOrNull()
}
