/*
 * Turns a hub or a media download status into one sealed set of download states. Callers go
 * through the Factory functions and pass the raw status along with a progress value or failure
 * count, which is kept only by the state that uses it. A null or unmatched status gives
 * NotStartedState.
 */
package app.di.offline

import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.enums.MediaDownloadStatus

sealed class DownloadState {

    object NotStartedState : DownloadState()
    data class InProgress(val progress: Int) : DownloadState()
    object DownloadedState : DownloadState()
    object FailedState : DownloadState()
    data class PartiallyFailed(val failedCount: Int) : DownloadState()

    fun isInProgress() = this is InProgress


    companion object Factory {
        fun fromHubStatus(
            status: InsideHub.HubMediaDownloadStatus?,
            progress: Int = 0,
            failedCount: Int = 0
        ) = when {
            // The checks run top to bottom, so a hub status that reports both in progress and
            // downloaded becomes InProgress; every other branch drops progress.
            status?.inProgress() == true -> InProgress(progress)
            status?.isDownloaded() == true -> DownloadedState
            status == InsideHub.HubMediaDownloadStatus.FAILED -> FailedState
            status == InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED ->
                PartiallyFailed(failedCount)
            else -> NotStartedState
        }


        /**
         * Media statuses have no partial-failure branch, so PartiallyFailed never comes from here.
         */
        fun fromMediaStatus(status: MediaDownloadStatus?, progress: Int = 0) = when {
            status?.inProgress() == true -> InProgress(progress)
            status == MediaDownloadStatus.SUCCESS -> DownloadedState
            status == MediaDownloadStatus.FAILED -> FailedState
            else -> NotStartedState
        }
    }
}
