/*
 * Drives the locked-content screen's sync. Sync statuses from the repository's module stream are
 * turned into UiState values for the view. A Failure is also reported to error tracking under this
 * screen's page name, and sync is restarted when asked. The view subscribes to getGalriTiaStatus
 * and calls retrySync with the same previousContentId and entityId pair.
 */
package com.caltavik.android.modules.content.locked

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO
import app.sync.status.SyncStatus
import app.sync.status.reportError
import app.error.state.UnexpectedErrorNoDataIcon
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.content.routing.WelbeTraApi
import app.sync.SyncRepository
import io.reactivex.Observable
import io.reactivex.Single
import ui.state2.UiState
import viewmodel.AssistedViewModelFactory

class LockedContentViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository
) : BaseContentViewModel<MCQVO>(handle, galriTiaManager, contentDataRepository) {
    override val trackingPageName: String
        get() = "do_not_track_me"

    fun getGalriTiaStatus(previousContentId: String, entityId: String): Observable<UiState> {
        // Running maps to Loading, and Failure maps to Error. Every other status, success
        // included, maps to Idle. The repository stream decides when statuses arrive, and this map
        // only translates each one as it passes.
        return galriTiaManager.fetchModules(previousContentId, entityId).map {
            when (it) {
                is SyncStatus.Running -> UiState.Loading()
                is SyncStatus.Failure -> {
                    // The report runs as a side effect inside map, once for each Failure value
                    // that passes through. For a Failure wrapping an IOException, the message is
                    // "Locked Content Screen IOException".
                    it.reportError(
                        trackingPageName,
                        ErrorSource.WORKFLOW,
                        ErrorVisibility.USER_FACING,
                        "Locked Content Screen ${it.throwable.javaClass.simpleName}",
                    )
                    // The same error state is used for every failure, whatever the throwable, so
                    // the view cannot tell causes apart.
                    UiState.Error(UnexpectedErrorNoDataIcon)
                }
                else -> {
                    UiState.Idle
                }
            }
        }
    }

    /**
     * Sync is started again for the same pair of ids. Nothing is returned, and progress is seen
     * only through getGalriTiaStatus.
     */
    fun retrySync(previousContentId: String, entityId: String) {
        galriTiaManager.fetchMissions(previousContentId, entityId)
    }

    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<MCQVO> {
        TODO("not implemented")
    }

    override fun saveContent(contentVo: MCQVO, loId: String, entityId: String, position: Int) {
        TODO("not implemented")
    }

    /**
     * LockedContentView wraps this assisted factory type in a FragmentViewModelFactory to create
     * the view model.
     */
    interface LockedContentViewModelFactory : AssistedViewModelFactory<LockedContentViewModel>
}
