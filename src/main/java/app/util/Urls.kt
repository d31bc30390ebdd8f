package app.util

import android.content.Context
import android.net.Uri
import c3.a_2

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
    return uri.isEmpty() || with(a_2.e(context, Uri.parse(uri))) {
        this != null && !d()
    } || with(a_2.e(context, Uri.parse(uri))) {
        this != null && !a()
    }
}

fun String.ensureHttpsUrl(): String {
    if (!startsWith("https://")) {
        return "https://$this"
    }
    return this
}
