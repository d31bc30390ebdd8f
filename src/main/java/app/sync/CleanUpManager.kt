package app.sync

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.repository.CleanUpRepository
import com.caltavik.felix.datasource.repository.CleanUpRepositoryInterface
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CleanUpManager {
    val completionSubject: v70.a_2<Boolean> = v70.a_2.l1()
    private var cleanUpRepository: CleanUpRepository? = null
    private val listener = object : CleanUpRepositoryInterface {
        // Always emits true and reports true; the completion callback runs in a new coroutine.
        override fun delete(path: String, onCompletion: suspend (Boolean) -> Unit) {
            completionSubject.d(true)
            GlobalScope.launch {
                onCompletion(true)
            }
        }

        override fun onFailure(e: FelixError?) {
            rb0.a_2.k("Felix").d(e.toString())
        }
    }

    init {
        ensureRepository()
    }

    /**
     * Creates the repository once; later calls keep the existing instance.
     */
    private fun ensureRepository() {
        cleanUpRepository = cleanUpRepository ?: CleanUpRepository(listener)
    }

    /**
     * Returns null only without a repository, which init rules out.
     */
    suspend fun cleanUp(): Unit? = cleanUpRepository?.cleanUp()
}
