/*
 * Processes a dirty-sync request reactively. createWork injects dependencies and decodes the JSON
 * input. It passes the input and a job key to the processor, then folds the list of responses into
 * a single Result. The first error response decides the failure output, and otherwise the work
 * succeeds.
 */
package com.caltavik.sync.service.network

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import ui.base.ViewController
import com.caltavik.android.core.beans.ApiResponse
import galritia.GalriTiaProcessor
import dirtysyncrequest.toGalriTiaRequest
import app.util2.ErrorMapper
import javax.inject.Inject
import io.reactivex.Single

class GalriTiaWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    @Inject
    lateinit var errorResponseParser: ErrorMapper

    @Inject
    lateinit var galriTiaController: GalriTiaProcessor

    @Inject
    lateinit var gson: Gson

    override fun createWork(): Single<ListenableWorker.Result> {
        (applicationContext as ViewController).loader.workerComponentBuilder().build().injectGalriTiaWorker(this)
        val input = inputData.keyValueMap["DIRTY_SYNC_REQUEST"] as String
        val jobKey= inputData.getString("JOB_KEY")

        timber.log.Timber.i("[$input|$jobKey] Worker initiated job")

        // The !! throws NullPointerException if JOB_KEY was not put in the input data.
        return galriTiaController.process(input.toGalriTiaRequest(gson), jobKey!!)
            .map {responses ->
                responses.forEach { response ->
                    if (response is ApiResponse.Error) {
                        // A server-supplied errorResponse wins, and the mapper only runs when it
                        // is null.
                        val errorData = response.errorResponse ?: errorResponseParser.toErrorResponse(
                            response.throwable
                        )
                        val outputData = Data.Builder().putAll(errorData.toMap()).build()
                        // Later responses go unchecked, and an empty list falls through to
                        // success.
                        return@map ListenableWorker.Result.failure(outputData)
                    }
                }
                ListenableWorker.Result.success()
            }
    }

}
