package files

import java.io.File

/**
 * File helpers for downloads: the name a downloaded file is saved under, and removing a saved file.
 */
object FileUtils {

    /**
     * The title with characters a file name can't hold replaced, keeping the extension of the
     * url's last path segment; an empty title falls back to that segment.
     */
    fun getFileName(title: String?, url: String): String {
        val segment = url.substringBefore('?').substringAfterLast('/')
        val extension = segment.substringAfterLast('.', "")
        val name = title?.replace(Regex("[\\\\/:*?\"<>|]"), "_")?.trim()
            ?.takeIf { it.isNotEmpty() } ?: return segment
        return if (extension.isEmpty() || name.endsWith(".$extension")) name else "$name.$extension"
    }

    /** True when no file is left at path. */
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.delete()
    }
}
