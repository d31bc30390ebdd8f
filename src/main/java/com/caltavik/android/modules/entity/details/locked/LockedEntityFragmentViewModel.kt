/*
 * Starts loading an entity's learning objects and a sync for it as soon as the view model is
 * built, turning each sync state into a loading or content display. The ids, lite entity and
 * source screen all come from the saved state handle, so a missing key gives an empty string or
 * null rather than an error.
 */
package com.caltavik.android.modules.entity.details.locked

import androidx.lifecycle.SavedStateHandle
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.reviewer.di.subscribeIoObserveMain
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import app.sync.di.fetchEntityLearningObjects
import app.sync.syncWelbeTra
import app.util.reportSyncError
import viewmodel.AssistedViewModelFactory
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.manager.SyncManager.SyncState
import io.reactivex.rxkotlin.addTo

class LockedEntityFragmentViewModel(
    handle: SavedStateHandle,
    syncManager: SyncManager,
    dataFetcher: EntityFetchApi
) : BaseNavigatorViewModel() {

    /**
     * Must stay above the init block, since initializers run in declaration order and the getters
     * used inside init read this field.
     */
    private val stateHandle = handle

    init {
        loadEntity(dataFetcher)
        syncManager.syncWelbeTra(
            objectId = entityId,
            isInternal = true,
            skipDownload = true,
            moduleId = seriesId,
            initialPriority = FetchPriority.HIGH
        )
            .subscribeIoObserveMain()
            .subscribe {
                // Running shows loading; Failed shows content and reports the error under this
                // page's name; Succeeded, Cancelled and Idle show content.
                if (it is SyncState.Running) showLoading()
                else if (it is SyncState.Failed) {
                    showContentState()
                    it.reportSyncError(getTrackingPageName(), ErrorSource.WORKFLOW, ErrorVisibility.USER_FACING)
                } else if (it is SyncState.Succeeded || it is SyncState.Cancelled || it is SyncState.Idle) showContentState()
            }.addTo(disposables)
    }

    private fun loadEntity(dataFetcher: EntityFetchApi) {
        // Activities are fetched unless the lite entity is a coaching mission; with no lite entity
        // they are fetched.
        val fetchEntityActivities =
            entityLite?.let { !it.entityType.isCoachingMission() } ?: true
        dataFetcher.fetchEntityLearningObjects(
            entityId,
            true,
            fetchEntityActivities,
            seriesId = seriesId,
            entryPriority = FetchPriority.HIGH
        )
    }

    val entityId: String
        get() = stateHandle.get<String>("entityId") ?: ""

    val entityLite: EntityVoLite?
        get() = stateHandle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")

    val seriesId: String
        get() = stateHandle.get<String>("seriesId") ?: ""
    /**
     * Feeds redirected_from both in this tracking map and in the fragment's.
     */
    override fun getFromScreen(): String
        = stateHandle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to fromScreen)
    }

    override fun getTrackingPageName(): String {
        return "module_overview_page"
    }

    interface ViewModelFactory : AssistedViewModelFactory<LockedEntityFragmentViewModel>

}
