package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** Resolves a picked document's Uri to a path on the file system ("" when it has none). */
object RealPathUtil {
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
            val index = c.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && c.moveToFirst()) c.getString(index)?.let { return it }
        }
        // A provider without a file path: its content is copied into the cache folder.
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "document")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return ""
        return file.absolutePath
    }
}
