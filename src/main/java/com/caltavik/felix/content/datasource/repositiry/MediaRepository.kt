/*
 * Gives callers one entry point to the locally stored media records, for reads, live observation
 * and download-state writes, with each call passed on to a local datasource function imported
 * under an alias. Listener-based getMedia overloads start a coroutine on the io dispatcher and
 * pass each emitted value to the callback. The List and single-item getters return their result
 * directly to the caller. Every write is a suspend function that logs, runs the local update, and
 * returns Result.success(true), or Result.failure with ErrorType.Database if an Exception is
 * thrown.
 */
package com.caltavik.felix.content.datasource.repositiry

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.content.datasource.local.getMedia as getMediaLocal
import com.caltavik.felix.content.datasource.local.getMediaListWith
import com.caltavik.felix.content.datasource.local.getMediaListWithDownloadUrlPath as getMediaListWithDownloadUrlPathLocal
import com.caltavik.felix.content.datasource.local.getMediaWith
import com.caltavik.felix.content.datasource.local.mediasWithDownloadUrlPath as mediasWithDownloadUrlPathLocal
import com.caltavik.felix.content.datasource.local.updateDownloadedData as updateDownloadedDataLocal
import com.caltavik.felix.content.datasource.local.updateDownloadedDataForCancelledState as updateDownloadedDataForCancelledStateLocal
import com.caltavik.felix.content.datasource.local.updateSize as updateSizeLocal
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.core.wrap
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaRepository {
    /**
     * The host media files are served from, as "https://host" when withScheme is set; null until
     * the Felix client is set up.
     */
    fun getBaseUrl(withScheme: Boolean): String? {
        // The result is null if the client is not set, if domain is null, or if invoking domain
        // returns null.
        val host = globalFelixHttpClient.get()?.domain?.invoke() ?: return null
        // The scheme is always https; no other scheme is ever prefixed.
        return if (withScheme) "https://$host" else host
    }

    fun getMedia(
        mediaId: List<String>,
        actionId: ActionId = ActionId.empty(),
        mediaListener: (List<Media>) -> Unit
    ) {
        // A new scope is created on each call and its Job is discarded, so this collection cannot
        // be cancelled from here and lasts as long as the flow emits; the listener runs on the io
        // dispatcher, not on the caller's thread.
        CoroutineScope(ioDispatcher()).launch {
            getMediaLocal(mediaId, actionId)
                .collect { mediaListener(it) }
        }
    }

    fun getMediaList(
        mediaId: List<String>,
        actionId: ActionId = ActionId.empty()
    ): List<Media> {
        // No coroutine is started, so the lookup runs on whatever thread calls this.
        return getMediaListWith(mediaId, actionId)
    }

    fun getMediaListWithDownloadUrlPath(
        actionId: ActionId = ActionId.empty()
    ): List<Media> {
        return getMediaListWithDownloadUrlPathLocal(actionId)
    }

    fun mediasWithDownloadUrlPath(
        actionId: ActionId = ActionId.empty()
    ): CFlow<List<Media>> {
        Logger.i(TAG, "Returning medias path with downloadUrlPath")
        // The log line is written once per call, not once per emission of the returned flow.
        return mediasWithDownloadUrlPathLocal(actionId).wrap()
    }

    suspend fun updateDownloadedData(
        urlPath: String? = null,
        size: Long? = null,
        downloadedBytes: Long? = null,
        status: MediaDownloadStatus? = null,
        mediaId: String,
        actionId: ActionId = ActionId.empty()
    ): Result<Boolean> {
        Logger.i(TAG, "Updating downloaded url path: $urlPath for media id: $mediaId")
        // Exception also covers coroutine CancellationException, so a cancelled update also ends
        // up as a Database failure instead of being rethrown.
        return try {
            updateDownloadedDataLocal(urlPath, size, downloadedBytes, status, mediaId, actionId)
            Result.success(true)
        } catch (exception: Exception) {
            Result.failure(exception.toFelixError(ErrorType.Database))
        }
    }

    suspend fun updateDownloadedDataForCancelledState(
        status: MediaDownloadStatus? = null,
        mediaIds: List<String>,
        actionId: ActionId = ActionId.empty()
    ): Result<Boolean> {
        Logger.i(TAG, "Updating downloaded progress and state for media id: $mediaIds")
        return try {
            // All listed ids go to the local datasource in one call; the log above prints the
            // whole list.
            updateDownloadedDataForCancelledStateLocal(status, mediaIds, actionId)
            Result.success(true)
        } catch (exception: Exception) {
            Result.failure(exception.toFelixError(ErrorType.Database))
        }
    }

    /**
     * Single-id overload: the listener takes Media?, so it must handle null emissions.
     */
    fun getMedia(
        mediaId: String,
        actionId: ActionId = ActionId.empty(),
        mediaListener: (Media?) -> Unit
    ) {
        CoroutineScope(ioDispatcher()).launch {
            getMediaLocal(mediaId, actionId).collect { mediaListener(it) }
        }
    }

    fun getMedia(
        mediaId: String,
        actionId: ActionId = ActionId.empty()
    ): Media? {
        // One-shot lookup with no flow, unlike the listener overload above.
        return getMediaWith(mediaId, actionId)
    }

    suspend fun updateDownloadedUrlAndSize(
        mediaId: String?,
        urlPath: String?,
        size: Long?,
        actionId: ActionId = ActionId.empty()
    ): Result<Boolean> {
        Logger.i(TAG, "Updating downloaded url path: $urlPath for media id: $mediaId")
        return try {
            // downloaded bytes and status are left at the local datasource's defaults
            updateDownloadedDataLocal(urlPath, size, mediaId = mediaId, actionId = actionId)
            Result.success(true)
        } catch (exception: Exception) {
            Result.failure(exception.toFelixError(ErrorType.Database))
        }
    }

    suspend fun updateSize(
        mediaId: String?,
        size: Long?,
        actionId: ActionId = ActionId.empty()
    ): Result<Boolean> {
        Logger.i(TAG, "Updating size: $size for media id: $mediaId")
        return try {
            // Failures map to ErrorType.Database, the same as the other write methods.
            updateSizeLocal(mediaId, size, actionId)
            Result.success(true)
        } catch (exception: Exception) {
            Result.failure(exception.toFelixError(ErrorType.Database))
        }
    }

    companion object {
        /**
         * Tag passed to every Logger.i call in this class.
         */
        private const val TAG = "MediaRepository"
    }
}
