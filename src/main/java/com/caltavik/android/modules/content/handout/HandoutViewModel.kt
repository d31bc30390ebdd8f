/*
 * View model behind HandoutView. It passes its saved-state handle, sync repository and content API
 * up to BaseContentViewModel, so the view can be created through the shared fragment-scoped
 * factory. HandoutView's own code reads only its contentEventBus.
 */
package com.caltavik.android.modules.content.handout

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.media.HandoutVo
import app.content.routing.WelbeTraApi
import app.sync.SyncRepository
import io.reactivex.Single
import viewmodel.AssistedViewModelFactory

class HandoutViewModel(
    private val handle: SavedStateHandle,
    private var contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository
) : BaseContentViewModel<HandoutVo>(handle, galriTiaManager, contentDataRepository) {
    /**
     * The same fixed name is returned for every instance.
     */
    override val trackingPageName: String
        get() = "do_not_track_me"

    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<HandoutVo> {
        TODO("not implemented")
    }

    override fun saveContent(contentVo: HandoutVo, loId: String, entityId: String, position: Int) {
        TODO("not implemented")
    }

    /**
     * HandoutViewFactory injects this assisted factory type, and HandoutView wraps it in a
     * FragmentViewModelFactory.
     */
    interface HandoutViewModelFactory : AssistedViewModelFactory<HandoutViewModel>
}
