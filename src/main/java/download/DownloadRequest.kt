package download

import android.content.Context
import androidx.work.NetworkType
import app.download.db.DownloadType
import com.caltavik.downloader.helper.DownloadPaths
import com.caltavik.felix.beans.enums.MediaType
import contentview.ContentViewData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A content file to download: what it is (contentId, mediaType, entityType, title), where it is
 * fetched from (fileUrl, relative to baseUrl when it has no host) and the network it may use.
 * MTDownloader.download queues it.
 */
class DownloadRequest(
    val contentId: String,
    val title: String,
    var fileUrl: String,
    val mediaType: MediaType? = null,
    val entityType: String? = null,
    val downloadType: DownloadType? = DownloadType.MEDIA,
    val size: Long = 0L
) {
    var contentViewData: ContentViewData? = null
    var baseUrl: String? = null
    var networkType: NetworkType? = null

    /** The folder the file is written to; prepareForDownload sets it. */
    var dirPath: String? = null
}

/**
 * Makes the request ready to queue: a relative fileUrl is resolved against baseUrl, and the
 * download folder is created and set as dirPath.
 */
suspend fun DownloadRequest.prepareForDownload(context: Context) = withContext(Dispatchers.IO) {
    val base = baseUrl
    if (base != null && !fileUrl.contains("://")) {
        fileUrl = base.trimEnd('/') + "/" + fileUrl.trimStart('/')
    }
    val dir = dirPath ?: DownloadPaths.getDownloadDirectory(context)
    File(dir).mkdirs()
    dirPath = dir
}
