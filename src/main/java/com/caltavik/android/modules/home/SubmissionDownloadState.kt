package com.caltavik.android.modules.home

/**
 * Download state of a submission's media on this device.
 */
enum class SubmissionDownloadState {
    NONE,
    AVAILABLE_FOR_DOWLOAD,
    PROGRESS,
    DOWNLOADED
}
