package app.util

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

fun String.ensureHttpsPrefix(): String {
    if (!startsWith("http")) {
        return "https:$this"
    }
    return this
}

fun isUnresolvableUri(
    context: Context,
    uri: String
): Boolean {
    // A URI for which DocumentFile returns null is not counted as unresolvable.
    return uri.isEmpty() || with(DocumentFile.fromSingleUri(context, Uri.parse(uri))) {
        this != null && !exists()
    } || with(DocumentFile.fromSingleUri(context, Uri.parse(uri))) {
        this != null && !canRead()
    }
}

fun String.ensureHttpsUrl(): String {
    if (!startsWith("https://")) {
        return "https://$this"
    }
    return this
}
