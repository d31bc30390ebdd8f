/*
 * Summarises a download list: whether all are downloaded and how many are in progress, with a null
 * state counting for neither.
 */
package app.util

import app.download.db.Download

object DownloadStatusUtils {
    @JvmStatic
    fun allDownloaded(list: List<Download>): Boolean {
        for (obj in list) {
            val state = obj.state
            if (!(state != null && state.isDownloaded)) {
                return false
            }
        }
        // Reached only when no item failed the check, so an empty list still gives false.
        return list.isNotEmpty()
    }

    @JvmStatic
    fun countInProgress(list: List<Download>): Int {
        return list.count { obj ->
            val state = obj.state
            state != null && state.inProgress()
        }
    }
}
