package app.localization

import android.content.Context

/**
 * Texts for values shown to the learner in the device's language.
 */
object LocalizationHelper {
    /** The localized yes or no for [flag]. */
    fun localize(flag: Boolean, context: Context): String? =
        context.getString(if (flag) android.R.string.yes else android.R.string.no)
}
