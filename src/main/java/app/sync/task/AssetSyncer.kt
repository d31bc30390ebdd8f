package app.sync.task

import app.sync.SyncManager
import com.caltavik.felix.SyncModuleType

/** Syncs the assets; the received media are queued for download by AssetSyncHandler. */
class AssetSyncer(private val syncManager: SyncManager) : SyncTask {
    override fun sync() = syncManager.startSync(listOf(SyncModuleType.EQUIP))
}
