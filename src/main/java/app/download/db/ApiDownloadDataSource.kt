/*
 * Serves downloads from the network API: downloadFile passes the file path and byte-range string
 * straight to DownloadApi. It returns the resulting Retrofit Call without executing it, so the
 * caller decides whether to run it synchronously or enqueue it. It is the remote side that
 * CombinedDownloadDataSource sends download requests to.
 */
package app.download.db

import com.caltavik.downloader.api.DownloadApi
import app.download.domain.DownloadSettings
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import arrow.core.Option
import retrofit2.Call

/**
 * Takes the Retrofit-backed DownloadApi as its only dependency and holds no state of its own.
 */
class ApiDownloadDataSource(private val downloadApi: DownloadApi) : DownloadDataSource {

    override fun observeDownloadedContentSize(): Flow<Long> {
        TODO("not implemented")
    }

    override fun observeById(downloadId: String): Flow<Option<Download>> {
        TODO("not implemented")
    }

    override fun observeByParentId(parentId: String): Flow<List<Download>> {
        TODO("Not yet implemented")
    }

    override fun getByParentId(parentId: String): List<Download> {
        TODO("not implemented")
    }

    override fun saveAll(downloadList: List<Download>) {
        TODO("not implemented")
    }

    override fun deleteById(downloadId: String) {
        TODO("not implemented")
    }

    override fun deleteAll() {
        TODO("not implemented")
    }

    override fun findById(downloadId: String): Option<Download> {
        TODO("Not yet implemented")
    }

    override fun getAll(): List<Download> {
        TODO("not implemented")
    }

    /**
     * The range string is forwarded unchanged, so the caller must format it as the server expects.
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    override fun downloadFile(path: String, downloadBytesRange: String): Call<ResponseBody> {
        return downloadApi.downloadFile(path, downloadBytesRange)
    }

    override fun updateProgress(downloadId: String, downloadedBytes: Long, totalBytes: Long) {
        TODO("not implemented")
    }

    override fun getByPath(downloadPath: String): Download? {
        TODO("Not yet implemented")
    }

    override fun getById(downloadId: String): Download? {
        TODO("not implemented")
    }

    override fun updateTotalBytes(totalBytes: Long, downloadId: String) {
        TODO("not implemented")
    }

    override fun getSettings(): DownloadSettings {
        TODO("not implemented")
    }

    override fun save(download: Download) {
        TODO("not implemented")
    }
}
