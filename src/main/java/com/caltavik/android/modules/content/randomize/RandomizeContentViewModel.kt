/*
 * Gives the randomize view a sync status stream and a way to start a sync, both keyed by a
 * previous content id and an entity id. getGalriTiaStatus turns each sync status into a UI state.
 * startSync triggers a separate repository call whose progress shows up only through that stream.
 */
package com.caltavik.android.modules.content.randomize

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO
import errors.ErrorType
import app.sync.status.SyncStatus
import app.sync.status.reportError
import app.content.routing.WelbeTraApi
import app.sync.SyncRepository
import io.reactivex.Observable
import io.reactivex.Single
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import ui.state2.UiState
import viewmodel2.AssistedFactory

class RandomizeContentViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository
) : BaseContentViewModel<MCQVO>(
    handle,
    galriTiaManager,
    contentDataRepository
) {
    /**
     * Used as the page name when a sync failure is reported.
     */
    override val trackingPageName get() = "do_not_track_me"
    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType
    ): Single<MCQVO> = TODO("not implemented")

    override fun saveContent(contentVo: MCQVO, loId: String, entityId: String, attempt: Int): Unit = TODO("not implemented")

    /**
     * Mapping runs per emission: Running gives Loading, Failure is reported and then gives Error,
     * and any other status gives Idle.
     */
    fun getGalriTiaStatus(previousContentId: String, entityId: String): Observable<UiState> = galriTiaManager.fetchModules(previousContentId, entityId).map { syncState ->
        when (syncState) {
            is SyncStatus.Running -> UiState.Loading()
            is SyncStatus.Failure -> {
                // Reporting sits inside map, so each Failure reaches the error tracker once per
                // subscriber.
                syncState.reportError(trackingPageName, ErrorSource.WORKFLOW, ErrorVisibility.USER_FACING)
                UiState.Error(ErrorType.UNEXPECTED_ERROR_NO_DATA_ICON)
            }
            else -> UiState.Idle
        }
    }

    /**
     * The result is discarded. The view sees changes only through the getGalriTiaStatus stream.
     */
    fun startSync(previousContentId: String, entityId: String) {
        galriTiaManager.fetchMissions(previousContentId, entityId)
    }

    interface Factory : AssistedFactory<RandomizeContentViewModel>
}
