/*
 * Runs the clean-up repository and reports deletions through completionSubject, a BehaviorSubject
 * that replays its last value to new subscribers.
 */
package app.sync

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.repository.CleanUpRepository
import com.caltavik.felix.datasource.repository.CleanUpRepositoryInterface
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CleanUpManager {
    val completionSubject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()
    private var cleanUpRepository: CleanUpRepository? = null
    private val listener = object : CleanUpRepositoryInterface {
        // Every delete callback emits true and reports success to the caller for any path;
        // failures are only logged.
        override fun delete(path: String, onCompletion: suspend (Boolean) -> Unit) {
            completionSubject.onNext(true)
            GlobalScope.launch {
                onCompletion(true)
            }
        }

        override fun onFailure(e: FelixError) {
            timber.log.Timber.tag("Felix").d(e.toString())
        }
    }

    init {
        ensureRepository()
    }

    private fun ensureRepository() {
        cleanUpRepository = cleanUpRepository ?: CleanUpRepository(listener)
    }

    /**
     * Yields null only when no repository exists, but init always creates one, so this runs
     * cleanUp.
     */
    suspend fun clearAll(): Unit? = cleanUpRepository?.cleanUp()
}
