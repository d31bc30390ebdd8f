package app.sync.task

import app.sync.di.EntityFetchApi
import com.f2prateek.rx.preferences2.RxSharedPreferences

/** Asks the fetch queue for the learner's modules, without forcing a refresh. */
class ModuleSyncer(
    private val rxSharedPreferences: RxSharedPreferences,
    private val dataFetcher: EntityFetchApi
) : SyncTask {
    override fun sync() = dataFetcher.fetchAllEntities(isRefresh = false)
}
