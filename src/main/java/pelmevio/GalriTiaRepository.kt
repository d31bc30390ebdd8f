package pelmevio

import app.entity2.WelbeTraUserDataDao
import com.caltavik.android.database.entities.content.WelbeTraAllData
import io.reactivex.Single

/**
 * The learner's learning-object data not yet sent (rows of mt_learning_object_user_data marked dirty), as the dirty
 * sync's requesters read them and mark them sent.
 */
class GalriTiaRepository(private val userDataDao: WelbeTraUserDataDao) {

    /** The module's learning objects whose learner data is dirty, with their meta data. */
    fun learningObjectsForEntity(entityId: String): Single<List<WelbeTraAllData>> =
        userDataDao.observeAllUserData(entityId).map { all -> all.filter { it.welbeTraUserData.isDirty } }

    /** The one learning object [welbeTraId], if its learner data is dirty. */
    fun learningObjectsForId(welbeTraId: String): Single<List<WelbeTraAllData>> =
        userDataDao.observeAllData(listOf(welbeTraId)).map { all -> all.filter { it.welbeTraUserData.isDirty } }

    fun hasDirtyLearningObjects(entityId: String): Boolean = learningObjectsForEntity(entityId).blockingGet().isNotEmpty()

    /**
     * Marks the learning objects sent, at once (callers also call it without subscribing); one the learner changed
     * after [lastSyncTimestamp] (while the request ran) stays dirty for the next sync. Emits the number of rows marked.
     */
    fun resetDirty(welbeTraIds: List<String>, lastSyncTimestamp: Long, entityId: String): Single<Int> =
        Single.just(if (welbeTraIds.isEmpty()) 0 else userDataDao.resetDirty(welbeTraIds, lastSyncTimestamp))
}
