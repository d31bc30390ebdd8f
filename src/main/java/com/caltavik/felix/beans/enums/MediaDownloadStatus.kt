package com.caltavik.felix.beans.enums

enum class MediaDownloadStatus {
    QUEUED,
    PROGRESS,
    SUCCESS,
    PAUSED,
    FAILED,
    CANCELLED,
    WAITING_FOR_WIFI,
    NONE;

    // Denotes a media is in the process of being downloaded
    fun inProgress(): Boolean {
        // PAUSED and WAITING_FOR_WIFI still count as in progress. FAILED, CANCELLED and NONE are
        // neither in progress nor downloaded.
        return this == QUEUED || this == PROGRESS ||
                this == PAUSED || this == WAITING_FOR_WIFI
    }

    // Denotes a media has finished downloading
    fun isDownloaded(): Boolean {
        return this == SUCCESS
    }
}
