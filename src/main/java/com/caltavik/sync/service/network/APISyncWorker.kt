/*
 * Runs one sync request on WorkManager's background thread and records its progress as sync status
 * rows. doWork first injects its dependencies and leaves early if the work is already stopped. It
 * then decodes the JSON request from the input data and saves a SYNCING row. Next it runs the
 * fetch synchronously and saves a DONE or ERROR row under the same id and tag. Failures return the
 * mapped error fields as output Data.
 */
package com.caltavik.sync.service.network

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sync.di.EntityFetchApi
import com.google.gson.Gson
import ui.base.ViewController
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.database.entities.sync.SyncData
import com.caltavik.android.database.entities.sync.SyncStatus
import com.caltavik.sync.service.beans.toSyncRequest
import app.util2.ErrorMapper
import app.sync.fetch.SyncFetchRunner
import javax.inject.Inject
import app.sync.data.ContentRepository

class APISyncWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    @Inject
    lateinit var syncRepository: ContentRepository

    @Inject
    lateinit var errorResponseParser: ErrorMapper

    @Inject
    lateinit var syncConfig: EntityFetchApi

    @Inject
    lateinit var gson: Gson

    override fun doWork(): ListenableWorker.Result {
        timber.log.Timber.tag("api-worker").d("SyncTesting: Sync is running on Low priority : Worker started : $isStopped")
        (applicationContext as ViewController).loader.workerComponentBuilder().build().injectApiSyncWorker(this)
        // This exit writes no status row and returns failure with SESSION_CANCELED in its output.
        if (isStopped) {
            return  ListenableWorker.Result.failure(Data.Builder().putAll(ErrorResponse(ErrorCodes.SESSION_CANCELED, "", null).toMap()).build())
        }

        // If the key is missing, the cast fails on null and doWork throws instead of returning a
        // Result.
        val input = inputData.keyValueMap["syncRequestDataKey"] as String
        timber.log.Timber.tag("api-worker").d("Executing APISyncWorker for $input")

        val syncRequest = input.toSyncRequest( gson)
        syncRepository.saveSyncData(SyncData(syncRequest.id, SyncStatus.SYNCING, syncRequest.tag))
        // Blocking here is acceptable because Worker.doWork already runs off the main thread.
        val result = SyncFetchRunner.fetchSyncResult(syncRepository, syncRequest, errorResponseParser)
        return when(result){
            is com.caltavik.android.core.beans.Result.Success ->{
                val response = result.data
                syncRepository.saveSyncData(SyncData(syncRequest.id, SyncStatus.DONE, syncRequest.tag))
                ListenableWorker.Result.success()
            }
            is com.caltavik.android.core.beans.Result.Error ->{
                val errorData = errorResponseParser.toErrorResponse(result.throwable)
                timber.log.Timber.tag("req").d("Error while Syncing your data ${syncRequest.id} $errorData")
                // The error fields become failure output so whoever observes this work can read
                // them.
                val outputData = Data.Builder().putAll(errorData.toMap()).build()
                syncRepository.saveSyncData(SyncData(syncRequest.id, SyncStatus.ERROR, syncRequest.tag))
                ListenableWorker.Result.failure(outputData)
            }
        }
    }

    companion object
}
