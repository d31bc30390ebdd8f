package app.util

import android.content.Context
import app.api.HttpClients
import com.caltavik.sync.manager.SyncManager
import downloader.FileDownloader
import androidx.work.WorkManager

class CancelApiCallsHelper(
    private val okHttpClientProvider: HttpClients,
    private val syncManager: SyncManager,
    private val downloader: FileDownloader,
    private val context: Context
) {

    /**
     * Cancels downloads, empties the sync queue, then cancels queued and running calls on both
     * OkHttp dispatchers.
     */
    fun cancelAll() {

        logWithStack("cancel", "CancelApiCallsHelper:cancelAll")

        downloader.cancelAll()

        syncManager.clearSyncQueue()

        WorkManager.getInstance(context).cancelAllWork()

        okHttpClientProvider.authOkHttpClient.dispatcher.cancelAll()

        okHttpClientProvider.exposedOkHttpClient.dispatcher.cancelAll()

    }

}
