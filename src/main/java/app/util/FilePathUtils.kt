/*
 * Resolves a file path from an Intent's data or from a Uri through RealPathUtil.getRealPath; a
 * null input is logged with a stack trace and, like an unresolved path, yields an empty string.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object FilePathUtils {
    @JvmStatic
    fun fromIntent(intent: Intent?, context: Context): String {
        if (intent == null) {
            LogUtils.logWithStack("fileutils", "intent is null")
            return ""
        }
        return intent.data?.let { RealPathUtil.getRealPath(context, it) } ?: ""
    }

    @JvmStatic
    /** The path of a picked file, or empty when it has none. */
    fun getPath(uri: Uri?, context: Context): String = fromUri(uri, context)

    fun fromUri(uri: Uri?, context: Context): String {
        if (uri == null) {
            LogUtils.logWithStack("fileutils", "uri is null")
            return ""
        }
        return RealPathUtil.getRealPath(context, uri) ?: ""
    }
}
