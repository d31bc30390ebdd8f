/*
 * Joins two DownloadDataSource instances behind the same interface. downloadFile goes to the
 * remote source, and every other method goes to the local source, including getSettings and all of
 * the observe methods. Callers can therefore use one object for both the network transfer and the
 * stored download records. No results are cached or merged between the two.
 */
package app.download.db

import app.download.domain.DownloadSettings
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import arrow.core.Option
import retrofit2.Call

/**
 * Constructor order matters: the first argument receives all storage, observation and settings
 * calls, and the second receives only downloadFile.
 */
class CombinedDownloadDataSource(
    private var downloadLocalDataSource: DownloadDataSource,
    private var downloadRemoteDataSource: DownloadDataSource
) : DownloadDataSource {

    override fun observeDownloadedContentSize(): Flow<Long> {
        return downloadLocalDataSource.observeDownloadedContentSize()
    }

    override fun observeById(downloadId: String): Flow<Option<Download>> {
        return downloadLocalDataSource.observeById(downloadId)
    }

    override fun observeByParentId(parentId: String): Flow<List<Download>> {
        return downloadLocalDataSource.observeByParentId(parentId)
    }

    override fun getByParentId(parentId: String): List<Download> {
        return downloadLocalDataSource.getByParentId(parentId)
    }

    override fun saveAll(downloadList: List<Download>) {
        downloadLocalDataSource.saveAll(downloadList)
    }

    override fun deleteById(downloadId: String) {
        downloadLocalDataSource.deleteById(downloadId)
    }

    override fun deleteAll() {
        downloadLocalDataSource.deleteAll()
    }

    override fun findById(downloadId: String): Option<Download> {
        return downloadLocalDataSource.findById(downloadId)
    }

    override fun getAll(): List<Download> {
        return downloadLocalDataSource.getAll()
    }

    /**
     * This is the only method routed to the remote source; the returned Call is handed back as is.
     */
    override fun downloadFile(path: String, downloadBytesRange: String): Call<ResponseBody> {
        return downloadRemoteDataSource.downloadFile(path, downloadBytesRange)
    }

    /**
     * totalBytes is passed through as well, but how it is stored is up to the local source.
     */
    override fun updateProgress(downloadId: String, downloadedBytes: Long, totalBytes: Long) {
        downloadLocalDataSource.updateProgress(downloadId, downloadedBytes, totalBytes)
    }

    override fun getByPath(downloadPath: String): Download? {
        return downloadLocalDataSource.getByPath(downloadPath)
    }

    override fun getById(downloadId: String): Download? {
        return downloadLocalDataSource.getById(downloadId)
    }

    override fun updateTotalBytes(totalBytes: Long, downloadId: String) {
        downloadLocalDataSource.updateTotalBytes(totalBytes, downloadId)
    }

    /**
     * Settings come from the local source, never from the remote one.
     */
    override fun getSettings(): DownloadSettings {
        return downloadLocalDataSource.getSettings()
    }

    override fun save(download: Download) {
        downloadLocalDataSource.save(download)
    }
}
