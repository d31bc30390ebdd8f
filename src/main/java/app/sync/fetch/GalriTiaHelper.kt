package app.sync.fetch

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.sync.status.GalriTiaStatus
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.sync.service.data.GalriTiaRequest
import exceptions.SyncException
import io.reactivex.Observable

/**
 * Watches the dirty sync work enqueued under a unique name and reports it as GalriTiaStatus,
 * without starting any work.
 */
class GalriTiaHelper(context: Context) {
    private val appContext = context.applicationContext ?: context

    fun observe(request: GalriTiaRequest, uniqueWorkName: String): Observable<GalriTiaStatus> {
        val liveData = WorkManager.getInstance(appContext).getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        return Observable.create { emitter ->
            val observer = Observer<List<WorkInfo>> { workInfos -> emitter.onNext(workInfos.toStatus(request)) }
            // LiveData is observed on the main thread only.
            val handler = Handler(Looper.getMainLooper())
            handler.post { liveData.observeForever(observer) }
            emitter.setCancellable { handler.post { liveData.removeObserver(observer) } }
        }
    }

    /** A failed work decides first; no work under the name means nothing is pending. */
    private fun List<WorkInfo>.toStatus(request: GalriTiaRequest): GalriTiaStatus {
        val failed = firstOrNull { it.state == WorkInfo.State.FAILED }
        return when {
            failed != null -> GalriTiaStatus.Error(request, SyncException(ErrorResponse.fromMap(failed.outputData.keyValueMap)))
            all { it.state.isFinished } -> GalriTiaStatus.Success(request)
            else -> GalriTiaStatus.InProgress(request)
        }
    }
}
