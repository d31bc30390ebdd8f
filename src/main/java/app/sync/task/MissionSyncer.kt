package app.sync.task

import app.sync.SyncManager
import com.caltavik.felix.SyncModuleType

/** Syncs the reviewer's missions; their completion marks the full sync done. */
class MissionSyncer(private val syncManager: SyncManager) : SyncTask {
    override fun sync() = syncManager.syncWithFullWatch(listOf(SyncModuleType.REVIEWER_MISSION))
}
