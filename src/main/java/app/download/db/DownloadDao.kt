/*
 * Storage access for download records, used by DownloadLocalDataSource. Lookups by id return
 * lists, and states are passed as plain strings.
 */
package app.download.db

import app.download.domain.ChildEntity
import kotlinx.coroutines.flow.Flow

interface DownloadDao {

    /**
     * Emits a list; DownloadLocalDataSource keeps only its first element.
     */
    fun observeById(downloadId: String): Flow<List<Download>>

    fun getSegments(downloadId: String): List<ChildEntity>

    fun getById(downloadId: String): Download?

    fun getByPath(downloadPath: String): Download?

    fun getByParentId(parentId: String): List<Download>

    fun observeByParentId(parentId: String): Flow<List<Download>>

    fun insertAll(downloadList: List<Download>)

    fun insert(download: Download)

    fun deleteAll()

    fun findById(downloadId: String): List<Download>

    fun getAll(): List<Download>

    /**
     * The state is given as a string such as "PROGRESS", not as a DownloadState.
     */
    fun updateState(downloadId: String, downloadedBytes: Long, state: String): Int

    fun updateTotalBytes(downloadId: String, totalBytes: Long)

    /**
     * States are matched by the names given, for example "PAUSED".
     */
    fun observeByStates(states: List<String>): Flow<List<Download>>

    fun deleteById(downloadId: String)
}
