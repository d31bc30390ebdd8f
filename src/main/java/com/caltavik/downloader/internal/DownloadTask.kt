/*
 * Runs one download attempt for a DownloadRequest on the calling thread. It resolves a temp path
 * and requests the file with a Range header starting at the bytes already saved. The body is
 * written to the temp file through DownloadFileWriter, and on success the file is moved to its
 * output path and recorded as Downloaded. The request object carries the shared state, such as
 * status and byte counts, and is mutated throughout. Status updates go to the caller's channel
 * through trySend, which never suspends, so an update is dropped if the channel cannot take it at
 * once.
 */
package com.caltavik.downloader.internal

import android.content.Context
import app.download.db.CombinedDownloadDataSource
import app.download.db.withDefault
import app.util.LogUtils
import app.util.isAndroid10OrLater
import app.util2.ModuleType
import com.caltavik.downloader.core.DownloadNotifications
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.helper.DownloadPaths
import downloader.DownloadCodes
import downloader.DownloadError
import com.caltavik.downloader.status.DownloadProgress
import com.caltavik.downloader.status.DownloadStatus
import kotlinx.coroutines.channels.Channel
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class DownloadTask(
    private val request: DownloadRequest,
    private val context: Context
) {
    /**
     * DownloadManager.initialize must have run before a task is built, or this !! throws
     * NullPointerException during construction.
     */
    private var repository: CombinedDownloadDataSource = DownloadManager.getInstance().downloadRepository!!
    private var resumable: Boolean = false
    private var responseCode: Int = 0
    private lateinit var tempPath: String
    private var contentLength: Long = 0
    private var fileWriter: DownloadFileWriter? = null
    private val statusChannel: Channel<DownloadStatus> = Channel()
    /**
     * download calls this before the network request and again after it, so a pause or cancel set
     * on the request meanwhile stops the task before anything is written.
     */
    private fun isDownloadActive(): Boolean {
        return if (request.status is DownloadStatus.Paused || request.status is DownloadStatus.Cancelled) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "Download (request id ${request.id} and status ${request.status} )is paused or cancel cannot continue"
            )
            false
        } else {
            true
        }
    }

    // When the server rejects the requested range, start over from an empty temp file
    private fun handleRangeNotSatisfiable(): Boolean {
        if (responseCode == DownloadCodes.rangeNotSatisfiable) {
            deleteFile(File(tempPath))
            // Resetting downloadedBytes to 0 makes the retry in download send the header
            // "bytes=0-", which asks for the whole file.
            request.downloadedBytes = 0
            request.totalBytes = 0
            return true
        }
        return false
    }
    /**
     * The body and the stream are closed separately, and each failure is only logged, so a failure
     * in one still lets the other close.
     */
    private fun closeQuietly(inputStream: InputStream?, responseBody: ResponseBody?) {
        try {
            responseBody?.close()
        } catch (e: Exception) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "Unable to close response body. Error -> $e"
            )
        }

        try {
            inputStream?.close()
        } catch (e: IOException) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "Unable to close input stream. Error -> $e"
            )
        }
    }

    private fun deleteFile(file: File) {
        if (file.exists()) file.delete()
    }

    /**
     * The temp file is moved before the status is set, and the saved row carries the new
     * outputPath. The notification and this send run only on Android 10 or later, while the
     * finally block in download sends the status in every case.
     */
    private fun completeDownload(downloadStatusChannel: Channel<DownloadStatus>) {
        val outputPath = DownloadPaths.resolveOutputPath(request.url, request.title)
        DownloadPaths.moveTempFile(tempPath, outputPath)
        request.status = DownloadStatus.Downloaded(
            request.id,
            outputPath,
            request.parentId,
            type = request.type.withDefault(),
            request.duration ?: 0
        )
        request.updatedAt = System.currentTimeMillis()
        val download = request.toDownload().apply { this.outputPath = outputPath }
        repository.saveAll(listOf(download))

        if (isAndroid10OrLater()) {
            DownloadNotifications.show(request, context)
            request.status?.let { downloadStatusChannel.trySend(it) }
        }
    }

    // 206 Partial Content means the server honoured the Range header
    private fun updateResumable() {
        // A plain 200 means the server ignored the range and sent the whole file. That leaves
        // resumable false, and download then deletes the old temp file.
        resumable = responseCode == 206
    }

    /**
     * A missing temp file means any stored progress is stale. For example, with downloadedBytes
     * 5000 and no file, the counts drop to 0 and are persisted, and the next request asks for
     * "bytes=0-".
     */
    private fun prepareTempFile(file: File) {
        if (!file.exists()) {
            request.downloadedBytes = 0
            request.totalBytes = 0
            repository.updateProgress(
                request.id,
                request.downloadedBytes,
                System.currentTimeMillis()
            )
        }
    }

    private fun updateProgress(
        responseBody: ResponseBody,
        downloadStatusChannel: Channel<DownloadStatus>
    ) {
        // The length of a range response counts only the remaining bytes, so totalBytes is only
        // ever raised here. For example, after a reset to 0, a response length of 6000 sets
        // totalBytes to 6000, but an existing value of 10000 stays 10000.
        if (contentLength == 0L) {
            contentLength = responseBody.contentLength()
            request.totalBytes = contentLength
        } else if (request.totalBytes < contentLength) {
            request.totalBytes = contentLength
        }

        val progress = DownloadProgress(
            totalBytes = request.totalBytes,
            downloadedBytes = request.downloadedBytes,

            )
        request.status = DownloadStatus.Progress(
            request.id,
            progress,
            request.parentId,
            type = request.type.withDefault()
        )
        request.status?.let { downloadStatusChannel.trySend(it) }
    }

    fun download(downloadStatusChannel: Channel<DownloadStatus>) {
        // Returning before the try block means no status is sent and nothing is saved for a paused
        // or cancelled request.
        if (!isDownloadActive()) return
        var inputStream: InputStream? = null
        var responseBody: ResponseBody? = null
        try {
            tempPath =
                DownloadPaths.resolveTempPath(url = request.url, outputFileName = request.title)
            val tempFile = File(tempPath)
            prepareTempFile(tempFile)
            var response =
                repository.downloadFile(
                    request.fileUrl,
                    "bytes=${request.downloadedBytes}-"
                ).execute()
            // responseBody is not assigned yet, so these bodies are closed here because
            // closeQuietly in the finally block would not reach them.
            if (!isDownloadActive()) {
                response.body()?.close()
                response.errorBody()?.close()
                return
            }
            responseCode = response.code()
            if (handleRangeNotSatisfiable()) {
                response =
                    repository.downloadFile(
                        request.fileUrl,
                        "bytes=${request.downloadedBytes}-"
                    ).execute()
            }
            // A missing error body and a server error text produce different DownloadError flags.
            // The return still runs the finally block, which sends and saves the Failed status.
            if (!response.isSuccessful) {
                if (null == response.errorBody()) {
                    val error = "Error Code - ${response.code()} Unknown error "
                    request.status = DownloadStatus.Failed(
                        request.id,
                        DownloadError(true, true, error),
                        request.parentId,
                        type = request.type.withDefault()
                    )
                    return
                }
                val error = "Error Code- ${response.code()} ${response.errorBody()?.string()}"
                request.status = DownloadStatus.Failed(
                    request.id,
                    DownloadError(false, false, error), request.parentId,
                    type = request.type.withDefault()
                )
                return
            }
            responseBody = response.body()


            // resumable must be set before the temp-file delete and before the writer is built,
            // since both read it.
            updateResumable()
            // A null body makes !! throw NullPointerException, which the generic Exception clause
            // turns into a Failed status.
            contentLength = responseBody!!.contentLength()
            repository.updateTotalBytes(contentLength, request.id)
            if (!resumable) {
                deleteFile(tempFile)
            }
            updateProgress(responseBody, downloadStatusChannel)
            if (tempFile.exists().not()) {
                tempFile.createNewFile()
            }

            inputStream = responseBody.byteStream()

            fileWriter =
                DownloadFileWriter(
                    request = request,
                    resume = resumable,
                    file = tempFile
                )
            // Only a true result runs completeDownload. Otherwise the status stays as it was last
            // set, by the writer or by updateProgress.
            val isCompleted = fileWriter!!.writeStream(inputStream, downloadStatusChannel)
            if (isCompleted) {
                LogUtils.logWithStack(
                    ModuleType.DOWNLOADER.getName(),
                    "Download Sending Complete event for ${request.id}"
                )
                completeDownload(downloadStatusChannel)
            } else {
                LogUtils.logWithStack(
                    ModuleType.DOWNLOADER.getName(),
                    "Download NOT Sending Complete event for ${request.id}"
                )
            }

        } catch (sslE: SSLException) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "SSLException Download Stopped with request id ${request.id}. Exception -> $sslE"
            )
            // SSL and socket failures set Queued rather than Failed.
            request.status =
                DownloadStatus.Queued(
                    request.id,
                    request.parentId,
                    type = request.type.withDefault()
                )
        } catch (unknownHostException: UnknownHostException) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "UnknownHostException Download Stopped with request id ${request.id}. Exception -> $unknownHostException"
            )
            request.status = DownloadStatus.Failed(
                request.id,
                DownloadError(true, true, unknownHostException.localizedMessage),
                request.parentId,
                type = request.type.withDefault()
            )
        } catch (socketException: SocketException) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "SocketException Download failed with request id ${request.id}. Exception -> $socketException"
            )
            request.status =
                DownloadStatus.Queued(
                    request.id,
                    request.parentId,
                    type = request.type.withDefault()
                )
        } catch (ioException: IOException) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "IOException Download failed with request id ${request.id}. Exception -> $ioException"
            )
            // This clause is reached only for IOExceptions that are not SSL, unknown-host or
            // socket errors, because those subclasses are caught by the earlier clauses.
            request.status = DownloadStatus.Failed(
                request.id,
                DownloadError(false, false, ioException.localizedMessage),
                request.parentId,
                type = request.type.withDefault()
            )
        } catch (exception: Exception) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.getName(),
                "Exception Download Stopped with request id ${request.id}. Exception -> $exception"
            )
            request.status = DownloadStatus.Failed(
                request.id,
                DownloadError(true, true, exception.localizedMessage),
                request.parentId,
                type = request.type.withDefault()
            )
        } finally {
            // This runs after every path inside try, including the early returns. It sends the
            // final status and saves the request, so a finished download is saved both here and in
            // completeDownload.
            request.status?.let { downloadStatusChannel.trySend(it) }
            repository.saveAll(listOf(request.toDownload()))
            closeQuietly(inputStream, responseBody)
        }
    }
}
