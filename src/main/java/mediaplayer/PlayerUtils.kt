/*
 * Turns integer state and discontinuity codes into readable names, giving "Unknown" for any other
 * code, and picks a subtitle MIME type from a URL's extension.
 */
package mediaplayer

fun playerStateName(state: Int): String {
    return when (state) {
        1 -> "STATE_IDLE"
        2 -> "STATE_BUFFERING"
        3 -> "STATE_READY"
        4 -> "STATE_ENDED"
        else -> "Unknown"
    }
}

fun discontinuityReasonName(reason: Int): String {
    return when (reason) {
        0 -> "DISCONTINUITY_REASON_AUTO_TRANSITION"
        1 -> "DISCONTINUITY_REASON_SEEK"
        2 -> "DISCONTINUITY_REASON_SEEK_ADJUSTMENT"
        3 -> "DISCONTINUITY_REASON_SKIP"
        4 -> "DISCONTINUITY_REASON_REMOVE"
        5 -> "DISCONTINUITY_REASON_INTERNAL"
        else -> "Unknown"
    }
}

// Extension is the text after the last '.', cut off at the query string if there is one
private fun extractExtension(url: String?): String {
    // For "a/b.vtt?x=1.2", the '.' search runs backward from the last '?', giving "vtt"; with no
    // '.' at all, the substring starts at 0.
    return url?.let {
        val queryIndex = it.lastIndexOf("?")
        if (queryIndex == -1) {
            it.substring(it.lastIndexOf(".") + 1)
        } else {
            it.substring(it.lastIndexOf(".", queryIndex) + 1, queryIndex)
        }
    } ?: ""
}

private fun mimeTypeForExtension(ext: String): String? {
    return when (ext) {
        "vtt" -> "text/vtt"
        "srt" -> "application/x-subrip"
        else -> null
    }
}

/**
 * A null URL becomes "", which maps to null, as does any extension other than exactly "vtt" or
 * "srt".
 */
fun subtitleMimeType(url: String?): String? {
    return mimeTypeForExtension(extractExtension(url))
}
