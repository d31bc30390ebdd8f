/*
 * Holds the downloader's process-wide state in one shared instance. initialize stores the config
 * and status callback, builds the notification helper, the dispatcher and its supervisor scope,
 * and opens the app's private SharedPreferences. It then joins a DAO-backed local source and a
 * Retrofit-backed remote source into downloadRepository. Until initialize runs, the lateinit
 * fields throw UninitializedPropertyAccessException on read and the nullable ones stay null, so
 * initialize must come first. shutdown cancels the scope, which ends every coroutine launched in
 * it.
 */
package com.caltavik.downloader.internal

import android.content.Context
import android.content.SharedPreferences
import app.download.db.ApiDownloadDataSource
import app.download.db.CombinedDownloadDataSource
import app.download.db.DownloadDao
import app.download.db.DownloadLocalDataSource
import app.executor.SingleThreadDispatchers
import app.util.ExceptionHandlerHolder
import com.caltavik.downloader.api.DownloadApi
import com.caltavik.downloader.core.DownloaderNotificationHelper
import com.fullstory.instrumentation.InstrumentInjector
import com.google.gson.Gson
import com.caltavik.downloader.status.DownloadStatus
import downloader.DownloaderConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private, so the companion's instance is the only object of this class.
 */
class DownloadManager private constructor() {
    companion object {
        @JvmField val instance = DownloadManager()

        fun getInstance(): DownloadManager = instance
    }

    private var bufferSize: Int = 0
    private var maxConnections: Int = 0
    private var downloadFolder: String? = null

    var preferences: SharedPreferences? = null
        private set
    lateinit var downloadDispatcher: CoroutineDispatcher
    var downloadRepository: CombinedDownloadDataSource? = null
        private set

    /**
     * The callback is a suspend function, so whoever invokes it must do so from a coroutine.
     */
    var updateDownloadStatus: (suspend (DownloadStatus) -> Unit)? = null
        private set

    lateinit var downloadCoroutineScope: CoroutineScope
    lateinit var downloaderNotificationHelper: DownloaderNotificationHelper

    /**
     * A cancelled scope cannot start new coroutines, and calling this before initialize throws
     * because the scope is lateinit.
     */
    fun shutdown() {
        downloadCoroutineScope.cancel()
    }

    private fun createOkHttpClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
        InstrumentInjector.okhttp_addNetworkInterceptor(client)
        return client.build()
    }

    /**
     * Each call builds a new Gson, OkHttpClient and Retrofit, and nothing is cached between calls.
     */
    fun createRetrofit(): Retrofit {
        val gson: Gson = Gson()
        return Retrofit.Builder()
            .baseUrl("http://localhost:3000/")
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun createDownloadApi(): DownloadApi {
        return createRetrofit().create(DownloadApi::class.java)
    }

    fun initialize(
        context: Context,
        config: DownloaderConfig,
        downloadDao: DownloadDao,
        mtConcurrencyManager: SingleThreadDispatchers,
        updateDownloadStatus: suspend (DownloadStatus) -> Unit
    ) {
        downloaderNotificationHelper = DownloaderNotificationHelper(context)
        maxConnections = config.maxConnections
        bufferSize = config.bufferSize
        downloadFolder = config.downloadFolder
        this.updateDownloadStatus = updateDownloadStatus
        downloadDispatcher = mtConcurrencyManager.createDispatcher()
        // With SupervisorJob, a failing child does not cancel its siblings or the scope, and the
        // handler receives their uncaught exceptions.
        downloadCoroutineScope =
            CoroutineScope(SupervisorJob() + downloadDispatcher + ExceptionHandlerHolder.exceptionHandler)
        // This assignment must come before the next statement, whose !! would throw on a null
        // preferences field.
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE);
        val downloadLocalDataSource =
            DownloadLocalDataSource(downloadDao, preferences!!)
        val downloadRemoteDataSource = ApiDownloadDataSource(createDownloadApi())
        downloadRepository =
            CombinedDownloadDataSource(downloadLocalDataSource, downloadRemoteDataSource)
    }
}
