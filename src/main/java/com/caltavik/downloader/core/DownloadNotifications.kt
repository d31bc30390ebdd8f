package com.caltavik.downloader.core

import android.content.Context
import com.caltavik.downloader.model.DownloadRequest

/** Posts the notification of a request's current status on its own, outside the worker. */
object DownloadNotifications {
    fun show(request: DownloadRequest, context: Context) {
        val status = request.status ?: return
        with(DownloaderNotificationHelper(context)) {
            createNotification(request, status)?.let { notify(getNotificationId(status, request.id), it) }
        }
    }
}
