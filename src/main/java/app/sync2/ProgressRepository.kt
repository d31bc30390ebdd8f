/*
 * Adapts EventTracker to the sync library's SyncResourceProvider, forwarding each call to the
 * matching tracker method. saveEvent waits for the tracker's save and turns the outcome into an
 * Observable: true on success, or the logged error otherwise.
 */
package app.sync2

import app.store.EventTracker
import com.google.gson.JsonElement
import com.caltavik.sync.service.data.SyncResourceProvider
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class ProgressRepository(private val dataContract: EventTracker) : SyncResourceProvider {
    override fun updateCategory(timestamp: Long, categoryID: String) =
        dataContract.recordTimestamp(timestamp, categoryID)

    override fun clearCategory(timestamp: Long) = dataContract.setLastSyncTime(timestamp)

    override fun setCompleted(entityId: String, dirty: Boolean) =
        dataContract.setFlag(entityId, dirty)

    override fun observeAllIds(): Single<List<String>> = dataContract.getAllValues()

    override fun updateProgress(entityId: String, sequence: Long) =
        dataContract.recordRange(entityId, sequence)

    override fun updateChildProgress(
        entityId: String,
        parentWelbeTraId: String,
        sequence: Long
    ) = dataContract.recordDetailedRange(entityId, parentWelbeTraId, sequence)

    override fun saveEvent(jsonElement: JsonElement): Observable<Boolean> =
        try {
            // Blocks the calling thread until the save completes. asJsonObject throws for a
            // non-object element, and the catch turns that into an error stream as well.
            dataContract.saveEvent(jsonElement.asJsonObject).blockingAwait()
            Observable.just(true)
        } catch (e: Throwable) {
            Timber.e(e)
            Observable.error(e)
        }


    override fun getWelbeTraIds(entityId: String): Single<List<String>> =
        dataContract.getValuesFor(entityId)
}
