/*
 * Runs a WorkManager job that first injects its dependencies from the application's component,
 * then initializes the SDK and network, syncs the supported widget ids, and finally executes the
 * company's enabled sync flags. All of the fields below are lateinit and stay unset until
 * inject(this) runs in doWork, so they cannot be read before that point. If the application
 * context is not a WorkerComponentHost, the safe-call chain skips injection, and the first field
 * access then throws UninitializedPropertyAccessException.
 */
package com.caltavik.sync.manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.getSyncFlags
import app.sync.di.EntityFetchApi
import app.sync.SyncManager
import app.sync.SyncExecutor
import com.f2prateek.rx.preferences2.RxSharedPreferences
import injection.WorkerComponentHost
import javax.inject.Inject
import logging.Logger
import app.session.AppSessionStore
import app.session.FelixSdkManager

open class DailySyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    @Inject
    lateinit var syncDataStore: RxSharedPreferences

    @Inject
    lateinit var felixFullSyncRepository: SyncManager

    @Inject
    lateinit var dataSyncHelper: EntityFetchApi

    @Inject
    lateinit var felixSdkHelper: FelixSdkManager

    @Inject
    lateinit var syncExecutor: SyncExecutor


    @Inject
    lateinit var userContext: AppSessionStore

    /**
     * Keeps only the flags whose isSyncEnabled is true and hands them to the executor in a single
     * call; an empty list is still passed through.
     */
    private fun executeEnabledSyncFlags(setting: CompanySetting, executor: SyncExecutor) {
        val enabledSyncFlags = setting.getSyncFlags().filter { it.isSyncEnabled }
        executor.execute(enabledSyncFlags)
    }

    override fun doWork(): Result {
        Logger.tag(SyncManagerImpl.workTag).log("DailySyncWorker triggered")
        // The application context supplies the component that injects this worker.
        (applicationContext as? WorkerComponentHost)
            ?.workerComponentProvider()
            ?.dailySyncWorkerComponentBuilder()
            ?.build()
            ?.inject(this)
        // These calls run in this fixed order only after injection, because each one reads a
        // lateinit field.
        felixSdkHelper.initializeSdk()
        felixSdkHelper.initializeNetwork()
        felixFullSyncRepository.syncSupportedWidgetIds()
        executeEnabledSyncFlags(userContext.fetchCompanySettings(), syncExecutor)
        // Success is reported whenever the calls above return without throwing; any exception they
        // raise propagates out of doWork instead.
        return Result.success()
    }
}
