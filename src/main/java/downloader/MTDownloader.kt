/*
 * Queues, pauses, resumes, cancels and observes file downloads by driving the shared
 * DownloadManager singleton, its repository and WorkManager jobs that run DownloadWorker.
 * Construction initializes that manager; most methods then fetch the manager again through
 * getInstance rather than keeping a reference. A new request passes a free-space check in enqueue,
 * then gets an id, a Queued status, a saved record and a network-constrained work request. Each
 * work request is tagged with its download id, a shared tag and its parent id, so one download or
 * all of them can be cancelled by tag. Pause and resume choose Queued, Paused or Progress from the
 * connection and the Wi-Fi-only setting, save the record, and send the status to the notification
 * helper and the status callback.
 */
package downloader

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.caltavik.downloader.internal.DownloadManager
import com.caltavik.downloader.internal.DownloadWorker
import app.util2.ModuleType
import app.util2.NetworkStatus
import app.download.db.CombinedDownloadDataSource
import app.download.db.Download
import app.download.db.DownloadDao
import app.download.db.withDefault
import com.caltavik.downloader.exceptions.InsufficientStorageException
import app.executor.SingleThreadDispatchers
import com.caltavik.downloader.helper.DownloadIdGenerator
import com.caltavik.downloader.helper.DownloadPaths
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.caltavik.downloader.status.DownloadProgress
import com.caltavik.downloader.status.DownloadStatus
import com.caltavik.downloader.model.DownloadRequest
import app.util.LogUtils
import app.util.ExceptionHandlerHolder.exceptionHandler
import app.asset.viewmodel.SessionStatus
import arrow.core.Option
import com.caltavik.downloader.model.DownloadRequestBuilder
import files.FileUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor arguments are used only to initialize the shared DownloadManager; the instance
 * itself keeps just the context and the repository.
 */
