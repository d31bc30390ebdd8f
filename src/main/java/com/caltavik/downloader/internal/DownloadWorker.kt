/*
 * Runs one stored download as a WorkManager coroutine job and mirrors its status into the app. The
 * worker loads the request by the id in its input data. It then launches a collector on the
 * manager's scope that reads statuses from a channel, persists them, forwards them to a callback
 * and updates notifications, while the download task writes to that channel. The collector is
 * throttled to one status per 500 ms and stops itself on a terminal status; a thrown exception
 * also cancels it.
 */
package com.caltavik.downloader.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.option.unwrapOrThrow
import app.util.ExceptionHandlerHolder
import logging.logError
import app.util.logInfo
import app.util2.ModuleType
import com.caltavik.downloader.model.DownloadRequest
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.caltavik.downloader.status.DownloadProgress
import com.caltavik.downloader.status.DownloadStatus

internal class DownloadWorker @Throws(IOException::class)
 constructor(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(
    appContext,
    workerParams,
) {
    /**
     * Read at construction, so construction throws if the input data lacks this key.
     */
    private val downloadId =
        inputData.getString("DOWNLOAD_ID") ?: throw IOException("No downloadId passed")
    /**
     * Also throws an IOException when the repository is not set or the lookup gives null.
     */
    private val request =
        DownloadManager.instance.downloadRepository?.findById(downloadId)?.unwrapOrThrow()
            ?.toDownloadInfo()
            ?: throw IOException()
    private var progress = DownloadProgress(0, 0)
    /**
     * Created with no buffer, so a sender's trySend succeeds only while the collector is waiting
     * to receive.
     */
    private val statusChannel = Channel<DownloadStatus>()
    private var job: Job? = null


    /**
     * Cancelling the channel closes it, so later sends from the download task fail instead of
     * waiting.
     */
    private fun cancelJobs() {
        job?.cancel()
        job = null
        statusChannel.cancel()
    }

    private suspend fun handleDownloadStatusAndShowNotification(
        request: DownloadRequest,
        downloadStatus: DownloadStatus
    ) {
        with(DownloadManager.instance) {
            request.status = downloadStatus
            updateDownloadStatus?.invoke(downloadStatus)
            downloadRepository?.saveAll(listOf(request.toDownload()))
            downloaderNotificationHelper.run {
                val id = getNotificationId(downloadStatus, request.id)
                if (downloadStatus is DownloadStatus.Progress) {
                    // Stored before setForeground, because getForegroundInfo builds the
                    // notification from this field.
                    progress = downloadStatus.progress
                    setForeground(getForegroundInfo())
                } else {
                    createNotification(request, downloadStatus)
                        ?.let {
                            showNotification(id, it)
                        }
                }
            }
        }
    }

    fun getDownloadStatusFlow(): Flow<DownloadStatus> {
        // distinctUntilChanged drops repeats of the same status, and sample keeps only the latest
        // status in each 500 ms window, which limits database writes and notification updates.
        return statusChannel.receiveAsFlow().distinctUntilChanged().sample(500)
    }

    override suspend fun doWork(): Result {
        return withContext(
            DownloadManager.instance.downloadDispatcher + ExceptionHandlerHolder.exceptionHandler
        ) {
            try {
                logInfo(
                    ModuleType.DOWNLOADER.name,
                    "Download Started for $downloadId in Thread: ${Thread.currentThread()}"
                )
                val downloadTask = DownloadTask(request, applicationContext)
                // Checked before the collector starts, so a stopped worker launches nothing.
                if (isStopped) return@withContext Result.failure()
                // Launched on the manager's scope rather than this worker's and runs alongside the
                // download below; it ends through cancelJobs when a terminal status arrives.
                job = DownloadManager.instance.downloadCoroutineScope.launch(Dispatchers.IO) {
                    getDownloadStatusFlow().collect {
                        handleDownloadStatusAndShowNotification(request, it)
                        if (it.isTerminal()) {
                            cancelJobs()
                        }
                    }
                }
                downloadTask.download(statusChannel)
                // Success is reported whenever download returns without throwing, whatever status
                // it ended in.
                Result.success()
            } catch (exc: Exception) {
                logError(exc)
                cancelJobs()
                Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = with(DownloadManager.instance) {
            downloaderNotificationHelper.createProgressNotification(request, progress).build()
        }
        // The id's hash gives the same notification id on every call, so each progress update
        // replaces the single foreground notification.
        return ForegroundInfo(downloadId.hashCode(), notification)
    }
}
