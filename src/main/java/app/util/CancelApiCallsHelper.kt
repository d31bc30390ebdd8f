/*
 * Stops outstanding background work in one call. It logs the call site, cancels the downloader,
 * clears the sync queue, cancels all WorkManager work for the app, and then cancels queued and
 * running calls on both OkHttp clients.
 */
package app.util

import android.content.Context
import app.api.HttpClients
import com.caltavik.sync.manager.SyncManager
import downloader.MTDownloader
import androidx.work.WorkManager

class CancelApiCallsHelper(
    private val okHttpClientProvider: HttpClients,
    private val syncManager: SyncManager,
    private val downloader: MTDownloader,
    private val context: Context
) {

    fun cancelAll() {

        logWithStack("cancel", "CancelApiCallsHelper:cancelAll")

        downloader.cancel()

        syncManager.clearSyncQueue()

        WorkManager.getInstance(context).cancelAllWork()

        okHttpClientProvider.getAuthOkHttpClient().dispatcher.cancelAll()

        okHttpClientProvider.getExposedOkHttpClient().dispatcher.cancelAll()

    }

}
