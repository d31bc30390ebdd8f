package app.util2

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.localization.LocalizationHelper
import android.os.Environment
import com.caltavik.downloader.helper.DownloadPaths

open class ResourceProvider(val context: Context) {
    /** The context, as the voice-over screen asks for it. */
    fun context(): Context = context

    private fun String.prependPrefix(prefix: String) = prefix + this

    fun getString(@StringRes stringResId: Int): String {
        return context.getString(stringResId)
    }

    fun getFormattedString(@StringRes stringResId: Int, vararg formatArgs: Any): String {
        return context.getString(stringResId, *formatArgs)
    }

    fun getBoolean(@BoolRes id: Int) = context.resources.getBoolean(id)

    /**
     * The folder downloads are written to: the app's private downloads folder, or its external
     * files folder for a download that is not private, when one is mounted.
     */
    fun getDownloadPath(isPrivate: Boolean): String =
        if (isPrivate) DownloadPaths.getDownloadDirectory(context)
        else context.getExternalFilesDir(null)?.path ?: DownloadPaths.getDownloadDirectory(context)

    @ColorRes
    fun getColor(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Reads the colour from a string resource and expects the form "#ffRRGGBB". With the prefix
     * kept, "#ff112233" becomes "#112233".
     */
    fun getColorAsStringValue(@ColorRes id: Int, includePrefix: Boolean = true): String {
        val rawResult = getString(id)
        // Without the prefix, the raw string comes back untouched, including any alpha.
        if (!includePrefix) {
            return rawResult
        }
        return rawResult.removePrefix("#ff").removePrefix("#FF").prependPrefix("#")
    }

    fun getLocalizedString(flag: Boolean): String {
        // A null from localize becomes an empty string.
        return LocalizationHelper.localize(flag, context) ?: ""
    }

    /**
     * The folder downloads are written to: the app's own download folder for files kept for
     * offline use, its external Downloads folder for files saved to the device.
     */
    fun getDownloadDirectory(isInternal: Boolean): String =
        if (isInternal) DownloadPaths.getDownloadDirectory(context)
        else (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir).path
}
