/*
 * Converts DownloadState to and from its enum name, mapping null or empty to NONE.
 */
package app.download.db

class DownloadStateConverter {

    fun parseState(string: String?): DownloadState {
        return if (string.isNullOrEmpty()) DownloadState.NONE
        else DownloadState.valueOf(string)
    }

    fun formatState(state: DownloadState?): String {
        return state?.name ?: "NONE"
    }
}
