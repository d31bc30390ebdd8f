/*
 * View model for content that has no viewer. Its loading yields a Single that never emits, saving
 * does nothing, and tracking uses a fixed page name. Its only live data is the session store's
 * company URL stream, which the view displays.
 */
package com.caltavik.android.modules.content.development

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.session.AppSessionStore
import app.sync.SyncRepository
import viewmodel2.AssistedFactory
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.media.NotSupportedContentVo
import io.reactivex.Observable
import io.reactivex.Single

class UnsupportedContentViewerViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val userContext: AppSessionStore
) :
    BaseContentViewModel<NotSupportedContentVo>(
        handle,
        galriTiaManager,
        contentDataRepository
    ) {

    /**
     * NoSupportedContentViewFactory receives this typed assisted factory, and
     * NoSupportedContentView uses it to build this view model.
     */
    interface Factory : AssistedFactory<UnsupportedContentViewerViewModel>

    private var contentDataRepository = contentDataRepository

    // Unsupported content has nothing to load, so this never emits.
    override fun loadContent(
        contentId: String,
        contentType: ContentType
    ): Single<NotSupportedContentVo> {
        return Single.never()
    }

    /**
     * A constant page name is returned for every content item.
     */
    override val trackingPageName: String get() {
        return "do_not_track_me"
    }

    override fun saveContent(
        contentVo: NotSupportedContentVo,
        loId: String,
        entityId: String,
        index: Int
    ) {
    }

    /**
     * Emits the session store's company URL values, which NoSupportedContentView writes into its
     * content text.
     */
    fun observeUserId(): Observable<String> {
        return userContext.observeCompanyUrl()
    }
}
