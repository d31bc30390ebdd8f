/*
 * Turns sync flags into sync tasks and runs them one after another on the calling thread, skipping
 * flags whose sync is disabled.
 */
package app.sync

import app.sync.task.SyncTask
import com.caltavik.android.beans.responses.login.SyncFlag

class SyncExecutor(private val syncBuilder: SyncExecutorFactory) {

    fun execute(syncFlags: List<SyncFlag>) {
        timber.log.Timber.i("Executor called")
        runSyncs(syncFlags)
    }

    fun runSyncs(syncFlags: List<SyncFlag>) {
        createSyncTasks(syncFlags).forEach { it.sync() }
    }

    fun createSyncTasks(syncFlags: List<SyncFlag>): List<SyncTask> {
        // Tasks are created in the order of the flag list and run in that order.
        return syncFlags.filter { it.isSyncEnabled }.map { syncBuilder.createSyncer(it.syncType) }
    }
}
