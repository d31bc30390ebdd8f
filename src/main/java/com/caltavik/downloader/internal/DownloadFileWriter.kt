/*
 * Writes a download's incoming bytes into a file opened read-write, optionally continuing from the
 * byte count already recorded on the request. writeStream copies the input in 4 KiB reads through
 * a buffered stream that shares its file descriptor with the RandomAccessFile, so seeking that
 * file positions the buffered writes. After each chunk it adds to request.downloadedBytes, posts a
 * Progress status and, when enough bytes and time have passed, flushes and syncs, saving progress
 * only for resumable downloads. A pause or cancel seen on request.status ends the copy, and every
 * exit closes the streams.
 */
package com.caltavik.downloader.internal

import app.download.db.withDefault
import com.caltavik.downloader.model.DownloadRequest
import kotlinx.coroutines.channels.Channel
import logging.Logger2
import com.caltavik.downloader.status.DownloadProgress
import com.caltavik.downloader.status.DownloadStatus
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.io.SyncFailedException

internal class DownloadFileWriter @Throws(IOException::class) constructor(
    private val request: DownloadRequest,
    private var resume: Boolean,
    private val file: File,
) {
    private var randomAccessFile: RandomAccessFile

    private var outputStream: BufferedOutputStream

    private val fileDescriptor: FileDescriptor

    init {
        // Mode "rw" creates the file if it does not exist; failing to open it surfaces as an
        // IOException from the constructor.
        randomAccessFile = RandomAccessFile(file, "rw")
        fileDescriptor = randomAccessFile.fd
        outputStream = BufferedOutputStream(FileOutputStream(fileDescriptor))
    }

    /**
     * Consulted once, before copying starts; inside the loop the status is checked directly after
     * each chunk.
     */
    private fun canContinue(): Boolean {
        if ((request.status is DownloadStatus.Paused) || (request.status is DownloadStatus.Cancelled)) {
            Logger2.logInfo("Download (request id ${request.id} and status ${request.status} )is paused or cancel cannot continue")
            return false
        } else {
            return true
        }
    }

    private fun closeStreams() {
        // Each step has its own catch, so a failing flush or sync still lets the later steps run;
        // the outer finally closes the buffered stream even if another exception escapes.
        try {
            try {
                this.outputStream.flush()
            } catch (e: IOException) {
                Logger2.logErrorWithMessage(e, "Download -> Exception when closing output stream")
            }
            try {
                this.fileDescriptor.sync()
            } catch (e: SyncFailedException) {
                Logger2.logErrorWithMessage(e, "Download -> Exception when syncing file descriptor  ")
            }
            try {
                randomAccessFile.close()
            } catch (e: IOException) {
                Logger2.logErrorWithMessage(e, "Download -> Exception when closing randomAccessFile  ")
            }
        } finally {
            try {
                outputStream.close()
            } catch (e: IOException) {
                Logger2.logErrorWithMessage(e, "Download -> Exception when closing output stream")
            }
        }
    }


    private fun updateProgress(
        count: Int, downloadStatusChannel: Channel<DownloadStatus>
    ) {
        // The byte count grows for every chunk written, paused or not; only the status update is
        // skipped while paused.
        request.downloadedBytes += count
        if (request.status !is DownloadStatus.Paused) {
            val status = DownloadStatus.Progress(
                request.id,
                DownloadProgress(request.downloadedBytes, request.totalBytes),
                request.parentId,
                request.type.withDefault()
            )
            request.status = status
            // trySend does not suspend; if the channel cannot take the status right now it is not
            // delivered, though request.status still holds it.
            downloadStatusChannel.trySend(status)
        }
    }

    private var lastSyncTime: Long = 0L
    private var lastSyncedBytes: Long = 0L

    private fun syncOutput(stream: BufferedOutputStream, fD: FileDescriptor) {
        // Flushing first moves the buffered bytes to the descriptor so that sync can force them to
        // storage.
        val success = try {
            stream.flush()
            fD.sync()
            true
        } catch (e: IOException) {
            // The file could not be synced. The method will continue, although we are not able to sync.
            Logger2.logWarning(exception = e)
            false
        }

        // Progress is saved only after a successful flush and sync, so the stored offset refers to
        // bytes already on disk.
        if (success && resume) {
            DownloadManager.instance.downloadRepository?.updateProgress(
                request.id,
                request.downloadedBytes,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Possibly sync output to disk.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun syncIfDue(stream: BufferedOutputStream, fD: FileDescriptor) {
        val now = request.downloadedBytes
        val currentTime = System.currentTimeMillis()
        val bytesSinceLastSync: Long = now - this.lastSyncedBytes
        val timeSinceLastSync: Long = currentTime - this.lastSyncTime

        // Both limits must be exceeded. Since lastSyncTime starts at 0, the first sync waits only
        // on bytes: after 16 reads of 4096 (65536 bytes, not above the limit) nothing happens, and
        // the 17th read (69632) triggers it; after that, at least 2 seconds must also pass.
        if (bytesSinceLastSync > 64 * 1024 && timeSinceLastSync > 2000) {
            syncOutput(stream, fD)
            this.lastSyncedBytes = now
            this.lastSyncTime = currentTime
        }
    }

    @Throws(IOException::class)
    fun writeStream(
        inputStream: InputStream,
        downloadStatusChannel: Channel<DownloadStatus>
    ): Boolean {
        val readBuffer = ByteArray(4096)
        var bytes_read: Int
        // Seeking the RandomAccessFile moves the shared descriptor's position, so the buffered
        // writes continue after the bytes already downloaded instead of overwriting from offset 0.
        if (resume && request.downloadedBytes != 0L) {
            randomAccessFile.seek(request.downloadedBytes)
        }
        if (!canContinue()) {
            return false
        }
        try {
            while (true) {
                bytes_read = inputStream.read(readBuffer, 0, 4096)
                // End of input returns true, and the finally block still flushes, syncs and
                // closes.
                if (bytes_read == -1) {
                    return true
                }
                outputStream.write(readBuffer, 0, bytes_read)
                updateProgress(bytes_read, downloadStatusChannel)
                syncIfDue(outputStream, fileDescriptor)
                // A pause returns false at once; closeStreams in the finally block still flushes
                // and syncs what was written.
                if ((request.status is DownloadStatus.Paused)) {
                    return false
                }
                if ((request.status is DownloadStatus.Cancelled)) {
                    break
                }
            }

            // Only reached after a cancellation breaks out of the loop.
            syncOutput(outputStream, fileDescriptor)
        } finally {
            closeStreams()
        }

        return false
    }


}
