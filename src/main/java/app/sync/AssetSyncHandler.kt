/*
 * Handles an asset sync response by deleting the files it lists and queuing a download for each
 * media entry whose type yields a URL, marking that media QUEUED in the repository. The deletions
 * and each enqueue run as separate GlobalScope jobs on the IO dispatcher. onDataReceived therefore
 * returns at once, and there is no set order between deleting and downloading.
 */
package app.sync

import android.content.Context
import app.download.db.DownloadType
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.model.DownloadRequestBuilder
import com.caltavik.downloader.helper.DownloadPaths
import com.caltavik.felix.media.mediaPathForType
import files.FileUtils
import app.util.AppLogger
import com.caltavik.felix.quaranex.beans.assets.AssetSyncResponse
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import downloader.MTDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AssetSyncHandler(
    private val context: Context,
    private val mtDownloader: MTDownloader,
    private val mediaRepository: MediaRepository
) {
    fun onDataReceived(data: Any) {
        // The cast throws ClassCastException for any data that is not an AssetSyncResponse.
        val response = data as AssetSyncResponse
        AppLogger.log(
            "asset_down",
            "AssetSyncHandler : ${response.downloadMediaMap.size}"
        )
        GlobalScope.launch(Dispatchers.IO) {
            response.fileUrlsToDelete.forEach { FileUtils.deleteFile(it) }
        }

        response.downloadMediaMap.forEach { entry ->
            val media = entry.value
            createDownloadTask(entry)?.let { request ->
                GlobalScope.launch(Dispatchers.IO) {
                    mtDownloader.enqueue(request)
                    // Runs after enqueue within the same job and stores the output path derived
                    // from the request URL and title, with 0 bytes downloaded so far.
                    mediaRepository.updateDownloadedData(
                        DownloadPaths.resolveOutputPath(request.url, request.title),
                        media.size,
                        0L,
                        MediaDownloadStatus.QUEUED,
                        media.id
                    )
                }
            }
        }
    }

    private fun createDownloadTask(entry: Map.Entry<String, Media>): DownloadRequest? {
        val (key, media) = entry
        // When the media type yields no URL, null is returned and the caller queues nothing for
        // that entry.
        val downloadUrl = media.type.mediaPathForType(media.processedPath, media.processedPathHigh, media.docUrl, media.mp3Path) ?: return null

        return with(DownloadRequestBuilder(
            downloadUrl,
            DownloadPaths.getDownloadDirectory(context),
            FileUtils.getFileName(media.title, downloadUrl),
            true,
            media.size ?: 0L
        ).build()) {
            // The built request is tagged with the media id, the map key as parent and the ASSET
            // type, then returned; a null media size was passed as 0.
            id = media.id
            parentId = key
            type = DownloadType.ASSET
            this
        }
    }

    companion object
}
