package app.sync.task

import app.sync.SyncManager
import com.caltavik.felix.SyncModuleType

/** Syncs the programs, which the felix SDK keeps under its readiness module. */
class ProgramSyncer(private val syncManager: SyncManager) : SyncTask {
    override fun sync() = syncManager.startSync(listOf(SyncModuleType.READINESS))
}