class MTDownloader constructor(
    applicationContext: Context,
    config: DownloaderConfig,
    downloadDao: DownloadDao,
    mtConcurrencyManager: SingleThreadDispatchers,
    updateDownloadStatus: suspend (DownloadStatus) -> Unit
) {

    /**
     * Set once in init from the manager's repository and read only by pause; every other method
     * asks the manager for the repository again.
     */
    private var database: CombinedDownloadDataSource? = null
    val context = applicationContext

    init {
        val downloadManager = DownloadManager.getInstance()

        downloadManager.initialize(
            applicationContext,
            config,
            downloadDao,
            mtConcurrencyManager,
            updateDownloadStatus
        )

        // Read only after initialize has been given the context, DAO and callback.
        database = downloadManager.downloadRepository
    }

    private fun addRequest(downloadRequest: DownloadRequest) {
        // The work runs later on the manager's coroutine scope, so enqueue returns before anything
        // is saved, and failures go to exceptionHandler instead of the caller.
        DownloadManager.getInstance().downloadCoroutineScope.launch(exceptionHandler) {
            // An empty id means none was given; the generator derives one from the request itself.
            if(downloadRequest.downloadId == "")
                downloadRequest.downloadId = DownloadIdGenerator.generateId(downloadRequest).toString()
            downloadRequest.postStatus(
                DownloadStatus.Queued(
                    downloadRequest.downloadId,
                    downloadRequest.parentId,
                    downloadRequest.type.withDefault()
                )
            )
            // With no repository nothing is saved, but the work request is still built and
            // enqueued.
            DownloadManager.getInstance().downloadRepository?.save(downloadRequest.toDownload())
            val downloadWorkRequest = downloadRequest.buildWorkRequest()
            WorkManager.getInstance(context).enqueue(downloadWorkRequest)
            // A null status skips the callback.
            downloadRequest.status?.let {
                DownloadManager.getInstance().updateDownloadStatus?.invoke(it)
            }
        }
    }

    private fun DownloadRequest.buildWorkRequest(): OneTimeWorkRequest {
        // With no repository or settings this falls back to Wi-Fi only, so the work waits for an
        // unmetered network rather than any connection.
        val isOnlyOnWifi =
            DownloadManager.getInstance().downloadRepository?.getSettings()?.isWifiOnly() ?: true
        val networkType = if (isOnlyOnWifi) NetworkType.UNMETERED
        else NetworkType.CONNECTED
        val constraints = Constraints.Builder().setRequiredNetworkType(networkType)
            .build()
        val download = this.toDownload()
        download.updatedAt = System.currentTimeMillis()

        // The worker's input under DOWNLOAD_ID is the record's parentId, not downloadId.
        val inputData = workDataOf("DOWNLOAD_ID" to download.parentId)

        // Expedited work that finds the quota used up is dropped by DROP_WORK_REQUEST instead of
        // running as regular work.
        return OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.DROP_WORK_REQUEST)
            .setInputData(inputData).addTag(downloadId).addTag("TAG_DOWNLOAD").also { builder ->
                this.parentId?.let { builder.addTag(it) }
            }.build()
    }

    //Delete downloaded file till now
    private fun deleteDownloadedFile(downloadId: String) {
        val downloadMgr = DownloadManager.getInstance()

        // The record's url is the folder and its title the file name; the record is deleted even
        // when no file exists, and nothing happens when no record is found.
        downloadMgr.downloadRepository?.getById(downloadId)?.let { found ->
            val file = File(found.url, found.title)
            if (file.exists()) file.deleteRecursively()
            downloadMgr.downloadRepository?.deleteById(downloadId)
        }
    }

    private fun clearAllDownloads() {
        // Removes the whole download folder and every record, not only finished ones.
        val downloadsDir = DownloadPaths.getDownloadDirectory(context)
        File(downloadsDir).deleteRecursively()
        DownloadManager.getInstance().downloadRepository?.deleteAll()
    }

    private fun removeDownloadById(filePath: String) {
        val downloadMgr = DownloadManager.getInstance()

        // The record is found by path but deleted by its parentId; any exception in the file
        // delete skips the database delete and is swallowed.
        downloadMgr.downloadRepository?.getByPath(filePath)?.let { found ->
            try {
                val file = File(found.url, found.title)
                if (file.exists()) file.deleteRecursively()
                // Also delete it from DB
                downloadMgr.downloadRepository?.deleteById(found.parentId)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun availableStorageBytes(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Free bytes on the data partition are block size times free blocks, e.g. 4096 × 250,000 =
        // 1,024,000,000 bytes.
        return stat.blockSizeLong * stat.availableBlocksLong
    }

    suspend fun pauseAllDownloads() {
        // Each record is paused by id on the download dispatcher, and pause then looks the record
        // up again.
        withContext(DownloadManager.getInstance().downloadDispatcher) {
            DownloadManager.getInstance().downloadRepository?.getAll()
                ?.map { it.toDownloadInfo() }
                ?.forEach { downloadRequest ->
                    pause(downloadRequest.downloadId)
                }
        }
    }

    suspend fun resumeAll() {
        // Records already in Progress are skipped inside resume, so running downloads are not
        // restarted.
        withContext(DownloadManager.getInstance().downloadDispatcher) {
            DownloadManager.getInstance().downloadRepository?.getAll()
                ?.map { it.toDownloadInfo() }
                ?.forEach { downloadRequest ->
                    resume(downloadRequest)
                }
        }
    }

    internal suspend fun pause(downloadId: String) {
        val download = database?.findById(downloadId)?.let {
            when (it) {
                is arrow.core.Some -> it.value
                is arrow.core.None -> {
                    LogUtils.logWithStack(
                        ModuleType.DOWNLOADER.name,
                        "Download can not pause. Request for id - $downloadId not found"
                    )
                    null
                }
            }
        }
        val downloadRequest = download?.toDownloadInfo()
        if (downloadRequest == null) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.name,
                "Download can not pause. Request for id - $downloadId not found"
            )
            return
        }
        downloadRequest.run {
            // The running work is cancelled before the status changes, so the worker stops before
            // the record is saved below.
            WorkManager.getInstance(context).cancelAllWorkByTag(this.downloadId)
            val isOnlyOnWifi = DownloadManager.getInstance().downloadRepository?.getSettings()?.isWifiOnly() ?: true
            val isWifi = NetworkStatus.isWifi(context)
            // Branches are checked in order: no connection gives Queued, then Wi-Fi-only while off
            // Wi-Fi gives Queued, and only otherwise Paused. For example, with Wi-Fi-only on and
            // mobile data, the result is Queued; with it off, the same network gives Paused.
            when {
                !NetworkStatus.isConnected(context) -> {
                    postStatus(
                        DownloadStatus.Queued(
                            downloadId,
                            parentId,
                            type.withDefault()
                        )
                    )
                }

                isOnlyOnWifi && isWifi.not() -> {
                    postStatus(
                        DownloadStatus.Queued(
                            this.downloadId,
                            parentId,
                            type.withDefault()
                        )
                    )
                }

                else -> {
                    postStatus(
                        DownloadStatus.Paused(
                            downloadId,
                            parentId,
                            type.withDefault()
                        )
                    )
                }
            }
            // The notification is shown before the callback runs; a null status skips both.
            status?.let {
                with(DownloadManager.getInstance().downloaderNotificationHelper) {
                    createNotification(downloadRequest, it)?.run {
                        notify(getNotificationId(it, downloadRequest.downloadId), this)
                    }
                }
                DownloadManager.getInstance().updateDownloadStatus?.invoke(it)
            }
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.name,
                "Download request is paused with id - $downloadId"
            )
            // The paused or queued status is written back so later reads and resumeAll see it.
            this.let { pausedRequest ->
                DownloadManager.getInstance().downloadRepository?.saveAll(listOf(pausedRequest.toDownload()))
            }
        }
    }

    private suspend fun resume(downloadRequest: DownloadRequest) {
        // A request already in Progress is left alone, so resumeAll does not enqueue a second
        // worker for it.
        if (downloadRequest.status is DownloadStatus.Progress) {
            LogUtils.logWithStack(
                ModuleType.DOWNLOADER.name,
                "Download in progress request for id - ${downloadRequest.downloadId}"
            )
            return
        }

        val isOnlyOnWifi =
            DownloadManager.getInstance().downloadRepository?.getSettings()?.isWifiOnly() ?: true
        val isWifi = NetworkStatus.isWifi(context)
        // Unlike pause there is no connection check; when offline, the CONNECTED or UNMETERED
        // constraint holds the new work until a network appears.
        if (isOnlyOnWifi && isWifi.not()) {
            downloadRequest.postStatus(
                DownloadStatus.Queued(
                    downloadRequest.downloadId,
                    downloadRequest.parentId,
                    downloadRequest.type.withDefault()
                )
            )
            downloadRequest.let { downloadRequestValue ->
                DownloadManager.getInstance().downloadRepository?.saveAll(listOf(downloadRequestValue.toDownload()))
            }
        } else {
            // Progress starts at 0 of 0 bytes until the worker reports real numbers.
            downloadRequest.postStatus(
                DownloadStatus.Progress(
                    downloadRequest.downloadId,
                    DownloadProgress(0L, 0L),
                    downloadRequest.parentId,
                    downloadRequest.type.withDefault()
                )
            )
            downloadRequest.let { downloadRequestValue ->
                val download = downloadRequestValue.toDownload()
                DownloadManager.getInstance().downloadRepository?.saveAll(listOf(download))
            }
            val downloadWorkRequest = downloadRequest.buildWorkRequest()
            WorkManager.getInstance(context).enqueue(downloadWorkRequest)
        }
        // A null status returns before the callback and notification; here the callback runs
        // first, the reverse of pause.
        val status = downloadRequest.status ?: return
        DownloadManager.getInstance().updateDownloadStatus?.invoke(status)
        with(DownloadManager.getInstance().downloaderNotificationHelper) {
            createNotification(downloadRequest, status)?.run {
                notify(getNotificationId(status, downloadRequest.downloadId), this)
            }
        }
    }

    fun cancel() {
        // All tagged work stops at once on the caller's thread, while notifications, records and
        // files are cleared later on the manager's scope.
        WorkManager.getInstance(context).cancelAllWorkByTag("TAG_DOWNLOAD")
        val downloadMgr = DownloadManager.getInstance()
        downloadMgr.downloadCoroutineScope.launch(exceptionHandler) {
            downloadMgr.downloaderNotificationHelper.cancelAllNotifications()
            downloadMgr.downloadRepository?.deleteAll()
            clearAllDownloads()
        }
    }

    fun cancel(downloadId: String) {
        // Work is cancelled even for an unknown id, while the repository lookup and file delete
        // run on the caller's thread.
        WorkManager.getInstance(context).cancelAllWorkByTag(downloadId)
        val downloadMgr = DownloadManager.getInstance()

        // Only a known record has its notification cancelled and its file and record deleted;
        // otherwise the id is only logged.
        downloadMgr.downloadRepository?.getById(downloadId)?.toDownloadInfo()?.run {
            downloadMgr.downloaderNotificationHelper.cancelNotification(downloadId)
            deleteDownloadedFile(downloadId)
        } ?: LogUtils.logWithStack(ModuleType.DOWNLOADER.name, "Invalid download id $downloadId")
    }

    fun cancelAllChildrenDownloads(parentId: String) {
        val downloadMgr = DownloadManager.getInstance()
        // The lookup and cancels run later, so enqueue throws right after starting them without
        // waiting.
        downloadMgr.downloadCoroutineScope.launch(exceptionHandler) {
            downloadMgr.downloadRepository?.getByParentId(parentId)?.forEach {
              cancel(it.parentId)
            }
        }
    }

    @Throws(InsufficientStorageException::class)
    fun enqueue(request: DownloadRequest) {
        when {
            // Equal sizes pass; with 500 MB free and 800 MB required, the other downloads under
            // the same parentId are cancelled and the caller gets the exception.
            availableStorageBytes() < request.requiredBytes -> {
                request.parentId?.let { this.cancelAllChildrenDownloads(it) }
                throw InsufficientStorageException()
            }
            else -> {
                addRequest(request)
            }
        }
    }

    @Throws(InsufficientStorageException::class)
    fun addRequests(requests: List<DownloadRequest>) {
        // Stops at the first request that throws; earlier ones stay queued and later ones are
        // never enqueued.
        requests.forEach { enqueue(it) }
    }

    fun isDownloadOnWifiOnly(): Boolean {
        // Reads the shared preferences flag, defaulting to true, not the repository settings that
        // buildWorkRequest, pause and resume consult.
        return DownloadManager.getInstance().preferences?.getBoolean(
            PreferenceKeys.Settings.key(),
            true
        ) ?: true
    }

    fun observeTotalBytes(): Flow<Long> {
        // With no repository, the empty flow completes without emitting anything.
        return DownloadManager.getInstance().downloadRepository?.observeDownloadedContentSize()
            ?: flowOf()
    }

    fun getChildDownloads(parentId: String): List<Download> {
        return DownloadManager.getInstance().downloadRepository?.getByParentId(parentId) ?: listOf()
    }

    fun observeChildDownloads(parentId: String): Flow<List<Download>> {
        return DownloadManager.getInstance().downloadRepository?.observeByParentId(parentId)
            ?: flowOf()
    }

    fun shutdown() {
        DownloadManager.getInstance().shutdown()
    }

    fun remove(downloadPath: String) {
        // Returns at once; the lookup and delete happen later on the manager's scope.
        DownloadManager.getInstance().downloadCoroutineScope.launch(exceptionHandler) {
            removeDownloadById(downloadPath)
        }
    }

    suspend fun setDownloadOnWifiOnly(isDownloadOnWifiOnly: Boolean) {
        // apply writes the preference asynchronously, so it may not be on disk when the pause or
        // resume below runs.
        DownloadManager.getInstance().preferences?.edit()
            ?.putBoolean(PreferenceKeys.Settings.key(), isDownloadOnWifiOnly)
            ?.apply()

        // Resume when the new setting allows the current network, otherwise pause everything.
        val isAlreadyWifi = NetworkStatus.isWifi(context)
        // Resumes when already on Wi-Fi or when Wi-Fi-only is off. In every other case,
        // everything is paused.
        if (isAlreadyWifi || !isDownloadOnWifiOnly)
            // resumeAll and pauseAllDownloads decide each status from the repository's Wi-Fi
            // setting, not from the preference just written.
            resumeAll()
        else
            pauseAllDownloads()

    }

    /** Queues a content request: its file, saved under its title in its folder, under its content id. */
    fun download(request: download.DownloadRequest) {
        // With no folder given, files go to the shared download directory that cancel() wipes.
        val dirPath = request.dirPath ?: DownloadPaths.getDownloadDirectory(context)
        enqueue(
            DownloadRequestBuilder(
                request.fileUrl, dirPath, FileUtils.getFileName(request.title, request.fileUrl), true, request.size
            ).build().apply {
                // Set after build, so these values replace whatever the builder assigned.
                id = request.contentId
                contentId = request.contentId
                type = request.downloadType
            }
        )
    }

    /** [download] as a Completable, which fails when the device has no room for the file. */
    fun save(request: download.DownloadRequest): Completable =
        Completable.fromAction { download(request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits None while no record matches; with no repository the flow is empty.
     */
    fun observeDownload(downloadId: String): Flow<Option<Download>> =
        DownloadManager.getInstance().downloadRepository?.observeById(downloadId) ?: flowOf()

    /** Stops one download and deletes its record and file: SUCCESS, or ERROR when that fails. */
    fun cancelDownload(downloadId: String): Single<SessionStatus> = removeDownloads(listOf(downloadId))

    /** Stops each download and deletes its record and file: SUCCESS, or ERROR when that fails. */
    fun removeDownloads(downloadIds: List<String>): Single<SessionStatus> =
        Single.fromCallable {
            // Runs on an io thread, so cancel's repository reads stay off the main thread; an
            // exception from any id turns the whole result into ERROR, and ids already cancelled
            // stay cancelled.
            downloadIds.forEach { cancel(it) }
            SessionStatus.SUCCESS
        }
            .onErrorReturnItem(SessionStatus.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
