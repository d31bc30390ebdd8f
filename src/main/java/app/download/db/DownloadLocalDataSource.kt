/*
 * Implements the data source over DownloadDao and SharedPreferences. Most methods delegate
 * directly to the DAO; list results from id lookups are reduced to an Option of their first
 * element. Settings are read from preferences, and the downloaded-size flow is derived by summing
 * bytes over selected states.
 */
package app.download.db

import android.content.SharedPreferences
import app.download.domain.DownloadSettings
import downloader.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import arrow.core.Option
import arrow.core.none
import retrofit2.Call

open class DownloadLocalDataSource(private val downloadDao: DownloadDao, private val sharedPref: SharedPreferences) : DownloadDataSource {

    override fun observeById(downloadId: String): Flow<Option<Download>> {
        // With several matching rows only the first is emitted; with none, an empty Option.
        return downloadDao.observeById(downloadId).map { downloads ->
            Option.fromNullable(downloads.firstOrNull())
        }
    }

    override fun observeByParentId(parentId: String): Flow<List<Download>> {
        return downloadDao.observeByParentId(parentId)
    }

    override fun getByParentId(parentId: String): List<Download> {
        return downloadDao.getByParentId(parentId)
    }

    override fun saveAll(downloadList: List<Download>) {
        downloadDao.insertAll(downloadList)
    }

    override fun deleteById(downloadId: String) {
        downloadDao.deleteById(downloadId)
    }

    override fun deleteAll() {
        downloadDao.deleteAll()
    }

    override fun findById(downloadId: String): Option<Download> {
        val downloads = downloadDao.findById(downloadId)
        // An empty list yields none(); otherwise the first record is wrapped.
        return if (downloads.isEmpty()) none() else Option.fromNullable(downloads.firstOrNull())
    }

    override fun getAll(): List<Download> {
        return downloadDao.getAll()
    }

    override fun downloadFile(path: String, downloadBytesRange: String): Call<ResponseBody> {
        TODO("not implemented")
    }

    override fun updateProgress(downloadId: String, downloadedBytes: Long, totalBytes: Long) {
        // Writes downloadedBytes and forces the stored state to the string "PROGRESS", so a paused
        // or queued record becomes PROGRESS on any progress update.
        downloadDao.updateState(downloadId = downloadId, downloadedBytes, "PROGRESS")
    }

    override fun getByPath(downloadPath: String): Download? {
        return downloadDao.getByPath(downloadPath)
    }

    override fun getById(downloadId: String): Download? {
        return downloadDao.getById(downloadId)
    }

    override fun updateTotalBytes(totalBytes: Long, downloadId: String) {
        // Arguments are reordered here because the DAO takes the id first.
        downloadDao.updateTotalBytes(downloadId, totalBytes)
    }

    override fun getSettings(): DownloadSettings {
        // When the preference key is absent, auto-download is treated as enabled.
        val autoDownload = sharedPref.getBoolean(PreferenceKeys.Settings.key(), true)
        return DownloadSettings(autoDownloadEnabled = autoDownload)
    }

    override fun save(download: Download) {
        downloadDao.insert(download)
    }

    override fun observeDownloadedContentSize(): Flow<Long> {
        // Sums downloadedBytes across records in PROGRESS, PAUSED or SUCCESS and re-emits on each
        // change; for example, 100 and 250 give 350. Records in other states add nothing, and an
        // empty result emits 0.
        return downloadDao.observeByStates(listOf("PROGRESS", "PAUSED", "SUCCESS"))
            .map { downloads ->
                downloads.sumOf { download -> download.downloadedBytes }
            }
    }
}
