/*
 * Maps each SyncType to its SyncTask. Programs, coaching, missions and assets share the
 * SyncManager, modules use the preferences and the fetch API, and tags take no dependency.
 */
package app.sync

import app.sync.di.EntityFetchApi
import app.sync.task.AssetSyncer
import app.sync.task.CoachingSyncer
import app.sync.task.MissionSyncer
import app.sync.task.ModuleSyncer
import app.sync.task.ProgramSyncer
import app.sync.task.SyncTask
import app.sync.task.TagSyncer
import com.caltavik.android.beans.responses.login.SyncType

class SyncExecutorFactory(
    private val rxSharedPreferences: com.f2prateek.rx.preferences2.RxSharedPreferences,
    private val dataFetcher: EntityFetchApi,
    private var felixFullSyncRepositoryImpl: SyncManager
) {

    fun createSyncer(syncType: SyncType): SyncTask {
        // With no else branch, this when must cover every SyncType, so a new type will not compile
        // until it is mapped here.
        return when (syncType) {
            SyncType.PROGRAMS -> ProgramSyncer(felixFullSyncRepositoryImpl)
            SyncType.COACHING -> CoachingSyncer(felixFullSyncRepositoryImpl)
            SyncType.MISSION -> MissionSyncer(felixFullSyncRepositoryImpl)
            SyncType.ASSETS -> AssetSyncer(felixFullSyncRepositoryImpl)
            SyncType.MODULES -> ModuleSyncer(rxSharedPreferences, dataFetcher)
            SyncType.TAGS -> TagSyncer()
        }
    }
}
