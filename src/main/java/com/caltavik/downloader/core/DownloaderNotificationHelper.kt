/*
 * Builds and posts the downloader's notifications on one low-importance channel. A running
 * download shows an ongoing progress bar whose percent comes from its byte counts, and its other
 * statuses get a dismissible notification from createNotification. getNotificationId keeps these
 * two on separate ids derived from the download id, and cancelNotification clears both. A
 * notification posted again under the same id replaces the earlier one without alerting again.
 */
package com.caltavik.downloader.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.caltavik.downloader.R
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.status.DownloadProgress
import com.caltavik.downloader.status.DownloadStatus

/**
 * The downloader's notifications: a progress notification per running download (the worker's
 * foreground one, under the download id's hash) and one for its other statuses (the next id).
 */
class DownloaderNotificationHelper(private val context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    init {
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // and ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.download), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * Example: the id "abc" hashes to 96354, so its progress notification uses 96354 and every
     * other status uses 96355. A hash of Int.MAX_VALUE wraps to Int.MIN_VALUE.
     */
    fun getNotificationId(status: DownloadStatus, downloadId: String): Int =
        if (status is DownloadStatus.Progress) downloadId.hashCode() else downloadId.hashCode() + 1

    private fun builder(request: DownloadRequest) = NotificationCompat.Builder(context, CHANNEL_ID)
        .setContentText(request.title)
        .setColor(ContextCompat.getColor(context, R.color.notification))
        .setOnlyAlertOnce(true)

    fun createProgressNotification(request: DownloadRequest, progress: DownloadProgress): NotificationCompat.Builder {
        // Multiplying before dividing keeps small ratios: 250 of 1000 bytes gives 25000 / 1000 =
        // 25, where dividing first would give 0. An unknown total (0 or less) shows 0 in an
        // indeterminate bar.
        val percent = if (progress.totalBytes > 0) (100 * progress.downloadedBytes / progress.totalBytes).toInt() else 0
        return builder(request)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.downloading_file))
            .setProgress(100, percent, progress.totalBytes <= 0)
            .setOngoing(true)
    }

    /** Null for statuses that show nothing: progress has its own notification, cancel removes it. */
    fun createNotification(request: DownloadRequest, status: DownloadStatus): Notification? {
        // Progress, Cancelled and None all reach the else branch and get no notification.
        val title = when (status) {
            is DownloadStatus.Downloaded -> context.getString(R.string.download_completed)
            is DownloadStatus.Failed, is DownloadStatus.Queued, is DownloadStatus.Paused,
            is DownloadStatus.WaitingForWifi -> context.getString(R.string.download)
            else -> return null
        }
        val icon = if (status is DownloadStatus.Downloaded) android.R.drawable.stat_sys_download_done
        else android.R.drawable.stat_sys_download
        return builder(request).setSmallIcon(icon).setContentTitle(title).setAutoCancel(true).build()
    }

    @Suppress("MissingPermission")
    fun notify(id: Int, notification: Notification) {
        manager.notify(id, notification)
    }

    fun showNotification(id: Int, notification: Notification) = notify(id, notification)

    fun cancelNotification(downloadId: String) {
        // Clears both ids that getNotificationId can give for this download.
        manager.cancel(downloadId.hashCode())
        manager.cancel(downloadId.hashCode() + 1)
    }

    fun cancelAllNotifications() {
        // Cancels every notification this app has posted, not only the download notifications.
        manager.cancelAll()
    }

    companion object {
        const val CHANNEL_ID = "downloads"
    }
}
