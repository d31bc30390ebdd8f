/*
 * View model behind EntitySummaryView. It loads nothing, saves nothing, and reports a fixed
 * tracking page name.
 */
package com.caltavik.android.modules.content.entitysummary

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.media.EntitySummaryViewVo
import io.reactivex.Single
import app.content.routing.WelbeTraApi
import app.sync.SyncRepository
import viewmodel2.AssistedFactory

class EntitySummaryViewerViewModel(
    handle: SavedStateHandle,
    contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository
) : BaseContentViewModel<EntitySummaryViewVo>(handle, galriTiaManager, contentDataRepository) {

    private val savedStateHandle: SavedStateHandle = handle
    private var contentDataRepository: WelbeTraApi = contentDataRepository

    interface EntitySummaryViewerViewModelFactory : AssistedFactory<EntitySummaryViewerViewModel>

    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType,
    ): Single<EntitySummaryViewVo> {
        /**
         * Single.never() neither emits nor fails, so anything waiting on this load never receives
         * a value.
         */
        return Single.never()
    }

    /**
     * Nothing is stored for the summary screen.
     */
    override fun saveContent(contentVo: EntitySummaryViewVo, loId: String, entityId: String, index: Int) {

    }

    override val trackingPageName: String get() {
        // EntitySummaryView passes this value to the leaderboard fragment as "fromScreen".
        return "do_not_track_me"
    }
}
