/*
 * Lifecycle states of a download; inProgress counts four unfinished states, isDownloaded only
 * SUCCESS.
 */
package app.download.db

enum class DownloadState {
    QUEUED,
    PROGRESS,
    SUCCESS,
    PAUSED,
    FAILED,
    CANCELLED,
    WAITING_FOR_WIFI,
    NONE,
    ;

    fun inProgress() = this == QUEUED || this == PROGRESS || this == PAUSED || this == WAITING_FOR_WIFI
    val isDownloaded get() = this == SUCCESS
}
