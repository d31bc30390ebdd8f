/*
 * Groups MIME types into broad file categories and resolves a Uri to a MIME type. fromMimeType
 * walks the entries in declaration order and returns the first category that lists the value.
 * Image, audio and video also match on the top-level type alone. Anything unmatched falls back to
 * NONE.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

enum class FileType(var type: List<String>) {
    MS_WORD(
        listOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
    ),
    MS_POWERPOINT(
        listOf(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.google-apps.presentation"
        )
    ),
    PDF(
        listOf(
            "application/pdf",
            "application/vnd.google-apps.file"
        )
    ),
    MS_EXCEL(
        listOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.google-apps.spreadsheet"
        )
    ),
    ZIP(
        listOf(
            "application/zip",
            "application/x-zip-compressed",
            "application/x-compressed",
            "multipart/x-zip"
        )
    ),
    IMAGE(
        listOf(
            "image/*",
            "application/vnd.google-apps.photo"
        )
    ),
    AUDIO(
        listOf(
            "audio/*",
            "application/vnd.google-apps.audio"
        )
    ),
    VIDEO(listOf("video/*", "application/vnd.google-apps.video")),
    NONE(listOf("NONE")),
    ;

    companion object {
        fun fromMimeType(findValue: String): FileType {
            for (fileType in values()) {
                // A value without a slash yields a single part, so parts[0] is the whole string
                // and no index error occurs.
                val parts = findValue.split("/")
                when (fileType) {
                    IMAGE, AUDIO, VIDEO -> {
                        if (parts[0] == fileType.type[0].split("/")[0] || fileType.type.contains(
                                findValue
                            )
                        ) {
                            return fileType
                        }
                    }

                    else -> {
                        // Other categories need an exact, case-sensitive match; for example,
                        // "application/pdf" returns PDF.
                        if (fileType.type.contains(findValue)) {
                            return fileType
                        }
                    }
                }
            }
            return NONE
        }

        fun resolveMimeType(contentUri: Uri?, context: Context): String? {
            // A null Uri yields an empty string rather than null, and fromMimeType maps that to
            // NONE.
            if (contentUri == null) {
                return ""
            }
            // content Uris ask the ContentResolver, which may return null. Other schemes are
            // looked up by the file extension in the Uri string, lowercased so "PDF" finds the
            // same entry as "pdf".
            return if (contentUri.scheme == ContentResolver.SCHEME_CONTENT) {
                context.contentResolver.getType(contentUri)
            } else {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(contentUri.toString())
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
            }
        }
    }
}
