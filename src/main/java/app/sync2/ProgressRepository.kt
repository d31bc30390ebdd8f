package app.sync2

import app.store.EventTracker
import com.google.gson.JsonElement
import progress.ProgressContract
import t60.o_2
import t60.v_2
import timber.log.Timber

/**
 * Each ProgressContract call maps directly onto one EventTracker call.
 */
class ProgressRepository(private val dataContract: EventTracker) : ProgressContract {
    override fun updateCategory(timestamp: Long, categoryID: String) =
        dataContract.recordTimestamp(timestamp, categoryID)

    override fun clearCategory(timestamp: Long) = dataContract.setLastSyncTime(timestamp)

    override fun setCompleted(entityId: String, dirty: Boolean) =
        dataContract.setFlag(entityId, dirty)

    override fun observeAllIds(): v_2<List<String>> = dataContract.getAllValues()

    override fun updateProgress(entityId: String, sequence: Long) =
        dataContract.recordRange(entityId, sequence)

    override fun updateChildProgress(
        entityId: String,
        parentWelbeTraId: String,
        sequence: Long
    ) = dataContract.recordDetailedRange(entityId, parentWelbeTraId, sequence)

    /**
     * Runs the save inside the call. Any throwable, including Gson rejecting a non-object element,
     * is logged and passed to o_2.P instead of being rethrown.
     */
    override fun saveEvent(jsonElement: JsonElement): o_2<Boolean> =
        try {
            dataContract.saveEvent(jsonElement.asJsonObject).g()
            o_2.j0(true)
        } catch (e: Throwable) {
            Timber.e(e)
            o_2.P(e)
        }


    override fun getWelbeTraIds(entityId: String): v_2<List<String>> =
        dataContract.getValuesFor(entityId)
}
