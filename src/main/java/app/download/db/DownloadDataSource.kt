/*
 * Common contract shared by the local, API and combined download sources. It covers stored
 * records, live flows, progress updates, settings, and opening a byte-range file download.
 */
package app.download.db

import app.download.domain.DownloadSettings
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import arrow.core.Option
import retrofit2.Call

interface DownloadDataSource {

    fun observeDownloadedContentSize(): Flow<Long>
    /**
     * Emits an empty Option when no record matches the id.
     */
    fun observeById(downloadId: String): Flow<Option<Download>>
    fun observeByParentId(parentId: String): Flow<List<Download>>
    fun getByParentId(parentId: String): List<Download>
    fun saveAll(downloadList: List<Download>)
    fun deleteById(downloadId: String)
    fun deleteAll()
    fun findById(downloadId: String): Option<Download>
    fun getAll(): List<Download>
    /**
     * Returns an unexecuted Retrofit Call for the given path and byte range.
     */
    fun downloadFile(path: String, downloadBytesRange: String): Call<ResponseBody>
    fun updateProgress(downloadId: String, downloadedBytes: Long, totalBytes: Long)
    fun getByPath(downloadPath: String): Download?
    fun getById(downloadId: String): Download?
    fun updateTotalBytes(totalBytes: Long, downloadId: String)
    fun getSettings(): DownloadSettings
    fun save(download: Download)
}
